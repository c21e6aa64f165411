/*
 * Shows the signed-in user's refund orders in a vertical pull-to-refresh list. getSuccessView
 * builds the XRecyclerView and a TreasureRefundAdapter over orderBeanList, and requestData posts
 * the user's name, token and a computed signature to the refund-list endpoint. Gson parses the
 * reply into a CommonResult of XjTreasurePayedOrder, and its data replaces the list contents
 * before the adapter is notified. Each outcome is reported through the inherited loadingPage:
 * state "2" on a request error, "1" for a nonzero result code or an empty list, and "" once rows
 * are shown. A pull refresh sets "loading" and runs requestData again.
 */
package com.quavelio.view.fragment.mine.refund;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.quavelio.R;
import com.quavelio.adapter.mine.refund.TreasureRefundAdapter;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.XjTreasurePayedOrder;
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

public class TreasureRefundFragment extends BaseFragment {

    private XRecyclerView rv;
    /**
     * Created once and never reassigned, so the instance handed to the adapter in getSuccessView
     * is the same one that requestData clears and refills.
     */
    private List<XjTreasurePayedOrder> orderBeanList = new ArrayList<>();
    private TreasureRefundAdapter treasureRefundAdapter;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getContext(), R.layout.mine_refund_tab_layout, null);
        rv = (XRecyclerView) view.findViewById(R.id.rv);
        treasureRefundAdapter = new TreasureRefundAdapter(orderBeanList, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Paging is switched off, so onLoadMore stays empty and each refresh fetches the whole
        // list again with no page parameters.
        rv.setLoadingMoreEnabled(false);
        rv.setAdapter(treasureRefundAdapter);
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
        Map<String, String> goodsParams = new HashMap<>();
        goodsParams.put("userName", GlobalParams.USERNAME);
        goodsParams.put("userToken", GlobalParams.USERTOKEN);
        // The app key goes in under "signature" first so that it is one of the entries passed to
        // sortAssembly. The next put overwrites that key, so the posted map carries the computed
        // value and not the app key.
        goodsParams.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(goodsParams);
        goodsParams.put("signature", signature);
        OkHttpUtil.doPostParams(NetConstant.GOODS_REFUND_LIST, goodsParams,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loadingPage.loadDataAndRefreshPage("2");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("treasure_payed_list", s);
                        Type type=new TypeToken<CommonResult<XjTreasurePayedOrder>>(){}.getType();
                        CommonResult<XjTreasurePayedOrder> result=new Gson().fromJson(s,type);
                        if(result.getCode()==0){
                            rv.refreshComplete();
                            loadingPage.loadDataAndRefreshPage("");
                            // Clearing before addAll makes a refresh replace the rows instead of
                            // appending to them. The size check runs after notifyDataSetChanged,
                            // so an empty reply first rebinds the adapter to zero rows and then
                            // sets state "1".
                            orderBeanList.clear();
                            orderBeanList.addAll(result.getData());
                            treasureRefundAdapter.notifyDataSetChanged();
                            if(orderBeanList.size()==0){
                                loadingPage.loadDataAndRefreshPage("1");
                            }
                        }else{
                            loadingPage.loadDataAndRefreshPage("1");
                        }
                    }
                });
    }
}
