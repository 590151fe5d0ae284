/*
 * Remote data source of the main module: each instance gets a MainApiService client from
 * RxRetroHttp and sends the version check through it.
 */
package com.braledor.traffic.hohhot.module.main.data.repository.datastore;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.domain.bean.main.UpdateRequest;
import com.braledor.traffic.domain.bean.main.UpdateResponse;
import com.braledor.traffic.hohhot.module.main.data.api.MainApiService;

import io.reactivex.Observable;

public class MainRemoteDataStore {

    private MainApiService apiService;

    public MainRemoteDataStore() {
        apiService = RxRetroHttp.create(MainApiService.class);
    }

    public Observable<UpdateResponse> checkUpdate() {
        // A new request is built on every call from the fixed strings "4" and "5", so no caller
        // input reaches it.
        final UpdateRequest updateRequest = new UpdateRequest(
                String.valueOf(4),
                String.valueOf(5));
        return apiService.checkUpdate(updateRequest);
    }
}
