/*
 * Shows a list of leisure travel lines with three filters (city, category and sort order) and a
 * search by name. init first sets all three filter ids to "0", then inflates and binds the layout,
 * builds the two popups, and loads CASUAL_URL. setListener uses the views and popups created in
 * init, so init must run before it. Clicking a filter header records which filter is open in
 * currentPosition and fills the one shared popup list with that filter's options. Picking an
 * option updates the matching id and calls getData, which posts all three ids and then replaces
 * the list adapter and the category options. Search posts a name to a separate URL and replaces
 * the list, while pull-to-refresh and the reload button repeat the filtered load.
 */
package com.quavelio.view.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
import com.quavelio.adapter.home.LeisureTravelAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.AllTypeBean;
import com.quavelio.entity.home.HomeCommonListBean;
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

public class LeisureTravelUI extends BaseUI implements SwipeRefreshLayout.OnRefreshListener {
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
    ListView leisure_travel_lv;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    @Bind(R.id.btn_reload)
    Button btn_reload;
    @Bind(R.id.top_divider)
    LinearLayout top_divider;
    // 城市和排行榜的滑动条目数据
    private View pop_layout;
    /**
     * A single popup is shared by all three filters; showPop swaps its list adapter according to
     * currentPosition.
     */
    private PopupWindow popupWindow;
    private ListView pop_lv;
    /**
     * These are the rows currently shown. Item clicks index into this list, so it must be the same
     * list the current adapter was built from.
     */
    private List<LeisureTravelBean> leisureTravelBeanList;
    /**
     * This holds the category beans from the last load. Entry i here matches entry i+1 in
     * all_classification, because entry 0 there is "全部分类".
     */
    private List<AllTypeBean> allTypeList;
    private List<String> all_classification;
    /**
     * These values are sent as cityCode, allTypeID and sort. Each starts at "0", and picking "全城"
     * or "全部分类" sets its value back to "0".
     */
    private String currentCityID;
    private String currentEntertainmentID;
    private String currentRankingID;
    //当前打开的筛选弹窗：0 城市，1 分类，2 排序
    private String currentPosition = "";
    /**
     * The index of the chosen entry becomes the sort id, so the order matters: picking "价格最低"
     * sends sort "2".
     */
    String[] ranking = {"智能排序", "人气最高", "价格最低", "销量最高"};
    //搜索弹窗
    private View search_pop_layout;
    /**
     * The search popup holds search_et and search_tv.
     */
    private PopupWindow search_pop;
    private EditText search_et;
    private TextView search_tv;
    public LeisureTravelUI(Context context, Bundle bundle) {
        super(context, bundle);
    }
    @Override
    public void init() {
        currentCityID = "0";
        currentEntertainmentID = "0";
        currentRankingID = "0";
        initView();
        initData(NetConstant.CASUAL_URL);
    }

