/*
 * Looks up the five views of a TreasureRefundHolder by resource id and casts each into its field.
 * unbind clears the fields again. Every lookup is required, so a row layout that lacks any of
 * these ids makes bind fail instead of leaving a field null.
 */
package com.quavelio.adapter.mine.refund;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;

public class TreasureRefundHolder$$ViewBinder<T extends TreasureRefundHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of the lookups does not matter, and the single view variable is reused for each
   * find-then-cast pair.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_num_tv, "field 'orderNumTv'");
    target.orderNumTv = finder.castView(view, R.id.order_num_tv, "field 'orderNumTv'");
    view = finder.findRequiredView(source, R.id.order_time_tv, "field 'orderTimeTv'");
    target.orderTimeTv = finder.castView(view, R.id.order_time_tv, "field 'orderTimeTv'");
    view = finder.findRequiredView(source, R.id.img_container_layout, "field 'imgContainerLayout'");
    target.imgContainerLayout = finder.castView(view, R.id.img_container_layout, "field 'imgContainerLayout'");
    view = finder.findRequiredView(source, R.id.apply_for_refund_bt, "field 'appForRefundBt'");
    target.appForRefundBt = finder.castView(view, R.id.apply_for_refund_bt, "field 'appForRefundBt'");
    view = finder.findRequiredView(source, R.id.treasure_order_total_money_tv, "field 'treasureOrderTotalMoneyTv'");
    target.treasureOrderTotalMoneyTv = finder.castView(view, R.id.treasure_order_total_money_tv, "field 'treasureOrderTotalMoneyTv'");
  }

  /**
   * Setting the fields to null drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.orderNumTv = null;
    target.orderTimeTv = null;
    target.imgContainerLayout = null;
    target.appForRefundBt = null;
    target.treasureOrderTotalMoneyTv = null;
  }
}
