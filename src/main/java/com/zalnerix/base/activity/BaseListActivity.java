/*
 * Base activity for a list that can be refreshed and paged. onCreate sets the layout and finds the
 * refresh layout and RecyclerView by id. It then builds the presenter, the adapter and a
 * LoadMoreDelegate in a fixed order. Each LoadMoreContract.View callback the presenter makes is
 * passed unchanged to that delegate, which holds the refresh and load-more state. Subclasses
 * supply the presenter and adapter and may hook in before or after the adapter is built.
 */
package com.zalnerix.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.zalnerix.base.R;
import com.zalnerix.base.loadmore.delegate.LoadMoreDelegate;
import com.zalnerix.base.loadmore.mvp.LoadMoreContract;
import com.zalnerix.base.loadmore.mvp.LoadMorePresenter;
import com.zalnerix.base.widgets.refresh.CustomRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class BaseListActivity<Presenter extends LoadMorePresenter,
    Adapter extends BaseQuickAdapter<Item, ?>, Item> extends BaseActivity implements
    LoadMoreContract.View<Item> {

  protected CustomRefreshLayout refreshLayout;
  protected RecyclerView recyclerView;
  protected Adapter adapter;
  protected Presenter presenter;
  protected LoadMoreDelegate<Presenter, Adapter, Item> loadMoreDelegate;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());
    refreshLayout = findViewById(R.id.refresh_layout);
    recyclerView = findViewById(R.id.recycle_view);
    // The presenter is created first so initBeforeAdapter and createAdapter can already use it,
    // and the delegate receives it at construction.
    presenter = createPresenter();
    initBeforeAdapter();
    adapter = createAdapter();
    loadMoreDelegate = new LoadMoreDelegate<>(refreshLayout, recyclerView,
        adapter, presenter);
    loadMoreDelegate.initView(this);
    initAfterAdapter();
    // Called last, after both subclass hooks, so their setup is in place before the delegate acts
    // on any pending refresh.
    loadMoreDelegate.refreshIfPending();
  }

  /**
   * Any overriding layout must still contain views with the ids refresh_layout and recycle_view,
   * or the fields above stay null.
   */
  protected int getLayoutId() {
    return R.layout.layout_refresh_list;
  }

  protected abstract Presenter createPresenter();

  protected void initBeforeAdapter() {

  }

  protected void initAfterAdapter() {

  }

  protected abstract Adapter createAdapter();

  /**
   * These callbacks dereference loadMoreDelegate without a null check, so they must only arrive
   * after onCreate has built it.
   */
  @Override
  public void refresh() {
    loadMoreDelegate.refresh();
  }

  @Override
  public void showNewData(List<Item> newData, boolean hasMore) {
    loadMoreDelegate.showNewData(newData, hasMore);
  }

  @Override
  public void showRefreshError(Throwable error) {
    loadMoreDelegate.showRefreshError(error);
  }

  @Override
  public void showMoreData(List<Item> newData, boolean hasMore) {
    loadMoreDelegate.showMoreData(newData, hasMore);
  }

  @Override
  public void finishRefresh() {
    loadMoreDelegate.finishRefresh();
  }

  @Override
  public void finishLoadMore() {
    loadMoreDelegate.finishLoadMore();
  }

  @Override
  public void showLoadMoreError(Throwable error) {
    loadMoreDelegate.showLoadMoreError(error);
  }

  @Override
  public boolean isLoading() {
    return loadMoreDelegate.isLoading();
  }
}