    private void initView() {
        // showInMiddle must be inflated before ButterKnife.bind, because binding looks up the ids
        // inside it.
        showInMiddle = (FrameLayout) View.inflate(context, R.layout.common_sorting_layout, null);
        ButterKnife.bind(this,showInMiddle);
        // The null checks mean each popup is built only once per instance, even if initView runs
        // again.
        if (pop_layout==null) {
            pop_layout = View.inflate(context,R.layout.pop_layout,null);
            pop_lv = (ListView) pop_layout.findViewById(R.id.pop_lv);
            // The height is five twelfths of the window height; for example, WIN_HEIGHT 1200 gives
            // 1200*5/12 = 500 pixels.
            popupWindow = new PopupWindow(pop_layout, ViewPager.LayoutParams.MATCH_PARENT, GlobalParams.WIN_HEIGHT*5/12,false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
            popupWindow.setOutsideTouchable(true);
        }
        if (search_pop_layout==null) {
            search_pop_layout = View.inflate(context,R.layout.search_pop_layout,null);
            search_et = (EditText) search_pop_layout.findViewById(R.id.search_et);
            search_et.setHint("休闲游");
            search_tv = (TextView) search_pop_layout.findViewById(R.id.search_tv);
            // The search popup is 200 pixels tall and focusable, so search_et can take keyboard
            // input, and ADJUST_RESIZE resizes the window when the soft keyboard appears.
            search_pop = new PopupWindow(search_pop_layout, ViewPager.LayoutParams.MATCH_PARENT, 200,false);
            search_pop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
            search_pop.setOutsideTouchable(true);
            search_pop.setFocusable(true);
            search_pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Both lists start empty here, so showPop and the first list refill work on non-null lists
        // before any data arrives.
        leisureTravelBeanList = new ArrayList<LeisureTravelBean>();
        all_classification = new ArrayList<String>();
    }

    @Override
    public void setListener() {
        srl.setOnRefreshListener(this);
        TitleManager.getInstance().common_search_iv.setOnClickListener(this);
        whole_city_tv.setOnClickListener(this);
        all_type_tv.setOnClickListener(this);
        intelligent_sorting_tv.setOnClickListener(this);
        btn_reload.setOnClickListener(this);
        search_tv.setOnClickListener(this);
        leisure_travel_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into leisureTravelBeanList, which is the list the
                // adapter was built from.
                String lineID = leisureTravelBeanList.get(position).getLineID();
                //页面跳转
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                bundle.putString("lineID",lineID);
                MiddleManager.getInstance().changeUI(LeisureaOrThemeTripDetailsUI.class, bundle);
                // Leaving for the details page clears the open-filter marker.
                currentPosition="";
            }
        });
        /** pop 条目监听*/
        pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // currentPosition at the moment of the click decides which filter the chosen row
                // belongs to.
                if ("0".equals(currentPosition)) {
                    // The page reloads only when the chosen value differs from the header text, so
                    // picking the current value does nothing beyond closing the popup.
                    if (position == 0 && !whole_city_tv.getText().toString().trim().equals("全城")) {
                        whole_city_tv.setText("全城");
                        currentCityID = "0";
                        initData(NetConstant.CASUAL_URL);
                    } else if (!whole_city_tv.getText().toString().trim().equals(GlobalParams.citys[position])) {
                        whole_city_tv.setText(GlobalParams.citys[position] + "");
                        // The id array is read one index behind the name array: picking name index
                        // 3 sends cityID[2].
                        currentCityID = GlobalParams.cityID[position - 1];
                        initData(NetConstant.CASUAL_URL);
                    }
                } else if ("1".equals(currentPosition)) {
                    // A new category reloads the page. Position 0 maps to "0"; any other position
                    // maps to allTypeList[position - 1] because of the "全部分类" entry at index 0.
                    if (!all_type_tv.getText().toString().trim().equals(all_classification.get(position) + "")) {
                        all_type_tv.setText(all_classification.get(position) + "");
                        if (position == 0) {
                            currentEntertainmentID = "0";
                        } else {
                            currentEntertainmentID = allTypeList.get(position - 1).getAllTypeID();
                        }
                        initData(NetConstant.CASUAL_URL);
                    }
                } else if ("2".equals(currentPosition)) {
                    if (!intelligent_sorting_tv.getText().toString().trim().equals(ranking[position] + "")) {
                        // The sort id is the row index as a string, for example row 3 gives "3".
                        currentRankingID = position + "";
                        intelligent_sorting_tv.setText(ranking[position] + "");
                        initData(NetConstant.CASUAL_URL);
                    }
                }
                // The popup closes and the marker clears on every pick, whether or not anything
                // changed.
                popupWindow.dismiss();
                currentPosition="";
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reload:
                initData(NetConstant.CASUAL_URL);
                break;
            case R.id.common_search_iv:
                // Earlier text is cleared before the search popup opens under top_divider.
                search_et.setText(null);
                search_pop.showAsDropDown(top_divider);
                break;
            case R.id.search_tv:
                String searchKey = search_et.getText().toString().trim();
                if (TextUtils.isEmpty(searchKey)) {
                    PromptManager.showToast(context,"亲，请输入搜索内容哦！");
                } else {
                    Map<String,String> searchParams = new HashMap<String, String>();
                    searchParams.put("lineName",searchKey);
                    // The search posts only lineName, so the city, category and sort filters are
                    // not sent with it.
                    getSearchOrRankingData(NetConstant.LEISURE_TRAVEL_SEARCH_BY_NAME_URL,searchParams);
                    search_pop.dismiss();
                }
                break;
            // The underline moves first. A second click on the same header closes the popup, while
            // a click on another header switches currentPosition and shows the popup with the
            // other filter's options.
            case R.id.whole_city_tv:
                showUnderLine(line_city);
                if (currentPosition.equals("0")) {
                    popupWindow.dismiss();
                    currentPosition="";
                } else {
                    currentPosition="0";
                    showPop();
                }

