/*
 * Fetches the current splash from the server through an API service that RxRetroHttp builds once
 * per instance, in an instance initializer that runs before the empty constructor body.
 */
package com.braledor.traffic.hohhot.module.assistant.splash.data.repository.datastore;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.domain.bean.splash.SplashResponse;
import com.braledor.traffic.hohhot.module.assistant.splash.data.api.SplashApiService;

import io.reactivex.Observable;

public class SplashRemoteDataStore {

    private SplashApiService apiService;

    {
        apiService = RxRetroHttp.create(SplashApiService.class);
    }

    public SplashRemoteDataStore() {

    }

    /**
     * Returns the service's observable unchanged, with no caching or retry at this level.
     */
    public Observable<SplashResponse> fetchSplash() {
        return apiService.getSplash();
    }

}
