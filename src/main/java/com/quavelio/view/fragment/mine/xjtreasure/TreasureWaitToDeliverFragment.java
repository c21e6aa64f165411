/*
 * Lists one category of treasure orders, fetched from NetConstant.XJ_TREASURE_WAIT_TO_DELIVER_URL,
 * with pull-to-refresh and a tap that opens TreasureOrderDetailsUI. getSuccessView creates the
 * list and adapter and then calls setListener, which attaches both the refresh handler and the row
 * click handler. requestData posts signed credentials, refills orderBeanList from a code-0 reply
 * and reports "", "1" or "2" to loadingPage; clicks read from that same list.
 */
package com.quavelio.view.fragment.mine.xjtreasure;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.quavelio.R;
import com.quavelio.adapter.mine.OrdersCommonFragmentAdapter;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.mine.OrderBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.fragment.BaseFragment;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.OnItemClickLitener;
import com.quavelio.view.mine.TreasureOrderDetailsUI;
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
 * 宝贝订单
 * 状态：待发货
 * 在此类完成了对宝贝订单Wait To Deliver的处理
 *
 */
public class TreasureWaitToDeliverFragment extends BaseFragment {

    /**
     * Written by the response handler and read by the click handler by position, so both rely on
     * it matching the rows the adapter shows.
     */
    private List<OrderBean> orderBeanList = new ArrayList<>();

    private XRecyclerView rv;
    private OrdersCommonFragmentAdapter fragmentAdapter;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getContext(), R.layout.mine_refund_tab_layout, null);
        rv = (XRecyclerView) view.findViewById(R.id.rv);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Load-more is turned off, so only the refresh callback registered in setListener triggers
        // a request.
        rv.setLoadingMoreEnabled(false);
        fragmentAdapter = new OrdersCommonFragmentAdapter(orderBeanList, getContext());
        rv.setAdapter(fragmentAdapter);
        // Called only after rv and fragmentAdapter are assigned above, since setListener attaches
        // listeners to both. Moving it earlier would dereference null fields.
        setListener();
        return view;
    }

    private void setListener() {
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reports "loading" first. The callback's later "", "1" or "2" replaces that state
                // when the request finishes.
                loadingPage.loadDataAndRefreshPage("loading");
                requestData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        fragmentAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Uses the adapter's row position directly as an index into orderBeanList.
                OrderBean orderBean = orderBeanList.get(position);
                Bundle bundle = new Bundle();
                // The order travels to the detail screen as a Serializable under the key
                // "orderBean", via the bundle passed to MiddleManager.
                bundle.putSerializable("orderBean", orderBean);
                MiddleManager.getInstance().changeUI(TreasureOrderDetailsUI.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected void requestData() {
        Map<String, String> orderParams = new HashMap<>();
        orderParams.put("userName", GlobalParams.USERNAME);
        orderParams.put("userToken", GlobalParams.USERTOKEN);
        // Putting the app key under "signature" before sortAssembly makes it part of the signed
        // input. The next line replaces the entry with the result, so the posted value is the
        // computed signature.
        orderParams.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(orderParams);
        orderParams.put("signature", signature);

        OkHttpUtil.doPostParams(NetConstant.XJ_TREASURE_WAIT_TO_DELIVER_URL, orderParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                loadingPage.loadDataAndRefreshPage("2");
            }

            @Override
            public void onResponse(String s, int i) {
                // TypeToken keeps the full generic type so Gson can produce OrderBean elements
                // instead of untyped maps.
                Type type = new TypeToken<CommonResult<OrderBean>>() {
                }.getType();
                CommonResult<OrderBean> orderBeanResult = new Gson().fromJson(s, type);
                // Example: code 0 with two orders shows two rows and passes "", code 0 with none
                // passes "1", and a non-zero code passes "1" without touching the list.
                if (orderBeanResult.getCode() == 0) {
                    rv.refreshComplete();
                    orderBeanList.clear();
                    orderBeanList.addAll(orderBeanResult.getData());
                    fragmentAdapter.notifyDataSetChanged();
                    if (orderBeanList.size() == 0) {
                        loadingPage.loadDataAndRefreshPage("1");
                    } else {
                        loadingPage.loadDataAndRefreshPage("");
                    }
                } else {
                    loadingPage.loadDataAndRefreshPage("1");
                }
            }
        });
    }
}
