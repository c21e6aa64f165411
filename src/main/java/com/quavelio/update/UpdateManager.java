/*
 * Asks the backend for the newest version, parses the first data item of the answer and compares
 * its versionCode with the installed one. Both public checks go through requestVersion; the manual
 * flag only decides whether failures and the up-to-date case show a toast. A newer version always
 * opens a dialog whose confirm button shows a toast with where to download.
 */
package com.quavelio.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.PromptManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * 版本更新：向后台查询最新版本，与本应用的versionCode比较。
 * 安装包不在应用内下载，确认更新时只提示下载地址。
 */
public class UpdateManager {

    /**
     * 后台返回的版本信息（CommonResult的data第一项）。
     */
    public static class VersionInfo {
        /**
         * Gson fills these fields by name from the first data item; missing fields stay 0 or null.
         */
        public int versionCode;
        public String versionName;
        public String downloadUrl;
        public String updateInfo;
    }

    /**
     * The dialog and toasts are built on this Context, so an Activity context is needed for the
     * dialog to show.
     */
    private Context mContext;

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * 启动时静默检查：只有服务器有更新的版本时才弹出提示，出错不提示。
     */
    public void checkUpdateInfoSilently() {
        requestVersion(false);
    }

    /**
     * 用户手动检查：有新版本时弹出提示，否则提示已是最新版本。
     */
    public void checkUpdateInfo() {
        requestVersion(true);
    }

    private void requestVersion(final boolean manual) {
        OkHttpUtil.doGet(NetConstant.APP_UPDATE, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (manual) {
                    PromptManager.showToast(mContext, "检查更新失败，请稍后再试");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                VersionInfo info = parse(response);
                if (info == null) {
                    if (manual) {
                        PromptManager.showToast(mContext, "检查更新失败，请稍后再试");
                    }
                } else if (info.versionCode > getVersionCode()) {
                    showUpdateDialog(info);
                } else if (manual) {
                    PromptManager.showToast(mContext, "当前已是最新版本");
                }
            }
        });
    }

    private VersionInfo parse(String response) {
        try {
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds VersionInfo
            // items rather than untyped maps.
            Type type = new TypeToken<CommonResult<VersionInfo>>() {
            }.getType();
            CommonResult<VersionInfo> result = new Gson().fromJson(response, type);
            // Any non-zero code, null data or empty list makes the method return null, as does any
            // parse exception.
            if (result != null && result.getCode() == 0 && result.getData() != null
                    && !result.getData().isEmpty()) {
                return result.getData().get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 本应用的versionCode，读不到时为0。
     */
    private int getVersionCode() {
        // A missing package gives 0, so any positive server versionCode would count as newer.
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showUpdateDialog(final VersionInfo info) {
        // For versionName "2.1" and updateInfo "Bug fixes" the message is the prefix, a space,
        // "2.1", a newline and "Bug fixes"; a null versionName drops the space too.
        String message = "发现新版本" + (info.versionName == null ? "" : " " + info.versionName);
        if (info.updateInfo != null && !info.updateInfo.isEmpty()) {
            message += "\n" + info.updateInfo;
        }
        new AlertDialog.Builder(mContext)
                .setTitle("版本更新")
                .setMessage(message)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 应用内不下载安装包，只告诉用户到哪里下载
                        if (info.downloadUrl != null && !info.downloadUrl.isEmpty()) {
                            PromptManager.showToast(mContext, "请前往 " + info.downloadUrl + " 下载新版本");
                        } else {
                            PromptManager.showToast(mContext, "请前往应用商店下载新版本");
                        }
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
