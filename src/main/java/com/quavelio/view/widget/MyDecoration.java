/*
 * Draws list dividers for a RecyclerView and reserves room for them. The constructor fixes the
 * orientation and picks the drawable and its thickness; getItemOffsets adds that thickness below
 * or to the right of every item, and onDraw paints the divider into that gap for each child
 * currently attached. Both use mSize, so the line fills exactly the reserved space.
 */
package com.quavelio.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView的分割线：orientation为LinearLayoutManager.VERTICAL(1)时在每一行下面画横线，
 * HORIZONTAL(0)时在每一项右边画竖线。分割线取主题的android:listDivider，没有时用1px的灰线。
 */
public class MyDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;
    private int mSize;
    private int mOrientation;

    public MyDecoration(Context context, int orientation) {
        // Any other value is refused here, so the later branches only need to test for VERTICAL.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // The styled array is recycled once read; only the drawable taken from it is kept.
        a.recycle();
        if (mDivider == null) {
            mDivider = new ColorDrawable(Color.parseColor("#E5E5E5"));
        }
        // Thickness is the height for horizontal lines and the width for vertical ones; e.g. a
        // theme divider 2 px high gives 2, while the fallback ColorDrawable reports -1 and falls
        // back to 1.
        int intrinsic = orientation == LinearLayoutManager.VERTICAL
                ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        // A ColorDrawable has no intrinsic size.
        mSize = intrinsic > 0 ? intrinsic : 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just under the child's bottom margin and follows its translation, so the line
            // moves with a row that is animating.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + mSize);
            mDivider.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            mDivider.setBounds(left, top, left + mSize, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Every item, the last one too, gets the gap, so a line is also drawn after the final
            // row.
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }
}
