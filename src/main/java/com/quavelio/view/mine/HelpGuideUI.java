/*
 * Displays one help text chosen by the guide code in the bundle, and reports a screen id that
 * depends on the same code. onResume reads guide and picks the string resource, and getID maps the
 * code to an IdConstant value.
 */
package com.quavelio.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.view.manager.BaseUI;

/**
 * 帮助
 */
public class HelpGuideUI extends BaseUI {

    private TextView help_guide_tv;
    /**
     * Null until onResume finds a bundle; while it is null, getID falls through to
     * IdConstant.TECHNICAL_SUPPORT.
     */
    private String guide;

    public HelpGuideUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        showInMiddle = (LinearLayout) View.inflate(context, R.layout.common_guide_layout, null);
        help_guide_tv = (TextView) findViewById(R.id.help_guide_tv);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onResume() {
        // 根据 bundle 中的 guide 显示对应的帮助内容
        if (bundle != null) {
            guide = bundle.getString("guide");
            if ("0".equals(guide)) { // 注册
                help_guide_tv.setText(R.string.how_to_register);
            } else if ("1".equals(guide)) { // 登录
                help_guide_tv.setText(R.string.how_to_login);
            } else if ("2".equals(guide)) { // 密码
                help_guide_tv.setText(R.string.how_to_modify_pwd);
            } else {
                help_guide_tv.setText(R.string.technical_support);
            }
        }
    }

    @Override
    public int getID() {
        return "0".equals(guide) ? IdConstant.HOW_TO_REGISTER
                : "1".equals(guide) ? IdConstant.HOW_TO_LOGIN
                : ("2".equals(guide) ? IdConstant.HOW_TO_MODIFY_PWD : IdConstant.TECHNICAL_SUPPORT);
    }
}
