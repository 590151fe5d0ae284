package com.zalnerix.base.widgets.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

/**
 * SmartRefreshLayout whose three-argument constructor always makes the bq(false) call.
 */
public class CustomRefreshLayout extends SmartRefreshLayout {
    /**
     * The shorter constructors chain into the three-argument one, so views created from code and
     * from XML get the same setup.
     */
    public CustomRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bq(false);
    }


    /**
     * Empty implementations of every OnMultiPurposeListener callback, so a subclass overrides only
     * the ones it needs. Used as is, it does nothing on refresh or load-more.
     */
    public static class AbstractOnMultiPurposeListener implements OnMultiPurposeListener{

        @Override
        public void a(RefreshHeader refreshHeader, float percent, int offset, int height, int extendHeight) {

        }

        @Override
        public void a(RefreshHeader refreshHeader, int height, int extendHeight) {

        }

        @Override
        public void a(RefreshHeader refreshHeader, boolean success) {

        }

        @Override
        public void a(RefreshFooter refreshFooter, float percent, int offset, int height, int extendHeight) {

        }

        @Override
        public void a(RefreshFooter refreshFooter, int height, int extendHeight) {

        }

        @Override
        public void a(RefreshFooter refreshFooter, boolean success) {

        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {

        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {

        }

        @Override
        public void a(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

        }

        @Override
        public void b(RefreshHeader refreshHeader, float percent, int offset, int height, int extendHeight) {

        }

        @Override
        public void b(RefreshHeader refreshHeader, int height, int extendHeight) {

        }

        @Override
        public void b(RefreshFooter refreshFooter, float percent, int offset, int height, int extendHeight) {

        }

        @Override
        public void b(RefreshFooter refreshFooter, int height, int extendHeight) {

        }
    }
}
