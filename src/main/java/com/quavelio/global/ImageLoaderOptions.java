package com.quavelio.global;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.quavelio.R;

/**
 * ImageLoader的显示配置。
 */
public class ImageLoaderOptions {

    // 普通图片：加载中、地址为空、加载失败都显示占位图，内存和磁盘都缓存
    public static DisplayImageOptions normal_options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.image_placeholder)
            .showImageForEmptyUri(R.drawable.image_placeholder)
            .showImageOnFail(R.drawable.image_placeholder)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
}
