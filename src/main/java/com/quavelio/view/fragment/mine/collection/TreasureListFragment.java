/*
 * Shows the user's collected goods in a pull-to-refresh list and opens the goods details screen
 * for a tapped item. The base fragment builds the list through getSuccessView and fills it through
 * requestData, which a pull refresh calls again. Responses refill goodsBeanList in place for the
 * adapter that shares it, and each outcome sets the loading page to its own state string.
 */
package com.quavelio.view.fragment.mine.collection;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.quavelio.R;
import com.quavelio.adapter.mine.TreasureListAdapter;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.GoodsBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.fragment.BaseFragment;
import com.quavelio.view.home.XjTreasureDetailsUI;
import com.quavelio.view.manager.MiddleManager;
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

public class TreasureListFragment extends BaseFragment {
    private XRecyclerView rv;
    private TreasureListAdapter treasureListAdapter;
    /**
     * The adapter shares this list, so responses clear and refill it rather than replace it.
     */
    private List<GoodsBean> goodsBeanList = new ArrayList<>();

    @Override
    protected View getSuccessView() {

        View view = View.inflate(getContext(), R.layout.mine_refund_tab_layout, null);
        rv = (XRecyclerView) view.findViewById(R.id.rv);
        rv.setItemAnimator(new DefaultItemAnimator());
        treasureListAdapter = new TreasureListAdapter(goodsBeanList, getContext());
        // Load-more is off and onLoadMore is empty, so only pull refresh fetches again.
        rv.setLoadingMoreEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(treasureListAdapter);
        setListener();
        return rv;
    }

    private void setListener() {
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Shows the loading state before the new request; its callbacks then set the final
                // state.
                loadingPage.loadDataAndRefreshPage("loading");
                requestData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        treasureListAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemClick(View view, int position) {
                // The tapped position is used directly as an index into goodsBeanList.
                GoodsBean goodsBean = goodsBeanList.get(position);
                Bundle bundle = new Bundle();
                // The details screen finds the item only by its goods ID under the key "goodsId".
                bundle.putString("goodsId",goodsBean.getGoodsID());
                MiddleManager.getInstance().changeUI(XjTreasureDetailsUI.class,bundle);
            }
        });

    }

    @Override
    protected void requestData() {
        final Map<String, String> lineParams = new HashMap<>();
        // Only the user name is posted; this collection request carries no token or signature.
        lineParams.put("userName", GlobalParams.USERNAME);
        OkHttpUtil.doPostParams(NetConstant.GOODS_COLLECTION_LIST_URL, lineParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A request failure sets state "2", unlike the "1" used for a non-zero code or no
                // items.
                loadingPage.loadDataAndRefreshPage("2");
            }

            @Override
            public void onResponse(String response, int id) {
                Type type = new TypeToken<CommonResult<GoodsBean>>() {
                }.getType();
                CommonResult<GoodsBean> commonResult = new Gson().fromJson(response, type);
                // On code 0 the refresh is ended, the page moves to the empty-string state, and
                // the collected goods replace the old list.
                if (commonResult.getCode() == 0) {
                    rv.refreshComplete();
                    loadingPage.loadDataAndRefreshPage("");

                    goodsBeanList.clear();
                    goodsBeanList.addAll(commonResult.getData());
                    treasureListAdapter.notifyDataSetChanged();

                    // No goods turns the state just set into "1", the same result as a rejected
                    // request.
                    if(goodsBeanList.size() == 0){
                        loadingPage.loadDataAndRefreshPage("1");
                    }

                }else{
                    loadingPage.loadDataAndRefreshPage("1");
                }
            }
        });
    }
}
