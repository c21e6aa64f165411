/*
 * Shows the user's paid but not yet consumed theme-trip orders in a pull-to-refresh XRecyclerView
 * backed by a LeisureTravelOrderFragmentAdapter. getSuccessView wires the list, its adapter over
 * orderBeanList and a refresh listener that reruns requestData. requestData posts the signed user
 * parameters to the leisure-travel not-consumed endpoint, logs the raw reply, and parses it as a
 * CommonResult of OrderBean. A code-0 reply replaces the list contents, while errors and empty or
 * nonzero-code replies switch loadingPage to "2" or "1".
 */
package com.quavelio.view.fragment.mine.themetrip;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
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

public class ThemeTripNotConsumeFragment extends BaseFragment {
    /**
     * The same instance is passed to the adapter and refilled by requestData, because the field is
     * never reassigned.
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
        // With load-more off, a page is always the whole list returned by a single request.
        rv.setLoadingMoreEnabled(false);
        fragmentAdapter=new LeisureTravelOrderFragmentAdapter(orderBeanList,getContext());
        rv.setAdapter(fragmentAdapter);
        // The refresh listener is registered after setAdapter. A pull sets loadingPage to
        // "loading" and calls requestData, which fetches the complete unconsumed list again.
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
        return view;
    }

    @Override
    protected void requestData() {
        Map<String,String> orderParams=new HashMap<>();
        orderParams.put("userName", GlobalParams.USERNAME);
        orderParams.put("userToken",GlobalParams.USERTOKEN);
        // The app key enters the map under "signature" so that sortAssembly runs over it. The
        // following put then swaps in the computed signature before posting.
        orderParams.put("signature",GlobalParams.APPKEY);
        String signature= EncodeUtil.sortAssembly(orderParams);
        orderParams.put("signature",signature);
        OkHttpUtil.doPostParams(NetConstant.LEISURE_TRAVEL_NOT_CONSUME_URL, orderParams, new
                StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loadingPage.loadDataAndRefreshPage("2");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The raw response body is written to the log under the tag "order" before
                        // it is parsed.
                        Log.i("order",s);
                        Type type=new TypeToken<CommonResult<OrderBean>>(){}.getType();
                        CommonResult<OrderBean> result=new Gson().fromJson(s,type);
                        if(result.getCode()==0){
                            rv.refreshComplete();
                            loadingPage.loadDataAndRefreshPage("");
                            // The list is cleared before the new data is added, so two refreshes
                            // returning 4 rows leave 4 rows, not 8. An empty reply sets state "1"
                            // before the adapter is notified.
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
