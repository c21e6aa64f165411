/*
 * Connects each field of an AddAdressUI form to its view by resource id and clears those fields
 * again. bind looks up each of the nine ids inside source with findRequiredView, so a layout
 * missing any of them fails with the quoted field description. castView converts each view to the
 * field's declared widget type. The binder writes the fields directly, so AddAdressUI must keep
 * them non-private.
 */
package com.quavelio.view.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;

public class AddAdressUI$$ViewBinder<T extends com.quavelio.view.mine.AddAdressUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.details_address_et, "field 'details_address_et'");
    target.details_address_et = finder.castView(view, R.id.details_address_et, "field 'details_address_et'");
    view = finder.findRequiredView(source, R.id.area_tv, "field 'area_tv'");
    target.area_tv = finder.castView(view, R.id.area_tv, "field 'area_tv'");
    view = finder.findRequiredView(source, R.id.post_code_et, "field 'post_code_et'");
    target.post_code_et = finder.castView(view, R.id.post_code_et, "field 'post_code_et'");
    view = finder.findRequiredView(source, R.id.save_address_bt, "field 'save_address_bt'");
    target.save_address_bt = finder.castView(view, R.id.save_address_bt, "field 'save_address_bt'");
    view = finder.findRequiredView(source, R.id.receiver_name_et, "field 'receiver_name_et'");
    target.receiver_name_et = finder.castView(view, R.id.receiver_name_et, "field 'receiver_name_et'");
    view = finder.findRequiredView(source, R.id.receiver_phonenum_et, "field 'receiver_phonenum_et'");
    target.receiver_phonenum_et = finder.castView(view, R.id.receiver_phonenum_et, "field 'receiver_phonenum_et'");
    // divider is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.choose_area_layout, "field 'choose_area_layout'");
    target.choose_area_layout = finder.castView(view, R.id.choose_area_layout, "field 'choose_area_layout'");
    view = finder.findRequiredView(source, R.id.isDefault_cb, "field 'isDefault_cb'");
    target.isDefault_cb = finder.castView(view, R.id.isDefault_cb, "field 'isDefault_cb'");
  }

  /**
   * Sets every bound field back to null so the target no longer holds the views. A later bind call
   * fills them again.
   */
  @Override public void unbind(T target) {
    target.details_address_et = null;
    target.area_tv = null;
    target.post_code_et = null;
    target.save_address_bt = null;
    target.receiver_name_et = null;
    target.receiver_phonenum_et = null;
    target.divider = null;
    target.choose_area_layout = null;
    target.isDefault_cb = null;
  }
}
