/*
 * Fetches notice pages over the network by forwarding each paging range to a HomeNoticeApiService
 * obtained from RxRetroHttp.
 */
package com.braledor.traffic.hohhot.module.main.home.notice.data.repository.datastore;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreRequest;
import com.braledor.traffic.domain.bean.main.home.notice.HomeNoticeBean;
import com.braledor.traffic.hohhot.module.main.home.notice.data.api.HomeNoticeApiService;

import io.reactivex.Observable;

public class HomeNoticeRemoteDataStore {

    private HomeNoticeApiService apiService;

    public HomeNoticeRemoteDataStore() {
        // The service is created once, in the constructor, and reused for every fetchNotices call
        // on this store.
        apiService = RxRetroHttp.create(HomeNoticeApiService.class);
    }

    public Observable<HomeNoticeBean> fetchNotices(PageLoadMoreRequest range) {
        return apiService.fetchNoticeList(range);
    }
}
