/*
 * Fills the seven view fields of the news detail screen for ButterKnife. bind finds each view by
 * resource id in the source, casts it to the field's type and assigns it. The quoted field names
 * go into the error ButterKnife raises when a required view is missing. unbind sets all seven
 * fields back to null, so the screen must be bound again before those fields are used.
 */
package com.quavelio.view.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;

public class NewsDetails$$ViewBinder<T extends NewsDetails> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_title, "field 'newsTitle'");
    target.newsTitle = finder.castView(view, R.id.news_title, "field 'newsTitle'");
    view = finder.findRequiredView(source, R.id.news_time_tv, "field 'newsTimeTv'");
    target.newsTimeTv = finder.castView(view, R.id.news_time_tv, "field 'newsTimeTv'");
    view = finder.findRequiredView(source, R.id.news_author_tv, "field 'newsAuthorTv'");
    target.newsAuthorTv = finder.castView(view, R.id.news_author_tv, "field 'newsAuthorTv'");
    view = finder.findRequiredView(source, R.id.news_pic, "field 'newsPic'");
    target.newsPic = finder.castView(view, R.id.news_pic, "field 'newsPic'");
    view = finder.findRequiredView(source, R.id.news_content, "field 'newsContent'");
    target.newsContent = finder.castView(view, R.id.news_content, "field 'newsContent'");
    // The WebView renders the article intro as HTML, while news_content above shows the same
    // string as plain text.
    view = finder.findRequiredView(source, R.id.news_content_wv, "field 'newsContentWv'");
    target.newsContentWv = finder.castView(view, R.id.news_content_wv, "field 'newsContentWv'");
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload'");
    target.btnReload = finder.castView(view, R.id.btn_reload, "field 'btnReload'");
  }

  @Override public void unbind(T target) {
    target.newsTitle = null;
    target.newsTimeTv = null;
    target.newsAuthorTv = null;
    target.newsPic = null;
    target.newsContent = null;
    target.newsContentWv = null;
    target.btnReload = null;
  }
}
