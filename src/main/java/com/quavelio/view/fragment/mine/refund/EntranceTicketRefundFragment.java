/*
 * Shows the user's scenic-spot ticket refund orders in a plain RecyclerView and, on tap, opens the
 * scenic spot's detail screen by its ID. getSuccessView sets up the list, an item decoration and
 * the adapter over orderBeanList, and registers the click handler. requestData posts a signed
 * request to the refund list endpoint. On code 0 it appends the returned orders and notifies the
 * adapter. Nothing in this fragment sets up pull-to-refresh, so rows change only when requestData
 * runs.
 */
package com.quavelio.view.fragment.mine.refund;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavelio.R;
import com.quavelio.adapter.mine.refund.EntranceTicketRefundAdapter;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.mine.OrderBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.fragment.BaseFragment;
import com.quavelio.view.home.EntranceDetailsUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.OnItemClickLitener;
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
 * 景点门票退款
 */

public class EntranceTicketRefundFragment extends BaseFragment {
    private RecyclerView rv;
    /**
     * Shared with the adapter. requestData appends to it without clearing, so it holds every order
     * added since the fragment was created.
     */
    private List<OrderBean> orderBeanList = new ArrayList<>();
    private EntranceTicketRefundAdapter entranceTicketRefundAdapter;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getContext(), R.layout.mine_collection_tab_layout, null);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.addItemDecoration(new MyDecoration(getContext(), LinearLayoutManager.VERTICAL));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        entranceTicketRefundAdapter = new EntranceTicketRefundAdapter(orderBeanList, getContext());
        rv.setAdapter(entranceTicketRefundAdapter);

        entranceTicketRefundAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemLongClick(View view, int postion) {

            }

            @Override
            public void onItemClick(View view, int pos) {
                OrderBean orderBean = orderBeanList.get(pos);
                Bundle bundle = new Bundle();
                // Only the scenic ID is passed, under the key scenicID, so the target screen
                // receives the spot rather than the refund order.
                bundle.putSerializable("scenicID", orderBean.getScenicID());
                MiddleManager.getInstance().changeUI(EntranceDetailsUI.class, bundle);
            }
        });

        // Returns rv itself as the content view, not the inflated layout root.
        return rv;
    }


    @Override
    protected void requestData() {
        Map<String, String> lineParams = new HashMap<>();
        lineParams.put("userName", GlobalParams.USERNAME);
        lineParams.put("userToken", GlobalParams.USERTOKEN);
        // The app key is put under signature only to be part of the sortAssembly input; the result
        // then replaces it.
        lineParams.put("signature", GlobalParams.APPKEY);

        String signature = EncodeUtil.sortAssembly(lineParams);

        lineParams.put("signature", signature);

        // The post is asynchronous; the list fills in when onResponse runs.
        OkHttpUtil.doPostParams(NetConstant.ENTRANCE_TICKET_REFUND_LIST,lineParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failure shows state 2.
                loadingPage.loadDataAndRefreshPage("2");

            }

            @Override
            public void onResponse(String response, int id) {
                Type type = new TypeToken<CommonResult<OrderBean>>() {}.getType();
                CommonResult<OrderBean> result = new Gson().fromJson(response, type);
                // Any code other than 0 shows state 1 and leaves the list unchanged.
                if (result.getCode() == 0) {
                    loadingPage.loadDataAndRefreshPage("");
                    // The new orders are appended to any rows already present. For example, two
                    // rows present and three returned gives five.
                    orderBeanList.addAll(result.getData());
                    entranceTicketRefundAdapter.notifyDataSetChanged();
                    // A success that leaves the list empty also shows state 1.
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
