/*
 * Drives paged loading for a LoadMoreContract view. Subclasses supply the request and how to
 * prepare it for a first or next page. They also supply how to fetch raw items, how to convert
 * each one and how to tell whether more exist. refresh and loadMore change the shared request
 * through their prepare hook, then run one pipeline that fetches and converts on the io scheduler.
 * That pipeline delivers on the main thread to showNewData or showMoreData.
 */
package com.zalnerix.base.loadmore.mvp;

import com.zalnerix.rxretrohttp.subscriber.ApiObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class LoadMorePresenter<View extends LoadMoreContract.View<DestModel>, Quest, SrcModel,
        DestModel> extends
        LoadMoreContract.Presenter<View, Quest> {
    /**
     * createRequest runs in this constructor, before any subclass field initializers, so it must
     * not depend on subclass instance fields.
     */
    public LoadMorePresenter(View lifecycleBaseView) {
        super(lifecycleBaseView);
        request = createRequest();
    }

    @Override
    public void refresh() {
        prepareRefresh(request);
        // The pipeline is built only after prepareRefresh, because buildDataObservable passes the
        // request to fetchData at once.
        buildDataObservable().subscribe(new ApiObserver<List<DestModel>>() {
            @Override
            protected void success(List<DestModel> items) {
                onRefreshSuccess(items);
            }

            @Override
            protected void error(Throwable throwable) {
                super.error(throwable);
                onRefreshError(throwable);
            }

            @Override
            protected void complete() {
                super.complete();
                view.finishRefresh();
            }
        });
    }

    /**
     * Prepares the request for a first page and returns the pipeline unsubscribed, so the caller
     * decides how to consume it. The view is not updated, and the request stays in its first-page
     * state for the next loadMore.
     */
    public Observable<List<DestModel>> getDataObservable(){
        prepareRefresh(request);
        return buildDataObservable();
    }

    protected void onRefreshSuccess(List<DestModel> items) {
        view.showNewData(items, hasMore(items));
    }

    protected void onRefreshError(Throwable throwable) {
        view.showRefreshError(throwable);
    }

    /**
     * Hook applied to the fully converted list. The default emits it unchanged; an override may
     * return any other Observable.
     */
    protected Observable<List<DestModel>> toObservable(List<DestModel> items) {
        return Observable.just(items);
    }

    @Override
    public void loadMore() {
        prepareLoadMore(request);
        buildDataObservable().subscribe(new ApiObserver<List<DestModel>>() {
            @Override
            protected void success(List<DestModel> items) {
                onLoadMoreSuccess(items);
            }

            @Override
            protected void error(Throwable throwable) {
                super.error(throwable);
                onLoadMoreError(throwable);
            }

            @Override
            protected void complete() {
                super.complete();
                view.finishLoadMore();
            }
        });
    }

    protected void onLoadMoreSuccess(List<DestModel> items) {
        view.showMoreData(items, hasMore(items));
    }

    protected void onLoadMoreError(Throwable throwable) {
        view.showLoadMoreError(throwable);
    }

    /**
     * Each list that fetchData emits goes to preprocess, is split into items and converted. toList
     * then gathers every item into one list once fetchData completes. For example, emissions [a,
     * b] then [c] yield a single list [convert(a), convert(b), convert(c)]. Work runs on the io
     * scheduler, and results reach the observer on the Android main thread.
     */
    private Observable<List<DestModel>> buildDataObservable() {
        return fetchData(request)
                .doOnNext(this::preprocess)
                .flatMap(Observable::fromIterable)
                .map(this::convert)
                .toList()
                .toObservable().flatMap(this::toObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected abstract void prepareRefresh(Quest request);

    protected abstract void prepareLoadMore(Quest request);

    protected abstract Quest createRequest();

    /**
     * Receives the converted list of the page just loaded.
     */
    protected abstract boolean hasMore(List<DestModel> items);

    protected abstract Observable<List<SrcModel>> fetchData(Quest request);

    /**
     * Runs on each raw list before conversion; the default does nothing.
     */
    protected void preprocess(List<SrcModel> srcModels) {
    }

    protected abstract DestModel convert(SrcModel srcModel);
}
