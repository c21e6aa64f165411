/*
 * Shows a paged list of stays under three filter tabs and reloads it from a list endpoint whenever
 * a filter changes. initView inflates the screen, binds its views and builds one popup that holds
 * both the sorting list and the condition form with its area tags; setListener wires the tabs, the
 * popup controls, pull-to-refresh and load-more. Every change edits the shared params map,
 * loadMoreTimes and currentState, then calls initData, which sends params through getData. The
 * response either replaces the rows or appends to them, depending on currentState. setListener
 * relies on the views and the adapter that initView creates.
 */
package com.quavelio.view.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.adapter.home.HomeStayAreaTagAdapter;
import com.quavelio.adapter.home.HomeStayListAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.FilterLabelBean;
import com.quavelio.entity.home.HomeStayListBean;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.OnItemClickLitener;
import com.quavelio.view.manager.PromptManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 同住首页页面
 */
public class HomeStayUI extends BaseUI {
    private static final String TAG = "HomeStayUI";

    /**
     * The bound fields are filled by ButterKnife.bind in initView and stay null until then.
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

    /**
     * Anchor view under which the filter popup drops down.
     */
    @Bind(R.id.sorting_layout_divider)
    View sorting_layout;

    @Bind(R.id.common_list_lv)
    XRecyclerView home_stay_list_lv;

    @Bind(R.id.btn_reload)
    Button btn_reload;

    //上拉加载、下拉刷新
    private HomeStayListAdapter homeStayListAdapter;

    /**
     * Last parsed response; replaced on each successful request.
     */
    private HomeStayListBean homeStayBean;

    /**
     * Rows on screen. The adapter is built from this instance in initView, and getData clears and
     * appends to it in place before notifying the adapter; item clicks index into it by position.
     */
    private List<HomeStayListBean.ListBean> homeStayList;


    /**
     * Tab position of the open filter, as "0" (whole city), "1" (conditions) or "2" (sorting); ""
     * means no tab is active, so the next tap on any tab counts as a new one. Starts empty so the
     * first tap on each tab opens the popup instead of toggling it.
     */
    private String currentPosition = "";

    /**
     * Labels for the sorting list; index i matches case i of the sorting item listener, from 0
     * (默认) to 4.
     */
    private String[] order_type = {"默认", "价格由高到低", "价格由低到高", "热门农房", "热搜农房"};


    /**
     * One popup shared by the conditions and sorting tabs; showPop decides which of its two
     * sections is visible.
     */
    private PopupWindow popupWindow;

    /**
     * Checked for null in initView so the popup and its child views are created once per instance.
     */
    private View pop_layout;

    /**
     * Area tags in the popup; setting a new adapter on it is how the selection is cleared.
     */
    private TagFlowLayout tagFlowLayout;

    /**
     * While false, initData checks the network before each request; a refresh or load-more sets it
     * true and nothing sets it back.
     */
    private boolean notFirstIn;

    /**
     * One label per district, rebuilt in initAreaFilter and reused whenever the tag adapter is
     * reset.
     */
    private List<FilterLabelBean> areaLabelBeanList;

    //  保存搜索条件
    private Map<String, String> params;

    /**
     * Sent as current_page. The first page is 0; refresh and every new sort, filter, 全城 or
     * reload reset it to 0, and each load-more increments it before the request (a failed one
     * takes it back).
     */
    private int loadMoreTimes = 0;

    /**
     * Set by a tag click and sent as a_id on confirm when non-empty. 全城 and refresh, which reset
     * the tags, clear it too.
     */
    private String choosedAreaId;

    /**
     * Form section of the popup, shown only for the conditions tab.
     */
    private View middle_conditions_layout;

    /**
     * Sorting list section of the popup, shown for the sorting tab.
     */
    private ListView filter_conditions_lv;

    /**
     * Range inputs read on confirm; each pair is sent only when both ends are filled.
     */
    private EditText min_rent_et, max_rent_et;
    EditText min_area_size_et, max_area_size_et, min_house_age_et, max_house_age_et;


