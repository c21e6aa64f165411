/*
 * Fills the six view fields of a HomeGYLikeHolder from an inflated row and clears them again. bind
 * looks up each id with the Finder and casts the result to the field's declared type, including a
 * TagFlowLayout and a RelativeLayout. unbind nulls the same six fields.
 * HomeGYLikeHolder.initHolderView must bind before bindData uses them.
 */
package com.quavelio.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeGYLikeHolder$$ViewBinder<T extends HomeGYLikeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws with the quoted field description when the id is missing from
    // the layout, so a layout without one of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.gyl_iv, "field 'gylIv'");
    target.gylIv = finder.castView(view, R.id.gyl_iv, "field 'gylIv'");
    view = finder.findRequiredView(source, R.id.gyl_name_tv, "field 'gylNameTv'");
    target.gylNameTv = finder.castView(view, R.id.gyl_name_tv, "field 'gylNameTv'");
    view = finder.findRequiredView(source, R.id.gyl_price_tv, "field 'gylPriceTv'");
    target.gylPriceTv = finder.castView(view, R.id.gyl_price_tv, "field 'gylPriceTv'");
    view = finder.findRequiredView(source, R.id.news_layout, "field 'newsLayout'");
    target.newsLayout = finder.castView(view, R.id.news_layout, "field 'newsLayout'");
    view = finder.findRequiredView(source, R.id.gyl_intro_tv, "field 'gylIntroTv'");
    target.gylIntroTv = finder.castView(view, R.id.gyl_intro_tv, "field 'gylIntroTv'");
    // The id gyl_flowlayout is stored in the field tagFlowLayout. Field name and id differ here,
    // unlike in the other lookups.
    view = finder.findRequiredView(source, R.id.gyl_flowlayout, "field 'tagFlowLayout'");
    target.tagFlowLayout = finder.castView(view, R.id.gyl_flowlayout, "field 'tagFlowLayout'");
  }

  @Override
  public void unbind(T target) {
    // Once this runs, the holder's view fields are null and it must not be bound to data again.
    target.gylIv = null;
    target.gylNameTv = null;
    target.gylPriceTv = null;
    target.newsLayout = null;
    target.gylIntroTv = null;
    target.tagFlowLayout = null;
  }
}
