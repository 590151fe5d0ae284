/*
 * Abstraction over the settings data source, used to fetch the city list and to record a chosen
 * city.
 */
package com.braledor.traffic.hohhot.module.set.data.repository;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.city.CityListResponse;

import io.reactivex.Observable;

import java.util.List;

public interface ISettingRepository {
    Observable<List<CityListResponse>> getCityList();
    /**
     * Takes both name and code, although only the implementation decides which of them reaches the
     * server.
     */
    Observable<ApiResult> changeCity(String cityName, String cityCode);
}
