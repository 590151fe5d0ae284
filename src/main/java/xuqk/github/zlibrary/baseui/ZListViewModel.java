/*
 * Drives a paged list: setRefreshView wires a ZSwipeRecyclerView and the subclass's adapter, and
 * pull-to-refresh and load-more both call the subclass's requestListData. mCurrentPage is the next
 * page to fetch; it restarts at 1 on refresh and advances only after a successful page. Subclasses
 * subscribe their request with getPageRequestObserver, which routes each response to
 * pageRequestSuccess or pageRequestFailed.
 */
package xuqk.github.zlibrary.baseui;

import android.content.Context;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.baseui.defiendview.ZSwipeRecyclerView;
import xuqk.github.zlibrary.basekit.log.LogUtils;
import xuqk.github.zlibrary.basekit.utils.NetworkUtils;

public abstract class ZListViewModel<A extends BaseQuickAdapter, N extends BaseView>
        extends BaseViewModel<N> {
    protected ZSwipeRecyclerView mSwipeView;
    protected A mAdapter;
    protected int mCurrentPage = 1;
    protected int mPageSize = 20;

    public ZListViewModel(Context context) {
        super(context);
    }

    /**
     * setAdapter must assign mAdapter before it is handed to the view.
     */
    public void setRefreshView(ZSwipeRecyclerView refreshView) {
        mSwipeView = refreshView;
        //set adapter
        setAdapter();

        mSwipeView.setAdapter(mAdapter);
        mSwipeView.setRefreshListListener(this::refreshListData);
        mAdapter.setOnLoadMoreListener(this::requestListData, mSwipeView.getRecyclerView());

        mCurrentPage = 1;
        mSwipeView.setRefreshing(true);
        requestListData();
    }

    public void refreshListData() {
        mSwipeView.startRefreshing();
        mCurrentPage = 1;
        requestListData();
    }

    public abstract void setAdapter();

    public abstract void requestListData();

    /**
     * With mPageSize 20: page 1 replaces the list; a later page of 12 items is appended as the
     * last page, one of 20 as a normal page; the counter then moves from 2 to 3.
     */
    protected void pageRequestSuccess(List data) {
        if (mCurrentPage == 1) mSwipeView.refreshData(data);
        else if (data.size() < mPageSize) {
            mSwipeView.appendLastPage(data);
        } else mSwipeView.appendItems(data);
        mCurrentPage++;
    }

    protected void pageRequestFailed() {
        // The counter is left unchanged, so the next load-more asks for the same page again.
        if (mCurrentPage == 1) mSwipeView.refreshFailed();
        else mSwipeView.showLoadMoreFailed();
    }

    protected <T> Observer<BaseEntity<List<T>>> getPageRequestObserver() {
        return new Observer<BaseEntity<List<T>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseEntity<List<T>> uBaseEntity) {
                onResult(uBaseEntity);
            }

            //模板代码，处理业务逻辑
            void onResult(BaseEntity<List<T>> uBaseEntity) {
                // Only result code "0000" counts as success; any other code goes through onError
                // with the server message and is shown as a failed page.
                if (uBaseEntity.getResult().equals("0000")) {
                    pageRequestSuccess(uBaseEntity.getData());
                } else onError(new Throwable(uBaseEntity.getMsg()));
            }

            @Override
            public void onError(Throwable e) {
                pageRequestFailed();
                // The toast appears only when the device has no connection; other errors just mark
                // the page failed and are logged.
                if (!NetworkUtils.isNetworkConnected(mSwipeView.getContext().
                        getApplicationContext())) {
                    Toast.makeText(mSwipeView.
                            getContext().getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                }
                e.printStackTrace();
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };
    }

    @Override
    public void onDestroy() {
        mSwipeView = null;
        super.onDestroy();
    }
}
