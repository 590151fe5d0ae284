/*
 * Wraps a RecyclerView inside a pull-to-refresh layout and drives a BaseQuickAdapter's load-more
 * and empty states for paged lists. The caller sets a layout manager, an adapter and a
 * RefreshListener; a pull gesture or a tap on the empty or fail view calls that listener. The
 * caller then reports results: refreshData or refreshFailed after a refresh, and appendItems,
 * appendLastPage or showLoadMoreFailed after a page load. startRefreshing turns load-more off, and
 * both refresh outcomes turn it back on, so pages are not loaded while the list is being replaced.
 */
package xuqk.github.zlibrary.baseui.defiendview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import xuqk.github.zlibrary.R;

public class ZSwipeRecyclerView extends SwipeRefreshLayout {

    private RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    private RefreshListener refreshListener; //刷新监听
    private boolean clipToPadding = false;

    private View emptyView;
    private View failView;

    public ZSwipeRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ZSwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 取出padding值并设置padding为0，后面把padding应用到RecyclerView上
        int topPadding = getPaddingTop();
        int bottomPadding = getPaddingBottom();
        int rightPadding = getPaddingRight();
        int leftPadding = getPaddingLeft();
        // The padding is moved from this layout onto the RecyclerView, so the list content is
        // inset rather than the whole refresh container.
        setPadding(0, 0, 0, 0);


        setColorSchemeResources(R.color.colorPrimary);

        mRecyclerView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        // The field is still false here, so items scroll under the padding area.
        mRecyclerView.setClipToPadding(clipToPadding);

        // 空布局和失败布局,点击后重新刷新
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view, (ViewGroup) getParent(), false);
        // A tap on the empty or fail view re-runs the same refresh as a pull.
        emptyView.setOnClickListener(v -> refreshListener.onRefresh());
        failView = LayoutInflater.from(context).inflate(R.layout.empty_view, (ViewGroup) getParent(), false);
        failView.setOnClickListener(v -> refreshListener.onRefresh());

        // 设置刷新时的监听事件
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // setRefreshListListener must be called before any pull or tap, since
                // refreshListener is read here without a check.
                refreshListener.onRefresh();
            }
        });
    }


    // 设置刷新的监听事件,由上层来进行监听处理
    public void setRefreshListListener(RefreshListener listener) {
        this.refreshListener = listener;
    }


    /**
     * 支持自己设置RecyclerView的LayoutManager
     */
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        if (mRecyclerView != null)
            mRecyclerView.setLayoutManager(layout);
    }


    // 设置适配器
    public void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
        // The adapter must be non-null; this runs before it is attached to the RecyclerView.
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView); //不满一屏时禁用加载更多
        if (mRecyclerView != null)
            mRecyclerView.setAdapter(mAdapter);
    }


    //返回RecyclerView自己处理
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }


    //返回RecyclerView的适配器自己处理数据等
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }


    // 把clipToPadding属性应用到内部的RecyclerView上
    @Override
    public void setClipToPadding(boolean clipToPadding) {
        // super is not called, so the flag applies only to the inner list, and it is kept in the
        // field.
        this.clipToPadding = clipToPadding;
        if (mRecyclerView != null)
            mRecyclerView.setClipToPadding(clipToPadding);
    }

    /**
     * 添加数据源
     */
    public void appendItems(List items) {
        if (mAdapter != null) {
            // Marks the pending load-more as finished before adding the page, so the next page can
            // be requested.
            mAdapter.loadMoreComplete();
            mAdapter.addData(items);
        }
    }

    /**
     * 加载最后一页
     */
    public void appendLastPage(List items) {
        if (mAdapter != null) {
            // Marks that no further pages exist, then adds this last page.
            mAdapter.loadMoreEnd();
            mAdapter.addData(items);
        }
    }

    /**
     * 加载更多失败
     */
    public void showLoadMoreFailed() {
        if (mAdapter != null) {
            // Adds no data; only the load-more footer state changes.
            mAdapter.loadMoreFail();
        }
    }

    /**
     * 开始刷新,并禁用加载更多
     */
    public void startRefreshing() {
        // With no adapter set, the spinner is not shown either.
        if (mAdapter != null) {
            mAdapter.setEnableLoadMore(false);
            setRefreshing(true);
        }
    }

    /**
     * 禁用上拉加载功能
     */
    public void disableLoadMore() {
        if (mAdapter != null) {
            mAdapter.setEnableLoadMore(false);
        }
    }

    /**
     * 刷新数据
     *
     * @param datas 新的数据
     */
    public void refreshData(List datas) {
        if (mAdapter != null) {
            // The list must not be null. An empty list clears the adapter data and sets the empty
            // view.
            if (datas.size() != 0) {
                // Replaces all items with the new list.
                mAdapter.setNewData(datas);
            } else {
                // 添加空布局
                mAdapter.setNewData(datas);
                mAdapter.setEmptyView(emptyView);
            }
            // Ends the spinner and re-enables the load-more that startRefreshing turned off.
            setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
        }
    }


    /**
     * 下拉刷新失败
     */
    public void refreshFailed() {
        // Stops the spinner even when no adapter is set.
        setRefreshing(false);
        if (mAdapter != null) {
            // Example: a first load that fails with nothing shown gets the fail view; a later
            // failure with items present keeps them, re-enables load-more and marks it failed.
            if (mAdapter.getItemCount() == 0) {
                // 添加失败布局
                mAdapter.setEmptyView(failView);
            } else {
                // 恢复原状态
                mAdapter.setEnableLoadMore(true);
                mAdapter.loadMoreFail();
            }
        }
    }


    /**
     * Implemented by the caller to fetch data, then report back through refreshData or
     * refreshFailed.
     */
    public interface RefreshListener {
        void onRefresh();
    }
}
