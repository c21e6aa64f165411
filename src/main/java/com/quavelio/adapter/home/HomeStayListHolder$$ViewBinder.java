/*
 * Finds the image, name, area, price and address views of a HomeStayListHolder row by id and
 * assigns them to its fields, then clears them all on unbind so the holder stops referencing the
 * row.
 */
package com.quavelio.adapter.home;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;

public class HomeStayListHolder$$ViewBinder<T extends HomeStayListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with an error naming the field if its id is missing, and castView
    // gives the view the field's type.
    view = finder.findRequiredView(source, R.id.home_stay_iv, "field 'home_stay_iv'");
    target.home_stay_iv = finder.castView(view, R.id.home_stay_iv, "field 'home_stay_iv'");
    view = finder.findRequiredView(source, R.id.home_stay_name_tv, "field 'home_stay_name_tv'");
    target.home_stay_name_tv = finder.castView(view, R.id.home_stay_name_tv, "field 'home_stay_name_tv'");
    view = finder.findRequiredView(source, R.id.home_stay_area_size, "field 'home_stay_area_size'");
    target.home_stay_area_size = finder.castView(view, R.id.home_stay_area_size, "field 'home_stay_area_size'");
    view = finder.findRequiredView(source, R.id.home_stay_price_tv, "field 'home_stay_price_tv'");
    target.home_stay_price_tv = finder.castView(view, R.id.home_stay_price_tv, "field 'home_stay_price_tv'");
    view = finder.findRequiredView(source, R.id.home_stay_address_tv, "field 'home_stay_address_tv'");
    target.home_stay_address_tv = finder.castView(view, R.id.home_stay_address_tv, "field 'home_stay_address_tv'");
  }

  @Override
  public void unbind(T target) {
    // All five fields are nulled, so no view reference stays after unbind.
    target.home_stay_iv = null;
    target.home_stay_name_tv = null;
    target.home_stay_area_size = null;
    target.home_stay_price_tv = null;
    target.home_stay_address_tv = null;
  }
}
