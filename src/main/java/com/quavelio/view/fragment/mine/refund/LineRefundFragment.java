/*
 * Lists the user's leisure travel refund orders in a plain RecyclerView and opens the order detail
 * screen for a tapped row. getSuccessView binds LineRefundAdapter to orderBeanList and registers
 * the click handler that passes the whole OrderBean on. requestData posts signed credentials to
 * the line refund endpoint. On code 0 it appends the returned orders and notifies the adapter. A
 * failed code or an empty list sets loadingPage state 1, and a network error sets state 2.
 */
package com.quavelio.view.fragment.mine.refund;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavelio.R;
import com.quavelio.adapter.mine.refund.LineRefundAdapter;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.mine.OrderBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.fragment.BaseFragment;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.OnItemClickLitener;
import com.quavelio.view.mine.ThemeOrLeisureOrderDetailsUI;
import com.quavelio.view.widget.MyDecoration;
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
 * 休闲旅游退款页面
 */

public class LineRefundFragment extends BaseFragment  {
    private RecyclerView rv;
    /**
     * Shared with the adapter; requestData only ever appends to it.
     */
    private List<OrderBean> orderBeanList = new ArrayList<>();
    private LineRefundAdapter lineRefundAdapter;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getContext(), R.layout.mine_collection_tab_layout, null);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.addItemDecoration(new MyDecoration(getContext(), LinearLayoutManager.VERTICAL));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        lineRefundAdapter = new LineRefundAdapter(orderBeanList, getContext());
        rv.setAdapter(lineRefundAdapter);

        // The click listener is set after setAdapter, which is fine here because it is held by the
        // adapter instance, not by the RecyclerView.
        lineRefundAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemLongClick(View view, int postion) {

            }

            @Override
            public void onItemClick(View view, int pos) {
                // The position indexes orderBeanList directly, so it must line up with the
                // adapter's rows.
                OrderBean orderBean = orderBeanList.get(pos);
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderBean", orderBean);
                // Opens the same detail screen as the leisure travel order tabs, with the order
                // serialized under orderBean.
                MiddleManager.getInstance().changeUI(ThemeOrLeisureOrderDetailsUI.class, bundle);
            }
        });

        // Returns rv as the content view instead of the inflated root.
        return rv;
    }


    @Override
    protected void requestData() {
        Map<String, String> lineParams = new HashMap<>();
        lineParams.put("userName", GlobalParams.USERNAME);
        lineParams.put("userToken", GlobalParams.USERTOKEN);
        // The app key occupies signature only while sortAssembly runs; the computed signature then
        // takes its place.
        lineParams.put("signature", GlobalParams.APPKEY);

        String signature = EncodeUtil.sortAssembly(lineParams);

        lineParams.put("signature", signature);

        // Asynchronous; the list stays as it is until onResponse runs.
        OkHttpUtil.doPostParams(NetConstant.LINE_REFUND_LIST,lineParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingPage.loadDataAndRefreshPage("2");

            }

            @Override
            public void onResponse(String response, int id) {
                // A TypeToken keeps the OrderBean type argument of CommonResult for Gson.
                Type type = new TypeToken<CommonResult<OrderBean>>() {}.getType();
                CommonResult<OrderBean> result = new Gson().fromJson(response, type);
                // Only code 0 is treated as success; anything else shows state 1 and leaves the
                // rows unchanged.
                if (result.getCode() == 0) {
                    loadingPage.loadDataAndRefreshPage("");
                    // Returned orders are added after any existing rows rather than replacing
                    // them.
                    orderBeanList.addAll(result.getData());
                    lineRefundAdapter.notifyDataSetChanged();
                    // If the list is still empty after the append, state 1 is shown.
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
