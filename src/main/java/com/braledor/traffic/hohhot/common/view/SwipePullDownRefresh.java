/*
 * Wraps a ListView created inside this SwipeRefreshLayout to give pull-down refresh and pull-up
 * load-more, both reported to a RefreshListener. Pull-down uses the layout's own gesture, which
 * lands in onRefresh. Pull-up is tracked in dispatchTouchEvent from raw touch Y: it shows the
 * footer while the last row is visible and the finger has risen by the touch slop, and loads on
 * release. onScroll catches the same condition while a released list keeps moving. Once a load
 * starts, loading stays true and blocks further loads until setLoading(false) hides the footer and
 * resets the touch coordinates.
 */
package com.braledor.traffic.hohhot.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.braledor.traffic.hohhot.R;

public class SwipePullDownRefresh extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    public final static int MODE_DISABLED = 0;
    public final static int MODE_PULL_FROM_END = 1;
    public final static int MODE_BOTH = 2;
    public final static int MODE_MANUAL = 4;

    private int mode = MODE_BOTH;
    /**
     * Starts at 10000 and is reset to it on every ACTION_DOWN, so touchStartY minus lastTouchY is
     * negative for any start below 10000 and isPullDistanceEnough stays false until a move or
     * release records a real Y.
     */
    private int lastTouchY = 10000;

    private int mTouchSlop;

    private boolean loading = false;
    private boolean released = false;
    private boolean footerShown = false;

    private int touchStartY = 0;

    private ListView mListView;
    private View footerView;
    private RefreshListener refreshListener;

    public SwipePullDownRefresh(@NonNull Context context) {
        super(context);
    }

    public SwipePullDownRefresh(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOnRefreshListener(this);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();

        mListView = new ListView(context);
        mListView.setOnScrollListener(this);

        footerView = LayoutInflater.from(context).inflate(R.layout.swipe_pull_down_refresh_footer_view, null, false);

        addView(mListView);
    }

    public void setListViewDivider(Drawable divider){
        mListView.setDivider(divider);
    }
    public void setSelectionAfterHeaderView(){
        mListView.setSelectionAfterHeaderView();
    }

    /**
     * Only MODE_PULL_FROM_END and MODE_MANUAL call setEnabled(false), turning off the pull-down
     * gesture; no mode calls setEnabled(true).
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (this.mode == MODE_PULL_FROM_END || this.mode == MODE_MANUAL) {
            //this is manual refresh
            setEnabled(false);
        }
    }

    private boolean canPullUp() {
        return (mode == MODE_PULL_FROM_END) || (mode == MODE_BOTH);
    }

    /**
     * Adding the footer before setAdapter makes ListView wrap the adapter in a
     * HeaderViewListAdapter, which older platform versions need before footers can be added later.
     * Removing it afterwards leaves the list with no visible footer.
     */
    public void setAdapter(ListAdapter adapter) {
        //first add foot to listview
        addFooter();

        mListView.setAdapter(adapter);

        //then remove it
        removeFooter();
    }

    /**
     * Sets loading before calling the listener so touch and scroll callbacks arriving meanwhile
     * see a load in progress and do not start another; without a listener nothing happens.
     */
    private void triggerLoad() {
        if (refreshListener != null) {
            setLoading(true);
            refreshListener.onLoadMore();
        }
    }

    private boolean shouldLoadMore() {
        return isLastItemVisible() && !loading && isPullDistanceEnough();
    }

    /**
     * Compares against the count of the adapter ListView reports, which includes a footer while
     * one is attached: with 13 rows and no footer, the last visible position must be 12.
     */
    private boolean isLastItemVisible() {
        return mListView.getAdapter() != null && mListView.getLastVisiblePosition() == mListView.getAdapter().getCount() - 1;
    }

    /**
     * Upward finger movement lowers raw Y, so with touchStartY 800, lastTouchY 760 and a slop of
     * 24, the difference of 40 passes.
     */
    private boolean isPullDistanceEnough() {
        return (touchStartY - lastTouchY) >= mTouchSlop;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!canPullUp()) {
            return;
        }

        if (shouldLoadMore() && released) {
            triggerLoad();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!canPullUp()) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                released = false;
                lastTouchY = 10000;
                touchStartY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                lastTouchY = (int) ev.getRawY();
                if (shouldLoadMore()) {
                    if (!footerShown) {
                        addFooter();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                released = true;
                lastTouchY = (int) ev.getRawY();
                if (shouldLoadMore()) {
                    triggerLoad();
                } else if (footerShown && !loading) {
                    removeFooter();
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    private void addFooter() {
        footerShown = true;
        mListView.addFooterView(footerView);
    }

    private void removeFooter() {
        footerShown = false;
        mListView.removeFooterView(footerView);
    }

    @Override
    public void onRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setFooterView(View view) {
        if (view != null) {
            footerView = view;
        }
    }

    public void setLoading(boolean load) {
        loading = load;

        if (loading) {
            if (!footerShown) {
                addFooter();
            }
            mListView.setSelection(mListView.getAdapter().getCount() - 1);
        } else{
            if (footerShown) {
                removeFooter();
            }

            // Zeroing both coordinates makes their difference 0, below any positive slop, so an
            // onScroll after the listener appends rows does not start another load while released
            // is still true.
            lastTouchY = 0;
            touchStartY = 0;
        }
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }
}
