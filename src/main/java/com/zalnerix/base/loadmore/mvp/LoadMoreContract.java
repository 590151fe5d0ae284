/*
 * Declares the two sides of a paged list. The presenter holds a request object of type Quest and
 * exposes refresh and loadMore. The view receives first pages, further pages, errors and finish
 * signals, and reports whether loading is running.
 */
package com.zalnerix.base.loadmore.mvp;

import com.zalnerix.base.BasePresenter;
import com.zalnerix.base.BaseView;

import java.util.List;

public interface LoadMoreContract {
    abstract class Presenter<View extends LoadMoreContract.View, Quest> extends
            BasePresenter<LoadMoreContract.View> {
        protected Quest request;


        public Presenter(View view) {
            super(view);
        }

        public abstract void refresh();

        public abstract void loadMore();
    }

    interface View<Model> extends BaseView{
        void showNewData(List<Model> items, boolean hasMoreData);

        void showMoreData(List<Model> items, boolean hasMoreData);

        void showRefreshError(Throwable error);

        void showLoadMoreError(Throwable error);

        void finishRefresh();

        void finishLoadMore();

        boolean isLoading();

        void refresh();
    }
}
