/*
 * Remote data source for the home news feed: it builds its client through RxRetroHttp with an
 * extra "News" argument that the other stores do not pass, and turns a request object into the
 * query call.
 */
package com.braledor.traffic.hohhot.module.main.home.news.data.repository.datastore;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.domain.bean.loadmore.HomeNewsResponse;
import com.braledor.traffic.domain.bean.main.home.news.HomeNewsRequest;
import com.braledor.traffic.domain.bean.main.home.news.NewsListResponse;
import com.braledor.traffic.hohhot.module.main.home.news.data.api.HomeNewsApiService;

import io.reactivex.Observable;

public class HomeNewsRemoteDataStore {

    private HomeNewsApiService apiService;

    public HomeNewsRemoteDataStore() {
        apiService = RxRetroHttp.create(HomeNewsApiService.class, "News");
    }

    public Observable<HomeNewsResponse<NewsListResponse>> fetchNews(HomeNewsRequest homeNewsRequest) {
        // The null check writes into the request that was passed in, so later reads of that
        // request also see "0".
        if(homeNewsRequest.getRec_time() == null) {
            homeNewsRequest.setRec_time("0");//默认传0
        }
        // Only u, op and rec_time come from the request; t, ak, spot and mid are fixed constants
        // here, whatever the request holds.
        return apiService.queryNews("YOUR_NEWS_T", "YOUR_NEWS_AK", "YOUR_NEWS_SPOT", homeNewsRequest.getU(),
                homeNewsRequest.getOp(), "YOUR_NEWS_MID", homeNewsRequest.getRec_time());
    }
}
