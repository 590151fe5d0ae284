// Stand-in for SmartRefreshHeader's MaterialHeader: a circular progress arc that grows while
// pulled and spins while refreshing, drawn in the scheme colours.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class MaterialHeader extends View implements RefreshHeader {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final int mHeight;
    private final float mRadius;

    private int[] mColors = {Color.DKGRAY};
    private float mPercent;
    private boolean mSpinning;
    private float mRotation;
    private int mColorIndex;

    public MaterialHeader(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mHeight = (int) (60 * density);
        mRadius = 10 * density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f,
                getResources().getDisplayMetrics()));
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            mColors = colors.clone();
            mColorIndex = 0;
            invalidate();
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mSpinning && mPercent <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mOval.set(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius);
        mPaint.setColor(mColors[mColorIndex % mColors.length]);
        if (mSpinning) {
            canvas.drawArc(mOval, mRotation, 270, false, mPaint);
            mRotation = (mRotation + 8) % 360;
            if (mRotation < 8) {
                mColorIndex++;
            }
            postInvalidateOnAnimation();
        } else {
            canvas.drawArc(mOval, -90, 300 * Math.min(1f, mPercent), false, mPaint);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
        mPercent = percent;
        invalidate();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Finishing only stops the spin, so the pull arc stays drawn until the offset falls back;
        // MaterialHeader instead scales its circle away.
        mSpinning = false;
        invalidate();
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        boolean spinning = newState == RefreshState.Refreshing || newState == RefreshState.RefreshReleased;
        if (spinning != mSpinning) {
            mSpinning = spinning;
            invalidate();
        }
    }
}
