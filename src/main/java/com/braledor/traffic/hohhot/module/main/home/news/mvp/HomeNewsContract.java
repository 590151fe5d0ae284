/*
 * MVP contract for the home news feed: the view is a load-more list view of NewsListResponse, and
 * the presenter is a LoadMorePresenter typed on HomeNewsRequest and, twice, on NewsListResponse.
 */
package com.braledor.traffic.hohhot.module.main.home.news.mvp;

import com.zalnerix.base.loadmore.mvp.LoadMoreContract;
import com.zalnerix.base.loadmore.mvp.LoadMorePresenter;
import com.braledor.traffic.domain.bean.main.home.news.HomeNewsRequest;
import com.braledor.traffic.domain.bean.main.home.news.NewsListResponse;

public interface HomeNewsContract {

    interface View extends LoadMoreContract.View<NewsListResponse> {
    }

    abstract class Presenter extends LoadMorePresenter<View, HomeNewsRequest, NewsListResponse, NewsListResponse> {

        public Presenter(View view) {
            super(view);
        }
    }
}
