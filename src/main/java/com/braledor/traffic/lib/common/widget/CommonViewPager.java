/*
 * A ViewPager whose swipe paging can be switched off. While scrollEnabled is false, touch
 * interception and touch handling both return false without calling the base pager. The pager then
 * neither takes gestures from its children nor pages on drags.
 */
package com.braledor.traffic.lib.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可设置是否可滑动的ViewPager
 */

public class CommonViewPager extends ViewPager {
    private boolean scrollEnabled = true;

    public CommonViewPager(Context context) {
        super(context);
    }

    public CommonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuit means the base pager never sees the event while scrolling is
        // disabled.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
