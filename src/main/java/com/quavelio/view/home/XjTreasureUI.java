/*
 * Shows a goods list that can be narrowed by city, category and sort order, refreshed by swiping,
 * reloaded by a button and searched by name. The three filter choices are kept as string ids and
 * posted together to the list endpoint, and each successful reply replaces the list adapter and
 * rebuilds the category choices. One popup list serves all three filter tabs: currentPosition
 * records which tab opened it, and that decides both the options shown and how a tapped row is
 * applied. Replies are parsed with Gson into CommonResult, where code 0 means success and any
 * other code shows the server message. setListener needs the views and popups that initView
 * creates.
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
import com.quavelio.adapter.home.WorthBuyingAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.AllTypeBean;
import com.quavelio.entity.home.GoodsBean;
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

public class XjTreasureUI extends BaseUI implements SwipeRefreshLayout.OnRefreshListener {
    private EditText search_et;
    private TextView search_tv;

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
    @Bind(R.id.common_list_lv)
    ListView worth_buying_lv;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    @Bind(R.id.btn_reload)
    Button btn_reload;
    @Bind(R.id.top_divider)
    LinearLayout top_divider;
    @Bind(R.id.sorting_layout_divider)
    View sorting_layout;


    private View pop_layout;
    private ListView pop_lv;
    private PopupWindow popupWindow;
    /**
     * Tracks which filter tab owns the open popup: "0" is city, "1" is category, "2" is sort, and
     * "" means no popup is open. Tapping the same tab twice closes the popup.
     */
    private String currentPosition = "";
    /**
     * Category labels shown in the popup, with the default label at index 0 followed by the names
     * from allTypeList in order. A popup row i greater than 0 therefore maps to allTypeList index
     * i - 1.
     */
    private List<String> all_classification;
    private List<GoodsBean> goodsBeanList;
    private List<AllTypeBean> allTypeList;

    private PopupWindow search_pop;
    private View search_pop_layout;
    /**
     * A tapped row's index in this array is sent as the sort parameter; for example, the third
     * entry sends "2".
     */
    String[] ranking = new String[]{"智能排序", "人气最高", "价格最低", "销量最高"};
    String[] rankingURL = new String[]{NetConstant.TREASURE_SALES_VOLUME_RANKIING_URL,
            NetConstant.TREASURE_SALES_PRICE_RANKING_URL,
            NetConstant.TREASURE_SALES_VOLUME_RANKIING_URL
    };
    private String currentCityID;//当前选中的城市id
    /**
     * Category id sent as allTypeID, where "0" stands for all categories.
     */
    private String currentEntertainmentID;
    /**
     * Sort id sent as sort; it is the ranking row index as a string.
     */
    private String currentRankingID;

    public XjTreasureUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        // The filter ids start at "0" before the first request, because getData posts them as they
        // are.
        currentCityID = "0";
        currentEntertainmentID = "0";
        currentRankingID = "0";
        // Views must be bound first, since initData's request and its callbacks use srl and
        // worth_buying_lv.
        initView();
        initData(NetConstant.XJ_TREASURE);
    }

    private void initView() {
        showInMiddle = (FrameLayout) View.inflate(context, R.layout.common_sorting_layout, null);
        ButterKnife.bind(this, showInMiddle);
        // Each popup is built only once, so calling initView again does not replace an existing
        // popup.
        if (pop_layout == null) {
            pop_layout = View.inflate(context, R.layout.pop_layout, null);
            pop_lv = (ListView) pop_layout.findViewById(R.id.pop_lv);
            // Popup height is 5/12 of the window height, multiplied before dividing in integer
            // arithmetic; for example, 1920 gives 800 pixels.
            popupWindow = new PopupWindow(pop_layout, LinearLayout.LayoutParams.MATCH_PARENT, GlobalParams.WIN_HEIGHT * 5 / 12, false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
            popupWindow.setOutsideTouchable(true);
        }

        if (search_pop_layout == null) {
            search_pop_layout = View.inflate(context, R.layout.search_pop_layout, null);
            search_et = (EditText) search_pop_layout.findViewById(R.id.search_et);
            search_et.setHint("乡聚珍品");
            search_tv = (TextView) search_pop_layout.findViewById(R.id.search_tv);
            search_pop = new PopupWindow(search_pop_layout, LinearLayout.LayoutParams.MATCH_PARENT, 200, false);
            search_pop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
            search_pop.setOutsideTouchable(true);
            // Focusable so the search EditText inside the popup can take keyboard input.
            search_pop.setFocusable(true);
            search_pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // A fresh empty list here is later cleared and refilled by each successful getData reply.
        all_classification = new ArrayList<>();
    }

    private void initData(String url) {
        // Without a network no request is sent; only the refresh spinner is stopped, so a
        // pull-to-refresh does not keep spinning.
        if (isThereNet()) {
            getData(url);
        } else {
            srl.setRefreshing(false);
        }
    }

    @Override
    public void setListener() {
        // This screen handles every click here in its own onClick, including the shared title
        // bar's search icon.
        srl.setOnRefreshListener(this);
        TitleManager.getInstance().common_search_iv.setOnClickListener(this);
        whole_city_tv.setOnClickListener(this);
        all_type_tv.setOnClickListener(this);
        intelligent_sorting_tv.setOnClickListener(this);
        btn_reload.setOnClickListener(this);
        search_tv.setOnClickListener(this);

        worth_buying_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's position indexes goodsBeanList, which is the list held by the
                // current adapter.
                String goodsID = goodsBeanList.get(position).getGoodsID();
                Bundle bundle = new Bundle();
                // Opens the detail screen with type 2, the goods id and its sale price, and clears
                // any popup state.
                bundle.putInt("type", 2);
                bundle.putString("goodsId", goodsID);
                bundle.putString("salePrice", goodsBeanList.get(position).getSalePrice());
                MiddleManager.getInstance().changeUI(XjTreasureDetailsUI.class, bundle);
                currentPosition = "";
            }
        });
        pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // How the tapped row is applied depends on which tab opened the popup. A request
                // is sent only when the chosen label differs from the current one.
                if ("0".equals(currentPosition)) {

                    // Row 0 resets the city to the all-city label and id "0".
                    if (position == 0 && !whole_city_tv.getText().toString().trim().equals("全城")) {
                        whole_city_tv.setText("全城");
                        currentCityID = "0";
                        initData(NetConstant.XJ_TREASURE);
                    } else if (!whole_city_tv.getText().toString().trim().equals(GlobalParams.citys[position])) {
                        whole_city_tv.setText(GlobalParams.citys[position] + "");
                        // cityID is read at position - 1, so it is offset by one from citys, whose
                        // first row is handled by the branch above.
                        currentCityID = GlobalParams.cityID[position - 1];
                        initData(NetConstant.XJ_TREASURE);
                    }
                } else if ("1".equals(currentPosition)) {
                    if (!all_type_tv.getText().toString().trim().equals(all_classification.get(position) + "")) {
                        all_type_tv.setText(all_classification.get(position) + "");
                        if (position == 0) {
                            currentEntertainmentID = "0";
                        } else {
                            // Category rows after the first map to allTypeList one slot earlier,
                            // because all_classification has the extra default label at index 0.
                            currentEntertainmentID = allTypeList.get(position - 1).getAllTypeID();
                        }
                        initData(NetConstant.XJ_TREASURE);
                    }

                } else if ("2".equals(currentPosition)) {
                    if (!intelligent_sorting_tv.getText().toString().trim().equals(ranking[position] + "")) {
                        // The new sort id is the row index, for example "3" for the last of the
                        // four labels.
                        currentRankingID = position + "";
                        intelligent_sorting_tv.setText(ranking[position] + "");
                        initData(NetConstant.XJ_TREASURE);
                    }
                }
                // The popup is closed and its owner cleared whatever the choice, even when nothing
                // changed.
                popupWindow.dismiss();
                currentPosition = "";
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_reload:
                initData(NetConstant.XJ_TREASURE);
                break;
            case R.id.whole_city_tv:
                // The tapped tab's underline is shown whether the popup opens or closes.
                showUnderLine(line_city);
                // A second tap on the tab that already owns the popup closes it. Otherwise the
                // popup is refilled for this tab and shown.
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
            case R.id.common_search_iv:
                // The previous search text is cleared each time the search popup opens.
                search_et.setText(null);
                search_pop.showAsDropDown(top_divider);
                break;
            case R.id.search_tv://根据name查询
                String searchKey = search_et.getText().toString().trim();
                // An empty or blank key only shows a toast and leaves the search popup open.
                if (TextUtils.isEmpty(searchKey)) {
                    PromptManager.showToast(context, "亲，请输入搜索内容哦！");
                } else {
                    Map<String, String> searchParams = new HashMap<String, String>();
                    searchParams.put("goodsName", searchKey);
                    // The search reply goes through getSearchOrRankingData, which swaps the list
                    // without changing the three filter ids.
                    getSearchOrRankingData(NetConstant.TREASURE_SEARCH_BY_NAME_URL, searchParams);
                    search_pop.dismiss();
                }
                break;

        }
    }

    /**
     * Keeps the label of filter i and resets the other two tabs to their default labels; any other
     * value of i changes nothing.
     */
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
        }
    }

    /**
     * Exactly one of the three underlines stays visible, namely the one passed in.
     */
    private void showUnderLine(TextView view) {
        line_city.setVisibility(View.GONE);
        line_classfication.setVisibility(View.GONE);
        line_ranking.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    private void showPop() {
        // The shared popup list gets a new adapter each time, built from the option source of the
        // tab that owns it. It then drops below the sorting bar.
        if ("0".equals(currentPosition)) {
            pop_lv.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, GlobalParams.citys));
        } else if ("1".equals(currentPosition)) {
            pop_lv.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, all_classification));
        } else if ("2".equals(currentPosition)) {
            pop_lv.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, ranking));
        }
        popupWindow.showAsDropDown(sorting_layout);
    }

    @Override
    public void dissMissPop() {
        // The popup may not exist yet, since it is only created in initView.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Posts the current city, category and sort ids as form parameters to url.
     */
    public void getData(String url) {
        Map<String, String> optionsParams = new HashMap<String, String>();
        optionsParams.put("cityCode", currentCityID);
        optionsParams.put("allTypeID", currentEntertainmentID);
        optionsParams.put("sort", currentRankingID);
        Log.i("zym", "getData: " + optionsParams.toString());
        // Both callbacks stop the refresh spinner, so it ends on failure as well as on success.
        OkHttpUtil.doPostParams(url, optionsParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                srl.setRefreshing(false);
                resetState(PageState.STATE_LOAD_FAILED);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("乡聚珍品列表=========>", response);
                srl.setRefreshing(false);
                Type type = new TypeToken<CommonResult<HomeCommonListBean<GoodsBean>>>() {
                }.getType();
                // Success is read from code 0. On success only the first element of the data list
                // is used; it carries both the category list and the goods list.
                CommonResult<HomeCommonListBean<GoodsBean>> result = new Gson().fromJson(response, type);
                if (result.getCode() == 0) {
                    resetState(PageState.STATE_LOAD_SUCESS);
                    List<HomeCommonListBean<GoodsBean>> data = result.getData();
                    HomeCommonListBean<GoodsBean> commonListBean = data.get(0);

                    allTypeList = commonListBean.getAllTypeList();

                    // The category options are rebuilt from scratch on each reply: the default
                    // label first, then each type name in server order. For example, types A and B
                    // give the options default, A, B.
                    all_classification.clear();
                    all_classification.add("全部分类");
                    for (int j = 0; j < commonListBean.getAllTypeList().size(); j++) {
                        AllTypeBean allTypeBean = commonListBean.getAllTypeList().get(j);
                        String allTypeName = allTypeBean.getAllTypeName();
                        all_classification.add(allTypeName);
                    }

                    goodsBeanList = commonListBean.getCommonList();
                    // A new adapter is set on each reply, so the list shows exactly the goods from
                    // this response.
                    WorthBuyingAdapter worthBuyingAdapter = new WorthBuyingAdapter(goodsBeanList);
                    worth_buying_lv.setAdapter(worthBuyingAdapter);
                } else {
                    PromptManager.showToast(context, result.getMsg());
                }
            }
        });
    }

    /**
     * Fetches a goods list by GET from url and replaces the shown list with it. It does nothing at
     * all without a network.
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
                    Type type = new TypeToken<CommonResult<GoodsBean>>() {
                    }.getType();
                    CommonResult<GoodsBean> result = new Gson().fromJson(response, type);
                    Log.i("response", response);
                    if (result.getCode() == 0) {
                        resetState(PageState.STATE_LOAD_SUCESS);
                        // The previous list is emptied before the field is pointed at the newly
                        // parsed list.
                        if (goodsBeanList != null) {
                            goodsBeanList.clear();
                        }
                        goodsBeanList = result.getData();
                        WorthBuyingAdapter worthBuyingAdapter = new WorthBuyingAdapter(goodsBeanList);
                        worth_buying_lv.setAdapter(worthBuyingAdapter);
                    } else {
                        PromptManager.showToast(context, result.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Posts params to url, for example a goodsName search key, and replaces the shown goods with
     * the reply's data. Without a network, nothing is sent.
     */
    private void getSearchOrRankingData(String url, Map<String, String> params) {
        if (isThereNet()) {
            OkHttpUtil.doPostParams(url, params, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    resetState(PageState.STATE_LOAD_FAILED);
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.i("order", response);
                    Type type = new TypeToken<CommonResult<GoodsBean>>() {
                    }.getType();
                    CommonResult<GoodsBean> result = new Gson().fromJson(response, type);
                    if (result.getCode() == 0) {
                        resetState(PageState.STATE_LOAD_SUCESS);
                        if (goodsBeanList != null) {
                            goodsBeanList.clear();
                        }
                        goodsBeanList = result.getData();
                        WorthBuyingAdapter worthBuyingAdapter = new WorthBuyingAdapter(goodsBeanList);
                        worth_buying_lv.setAdapter(worthBuyingAdapter);
                    } else {
                        // A nonzero code marks the page as failed and shows the server message
                        // through the application context.
                        resetState(PageState.STATE_LOAD_FAILED);
                        PromptManager.showToast(MainApplication.context, result.getMsg());
                    }
                }
            });
        }
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_XJ_TREASURE;
    }

    /**
     * A swipe reloads using the current filter ids, so the chosen city, category and sort are
     * kept.
     */
    @Override
    public void onRefresh() {
        initData(NetConstant.XJ_TREASURE);
    }
}
