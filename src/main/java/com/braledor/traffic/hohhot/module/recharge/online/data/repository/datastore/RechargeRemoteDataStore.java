/*
 * Holds a service proxy that RxRetroHttp creates from the Retrofit-annotated interface, and
 * forwards write-status requests to it.
 */
package com.braledor.traffic.hohhot.module.recharge.online.data.repository.datastore;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.domain.bean.recharge.online.RechargeWriteStatusRequest;
import com.braledor.traffic.domain.bean.recharge.online.RechargeWriteStatusResponse;
import com.braledor.traffic.hohhot.module.recharge.online.data.api.RechargeApiService;

import io.reactivex.Observable;

public class RechargeRemoteDataStore {

    private RechargeApiService apiService;

    public RechargeRemoteDataStore() {
        // The proxy is created once per data store instance and reused for every request.
        apiService = RxRetroHttp.create(RechargeApiService.class);
    }

    public Observable<RechargeWriteStatusResponse> postRechargeStatus(RechargeWriteStatusRequest statusRequest) {
        return apiService.postRechargeStatus(statusRequest);
    }
}
