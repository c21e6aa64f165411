/*
 * Draws the image the way ImageView does and then erases the four corners. onSizeChanged rebuilds
 * a path that covers only the corners whenever the size changes, and onDraw paints the image into
 * an offscreen layer and then paints that path over it with an erasing paint.
 */
package com.quavelio.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角ImageView：图片照常按scaleType画出，再把四个角裁掉。
 */
public class ImageViewPlus extends ImageView {

    /**
     * Corner radius in dp.
     */
    private static final float RADIUS_DP = 6f;

    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mCornerPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public ImageViewPlus(Context context) {
        this(context, null);
    }

    public ImageViewPlus(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts the dp radius to pixels once, e.g. 18 px on a density of 3.
        mRadius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
        // DST_OUT erases what lies under the corner shapes.
        mCornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRect.set(0, 0, w, h);
        // The whole rectangle minus the rounded one: just the four corners.
        mCornerPath.reset();
        // Even-odd filling leaves the overlap of the two shapes empty; with the default winding
        // rule the two clockwise shapes would fill the whole view.
        mCornerPath.setFillType(Path.FillType.EVEN_ODD);
        mCornerPath.addRect(mRect, Path.Direction.CW);
        // The radius is capped at half the shorter side so opposite corners never overlap: a 30 by
        // 20 px view at density 3 gets 10, not 18.
        float r = Math.min(mRadius, Math.min(w, h) / 2f);
        mCornerPath.addRoundRect(mRect, r, r, Path.Direction.CW);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDraw(Canvas canvas) {
        // No image or no size means nothing to clip, so the plain drawing is used and no layer is
        // made.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        // Drawn into its own layer so that erasing the corners leaves the parent's pixels alone.
        int count = canvas.saveLayer(mRect, null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        canvas.drawPath(mCornerPath, mCornerPaint);
        canvas.restoreToCount(count);
    }
}
