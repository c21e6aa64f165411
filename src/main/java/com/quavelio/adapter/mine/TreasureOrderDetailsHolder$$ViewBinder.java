/*
 * Binds the five view fields of a TreasureOrderDetailsHolder to views found by resource id in the
 * given source, and clears them on unbind. For each field, bind first looks up the required view
 * and then casts it to the field's declared type. The quoted field name is the description
 * ButterKnife puts in its error if a view is missing or has the wrong type.
 */
package com.quavelio.adapter.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;

public class TreasureOrderDetailsHolder$$ViewBinder<T extends TreasureOrderDetailsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines follows the same pattern: find the view by id, then cast it into the
    // matching holder field, so a new @Bind field needs a new pair here.
    view = finder.findRequiredView(source, R.id.refund_order_details_cb, "field 'refundOrderDetailsCb'");
    target.refundOrderDetailsCb = finder.castView(view, R.id.refund_order_details_cb, "field 'refundOrderDetailsCb'");
    view = finder.findRequiredView(source, R.id.product_img_iv, "field 'productImgIv'");
    target.productImgIv = finder.castView(view, R.id.product_img_iv, "field 'productImgIv'");
    view = finder.findRequiredView(source, R.id.product_name_tv, "field 'productNameTv'");
    target.productNameTv = finder.castView(view, R.id.product_name_tv, "field 'productNameTv'");
    view = finder.findRequiredView(source, R.id.product_num_tv, "field 'productNumTv'");
    target.productNumTv = finder.castView(view, R.id.product_num_tv, "field 'productNumTv'");
    view = finder.findRequiredView(source, R.id.order_details_total_money_tv, "field 'orderDetailsTotalMoneyTv'");
    target.orderDetailsTotalMoneyTv = finder.castView(view, R.id.order_details_total_money_tv, "field 'orderDetailsTotalMoneyTv'");
  }

  /**
   * Nulls the same five fields bind set, so the holder no longer keeps references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.refundOrderDetailsCb = null;
    target.productImgIv = null;
    target.productNameTv = null;
    target.productNumTv = null;
    target.orderDetailsTotalMoneyTv = null;
  }
}
