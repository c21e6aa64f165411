/*
 * Shows the user's farm stay refund records in a pull-to-refresh XRecyclerView. getSuccessView
 * binds the adapter to orderBeanList and routes a pull to requestDataOnRefresh, while requestData
 * serves the base class's load. Both methods build the same signed parameters and post to the farm
 * stay refund endpoint. Each logs the raw response and, on code 0, replaces the list contents.
 * Errors lead to loadingPage state 2, and failed or empty results lead to state 1. This fragment
 * registers no item click listener.
 */
package com.quavelio.view.fragment.mine.refund;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.quavelio.R;
import com.quavelio.adapter.mine.refund.FarmStayRefundAdapter;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.mine.AgriRefundBean;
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
 * 农家住宿退款
 */

public class FarmStayRefundFragment extends BaseFragment {
    private XRecyclerView rv;
    /**
     * Holds AgriRefundBean rows despite its name; shared with the adapter and refilled in place on
     * each successful response.
     */
    private List<AgriRefundBean> orderBeanList = new ArrayList<>();
    private FarmStayRefundAdapter farmStayRefundAdapter;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getContext(), R.layout.mine_refund_tab_layout, null);
        rv = (XRecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Load-more is disabled and onLoadMore is empty, so a refresh is the only way to reload.
        rv.setLoadingMoreEnabled(false);
        farmStayRefundAdapter = new FarmStayRefundAdapter(orderBeanList, getContext());
        rv.setAdapter(farmStayRefundAdapter);

        rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Shows the loading state before the refresh request is sent; the response
                // callback replaces it.
                loadingPage.loadDataAndRefreshPage("loading");
                // Refresh goes through requestDataOnRefresh, which sends the same request and
                // handles the response the same way as requestData.
                requestDataOnRefresh();
            }

            @Override
            public void onLoadMore() {

            }
        });
        return view;
    }


    @Override
    protected void requestData() {
        Map<String, String> farmStayRefundParams = new HashMap<>();
        farmStayRefundParams.put("userName", GlobalParams.USERNAME);
        farmStayRefundParams.put("userToken", GlobalParams.USERTOKEN);
        // Signing order: the app key sits under signature while sortAssembly runs, then the
        // computed value overwrites it.
        farmStayRefundParams.put("signature", GlobalParams.APPKEY);

        String signature = EncodeUtil.sortAssembly(farmStayRefundParams);

        farmStayRefundParams.put("signature", signature);

        // Asynchronous post; the callbacks run after requestData has returned.
        OkHttpUtil.doPostParams(NetConstant.FARM_STAY_REFUND_LIST,farmStayRefundParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failure shows state 2.
                loadingPage.loadDataAndRefreshPage("2");

            }

            @Override
            public void onResponse(String response, int id) {
                // Logs the whole raw response at info level on every reply, before parsing.
                Log.i("farm===========", "onResponse:=============> "+response);
                // The TypeToken keeps the AgriRefundBean type argument so Gson can build
                // CommonResult with the right element type.
                Type type = new TypeToken<CommonResult<AgriRefundBean>>() {}.getType();
                CommonResult<AgriRefundBean> result = new Gson().fromJson(response, type);
                // Only code 0 updates the list; any other code goes to state 1 and keeps the
                // previous rows.
                if (result.getCode() == 0) {

                    // Ends the pull-to-refresh indicator when a successful reply arrives.
                    rv.refreshComplete();
                    loadingPage.loadDataAndRefreshPage("");

                    // Clear then addAll replaces the rows, so a refresh that returns four records
                    // shows exactly four, whatever was there before.
                    orderBeanList.clear();
                    orderBeanList.addAll(result.getData());
                    farmStayRefundAdapter.notifyDataSetChanged();
                    // An empty success shows state 1, overriding the empty-string state set above.
                    if (orderBeanList.size() == 0) {
                        loadingPage.loadDataAndRefreshPage("1");
                    }
                } else {
                    loadingPage.loadDataAndRefreshPage("1");
                }
            }
        });
    }

    /**
     * Duplicates requestData line for line as the refresh entry point. Any change to the
     * parameters, endpoint or response handling has to be made in both methods to keep initial
     * load and refresh consistent.
     */
    protected void requestDataOnRefresh() {
        Map<String, String> farmStayRefundParams = new HashMap<>();
        farmStayRefundParams.put("userName", GlobalParams.USERNAME);
        farmStayRefundParams.put("userToken", GlobalParams.USERTOKEN);
        farmStayRefundParams.put("signature", GlobalParams.APPKEY);

        String signature = EncodeUtil.sortAssembly(farmStayRefundParams);

        // Replaces the app key placeholder with the value sortAssembly computed from the whole
        // map.
        farmStayRefundParams.put("signature", signature);

        OkHttpUtil.doPostParams(NetConstant.FARM_STAY_REFUND_LIST,farmStayRefundParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingPage.loadDataAndRefreshPage("2");

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("farm===========", "onResponse:=============> "+response);
                Type type = new TypeToken<CommonResult<AgriRefundBean>>() {}.getType();
                CommonResult<AgriRefundBean> result = new Gson().fromJson(response, type);
                // Same success rule as requestData: code 0 refills the list, and anything else
                // shows state 1.
                if (result.getCode() == 0) {

                    rv.refreshComplete();
                    loadingPage.loadDataAndRefreshPage("");

                    // Rows are replaced, not appended, on every successful refresh.
                    orderBeanList.clear();
                    orderBeanList.addAll(result.getData());
                    farmStayRefundAdapter.notifyDataSetChanged();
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
