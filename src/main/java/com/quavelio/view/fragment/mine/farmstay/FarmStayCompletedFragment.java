/*
 * Lists the user's completed farm-stay orders, parsed as CommentBean items, in a pull-to-refresh
 * list. getSuccessView builds the list, creates the adapter with the "farmStay" argument,
 * registers an item listener that does nothing, and hooks refresh to requestData. requestData
 * posts the signed user credentials to FARM_STAY_COMPLETE_ORDER_URL. On code 0 it replaces the
 * list contents and sets loadingPage to "1" for an empty list or "" otherwise; a network error
 * sets "2" and any other code sets "1".
 */
package com.quavelio.view.fragment.mine.farmstay;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.quavelio.R;
import com.quavelio.adapter.mine.CommonCompletedFragmentAdapter;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.mine.CommentBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.fragment.BaseFragment;
import com.quavelio.view.manager.OnItemClickLitener;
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
 * 农家乐订单-已完成
 */
public class FarmStayCompletedFragment extends BaseFragment {
    private XRecyclerView rv;
    /**
     * Holds CommentBean items, not orders. It is passed to the adapter at construction and then
     * refilled in place.
     */
    private List<CommentBean> orderBeanList = new ArrayList<>();
    private CommonCompletedFragmentAdapter fragmentAdapter;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getContext(), R.layout.mine_refund_tab_layout, null);
        rv = (XRecyclerView) view.findViewById(R.id.rv);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setLoadingMoreEnabled(false);
        fragmentAdapter = new CommonCompletedFragmentAdapter(orderBeanList, getContext(),"farmStay");
        // Called after the adapter exists, because it registers on fragmentAdapter. Both callbacks
        // it installs are empty, so taps and long presses have no effect.
        setListener();
        rv.setAdapter(fragmentAdapter);
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Shows the loading state, then requests again; the callbacks set the next state.
                loadingPage.loadDataAndRefreshPage("loading");
                requestData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        return view;
    }

    /**
     * 设置item的监听器
     */
    private void setListener() {

        fragmentAdapter.setOnItemClickLitener(new OnItemClickLitener() {

            @Override
            public void onItemLongClick(View view, int position) {
            }

            @Override
            public void onItemClick(View view, int position) {
            }
        });

    }

    @Override
    protected void requestData() {
        //对请求数据进行签名处理
        Map<String, String> orderParams = new HashMap<>();
        orderParams.put("userName", GlobalParams.USERNAME);
        orderParams.put("userToken", GlobalParams.USERTOKEN);
        // The app key is included in the map sortAssembly signs under "signature", then replaced
        // by the computed value, so the key itself is not posted.
        orderParams.put("signature", GlobalParams.APPKEY);
        String sign = EncodeUtil.sortAssembly(orderParams);
        orderParams.put("signature", sign);
        OkHttpUtil.doPostParams(NetConstant.FARM_STAY_COMPLETE_ORDER_URL, orderParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                loadingPage.loadDataAndRefreshPage("2");
            }

            @Override
            public void onResponse(String s, int i) {
                Type type = new TypeToken<CommonResult<CommentBean>>() {
                }.getType();
                CommonResult<CommentBean> result = new Gson().fromJson(s, type);
                // On success the refresh animation stops and the list is rebuilt from getData(),
                // which must be non-null for addAll. Exactly one state is then set: "1" for zero
                // items, "" for one or more.
                if (result.getCode() == 0) {
                    rv.refreshComplete();
                    orderBeanList.clear();
                    orderBeanList.addAll(result.getData());
                    fragmentAdapter.notifyDataSetChanged();
                    if (orderBeanList.size() == 0) {
                        loadingPage.loadDataAndRefreshPage("1");
                    }else {
                        loadingPage.loadDataAndRefreshPage("");
                    }
                } else {
                    // A nonzero code leaves the old items in the list and sets the same state as
                    // an empty result.
                    loadingPage.loadDataAndRefreshPage("1");
                }
            }
        });
    }

}