                break;
            case R.id.all_type_tv:
                showUnderLine(line_classfication);
                if (currentPosition.equals("1")) {
                    popupWindow.dismiss();
                    currentPosition="";
                } else {
                    currentPosition="1";
                    showPop();
                }
                break;
            case R.id.intelligent_sorting_tv:
                showUnderLine(line_ranking);
                if (currentPosition.equals("2")) {
                    popupWindow.dismiss();
                    currentPosition="";
                } else {
                    currentPosition="2";
                    showPop();
                }
                break;
        }
    }

    /**
     * 获取搜索或者排行的数据
     * @param url
     * @param pramasMap
     */
    private void getSearchOrRankingData(String url, Map<String, String> pramasMap) {
        // Without a network this does nothing, so no page state is set.
        if (isThereNet()) {
            OkHttpUtil.doPostParams(url, pramasMap, new StringCallback() {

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
                    // A code of 0 means success; here the data field is the row list itself, not
                    // the wrapper that getData receives.
                    if (result.getCode() == 0) {
                        // The old list is cleared and then replaced by the response's list, and a
                        // new adapter is built from it.
                        if (leisureTravelBeanList != null) {
                            leisureTravelBeanList.clear();
                        }
                        leisureTravelBeanList = result.getData();
                        LeisureTravelAdapter leisureTravelAdapter = new LeisureTravelAdapter(leisureTravelBeanList);
                        leisure_travel_lv.setAdapter(leisureTravelAdapter);
                        resetState(PageState.STATE_LOAD_SUCESS);
                    } else {
                        resetState(PageState.STATE_LOAD_FAILED);
                        PromptManager.showToast(MainApplication.context,result.getMsg());
                    }
                }
            });
        }
    }

    /**
     * 设置下划线
     *
     * @param view
     */
    private void showUnderLine(TextView view) {
        // All three underlines are hidden first, so exactly one is visible when this returns.
        line_city.setVisibility(View.GONE);
        line_classfication.setVisibility(View.GONE);
        line_ranking.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    // 关闭筛选弹窗
    @Override
    public void dissMissPop() {
        // Only the filter popup is dismissed; the search popup is left as it is.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 显示城市 分类 排行的对应pop
     */
    private void showPop() {
        // The category options come from the last successful load, so before the first load they
        // are an empty list.
        if ("0".equals(currentPosition)) {
            pop_lv.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, GlobalParams.citys));
        } else if ("1".equals(currentPosition)) {
            pop_lv.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, all_classification));
        } else if ("2".equals(currentPosition)) {
            pop_lv.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, ranking));
        }
        // The popup drops down below the divider under the filter headers.
        popupWindow.showAsDropDown(sorting_layout);
    }

    /**
     * 有网络时按当前筛选条件加载数据
     */
    private void initData(String url) {
        // Without a network only the refresh spinner is stopped; no request is made.
        if (isThereNet()) {
            getData(url);
        } else {
            srl.setRefreshing(false);
        }
    }

    private void getData(String url) {
        // The three current filter ids go out on every load, together with a fixed tourType of
        // "1".
        Map<String, String> optionsParams = new HashMap<String, String>();
        optionsParams.put("cityCode", currentCityID);
        optionsParams.put("allTypeID", currentEntertainmentID);
        optionsParams.put("sort", currentRankingID);
        optionsParams.put("tourType", "1");
        Log.i("LeisureTravelUI", "getData: " + optionsParams.toString());
        OkHttpUtil.doPostParams(url, optionsParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                srl.setRefreshing(false);
                resetState(PageState.STATE_LOAD_FAILED);
            }

            @Override
            public void onResponse(String response, int id) {
                // The response wraps a list of HomeCommonListBean, and only its first element is
                // read.
                Type type = new TypeToken<CommonResult<HomeCommonListBean<LeisureTravelBean>>>() {
                }.getType();
                CommonResult<HomeCommonListBean<LeisureTravelBean>> result = new Gson().fromJson(response, type);
                if (result.getCode() == 0) {
                    // The refresh spinner is stopped here and, as on an error or without a
                    // network, in the failed branch.
                    srl.setRefreshing(false);
                    List<HomeCommonListBean<LeisureTravelBean>> travelListBeen = result.getData();
                    HomeCommonListBean<LeisureTravelBean> leisureTravelListBean = travelListBeen.get(0);
                    // 设置分类数据
                    if (leisureTravelListBean.getAllTypeList() != null) {
                        allTypeList = leisureTravelListBean.getAllTypeList();
                        all_classification.clear();
                        // "全部分类" is put first so that popup rows line up with allTypeList at
                        // offset one.
                        all_classification.add("全部分类");
                        for (int j = 0; j < allTypeList.size(); j++) {
                            AllTypeBean allTypeBean = allTypeList.get(j);
                            String allTypeName = allTypeBean.getAllTypeName();
                            all_classification.add(allTypeName);
                        }
                    }
                    //设置listview数据
                    leisureTravelBeanList.clear();
                    // The shown rows become the response's common list, and a new adapter replaces
                    // the old one.
                    leisureTravelBeanList = leisureTravelListBean.getCommonList();
                    LeisureTravelAdapter leisureTravelAdapter = new LeisureTravelAdapter(leisureTravelBeanList);
                    leisure_travel_lv.setAdapter(leisureTravelAdapter);
                    resetState(PageState.STATE_LOAD_SUCESS);
                } else {
                    // A non-zero code only stops the spinner and shows the server message; the
                    // page state is left as it was.
                    srl.setRefreshing(false);
                    PromptManager.showToast(context, result.getMsg());
                }
            }
        });
    }

    /**
     * 根据条件查询 用listview 的重新加载
     *
     * @param url
     */
    private void getSecondListData(String url) {
        if (isThereNet()) {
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
                        if (leisureTravelBeanList != null) {
                            leisureTravelBeanList.clear();
                        }
                        leisureTravelBeanList = result.getData();
                        LeisureTravelAdapter leisureTravelAdapter = new LeisureTravelAdapter(leisureTravelBeanList);
                        leisure_travel_lv.setAdapter(leisureTravelAdapter);
                        resetState(PageState.STATE_LOAD_SUCESS);
                    } else {
                        PromptManager.showToast(context,result.getMsg());
                    }
                }
            });
        }
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_LEISURE_TRAVEL;
    }

    @Override
    public void onRefresh() {
        initData(NetConstant.CASUAL_URL);
    }
}
