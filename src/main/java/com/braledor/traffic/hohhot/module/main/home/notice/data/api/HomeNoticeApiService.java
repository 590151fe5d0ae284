/*
 * Retrofit declaration of the notice-list endpoint. It posts the paging range as the request body
 * and emits the resulting HomeNoticeBean page as an RxJava Observable.
 */
package com.braledor.traffic.hohhot.module.main.home.notice.data.api;

import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreRequest;
import com.braledor.traffic.domain.bean.main.home.notice.HomeNoticeBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HomeNoticeApiService {

    @POST("channel/announcement/list")
    Observable<HomeNoticeBean> fetchNoticeList(@Body PageLoadMoreRequest range);
}
