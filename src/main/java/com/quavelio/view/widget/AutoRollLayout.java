/*
 * Shows a row of banner images in a ViewPager, with one dot per banner and the current banner's
 * title, and can advance the banners by itself. setItems hands in the data, rebuilds the dots and
 * selects the first page. The PagerAdapter reuses ImageViews through a small pool that destroyItem
 * refills. While autoRoll is set, a runnable on a static Handler moves to the next page every 2000
 * ms, skips the move while a finger is on the pager, and wraps from the last banner back to the
 * first. Taps report the current page index to an OnpicClickListener.
 */
package com.quavelio.view.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelio.R;
import com.quavelio.entity.home.BannerBean;
import com.quavelio.global.ImageLoaderOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AutoRollLayout extends FrameLayout {

    private ViewPager viewPager;
    private LinearLayout dotContainer;
    private boolean autoRoll;
    private TextView banner_title_tv;

    OnpicClickListener onpicClickListener;
    boolean toRight = true;
    /**
     * Static, so one handler serves every instance; each instance posts and removes only its own
     * runnable.
     */
    static Handler handler = new Handler();
    Runnable autoRollRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing pending posts first means setItems, setAutoRoll and onAttachedToWindow can
            // each post the runnable without stacking parallel loops.
            handler.removeCallbacks(this);
            // With exactly one banner, the loop stops and is not rescheduled. It stops as well once
            // the view has left its window, so the static handler does not keep the closed screen;
            // onAttachedToWindow starts it again.
            if (pagerAdapter.getCount() != 1 && ViewCompat.isAttachedToWindow(AutoRollLayout.this)) {
                if (!isTouchingVp) {
                    showNextPage();
                }
                // Rescheduling happens even while the pager is touched, so rolling resumes within
                // about 2000 ms of the finger lifting.
                handler.postDelayed(this, 2000);
            }
        }
    };

    private List<BannerBean> itemList;
    /**
     * Pool of detached ImageViews: instantiateItem takes the first one, creating a FIT_XY view if
     * the pool is empty, and destroyItem puts removed views back.
     */
    private List<ImageView> imageViewList = new ArrayList<>();
    /**
     * PageAdapter与Vp适配
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return itemList == null ? 0 : itemList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (imageViewList.isEmpty()) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViewList.add(iv);
            }
            ImageView iv = imageViewList.remove(0);
            // Every view carries the shared click listener, which reports the pager's current item
            // rather than the position this view was created for.
            iv.setOnClickListener(arlItemClickListener);
            String imgUrl = itemList.get(position).getImgUrl();
            if (imgUrl != null) {
                imgUrl = imgUrl.trim();
            }
            ImageLoader.getInstance().displayImage("" + imgUrl, iv, ImageLoaderOptions.normal_options);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            imageViewList.add((ImageView) object);
        }
    };
    View.OnClickListener arlItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onpicClickListener != null) {
                int curItem = viewPager.getCurrentItem();
                onpicClickListener.onPicClick(curItem);
            }
        }
    };

    /**
     * viewpager滑动事件
     */
    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (itemList != null && !itemList.isEmpty()) {
                // Enables only the dot at the selected position; the loop count equals the number
                // of dots, since addDots adds one per banner.
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    dotContainer.getChildAt(i).setEnabled(i == position);
                }
                // Title example: selecting position 2 of a three-banner list shows the third
                // banner's title.
                String title = itemList.get(position).getTitle();
                banner_title_tv.setText(title);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * viewPager的触摸事件监听，触摸期间暂停自动轮播
     */
    private boolean isTouchingVp = false;
    private OnTouchListener vpTouchListener = new OnTouchListener() {
        int preMovex;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    preMovex = -1;
                    // isTouchingVp stays true from the first touch until the finger lifts or the
                    // gesture is cancelled, pausing automatic moves for that whole time.
                    isTouchingVp = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isTouchingVp = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    preMovex = (int) event.getX();
                    break;
            }
            return false;
        }
    };

    public AutoRollLayout(Context context) {
        this(context, null);
    }

    public AutoRollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the layout is inflated and the pager, title and dot
        // container are looked up before any setter can be called.
        init();
    }

    /**
     * 初始化布局
     */
    private void init() {
        View view = View.inflate(getContext(), R.layout.home_arl_layout, this);
        banner_title_tv = (TextView) view.findViewById(R.id.banner_title_tv);
        viewPager = (ViewPager) findViewById(R.id.arl_vp);
        viewPager.setOnPageChangeListener(pageListener);
        viewPager.setOnTouchListener(vpTouchListener);
        dotContainer = (LinearLayout) findViewById(R.id.arl_dot_container);
    }

    /**
     * 设置轮播数据
     *
     * @param itemList
     */
    public void setItems(List<BannerBean> itemList) {
        this.itemList = itemList;
        viewPager.setAdapter(pagerAdapter);
        dotContainer.removeAllViews();
        addDots();
        // Called directly so the first dot is lit and the first title is shown as soon as the
        // items are set.
        pageListener.onPageSelected(0);
        if (autoRoll) {
            handler.post(autoRollRunnable);
        } else {
            handler.removeCallbacks(autoRollRunnable);
        }
    }

    private void showNextPage() {
        int curItem = viewPager.getCurrentItem();
        // Wrap-around example: with 3 banners, current item 2 goes to 0 and item 1 goes to 2; both
        // jumps are made without the scroll animation.
        if (curItem == pagerAdapter.getCount() - 1) {
            viewPager.setCurrentItem(0, false);
        } else {
            viewPager.setCurrentItem(curItem + 1, false);
        }
    }

    private void addDots() {
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        // 10 dp is converted to pixels for the current screen density; each dot is a square of
        // that size with the same gap to its right.
        int viewSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        for (BannerBean b : itemList) {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.selector_vpad_spot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(viewSize, viewSize);
            lp.rightMargin = viewSize;
            dotContainer.addView(dot, lp);
        }
    }

    public void setOnpicClickListener(OnpicClickListener onpicClickListener) {
        this.onpicClickListener = onpicClickListener;
    }

    public void setAutoRoll(boolean autoRoll) {
        this.autoRoll = autoRoll;
        if (autoRoll) {
            handler.post(autoRollRunnable);
        } else {
            handler.removeCallbacks(autoRollRunnable);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts rolling when the view returns to a window, since the runnable stops itself
        // after detachment.
        if (autoRoll) {
            handler.post(autoRollRunnable);
        }
    }

    public interface OnpicClickListener {
         void onPicClick(int position);
    }
}
