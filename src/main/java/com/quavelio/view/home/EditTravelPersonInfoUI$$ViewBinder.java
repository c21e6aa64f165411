/*
 * Wires the seven views that EditTravelPersonInfoUI declares with @Bind to that page's fields, and
 * releases them again. bind looks up each id in the source through the ButterKnife finder as a
 * required view, casts it to the field's declared type and assigns it to the target. unbind sets
 * the same seven fields back to null.
 */
package com.quavelio.view.home;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;

public class EditTravelPersonInfoUI$$ViewBinder<T extends EditTravelPersonInfoUI> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds the view by id in source, then casts it to the field's type.
   * The quoted field name only labels the error when the lookup or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.travel_person_name_et, "field 'travelPersonNameEt'");
    target.travelPersonNameEt = finder.castView(view, R.id.travel_person_name_et, "field 'travelPersonNameEt'");
    view = finder.findRequiredView(source, R.id.travel_person_certificate_et, "field 'travelPersonCertificateEt'");
    target.travelPersonCertificateEt = finder.castView(view, R.id.travel_person_certificate_et, "field 'travelPersonCertificateEt'");
    view = finder.findRequiredView(source, R.id.travel_person_phonenum_et, "field 'travelPersonPhonenumEt'");
    target.travelPersonPhonenumEt = finder.castView(view, R.id.travel_person_phonenum_et, "field 'travelPersonPhonenumEt'");
    view = finder.findRequiredView(source, R.id.adult_layout, "field 'adultLayout'");
    target.adultLayout = finder.castView(view, R.id.adult_layout, "field 'adultLayout'");
    view = finder.findRequiredView(source, R.id.child_layout, "field 'childLayout'");
    target.childLayout = finder.castView(view, R.id.child_layout, "field 'childLayout'");
    view = finder.findRequiredView(source, R.id.cb_iv1, "field 'cbIv1'");
    target.cbIv1 = finder.castView(view, R.id.cb_iv1, "field 'cbIv1'");
    view = finder.findRequiredView(source, R.id.cb_iv2, "field 'cbIv2'");
    target.cbIv2 = finder.castView(view, R.id.cb_iv2, "field 'cbIv2'");
  }

  /**
   * Drops every reference that bind assigned, so the target no longer holds its views. The fields
   * stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.travelPersonNameEt = null;
    target.travelPersonCertificateEt = null;
    target.travelPersonPhonenumEt = null;
    target.adultLayout = null;
    target.childLayout = null;
    target.cbIv1 = null;
    target.cbIv2 = null;
  }
}
