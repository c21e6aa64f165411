/*
 * Looks up the four views of a goods order row by id and stores each in the holder's matching
 * field, cast to that field's type; unbind clears the same four fields. The description string
 * passed with each id names the field in ButterKnife's error when a view is missing or has the
 * wrong type.
 */
package com.quavelio.adapter.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;

public class GoodsOrderDetailsHolder$$ViewBinder<T extends GoodsOrderDetailsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_goods_iv, "field 'accountGoodsIv'");
    target.accountGoodsIv = finder.castView(view, R.id.account_goods_iv, "field 'accountGoodsIv'");
    view = finder.findRequiredView(source, R.id.goods_name_tv, "field 'goodsNameTv'");
    target.goodsNameTv = finder.castView(view, R.id.goods_name_tv, "field 'goodsNameTv'");
    view = finder.findRequiredView(source, R.id.single_price_tv, "field 'singlePriceTv'");
    target.singlePriceTv = finder.castView(view, R.id.single_price_tv, "field 'singlePriceTv'");
    view = finder.findRequiredView(source, R.id.apply_for_refund_tv, "field 'applyForRefundTv'");
    target.applyForRefundTv = finder.castView(view, R.id.apply_for_refund_tv, "field 'applyForRefundTv'");
  }

  @Override public void unbind(T target) {
    target.accountGoodsIv = null;
    target.goodsNameTv = null;
    target.singlePriceTv = null;
    target.applyForRefundTv = null;
  }
}
