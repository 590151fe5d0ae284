/*
 * Remote data store for the mine page that obtains its API service proxy from RxRetroHttp once, in
 * its constructor.
 */
package com.braledor.traffic.hohhot.module.main.Mine.data.repository.datastore;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.hohhot.module.main.Mine.data.api.MineFragmentApiService;

public class MineFragmentRemoteDataStore {

    private MineFragmentApiService apiService;

    public MineFragmentRemoteDataStore() {
        apiService = RxRetroHttp.create(MineFragmentApiService.class);
    }
}
