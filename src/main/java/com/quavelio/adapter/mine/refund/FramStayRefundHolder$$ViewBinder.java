/*
 * Binds the eight view fields of a FramStayRefundHolder to views looked up by resource id in the
 * given source, and clears them on unbind. For each field, bind finds the required view and then
 * casts it to the field's declared type. The quoted field name is the description ButterKnife uses
 * in its error when a view is missing or has the wrong type. The holder's constructor calls this
 * through ButterKnife.bind.
 */
package com.quavelio.adapter.mine.refund;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;

public class FramStayRefundHolder$$ViewBinder<T extends FramStayRefundHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView fails if the layout lacks the id, and castView
    // converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.fram_stay_order_iv, "field 'framStayOrderIv'");
    target.framStayOrderIv = finder.castView(view, R.id.fram_stay_order_iv, "field 'framStayOrderIv'");
    view = finder.findRequiredView(source, R.id.fram_stay_name_tv, "field 'framStayNameTv'");
    target.framStayNameTv = finder.castView(view, R.id.fram_stay_name_tv, "field 'framStayNameTv'");
    view = finder.findRequiredView(source, R.id.fram_stay_num_tv, "field 'framStayNumTv'");
    target.framStayNumTv = finder.castView(view, R.id.fram_stay_num_tv, "field 'framStayNumTv'");
    view = finder.findRequiredView(source, R.id.order_total_money_tv, "field 'orderTotalMoneyTv'");
    target.orderTotalMoneyTv = finder.castView(view, R.id.order_total_money_tv, "field 'orderTotalMoneyTv'");
    view = finder.findRequiredView(source, R.id.apply_for_refund_bt, "field 'applyForRefundBt'");
    // The apply button is cast to the field's declared TextView type, so the layout's view with
    // this id must be a TextView or a subclass of it.
    target.applyForRefundBt = finder.castView(view, R.id.apply_for_refund_bt, "field 'applyForRefundBt'");
    view = finder.findRequiredView(source, R.id.farm_stay_refund_status_tv, "field 'farmStayRefundStatusTv'");
    target.farmStayRefundStatusTv = finder.castView(view, R.id.farm_stay_refund_status_tv, "field 'farmStayRefundStatusTv'");
    view = finder.findRequiredView(source, R.id.order_num_tv, "field 'orderNumTv'");
    target.orderNumTv = finder.castView(view, R.id.order_num_tv, "field 'orderNumTv'");
    view = finder.findRequiredView(source, R.id.order_time_tv, "field 'orderTimeTv'");
    target.orderTimeTv = finder.castView(view, R.id.order_time_tv, "field 'orderTimeTv'");
  }

  /**
   * Nulls the same eight fields bind assigned, releasing the holder's references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.framStayOrderIv = null;
    target.framStayNameTv = null;
    target.framStayNumTv = null;
    target.orderTotalMoneyTv = null;
    target.applyForRefundBt = null;
    target.farmStayRefundStatusTv = null;
    target.orderNumTv = null;
    target.orderTimeTv = null;
  }
}
