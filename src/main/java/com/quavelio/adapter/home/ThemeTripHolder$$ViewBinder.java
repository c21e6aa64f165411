/*
 * Wires and releases ThemeTripHolder's six view fields when ButterKnife.bind is called on such a
 * holder: bind looks up each id under source and casts the view to the field's type, and unbind
 * clears the same fields.
 */
package com.quavelio.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.view.widget.ImageViewPlus;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ThemeTripHolder$$ViewBinder<T extends ThemeTripHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its quoted field description when the id is absent from
   * source, so all six views must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.them_trip_item_iv, "field 'them_trip_item_iv'");
    target.them_trip_item_iv = finder.castView(view, R.id.them_trip_item_iv, "field 'them_trip_item_iv'");
    view = finder.findRequiredView(source, R.id.theme_trip_name_tv, "field 'theme_trip_name_tv'");
    target.theme_trip_name_tv = finder.castView(view, R.id.theme_trip_name_tv, "field 'theme_trip_name_tv'");
    view = finder.findRequiredView(source, R.id.theme_trip_price_tv, "field 'theme_trip_price_tv'");
    target.theme_trip_price_tv = finder.castView(view, R.id.theme_trip_price_tv, "field 'theme_trip_price_tv'");
    view = finder.findRequiredView(source, R.id.qi, "field 'qi'");
    target.qi = finder.castView(view, R.id.qi, "field 'qi'");
    view = finder.findRequiredView(source, R.id.theme_trip_desc_tv, "field 'theme_trip_desc_tv'");
    target.theme_trip_desc_tv = finder.castView(view, R.id.theme_trip_desc_tv, "field 'theme_trip_desc_tv'");
    view = finder.findRequiredView(source, R.id.details_flowlayout, "field 'details_flowlayout'");
    target.details_flowlayout = finder.castView(view, R.id.details_flowlayout, "field 'details_flowlayout'");
  }

  /**
   * Nulling the fields drops the holder's references to the views; the view fields must not be
   * used again until bind runs once more.
   */
  @Override public void unbind(T target) {
    target.them_trip_item_iv = null;
    target.theme_trip_name_tv = null;
    target.theme_trip_price_tv = null;
    target.qi = null;
    target.theme_trip_desc_tv = null;
    target.details_flowlayout = null;
  }
}
