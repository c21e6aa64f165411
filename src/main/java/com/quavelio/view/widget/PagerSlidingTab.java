/*
 * Keeps a row of tab titles in step with a ViewPager. setViewPager moves the page and adapter
 * listeners onto the new pager and rebuilds the tabs. After that, page scroll callbacks store the
 * position and offset, scroll the strip and redraw; page selection recolours the tabs, and an
 * adapter change rebuilds them. onDraw reads the same position and offset to slide the indicator
 * between two tabs. Tab clicks only move the pager, whose callbacks then update the strip.
 */
package com.quavelio.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelio.R;

/**
 * 和ViewPager绑定的标签栏：标签文字取自pager的adapter的getPageTitle，点击标签切换页面，
 * 选中的标签文字变主题色，下面有一条随滑动移动的指示线。标签少时平分宽度，多时可横向滚动。
 */
public class PagerSlidingTab extends HorizontalScrollView {

    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int UNDERLINE_COLOR = Color.parseColor("#E5E5E5");

    /**
     * Holds one TextView per page at the page's index; every lookup by position relies on that
     * order.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int selectedColor;
    private final int indicatorHeight;
    private final int underlineHeight;
    private final int tabPadding;

    private ViewPager pager;
    private int tabCount;
    /**
     * The page the indicator starts from and how far (0..1) it has moved to the next one.
     */
    private int currentPosition;
    private float currentPositionOffset;
    /**
     * The page the pager last selected; it decides the tab colours, while currentPosition decides
     * where the indicator is during a drag.
     */
    private int selectedPosition;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The offset runs from 0 to 1 as the page on the right comes in: halfway from page 2
            // to page 3 gives position 2 and offset 0.5.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToTab(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
            if (pager.getAdapter() != null && currentPositionOffset == 0f) {
                // A jump without scrolling (setCurrentItem without smooth scroll).
                currentPosition = position;
                scrollToTab(position, 0f);
                invalidate();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once the pager settles, the state snaps to the current item, dropping any fraction
            // left from the last scroll callback.
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                scrollToTab(currentPosition, 0f);
                invalidate();
            }
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter,
                                     @Nullable PagerAdapter newAdapter) {
            // The screens set a new adapter on the pager now and then; the tabs follow it.
            notifyDataSetChanged();
        }
    };

    public PagerSlidingTab(Context context) {
        this(context, null);
    }

    public PagerSlidingTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lets the weighted tabs stretch to the strip's width when their content is narrower than
        // it.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; the underline and indicator need it.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density + 0.5f);
        // At least 1 px, since 0.5 dp truncates to 0 on a density of 1; at density 3 it is also 1.
        underlineHeight = Math.max(1, (int) (0.5f * density));
        tabPadding = (int) (12 * density + 0.5f);
        selectedColor = getResources().getColor(R.color.theme_color);
    }

    /**
     * 绑定ViewPager，pager要先设置好adapter
     */
    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager first, so its events stop moving this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
            this.pager.removeOnAdapterChangeListener(adapterListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        pager.addOnAdapterChangeListener(adapterListener);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // Rebuilds every tab from the adapter; a null adapter leaves the strip empty, and onDraw
        // then draws nothing.
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        selectedPosition = pager.getCurrentItem();
        currentPosition = selectedPosition;
        currentPositionOffset = 0f;
        updateTabStyles();
        // Posted because the new tabs have not been laid out yet, so their left edge and width
        // read 0 until the next layout pass.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToTab(currentPosition, 0f);
            }
        });
        invalidate();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        // Weighted tabs share the width when they fit; otherwise each keeps its text width and
        // the strip scrolls.
        tabsContainer.addView(tab, position,
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextColor(i == selectedPosition ? selectedColor : TEXT_COLOR);
                tab.setSelected(i == selectedPosition);
            }
        }
    }

    private void scrollToTab(int position, float offset) {
        // Nothing to scroll for an empty strip or a position past the last tab.
        if (tabCount == 0 || position >= tabCount) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        int tabLeft = tab.getLeft();
        int tabWidth = tab.getWidth();
        // Keeps the selected tab centred where the strip can scroll.
        int target = tabLeft + (int) (tabWidth * offset) - (getWidth() - tabWidth) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();

        // The thin line under the whole strip.
        paint.setColor(UNDERLINE_COLOR);
        // Drawn to the container's width, which may exceed the view's, so the underline also runs
        // under tabs scrolled out of sight.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);

        // The indicator under the current tab, moved towards the next tab while scrolling.
        View currentTab = tabsContainer.getChildAt(Math.min(currentPosition, tabCount - 1));
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // A linear blend of the two tabs' edges: current tab 0 to 100, next tab 100 to 250 and
            // offset 0.4 give a line from 40 to 160.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        paint.setColor(selectedColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, paint);
    }
}
