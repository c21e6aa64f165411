/*
 * Wires a LeisureTravelHolder to its row layout: bind looks up seven child views by resource id in
 * the given source and stores each one, cast to the field's declared type, in the matching holder
 * field. unbind clears the same seven fields. ButterKnife.bind in the holder leads here, so
 * binding must happen before any field is read.
 */
package com.quavelio.adapter.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.view.widget.ImageViewPlus;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LeisureTravelHolder$$ViewBinder<T extends LeisureTravelHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, so
    // every one of these views must exist in the layout. castView reports a type mismatch with the
    // same text.
    view = finder.findRequiredView(source, R.id.leisure_travel_iv, "field 'leisure_travel_iv'");
    target.leisure_travel_iv = finder.castView(view, R.id.leisure_travel_iv, "field 'leisure_travel_iv'");
    view = finder.findRequiredView(source, R.id.leisure_travel_title_tv, "field 'leisure_travel_title_tv'");
    target.leisure_travel_title_tv = finder.castView(view, R.id.leisure_travel_title_tv, "field 'leisure_travel_title_tv'");
    view = finder.findRequiredView(source, R.id.leisure_travel_price_tv, "field 'leisure_travel_price_tv'");
    target.leisure_travel_price_tv = finder.castView(view, R.id.leisure_travel_price_tv, "field 'leisure_travel_price_tv'");
    view = finder.findRequiredView(source, R.id.qi, "field 'qi'");
    target.qi = finder.castView(view, R.id.qi, "field 'qi'");
    view = finder.findRequiredView(source, R.id.news_layout, "field 'newsLayout'");
    target.newsLayout = finder.castView(view, R.id.news_layout, "field 'newsLayout'");
    view = finder.findRequiredView(source, R.id.leisure_travel_desc_tv, "field 'leisure_travel_desc_tv'");
    target.leisure_travel_desc_tv = finder.castView(view, R.id.leisure_travel_desc_tv, "field 'leisure_travel_desc_tv'");
    view = finder.findRequiredView(source, R.id.details_flowlayout, "field 'details_flowlayout'");
    target.details_flowlayout = finder.castView(view, R.id.details_flowlayout, "field 'details_flowlayout'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views; any field read after this
   * yields null.
   */
  @Override public void unbind(T target) {
    target.leisure_travel_iv = null;
    target.leisure_travel_title_tv = null;
    target.leisure_travel_price_tv = null;
    target.qi = null;
    target.newsLayout = null;
    target.leisure_travel_desc_tv = null;
    target.details_flowlayout = null;
  }
}
