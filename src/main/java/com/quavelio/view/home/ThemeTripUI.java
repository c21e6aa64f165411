/*
 * Shows a list of theme trips with a three-tab filter bar, a drop-down choice list, a search
 * pop-up and pull-to-refresh. init sets every filter id to "0", builds the views and pop-ups, then
 * posts the first request. getData sends the current sort and province ids and rebuilds the list
 * and both filter-name lists from the reply. The currentPosition string is shared state: onClick
 * sets it to the open tab, showPop reads it to choose the pop-up's rows, and the pop-up item click
 * reads it to decide which filter to change. Search and reload replace the list through their own
 * requests.
 */
package com.quavelio.view.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.adapter.home.ThemeTripAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.InboundTripListBean;
import com.quavelio.entity.home.LeisureTravelBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.manager.TitleManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 主题游界面
 */
public class ThemeTripUI extends BaseUI implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * These fields are set by ButterKnife.bind in initView, so they stay null until init has run.
     */
    @Bind(R.id.whole_city_tv)
    TextView whole_city_tv;
    @Bind(R.id.line_city)
    TextView line_city;
    @Bind(R.id.all_type_tv)
    TextView all_type_tv;
    @Bind(R.id.line_classfication)
    TextView line_classfication;
    @Bind(R.id.intelligent_sorting_tv)
    TextView intelligent_sorting_tv;
    @Bind(R.id.line_ranking)
    TextView line_ranking;
    @Bind(R.id.sorting_layout_divider)
    View sorting_layout;

    @Bind(R.id.common_list_lv)
    ListView theme_trip_lv;//国内游list
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;

    @Bind(R.id.btn_reload)
    Button btn_reload;

    @Bind(R.id.top_divider)
    LinearLayout top_divider;

    /**
     * Holds "0", "1" or "2" for the tab whose pop-up is open, or "" when none is open.
     */
    private String currentPosition = "";//当前位置
    /**
     * Rows of the sort pop-up; the chosen row index becomes currentRankingID and is sent as
     * "sort", so picking the third row sends sort=2.
     */
    String[] ranking = {"智能排序", "人气最高", "价格最低", "销量最高"};
    String rankingURL[] = {NetConstant.THEME_TRIP_SALES_VOLUME_RANKIING_URL,
            NetConstant.THEME_TRIP_SALES_PRICE_RANKING_URL,
            NetConstant.THEME_TRIP_SALES_VOLUME_RANKIING_URL,
    };
    private PopupWindow popupWindow;//popwindow
    private PopupWindow search_pop;//search_pop
    private View pop_layout;//pop_layout
    private ListView pop_lv;//pop_layout_listView
    private View search_pop_layout;//search_pop_layout

    private EditText search_et;//search_et

    private TextView search_tv;//search_tv

    /**
     * Sent as the province parameter; "0" means no filter, and both the long-line and the
     * short-line tabs write it.
     */
    private String currentProvinceID;//当前省份id
    private String currentCityID;//当前国内城市id
    private String currentEntertainmentID;//当前娱乐ID
    private String currentRankingID;//当前排名ID

    /**
     * Filled from each getData reply; the two name lists below hold a heading at index 0, so
     * pop-up row i maps to bean i-1.
     */
    private List<InboundTripListBean.ShortCountryBean> allTypeList;
    private List<InboundTripListBean.LongCountryBean> longCountryBeanList;
    private List<LeisureTravelBean> travelBeanList;
    private List<String> longCountryNames;
    private List<String> all_classification;

    public ThemeTripUI(Context context, Bundle bundle) {
        super(context, bundle);
    }


    /**
     * The ids must be set before initData, because getData puts them into the request, and
     * initView must come first because initData uses srl.
     */
    @Override
    public void init() {
        currentCityID = "0";
        currentEntertainmentID = "0";
        currentRankingID = "0";
        currentProvinceID = "0";
        initView();
        initData(NetConstant.CASUAL_URL);
    }


    private void initView() {
        // The inflated layout becomes showInMiddle, and binding must follow it at once, since
        // every @Bind field is read from this layout.
        showInMiddle = (FrameLayout) View.inflate(context, R.layout.inbound_trip_sorting_layout, null);
        ButterKnife.bind(this, showInMiddle);
        // The null check builds each pop-up only once, even if initView runs again.
        if (pop_layout == null) {
            pop_layout = View.inflate(context, R.layout.pop_layout, null);
            pop_lv = (ListView) pop_layout.findViewById(R.id.pop_lv);
            // The pop-up is full width and 5/12 of the window height, for example 500 px when
            // GlobalParams.WIN_HEIGHT is 1200; a touch outside it closes it.
            popupWindow = new PopupWindow(pop_layout, WindowManager.LayoutParams.MATCH_PARENT, GlobalParams.WIN_HEIGHT * 5 / 12, false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
            popupWindow.setOutsideTouchable(true);
        }

        //初始化search_pop_layout
        if (search_pop_layout == null) {
            search_pop_layout = View.inflate(context, R.layout.search_pop_layout, null);
            search_et = (EditText) search_pop_layout.findViewById(R.id.search_et);
            search_et.setHint("国内游");
            search_tv = (TextView) search_pop_layout.findViewById(R.id.search_tv);
            // The search pop-up is 200 px high and focusable so that the EditText can take typing,
            // and the window resizes for the soft keyboard.
            search_pop = new PopupWindow(search_pop_layout, WindowManager.LayoutParams.MATCH_PARENT, 200, false);
            search_pop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
            search_pop.setOutsideTouchable(true);
            search_pop.setFocusable(true);
            search_pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The name lists are filled only by a getData reply, so a tab opened before the first
        // reply shows an empty pop-up.
        all_classification = new ArrayList<String>();
        longCountryNames = new ArrayList<String>();
    }


    private void initData(String url) {
        // Without a network the request is skipped and the refresh spinner stopped.
        if (!isThereNet()) {
            srl.setRefreshing(false);
            return;
        }
        getData(url);
    }

    @Override
    public void setListener() {
        // This needs initView to have run, because search_tv and pop_lv come from the pop-up
        // layouts; clicks on the shared title search icon are routed to this onClick.
        srl.setOnRefreshListener(this);
        TitleManager.getInstance().common_search_iv.setOnClickListener(this);
        whole_city_tv.setOnClickListener(this);
        all_type_tv.setOnClickListener(this);
        intelligent_sorting_tv.setOnClickListener(this);
        btn_reload.setOnClickListener(this);
        search_tv.setOnClickListener(this);
        theme_trip_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes travelBeanList, the list that the current adapter was
                // built from, so rows and beans stay aligned after any reload or search.
                String lineID = travelBeanList.get(position).getLineID();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("lineID", lineID);
                MiddleManager.getInstance().changeUI(LeisureaOrThemeTripDetailsUI.class, bundle);
                // Clearing the state means the next tab click opens a pop-up instead of closing
                // one.
                currentPosition = "";
            }
        });
        pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For a long-line choice, the short-line label is reset; row 0 clears the province
                // filter, and any other row maps to the bean one index lower, so row 3 selects
                // longCountryBeanList.get(2).
                if ("0".equals(currentPosition)) {//选择国内长线
                    all_type_tv.setText("国内短线");
                    if (position == 0) {//全部
                        whole_city_tv.setText("国内长线");
                        currentProvinceID = "0";
                        initData(NetConstant.CASUAL_URL);
                    } else if (!whole_city_tv.getText().toString().trim().equals(longCountryNames.get(position))) {
                        whole_city_tv.setText("" + longCountryNames.get(position));
                        currentProvinceID = longCountryBeanList.get(position - 1).getId();
                        initData(NetConstant.CASUAL_URL);
                    }
                } else if ("1".equals(currentPosition)) {//选择行程类别
                    whole_city_tv.setText("国内长线");
                    all_type_tv.setText("" + all_classification.get(position));
                    if (position == 0) {
                        currentProvinceID = "0";
                    } else {
                        currentProvinceID = allTypeList.get(position - 1).getId();
                    }
                    initData(NetConstant.CASUAL_URL);
                } else if ("2".equals(currentPosition)) {//选择 排序
                    if (!intelligent_sorting_tv.getText().toString().trim().equals("" + ranking[position])) {
                        currentRankingID = "" + position;
                        intelligent_sorting_tv.setText("" + ranking[position]);
                        initData(NetConstant.CASUAL_URL);
                    }
                }
                // After any row click the pop-up closes and the state is cleared, whatever the
                // tab.
                popupWindow.dismiss();
                currentPosition = "";
            }
        });
    }


    /**
     * A tab click underlines that tab; a second click on the tab that is already open closes the
     * pop-up, and a click on another tab switches the state and reloads the rows. For example,
     * with tab "0" open, a click on the short-line tab sets "1" and showPop swaps in the
     * short-line names.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.whole_city_tv://选择国内长线
                showUnderLine(line_city);
                if (currentPosition.equals("0")) {
                    popupWindow.dismiss();
                    currentPosition = "";
                } else {
                    currentPosition = "0";
                    showPop();
                }
                break;
            case R.id.all_type_tv://选择国内短线
                showUnderLine(line_classfication);
                if (currentPosition.equals("1")) {
                    popupWindow.dismiss();
                    currentPosition = "";
                } else {
                    currentPosition = "1";
                    showPop();
                }
                break;
            case R.id.intelligent_sorting_tv://选择 智能排序
                showUnderLine(line_ranking);
                if (currentPosition.equals("2")) {
                    popupWindow.dismiss();
                    currentPosition = "";
                } else {
                    currentPosition = "2";
                    showPop();
                }
                break;
            case R.id.common_search_iv:
                // The search box is cleared each time the search pop-up opens.
                search_et.setText(null);
                search_pop.showAsDropDown(top_divider);
                break;
            case R.id.btn_reload:
                // Reload posts to THEME_TRIP_URL, while refresh and the filter choices post to
                // CASUAL_URL, but all of them go through getData with the current filters.
                initData(NetConstant.THEME_TRIP_URL);
                break;
            case R.id.search_tv:
                String searchKey = search_et.getText().toString().trim();
                // An empty or blank key shows a toast and returns, so the search pop-up stays
                // open.
                if (TextUtils.isEmpty(searchKey)) {
                    PromptManager.showToast(context, "亲，请输入搜索内容哦！");
                    return;
                }
                Map<String, String> searchParams = new HashMap<>();
                searchParams.put("lineName", searchKey);
                // The results replace the list only; the filter labels and ids keep their values,
                // so the next refresh returns to the filtered list.
                getSearchOrRankingData(NetConstant.THEME_TRIP_SEARCH_BY_NAME_URL, searchParams);
                search_pop.dismiss();
                break;

        }
    }

    private void resetName(int index) {
        switch (index) {
            case 0:
                all_type_tv.setText("国内短线");
                intelligent_sorting_tv.setText("智能排序");
                break;
            case 1:
                whole_city_tv.setText("国内长线");
                intelligent_sorting_tv.setText("智能排序");
                break;
            case 2:
                whole_city_tv.setText("国内长线");
                all_type_tv.setText("国内短线");
                break;

        }
    }

    /**
     * All three underlines are hidden first, so exactly one is visible afterwards.
     */
    private void showUnderLine(TextView view) {
        line_city.setVisibility(View.GONE);
        line_classfication.setVisibility(View.GONE);
        line_ranking.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }


    /**
     * A new adapter is built from the current name list on every open, so rows added by the latest
     * reply appear; the pop-up hangs below sorting_layout.
     */
    private void showPop() {
        if ("0".equals(currentPosition)) {
            pop_lv.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, longCountryNames));
        } else if ("1".equals(currentPosition)) {
            pop_lv.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, all_classification));
        } else if ("2".equals(currentPosition)) {
            pop_lv.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, ranking));
        }
        popupWindow.showAsDropDown(sorting_layout);
    }


    /**
     * The request sends "sort", "privinceId" and a fixed tourType of "2". A successful reply must
     * carry at least one element in data, because only data.get(0) is read.
     */
    public void getData(String url) {
        Map<String, String> optionsParams = new HashMap<>();
        optionsParams.put("sort", currentRankingID);
        optionsParams.put("privinceId", currentProvinceID);
        optionsParams.put("tourType", "2");
        Log.i("inbound", "getData: " + optionsParams.toString());
        OkHttpUtil.doPostParams(url, optionsParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a request error the spinner stops and the page shows its failed state.
                srl.setRefreshing(false);
                resetState(PageState.STATE_LOAD_FAILED);
            }

            @Override
            public void onResponse(String response, int id) {
                Type type = new TypeToken<CommonResult<InboundTripListBean<LeisureTravelBean>>>() {
                }.getType();
                CommonResult<InboundTripListBean<LeisureTravelBean>> result = new Gson().fromJson(response, type);
                Log.i("response", response);
                if (result.getCode() == 0) {
                    srl.setRefreshing(false);
                    List<InboundTripListBean<LeisureTravelBean>> data = result.getData();
                    InboundTripListBean<LeisureTravelBean> inboundTripListBean = data.get(0);
                    allTypeList = inboundTripListBean.getShortCountry();
                    longCountryBeanList = inboundTripListBean.getLongCountry();
                    // The lists are cleared before they are refilled so that repeated loads do not
                    // add duplicates; each name gets a tab prefix to indent it under the heading
                    // at index 0.
                    longCountryNames.clear();
                    longCountryNames.add("国内长线");
                    for (InboundTripListBean.LongCountryBean longCountryBean : longCountryBeanList) {
                        longCountryNames.add("\t" + longCountryBean.getName());
                    }
                    all_classification.clear();
                    all_classification.add("国内短线");
                    for (int i = 0; i < allTypeList.size(); i++) {
                        InboundTripListBean.ShortCountryBean shortCountryBean = allTypeList.get(i);
                        String allTypeName = shortCountryBean.getName();
                        all_classification.add("\t" + allTypeName);
                    }
                    // This list replaces the previous one, and the list item click reads it.
                    travelBeanList = inboundTripListBean.getCommonList();
                    ThemeTripAdapter themeTripAdapter = new ThemeTripAdapter(travelBeanList);
                    theme_trip_lv.setAdapter(themeTripAdapter);
                    resetState(PageState.STATE_LOAD_SUCESS);
                } else {
                    // On a non-zero code only a toast is shown, and the page state stays as it
                    // was.
                    srl.setRefreshing(false);
                    PromptManager.showToast(context, result.getMsg());
                }
            }
        });
    }


    /**
     * With no network this returns without feedback, and it never touches the refresh spinner; its
     * reply's data is the trip list itself.
     */
    private void getSearchOrRankingData(final String url, Map<String, String> params) {
        if (!isThereNet()) {
            return;
        }
        OkHttpUtil.doPostParams(url, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                resetState(PageState.STATE_LOAD_FAILED);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("order", response);
                Type type = new TypeToken<CommonResult<LeisureTravelBean>>() {
                }.getType();
                CommonResult<LeisureTravelBean> result = new Gson().fromJson(response, type);
                if (result.getCode() == 0) {
                    travelBeanList = result.getData();
                    ThemeTripAdapter themeTripAdapter = new ThemeTripAdapter(travelBeanList);
                    theme_trip_lv.setAdapter(themeTripAdapter);
                    resetState(PageState.STATE_LOAD_SUCESS);
                } else {
                    // A non-zero code marks the page as failed, and the toast uses the application
                    // context.
                    resetState(PageState.STATE_LOAD_FAILED);
                    PromptManager.showToast(MainApplication.context, result.getMsg());
                }
            }
        });

    }

    private void getSecondListData(String url) {
        if (!isThereNet()) {
            return;
        }
        OkHttpUtil.doGet(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                resetState(PageState.STATE_LOAD_FAILED);
            }

            @Override
            public void onResponse(String response, int id) {
                Type type = new TypeToken<CommonResult<LeisureTravelBean>>() {
                }.getType();
                CommonResult<LeisureTravelBean> result = new Gson().fromJson(response, type);
                if (result.getCode() == 0) {
                    travelBeanList = result.getData();
                    ThemeTripAdapter themeTripAdapter = new ThemeTripAdapter(travelBeanList);
                    theme_trip_lv.setAdapter(themeTripAdapter);
                    resetState(PageState.STATE_LOAD_SUCESS);
                } else {
                    PromptManager.showToast(context, result.getMsg());
                }
            }
        });
    }

    @Override
    public void dissMissPop() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


    @Override
    public int getID() {
        return IdConstant.VIEW_THEME_TRIP;
    }

    /**
     * A pull-down reloads through initData with the current filters; with no network that path
     * only stops the spinner.
     */
    @Override
    public void onRefresh() {
        initData(NetConstant.CASUAL_URL);
    }
}
