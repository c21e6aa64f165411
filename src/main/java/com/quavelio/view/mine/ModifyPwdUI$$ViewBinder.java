/*
 * Finds the old, new and confirm password fields and the submit button of a ModifyPwdUI inside a
 * root view and assigns them to its fields. unbind sets the same four fields back to null.
 * findRequiredView fails if any of the ids is absent, so the layout must contain all four.
 */
package com.quavelio.view.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.quavelio.R;

public class ModifyPwdUI$$ViewBinder<T extends ModifyPwdUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.old_pwd_et, "field 'old_pwd_et'");
    target.old_pwd_et = finder.castView(view, R.id.old_pwd_et, "field 'old_pwd_et'");
    view = finder.findRequiredView(source, R.id.new_pwd_et, "field 'new_pwd_et'");
    target.new_pwd_et = finder.castView(view, R.id.new_pwd_et, "field 'new_pwd_et'");
    view = finder.findRequiredView(source, R.id.confirm_pwd_et, "field 'confirm_pwd_et'");
    target.confirm_pwd_et = finder.castView(view, R.id.confirm_pwd_et, "field 'confirm_pwd_et'");
    view = finder.findRequiredView(source, R.id.modify_pwd_bt, "field 'modify_pwd_bt'");
    target.modify_pwd_bt = finder.castView(view, R.id.modify_pwd_bt, "field 'modify_pwd_bt'");
  }

  /**
   * After this runs the screen's fields are null, so its click handling must not run again.
   */
  @Override public void unbind(T target) {
    target.old_pwd_et = null;
    target.new_pwd_et = null;
    target.confirm_pwd_et = null;
    target.modify_pwd_bt = null;
  }
}
