/*
 * Remote data source for the home fragment: it asks RxRetroHttp for a HomeFragmentApiService
 * client at construction and keeps it as its only state.
 */
package com.braledor.traffic.hohhot.module.main.home.data.repository.datastore;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.hohhot.module.main.home.data.api.HomeFragmentApiService;

public class HomeFragmentRemoteDataStore {

    private HomeFragmentApiService apiService;

    public HomeFragmentRemoteDataStore() {
        apiService = RxRetroHttp.create(HomeFragmentApiService.class);
    }
}
