/*
 * Pages a request through the base load-more presenter. Refresh resets the request to page 1 with
 * the page size, and load-more writes the current page number into the request. fetchData calls
 * the subclass's createRequest, saves the response's total and passes on only its list. preprocess
 * advances the page counter. hasMore compares the items gathered so far with that saved total. An
 * ApiException with code 401 on refresh or load-more opens the unauthorized screen instead of the
 * base error handling.
 */
package com.braledor.traffic.lib.common.loadmore;

import com.zalnerix.base.loadmore.mvp.LoadMoreContract;
import com.zalnerix.base.loadmore.mvp.LoadMorePresenter;
import com.zalnerix.rxretrohttp.exception.ApiException;
import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreRequest;
import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreResponse;
import com.braledor.traffic.domain.router.Navigation;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public abstract class PageLoadMorePresenter<View extends LoadMoreContract.View<DestModel>, Quest extends PageLoadMoreRequest, SrcModel, DestModel>
        extends LoadMorePresenter {

    /**
     * Next page number to ask for; it starts at 1, is set back to 1 by resetRequest and grows by
     * one in preprocess.
     */
    protected int page = 1;
    protected int mPageSize = 10;
    /**
     * Total item count from the most recent response; it stays 0 until a response arrives, so
     * hasMore reports false before then.
     */
    protected int total;
    protected List<DestModel> mData = new ArrayList<>();

    public PageLoadMorePresenter(LoadMoreContract.View view) {
        super(view);
    }

    public PageLoadMorePresenter(View view, int pageSize) {
        super(view);
        this.mPageSize = pageSize;
    }

    protected void resetRequest(Quest request) {
        this.page = 1;

        request.setPage(page);
        request.setPageSize(mPageSize);
    }

    @Override
    protected void onRefreshSuccess(List data) {
        // Keeps the returned list itself, so later load-more results are appended to it, while the
        // view is handed a separate copy.
        mData = data;
        ((LoadMoreContract.View) view).showNewData(new ArrayList<>(data), hasMore(mData));
    }

    @Override
    protected boolean hasMore(List list) {
        // The argument only rules out null; the answer comes from the gathered count against
        // total, e.g. 20 items with total 25 gives true, 30 with total 25 gives false.
        return list != null && (this.mData.size() < this.total);
    }

    @Override
    protected void prepareLoadMore(Object request) {
        applyPage((Quest)request);
    }

    protected void applyPage(Quest request) {
        request.setPage(page);
    }


    @Override
    protected void onLoadMoreSuccess(List data) {
        mData.addAll(data);
        ((LoadMoreContract.View) view).showMoreData(data, hasMore(data));
    }

    @Override
    protected void preprocess(List data) {
        // After one call following page 1, page is 2, so the next applyPage asks for the following
        // page.
        this.page++;
    }

    @Override
    protected void prepareRefresh(Object request) {
        resetRequest((Quest) request);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Observable fetchData(Object request) {
        return fetchPage((Quest)request);
    }

    protected Observable<List<SrcModel>> fetchPage(Quest request) {
        return createRequest(request)
                .doOnNext(new Consumer<PageLoadMoreResponse<SrcModel>>() {
                    @Override
                    public void accept(PageLoadMoreResponse<SrcModel> pageLoadMoreResponse) throws Exception {
                        // The total is saved here because the map step below passes on only the
                        // list and drops it.
                        saveTotal(pageLoadMoreResponse);
                    }
                })
                .map(new Function<PageLoadMoreResponse<SrcModel>, List<SrcModel>>() {
                    @Override
                    public List<SrcModel> apply(PageLoadMoreResponse<SrcModel> pageLoadMoreResponse) throws Exception {
                        return pageLoadMoreResponse.getListData();
                    }
                });
    }

    private void saveTotal(PageLoadMoreResponse<SrcModel> pageLoadMoreResponse) throws Exception {
        total = pageLoadMoreResponse.getTotal();
    }


    @Override
    protected void onLoadMoreError(Throwable e) {
        // A 401 code skips the base handling and opens the unauthorized screen; any other error
        // falls through to super.
        if (e instanceof ApiException
                && "401".equals(((ApiException)e).getCode())) {
            Navigation.navigateToUnauthorized(((LoadMoreContract.View) view).getContext(),null);
            return;
        }
        super.onLoadMoreError(e);
    }

    @Override
    protected void onRefreshError(Throwable e) {
        if (e instanceof ApiException
                && "401".equals(((ApiException)e).getCode())) {
            Navigation.navigateToUnauthorized(((LoadMoreContract.View) view).getContext(),null);
            return;
        }
        super.onRefreshError(e);
    }

    /**
     * Subclasses supply the network call that returns one full page response for the given
     * request.
     */
    protected abstract Observable<? extends PageLoadMoreResponse<SrcModel>> createRequest(Quest request);
}
