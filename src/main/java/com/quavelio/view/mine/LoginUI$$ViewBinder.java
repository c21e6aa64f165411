/*
 * Connects the eight view fields of a LoginUI to views inside a source view and detaches them
 * again: bind resolves each id through the ButterKnife Finder and casts the result into the field
 * of the same name, and unbind sets those same fields back to null.
 */
package com.quavelio.view.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;

public class LoginUI$$ViewBinder<T extends LoginUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found under source, naming the quoted field in
    // its message, and castView does the same when the view is not of the field's declared type.
    view = finder.findRequiredView(source, R.id.forget_pwd_bt, "field 'forget_pwd_bt'");
    target.forget_pwd_bt = finder.castView(view, R.id.forget_pwd_bt, "field 'forget_pwd_bt'");
    view = finder.findRequiredView(source, R.id.register_tv, "field 'register_tv'");
    target.register_tv = finder.castView(view, R.id.register_tv, "field 'register_tv'");
    view = finder.findRequiredView(source, R.id.login_bt, "field 'login_bt'");
    target.login_bt = finder.castView(view, R.id.login_bt, "field 'login_bt'");
    view = finder.findRequiredView(source, R.id.loginAccount_et, "field 'loginAccount_et'");
    target.loginAccount_et = finder.castView(view, R.id.loginAccount_et, "field 'loginAccount_et'");
    view = finder.findRequiredView(source, R.id.loginPwd_et, "field 'loginPwd_et'");
    target.loginPwd_et = finder.castView(view, R.id.loginPwd_et, "field 'loginPwd_et'");
    view = finder.findRequiredView(source, R.id.show_pwd_iv, "field 'show_pwd_iv'");
    target.show_pwd_iv = finder.castView(view, R.id.show_pwd_iv, "field 'show_pwd_iv'");
    view = finder.findRequiredView(source, R.id.hide_pwd_iv, "field 'hide_pwd_iv'");
    target.hide_pwd_iv = finder.castView(view, R.id.hide_pwd_iv, "field 'hide_pwd_iv'");
    view = finder.findRequiredView(source, R.id.userProtocol_layout, "field 'userProtocol_layout'");
    target.userProtocol_layout = finder.castView(view, R.id.userProtocol_layout, "field 'userProtocol_layout'");
  }

  @Override public void unbind(T target) {
    // Dropping the references lets the layout be released; the fields stay null until bind runs
    // again.
    target.forget_pwd_bt = null;
    target.register_tv = null;
    target.login_bt = null;
    target.loginAccount_et = null;
    target.loginPwd_et = null;
    target.show_pwd_iv = null;
    target.hide_pwd_iv = null;
    target.userProtocol_layout = null;
  }
}
