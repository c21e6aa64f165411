/*
 * Makes a ViewPager take an exact height from one of its children, plus a margin, instead of the
 * height it is given. Each measure pass measures every child with unbounded height and records
 * height plus 100 pixels per child index in heightMap. It then picks which index to apply from the
 * child count and the current item. When the chosen entry is missing, or the current item has no
 * case, the incoming height spec is used unchanged.
 */
package com.quavelio.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 按已测量的子页面高度（加上余量）设置自身高度
 */
public class AutoHeightViewPager extends ViewPager {

    /**
     * Keyed by the child index from getChildAt. Entries are overwritten on each pass but never
     * removed, so a value from an earlier pass can remain when the child count shrinks.
     */
    private Map<Integer,Integer> heightMap = new HashMap<>();
    private static final String TAG = "height";

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // curItem only decides which recorded height is applied below; every child is measured
        // regardless.
        int curItem = getCurrentItem();
        // 维护一个map: (position, height)
        int childCount = getChildCount();
        int maxHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            // UNSPECIFIED with size 0 lets each child report its full content height, whatever the
            // pager's own limit; the width spec is passed through.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = view.getMeasuredHeight();
            // Margin example: a child measured at 400 px is stored as 500, which later becomes an
            // EXACTLY spec of 500.
            heightMap.put(i, height+100);
            if (height > maxHeight) {
                maxHeight = height+200;
            }
        }
        Log.i(TAG, "onMeasure: "+ heightMap.toString());
        // With two children the pager uses the other child's entry: current item 0 takes index 1,
        // and current item 1 takes index 0.
        if (childCount==2) {
            switch (curItem) {
                case 0:// 切换到page2
                    if (heightMap.get(1) != null) {
                        Log.i(TAG, "设置了高度");
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightMap.get(1), MeasureSpec.EXACTLY);
                        // Passing an EXACTLY spec into super.onMeasure makes the pager's own
                        // measured height equal the stored value.
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }else {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }
                    break;
                case 1:// 切换到page1
                    if (heightMap.get(0) != null) {
                        Log.i(TAG, "设置了高度");
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightMap.get(0), MeasureSpec.EXACTLY);
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }else {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }
                    break;
                default:// 没有对应的页：按传入的spec测量
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    break;
            }
        }else if (childCount == 3) {
            switch (curItem) {
                case 0:
                    if (heightMap.get(2) != null) {
                        Log.i(TAG, "设置了高度");
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightMap.get(2), MeasureSpec.EXACTLY);
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }else {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }
                    Log.i(TAG, "onMeasure: >>>>>>>>>>>>>>>>>>>>"+ String.valueOf(heightMap.get(2)));
                    break;
                case 1:
                    if (heightMap.get(0) != null) {
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightMap.get(0), MeasureSpec.EXACTLY);
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }else {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }
                    Log.i(TAG, "onMeasure: >>>>>>>>>>>>>>>>>>>>"+ String.valueOf(heightMap.get(0)));
                    break;
                case 2:
                    if (heightMap.get(1) != null)  {
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightMap.get(1), MeasureSpec.EXACTLY);
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }else {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }
                    Log.i(TAG, "onMeasure: >>>>>>>>>>>>>>>>>>>>"+ String.valueOf(heightMap.get(1)));
                    break;
                default:// 没有对应的页：按传入的spec测量
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    break;
            }
        }else {
            switch (curItem) {
                case 0:
                    if (heightMap.get(3) != null) {
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightMap.get(3), MeasureSpec.EXACTLY);
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }else {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }
                    break;
                case 1:
                    if (heightMap.get(1) != null) {
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightMap.get(0), MeasureSpec.EXACTLY);
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }else {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }
                    break;
                case 2:
                    if (heightMap.get(0) != null) {
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightMap.get(1), MeasureSpec.EXACTLY);
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }else {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }
                    break;
                case 3:
                    if (heightMap.get(2) != null) {
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightMap.get(2), MeasureSpec.EXACTLY);
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }else {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }
                    break;
                default:// 没有对应的页：按传入的spec测量
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    break;
            }
        }

    }
}
