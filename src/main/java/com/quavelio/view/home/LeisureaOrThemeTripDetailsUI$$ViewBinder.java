/*
 * Attaches the views of a LeisureaOrThemeTripDetailsUI screen to its fields and detaches them
 * again. bind uses ButterKnife's Finder to look up each view by id in the given source, casts it
 * to the field's declared type and stores it on the target. unbind clears the same thirteen
 * fields, so the target holds no views after it is unbound. The target's initView calls
 * ButterKnife.bind(this, showInMiddle), which makes the inflated layout the source.
 */
package com.quavelio.view.home;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;

public class LeisureaOrThemeTripDetailsUI$$ViewBinder<T extends com.quavelio.view.home.LeisureaOrThemeTripDetailsUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, so an id missing from the source layout makes bind fail
    // instead of leaving a null field. The quoted "field '…'" text names the field when that
    // failure is reported. The cast takes its type from the assignment, so a view whose class does
    // not match the field's type fails at this point.
    view = finder.findRequiredView(source, R.id.leisure_travel_details_arl, "field 'leisureTravelDetailsArl'");
    target.leisureTravelDetailsArl = finder.castView(view, R.id.leisure_travel_details_arl, "field 'leisureTravelDetailsArl'");
    view = finder.findRequiredView(source, R.id.leisure_details_name_tv, "field 'leisureDetailsNameTv'");
    target.leisureDetailsNameTv = finder.castView(view, R.id.leisure_details_name_tv, "field 'leisureDetailsNameTv'");
    view = finder.findRequiredView(source, R.id.details_sell_price_tv, "field 'detailsSellPriceTv'");
    target.detailsSellPriceTv = finder.castView(view, R.id.details_sell_price_tv, "field 'detailsSellPriceTv'");
    view = finder.findRequiredView(source, R.id.details_original_price_tv, "field 'detailsOriginalPriceTv'");
    target.detailsOriginalPriceTv = finder.castView(view, R.id.details_original_price_tv, "field 'detailsOriginalPriceTv'");
    view = finder.findRequiredView(source, R.id.pst, "field 'pst'");
    target.pst = finder.castView(view, R.id.pst, "field 'pst'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload'");
    target.btnReload = finder.castView(view, R.id.btn_reload, "field 'btnReload'");
    view = finder.findRequiredView(source, R.id.collect_tv, "field 'collectTv'");
    target.collectTv = finder.castView(view, R.id.collect_tv, "field 'collectTv'");
    view = finder.findRequiredView(source, R.id.leisure_travel_details_order_tv, "field 'orderTv'");
    target.orderTv = finder.castView(view, R.id.leisure_travel_details_order_tv, "field 'orderTv'");
    view = finder.findRequiredView(source, R.id.collection_iv, "field 'collectionIv'");
    target.collectionIv = finder.castView(view, R.id.collection_iv, "field 'collectionIv'");
    view = finder.findRequiredView(source, R.id.collection_layout, "field 'collectionLayout'");
    target.collectionLayout = finder.castView(view, R.id.collection_layout, "field 'collectionLayout'");
    view = finder.findRequiredView(source, R.id.details_flowlayout, "field 'detailsFlowlayout'");
    target.detailsFlowlayout = finder.castView(view, R.id.details_flowlayout, "field 'detailsFlowlayout'");
    view = finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout'");
    target.shareLayout = finder.castView(view, R.id.share_layout, "field 'shareLayout'");
  }

  @Override public void unbind(T target) {
    // Sets every field that bind assigned back to null, in the same order, so the target no longer
    // holds views once it is detached from its layout.
    target.leisureTravelDetailsArl = null;
    target.leisureDetailsNameTv = null;
    target.detailsSellPriceTv = null;
    target.detailsOriginalPriceTv = null;
    target.pst = null;
    target.vp = null;
    target.btnReload = null;
    target.collectTv = null;
    target.orderTv = null;
    target.collectionIv = null;
    target.collectionLayout = null;
    target.detailsFlowlayout = null;
    target.shareLayout = null;
  }
}
