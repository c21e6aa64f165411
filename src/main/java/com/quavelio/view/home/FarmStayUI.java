/*
 * Runs a farm-stay list screen with a city filter, a category filter, a sort filter, a name search
 * popup, pull-to-refresh and a reload button. init sets the three filter ids to "0", builds the
 * views and popups, then loads the list. Every filter pick, refresh or reload posts the current
 * ids through initData and getData. The response replaces the list adapter and can also rebuild
 * the category names for the category dropdown. All three filters share one PopupWindow, and
 * currentPosition records which filter it is showing. setListener uses views and popups created in
 * initView, so it needs init to have run first.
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
import com.quavelio.adapter.home.FarmStayAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.AllTypeBean;
import com.quavelio.entity.home.FarmStayBean;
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

/**
 * 农家乐
 */
public class FarmStayUI extends BaseUI implements SwipeRefreshLayout.OnRefreshListener {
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
    @Bind(R.id.top_divider)
    LinearLayout top_divider;
    @Bind(R.id.line_ranking)
    TextView line_ranking;
    @Bind(R.id.common_list_lv)
    ListView farm_stay_lv;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    @Bind(R.id.btn_reload)
    Button btn_reload;
    @Bind(R.id.sorting_layout_divider)
    View sorting_layout;
    //列表数据
    private List<FarmStayBean> stayBeanList;
    private EditText search_et;
    //筛选信息PopWindows
    private PopupWindow popupWindow;
    private PopupWindow search_pop;
    private View pop_layout;
    private View search_pop_layout;
    private ListView pop_lv;
    private TextView search_tv;
    //当前是什么的PopWindows: "" none, "0" city, "1" classification, "2" sorting
    private String currentPosition = "";
    //存储分类数据
    private List<AllTypeBean> allTypeList;
    /**
     * Holds the category dropdown labels. Index 0 is always "全部分类", and index i (i ≥ 1) matches
     * allTypeList.get(i - 1); the item click relies on this offset.
     */
    private List<String> all_classification;
    //筛选条件的ID
    private String currentCityID;
    /**
     * getData posts these as cityCode, allTypeID and sort. Each dropdown's first entry sets its id
     * to "0", which init also uses as the starting value.
     */
    private String currentEntertainmentID;
    private String currentRankingID;

    /**
     * The index of the picked label becomes currentRankingID. For example, picking "价格最低" at index
     * 2 sends sort "2".
     */
    String[] ranking={"智能排序","人气最高","价格最低","销量最高"};
    String[] rankingURL = {
            NetConstant.FARM_STAY_SALES_VOLUME_RANKIING_URL,
            NetConstant.FARM_STAY_SALES_PRICE_RANKING_URL,
            NetConstant.FARM_STAY_SALES_VOLUME_RANKIING_URL};

