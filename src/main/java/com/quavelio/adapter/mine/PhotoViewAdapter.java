/*
 * Pages a list of picture paths or URLs for a ViewPager. One ImageView is created per page when it
 * is instantiated and removed when it is destroyed. Images load through Universal Image Loader.
 */
package com.quavelio.adapter.mine;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavelio.global.ImageLoaderOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 图片预览的ViewPager Adapter：每页一张图，整图居中显示
 */
public class PhotoViewAdapter extends PagerAdapter {

    private List<String> picList;

    public PhotoViewAdapter(List<String> picList) {
        this.picList = picList;
    }

    @Override
    public int getCount() {
        return picList == null ? 0 : picList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so an identity check is
        // the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String path = picList.get(position);
        // Pictures picked on the device come as plain file paths, the others as URLs.
        if (path != null && path.startsWith("/")) {
            path = "file://" + path;
        }
        ImageLoader.getInstance().displayImage("" + path, imageView, ImageLoaderOptions.normal_options);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Nothing is cached; a page scrolled back into view is built and loaded again.
        container.removeView((View) object);
    }
}
