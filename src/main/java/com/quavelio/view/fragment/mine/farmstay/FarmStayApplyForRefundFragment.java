/*
 * Shows the farm-stay orders awaiting refund in a plain RecyclerView with a divider decoration,
 * and has no refresh or click handling. requestData posts the signed user credentials to
 * FARM_STAY_REFUND_LIST and parses the JSON with Gson. It appends the orders to orderBeanList, the
 * list given to the adapter. loadingPage then gets "2" on a network error, "1" on a nonzero code
 * or when the list is empty, and "" otherwise.
 */
package com.quavelio.view.fragment.mine.farmstay;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
 * 农家乐订单-待退款
 */
public class FarmStayApplyForRefundFragment extends BaseFragment {
    private RecyclerView rv;
    /**
     * Handed to the adapter's constructor; requestData adds to it and then calls
     * notifyDataSetChanged.
     */
    private List<OrderBean> orderBeanList = new ArrayList<>();
    private OrdersCommonFragmentAdapter fragmentAdapter;

    @Override
    protected View getSuccessView() {
        View inflate = View.inflate(getContext(), R.layout.mine_collection_tab_layout, null);
        rv = (RecyclerView) inflate.findViewById(R.id.rv);
        rv.setItemAnimator(new DefaultItemAnimator());
        // The decoration is given the same vertical orientation as the LinearLayoutManager set
        // next.
        rv.addItemDecoration(new MyDecoration(getContext(), LinearLayoutManager.VERTICAL));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        fragmentAdapter = new OrdersCommonFragmentAdapter(orderBeanList, getContext());
        rv.setAdapter(fragmentAdapter);
        return rv;
    }

    @Override
    protected void requestData() {
        //对请求数据进行签名处理
        Map<String, String> orderParams = new HashMap<>();
        orderParams.put("userName", GlobalParams.USERNAME);
        orderParams.put("userToken", GlobalParams.USERTOKEN);
        // The app key goes into the map under "signature" so that sortAssembly includes it. The
        // following put replaces it with the computed signature before the post.
        orderParams.put("signature", GlobalParams.APPKEY);
        String sign = EncodeUtil.sortAssembly(orderParams);
        orderParams.put("signature", sign);
        OkHttpUtil.doPostParams(NetConstant.FARM_STAY_REFUND_LIST, orderParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                loadingPage.loadDataAndRefreshPage("2");
            }

            @Override
            public void onResponse(String s, int i) {
                Type type = new TypeToken<CommonResult<OrderBean>>() {
                }.getType();
                CommonResult<OrderBean> result = new Gson().fromJson(s, type);
                if (result.getCode() == 0) {
                    // Orders from getData() are appended to whatever the list already holds, and
                    // the size check counts the whole list, so "1" is applied only when both are
                    // empty. getData() must not be null, since addAll rejects null.
                    loadingPage.loadDataAndRefreshPage("");
                    orderBeanList.addAll(result.getData());
                    fragmentAdapter.notifyDataSetChanged();
                    if (orderBeanList.size() == 0) {
                        loadingPage.loadDataAndRefreshPage("1");
                    }
                } else {
                    // Any code other than 0 gets the same state as an empty list.
                    loadingPage.loadDataAndRefreshPage("1");
                }
            }
        });
    }
}
