/*
 * Binds the FarmStayUI view fields to views in an inflated layout, and releases them again. bind
 * looks up each view by resource id in source, casts it to the field's declared type and assigns
 * it to target. unbind sets the same eleven fields back to null, so the target stops holding
 * references to the views.
 */
package com.quavelio.view.home;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;

public class FarmStayUI$$ViewBinder<T extends FarmStayUI> implements ButterKnife.ViewBinder<T> {

  /**
   * The order of assignments does not matter, because each lookup stands alone; the description
   * string names the field in any failure report that findRequiredView gives for a missing id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.whole_city_tv, "field 'whole_city_tv'");
    target.whole_city_tv = finder.castView(view, R.id.whole_city_tv, "field 'whole_city_tv'");
    view = finder.findRequiredView(source, R.id.line_city, "field 'line_city'");
    target.line_city = finder.castView(view, R.id.line_city, "field 'line_city'");
    view = finder.findRequiredView(source, R.id.all_type_tv, "field 'all_type_tv'");
    target.all_type_tv = finder.castView(view, R.id.all_type_tv, "field 'all_type_tv'");
    view = finder.findRequiredView(source, R.id.line_classfication, "field 'line_classfication'");
    target.line_classfication = finder.castView(view, R.id.line_classfication, "field 'line_classfication'");
    view = finder.findRequiredView(source, R.id.intelligent_sorting_tv, "field 'intelligent_sorting_tv'");
    target.intelligent_sorting_tv = finder.castView(view, R.id.intelligent_sorting_tv, "field 'intelligent_sorting_tv'");
    view = finder.findRequiredView(source, R.id.top_divider, "field 'top_divider'");
    target.top_divider = finder.castView(view, R.id.top_divider, "field 'top_divider'");
    view = finder.findRequiredView(source, R.id.line_ranking, "field 'line_ranking'");
    target.line_ranking = finder.castView(view, R.id.line_ranking, "field 'line_ranking'");
    // The field farm_stay_lv is filled from the layout id common_list_lv, so the field name and
    // the id differ here.
    view = finder.findRequiredView(source, R.id.common_list_lv, "field 'farm_stay_lv'");
    target.farm_stay_lv = finder.castView(view, R.id.common_list_lv, "field 'farm_stay_lv'");
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btn_reload'");
    target.btn_reload = finder.castView(view, R.id.btn_reload, "field 'btn_reload'");
    // sorting_layout is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.sorting_layout_divider, "field 'sorting_layout'");
    target.sorting_layout = view;
  }

  /**
   * Nulls every field that bind set, so these fields must not be used after unbind until bind runs
   * again.
   */
  @Override
  public void unbind(T target) {
    target.whole_city_tv = null;
    target.line_city = null;
    target.all_type_tv = null;
    target.line_classfication = null;
    target.intelligent_sorting_tv = null;
    target.top_divider = null;
    target.line_ranking = null;
    target.farm_stay_lv = null;
    target.srl = null;
    target.btn_reload = null;
    target.sorting_layout = null;
  }
}
