/*
 * Connects the twelve @Bind view fields of an EntranceOrderDetailsUI to views found by resource id
 * in a source object, and clears them again. bind looks each id up through the Finder, casts the
 * view to the field's declared type and stores it on the target. unbind sets the same twelve
 * fields back to null. The target's fields are package-private, so this binder must stay in the
 * same package to assign them.
 */
package com.quavelio.view.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;

public class EntranceOrderDetailsUI$$ViewBinder<T extends com.quavelio.view.mine.EntranceOrderDetailsUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the layout root that EntranceOrderDetailsUI.init passes to ButterKnife.bind, so
    // every id looked up here must exist in that inflated layout.
    view = finder.findRequiredView(source, R.id.order_num_tv, "field 'orderNumTv'");
    target.orderNumTv = finder.castView(view, R.id.order_num_tv, "field 'orderNumTv'");
    view = finder.findRequiredView(source, R.id.order_person_num, "field 'orderPersonNum'");
    target.orderPersonNum = finder.castView(view, R.id.order_person_num, "field 'orderPersonNum'");
    view = finder.findRequiredView(source, R.id.account_goods_iv, "field 'accountGoodsIv'");
    target.accountGoodsIv = finder.castView(view, R.id.account_goods_iv, "field 'accountGoodsIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.single_price_tv, "field 'singlePriceTv'");
    target.singlePriceTv = finder.castView(view, R.id.single_price_tv, "field 'singlePriceTv'");
    view = finder.findRequiredView(source, R.id.consume_time_tv, "field 'consumeTimeTv'");
    target.consumeTimeTv = finder.castView(view, R.id.consume_time_tv, "field 'consumeTimeTv'");
    view = finder.findRequiredView(source, R.id.apply_for_refund_tv, "field 'applyForRefundTv'");
    target.applyForRefundTv = finder.castView(view, R.id.apply_for_refund_tv, "field 'applyForRefundTv'");
    view = finder.findRequiredView(source, R.id.order_contact_name_tv, "field 'orderContactNameTv'");
    target.orderContactNameTv = finder.castView(view, R.id.order_contact_name_tv, "field 'orderContactNameTv'");
    view = finder.findRequiredView(source, R.id.order_contact_num_tv, "field 'orderContactNumTv'");
    target.orderContactNumTv = finder.castView(view, R.id.order_contact_num_tv, "field 'orderContactNumTv'");
    view = finder.findRequiredView(source, R.id.order_price_tv, "field 'orderPriceTv'");
    target.orderPriceTv = finder.castView(view, R.id.order_price_tv, "field 'orderPriceTv'");
    // The view with id btn_reload must be a Button or a subclass, because castView fails on any
    // other type.
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload'");
    target.btnReload = finder.castView(view, R.id.btn_reload, "field 'btnReload'");
    view = finder.findRequiredView(source, R.id.order_time_tv, "field 'orderTimeTv'");
    target.orderTimeTv = finder.castView(view, R.id.order_time_tv, "field 'orderTimeTv'");
  }

  /**
   * After this runs the screen holds no views, so setListener or setData called later would
   * dereference null fields.
   */
  @Override public void unbind(T target) {
    target.orderNumTv = null;
    target.orderPersonNum = null;
    target.accountGoodsIv = null;
    target.nameTv = null;
    target.singlePriceTv = null;
    target.consumeTimeTv = null;
    target.applyForRefundTv = null;
    target.orderContactNameTv = null;
    target.orderContactNumTv = null;
    target.orderPriceTv = null;
    target.btnReload = null;
    target.orderTimeTv = null;
  }
}
