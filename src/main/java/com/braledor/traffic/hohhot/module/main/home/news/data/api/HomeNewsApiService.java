/*
 * Retrofit endpoint for the home news feed: a POST with no body whose seven parameters are all
 * sent as URL query strings, returning the news envelope with its item list.
 */
package com.braledor.traffic.hohhot.module.main.home.news.data.api;

import com.braledor.traffic.domain.bean.loadmore.HomeNewsResponse;
import com.braledor.traffic.domain.bean.main.home.news.NewsListResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeNewsApiService {

    /**
     * This uses the same path as loadHomeNews in MainApiService, but that call sends a request
     * body instead of query parameters.
     */
    @POST("/api/recom/list")
    Observable<HomeNewsResponse<NewsListResponse>> queryNews(@Query("t") String t, @Query("ak") String ak, @Query("spot") String spot,
                                                            @Query("u") String u, @Query("op") String op, @Query("mid") String mid,
                                                            @Query("rec_time") String recTime);
}
