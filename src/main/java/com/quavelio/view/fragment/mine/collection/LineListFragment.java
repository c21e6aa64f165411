/*
 * Shows the user's collected lines in a pull-to-refresh list and opens the trip details screen for
 * a tapped line. The base fragment gets the list view from getSuccessView and fills it through
 * requestData; a pull refresh calls requestData again. Each response refills lineBeanList in
 * place, since the adapter reads that same list, and the loading page is set to a state string
 * chosen by the outcome.
 */
package com.quavelio.view.fragment.mine.collection;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.quavelio.R;
import com.quavelio.adapter.mine.LineListAdapter;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.mine.LineCollectionBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.fragment.BaseFragment;
import com.quavelio.view.home.LeisureaOrThemeTripDetailsUI;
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

public class LineListFragment extends BaseFragment {
    private XRecyclerView rv;
    /**
     * The adapter is given this same instance, so it is only cleared and refilled here and never
     * reassigned.
     */
    private List<LineCollectionBean> lineBeanList = new ArrayList<>();
    private LineListAdapter lineListAdapter;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getContext(), R.layout.mine_refund_tab_layout, null);
        rv = (XRecyclerView) view.findViewById(R.id.rv);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Load-more is off and onLoadMore is empty, so pull refresh is the only way to reload.
        rv.setLoadingMoreEnabled(false);
        lineListAdapter = new LineListAdapter(lineBeanList, getContext());
        rv.setAdapter(lineListAdapter);
        setListener();
        return view;
    }

    private void setListener() {
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Puts the page in the loading state first; the request callbacks later replace it
                // with the outcome state.
                loadingPage.loadDataAndRefreshPage("loading");
                requestData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        lineListAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemClick(View view, int position) {
                // The position indexes lineBeanList directly, which relies on the adapter
                // reporting positions in the list it was given.
                LineCollectionBean lineCollectionBean = lineBeanList.get(position);
                final Bundle bundle = new Bundle();
                bundle.putString("lineID", lineCollectionBean.getLineID());
                // The details screen gets the line ID plus type 1; this list always sends 1.
                bundle.putInt("type", 1);
                MiddleManager.getInstance().changeUI(LeisureaOrThemeTripDetailsUI.class, bundle);
            }
        });
    }

    @Override
    protected void requestData() {
        final Map<String, String> lineParams = new HashMap<>();
        // Only the user name is posted, with no token or signature.
        lineParams.put("userName", GlobalParams.USERNAME);
        OkHttpUtil.doPostParams(NetConstant.LINE_COLLECTION_LIST_URL, lineParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request sets state "2"; a non-zero code or an empty list sets "1"
                // instead.
                loadingPage.loadDataAndRefreshPage("2");
            }

            @Override
            public void onResponse(String response, int id) {
                Type type = new TypeToken<CommonResult<LineCollectionBean>>() {
                }.getType();
                CommonResult<LineCollectionBean> commonResult = new Gson().fromJson(response, type);
                // Code 0 means success: the refresh is ended, the page is set to the empty-string
                // state, and the list contents are replaced.
                if (commonResult.getCode() == 0) {
                    rv.refreshComplete();
                    loadingPage.loadDataAndRefreshPage("");

                    lineBeanList.clear();
                    lineBeanList.addAll(commonResult.getData());
                    lineListAdapter.notifyDataSetChanged();

                    // An empty successful result overrides the state just set with "1", the same
                    // state a non-zero code gets.
                    if(lineBeanList.size() == 0){
                        loadingPage.loadDataAndRefreshPage("1");
                    }
                }else{
                    loadingPage.loadDataAndRefreshPage("1");
                }
            }
        });
    }
}
