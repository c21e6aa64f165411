/*
 * Lists the user's completed theme-trip orders, each held as a CommentBean, in a pull-to-refresh
 * XRecyclerView. getSuccessView builds the view and a CommonCompletedFragmentAdapter over
 * orderBeanList, then setListener wires up the refresh and item-click callbacks. requestData posts
 * the signed user parameters to the leisure-travel completed-order endpoint and, on result code 0,
 * replaces the list contents and notifies the adapter. loadingPage shows "2" for a request error,
 * "1" for a nonzero code or empty data, and "" once rows arrive.
 */
package com.quavelio.view.fragment.mine.themetrip;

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
 * Theme-trip completed orders with their comments, read as the leisure completed tab reads them.
 */
public class ThemeTripCompletedFragment extends BaseFragment {

    /**
     * Never reassigned, so the list given to the adapter constructor is the one that each
     * successful response empties and refills in place.
     */
    private List<CommentBean> orderBeanList = new ArrayList<>();
    private XRecyclerView rv;
    private CommonCompletedFragmentAdapter fragmentAdapter;
    @Override
    protected View getSuccessView() {
        View view=View.inflate(getContext(), R.layout.mine_refund_tab_layout,null);
        rv= (XRecyclerView) view.findViewById(R.id.rv);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Load-more is disabled, and the matching onLoadMore callback is empty, so the full
        // completed list is fetched in one request.
        rv.setLoadingMoreEnabled(false);
        fragmentAdapter=new CommonCompletedFragmentAdapter(orderBeanList,getContext(),"tourist");
        // This must run after fragmentAdapter is constructed, because setListener calls
        // setOnItemClickLitener on it. The call also attaches the refresh listener, which sets
        // "loading" and runs requestData again.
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
        // Both callbacks have empty bodies, so tapping or long-pressing a completed order has no
        // effect in this fragment.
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
        Map<String,String> orderParams=new HashMap<>();
        orderParams.put("userName", GlobalParams.USERNAME);
        orderParams.put("userToken",GlobalParams.USERTOKEN);
        // The app key is placed under "signature" so that sortAssembly includes it in the
        // computation. It is then overwritten, so only the computed signature is posted.
        orderParams.put("signature",GlobalParams.APPKEY);
        String signature= EncodeUtil.sortAssembly(orderParams);
        orderParams.put("signature",signature);
        OkHttpUtil.doPostParams(NetConstant.LEISURE_TRAVEL_COMPLETE_ORDER_URL, orderParams, new
                StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loadingPage.loadDataAndRefreshPage("2");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The TypeToken subclass keeps CommonResult<CommentBean> past erasure for
                        // Gson.
                        Type type=new TypeToken<CommonResult<CommentBean>>(){}.getType();
                        CommonResult<CommentBean> result=new Gson().fromJson(s,type);
                        if(result.getCode()==0){
                            rv.refreshComplete();
                            loadingPage.loadDataAndRefreshPage("");
                            // Clear-then-add makes a refresh replace rows rather than append them.
                            // The empty check comes before notifyDataSetChanged, so with zero rows
                            // state "1" is set first and the adapter is then rebound to an empty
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
