/*
 * Retrofit endpoints for settings: one lists cities and one sets the default city. Both are POST
 * requests; queryCities sends no body.
 */
package com.braledor.traffic.hohhot.module.set.data.api;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.city.ChangeCityRequest;
import com.braledor.traffic.domain.bean.city.CityListResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SettingApiService {
    @POST("channel/city/query")
    Observable<List<CityListResponse>> queryCities();

    @POST("channel/city/def")
    Observable<ApiResult> changeCity(@Body ChangeCityRequest request);
}
