/*
 * Shows the farm-stay orders still awaiting payment in a pull-to-refresh list, and opens an
 * order's detail screen when a row is tapped. getSuccessView builds the list around orderBeanList,
 * setListener wires up refresh and item clicks, and requestData posts a signed request. A
 * successful reply replaces the contents of that same list in place. Pull-to-refresh and
 * requestData share the one list, so each good reply swaps out what was shown rather than adding
 * to it.
 */
package com.quavelio.view.fragment.mine.farmstay;

import android.os.Bundle;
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
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.OnItemClickLitener;
import com.quavelio.view.mine.FarmStayOrderDetailsUI;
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
 * 农家乐->待付款页面
 * FilName:FarmStayNotPayFragment
 */
public class FarmStayNotPayFragment extends BaseFragment {
    /**
     * Orders currently shown. The same instance is handed to the adapter and is cleared and
     * refilled in place on each successful reply.
     */
    private List<OrderBean> orderBeanList = new ArrayList<>();
    private XRecyclerView rv;
    private FarmStayOrderFragmentAdapter fragmentAdapter;

    @Override
    protected View getSuccessView() {
        View root = View.inflate(getContext(), R.layout.mine_refund_tab_layout, null);
        rv = (XRecyclerView) root.findViewById(R.id.rv);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Load-more is off because only pull-to-refresh is handled; onLoadMore does nothing.
        rv.setLoadingMoreEnabled(false);
        fragmentAdapter = new FarmStayOrderFragmentAdapter(orderBeanList, getContext());
        // Must run after the adapter is created, since setListener registers the item click
        // listener on fragmentAdapter.
        setListener();

        rv.setAdapter(fragmentAdapter);


        return root;
    }

    private void setListener() {
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //UI正在加载动画
                loadingPage.loadDataAndRefreshPage("loading");
                // Reruns the whole query, and a successful reply replaces every row rather than
                // fetching a further page.
                requestData();

            }

            @Override
            public void onLoadMore() {

            }
        });
        fragmentAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemClick(View view, int position) {
                // The position indexes orderBeanList directly, the list passed to the adapter's
                // constructor, so it must match the order the rows are drawn in.
                OrderBean orderBean = orderBeanList.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderBean", orderBean);
                // The tapped OrderBean goes to the detail screen in the bundle under the key
                // "orderBean".
                MiddleManager.getInstance().changeUI(FarmStayOrderDetailsUI.class, bundle);
            }
        });
    }

    @Override
    protected void requestData() {
        Map<String, String> orderParams = new HashMap<>();
        orderParams.put("userName", GlobalParams.USERNAME);
        orderParams.put("userToken", GlobalParams.USERTOKEN);
        // "signature" first holds the app key so that sortAssembly derives the signature from a
        // map that includes it. The next put replaces that entry, so the request carries the
        // computed value in the key's place.
        orderParams.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(orderParams);
        orderParams.put("signature", signature);
        OkHttpUtil.doPostParams(NetConstant.FARM_STAY_NOT_PAY_URL, orderParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request switches the loading page to state "2", which the other order
                // tabs mark as the network-error view.
                loadingPage.loadDataAndRefreshPage("2");
            }

            @Override
            public void onResponse(String response, int id) {
                Type type = new TypeToken<CommonResult<OrderBean>>() {
                }.getType();
                CommonResult<OrderBean> mResult = new Gson().fromJson(response, type);
                // Only code 0 touches the list. Any other code shows state "1" and leaves the
                // previous rows in place.
                if (mResult.getCode() == 0) {
                    // Ends the pull-to-refresh spinner; this happens only on the success branch.
                    rv.refreshComplete();
                    loadingPage.loadDataAndRefreshPage("");
                    orderBeanList.clear();
                    orderBeanList.addAll(mResult.getData());
                    fragmentAdapter.notifyDataSetChanged();
                    fragmentAdapter.notifyDataSetChanged();
                    // An empty reply still clears the rows, then swaps to state "1", the same
                    // state used for a non-zero code. For example, code 0 with no orders leaves 0
                    // rows and shows "1".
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
