/*
 * Retrofit declarations for the home and settings screens: user state, city list and default city,
 * user photo, recommended news, app version check, certificate application and raw file download.
 * Most calls are POSTs relative to the configured base URL; the news and download calls address
 * other locations, as noted below.
 */
package com.braledor.traffic.hohhot.business.account.api;

import com.braledor.traffic.hohhot.business.account.model.CertificationModel;
import com.braledor.traffic.hohhot.business.account.model.CityListModel;
import com.braledor.traffic.hohhot.business.account.model.MainNewsModel;
import com.braledor.traffic.hohhot.business.account.model.UpdateModel;
import com.braledor.traffic.hohhot.business.account.model.UserStateModel;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface MainApi {

    /**
     * 获取用户状态
     */
    @POST("channel/user/state")
    Observable<UserStateModel> fetchUserState();

    /**
     * 获取城市列表
     */
    @POST("channel/city/query")
    Observable<CityListModel> fetchCityList();

    /**
     * 获取头像
     */
    @POST("channel/user/photo")
    Observable<BaseHttpModel> uploadPhoto();

    /**
     * 获取资讯列表
     */
    @POST("/api/recom/list")
    Observable<MainNewsModel> fetchRecommendList(@Query("t") String t, @Query("ak") String ak, @Query("spot") String spot,
                                           @Query("u") String u, @Query("op") String op, @Query("mid") String mid, @Query("rec_time") String rec_time);

    @Streaming
    @GET
    Observable<ResponseBody> downloadStream(@Url String fileUrl);

    /**
     * 检查APP版本更新
     */
    @POST("channel/app/version")
    Observable<UpdateModel> checkAppVersion(@Body RequestBody requestBody);

    /**
     * 申请证书
     */
    @POST("channel/cer/apply")
    Observable<CertificationModel> applyCertification(@Body RequestBody requestBody);

    /**
     * 设置默认城市
     */
    @POST("channel/city/def")
    Observable<BaseHttpModel> setDefaultCity(@Body RequestBody requestBody);
}