    //  区域名称及对应的区划编码
    static String[] area_arr = {"黄陂区", "江夏区", "汉南区", "东西湖区", "蔡甸区", "新洲区"};
    /**
     * Parallel to area_arr: index i of one goes with index i of the other, and a tag's position
     * picks its id from here.
     */
    static String[] area_ids = {"420116", "420115", "420113", "420112", "420114", "420117"};

    /**
     * Views are not built here; init does that.
     */
    public HomeStayUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    /**
     * Builds the views before loading, since getData writes to the list adapter made in initView.
     */
    @Override
    public void init() {
        initView();
        initData();
    }

    /**
     * Builds the list, its adapter and the shared popup, then fills the area tags.
     */
    private void initView() {
        // The inflated root is bound before any field is used, because the next lines read
        // home_stay_list_lv.
        showInMiddle = (FrameLayout) View.inflate(context, R.layout.home_stay_sorting_layout, null);
        ButterKnife.bind(this, showInMiddle);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        home_stay_list_lv.setLayoutManager(layoutManager);
        home_stay_list_lv.setLoadingMoreProgressStyle(7);
        home_stay_list_lv.setEmptyView(empty_layout);
        homeStayList = new ArrayList<>();
        homeStayListAdapter = new HomeStayListAdapter(homeStayList);
        home_stay_list_lv.setAdapter(homeStayListAdapter);

        // Skips rebuilding the popup if it already exists, so its child fields keep pointing at
        // the same views.
        if (pop_layout == null) {
            pop_layout = View.inflate(context, R.layout.home_stay_multi_filter_layout, null);
            popupWindow = new PopupWindow(pop_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            tagFlowLayout = (TagFlowLayout) pop_layout.findViewById(R.id.filter_flowlayout);
            min_rent_et = (EditText) pop_layout.findViewById(R.id.min_rent_et);
            max_rent_et = (EditText) pop_layout.findViewById(R.id.max_rent_et);
            min_area_size_et = (EditText) pop_layout.findViewById(R.id.min_area_size_et);
            max_area_size_et = (EditText) pop_layout.findViewById(R.id.max_area_size_et);
            min_house_age_et = (EditText) pop_layout.findViewById(R.id.min_house_age_et);
            max_house_age_et = (EditText) pop_layout.findViewById(R.id.max_house_age_et);
            filter_conditions_lv = (ListView) pop_layout.findViewById(R.id.filter_conditions_lv);
            //  中间的条件布局
            middle_conditions_layout = pop_layout.findViewById(R.id.middle_conditions_layout);
            // These two buttons are fields declared further down, assigned here from the popup
            // layout.
            confirm_conditions_bt = (TextView) pop_layout.findViewById(R.id.confirm_conditions_bt);
            cancel_conditions_bt = (TextView) pop_layout.findViewById(R.id.cancel_conditions_bt);
        }
        // Must follow the assignment of tagFlowLayout above, which this call sets an adapter on.
        initAreaFilter();
    }


    /*
    * 初始化区域筛选集合
    * */
    private void initAreaFilter() {
        // Pairs area_arr[i] with area_ids[i]; for i = 0 the label gets id "420116" and content
        // "黄陂区". area_ids must be at least as long as area_arr.
        areaLabelBeanList = new ArrayList<>();
        for (int i = 0; i < area_arr.length; i++) {
            FilterLabelBean areaFilterLabelBean = new FilterLabelBean();
            areaFilterLabelBean.setId(area_ids[i]);
            areaFilterLabelBean.setContent(area_arr[i]);
            areaLabelBeanList.add(areaFilterLabelBean);
        }
        tagFlowLayout.setAdapter(new HomeStayAreaTagAdapter(areaLabelBeanList, tagFlowLayout));
    }

    /**
     * Checks the network only until the first refresh or load-more, then always requests the
     * current page.
     */
    private void initData() {
        if (!notFirstIn) {
            isThereNet();
        }
        getData();
    }

    /**
     * Needs initView to have run, since every listener is set on a view or adapter created there.
     */
    @Override
    public void setListener() {
        btn_reload.setOnClickListener(this);
        whole_city_tv.setOnClickListener(this);
        all_type_tv.setOnClickListener(this);
        intelligent_sorting_tv.setOnClickListener(this);
        confirm_conditions_bt.setOnClickListener(this);
        cancel_conditions_bt.setOnClickListener(this);
        /**
         * 标签点击监听事件
         */
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only records the district id; nothing is sent until the confirm button puts it
                // into params as a_id. The tag position is used directly as an index into
                // area_ids, so the tag order must match that array.
                choosedAreaId = area_ids[position];
                return true;
            }
        });
        /**
         * 排序条件点击监听处理
         */
        filter_conditions_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // params can be null here after 全城 or reload cleared it.
                if (params == null) params = new HashMap<>();
                switch (position) {
                    case 0:
                        // Position 0 stores order_type with a null value instead of removing the
                        // key.
                        params.put("order_type", null);
                        intelligent_sorting_tv.setText("默认");
                        break;

                    case 1:
                        params.put("order_type", "intention_price desc");
                        intelligent_sorting_tv.setText("价格高到低");
                        break;
                    case 2:
                        params.put("order_type", "intention_price asc");
                        intelligent_sorting_tv.setText("价格低到高");
                        break;

                    case 3:
                        params.put("order_type", "hot desc");
                        intelligent_sorting_tv.setText("热门农房");
                        break;
                    case 4:
                        params.put("order_type", "takeNum desc");
                        intelligent_sorting_tv.setText("热搜农房");
                        break;

                    default:
                        break;
                }
                // A new order starts again at page 0 and replaces the rows.
                loadMoreTimes = 0;
                // REFRESHING makes getData clear the rows before adding the new page.
                currentState = LoadState.REFRESHING;
                initData();
                // Closing the popup and clearing currentPosition means the next tab tap is treated
                // as new and opens it again.
                dissMissPop();
                currentPosition = "";
            }
        });

        /**
         * recyclerview 设置事件
         */
        home_stay_list_lv.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Pull-down clears only the area choice (tags, choosedAreaId and a_id); price, size,
            // age and order_type stay in params.
            @Override
            public void onRefresh() {
                //  重置区域标签的选中状态
                tagFlowLayout.setAdapter(new HomeStayAreaTagAdapter(areaLabelBeanList, tagFlowLayout));
                choosedAreaId = null;
                if (params != null) params.remove("a_id");
                notFirstIn = true;
                Log.i(TAG, "下拉刷新");
                currentState = LoadState.REFRESHING;
                loadMoreTimes = 0;
                initData();
            }

            @Override
            public void onLoadMore() {
                // Example: with page 0 shown, this sends current_page=1; if that request fails,
                // onError puts the counter back to 0.
                notFirstIn = true;
                currentState = LoadState.LOAD_MORE;
                loadMoreTimes++;
                initData();
            }
        });

        /**
         * 单条目的点击监听事件
         */
        homeStayListAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemClick(View view, int position) {
                // Passes the tapped row's id under home_stay_id to the details screen.
                Bundle bundle = new Bundle();
                HomeStayListBean.ListBean listBean = homeStayList.get(position);
                String homeStayID = listBean.getId();
                bundle.putString("home_stay_id", homeStayID);
                //  跳转到详情页面
                MiddleManager.getInstance().changeUI(HomeStayDetailsUI.class, bundle);
            }
        });
    }

    /**
     * Sends params as query values; current_page comes from loadMoreTimes and page_size is fixed
     * at 10, which must match the 10 used for setNoMore below.
     */
    private void getData() {
        if (params == null) params = new HashMap<>();
        params.put("current_page", "" + loadMoreTimes);
        params.put("page_size", "10");
        Log.i(TAG, "请求前的参数为======>：" + params.toString());
        /**
         * 同住列表数据
         */
        OkHttpUtil.doGetMapParams(NetConstant.HOME_STAY_LIST, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The failure state is shown, and the spinner matching currentState is stopped so
                // the list stops waiting.
                resetState(PageState.STATE_LOAD_FAILED);
                // 结束刷新/加载更多，加载失败的页码退回
                if (currentState == LoadState.REFRESHING) {
                    home_stay_list_lv.refreshComplete();
                } else if (currentState == LoadState.LOAD_MORE) {
                    home_stay_list_lv.loadMoreComplete();
                    loadMoreTimes--;
                }
            }

            @Override
            public void onResponse(String response, int code) {
                Log.i(TAG, "onResponse: " + response);
                // Gson returns null for an empty body, which leads to the empty-state branch
                // below.
                homeStayBean = new Gson().fromJson(response, new TypeToken<HomeStayListBean>() {
                }.getType());
                if (homeStayBean != null) {
                    resetState(PageState.STATE_LOAD_SUCESS);
                    List<HomeStayListBean.ListBean> list = homeStayBean.getList();
                    Log.i(TAG, "第二页的长度====================》次数为=== " + loadMoreTimes + "======" + (list == null ? 0 : list.size()));
                    if (list != null) {
                        // A refresh replaces the rows; load-more keeps them and appends.
                        if (currentState == LoadState.REFRESHING) {
                            home_stay_list_lv.refreshComplete();
                            homeStayList.clear();
                        } else if (currentState == LoadState.LOAD_MORE) {
                            home_stay_list_lv.loadMoreComplete();
                            // A page shorter than page_size (10) is the last one.
                            home_stay_list_lv.setNoMore(list.size() < 10);
                        }
                        // Rows are appended to the same list the adapter was built from, then the
                        // adapter is told to redraw.
                        homeStayList.addAll(list);
                        homeStayListAdapter.notifyDataSetChanged();
                    }
                } else {
                    resetState(PageState.STATE_LOAD_EMPTY);
                    PromptManager.showToast(context, "暂无数据！");
                }
            }
        });
    }

    /**
     * Each path that reloads first resets loadMoreTimes to 0 and sets REFRESHING, so the result
     * replaces the list from page 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 全城 drops all filters and the sort, and resets the sort label. params and the area
            // choice are cleared on every tap, but the popup is closed and the list reloaded only
            // when this tab was not already current.
            case R.id.whole_city_tv:
                params = null;
                choosedAreaId = null;
                showUnderLine(line_city);
                if (!currentPosition.equals("0")) {
                    popupWindow.dismiss();
                    //  清空掉筛选条件，重新加载数据
                    tagFlowLayout.setAdapter(new HomeStayAreaTagAdapter(areaLabelBeanList, tagFlowLayout));
                    currentPosition = "0";
                    loadMoreTimes = 0;
                    currentState = LoadState.REFRESHING;
                    initData();
                    intelligent_sorting_tv.setText("默认");
                }
                break;

            // A repeat tap on the active tab toggles the popup; a tap coming from another tab
            // records this tab and opens it.
            case R.id.all_type_tv:
                showUnderLine(line_classfication);
                if (currentPosition.equals("1")) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        showPop();
                    }
                } else {
                    currentPosition = "1";
                    showPop();

                }
                break;

            // Same toggle rule as the conditions tab, with "2" as the position that showPop reads.
            case R.id.intelligent_sorting_tv:
                showUnderLine(line_ranking);
                if (currentPosition.equals("2")) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        showPop();
                    }
                } else {
                    currentPosition = "2";
                    showPop();

                }

                break;

            // Reload discards every filter and fetches page 0 again.
            case R.id.btn_reload:
                params = null;
                loadMoreTimes = 0;
                currentState = LoadState.REFRESHING;
                initData();
                break;

            //  条件筛选确认按钮
            case R.id.confirm_conditions_bt:
                // Confirm builds on the existing params, so the sort order and an earlier a_id
                // carry over.
                if (params == null) params = new HashMap<>();

                // Once added, a_id stays in params until params is reset to null or a refresh
                // drops it.
                if (!TextUtils.isEmpty(choosedAreaId)) {
                    params.put("a_id", choosedAreaId);
                }

                String min_rent = min_rent_et.getText().toString().trim();
                String max_rent = max_rent_et.getText().toString().trim();
                String min_area_size = min_area_size_et.getText().toString().trim();
                String max_area_size = max_area_size_et.getText().toString().trim();
                String min_house_age = min_house_age_et.getText().toString().trim();
                String max_house_age = max_house_age_et.getText().toString().trim();
                //  开始判断条件
                if (TextUtils.isEmpty(min_rent) && TextUtils.isEmpty(max_rent) && TextUtils.isEmpty(min_area_size)
                        && TextUtils.isEmpty(max_area_size) && TextUtils.isEmpty(min_house_age) && TextUtils.isEmpty(max_house_age) && TextUtils.isEmpty(choosedAreaId)) {
                    PromptManager.showToast(context, "请填写筛选条件！");
                } else {
                    // A range is sent only when both ends are filled. Example: min_rent "500" with
                    // max_rent empty removes both price keys. Values go out as typed, with no
                    // numeric check.
                    if (!TextUtils.isEmpty(min_rent) && !TextUtils.isEmpty(max_rent)) {
                        params.put("min_price", min_rent);
                        params.put("max_price", max_rent);
                    } else {
                        params.remove("min_price");
                        params.remove("max_price");
                    }

                    if (!TextUtils.isEmpty(min_area_size) && !TextUtils.isEmpty(max_area_size)) {
                        params.put("min_acreage", min_area_size);
                        params.put("max_acreage", max_area_size);
                    } else {
                        params.remove("min_acreage");
                        params.remove("max_acreage");
                    }

                    if (!TextUtils.isEmpty(min_house_age) && !TextUtils.isEmpty(max_house_age)) {
                        params.put("min_age", min_house_age);
                        params.put("max_age", max_house_age);
                    } else {
                        params.remove("min_age");
                        params.remove("max_age");
                    }
                    //  开始搜索
                    loadMoreTimes = 0;
                    currentState = LoadState.REFRESHING;
                    initData();
                    dissMissPop();
                }
                break;

            case R.id.cancel_conditions_bt:
                dissMissPop();
                break;


        }
    }

    boolean conditions_rv_is_showed;
    TextView confirm_conditions_bt;
    private TextView cancel_conditions_bt;

    /**
     * Hides all three tab underlines, then shows only the one passed in.
     */
    private void showUnderLine(TextView view) {
        line_city.setVisibility(View.GONE);
        line_classfication.setVisibility(View.GONE);
        line_ranking.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }


    /**
     * Selects the popup section from currentPosition before showing it; the sorting list gets a
     * new adapter only while the popup is closed.
     */
    private void showPop() {
        if ("0".equals(currentPosition)) {
            middle_conditions_layout.setVisibility(View.GONE);
            filter_conditions_lv.setVisibility(View.VISIBLE);
        } else if ("1".equals(currentPosition)) {
            middle_conditions_layout.setVisibility(View.VISIBLE);
            filter_conditions_lv.setVisibility(View.GONE);
            if (!conditions_rv_is_showed) {
                conditions_rv_is_showed = true;
            }
        } else if ("2".equals(currentPosition)) {
            middle_conditions_layout.setVisibility(View.GONE);
            filter_conditions_lv.setVisibility(View.VISIBLE);
            if (!popupWindow.isShowing()) {
                filter_conditions_lv.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, order_type));
            }
        }
        // Drops the popup below sorting_layout, the anchor bound in initView.
        popupWindow.showAsDropDown(sorting_layout);
    }

    /**
     * Null-checked because this overrides a BaseUI method, while popupWindow only exists after
     * initView.
     */
    @Override
    public void dissMissPop() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Id under which this screen is known to the rest of the app.
     */
    @Override
    public int getID() {
        return IdConstant.VIEW_FARM_HOME;
    }


    /**
     * 当前状态  下拉刷新，加载更多
     */
    LoadState currentState = LoadState.REFRESHING;

    /**
     * REFRESHING ends the pull-down and replaces the rows; LOAD_MORE ends the footer spinner,
     * appends, and can mark the list as finished.
     */
    enum LoadState {
        REFRESHING, LOAD_MORE
    }

}
