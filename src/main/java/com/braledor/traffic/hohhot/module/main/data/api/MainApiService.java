/*
 * Retrofit endpoints of the main module, each returning an RxJava Observable: paged home news,
 * paged notices and a version check sent as request bodies, plus a streamed download from any URL.
 */
package com.braledor.traffic.hohhot.module.main.data.api;

import com.braledor.traffic.domain.bean.loadmore.HomeNewsResponse;
import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreResponse;
import com.braledor.traffic.domain.bean.main.UpdateRequest;
import com.braledor.traffic.domain.bean.main.UpdateResponse;
import com.braledor.traffic.domain.bean.main.home.news.HomeNewsRequest;
import com.braledor.traffic.domain.bean.main.home.notice.HomeNoticeRequest;
import com.braledor.traffic.domain.bean.main.home.notice.HomeNoticeResponse;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MainApiService {

    @POST("/api/recom/list")
    Observable<PageLoadMoreResponse<HomeNewsResponse>> loadHomeNews(@Body HomeNewsRequest request);

    @POST("/channel/announcement/list")
    Observable<PageLoadMoreResponse<HomeNoticeResponse>> loadHomeNotices(@Body HomeNoticeRequest request);

    /**
     * With no leading slash this path is appended to the base URL's own path, while the two paths
     * above start from the host root.
     */
    @POST("channel/app/version")
    Observable<UpdateResponse> checkUpdate(@Body UpdateRequest request);

    @GET
    @Streaming
    Observable<ResponseBody> downloadStream(@Url String url);
}
