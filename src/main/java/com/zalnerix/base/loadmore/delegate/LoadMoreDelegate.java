/*
 * Binds a refresh layout, a RecyclerView and its BaseQuickAdapter to a presenter for
 * pull-to-refresh and paged loading. initView wires the layout's refresh and load-more gestures to
 * presenter.refresh and presenter.loadMore. The presenter answers through showNewData,
 * showMoreData and the error methods, which fill the adapter and end the layout's spinners. An
 * optional empty view is held until an empty result or a refresh error hands it to the adapter.
 * initView must run before any result arrives, so the adapter is already attached to the list.
 */
package com.zalnerix.base.loadmore.delegate;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnerix.base.loadmore.mvp.LoadMorePresenter;
import com.zalnerix.base.widgets.refresh.CustomRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class LoadMoreDelegate<Presenter extends LoadMorePresenter, Adapter extends BaseQuickAdapter<Item, ?>, Item> {
    private CustomRefreshLayout refreshLayout;
    private View mEmptyView;
    private RecyclerView recyclerView;
    private Adapter adapter;
    private Presenter presenter;

    /**
     * Set by refresh when refreshLayout is null, so a later refreshIfPending can replay the
     * request.
     */
    private boolean refreshPending = false;

    public LoadMoreDelegate(
            CustomRefreshLayout refreshLayout,
            RecyclerView recyclerView,
            Adapter adapter,
            Presenter presenter) {
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.presenter = presenter;
    }

    public void initView(Context context) {
        refreshLayout.setOnRefreshListener(this::handleRefresh);
        refreshLayout.setOnLoadMoreListener(this::handleLoadMore);
        refreshLayout.setEnableLoadMore(true);
        // Lets the layout fire handleLoadMore by itself as the list scrolls near its end, without
        // a pull on the footer.
        refreshLayout.setEnableAutoLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.bindToRecyclerView(recyclerView);
    }

    private void handleRefresh(RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    private void handleLoadMore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    /**
     * Builds a centered, clickable, full-size TextView and only stores it as the empty view. It
     * appears only after a later result is empty or a refresh fails.
     */
    public void setEmptyText(String text, View.OnClickListener onClickListener,
            int textColor) {
        TextView textView = new TextView(recyclerView.getContext());
        textView.setLayoutParams(new ViewGroup
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams
                .MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        // A textColor of 0 skips both the color and the 14sp size, so the TextView keeps its
        // defaults.
        if (textColor != 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(textColor);
        }
        textView.setText(text);
        textView.setClickable(true);
        textView.setOnClickListener(onClickListener);
        setEmptyView(textView);
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    /**
     * The flag is cleared before refresh runs, so one pending request triggers at most one
     * refresh. If the layout is still null, refresh sets the flag again.
     */
    public void refreshIfPending() {
        if (refreshPending) {
            refreshPending = false;
            refresh();
        }
    }

    public void refresh() {
        if (refreshLayout != null) {
            // Scrolls to the top first so the header is in view. autoRefresh with no delay then
            // plays the header animation and fires the refresh listener, which calls
            // presenter.refresh.
            recyclerView.smoothScrollToPosition(0);
            refreshLayout.autoRefresh(0);
        } else {
            refreshPending = true;
        }
    }

    /**
     * data must not be null, because its size is read. The empty view is handed over only for an
     * empty list. For example, hasMoreData false gives setNoMoreData(true), which stops further
     * load-more until that flag is reset.
     */
    public void showNewData(List<Item> data, boolean hasMoreData) {
        if (mEmptyView != null && data.size() == 0) {
            adapter.setEmptyView(mEmptyView);
        }
        adapter.setNewData(data);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh(0, true);
        refreshLayout.setNoMoreData(!hasMoreData);
    }

    public void showRefreshError(Throwable error) {
        refreshLayout.finishRefresh(0, false);
        if (mEmptyView != null) {
            adapter.setEmptyView(mEmptyView);
        }
    }

    /**
     * Appends the page, then ends load-more as a success. The third argument marks the list
     * finished when hasMoreData is false. An empty page also shows the empty view if one is set.
     */
    public void showMoreData(List<Item> data, boolean hasMoreData) {
        adapter.addData(data);
        refreshLayout.finishLoadMore(0, true, !hasMoreData);
        if (data.size() == 0) {
            if (mEmptyView != null) {
                adapter.setEmptyView(mEmptyView);
            }
        }
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    public void finishLoadMore() {
        refreshLayout.finishLoadMore(0);
    }

    /**
     * Ends load-more as failed without marking the list finished, so the user can pull to load
     * again.
     */
    public void showLoadMoreError(Throwable error) {
        refreshLayout.finishLoadMore(0, false, false);
    }

    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * True while either a refresh or a load-more is running on the layout.
     */
    public boolean isLoading() {
        return refreshLayout.isRefreshing() || refreshLayout.isLoading();
    }
}
