/*
 * A NestedScrollView whose touch interception and flinging depend on an expanded flag that the
 * host keeps in sync through setIsExpanded. While expanded, a fast upward fling collapses the
 * linked AppBarLayout with animation instead of scrolling the content; once collapsed, flings
 * scroll normally. setAppBarLayout should be called before any fling for the collapse to take
 * effect.
 */
package com.braledor.traffic.hohhot.module.main.home.presentation.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class InterceptNestedScrollView extends NestedScrollView {
    /**
     * Starts true, so the view behaves as expanded until the host reports otherwise.
     */
    private boolean isExpanded = true;
    private AppBarLayout mAppBarLayout;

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
    public boolean onNestedFling(View target, float velocityX, float velocityY,
                                 boolean consumed) {
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When collapsed this never intercepts, so child views receive every touch; when expanded
        // the decision falls to the NestedScrollView logic.
        return isExpanded && super.onInterceptTouchEvent(ev);
    }

    public void setIsExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public void setAppBarLayout(AppBarLayout mAppBarLayout) {
        this.mAppBarLayout = mAppBarLayout;
    }

    @Override
    public void fling(int velocityY) {
        if (isExpanded) {
            // appBarLayout展开时，快速上滑只收起appBarLayout，自身不滚动
            if (velocityY > 200) {
                // If no app bar was set, a fast fling while expanded is simply dropped.
                if (mAppBarLayout != null) {
                    mAppBarLayout.setExpanded(false, true);
                }
            }
        } else {
            super.fling(velocityY);
        }
    }

}
