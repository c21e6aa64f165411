/*
 * Connects a NewsListHolder to its news row: bind finds the image view and two text views by id,
 * requiring each to exist, casts them to the field types and assigns them. unbind sets all three
 * fields back to null.
 */
package com.quavelio.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;

public class NewsListHolder$$ViewBinder<T extends NewsListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.latest_news_item_iv, "field 'latestNewsItemIv'");
    target.latestNewsItemIv = finder.castView(view, R.id.latest_news_item_iv, "field 'latestNewsItemIv'");
    view = finder.findRequiredView(source, R.id.latest_news_title_tv, "field 'latestNewsTitleTv'");
    target.latestNewsTitleTv = finder.castView(view, R.id.latest_news_title_tv, "field 'latestNewsTitleTv'");
    view = finder.findRequiredView(source, R.id.latest_publish_time_tv, "field 'latestPublishTimeTv'");
    target.latestPublishTimeTv = finder.castView(view, R.id.latest_publish_time_tv, "field 'latestPublishTimeTv'");
  }

  @Override public void unbind(T target) {
    target.latestNewsItemIv = null;
    target.latestNewsTitleTv = null;
    target.latestPublishTimeTv = null;
  }
}
