/*
 * Lists the user's unpaid theme-trip orders in a pull-to-refresh XRecyclerView and opens an
 * order's details when a row is tapped. getSuccessView builds the list and a
 * LeisureTravelOrderFragmentAdapter over orderBeanList, then setListener adds the refresh and
 * click callbacks. requestData posts the signed user parameters to the leisure-travel not-paid
 * endpoint and, on code 0, replaces orderBeanList with the parsed OrderBean rows. A tap takes the
 * OrderBean at that position and hands it through MiddleManager to ThemeOrLeisureOrderDetailsUI.
 * loadingPage shows "2" on a request error and "1" on a nonzero code or an empty list.
 */
package com.quavelio.view.fragment.mine.themetrip;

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

public class ThemeTripNotPayFragment extends BaseFragment {
    /**
     * requestData refills this list and onItemClick reads from it. Both rely on it being the same
     * instance that the adapter was built with.
     */
    private List<OrderBean> orderBeanList = new ArrayList<>();
    private XRecyclerView rv;
    private LeisureTravelOrderFragmentAdapter fragmentAdapter;
    @Override
    protected View getSuccessView() {
        View view=View.inflate(getContext(), R.layout.mine_refund_tab_layout,null);
        rv= (XRecyclerView) view.findViewById(R.id.rv);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Load-more is disabled, and onLoadMore is empty, so one request returns the whole unpaid
        // list.
        rv.setLoadingMoreEnabled(false);
        fragmentAdapter=new LeisureTravelOrderFragmentAdapter(orderBeanList,getContext());
        // This has to follow the adapter construction on the line above, because setListener
        // registers the click listener on fragmentAdapter and would otherwise dereference null.
        setListener();
        rv.setAdapter(fragmentAdapter);
        return view;
    }

    private void setListener() {
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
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
                // position indexes orderBeanList directly, so it has to refer to the same list
                // contents that requestData last filled. The order travels as a Serializable extra
                // under "orderBean", which the putSerializable signature requires OrderBean to
                // satisfy. MiddleManager then switches to ThemeOrLeisureOrderDetailsUI with that
                // bundle.
                OrderBean orderBean=orderBeanList.get(position);
                Bundle bundle=new Bundle();
                bundle.putSerializable("orderBean",orderBean);
                MiddleManager.getInstance().changeUI(ThemeOrLeisureOrderDetailsUI.class,bundle);
            }
        });
    }

    @Override
    protected void requestData() {
        Map<String,String> orderParams=new HashMap<>();
        orderParams.put("userName", GlobalParams.USERNAME);
        orderParams.put("userToken",GlobalParams.USERTOKEN);
        // The app key is put under "signature" only so that sortAssembly includes it. The next put
        // replaces it with the computed value that is actually sent.
        orderParams.put("signature",GlobalParams.APPKEY);
        String signature= EncodeUtil.sortAssembly(orderParams);
        orderParams.put("signature",signature);
        OkHttpUtil.doPostParams(NetConstant.LEISURE_TRAVEL_NOT_PAY_URL, orderParams, new
                StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loadingPage.loadDataAndRefreshPage("2");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Type type=new TypeToken<CommonResult<OrderBean>>(){}.getType();
                        CommonResult<OrderBean> result=new Gson().fromJson(s,type);
                        if(result.getCode()==0){
                            rv.refreshComplete();
                            loadingPage.loadDataAndRefreshPage("");
                            // Clearing first keeps a refresh from duplicating rows. With zero
                            // rows, state "1" is set before notifyDataSetChanged rebinds the empty
                            // list.
                            orderBeanList.clear();
                            orderBeanList.addAll(result.getData());
                            if(orderBeanList.size()==0){
                                loadingPage.loadDataAndRefreshPage("1");
                            }
                            fragmentAdapter.notifyDataSetChanged();
                        }else{
                            loadingPage.loadDataAndRefreshPage("1");
                        }
                    }
                });
    }
}
