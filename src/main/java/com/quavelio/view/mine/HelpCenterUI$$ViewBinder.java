/*
 * Connects the four help-entry rows of HelpCenterUI to the views with their resource ids in the
 * given source, and clears them in unbind. findRequiredView fetches each view and castView
 * converts it to RelativeLayout. The quoted description is used only for the ButterKnife error
 * when a view is absent or of another type.
 */
package com.quavelio.view.mine;

import android.view.View;

import com.quavelio.R;

public class HelpCenterUI$$ViewBinder<T extends com.quavelio.view.mine.HelpCenterUI> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.how_to_login_layout, "field 'howToLoginLayout'");
        target.howToLoginLayout = finder.castView(view, R.id.how_to_login_layout, "field 'howToLoginLayout'");
        view = finder.findRequiredView(source, R.id.how_to_register_layout, "field 'howToRegisterLayout'");
        target.howToRegisterLayout = finder.castView(view, R.id.how_to_register_layout, "field 'howToRegisterLayout'");
        view = finder.findRequiredView(source, R.id.how_to_modify_pwd_layout, "field 'howToModifyPwdLayout'");
        target.howToModifyPwdLayout = finder.castView(view, R.id.how_to_modify_pwd_layout, "field 'howToModifyPwdLayout'");
        view = finder.findRequiredView(source, R.id.technical_support_layout, "field 'technicalSupportLayout'");
        target.technicalSupportLayout = finder.castView(view, R.id.technical_support_layout, "field 'technicalSupportLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the four fields drops the screen's references to the rows.
        target.howToLoginLayout = null;
        target.howToRegisterLayout = null;
        target.howToModifyPwdLayout = null;
        target.technicalSupportLayout = null;
    }
}
