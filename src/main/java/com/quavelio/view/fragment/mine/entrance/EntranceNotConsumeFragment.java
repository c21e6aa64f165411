/*
 * Shows the user's unused entrance-ticket orders in a pull-to-refresh list and opens an order's
 * details when it is tapped. The base fragment calls getSuccessView to build the list and
 * requestData to fill it, and a pull refresh calls requestData again. The request is signed from
 * the user name, token and app key, and each reply refills orderBeanList, which the adapter reads,
 * before the loading page is set to the state for that outcome.
 */
package com.quavelio.view.fragment.mine.entrance;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.quavelio.R;
import com.quavelio.adapter.mine.EntranceOrderFragmentAdapter;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.mine.OrderBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.fragment.BaseFragment;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.OnItemClickLitener;
import com.quavelio.view.mine.EntranceOrderDetailsUI;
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

public class EntranceNotConsumeFragment extends BaseFragment {
    private XRecyclerView rv;
    /**
     * The adapter holds this same list, so it is cleared and refilled and never reassigned.
     */
    private List<OrderBean> orderBeanList = new ArrayList<>();
    private EntranceOrderFragmentAdapter fragmentAdapter;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getContext(), R.layout.mine_refund_tab_layout, null);
        rv = (XRecyclerView) view.findViewById(R.id.rv);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Load-more is off and onLoadMore is empty; pull refresh is the only reload path.
        rv.setLoadingMoreEnabled(false);
        fragmentAdapter = new EntranceOrderFragmentAdapter(orderBeanList, getContext());
        // setListener needs fragmentAdapter to exist, so it runs after the adapter is created.
        setListener();
        rv.setAdapter(fragmentAdapter);
        return view;
    }

    private void setListener() {
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Sets the loading state before the request; the callbacks set the result state.
                loadingPage.loadDataAndRefreshPage("loading");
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
                // The position indexes orderBeanList directly.
                OrderBean orderBean = orderBeanList.get(position);
                Bundle bundle = new Bundle();
                // The whole order object goes to the details screen as a Serializable extra, so
                // the details screen needs no further lookup by ID.
                bundle.putSerializable("orderBean",orderBean);
                MiddleManager.getInstance().changeUI(EntranceOrderDetailsUI.class,bundle);
            }
        });
    }

    @Override
    protected void requestData() {
        Map<String, String> orderParams = new HashMap<>();
        orderParams.put("userName", GlobalParams.USERNAME);
        orderParams.put("userToken", GlobalParams.USERTOKEN);
        // The app key is added under "signature" so that sortAssembly takes it into the value it
        // builds.
        orderParams.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(orderParams);
        // Putting the result under the same key replaces the app key, so only the computed
        // signature is posted; this ordering must be kept.
        orderParams.put("signature", signature);

                OkHttpUtil.doPostParams(NetConstant.ENTRANCE_TICKET_NOT_CONSUME_URL, orderParams, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A request failure sets state "2"; a non-zero code or no orders set "1".
                        loadingPage.loadDataAndRefreshPage("2");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Type type = new TypeToken<CommonResult<OrderBean>>() {
                        }.getType();
                        CommonResult<OrderBean> commonResult = new Gson().fromJson(response, type);
                        // Code 0 ends the refresh, sets the empty-string state and replaces the
                        // order list.
                        if (commonResult.getCode() == 0) {
                            rv.refreshComplete();
                            loadingPage.loadDataAndRefreshPage("");

                            orderBeanList.clear();
                            orderBeanList.addAll(commonResult.getData());
                            fragmentAdapter.notifyDataSetChanged();
                            // Zero unused orders on success turns the state just set into "1".
                            if(orderBeanList.size() == 0){
                                loadingPage.loadDataAndRefreshPage("1");
                            }

                        }else{
                            loadingPage.loadDataAndRefreshPage("1");
                        }
                    }
                });
    }
}
