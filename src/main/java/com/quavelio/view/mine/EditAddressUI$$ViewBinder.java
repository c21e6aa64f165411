/*
 * Binds the address form's six views into an EditAddressUI. For each field, bind finds the view
 * with the matching id under source and casts it to the field's type; findRequiredView requires
 * the view to exist. The description string names the field for the failure message. unbind clears
 * the same six fields, so the target no longer holds the views.
 */
package com.quavelio.view.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;

public class EditAddressUI$$ViewBinder<T extends com.quavelio.view.mine.EditAddressUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.receiver_name_et, "field 'receiverNameEt'");
    target.receiverNameEt = finder.castView(view, R.id.receiver_name_et, "field 'receiverNameEt'");
    view = finder.findRequiredView(source, R.id.receiver_phonenum_et, "field 'receiverPhonenumEt'");
    target.receiverPhonenumEt = finder.castView(view, R.id.receiver_phonenum_et, "field 'receiverPhonenumEt'");
    view = finder.findRequiredView(source, R.id.area_tv, "field 'areaTv'");
    target.areaTv = finder.castView(view, R.id.area_tv, "field 'areaTv'");
    view = finder.findRequiredView(source, R.id.details_address_et, "field 'detailsAddressEt'");
    target.detailsAddressEt = finder.castView(view, R.id.details_address_et, "field 'detailsAddressEt'");
    view = finder.findRequiredView(source, R.id.save_address_bt, "field 'saveAddressBt'");
    target.saveAddressBt = finder.castView(view, R.id.save_address_bt, "field 'saveAddressBt'");
    view = finder.findRequiredView(source, R.id.isDefault_cb, "field 'isDefaultCb'");
    target.isDefaultCb = finder.castView(view, R.id.isDefault_cb, "field 'isDefaultCb'");
  }

  /**
   * Every field filled in bind is reset here, so the views must be bound again before the form is
   * used.
   */
  @Override public void unbind(T target) {
    target.receiverNameEt = null;
    target.receiverPhonenumEt = null;
    target.areaTv = null;
    target.detailsAddressEt = null;
    target.saveAddressBt = null;
    target.isDefaultCb = null;
  }
}
