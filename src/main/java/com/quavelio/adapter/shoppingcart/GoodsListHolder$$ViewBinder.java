/*
 * Connects a GoodsListHolder to its row view. bind looks up four views in source by resource id
 * and casts each into the matching holder field. unbind sets those fields back to null.
 */
package com.quavelio.adapter.shoppingcart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;

public class GoodsListHolder$$ViewBinder<T extends GoodsListHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field description is what ButterKnife puts in its error if the id is not in source
   * or the view is of the wrong type, so a layout missing one of these ids fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_name_tv, "field 'goodsNameTv'");
    target.goodsNameTv = finder.castView(view, R.id.goods_name_tv, "field 'goodsNameTv'");
    view = finder.findRequiredView(source, R.id.goods_num_tv, "field 'goodsNumTv'");
    target.goodsNumTv = finder.castView(view, R.id.goods_num_tv, "field 'goodsNumTv'");
    view = finder.findRequiredView(source, R.id.sum_price_tv, "field 'sumPriceTv'");
    target.sumPriceTv = finder.castView(view, R.id.sum_price_tv, "field 'sumPriceTv'");
    view = finder.findRequiredView(source, R.id.account_goods_iv, "field 'accountGoodsIv'");
    target.accountGoodsIv = finder.castView(view, R.id.account_goods_iv, "field 'accountGoodsIv'");
  }

  /**
   * After this, the holder no longer points at the row's views, and bind must run again before the
   * fields are used.
   */
  @Override public void unbind(T target) {
    target.goodsNameTv = null;
    target.goodsNumTv = null;
    target.sumPriceTv = null;
    target.accountGoodsIv = null;
  }
}
