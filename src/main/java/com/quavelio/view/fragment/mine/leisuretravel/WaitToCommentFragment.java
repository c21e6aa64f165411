/*
 * Lists the user's leisure travel orders returned by the wait-to-comment endpoint, with
 * pull-to-refresh and tap-to-open details. getSuccessView creates an XRecyclerView bound to
 * orderBeanList. setListener then hooks refresh to requestData and taps to the order detail UI.
 * requestData sends a signed POST and, on code 0, swaps the list contents and notifies the
 * adapter. Failures and empty results are shown through loadingPage states.
 */
package com.quavelio.view.fragment.mine.leisuretravel;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.OnItemClickLitener;
import com.quavelio.view.mine.ThemeOrLeisureOrderDetailsUI;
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
 * 待评价
 */

public class WaitToCommentFragment extends BaseFragment {
    private XRecyclerView rv;
    /**
     * Owned by this fragment and handed to the adapter at construction; any update must change
     * this same list object and then call notifyDataSetChanged.
     */
    private List<OrderBean> orderBeanList = new ArrayList<>();
    private LeisureTravelOrderFragmentAdapter fragmentAdapter;


    @Override
    protected View getSuccessView() {
        View view = View.inflate(getContext(), R.layout.mine_refund_tab_layout, null);
        rv = (XRecyclerView) view.findViewById(R.id.rv);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Paging is disabled and onLoadMore does nothing, so each request returns every order for
        // this tab at once.
        rv.setLoadingMoreEnabled(false);
        fragmentAdapter = new LeisureTravelOrderFragmentAdapter(orderBeanList, getContext());

        // Sits between adapter creation and setAdapter, because it needs both rv and
        // fragmentAdapter to be non-null.
        setListener();

        rv.setAdapter(fragmentAdapter);
        return view;
    }

    /**
     * 设置监听
     */
    private void setListener() {
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts the whole load: the loading state first, then a new request
                // whose result replaces all rows.
                loadingPage.loadDataAndRefreshPage("loading");
                requestData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        fragmentAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemLongClick(View view, int postion) {

            }

            @Override
            public void onItemClick(View view, int pos) {
                // The position from the adapter is used as an index into orderBeanList, so both
                // must hold the same rows in the same order.
                OrderBean orderBean = orderBeanList.get(pos);
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderBean", orderBean);
                // Navigation goes through the MiddleManager singleton, with the full order
                // serialized under the key orderBean.
                MiddleManager.getInstance().changeUI(ThemeOrLeisureOrderDetailsUI.class, bundle);
            }
        });
    }


    @Override
    protected void requestData() {
        Map<String, String> orderParams = new HashMap<>();
        orderParams.put("userName", GlobalParams.USERNAME);
        orderParams.put("userToken", GlobalParams.USERTOKEN);
        // The order matters: the map is signed while signature still holds the app key, and the
        // result then overwrites that entry. The posted signature is therefore computed from
        // userName, userToken and the key.
        orderParams.put("signature", GlobalParams.APPKEY);

        String signature = EncodeUtil.sortAssembly(orderParams);

        orderParams.put("signature", signature);

        OkHttpUtil.doPostParams(NetConstant.LEISURE_TRAVEL_WAIT_TO_COMMENT_URL,orderParams,
                new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error sets state 2; other failures use 1.
                loadingPage.loadDataAndRefreshPage("2");

            }

            @Override
            public void onResponse(String response, int id) {
                Type type = new TypeToken<CommonResult<OrderBean>>() {}.getType();
                // A TypeToken is used so that Gson keeps the OrderBean element type of
                // CommonResult, which a plain class literal would lose.
                CommonResult<OrderBean> result = new Gson().fromJson(response, type);
                if (result.getCode() == 0) {
                    // Stops the refresh indicator started by the pull gesture once a successful
                    // reply arrives.
                    rv.refreshComplete();
                    // Clearing before addAll makes each success replace the rows rather than add
                    // to them.
                    orderBeanList.clear();
                    loadingPage.loadDataAndRefreshPage("");
                    orderBeanList.addAll(result.getData());
                    fragmentAdapter.notifyDataSetChanged();
                    // A success with no orders ends in state 1, the same state as a non-zero code.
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
