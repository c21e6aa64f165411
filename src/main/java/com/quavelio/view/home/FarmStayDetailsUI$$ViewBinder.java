/*
 * Attaches the ten views that FarmStayDetailsUI uses to its fields. bind looks up each view by
 * resource id in the given source, casts it to the field's type and assigns it. unbind sets the
 * same fields back to null. ButterKnife.bind(this, showInMiddle) in FarmStayDetailsUI.initView
 * resolves to this binder by its class name, so the fields are filled only after that call.
 */
package com.quavelio.view.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.view.widget.AutoRollLayout;
import com.quavelio.view.widget.PagerSlidingTab;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FarmStayDetailsUI$$ViewBinder<T extends FarmStayDetailsUI> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, with the quoted field description
   * in the message. A layout lacking any of these ids therefore fails here, at bind time, rather
   * than later with a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.farm_stay_details_arl, "field 'farmStayDetailsArl'");
    // castView reports an error naming the field when the found view is not of the field's
    // declared type, so the layout and the field types must agree.
    target.farmStayDetailsArl = finder.castView(view, R.id.farm_stay_details_arl, "field 'farmStayDetailsArl'");
    view = finder.findRequiredView(source, R.id.farm_stay_details_name_tv, "field 'farmStayDetailsNameTv'");
    target.farmStayDetailsNameTv = finder.castView(view, R.id.farm_stay_details_name_tv, "field 'farmStayDetailsNameTv'");
    view = finder.findRequiredView(source, R.id.farm_stay_details_price_tv, "field 'farmStayDetailsPriceTv'");
    target.farmStayDetailsPriceTv = finder.castView(view, R.id.farm_stay_details_price_tv, "field 'farmStayDetailsPriceTv'");
    view = finder.findRequiredView(source, R.id.pst, "field 'pst'");
    target.pst = finder.castView(view, R.id.pst, "field 'pst'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload'");
    target.btnReload = finder.castView(view, R.id.btn_reload, "field 'btnReload'");
    view = finder.findRequiredView(source, R.id.farm_stay_collect_tv, "field 'farmStayCollectTv'");
    target.farmStayCollectTv = finder.castView(view, R.id.farm_stay_collect_tv, "field 'farmStayCollectTv'");
    view = finder.findRequiredView(source, R.id.farm_stay_details_order_tv, "field 'farmStayDetailsOrderTv'");
    target.farmStayDetailsOrderTv = finder.castView(view, R.id.farm_stay_details_order_tv, "field 'farmStayDetailsOrderTv'");
    view = finder.findRequiredView(source, R.id.details_flowlayout, "field 'detailsFlowlayout'");
    target.detailsFlowlayout = finder.castView(view, R.id.details_flowlayout, "field 'detailsFlowlayout'");
    view = finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout'");
    target.shareLayout = finder.castView(view, R.id.share_layout, "field 'shareLayout'");
  }

  /**
   * Clears every field bind set, so the target stops holding views from the layout; code in the
   * target that reads these fields afterwards will see null.
   */
  @Override public void unbind(T target) {
    target.farmStayDetailsArl = null;
    target.farmStayDetailsNameTv = null;
    target.farmStayDetailsPriceTv = null;
    target.pst = null;
    target.vp = null;
    target.btnReload = null;
    target.farmStayCollectTv = null;
    target.farmStayDetailsOrderTv = null;
    target.detailsFlowlayout = null;
    target.shareLayout = null;
  }
}
