/*
 * Settings screen for the middle area: init inflates the layout, binds its views and starts a size
 * query whose result fills the cache label. Clicks open other screens through
 * MiddleManager.changeUI, show a confirm dialog that clears the cache, or show the exit-login
 * dialog. The personal-settings and logout entries are gated on GlobalParams.isLogin. The size
 * result comes back through PkgSizeObserver, a binder callback, which posts the label update onto
 * showInMiddle. onResume repeats the query, so the label is refreshed whenever the screen returns.
 */
package com.quavelio.view.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.CommonUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;

import java.lang.reflect.Method;

public class SystemSettingsUI extends BaseUI {

    @Bind(R.id.personal_settings_layout)
    RelativeLayout personal_settings_layout;
    @Bind(R.id.version_update_layout)
    RelativeLayout version_update_layout;
    @Bind(R.id.about_us_layout)
    RelativeLayout about_us_layout;
    @Bind(R.id.wipe_cache_layout)
    RelativeLayout wipe_cache_layout;
    @Bind(R.id.cachesize_tv)
    TextView cachesize_tv;
    @Bind(R.id.exit_login_bt)
    Button exit_login_bt;
    /**
     * Last formatted external cache size, written only from the posted update in PkgSizeObserver.
     */
    private String cacheSize;

    public SystemSettingsUI(Context context, Bundle mBundle) {
        super(context, mBundle);
    }

    @Override
    public void init() {
        initView();
        initData();
    }

    private void initView() {
        showInMiddle = (LinearLayout) View.inflate(context, R.layout.mine_systemsettings_layout, null);
        ButterKnife.bind(this, showInMiddle);
    }

    private void initData() {
        getAppCache();
    }

    /**
     * The fields used here are set only by ButterKnife.bind in initView, so this must run after
     * init or the first call throws NullPointerException.
     */
    @Override
    public void setListener() {
        personal_settings_layout.setOnClickListener(this);
        version_update_layout.setOnClickListener(this);
        about_us_layout.setOnClickListener(this);
        wipe_cache_layout.setOnClickListener(this);
        exit_login_bt.setOnClickListener(this);
    }

    /**
     * Version update and about us open without a login check; ids not listed fall through and do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_settings_layout:
                if (judgeIslogin()) {
                    MiddleManager.getInstance().changeUI(PersonalSettingsUI.class, null);
                }
                break;
            case R.id.version_update_layout:
                MiddleManager.getInstance().changeUI(VersionUpdateUI.class, null);
                break;
            case R.id.about_us_layout:
                MiddleManager.getInstance().changeUI(AboutUsUI.class, null);
                break;
            case R.id.wipe_cache_layout:
                showWipeCacheDialog();
                break;
            case R.id.exit_login_bt:
                if (judgeIslogin()) {
                    PromptManager.showExitLoginDialog(context);
                }
                break;
        }
    }

    /**
     * When not logged in it shows a toast and returns false, so callers simply skip their action.
     */
    private boolean judgeIslogin() {
        if (!GlobalParams.isLogin) {
            PromptManager.showToast(context, "亲！您还没有登录哦！");
            return false;
        } else {
            return true;
        }
    }

    private void showWipeCacheDialog() {
        new AlertDialog.Builder(context).setMessage("是否清理缓存")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonUtil.cleanCache(context);
                        // The label is set to a fixed "0 KB" right after cleaning rather than
                        // re-measured through getAppCache.
                        cachesize_tv.setText("0 KB");
                    }
                }).setNegativeButton("取消", null).show();
    }

    public class PkgSizeObserver extends IPackageStatsObserver.Stub {

        @Override
        public void onGetStatsCompleted(final PackageStats pStats, boolean succeeded) {
            // Posting onto showInMiddle moves the TextView update onto the UI thread.
            showInMiddle.post(new Runnable() {
                @Override
                public void run() {
                    // Only externalCacheSize is shown; formatFileSize turns the byte count into a
                    // short string with units.
                    cacheSize = Formatter.formatFileSize(context, pStats.externalCacheSize);
                    cachesize_tv.setText(cacheSize);
                }
            });
        }
    }

    public void getAppCache() {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageSizeInfo is looked up by name on the runtime PackageManager class with the
            // (String, IPackageStatsObserver) signature. If the lookup or invoke throws, the
            // exception is swallowed and the label keeps its previous text.
            Method getPackageSizeInfo = pm.getClass().getMethod(
                    "getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            getPackageSizeInfo.invoke(pm, context.getPackageName(), new PkgSizeObserver());
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        initData();
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_SYSTEM_SETTINGS;
    }

}
