/*
 * Forwards to PromptManager.showToast, so each toast shown here uses Toast.LENGTH_SHORT.
 */
package com.quavelio.utils;

import android.content.Context;

import com.quavelio.view.manager.PromptManager;

/**
 * 短时提示，与PromptManager.showToast相同。
 */
public class ToastUtils {
    public static void showToast(Context context, String msg) {
        PromptManager.showToast(context, msg);
    }
}
