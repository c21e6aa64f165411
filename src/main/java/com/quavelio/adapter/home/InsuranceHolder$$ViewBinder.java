/*
 * Finds the checkbox, type text and adult and child price texts of an InsuranceHolder row by id,
 * assigns them to its fields, and nulls all four on unbind.
 */
package com.quavelio.adapter.home;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;

public class InsuranceHolder$$ViewBinder<T extends InsuranceHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an error naming the field if the id is absent, and castView
    // gives the view the field's type.
    view = finder.findRequiredView(source, R.id.insurance_cb, "field 'insuranceCb'");
    target.insuranceCb = finder.castView(view, R.id.insurance_cb, "field 'insuranceCb'");
    view = finder.findRequiredView(source, R.id.insurance_type_tv, "field 'insuranceTypeTv'");
    target.insuranceTypeTv = finder.castView(view, R.id.insurance_type_tv, "field 'insuranceTypeTv'");
    view = finder.findRequiredView(source, R.id.adult_insurance_price_tv, "field 'adultInsurancePriceTv'");
    target.adultInsurancePriceTv = finder.castView(view, R.id.adult_insurance_price_tv, "field 'adultInsurancePriceTv'");
    view = finder.findRequiredView(source, R.id.child_insurance_price_tv, "field 'childInsurancePriceTv'");
    target.childInsurancePriceTv = finder.castView(view, R.id.child_insurance_price_tv, "field 'childInsurancePriceTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the holder's references to the row.
    target.insuranceCb = null;
    target.insuranceTypeTv = null;
    target.adultInsurancePriceTv = null;
    target.childInsurancePriceTv = null;
  }
}
