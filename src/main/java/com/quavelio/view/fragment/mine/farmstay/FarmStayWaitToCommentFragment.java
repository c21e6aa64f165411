/*
 * Lists the farm-stay orders waiting for a review in a pull-to-refresh list. getSuccessView builds
 * the list around orderBeanList and registers the refresh handler inline. requestData posts a
 * signed request, and a successful reply replaces the list's contents in place. Rows get no click
 * handling here.
 */
package com.quavelio.view.fragment.mine.farmstay;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.quavelio.R;
import com.quavelio.adapter.mine.FarmStayOrderFragmentAdapter;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.mine.OrderBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.fragment.BaseFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 农家乐->待评价页面
 * FilName:FarmStayWaitToCommentFragment
 */
public class FarmStayWaitToCommentFragment extends BaseFragment {
    /**
     * Shared with the adapter through its constructor. It is cleared and refilled in place on each
     * successful reply, so the adapter is only notified, never rebuilt.
     */
    private List<OrderBean> orderBeanList = new ArrayList<>();
    private FarmStayOrderFragmentAdapter fragmentAdapter;
    private XRecyclerView rv;

    @Override
    protected View getSuccessView() {
        View root = View.inflate(getContext(), R.layout.mine_refund_tab_layout, null);
        rv = (XRecyclerView) root.findViewById(R.id.rv);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only pull-to-refresh is used; onLoadMore is left empty.
        rv.setLoadingMoreEnabled(false);
        fragmentAdapter = new FarmStayOrderFragmentAdapter(orderBeanList, getContext());
        rv.setAdapter(fragmentAdapter);
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //UI正在加载动画
                loadingPage.loadDataAndRefreshPage("loading");
                // Each refresh repeats the full query instead of loading another page.
                requestData();

            }

            @Override
            public void onLoadMore() {

            }
        });
        return root;
    }


    @Override
    protected void requestData() {
        Map<String, String> orderParams = new HashMap<>();
        orderParams.put("userName", GlobalParams.USERNAME);
        orderParams.put("userToken", GlobalParams.USERTOKEN);
        // The app key sits under "signature" only while sortAssembly computes the signature from
        // the map. The following put overwrites it with the result.
        orderParams.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(orderParams);
        orderParams.put("signature", signature);
        OkHttpUtil.doPostParams(NetConstant.FARM_STAY_WAIT_TO_COMMENT_URL, orderParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows state "2", the error view used by the other order tabs.
                loadingPage.loadDataAndRefreshPage("2");
            }

            @Override
            public void onResponse(String response, int id) {
                Type type = new TypeToken<CommonResult<OrderBean>>() {
                }.getType();
                CommonResult<OrderBean> mResult = new Gson().fromJson(response, type);
                // Only code 0 changes the list. Other codes show state "1" and keep the earlier
                // rows.
                if (mResult.getCode() == 0) {
                    // Stops the refresh spinner once a good reply arrives.
                    rv.refreshComplete();
                    loadingPage.loadDataAndRefreshPage("");
                    orderBeanList.clear();
                    orderBeanList.addAll(mResult.getData());
                    fragmentAdapter.notifyDataSetChanged();
                    // For example, code 0 with an empty data list clears the rows, and the page
                    // then moves from "" to state "1".
                    if (orderBeanList.size() == 0) {
                        loadingPage.loadDataAndRefreshPage("1");
                    }
                } else {

                    loadingPage.loadDataAndRefreshPage("1");
                }
            }
        });
    }
}
