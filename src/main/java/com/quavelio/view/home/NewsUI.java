/*
 * Lists the latest news and opens a selected article. init inflates the layout and finds the
 * ListView. onResume and the reload button both call initData, which requests the list only when
 * the network check passes. A success response replaces articleBeanList and installs a new
 * NewsListAdapter built from it. An item click passes that entry's articleID to NewsDetails
 * through MiddleManager.
 */
package com.quavelio.view.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.quavelio.R;
import com.quavelio.adapter.home.NewsListAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.ArticleBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

/**
 * 资讯主页面
 */
public class NewsUI extends BaseUI {
    private ListView news_lv;
    /**
     * Set only by a successful response. The item-click handler indexes it by the clicked
     * position, which lines up because the adapter is built from this same list.
     */
    private List<ArticleBean> articleBeanList;

    public NewsUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        initView();
    }

    private void initView() {
        showInMiddle = (FrameLayout) View.inflate(context, R.layout.home_news_layout, null);
        // The ListView is looked up by the id success_layout inside the inflated layout.
        news_lv = (ListView) findViewById(R.id.success_layout);
    }

    private void initData() {
        if (isThereNet()) {
            getData();//网络请求
        }
    }

    private void getData() {// 发送网络请求

        OkHttpUtil.doGet(NetConstant.LATEST_NEWS_URL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A request failure and a nonzero result code both end in STATE_LOAD_FAILED; only
                // the nonzero code also shows the server message.
                resetState(PageState.STATE_LOAD_FAILED);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("banner", response);
                Type type = new TypeToken<CommonResult<ArticleBean>>() {
                }.getType();
                CommonResult<ArticleBean> result = new Gson().fromJson(response, type);
                if (result.getCode()==0){
                    articleBeanList = result.getData();
                    NewsListAdapter newsListAdapter = new NewsListAdapter(articleBeanList);
                    news_lv.setAdapter(newsListAdapter);
                    resetState(PageState.STATE_LOAD_SUCESS);
                }else {
                    PromptManager.showToast(context, result.getMsg());
                    resetState(PageState.STATE_LOAD_FAILED);
                }

            }
        });

    }

    @Override
    public void setListener() {
        findViewById(R.id.btn_reload).setOnClickListener(this);
        news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Reads the entry at the clicked position, so it relies on articleBeanList having
                // been filled by a successful load.
                bundle.putString("articleID", articleBeanList.get(position).getArticleID());
                MiddleManager.getInstance().changeUI(NewsDetails.class, bundle);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reload:
                initData();
                break;
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning to this screen fetches the list again when the
        // network check passes.
        initData();
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_NEWS;
    }
}
