/*
 * Connects RegisterUI's ten annotated view fields to the views of the layout it is given. bind
 * looks each id up in the source, casts the view to the field's declared type and assigns it.
 * unbind sets every one of those fields back to null. RegisterUI calls ButterKnife.bind(this,
 * showInMiddle), which reaches bind with the inflated mine_register layout as source, so each id
 * must be present in that layout.
 */
package com.quavelio.view.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;

public class RegisterUI$$ViewBinder<T extends com.quavelio.view.mine.RegisterUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the field name when the id is absent from
    // source, so a layout missing any of these ids stops binding there instead of leaving a field
    // null.
    view = finder.findRequiredView(source, R.id.hide_pwd_iv1, "field 'hide_pwd_iv1'");
    target.hide_pwd_iv1 = finder.castView(view, R.id.hide_pwd_iv1, "field 'hide_pwd_iv1'");
    view = finder.findRequiredView(source, R.id.show_pwd_iv1, "field 'show_pwd_iv1'");
    target.show_pwd_iv1 = finder.castView(view, R.id.show_pwd_iv1, "field 'show_pwd_iv1'");
    view = finder.findRequiredView(source, R.id.hide_pwd_iv2, "field 'hide_pwd_iv2'");
    target.hide_pwd_iv2 = finder.castView(view, R.id.hide_pwd_iv2, "field 'hide_pwd_iv2'");
    view = finder.findRequiredView(source, R.id.show_pwd_iv2, "field 'show_pwd_iv2'");
    target.show_pwd_iv2 = finder.castView(view, R.id.show_pwd_iv2, "field 'show_pwd_iv2'");
    view = finder.findRequiredView(source, R.id.register_bt, "field 'register_bt'");
    target.register_bt = finder.castView(view, R.id.register_bt, "field 'register_bt'");
    view = finder.findRequiredView(source, R.id.register_pwd_et, "field 'register_pwd_et'");
    target.register_pwd_et = finder.castView(view, R.id.register_pwd_et, "field 'register_pwd_et'");
    view = finder.findRequiredView(source, R.id.register_confirm_pwd_et, "field 'register_confirm_pwd_et'");
    target.register_confirm_pwd_et = finder.castView(view, R.id.register_confirm_pwd_et, "field 'register_confirm_pwd_et'");
    view = finder.findRequiredView(source, R.id.get_verify_code_tv, "field 'get_verify_code_tv'");
    target.get_verify_code_tv = finder.castView(view, R.id.get_verify_code_tv, "field 'get_verify_code_tv'");
    view = finder.findRequiredView(source, R.id.registerPhone_et, "field 'registerPhone_et'");
    target.registerPhone_et = finder.castView(view, R.id.registerPhone_et, "field 'registerPhone_et'");
    view = finder.findRequiredView(source, R.id.register_verify_code_et, "field 'register_verify_code_et'");
    target.register_verify_code_et = finder.castView(view, R.id.register_verify_code_et, "field 'register_verify_code_et'");
  }

  /**
   * Clears the same ten fields that bind set, so the target no longer holds references to the
   * layout's views; any use of a field after this finds null.
   */
  @Override public void unbind(T target) {
    target.hide_pwd_iv1 = null;
    target.show_pwd_iv1 = null;
    target.hide_pwd_iv2 = null;
    target.show_pwd_iv2 = null;
    target.register_bt = null;
    target.register_pwd_et = null;
    target.register_confirm_pwd_et = null;
    target.get_verify_code_tv = null;
    target.registerPhone_et = null;
    target.register_verify_code_et = null;
  }
}
