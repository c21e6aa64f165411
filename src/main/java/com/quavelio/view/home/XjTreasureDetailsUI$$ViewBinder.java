/*
 * Copies the views of an XjTreasureDetailsUI layout into the target's fields and clears them
 * again. bind looks up each of fourteen views by its resource id in the source through
 * ButterKnife's Finder, and casts it to the declared type of the field it is assigned to. unbind
 * sets the same fourteen fields back to null. The target's listeners and data loading use these
 * fields, so bind has to run before them.
 */
package com.quavelio.view.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.view.widget.AutoHeightViewPager;
import com.quavelio.view.widget.AutoRollLayout;
import com.quavelio.view.widget.PagerSlidingTab;

/**
 * The binder is tied to one target type. T is XjTreasureDetailsUI or a subclass, and the binder
 * writes that type's package-private fields directly, which works only because both classes share
 * a package.
 */
public class XjTreasureDetailsUI$$ViewBinder<T extends XjTreasureDetailsUI> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView and castView pair fetches one view and stores it. findRequiredView fails
   * with an error naming the quoted field when the id is absent, so a layout missing any of these
   * ids cannot be bound. The quoted names appear only in such messages, which is why 'arl' and
   * 'shareLayout' differ from their ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; only the cast result is kept in the target.
    View view;
    view = finder.findRequiredView(source, R.id.product_details_add_to_shoppingcart_tv, "field 'add_to_shoppingcart_tv'");
    target.add_to_shoppingcart_tv = finder.castView(view, R.id.product_details_add_to_shoppingcart_tv, "field 'add_to_shoppingcart_tv'");
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btn_reload'");
    target.btn_reload = finder.castView(view, R.id.btn_reload, "field 'btn_reload'");
    view = finder.findRequiredView(source, R.id.product_details_price_tv, "field 'product_details_price_tv'");
    target.product_details_price_tv = finder.castView(view, R.id.product_details_price_tv, "field 'product_details_price_tv'");
    view = finder.findRequiredView(source, R.id.product_details_original_price_tv, "field 'product_details_original_price_tv'");
    target.product_details_original_price_tv = finder.castView(view, R.id.product_details_original_price_tv, "field 'product_details_original_price_tv'");
    view = finder.findRequiredView(source, R.id.product_details_sales_tv, "field 'product_details_sales_tv'");
    target.product_details_sales_tv = finder.castView(view, R.id.product_details_sales_tv, "field 'product_details_sales_tv'");
    view = finder.findRequiredView(source, R.id.product_details_buy_tv, "field 'product_details_buy_tv'");
    target.product_details_buy_tv = finder.castView(view, R.id.product_details_buy_tv, "field 'product_details_buy_tv'");
    view = finder.findRequiredView(source, R.id.pst, "field 'pst'");
    target.pst = finder.castView(view, R.id.pst, "field 'pst'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.product_details_arl, "field 'arl'");
    target.arl = finder.castView(view, R.id.product_details_arl, "field 'arl'");
    view = finder.findRequiredView(source, R.id.product_details_name_tv, "field 'product_details_name_tv'");
    target.product_details_name_tv = finder.castView(view, R.id.product_details_name_tv, "field 'product_details_name_tv'");
    view = finder.findRequiredView(source, R.id.xj_treasure_collect_tv, "field 'xj_treasure_collect_tv'");
    target.xj_treasure_collect_tv = finder.castView(view, R.id.xj_treasure_collect_tv, "field 'xj_treasure_collect_tv'");
    view = finder.findRequiredView(source, R.id.call_service_iv, "field 'call_service_iv'");
    target.call_service_iv = finder.castView(view, R.id.call_service_iv, "field 'call_service_iv'");
    view = finder.findRequiredView(source, R.id.contact_servicer_bt, "field 'contact_servicer_bt'");
    target.contact_servicer_bt = finder.castView(view, R.id.contact_servicer_bt, "field 'contact_servicer_bt'");
    view = finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout'");
    target.shareLayout = finder.castView(view, R.id.share_layout, "field 'shareLayout'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, so the target drops its view
   * references. Any use of them after this and before a new bind sees null.
   */
  @Override public void unbind(T target) {
    target.add_to_shoppingcart_tv = null;
    target.btn_reload = null;
    target.product_details_price_tv = null;
    target.product_details_original_price_tv = null;
    target.product_details_sales_tv = null;
    target.product_details_buy_tv = null;
    target.pst = null;
    target.vp = null;
    target.arl = null;
    target.product_details_name_tv = null;
    target.xj_treasure_collect_tv = null;
    target.call_service_iv = null;
    target.contact_servicer_bt = null;
    target.shareLayout = null;
  }
}
