/*
 * Connects StarCommentUI's three rating bars, publish text view and comment input to views in the
 * layout passed as source, and unbind sets those five fields back to null. StarCommentUI.init
 * calls ButterKnife.bind(this, view) with the inflated goods_comment_layout, so all five ids must
 * be present there.
 */
package com.quavelio.view.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;

public class StarCommentUI$$ViewBinder<T extends com.quavelio.view.mine.StarCommentUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: an id missing from source raises an error that quotes the field
    // name, instead of binding null.
    view = finder.findRequiredView(source, R.id.desc_match_star, "field 'descMatchStar'");
    target.descMatchStar = finder.castView(view, R.id.desc_match_star, "field 'descMatchStar'");
    view = finder.findRequiredView(source, R.id.service_attitude_star, "field 'serviceAttitudeStar'");
    target.serviceAttitudeStar = finder.castView(view, R.id.service_attitude_star, "field 'serviceAttitudeStar'");
    view = finder.findRequiredView(source, R.id.price_star, "field 'priceStar'");
    target.priceStar = finder.castView(view, R.id.price_star, "field 'priceStar'");
    view = finder.findRequiredView(source, R.id.publish_comment_tv, "field 'publishCommentTv'");
    target.publishCommentTv = finder.castView(view, R.id.publish_comment_tv, "field 'publishCommentTv'");
    view = finder.findRequiredView(source, R.id.comment_et, "field 'commentEt'");
    target.commentEt = finder.castView(view, R.id.comment_et, "field 'commentEt'");
  }

  @Override public void unbind(T target) {
    target.descMatchStar = null;
    target.serviceAttitudeStar = null;
    target.priceStar = null;
    target.publishCommentTv = null;
    target.commentEt = null;
  }
}
