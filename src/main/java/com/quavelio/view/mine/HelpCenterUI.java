/*
 * Lists four help topics and opens HelpGuideUI for the tapped one. init inflates the layout, binds
 * the rows and creates guideBundle. setListener routes all four rows to onClick, which writes a
 * topic code from "0" to "3" under the key guide and passes the bundle to MiddleManager.changeUI.
 */
package com.quavelio.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;

/**
 * 帮助中心
 */
public class HelpCenterUI extends BaseUI {
    /**
     * Created once in init and reused for every click; each tap overwrites the guide value in this
     * same Bundle instance before handing it on.
     */
    private Bundle guideBundle;


    @Bind(R.id.how_to_login_layout)
    RelativeLayout howToLoginLayout;

    @Bind(R.id.how_to_register_layout)
    RelativeLayout howToRegisterLayout;

    @Bind(R.id.how_to_modify_pwd_layout)
    RelativeLayout howToModifyPwdLayout;

    @Bind(R.id.technical_support_layout)
    RelativeLayout technicalSupportLayout;

    public HelpCenterUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        // 初始化
        showInMiddle = (LinearLayout) View.inflate(context, R.layout.mine_help_center, null);
        ButterKnife.bind(this, showInMiddle);
        guideBundle = new Bundle();
    }

    @Override
    public void setListener() {
        howToRegisterLayout.setOnClickListener(this);
        howToLoginLayout.setOnClickListener(this);
        howToModifyPwdLayout.setOnClickListener(this);
        technicalSupportLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // These codes must match the ones HelpGuideUI tests: "0" register, "1" login, "2"
            // modify password and "3" technical support, which is also the fallback there.
            case R.id.how_to_register_layout: // 如何注册
                guideBundle.putString("guide", "0");
                MiddleManager.getInstance().changeUI(HelpGuideUI.class, guideBundle);
                break;
            case R.id.how_to_login_layout: // 如何登录
                guideBundle.putString("guide", "1");
                MiddleManager.getInstance().changeUI(HelpGuideUI.class, guideBundle);
                break;
            case R.id.how_to_modify_pwd_layout: // 如何修改登录密码
                guideBundle.putString("guide", "2");
                MiddleManager.getInstance().changeUI(HelpGuideUI.class, guideBundle);
                break;
            case R.id.technical_support_layout: // 技术支持
                guideBundle.putString("guide", "3");
                MiddleManager.getInstance().changeUI(HelpGuideUI.class, guideBundle);
                break;
        }
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_HELP_CENTER;
    }
}
