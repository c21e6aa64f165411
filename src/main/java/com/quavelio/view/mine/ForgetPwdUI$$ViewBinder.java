/*
 * Binds the six input, button and text fields of ForgetPwdUI to the views with the same resource
 * ids inside the given source, and releases them in unbind. Each view is fetched with
 * findRequiredView and converted with castView to the field's declared type. The quoted
 * description appears only in the exception that ButterKnife throws when a view is missing or the
 * cast fails.
 */
package com.quavelio.view.mine;

import android.view.View;

import com.quavelio.R;

public class ForgetPwdUI$$ViewBinder<T extends com.quavelio.view.mine.ForgetPwdUI> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup before its cast.
        View view;
        view = finder.findRequiredView(source, R.id.forget_pwd_phone_et, "field 'forget_pwd_phone_et'");
        target.forget_pwd_phone_et = finder.castView(view, R.id.forget_pwd_phone_et, "field 'forget_pwd_phone_et'");
        view = finder.findRequiredView(source, R.id.verify_code_et, "field 'verify_code_et'");
        target.verify_code_et = finder.castView(view, R.id.verify_code_et, "field 'verify_code_et'");
        view = finder.findRequiredView(source, R.id.reset_pwd_bt, "field 'reset_pwd_bt'");
        target.reset_pwd_bt = finder.castView(view, R.id.reset_pwd_bt, "field 'reset_pwd_bt'");
        view = finder.findRequiredView(source, R.id.get_verify_code_tv, "field 'get_verify_code_tv'");
        target.get_verify_code_tv = finder.castView(view, R.id.get_verify_code_tv, "field 'get_verify_code_tv'");
        view = finder.findRequiredView(source, R.id.reset_pwd_et, "field 'reset_pwd_et'");
        target.reset_pwd_et = finder.castView(view, R.id.reset_pwd_et, "field 'reset_pwd_et'");
        view = finder.findRequiredView(source, R.id.reset_confirm_pwd_et, "field 'reset_confirm_pwd_et'");
        target.reset_confirm_pwd_et = finder.castView(view, R.id.reset_confirm_pwd_et, "field 'reset_confirm_pwd_et'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the screen's references to its views.
        target.forget_pwd_phone_et = null;
        target.verify_code_et = null;
        target.reset_pwd_bt = null;
        target.get_verify_code_tv = null;
        target.reset_pwd_et = null;
        target.reset_confirm_pwd_et = null;
    }
}
