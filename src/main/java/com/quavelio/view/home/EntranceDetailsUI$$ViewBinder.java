/*
 * Wires the seven views that EntranceDetailsUI declares with @Bind to that page's fields, and
 * releases them again. bind takes each id as a required view from the source through the
 * ButterKnife finder, casts it to the field's declared type and assigns it to the target. These
 * are the banner layout, the address, feature and name texts, the tab strip, the pager and the
 * reload button. unbind sets all seven back to null.
 */
package com.quavelio.view.home;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;

public class EntranceDetailsUI$$ViewBinder<T extends EntranceDetailsUI> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds the view by id, then casts it. The quoted field name labels the error
   * if either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.entrance_details_arl, "field 'entranceDetailsArl'");
    target.entranceDetailsArl = finder.castView(view, R.id.entrance_details_arl, "field 'entranceDetailsArl'");
    view = finder.findRequiredView(source, R.id.entrance_details_address_tv, "field 'entranceDetailsAddressTv'");
    target.entranceDetailsAddressTv = finder.castView(view, R.id.entrance_details_address_tv, "field 'entranceDetailsAddressTv'");
    view = finder.findRequiredView(source, R.id.entrance_details_feature_tv, "field 'entranceDetailsFeatureTv'");
    target.entranceDetailsFeatureTv = finder.castView(view, R.id.entrance_details_feature_tv, "field 'entranceDetailsFeatureTv'");
    view = finder.findRequiredView(source, R.id.pst, "field 'pst'");
    target.pst = finder.castView(view, R.id.pst, "field 'pst'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload'");
    target.btnReload = finder.castView(view, R.id.btn_reload, "field 'btnReload'");
    view = finder.findRequiredView(source, R.id.entrance_details_name_tv, "field 'entranceDetailsNameTv'");
    target.entranceDetailsNameTv = finder.castView(view, R.id.entrance_details_name_tv, "field 'entranceDetailsNameTv'");
  }

  /**
   * Releases all seven view references; they stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.entranceDetailsArl = null;
    target.entranceDetailsAddressTv = null;
    target.entranceDetailsFeatureTv = null;
    target.pst = null;
    target.vp = null;
    target.btnReload = null;
    target.entranceDetailsNameTv = null;
  }
}
