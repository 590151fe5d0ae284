/*
 * Forwards city queries and city changes to a Retrofit service built by RxRetroHttp.create. The
 * observables are returned unchanged, so nothing is sent until a caller subscribes.
 */
package com.braledor.traffic.hohhot.module.set.data.repository.datastore;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.city.ChangeCityRequest;
import com.braledor.traffic.domain.bean.city.CityListResponse;
import com.braledor.traffic.hohhot.module.set.data.api.SettingApiService;

import io.reactivex.Observable;

import java.util.List;

public class SettingRemoteDataStore {
    /**
     * The service proxy is created once when each store instance is constructed.
     */
    private SettingApiService apiService = RxRetroHttp.create(SettingApiService.class);

    public Observable<List<CityListResponse>> getCityList() {
        return apiService.queryCities();
    }

    public Observable<ApiResult> changeCity(ChangeCityRequest request) {
        return apiService.changeCity(request);
    }
}
