/*
 * Shows toasts and confirmation dialogs; every dialog goes through showConfirm, which adds a
 * cancel button that only dismisses. The confirm actions act on shared state: MiddleManager for
 * page switches, GlobalParams and the login_info preferences on logout, the host Activity on exit,
 * and the dialer for calls.
 */
package com.quavelio.view.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.quavelio.global.GlobalParams;
import com.quavelio.view.mine.LoginUI;
import com.quavelio.view.mine.MyUI;

/**
 * 提示信息的管理：吐司和各种确认对话框
 */
public class PromptManager {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showNoNetWork(Context context) {
        showToast(context, "当前无网络，请检查网络设置");
    }

    /**
     * 未登录时提示去登录，确定后打开登录界面（bundle交给登录界面）
     */
    public static void showGoLoginUIDialog(final Bundle bundle, Context context) {
        // The bundle passes through to LoginUI untouched.
        showConfirm(context, "提示", "您还没有登录，是否现在登录？", "去登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MiddleManager.getInstance().changeUI(LoginUI.class, bundle);
            }
        });
    }

    /**
     * 退出登录：清除登录信息和自动登录用的令牌，回到“我的”界面
     */
    public static void showExitLoginDialog(final Context context) {
        showConfirm(context, "提示", "确定退出登录吗？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GlobalParams.isLogin = false;
                GlobalParams.USERNAME = null;
                GlobalParams.USERPHONE = null;
                GlobalParams.NICKNAME = null;
                GlobalParams.USERAGE = null;
                GlobalParams.USERSEX = null;
                GlobalParams.USERIMG = null;
                GlobalParams.USERTOKEN = null;
                // clear() drops every key in login_info, not only the token, and commit writes
                // synchronously before the page switch.
                SharedPreferences.Editor editor = context.getSharedPreferences("login_info", Context.MODE_PRIVATE).edit();
                editor.clear();
                editor.commit();
                MiddleManager.getInstance().changeUI(MyUI.class, null);
            }
        });
    }

    /**
     * 编辑游记时返回：确定后放弃编辑，回到上一个界面
     */
    public static void showExitEditTravelEdit(Context context) {
        showConfirm(context, "提示", "游记还没有发布，确定放弃编辑吗？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // currentUI is read when the button is tapped. Removing it by simple class name
                // matches MiddleManager's cache key, so the page beneath it is shown.
                MiddleManager.getInstance().removeSomeUI(MiddleManager.getInstance().currentUI.getClass().getSimpleName());
            }
        });
    }

    /**
     * 最后一个界面返回时询问是否退出应用
     */
    public static void showExitSystem(final Context context) {
        // The context must be an Activity, because the click handler casts it in order to finish
        // it.
        showConfirm(context, "提示", "确定退出应用吗？", "退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((Activity) context).finish();
            }
        });
    }

    /**
     * 拨打客服电话：确定后打开拨号界面
     */
    public static void showCallDialog(final Context context, final String tel) {
        showConfirm(context, "联系客服", tel, "拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
            }
        });
    }

    /**
     * AlertDialog dismisses itself after either button, so callers never need to dismiss it.
     */
    private static void showConfirm(Context context, String title, String message, String positive,
                                    DialogInterface.OnClickListener onPositive) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, onPositive)
                .setNegativeButton("取消", null)
                .show();
    }
}
