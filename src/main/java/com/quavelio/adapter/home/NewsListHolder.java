/*
 * Renders one article row: initHolderView inflates the news item layout and binds its image, title
 * and time views, and bindData fills them from an ArticleBean for each reused row.
 */
package com.quavelio.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.adapter.BaseHolder;
import com.quavelio.entity.home.ArticleBean;
import com.quavelio.global.ImageLoaderOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewsListHolder extends BaseHolder<ArticleBean> {

    @Bind(R.id.latest_news_item_iv)
    ImageView latestNewsItemIv;
    @Bind(R.id.latest_news_title_tv)
    TextView latestNewsTitleTv;
    @Bind(R.id.latest_publish_time_tv)
    TextView latestPublishTimeTv;

    @Override
    public View initHolderView() {
        // No parent is given, so the layout is inflated standalone and returned for the list to
        // attach.
        View view = View.inflate(MainApplication.context,R.layout.home_latest_news_item,null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void bindData(ArticleBean bean, int position) {
        // An image load starts only when the article has a non-empty image URL. Otherwise the
        // empty URI cancels a reused row's load and shows the options' empty-URI image.
        if(bean.getArticleImg()!=null && !"".equals(bean.getArticleImg())){
            ImageLoader.getInstance().displayImage(""+bean.getArticleImg(),latestNewsItemIv, ImageLoaderOptions.normal_options);
        } else {
            ImageLoader.getInstance().displayImage(null,latestNewsItemIv, ImageLoaderOptions.normal_options);
        }
        // Title and time are shown exactly as the bean returns them, with no formatting.
        latestNewsTitleTv.setText(bean.getArticleName());
        latestPublishTimeTv.setText(bean.getArticleTime());
    }
}
