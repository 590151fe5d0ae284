/*
 * Fragment counterpart of the list activity. onCreateView inflates the list layout, builds the
 * adapter and a LoadMoreDelegate, runs the subclass hooks and then lets the delegate act on any
 * pending refresh. The presenter is not created here but injected through setPresenter, which may
 * come before or after the view exists. It is therefore given to the delegate at construction and
 * again on each later injection. View callbacks are passed to the delegate and are dropped while
 * it does not yet exist.
 */
package com.zalnerix.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnerix.base.R;
import com.zalnerix.base.loadmore.delegate.LoadMoreDelegate;
import com.zalnerix.base.loadmore.mvp.LoadMoreContract;
import com.zalnerix.base.loadmore.mvp.LoadMorePresenter;
import com.zalnerix.base.widgets.refresh.CustomRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class BasePresenterListFragment<Presenter extends LoadMorePresenter,
    Adapter extends BaseQuickAdapter<Item, ?>, Item>
    extends BasePresenterFragment<Presenter> implements LoadMoreContract.View<Item> {

  protected CustomRefreshLayout refreshLayout;
  protected RecyclerView recyclerView;
  protected Adapter adapter;
  protected LoadMoreDelegate<Presenter, Adapter, Item> loadMoreDelegate;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(getLayoutId(), container, false);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    recyclerView = root.findViewById(R.id.recycle_view);
    initBeforeAdapter();
    adapter = createAdapter();
    // presenter may still be null here if setPresenter has not been called yet; setPresenter
    // updates the delegate later.
    loadMoreDelegate = new LoadMoreDelegate<>(refreshLayout, recyclerView,
        adapter, presenter);
    loadMoreDelegate.initView(getActivity());
    initViews(root);
    initAfterAdapter();
    loadMoreDelegate.refreshIfPending();
    // Called for BaseFragment's lazy-loading work, which checks visibility and sets viewCreated;
    // its return value is discarded in favour of root. Because it runs after the delegate is
    // built, onFirstVisible can already use the list.
    super.onCreateView(inflater, container, savedInstanceState);
    return root;
  }

  /**
   * Any overriding layout must keep views with the ids refresh_layout and recycle_view.
   */
  protected int getLayoutId() {
    return R.layout.layout_refresh_list;
  }

  protected void initViews(View root) {

  }

  protected void initBeforeAdapter() {

  }

  protected void initAfterAdapter() {

  }

  protected abstract Adapter createAdapter();

  @Override
  public void setPresenter(Presenter presenter) {
    // Handles injection after the view exists; before that, the delegate is built with whatever
    // the field holds.
    super.setPresenter(presenter);
    if (loadMoreDelegate != null) {
      loadMoreDelegate.setPresenter(presenter);
    }
  }

  @Override
  public void refresh() {
    if (loadMoreDelegate != null) {
      loadMoreDelegate.refresh();
    }
  }

  @Override
  public void showNewData(List<Item> newData, boolean hasMore) {
    if (loadMoreDelegate != null) {
      loadMoreDelegate.showNewData(newData, hasMore);
    }
  }

  @Override
  public void showRefreshError(Throwable error) {
    if (loadMoreDelegate != null) {
      loadMoreDelegate.showRefreshError(error);
    }
  }

  @Override
  public void showMoreData(List<Item> newData, boolean hasMore) {
    if (loadMoreDelegate != null) {
      loadMoreDelegate.showMoreData(newData, hasMore);
    }
  }

  @Override
  public void finishRefresh() {
    if (loadMoreDelegate != null) {
      loadMoreDelegate.finishRefresh();
    }
  }

  @Override
  public void finishLoadMore() {
    if (loadMoreDelegate != null) {
      loadMoreDelegate.finishLoadMore();
    }
  }

  @Override
  public void showLoadMoreError(Throwable error) {
    if (loadMoreDelegate != null) {
      loadMoreDelegate.showLoadMoreError(error);
    }
  }

  @Override
  public boolean isLoading() {
    // Unlike the other callbacks this one has no null check, so it requires onCreateView to have
    // run.
    return loadMoreDelegate.isLoading();
  }

  /**
   * Scrolls the list back to the top and ends the refresh indicator; it does nothing before the
   * views are bound.
   */
  public void setSelectionAfterHeaderView() {
    if (recyclerView == null || refreshLayout == null) {
      return;
    }
    recyclerView.scrollToPosition(0);
    finishRefresh();
  }

  /**
   * Turns pull-to-refresh and load-more on or off together; refreshLayout must already be bound by
   * onCreateView.
   */
  public void setRefreshEnabled(boolean enabled) {
    refreshLayout.setEnableRefresh(enabled);
    refreshLayout.setEnableLoadMore(enabled);
  }
}
