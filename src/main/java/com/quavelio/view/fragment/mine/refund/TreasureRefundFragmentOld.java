/*
 * Builds a refund tab on a plain RecyclerView with a default item animator and a vertical
 * MyDecoration divider, using the collection tab layout. requestData posts the same signed user
 * parameters to the refund-list endpoint and parses the reply as a CommonResult of OrderBean. On
 * code 0 it adds the rows to orderBeanList and notifies treasureRefundAdapter, and it sets
 * loadingPage to "2" on a request error or to "1" for a nonzero code or an empty list. This class
 * registers no pull-to-refresh listener, so nothing in it calls requestData itself.
 */
package com.quavelio.view.fragment.mine.refund;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.quavelio.R;
import com.quavelio.adapter.mine.refund.TreasureRefundAdapter;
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

public class TreasureRefundFragmentOld extends BaseFragment {

    private RecyclerView rv;
    private List<OrderBean> orderBeanList = new ArrayList<>();
    private TreasureRefundAdapter treasureRefundAdapter;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getContext(), R.layout.mine_collection_tab_layout, null);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setItemAnimator(new DefaultItemAnimator());
        // The divider is drawn between rows in the vertical direction, which matches the
        // LinearLayoutManager set on the next line.
        rv.addItemDecoration(new MyDecoration(getContext(), LinearLayoutManager.VERTICAL));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(treasureRefundAdapter);
        return rv;
    }

    @Override
    protected void requestData() {
        Map<String, String> goodsParams = new HashMap<>();
        goodsParams.put("userName", GlobalParams.USERNAME);
        goodsParams.put("userToken", GlobalParams.USERTOKEN);
        // The app key sits under "signature" only while sortAssembly runs over the map. The put
        // that follows replaces it with the computed signature.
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
                        Log.i("treasure_COLLECTION", s);
                        Type type=new TypeToken<CommonResult<OrderBean>>(){}.getType();
                        CommonResult<OrderBean> result=new Gson().fromJson(s,type);
                        if(result.getCode()==0){
                            loadingPage.loadDataAndRefreshPage("");
                            // Rows are added after whatever orderBeanList already holds, with no
                            // clear first, so each successful reply grows the list. For example,
                            // two replies of 3 rows each leave 6 rows.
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
