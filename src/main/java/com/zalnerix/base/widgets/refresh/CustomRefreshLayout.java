/*
 * A SmartRefreshLayout with two additions: load-more stays off while the content does not fill the
 * view, and setRefreshMode switches refresh and load-more together from a numeric code. It also
 * nests a listener base whose callbacks all do nothing.
 */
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
 * SmartRefreshLayout whose three-argument constructor always makes the setEnableLoadMoreWhenContentNotFull(false) call.
 */
public class CustomRefreshLayout extends SmartRefreshLayout {
    public CustomRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the setting applies however the layout is created,
     * including inflation from XML.
     */
    public CustomRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEnableLoadMoreWhenContentNotFull(false);
    }

    /**
     * Modes numbered as in SwipePullDownRefresh: 1 pull from end, 2 both, 4 manual. Mode 0, the one
     * the paged lists set after LoadMoreDelegate, keeps both refresh and load-more on. Pull-down
     * refresh off in 1 and 4; load-more off only in 4.
     */
    public void setRefreshMode(int mode) {
        // Any code other than 1 and 4 enables both. For example, 3 gives refresh on and load-more
        // on, while 1 gives refresh off and load-more on.
        setEnableRefresh(mode != 1 && mode != 4);
        setEnableLoadMore(mode != 4);
    }


    /**
     * Implements every OnMultiPurposeListener callback as empty, so a subclass overrides only the
     * events it needs, such as onStateChanged.
     */
    public static class AbstractOnMultiPurposeListener implements OnMultiPurposeListener{

        @Override
        public void onHeaderPulling(RefreshHeader refreshHeader, float percent, int offset, int height, int extendHeight) {

        }

        @Override
        public void onHeaderReleased(RefreshHeader refreshHeader, int height, int extendHeight) {

        }

        @Override
        public void onHeaderFinish(RefreshHeader refreshHeader, boolean success) {

        }

        @Override
        public void onFooterPulling(RefreshFooter refreshFooter, float percent, int offset, int height, int extendHeight) {

        }

        @Override
        public void onFooterReleased(RefreshFooter refreshFooter, int height, int extendHeight) {

        }

        @Override
        public void onFooterFinish(RefreshFooter refreshFooter, boolean success) {

        }

        /**
         * Empty here. A subclass that starts loading through this listener must override it.
         */
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {

        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {

        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

        }

        @Override
        public void onHeaderReleasing(RefreshHeader refreshHeader, float percent, int offset, int height, int extendHeight) {

        }

        @Override
        public void onHeaderStartAnimator(RefreshHeader refreshHeader, int height, int extendHeight) {

        }

        @Override
        public void onFooterReleasing(RefreshFooter refreshFooter, float percent, int offset, int height, int extendHeight) {

        }

        @Override
        public void onFooterStartAnimator(RefreshFooter refreshFooter, int height, int extendHeight) {

        }
    }
}
