/*
 * Shows a page of entrance tickets that can be filtered by city, category and sort order, each
 * chosen from one shared popup list, and searched by name from a second popup. init sets the three
 * filter IDs to "0", builds the views and both popups, and requests the list. setListener uses
 * pop_lv and search_tv, so it relies on initView having created them. currentPosition records
 * which tab opened the shared popup: "0" for city, "1" for category, "2" for sort, and "" when
 * none has. showPop and the popup's item handler both branch on it. Each successful response from
 * getData rebuilds the category labels, the ticket list and the list adapter.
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
import com.quavelio.adapter.home.EntranceAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.AllTypeBean;
import com.quavelio.entity.home.EntranceBean;
import com.quavelio.entity.home.HomeCommonListBean;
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

public class EntranceTicketUI extends BaseUI implements SwipeRefreshLayout.OnRefreshListener {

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
    ListView entrance_ticket_lv;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    @Bind(R.id.btn_reload)
    Button btn_reload;
    @Bind(R.id.top_divider)
    LinearLayout top_divider;
    private View pop_layout;
    private PopupWindow popupWindow;
    private ListView pop_lv;
    private PopupWindow search_pop;
    private List<AllTypeBean> allTypeList;
    /**
     * Holds "" while no filter popup is open. Each tab click and popup selection sets or clears
     * it.
     */
    private String currentPosition = "";

    private List<EntranceBean> entranceBeanList;

    private TextView search_tv;
    private EditText search_et;
    private View search_pop_layout;
    private String currentCityID; //当前城市ID
    private String currentEntertainmentID;//当前分类ID
    private String currentRankingID; //当前排序ID
    /**
     * Index 0 is the fixed all-categories label, and index i maps to allTypeList[i-1]. getData
     * rebuilds it after each successful load.
     */
    private List<String> all_classification;
    /**
     * The chosen index is sent as the sort parameter, so picking index 2 sends sort "2".
     */
    String[] ranking = {"智能排序", "人气最高", "价格最低", "销量最高"};
    String[] rankingURL = {NetConstant.ENTRANCE_SALES_VOLUME_RANKIING_URL,
            NetConstant.ENTRANCE_SALES_PRICE_RANKING_URL,
            NetConstant.ENTRANCE_SALES_VOLUME_RANKIING_URL};
    public EntranceTicketUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        // Each filter starts at "0", the same value the popup handlers store when the first "all"
        // entry is picked.
        currentCityID = "0";
        currentEntertainmentID = "0";
        currentRankingID = "0";
        initView();
        initData(NetConstant.ENTRANCE_URL);
    }

    private void initView() {
        // ButterKnife.bind must follow this inflate, because the bound fields all live in this
        // layout.
        showInMiddle = (FrameLayout) View.inflate(context, R.layout.common_sorting_layout, null);
        ButterKnife.bind(this, showInMiddle);
        // The null checks mean each popup is built only once per instance, even if initView runs
        // again. The background drawable together with setOutsideTouchable lets a tap outside the
        // popup close it.
        if (pop_layout == null) {
            pop_layout = View.inflate(context, R.layout.pop_layout, null);
            pop_lv = (ListView) pop_layout.findViewById(R.id.pop_lv);
            // Height is 5/12 of the window, so a 1920 px window gives 800 px.
            popupWindow = new PopupWindow(pop_layout, WindowManager.LayoutParams.MATCH_PARENT, GlobalParams.WIN_HEIGHT * 5 / 12, false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
            popupWindow.setOutsideTouchable(true);
        }
        if (search_pop_layout == null) {
            search_pop_layout = View.inflate(context, R.layout.search_pop_layout, null);
            search_et = (EditText) search_pop_layout.findViewById(R.id.search_et);
            search_et.setHint("门票");
            search_tv = (TextView) search_pop_layout.findViewById(R.id.search_tv);
            // Fixed at 200 px tall. It is focusable so that search_et can take keyboard input, and
            // it resizes for the soft keyboard.
            search_pop = new PopupWindow(search_pop_layout, WindowManager.LayoutParams.MATCH_PARENT, 200, false);
            search_pop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
            search_pop.setOutsideTouchable(true);
            search_pop.setFocusable(true);
            search_pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        all_classification = new ArrayList<>();
    }

    @Override
    public void setListener() {
        //设置刷新监听
        srl.setOnRefreshListener(this);
        // The search icon sits in the shared title bar. Its clicks reach this page's onClick.
        TitleManager.getInstance().common_search_iv.setOnClickListener(this);
        whole_city_tv.setOnClickListener(this);
        all_type_tv.setOnClickListener(this);
        intelligent_sorting_tv.setOnClickListener(this);
        btn_reload.setOnClickListener(this);
        search_tv.setOnClickListener(this);
        // Positions index entranceBeanList, the same list the current adapter was built from. The
        // item's scenicID is passed to the details page.
        entrance_ticket_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("scenicID", entranceBeanList.get(position).getScenicID());
                MiddleManager.getInstance().changeUI(EntranceDetailsUI.class, bundle);
                currentPosition = "";
            }
        });
        // Each branch reloads only when the picked label differs from the one shown, so picking
        // the current choice sends no request. In every case the popup closes and currentPosition
        // is cleared.
        pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("0".equals(currentPosition)) {
                    if (position == 0 && !whole_city_tv.getText().toString().trim().equals("全城")) {
                        whole_city_tv.setText("全城");
                        currentCityID = "0";
                        initData(NetConstant.ENTRANCE_URL);
                    } else if (!whole_city_tv.getText().toString().trim().equals(GlobalParams.citys[position])) {
                        whole_city_tv.setText("" +GlobalParams.citys[position]);
                        currentCityID = GlobalParams.cityID[--position];
                        initData(NetConstant.ENTRANCE_URL);
                    }
                } else if ("1".equals(currentPosition)) {
                    // The same offset as for cities applies. Position 2 selects allTypeList[1],
                    // because all_classification has the all entry at its head.
                    if (!all_type_tv.getText().toString().trim().equals("" + all_classification.get(position))) {
                        all_type_tv.setText("" + all_classification.get(position));
                        if (position == 0) {
                            currentEntertainmentID = "0";
                        } else {
                            currentEntertainmentID = allTypeList.get(--position).getAllTypeID();
                        }
                        initData(NetConstant.ENTRANCE_URL);
                    }
                } else if ("2".equals(currentPosition)) {
                    // A new filter value leaves the other two filters as they are, and the reload
                    // sends all three together.
                    if (!intelligent_sorting_tv.getText().toString().trim().equals("" + ranking[position])) {
                        currentRankingID = "" + position;
                        intelligent_sorting_tv.setText("" + ranking[position]);
                        initData(NetConstant.ENTRANCE_URL);
                    }
                }
                popupWindow.dismiss();
                currentPosition = "";
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicking the tab whose popup is open closes it. Clicking a different tab switches
        // currentPosition and refills the same popup through showPop.
        switch (v.getId()) {
            case R.id.common_search_iv:
                // Clears the previous query before the search popup drops down below top_divider.
                search_et.setText(null);
                search_pop.showAsDropDown(top_divider);
                break;
            case R.id.whole_city_tv:
                showUnderLine(line_city);
                if (currentPosition.equals("0")) {
                    popupWindow.dismiss();
                    currentPosition = "";
                } else {
                    currentPosition = "0";
                    showPop();
                }
                break;
            case R.id.all_type_tv:
                showUnderLine(line_classfication);
                if (currentPosition.equals("1")) {
                    popupWindow.dismiss();
                    currentPosition = "";
                } else {
                    currentPosition = "1";
                    showPop();
                }
                break;
            case R.id.intelligent_sorting_tv:
                showUnderLine(line_ranking);
                if (currentPosition.equals("2")) {
                    popupWindow.dismiss();
                    currentPosition = "";
                } else {
                    currentPosition = "2";
                    showPop();
                }
                break;
            case R.id.btn_reload:
                initData(NetConstant.ENTRANCE_URL);
                break;
            case R.id.search_tv:
                // A search sends only scenicName to the search URL. The city, category and sort
                // labels and IDs stay unchanged while the results replace the list.
                String searchKey = search_et.getText().toString().trim();
                if (TextUtils.isEmpty(searchKey)) {
                    PromptManager.showToast(context, "亲，请输入搜索内容哦！");
                } else {
                    Map<String, String> searchParams = new HashMap<>();
                    searchParams.put("scenicName",searchKey);
                    getSearchOrRankingData(NetConstant.ENTRANCE_SEARCH_BY_NAME_URL, searchParams);
                    search_pop.dismiss();
                }
                break;
        }
    }

    //状态复位
    private void resetName(int state) {
        // For each state, the two other tabs' labels go back to their defaults and the label for
        // that state is kept. For example, state 1 resets city and sort but keeps the category
        // label.
        switch (state) {
            case 0:
                all_type_tv.setText("全部分类");
                intelligent_sorting_tv.setText("智能排序");
                break;
            case 1:
                whole_city_tv.setText("全城");
                intelligent_sorting_tv.setText("智能排序");
                break;
            case 2:
                whole_city_tv.setText("全城");
                all_type_tv.setText("全部分类");
                break;

        }
    }

    //显示选中项下划线
    private void showUnderLine(TextView view) {
        // Hides all three underlines first, so only the given one ends up visible.
        line_city.setVisibility(View.GONE);
        line_classfication.setVisibility(View.GONE);
        line_ranking.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    //显示Pop
    private void showPop(){
        // A new adapter is set on each open, so the category list shows the latest
        // all_classification. The popup is anchored below sorting_layout.
        if ("0".equals(currentPosition)) {
            pop_lv.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, GlobalParams.citys));
        } else if ("1".equals(currentPosition)) {
            pop_lv.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, all_classification));
        } else if ("2".equals(currentPosition)) {
            pop_lv.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, ranking));
        }
        popupWindow.showAsDropDown(sorting_layout);
    }

    //隐藏弹框
    @Override
    public void dissMissPop() {
        // Does nothing when popupWindow has not been created yet.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        // Reloads with the current filters when a network is present. Without one it does nothing,
        // not even stopping the refresh spinner as initData would.
        if (isThereNet()) {
            initData(NetConstant.ENTRANCE_URL);
        }
    }


    /**
     * Without a network no request is sent, the refresh spinner stops and the page state is left
     * as it is.
     */
    private void initData(String url) {
        if (isThereNet()) {
            getData(url);
        } else {
            srl.setRefreshing(false);
        }
    }

    //获取数据
    private void getData(String url) {
        // All three filter IDs are sent on every request, together with a fixed tourType of "2".
        Map<String,String> optionsParams = new HashMap<>();
        optionsParams.put("cityCode", currentCityID);
        optionsParams.put("allTypeID", currentEntertainmentID);
        optionsParams.put("sort", currentRankingID);
        optionsParams.put("tourType", "2");
        Log.i("zym","getData: "+optionsParams.toString());
        OkHttpUtil.doPostParams(url, optionsParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                srl.setRefreshing(false);
                resetState(PageState.STATE_LOAD_FAILED);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("zym",response);
                // A TypeToken is needed so that Gson keeps the nested generic types when parsing.
                Type type = new TypeToken<CommonResult<HomeCommonListBean<EntranceBean>>>() {
                }.getType();
                CommonResult<HomeCommonListBean<EntranceBean>> result = new Gson().fromJson(response, type);
                if (result.getCode() == 0) {
                    // Stops the pull-to-refresh spinner, as the failed branch and an error do.
                    srl.setRefreshing(false);
                    //获取一级列表全部分类数据
                    List<HomeCommonListBean<EntranceBean>> data = result.getData();
                    // The first element of data carries both the category list and the ticket list
                    // for this response.
                    HomeCommonListBean<EntranceBean> commonListBean = data.get(0);
                    allTypeList = commonListBean.getAllTypeList();

                    //防止累加
                    all_classification.clear();
                    all_classification.add("全部分类");
                    for (int j = 0; j < allTypeList.size(); j++) {
                        AllTypeBean allTypeBean = commonListBean.getAllTypeList().get(j);
                        String allTypeName = allTypeBean.getAllTypeName();
                        all_classification.add(allTypeName);
                    }
                    entranceBeanList = commonListBean.getCommonList();
                    EntranceAdapter entranceAdapter = new EntranceAdapter(entranceBeanList);
                    entrance_ticket_lv.setAdapter(entranceAdapter);
                    resetState(PageState.STATE_LOAD_SUCESS);
                } else {
                    srl.setRefreshing(false);
                    PromptManager.showToast(context, result.getMsg());
                }
            }
        });
    }

    //获取列表数据
    private void getSecondListData(String url) {
        // Sends a GET with no filter parameters and uses data directly as the ticket list. Unlike
        // getData, it does not touch the refresh spinner.
        if (isThereNet()) {
            OkHttpUtil.doGet(url, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    resetState(PageState.STATE_LOAD_FAILED);
                }

                @Override
                public void onResponse(String response, int id) {
                    Type type = new TypeToken<CommonResult<EntranceBean>>() {
                    }.getType();
                    CommonResult<EntranceBean> result = new Gson().fromJson(response, type);
                    Log.i("response",response);
                    if (result.getCode() == 0) {
                        entranceBeanList = result.getData();
                        EntranceAdapter entranceAdapter = new EntranceAdapter(entranceBeanList);
                        entrance_ticket_lv.setAdapter(entranceAdapter);
                        resetState(PageState.STATE_LOAD_SUCESS);
                    } else {
                        PromptManager.showToast(context, result.getMsg());
                    }
                }
            });
        }
    }
    /**
     * POSTs the given parameters. On a non-zero code it marks the page failed and shows the
     * message using the application context. Without a network it does nothing.
     */
    private void getSearchOrRankingData(String url, Map<String,String> params) {
        if (isThereNet()) {
            OkHttpUtil.doPostParams(url,params, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    resetState(PageState.STATE_LOAD_FAILED);
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.i("order",response);
                    Type type = new TypeToken<CommonResult<EntranceBean>>() {
                    }.getType();
                    CommonResult<EntranceBean> result = new Gson().fromJson(response, type);
                    if (result.getCode() == 0) {
                        entranceBeanList = result.getData();
                        EntranceAdapter entranceAdapter = new EntranceAdapter(entranceBeanList);
                        entrance_ticket_lv.setAdapter(entranceAdapter);
                        resetState(PageState.STATE_LOAD_SUCESS);
                    } else {
                        resetState(PageState.STATE_LOAD_FAILED);
                        PromptManager.showToast(MainApplication.context, result.getMsg());
                    }
                }
            });
        }
    }
    @Override
    public int getID() {
        // Returns the constant that identifies this page.
        return IdConstant.VIEW_ENTRANCE_TICKET;
    }

    //刷新事件
    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads with the current filters. When offline, initData stops the
        // spinner.
        initData(NetConstant.ENTRANCE_URL);
    }
}
