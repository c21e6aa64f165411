/*
 * Copies views out of an inflated layout into the fields of a LeisureTravelUI, and later clears
 * those fields. For each field, bind looks up the id with findRequiredView, which takes a field
 * description to use in its error text, and then castView converts the result to the field's
 * declared type. unbind sets the same eleven fields back to null so the target stops holding the
 * views.
 */
package com.quavelio.view.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;

public class LeisureTravelUI$$ViewBinder<T extends LeisureTravelUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.line_ranking, "field 'line_ranking'");
    target.line_ranking = finder.castView(view, R.id.line_ranking, "field 'line_ranking'");
    // The id sorting_layout_divider is stored in the field sorting_layout, and the filter popup is
    // anchored to it. The field is a plain View, so no cast step is needed.
    view = finder.findRequiredView(source, R.id.sorting_layout_divider, "field 'sorting_layout'");
    target.sorting_layout = view;
    // The list field is filled from the id common_list_lv.
    view = finder.findRequiredView(source, R.id.common_list_lv, "field 'leisure_travel_lv'");
    target.leisure_travel_lv = finder.castView(view, R.id.common_list_lv, "field 'leisure_travel_lv'");
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btn_reload'");
    target.btn_reload = finder.castView(view, R.id.btn_reload, "field 'btn_reload'");
    view = finder.findRequiredView(source, R.id.top_divider, "field 'top_divider'");
    target.top_divider = finder.castView(view, R.id.top_divider, "field 'top_divider'");
  }

  /**
   * This clears exactly the fields that bind set; a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.whole_city_tv = null;
    target.line_city = null;
    target.all_type_tv = null;
    target.line_classfication = null;
    target.intelligent_sorting_tv = null;
    target.line_ranking = null;
    target.sorting_layout = null;
    target.leisure_travel_lv = null;
    target.srl = null;
    target.btn_reload = null;
    target.top_divider = null;
  }
}
