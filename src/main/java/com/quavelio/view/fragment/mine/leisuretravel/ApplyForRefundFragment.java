/*
 * Loads the leisure-travel orders that have a refund request and shows them in a plain
 * RecyclerView with a vertical row decoration. getSuccessView builds the list around
 * orderBeanList, and requestData posts a signed request and appends the returned orders to that
 * list. This page sets up no pull-to-refresh and no item click handling.
 */
package com.quavelio.view.fragment.mine.leisuretravel;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavelio.R;
import com.quavelio.adapter.mine.LeisureTravelOrderFragmentAdapter;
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
 * 休闲游->申请退款页面
 * FilName:ApplyForRefundFragment
 */
public class ApplyForRefundFragment extends BaseFragment {
    private RecyclerView rv;
    /**
     * Handed to the adapter. A successful reply adds the returned orders with addAll to whatever
     * the list already holds.
     */
    private List<OrderBean> orderBeanList = new ArrayList<>();
    private LeisureTravelOrderFragmentAdapter fragmentAdapter;

    @Override
    protected View getSuccessView() {
        View root = View.inflate(getContext(), R.layout.mine_collection_tab_layout, null);
        rv = (RecyclerView) root.findViewById(R.id.rv);
        rv.setItemAnimator(new DefaultItemAnimator());
        // MyDecoration with VERTICAL orientation is added before the layout manager and draws
        // between stacked rows.
        rv.addItemDecoration(new MyDecoration(getContext(), OrientationHelper.VERTICAL));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        fragmentAdapter = new LeisureTravelOrderFragmentAdapter(orderBeanList, getContext());
        rv.setAdapter(fragmentAdapter);


        return rv;
    }

    @Override
    protected void requestData() {


        Map<String, String> orderParams = new HashMap<>();
        orderParams.put("userName", GlobalParams.USERNAME);
        orderParams.put("userToken", GlobalParams.USERTOKEN);
        // Putting the app key under "signature" makes it part of the map that sortAssembly works
        // from. The next line replaces it with the computed signature.
        orderParams.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(orderParams);
        orderParams.put("signature", signature);
        OkHttpUtil.doPostParams(NetConstant.LINE_REFUND_LIST, orderParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //UI界面加载网络出错
                loadingPage.loadDataAndRefreshPage("2");
            }

            @Override
            public void onResponse(String response, int id) {
                Type type = new TypeToken<CommonResult<OrderBean>>() {
                }.getType();
                CommonResult<OrderBean> mResult = new Gson().fromJson(response, type);
                // Only code 0 adds rows; other codes show state "1".
                if (mResult.getCode() == 0) {
                    // Clears the loading state before the rows are added; the size check below may
                    // override it.
                    loadingPage.loadDataAndRefreshPage("");
                    orderBeanList.addAll(mResult.getData());
                    fragmentAdapter.notifyDataSetChanged();
                    // For example, receiving 0 orders into an empty list leaves the size at 0, so
                    // state "1" replaces the "" state set just above.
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
