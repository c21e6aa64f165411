/*
 * Fills the six view fields of a FarmStayHolder from an inflated row and clears them again. bind
 * looks up each id with the Finder and casts the result to the field's type. unbind sets the same
 * six fields back to null. ButterKnife.bind(this, view) in FarmStayHolder.initHolderView reaches
 * this class by its name, so bind must run before bindData touches any field.
 */
package com.quavelio.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;

public class FarmStayHolder$$ViewBinder<T extends FarmStayHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is absent from the row layout, findRequiredView throws an exception carrying the
    // quoted field description instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.farm_stay_iv, "field 'farmStayIv'");
    target.farmStayIv = finder.castView(view, R.id.farm_stay_iv, "field 'farmStayIv'");
    view = finder.findRequiredView(source, R.id.farm_stay_name_tv, "field 'farmStayNameTv'");
    target.farmStayNameTv = finder.castView(view, R.id.farm_stay_name_tv, "field 'farmStayNameTv'");
    view = finder.findRequiredView(source, R.id.farm_stay_price_tv, "field 'farmStayPriceTv'");
    target.farmStayPriceTv = finder.castView(view, R.id.farm_stay_price_tv, "field 'farmStayPriceTv'");
    view = finder.findRequiredView(source, R.id.farm_stay_desc_tv, "field 'farmStayDescTv'");
    target.farmStayDescTv = finder.castView(view, R.id.farm_stay_desc_tv, "field 'farmStayDescTv'");
    view = finder.findRequiredView(source, R.id.farm_stay_grade_tv, "field 'farmStayGradeTv'");
    target.farmStayGradeTv = finder.castView(view, R.id.farm_stay_grade_tv, "field 'farmStayGradeTv'");
    view = finder.findRequiredView(source, R.id.qi, "field 'qi'");
    target.qi = finder.castView(view, R.id.qi, "field 'qi'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder no longer refers to the row's views, so bindData must not run on it
    // again.
    target.farmStayIv = null;
    target.farmStayNameTv = null;
    target.farmStayPriceTv = null;
    target.farmStayDescTv = null;
    target.farmStayGradeTv = null;
    target.qi = null;
  }
}
