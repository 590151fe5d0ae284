/*
 * A NestedScrollView whose taking over of touch gestures from its children can be switched off
 * through setIsExpanded, so children get gestures while it is collapsed.
 */
package com.braledor.traffic.hohhot.business.account.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class InterceptNestedScrollView extends NestedScrollView {

    /**
     * Starts true, so the view behaves like a plain NestedScrollView until told otherwise.
     */
    private boolean expanded = true;

    public InterceptNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public InterceptNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When not expanded, the short-circuit skips the superclass check, so this view never
        // takes gestures from its children.
        return expanded && super.onInterceptTouchEvent(ev);
    }

    public void setIsExpanded(boolean expand) {
        this.expanded = expand;
    }
}
