/*
 * Retrofit service with two sample endpoints: a POST carrying a raw OkHttp body and a paged GET
 * taking start and count. Both emit a BaseHttpModel through an RxJava Observable.
 */
package com.braledor.traffic.hohhot.common.sample.api;

import com.braledor.traffic.hohhot.common.http.BaseHttpModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SampleApiService {

    @POST("channel/user/code")
    Observable<BaseHttpModel> postUserCode(@Body RequestBody requestBody);

    @GET("top250")
    Observable<BaseHttpModel> fetchTopList(@Query("start") int start, @Query("count") int count);

}