    public FarmStayUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        // The ids are seeded before the first request, so getData never puts a null value into its
        // parameter map.
        currentCityID="0";
        currentEntertainmentID="0";
        currentRankingID="0";
        initView();
        //智能排序
        initData(NetConstant.FARM_STAY_URL);
    }

    private void initView() {
        // Ties the inflated layout to showInMiddle and binds the @Bind fields to it. Every later
        // use of those fields depends on this step.
        showInMiddle = (FrameLayout) View.inflate(context, R.layout.common_sorting_layout, null);
        ButterKnife.bind(this, showInMiddle);
        //筛选PopWindows
        if (pop_layout == null) {
            // Built only while pop_layout is still null, so the shared filter popup and its list
            // are created once per instance.
            pop_layout = View.inflate(context, R.layout.pop_layout, null);
            pop_lv = (ListView) pop_layout.findViewById(R.id.pop_lv);
            // The height is five twelfths of GlobalParams.WIN_HEIGHT; for example, 1920 gives 1920
            // * 5 / 12 = 800 pixels. The popup is not focusable.
            popupWindow = new PopupWindow(pop_layout, WindowManager.LayoutParams.MATCH_PARENT, GlobalParams.WIN_HEIGHT * 5 / 12, false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
            // With a background drawable set, touches outside the popup can dismiss it.
            popupWindow.setOutsideTouchable(true);
        }
        //搜索Popwindows
        if (search_pop_layout == null) {
            search_pop_layout = View.inflate(context, R.layout.search_pop_layout, null);
            search_et = (EditText) search_pop_layout.findViewById(R.id.search_et);
            search_et.setHint("农家乐");
            search_tv = (TextView) search_pop_layout.findViewById(R.id.search_tv);
            // The search popup is a fixed 200 pixels tall. It is made focusable so the EditText
            // can take keyboard input, and the window resizes when the soft keyboard appears.
            search_pop = new PopupWindow(search_pop_layout, WindowManager.LayoutParams.MATCH_PARENT, 200, false);
            search_pop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
            search_pop.setOutsideTouchable(true);
            search_pop.setFocusable(true);
            search_pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // A fresh list is created on each initView call. It stays empty until a getData response
        // carries categories.
        all_classification = new ArrayList<>();
    }

    @Override
    public void setListener() {
        srl.setOnRefreshListener(this);
        // The search icon belongs to the shared title bar from TitleManager, so its clicks come to
        // this screen's onClick.
        TitleManager.getInstance().common_search_iv.setOnClickListener(this);
        whole_city_tv.setOnClickListener(this);
        all_type_tv.setOnClickListener(this);
        intelligent_sorting_tv.setOnClickListener(this);
        btn_reload.setOnClickListener(this);
        //搜索按钮
        search_tv.setOnClickListener(this);
        farm_stay_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes stayBeanList, because every successful load builds the adapter
                // from that same list.
                String agriID = stayBeanList.get(position).getAgriID();
                Bundle bundle = new Bundle();
                // The detail screen gets type 3 and the chosen agriID. currentPosition is cleared
                // so the next header tap opens a popup instead of closing one.
                bundle.putInt("type", 3);
                bundle.putString("agriID",agriID);
                MiddleManager.getInstance().changeUI(FarmStayDetailsUI.class, bundle);
                currentPosition = "";
            }
        });
        pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // currentPosition tells how to read position, since the same list view shows
                // cities, categories or sort options.
                if ("0".equals(currentPosition)) {
                    //当为全城筛选时
                    if (position == 0 && !whole_city_tv.getText().toString().trim().equals("全城")) {
                        // Picking position 0 resets the city to the whole-city label with id "0".
                        // It reloads only when that label is not already shown.
                        whole_city_tv.setText("全城");
                        currentCityID="0";
                        initData(NetConstant.FARM_STAY_URL);
                    } else if (!whole_city_tv.getText().toString().trim().equals(GlobalParams.citys[position])) {
                        whole_city_tv.setText(GlobalParams.citys[position] + "");
                        // cityID is offset by one from citys, because citys[0] is the whole-city
                        // entry; for example, position 3 reads cityID[2].
                        currentCityID=GlobalParams.cityID[position-1];
                        initData(NetConstant.FARM_STAY_URL);
                    }
                } else if ("1".equals(currentPosition)) {
                    //当为全部分类时
                    if (!all_type_tv.getText().toString().trim().equals(all_classification.get(position) + "")) {
                        // A reload happens only when the picked label differs from the current
                        // one, which avoids repeating the same request.
                        all_type_tv.setText(all_classification.get(position) + "");
                        if (position==0){
                            currentEntertainmentID="0";
                        }else {
                            // This uses the same one-place offset as all_classification; for
                            // example, position 2 reads allTypeList.get(1).
                            currentEntertainmentID=allTypeList.get(position-1).getAllTypeID();
                        }
                        initData(NetConstant.FARM_STAY_URL);
                    }
                } else if ("2".equals(currentPosition)) {
                    //当为智能排序时
                    if (!intelligent_sorting_tv.getText().toString().trim().equals(ranking[position] + "")) {
                        // The sort id is the label's index as a string, so index 3 sends "3".
                        currentRankingID=position+"";
                        intelligent_sorting_tv.setText(ranking[position] + "");
                        initData(NetConstant.FARM_STAY_URL);
                    }
                }
                // The popup closes and the state clears after every pick, even when nothing
                // changed and no request was made.
                popupWindow.dismiss();
                currentPosition = "";
            }
        });
    }

    //获取搜索或排序数据后,重置适配器
    private void getSearchOrRankingData(final String url, final Map<String, String> params) {
        // Nothing happens without a network connection. On code 0 the data list replaces
        // stayBeanList and gets a new adapter. Any other code sets the failed state and shows the
        // server's message.
        if (isThereNet()) {
            OkHttpUtil.doPostParams(url, params, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    resetState(PageState.STATE_LOAD_FAILED);
                }
                @Override
                public void onResponse(String response, int id) {
                    // The anonymous TypeToken subclass keeps the generic type, so Gson can parse
                    // the data into FarmStayBean objects.
                    Type type = new TypeToken<CommonResult<FarmStayBean>>() {
                    }.getType();
                    CommonResult<FarmStayBean> result = new Gson().fromJson(response, type);
                    if (result.getCode() ==0) {
                        stayBeanList = result.getData();
                        FarmStayAdapter farmStayAdapter = new FarmStayAdapter(stayBeanList);
                        farm_stay_lv.setAdapter(farmStayAdapter);
                        resetState(PageState.STATE_LOAD_SUCESS);
                    } else {
                       resetState(PageState.STATE_LOAD_FAILED);
                        PromptManager.showToast(MainApplication.context, result.getMsg());
                    }
                }
            });
        }
    }

    //初始化农家乐数据
    private void initData(String url){
        // Without a network connection no request is sent; the refresh spinner is only stopped, so
        // a pull-to-refresh does not hang.
        if (isThereNet()){
            getData(url);
        } else {
            srl.setRefreshing(false);
        }
    }

    private void getData(String url){
        // All three filter ids are sent on every request, so a change to one filter keeps the
        // other two in effect.
        Map<String,String> optionsParams=new HashMap<>();
        optionsParams.put("cityCode",currentCityID);
        optionsParams.put("allTypeID",currentEntertainmentID);
        optionsParams.put("sort",currentRankingID);
        OkHttpUtil.doPostParams(url, optionsParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The spinner is stopped on both the error and the response paths.
                srl.setRefreshing(false);
                resetState(PageState.STATE_LOAD_FAILED);
            }
            @Override
            public void onResponse(String response, int id) {
                srl.setRefreshing(false);
                Type type = new TypeToken<CommonResult<HomeCommonListBean<FarmStayBean>>>() {
                }.getType();
                CommonResult<HomeCommonListBean<FarmStayBean>> result=new Gson().fromJson(response,type);
                if (result.getCode()==0) {
                    List<HomeCommonListBean<FarmStayBean>> travelListBeen=result.getData();
                    // Only the first element of data is used. Both the category list and the
                    // farm-stay list are read from it.
                    HomeCommonListBean<FarmStayBean> commonListBean=travelListBeen.get(0);
                    if (commonListBean.getAllTypeList()!=null) {
                        allTypeList = commonListBean.getAllTypeList();
                        // Clearing first, then adding the fixed first label, keeps the offset of
                        // one against allTypeList. If a response has no category list, the old
                        // dropdown entries are kept.
                        all_classification.clear();
                        all_classification.add("全部分类");
                        for (int j = 0; j < allTypeList.size(); j++) {
                            AllTypeBean allTypeBean=allTypeList.get(j);
                            String allTypeName=allTypeBean.getAllTypeName();
                            all_classification.add(allTypeName);
                        }
                    }
                    if (commonListBean.getCommonList()!=null) {
                        // If the response has no list, the adapter is rebuilt from the previous
                        // stayBeanList.
                        stayBeanList = commonListBean.getCommonList();
                    }
                    FarmStayAdapter farmStayAdapter = new FarmStayAdapter(stayBeanList);
                    farm_stay_lv.setAdapter(farmStayAdapter);
                    resetState(PageState.STATE_LOAD_SUCESS);
                } else {
                    // A non-zero code only shows the message; the page state is left as it was.
                    PromptManager.showToast(context, result.getMsg());
                }
            }
        });
    }

    private void getSecondListData(final String url) {
        if (isThereNet()) {
            OkHttpUtil.doGet(url, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    resetState(PageState.STATE_LOAD_FAILED);
                }
                @Override
                public void onResponse(String response, int id) {
                    Type type = new TypeToken<CommonResult<FarmStayBean>>() {
                    }.getType();
                    CommonResult<FarmStayBean> result = new Gson().fromJson(response, type);
                    Log.i("response",response);
                    if (result.getCode() == 0) {
                        stayBeanList = result.getData();
                        FarmStayAdapter farmStayAdapter = new FarmStayAdapter(stayBeanList);
                        farm_stay_lv.setAdapter(farmStayAdapter);
                        resetState(PageState.STATE_LOAD_SUCESS);
                    } else {
                        PromptManager.showToast(context, result.getMsg());
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // For each header, the underline moves first. Tapping the header whose popup is open
        // closes it and clears currentPosition. Tapping a different header switches
        // currentPosition, and showPop reloads the shared list.
        switch (v.getId()) {
            //全部分类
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
            //智能排序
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
            //重新加载
            case R.id.btn_reload:
               // This reloads with the current filter ids unchanged.
               initData(NetConstant.FARM_STAY_URL);
                break;
            //搜索图标
            case R.id.common_search_iv:
                // The previous search text is cleared, and the popup opens below top_divider.
                search_et.setText(null);
                search_pop.showAsDropDown(top_divider);
                break;
            //全城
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
            //搜索popwindows中的搜索按钮
            case R.id.search_tv:
                // The key is trimmed, so input of only spaces counts as empty: a toast is shown
                // and no request is sent. Otherwise the popup closes right after the request is
                // started, without waiting for the reply.
                String searchKey = search_et.getText().toString().trim();
                if (TextUtils.isEmpty(searchKey)) {
                    PromptManager.showToast(context, "亲，请输入搜索内容哦！");
                } else {
                    Map<String, String> searchParams = new HashMap<String, String>();
                    searchParams.put("agriName", searchKey);
                    getSearchOrRankingData(NetConstant.FARM_STAY_SEARCH_BY_NAME_URL, searchParams);
                    search_pop.dismiss();
                }
                break;
            default:
                break;
        }
    }

    //重置其他筛选项的名称
    private void resetName(int i) {
        switch (i) {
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
            default:
                break;
        }
    }

    /**
     * All three underlines are hidden first, so only the passed one is visible afterward.
     */
    private void showUnderLine(TextView view) {
        line_city.setVisibility(View.GONE);
        line_classfication.setVisibility(View.GONE);
        line_ranking.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void dissMissPop() {
        // popupWindow is created in initView, so it is checked for null before dismissing.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void showPop() {
        // The adapter is rebuilt on every open, so the category entries reflect the latest getData
        // response. If currentPosition matches no filter, the previous adapter stays.
        if ("0".equals(currentPosition)){
            pop_lv.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, GlobalParams.citys));
        }else if ("1".equals(currentPosition)){
            pop_lv.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, all_classification));
        }else if ("2".equals(currentPosition)){
            pop_lv.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, ranking));
        }
        // The popup is anchored under sorting_layout, the divider below the three filter headers.
        popupWindow.showAsDropDown(sorting_layout);
    }

    @Override
    public int getID() {
        // Returns the constant id that identifies this screen.
        return IdConstant.VIEW_FARM_STAY;
    }

    @Override
    public void onRefresh() {
        // A swipe refresh reloads the list with the current filters.
        initData(NetConstant.FARM_STAY_URL);
    }
}
