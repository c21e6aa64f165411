/*
 * Shows the user's leisure travel orders from the not-pay endpoint in a pull-to-refresh list, and
 * opens an order's detail screen on tap. getSuccessView builds the list and its adapter over the
 * shared orderBeanList, then setListener wires up refresh and item clicks. requestData posts the
 * user name, token and a signature, parses the reply with Gson and replaces the list contents. It
 * also sets a loadingPage state that depends on the outcome. A pull-to-refresh calls requestData
 * again, so each fresh response rebuilds the list.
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
 * 等待付款
 */

public class NotPayFragment extends BaseFragment {
    private XRecyclerView rv;
    /**
     * Shared by reference with the adapter; it is changed in place with clear and addAll and never
     * reassigned, so the adapter always reads the current rows.
     */
    private List<OrderBean> orderBeanList = new ArrayList<>();
    private LeisureTravelOrderFragmentAdapter fragmentAdapter;


    @Override
    protected View getSuccessView() {
        View view = View.inflate(getContext(), R.layout.mine_refund_tab_layout, null);
        rv = (XRecyclerView) view.findViewById(R.id.rv);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Load-more is off and onLoadMore is empty, so there is no paging: each request fetches
        // the whole list in one response.
        rv.setLoadingMoreEnabled(false);
        fragmentAdapter = new LeisureTravelOrderFragmentAdapter(orderBeanList, getContext());

        // Must run after fragmentAdapter is created, because setListener registers the click
        // listener on it; calling it earlier would dereference a null adapter.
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
                // Puts the page into its loading state before the request goes out; the response
                // callback later moves it to a result state.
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
                // The tapped position indexes orderBeanList directly, so it relies on the
                // adapter's positions matching this list.
                OrderBean orderBean = orderBeanList.get(pos);
                Bundle bundle = new Bundle();
                // The whole OrderBean is passed as a Serializable under the key orderBean for the
                // detail screen to read.
                bundle.putSerializable("orderBean", orderBean);
                MiddleManager.getInstance().changeUI(ThemeOrLeisureOrderDetailsUI.class, bundle);
            }
        });
    }


    @Override
    protected void requestData() {
        Map<String, String> orderParams = new HashMap<>();
        orderParams.put("userName", GlobalParams.USERNAME);
        orderParams.put("userToken", GlobalParams.USERTOKEN);
        // The app key goes in under signature so that it is part of the input to sortAssembly. The
        // computed value then overwrites this entry, so the key itself is not posted under that
        // name.
        orderParams.put("signature", GlobalParams.APPKEY);

        String signature = EncodeUtil.sortAssembly(orderParams);

        orderParams.put("signature", signature);

        // The post is asynchronous: the callbacks below run later, and requestData returns before
        // any data arrives.
        OkHttpUtil.doPostParams(NetConstant.LEISURE_TRAVEL_NOT_PAY_URL,orderParams,
                new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure sets state 2, which differs from the 1 used for a non-zero
                // code or an empty result.
                loadingPage.loadDataAndRefreshPage("2");

            }

            @Override
            public void onResponse(String response, int id) {
                Type type = new TypeToken<CommonResult<OrderBean>>() {}.getType();
                CommonResult<OrderBean> result = new Gson().fromJson(response, type);
                // Only code 0 counts as success; any other code skips the list update and leaves
                // the previous rows on screen.
                if (result.getCode() == 0) {
                    rv.refreshComplete();
                    loadingPage.loadDataAndRefreshPage("");
                    // Clearing before adding replaces the rows, so repeated refreshes do not
                    // duplicate orders. For example, three rows shown and a refresh returning two
                    // leaves two rows.
                    orderBeanList.clear();
                    orderBeanList.addAll(result.getData());
                    fragmentAdapter.notifyDataSetChanged();
                    // An empty success still ends in state 1, which overrides the empty-string
                    // state set just above.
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
