// Stand-in for SmartRefreshLayout 1.0.5: a ViewGroup hosting one content view with a header above
// and a footer below it; pulling past the header/footer height refreshes or loads more.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int ANIMATION_DURATION = 250;
    /** Finger travel is halved when turned into header/footer offset. */
    private static final float DRAG_RATE = 0.5f;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    protected View mContentView;
    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;

    /** Current offset: positive shows the header, negative the footer. */
    protected int mSpinner;
    protected RefreshState mState = RefreshState.None;

    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mManualLoadMore = false;
    protected boolean mEnableAutoLoadMore = true;
    protected boolean mEnableLoadMoreWhenContentNotFull = true;
    protected boolean mNoMoreData = false;

    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected OnMultiPurposeListener mOnMultiPurposeListener;

    private final int mTouchSlop;
    private float mTouchX;
    private float mTouchY;
    private boolean mIsBeingDragged;
    private ValueAnimator mAnimator;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = this::checkAutoLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ------------------------------------------------------------------ setup

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupParts();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    /** Finds header, footer and content among the children and adds default header/footer. */
    private void setupParts() {
        // Any number of children is accepted here, the first one that is neither header nor footer
        // becoming the content; SmartRefreshLayout throws for more than three children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mRefreshHeader == null && child instanceof RefreshHeader) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (mRefreshFooter == null && child instanceof RefreshFooter) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mContentView == null && !(child instanceof RefreshHeader)
                    && !(child instanceof RefreshFooter)) {
                mContentView = child;
                if (child instanceof RecyclerView) {
                    // As the library's content wrapper does: a list scrolled to its end loads more.
                    ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            checkAutoLoadMore();
                        }
                    });
                }
            }
        }
        if (mRefreshHeader == null && sHeaderCreator != null) {
            mRefreshHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            addPart(mRefreshHeader.getView());
        }
        if (mRefreshFooter == null && sFooterCreator != null) {
            mRefreshFooter = sFooterCreator.createRefreshFooter(getContext(), this);
            addPart(mRefreshFooter.getView());
            mRefreshFooter.setNoMoreData(mNoMoreData);
        }
    }

    private void addPart(View view) {
        if (view.getParent() == null) {
            addView(view, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    // ------------------------------------------------------------------ measure / layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isPart(child)) {
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST));
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // The content always fills the inner area less its margins here; the library
                // builds its spec from the content's own width and height params.
                child.measure(MeasureSpec.makeMeasureSpec(
                                Math.max(0, innerWidth - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(
                                Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                child.layout(left, bottom, left + child.getMeasuredWidth(), bottom + child.getMeasuredHeight());
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            }
        }
    }

    private boolean isPart(View child) {
        return (mRefreshHeader != null && child == mRefreshHeader.getView())
                || (mRefreshFooter != null && child == mRefreshFooter.getView());
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    private int headerHeight() {
        return partHeight(mRefreshHeader == null ? null : mRefreshHeader.getView());
    }

    private int footerHeight() {
        return partHeight(mRefreshFooter == null ? null : mRefreshFooter.getView());
    }

    private int partHeight(View view) {
        if (view == null) {
            return 0;
        }
        if (view.getMeasuredHeight() > 0) {
            return view.getMeasuredHeight();
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Pulls start only by intercepting touches here; the library also takes them through
        // nested scrolling from the content.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                tryStartDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                return isEnabled() && mContentView != null;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && !tryStartDrag(ev)) {
                    return true;
                }
                onDrag(ev.getY() - mTouchY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    onRelease();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Starts a drag on a mainly vertical move the content cannot scroll itself. */
    private boolean tryStartDrag(MotionEvent ev) {
        if (mIsBeingDragged || !isEnabled() || mContentView == null || mState != RefreshState.None) {
            return mIsBeingDragged;
        }
        float dx = ev.getX() - mTouchX;
        float dy = ev.getY() - mTouchY;
        if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
            if ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp())) {
                mIsBeingDragged = true;
                mTouchY = ev.getY();
            }
        }
        return mIsBeingDragged;
    }

    private boolean canPullDown() {
        return mEnableRefresh && mRefreshHeader != null && !mContentView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return mEnableLoadMore && mRefreshFooter != null && !mContentView.canScrollVertically(1)
                && (mEnableLoadMoreWhenContentNotFull || mContentView.canScrollVertically(-1));
    }

    private void onDrag(float dy) {
        // The offset is always half the finger travel here; the library slows the pull further
        // once it passes the header or footer height.
        int spinner = (int) (dy * DRAG_RATE);
        if (spinner >= 0 && mState != RefreshState.PullUpToLoad && mState != RefreshState.ReleaseToLoad
                && canPullDown()) {
            setState(spinner >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            moveSpinner(spinner, true);
        } else if (spinner <= 0 && mState != RefreshState.PullDownToRefresh
                && mState != RefreshState.ReleaseToRefresh && canPullUp()) {
            setState(-spinner >= footerHeight() && !mNoMoreData
                    ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            moveSpinner(spinner, true);
        } else {
            moveSpinner(0, true);
        }
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.RefreshReleased);
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onHeaderReleased(mRefreshHeader, headerHeight(), 0);
            }
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            setState(RefreshState.LoadReleased);
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onFooterReleased(mRefreshFooter, footerHeight(), 0);
            }
            startLoadMore();
        } else {
            if (mState == RefreshState.PullDownToRefresh) {
                setState(RefreshState.PullDownCanceled);
            } else if (mState == RefreshState.PullUpToLoad) {
                setState(RefreshState.PullUpCanceled);
            }
            animateSpinner(0, () -> setState(RefreshState.None));
        }
    }

    // ------------------------------------------------------------------ moving

    protected void moveSpinner(int spinner, boolean isDragging) {
        int old = mSpinner;
        mSpinner = spinner;
        if (mContentView != null) {
            mContentView.setTranslationY(spinner);
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setTranslationY(Math.max(0, spinner));
            if (spinner > 0 || old > 0) {
                int height = headerHeight();
                int offset = Math.max(0, spinner);
                float percent = height == 0 ? 0 : 1f * offset / height;
                mRefreshHeader.onMoving(isDragging, percent, offset, height, 0);
                if (mOnMultiPurposeListener != null) {
                    if (isDragging) {
                        mOnMultiPurposeListener.onHeaderPulling(mRefreshHeader, percent, offset, height, 0);
                    } else {
                        mOnMultiPurposeListener.onHeaderReleasing(mRefreshHeader, percent, offset, height, 0);
                    }
                }
            }
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().setTranslationY(Math.min(0, spinner));
            if (spinner < 0 || old < 0) {
                int height = footerHeight();
                int offset = Math.max(0, -spinner);
                float percent = height == 0 ? 0 : 1f * offset / height;
                mRefreshFooter.onMoving(isDragging, percent, offset, height, 0);
                if (mOnMultiPurposeListener != null) {
                    if (isDragging) {
                        mOnMultiPurposeListener.onFooterPulling(mRefreshFooter, percent, offset, height, 0);
                    } else {
                        mOnMultiPurposeListener.onFooterReleasing(mRefreshFooter, percent, offset, height, 0);
                    }
                }
            }
        }
    }

    /** Animates the offset to target, then runs end (may be null). */
    protected void animateSpinner(int target, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mSpinner == target) {
            if (end != null) {
                end.run();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                }
                if (!canceled && end != null) {
                    end.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    protected void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onStateChanged(this, old, state);
        }
    }

    private void startRefresh() {
        int height = mRefreshHeader == null ? 0 : headerHeight();
        if (mOnMultiPurposeListener != null && mRefreshHeader != null) {
            mOnMultiPurposeListener.onHeaderStartAnimator(mRefreshHeader, height, 0);
        }
        animateSpinner(height, null);
        // Refreshing and the listener calls come at once here, while the header is still sliding
        // open; the library sends them when that slide ends.
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        int height = mRefreshFooter == null ? 0 : footerHeight();
        if (mOnMultiPurposeListener != null && mRefreshFooter != null) {
            mOnMultiPurposeListener.onFooterStartAnimator(mRefreshFooter, height, 0);
        }
        animateSpinner(-height, null);
        // As with refresh, Loading and the listener calls come before the footer has slid open,
        // unlike the library, which waits for the slide.
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onLoadMore(this);
        }
    }

    /** Loads more by itself once the content is scrolled to its end. */
    private void checkAutoLoadMore() {
        if (mEnableAutoLoadMore && mEnableLoadMore && !mNoMoreData && mState == RefreshState.None
                && !mIsBeingDragged && mContentView != null && mRefreshFooter != null
                && !mContentView.canScrollVertically(1) && mContentView.canScrollVertically(-1)) {
            setState(RefreshState.LoadReleased);
            startLoadMore();
        }
    }

    // ------------------------------------------------------------------ public API

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Also turns load-more on unless setEnableLoadMore was called before. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mOnMultiPurposeListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // No wait here; the library's no-argument finishRefresh delays so the refresh has run a
        // minimum time since it opened.
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    /** After delayed ms the header shows the result, then slides away. */
    @Override
    public SmartRefreshLayout finishRefresh(int delayed, final boolean success) {
        postDelayed(() -> {
            if (mState != RefreshState.Refreshing && mState != RefreshState.RefreshReleased) {
                return;
            }
            int duration = 0;
            if (mRefreshHeader != null) {
                duration = mRefreshHeader.onFinish(this, success);
                if (mOnMultiPurposeListener != null) {
                    mOnMultiPurposeListener.onHeaderFinish(mRefreshHeader, success);
                }
            }
            setState(RefreshState.RefreshFinish);
            // Any duration leads to the slide back here; the library keeps the header open when
            // onFinish returns Integer.MAX_VALUE.
            postDelayed(() -> animateSpinner(0, () -> setState(RefreshState.None)), Math.max(0, duration));
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    /** After delayed ms the footer shows the result, then slides away; noMoreData is then applied. */
    @Override
    public SmartRefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        postDelayed(() -> {
            if (mState != RefreshState.Loading && mState != RefreshState.LoadReleased) {
                // As the library: a finish outside loading only ever ends the list.
                if (noMoreData) {
                    setNoMoreData(true);
                }
                return;
            }
            int duration = 0;
            if (mRefreshFooter != null) {
                duration = mRefreshFooter.onFinish(this, success);
                if (mOnMultiPurposeListener != null) {
                    mOnMultiPurposeListener.onFooterFinish(mRefreshFooter, success);
                }
            }
            setState(RefreshState.LoadFinish);
            setNoMoreData(noMoreData);
            postDelayed(() -> animateSpinner(0, () -> setState(RefreshState.None)), Math.max(0, duration));
        }, Math.max(0, delayed));
        return this;
    }

    /**
     * After delayed ms, when idle and refresh is enabled, shows the header and calls the refresh
     * listener. Returns whether a refresh was scheduled.
     */
    @Override
    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        postDelayed(() -> {
            if (mState != RefreshState.None || !mEnableRefresh) {
                return;
            }
            setState(RefreshState.RefreshReleased);
            startRefresh();
        }, Math.max(0, delayed));
        return true;
    }
}
