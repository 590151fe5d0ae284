/*
 * Combines a preferences-backed local store with a Retrofit-backed remote store. City lists come
 * only from the remote store. Changing the city writes name and code locally straight away, then
 * returns the remote request observable.
 */
package com.braledor.traffic.hohhot.module.set.data.repository;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.city.ChangeCityRequest;
import com.braledor.traffic.domain.bean.city.CityListResponse;
import com.braledor.traffic.hohhot.module.set.data.repository.datastore.SettingLocalDataStore;
import com.braledor.traffic.hohhot.module.set.data.repository.datastore.SettingRemoteDataStore;

import io.reactivex.Observable;

import java.util.List;

public class SettingRepositoryImpl implements ISettingRepository {
    private SettingLocalDataStore localDataStore = new SettingLocalDataStore();
    private SettingRemoteDataStore remoteDataStore = new SettingRemoteDataStore();

    @Override
    public Observable<List<CityListResponse>> getCityList() {
        return remoteDataStore.getCityList();
    }

    @Override
    public Observable<ApiResult> changeCity(String cityName, String cityCode) {
        // Only the city code goes into the server request; the name is kept locally.
        ChangeCityRequest request = new ChangeCityRequest();
        request.setCityCode(cityCode);
        // Saved as soon as changeCity is called, before the returned observable is subscribed.
        // Local settings therefore change even if the server call later fails or never runs.
        localDataStore.saveCity(cityName, cityCode);

        return remoteDataStore.changeCity(request);
    }
}
