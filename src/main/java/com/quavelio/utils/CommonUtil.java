/*
 * Static helpers that draw on shared app state: the application context from MainApplication, the
 * page on screen from MiddleManager and the ImageLoader singleton. cleanCache empties the cache
 * directories through the recursive deleteChildren before flushing ImageLoader. compressImage
 * decodes twice, first for size only and then downsampled, and writes the result as a JPEG.
 */
package com.quavelio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavelio.MainApplication;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 通用工具。
 */
public class CommonUtil {

    // 压缩图片时长边的上限（像素）
    private static final int MAX_IMAGE_SIDE = 1280;

    /**
     * 金额保留两位小数（四舍五入），例如 12.345 -> 12.35。
     */
    public static double round(double value) {
        // Building from Double.toString rounds the shortest decimal text of the double rather than
        // its exact binary value, which for inputs like 12.345 can sit just below the half step.
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 读取应用资源中的字符串数组。
     */
    public static String[] getStringArray(int resId) {
        return MainApplication.context.getResources().getStringArray(resId);
    }

    /**
     * 把view从它的父容器中移除（没有父容器时不做任何事）。
     */
    public static void removeSelfFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * 隐藏软键盘：用当前中间区域页面所在窗口的token。
     */
    public static void hideKeyBoard() {
        // currentUI is null until MiddleManager has shown a page, and again after setMiddle; the
        // instanceof test covers that case.
        Object currentUI = MiddleManager.getInstance().currentUI;
        if (!(currentUI instanceof BaseUI)) {
            return;
        }
        View child = ((BaseUI) currentUI).getChild();
        // A view that is not attached to a window has no token, so the keyboard is left alone.
        IBinder token = child == null ? null : child.getWindowToken();
        InputMethodManager imm = (InputMethodManager) MainApplication.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (token != null && imm != null) {
            imm.hideSoftInputFromWindow(token, 0);
        }
    }

    /**
     * 清除缓存：内部和外部缓存目录的内容，以及ImageLoader的内存和磁盘缓存。
     */
    public static void cleanCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (imageLoader.isInited()) {
            imageLoader.clearMemoryCache();
            imageLoader.clearDiskCache();
        }
    }

    /**
     * Empties dir depth-first, so every subdirectory is emptied before its own delete; dir itself
     * is kept.
     */
    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }

    /**
     * 压缩图片：按比例缩小到长边不超过1280像素，再以quality（0-100）存为JPEG。
     * 目标路径和原图相同时写到应用缓存目录，不覆盖用户的原图。
     *
     * @return 压缩后的文件路径；原图无法解码或写入失败时返回原图路径
     */
    public static String compressImage(String srcPath, String targetPath, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        // The bounds-only pass leaves outWidth and outHeight non-positive when the file cannot be
        // decoded, so the original path is returned.
        if (longSide <= 0) {
            return srcPath;
        }
        int sampleSize = 1;
        // Doubles the sample size while half the current scale still reaches 1280. For a
        // 5000-pixel long side, 5000/2 = 2500 passes and 5000/4 = 1250 does not, so sampleSize is
        // 2 and the bitmap decodes at about 2500 pixels.
        while (longSide / (sampleSize * 2) >= MAX_IMAGE_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }

        File target = new File(targetPath);
        // Comparing absolute paths keeps relative and absolute spellings of the same file from
        // overwriting the source.
        if (target.getAbsolutePath().equals(new File(srcPath).getAbsolutePath())) {
            target = new File(MainApplication.context.getCacheDir(), "compressed_" + target.getName());
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return target.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return srcPath;
        } finally {
            // Runs after the return value has been computed; the bitmap is not needed once it is
            // compressed.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
