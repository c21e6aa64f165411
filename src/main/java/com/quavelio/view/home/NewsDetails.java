/*
 * Shows one news article fetched by its id. onResume reads articleID from the bundle and, if the
 * network check passes, initData posts the id. It fills the title, date, author, text, image and a
 * WebView from the first returned item, then sets the page state to success or failure. The reload
 * button repeats the request once an id is known. getNewContent rewrites the article HTML so its
 * images fit the WebView width.
 */
package com.quavelio.view.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.NewsDetailsBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.ImageLoaderOptions;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.PromptManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 资讯详情页面
 */
public class NewsDetails extends BaseUI {

    @Bind(R.id.news_title)
    TextView newsTitle;//新闻标题
    @Bind(R.id.news_time_tv)
    TextView newsTimeTv;//新闻时间
    @Bind(R.id.news_author_tv)
    TextView newsAuthorTv;//新闻作者
    @Bind(R.id.news_pic)
    ImageView newsPic;//新闻图片
    @Bind(R.id.news_content)
    TextView newsContent;//新闻内容
    @Bind(R.id.news_content_wv)
    WebView newsContentWv;
    @Bind(R.id.btn_reload)
    Button btnReload;
    /**
     * Read from the bundle in onResume; it stays null until then, which the reload handler checks.
     */
    private String articleID;

    public NewsDetails(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        showInMiddle = (FrameLayout) View.inflate(context, R.layout.home_news_details, null);
        ButterKnife.bind(this,showInMiddle);
    }

    @Override
    public void setListener() {
        btnReload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_reload:
                // Without an id there is nothing to request, so a reload before onResume has read
                // the bundle does nothing.
                if (articleID!=null&&isThereNet()){
                    initData();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        if (bundle!=null){
            articleID = bundle.getString("articleID");
            if (isThereNet()){
                initData();
            }
        }

    }

    private void initData() {
        Map<String, String> newsDetailsParams = new HashMap<>();
        newsDetailsParams.put("articleID", articleID);
        OkHttpUtil.doPostParams(NetConstant.LATEST_NEWS_DETAILS_URL, newsDetailsParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A request failure and a nonzero result code both end in STATE_LOAD_FAILED; only
                // the nonzero code also shows the server message.
                resetState(PageState.STATE_LOAD_FAILED);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("news", response);
                Type type = new TypeToken<CommonResult<NewsDetailsBean>>() {
                }.getType();
                CommonResult<NewsDetailsBean> result = new Gson().fromJson(response, type);
                if (result.getCode() == 0) {
                    List<NewsDetailsBean> detailsBeanList = result.getData();
                    NewsDetailsBean newsDetailsBean = detailsBeanList.get(0);
                    newsTitle.setText(newsDetailsBean.getArticleName());
                    // Keeps the first 10 characters of the article time, so the string must have
                    // at least 10. If it begins with a yyyy-MM-dd date, only the date part is
                    // left.
                    newsTimeTv.setText("时间："+newsDetailsBean.getArticleTime().substring(0, 10));
                    newsAuthorTv.setText("作者："+newsDetailsBean.getAuthor());
                    newsContent.setText(newsDetailsBean.getArtiIntro());
                    // The same intro string feeds both the plain TextView above and the WebView,
                    // which renders it as HTML.
                    setWvData(newsDetailsBean.getArtiIntro());//设置详情内容
                    // A null or empty image URL hides the ImageView; otherwise Universal Image
                    // Loader loads the image asynchronously with the shared normal options.
                    if (newsDetailsBean.getArticleImg()==null||"".equals(newsDetailsBean.getArticleImg())){
                        newsPic.setVisibility(View.GONE);
                    }else {
                        ImageLoader.getInstance().displayImage("" + newsDetailsBean.getArticleImg(), newsPic, ImageLoaderOptions.normal_options);//设置详情图片
                    }

                    resetState(PageState.STATE_LOAD_SUCESS);

                } else {
                    PromptManager.showToast(context, result.getMsg());
                    resetState(PageState.STATE_LOAD_FAILED);
                }
            }
        });
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_NEWS_DETAILS;
    }

    private void setWvData(String artiIntro) {
        // Loads the rewritten HTML as UTF-8 text/html, with no base URL and no history URL.
        newsContentWv.loadDataWithBaseURL(null,getNewContent(artiIntro), "text/html", "utf-8", null);
    }
    /**
     * Parses the intro with Jsoup into a full document and sets width="100%" and height="auto" on
     * every img tag. It returns the serialized HTML. For example, <img src="a.png"> becomes <img
     * src="a.png" width="100%" height="auto"> inside html and body wrappers.
     */
    protected String getNewContent(String htmltext){
        Document doc= Jsoup.parse(htmltext);
        Elements elements=doc.getElementsByTag("img");
        for( Element element : elements){
            element.attr("width","100%").attr("height","auto");
        }
        return doc.toString();
    }
}
