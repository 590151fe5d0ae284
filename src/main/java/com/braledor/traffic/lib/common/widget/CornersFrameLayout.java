/*
 * A FrameLayout that clips its children to a rounded rectangle inset by its padding. By default
 * only the two bottom corners are rounded, using radius, which starts at 5 dp. After setRadius,
 * its per-corner values are used instead. Clipping happens in dispatchDraw, so only the children's
 * drawing is clipped, not the layout's own background.
 */
package com.braledor.traffic.lib.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.braledor.traffic.lib.common.utils.DisplayUtils;

/**
 * 支持圆角的FrameLayout
 */

public class CornersFrameLayout extends FrameLayout {

    /**
     * Converted with getContext() while fields are set up, which runs after the super constructor
     * has stored the context.
     */
    private float radius = DisplayUtils.dpToPx(5, getContext());
    private float[] radii = new float[8];
    private boolean customRadii;

    public CornersFrameLayout(@NonNull Context context) {
        super(context);
    }

    public CornersFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CornersFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Doesn't invalidate, so the change shows at the next draw; once setRadius has been called,
     * this value no longer shapes the corners but still decides whether clipping happens.
     */
    public void setRound(float round) {
        radius = round;
    }

    /**
     * Path.addRoundRect reads the eight values as x/y pairs for top-left, top-right, bottom-right
     * and bottom-left. So top sets the top-left corner, bottom the top-right, right the
     * bottom-right and left the bottom-left.
     */
    public void setRadius(float top, float bottom, float right, float left) {
        radii[0] = top;
        radii[1] = top;

        radii[2] = bottom;
        radii[3] = bottom;

        radii[4] = right;
        radii[5] = right;

        radii[6] = left;
        radii[7] = left;
        customRadii = true;
        invalidate();
    }

    /**
     * Unless setRadius was called, rewrites all eight values on each draw: the top corners are square,
     * and the bottom-right and bottom-left corners use radius.
     */
    private void updateRadii() {
        radii[0] = 0;
        radii[1] = 0;

        radii[2] = 0;
        radii[3] = 0;

        radii[4] = radius;
        radii[5] = radius;

        radii[6] = radius;
        radii[7] = radius;
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Clipping is skipped when radius is 0 or less, even if setRadius supplied values.
        if (radius > 0) {
            Path path = new Path();
            // The clip area is the view's bounds minus padding, so children drawn in the padding
            // are cut off.
            RectF rect = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            if (!customRadii) {
                updateRadii();
            }
            path.addRoundRect(rect, radii, Path.Direction.CW);
            canvas.clipPath(path, Region.Op.INTERSECT);
        }

        super.dispatchDraw(canvas);
    }
}
