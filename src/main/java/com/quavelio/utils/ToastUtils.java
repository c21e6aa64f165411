package com.quavelio.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时提示。
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
