/*
 * Finds the title text view and tag flow layout in a HomeStayHolder row by id and assigns them to
 * its fields, then nulls them on unbind.
 */
package com.quavelio.adapter.home;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;

public class HomeStayHolder$$ViewBinder<T extends HomeStayHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an error that names the field if the id is missing from the
    // row.
    view = finder.findRequiredView(source, R.id.filter_title_tv, "field 'filterTitleTv'");
    target.filterTitleTv = finder.castView(view, R.id.filter_title_tv, "field 'filterTitleTv'");
    view = finder.findRequiredView(source, R.id.filter_flowlayout, "field 'filterFlowlayout'");
    target.filterFlowlayout = finder.castView(view, R.id.filter_flowlayout, "field 'filterFlowlayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the holder drop its view references.
    target.filterTitleTv = null;
    target.filterFlowlayout = null;
  }
}
