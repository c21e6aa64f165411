/*
 * Fills twelve package-visible view fields of a ThemeOrLeisureOrderDetailsUI from its inflated
 * order-details layout when ButterKnife.bind runs in that screen's init. These cover the order
 * texts, the product image and the reload button; unbind resets the same twelve fields to null.
 */
package com.quavelio.view.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;

public class ThemeOrLeisureOrderDetailsUI$$ViewBinder<T extends ThemeOrLeisureOrderDetailsUI> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up one id in source, failing with the quoted description when it is
   * absent, then casts the View to the field's type. The description carries the field name, since
   * ids such as order_num_tv differ in spelling from fields such as orderNumTv.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // btnReload is bound alongside the order fields because setListener in the screen attaches the
    // reload click to it.
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload'");
    target.btnReload = finder.castView(view, R.id.btn_reload, "field 'btnReload'");
    view = finder.findRequiredView(source, R.id.order_time_tv, "field 'orderTimeTv'");
    target.orderTimeTv = finder.castView(view, R.id.order_time_tv, "field 'orderTimeTv'");
  }

  /**
   * Clearing the fields releases the target's hold on the layout's views; bind must run again
   * before the screen uses them.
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
