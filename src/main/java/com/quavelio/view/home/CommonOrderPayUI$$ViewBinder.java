/*
 * Binds each annotated view field of a CommonOrderPayUI target to its view in the inflated layout,
 * then clears those fields again on unbind. bind resolves every id under source with a required
 * lookup and casts the result to the field's declared type. Each description string names the
 * field, so a missing view or a wrong type in the layout produces an error that points at the
 * affected field. unbind sets the same eight fields to null so the target no longer holds view
 * references.
 */
package com.quavelio.view.home;

import android.view.View;

import com.quavelio.R;

public class CommonOrderPayUI$$ViewBinder<T extends com.quavelio.view.home.CommonOrderPayUI> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the root passed to ButterKnife.bind, here the inflated layout, and each field is
   * looked up independently, so their order does not matter.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line_name_tv, "field 'lineNameTv'");
    target.lineNameTv = finder.castView(view, R.id.line_name_tv, "field 'lineNameTv'");
    view = finder.findRequiredView(source, R.id.line_order_num_tv, "field 'lineOrderNumTv'");
    target.lineOrderNumTv = finder.castView(view, R.id.line_order_num_tv, "field 'lineOrderNumTv'");
    view = finder.findRequiredView(source, R.id.line_order_person_num, "field 'lineOrderPersonNum'");
    target.lineOrderPersonNum = finder.castView(view, R.id.line_order_person_num, "field 'lineOrderPersonNum'");
    view = finder.findRequiredView(source, R.id.line_order_start_time, "field 'lineOrderStartTime'");
    target.lineOrderStartTime = finder.castView(view, R.id.line_order_start_time, "field 'lineOrderStartTime'");
    view = finder.findRequiredView(source, R.id.line_order_price_tv, "field 'lineOrderPriceTv'");
    target.lineOrderPriceTv = finder.castView(view, R.id.line_order_price_tv, "field 'lineOrderPriceTv'");
    view = finder.findRequiredView(source, R.id.line_order_contact_name_tv, "field 'lineOrderContactNameTv'");
    target.lineOrderContactNameTv = finder.castView(view, R.id.line_order_contact_name_tv, "field 'lineOrderContactNameTv'");
    view = finder.findRequiredView(source, R.id.line_order_contact_num_tv, "field 'lineOrderContactNumTv'");
    target.lineOrderContactNumTv = finder.castView(view, R.id.line_order_contact_num_tv, "field 'lineOrderContactNumTv'");
    // Cast to Button rather than TextView because the target declares this field as a Button, so
    // the layout view must be one.
    view = finder.findRequiredView(source, R.id.line_order_pay_bt, "field 'lineOrderPayBt'");
    target.lineOrderPayBt = finder.castView(view, R.id.line_order_pay_bt, "field 'lineOrderPayBt'");
  }

  /**
   * Nulls exactly the fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.lineNameTv = null;
    target.lineOrderNumTv = null;
    target.lineOrderPersonNum = null;
    target.lineOrderStartTime = null;
    target.lineOrderPriceTv = null;
    target.lineOrderContactNameTv = null;
    target.lineOrderContactNumTv = null;
    target.lineOrderPayBt = null;
  }
}
