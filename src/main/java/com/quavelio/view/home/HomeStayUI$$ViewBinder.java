/*
 * Binds the views of a HomeStayUI screen and releases them again. bind looks up each required view
 * in the source by resource id through the ButterKnife finder, casts it to the field's type and
 * stores it on the target. unbind sets the same nine fields back to null, so the target stops
 * holding the views. bind must run before the target reads any of these fields.
 */
package com.quavelio.view.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HomeStayUI$$ViewBinder<T extends HomeStayUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so a layout missing
    // any of these ids stops binding at that view; the quoted text names the field in that error.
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
    // sorting_layout is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.sorting_layout_divider, "field 'sorting_layout'");
    target.sorting_layout = view;
    view = finder.findRequiredView(source, R.id.common_list_lv, "field 'home_stay_list_lv'");
    target.home_stay_list_lv = finder.castView(view, R.id.common_list_lv, "field 'home_stay_list_lv'");
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btn_reload'");
    target.btn_reload = finder.castView(view, R.id.btn_reload, "field 'btn_reload'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind, in the same order, so the target no longer references
    // the old layout.
    target.whole_city_tv = null;
    target.line_city = null;
    target.all_type_tv = null;
    target.line_classfication = null;
    target.intelligent_sorting_tv = null;
    target.line_ranking = null;
    target.sorting_layout = null;
    target.home_stay_list_lv = null;
    target.btn_reload = null;
  }
}
