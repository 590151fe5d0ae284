/*
 * Acts as a thin network layer. Each method passes a prepared request bean straight to an API
 * service created through RxRetroHttp and returns that observable. It adds no threading, mapping
 * or error handling of its own. The repository builds the requests, and the presenter composes and
 * subscribes to the returned streams.
 */
package com.braledor.traffic.hohhot.module.recharge.online.citizen.data.repository.datastore;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.domain.bean.recharge.online.RechargeRequest;
import com.braledor.traffic.domain.bean.recharge.online.RechargeResponse;
import com.braledor.traffic.domain.bean.recharge.online.citizen.RechargeQueryValidRequest;
import com.braledor.traffic.domain.bean.recharge.online.citizen.RechargeQueryValidResponse;
import com.braledor.traffic.hohhot.module.recharge.online.citizen.data.api.RechargeCitizenApiService;

import io.reactivex.Observable;

public class RechargeCitizenRemoteDataStore {

    private RechargeCitizenApiService apiService;

    /**
     * The API service is created once per store instance and is reused for both calls.
     */
    public RechargeCitizenRemoteDataStore() {
        apiService = RxRetroHttp.create(RechargeCitizenApiService.class);
    }

    public Observable<RechargeQueryValidResponse> checkCardValid(RechargeQueryValidRequest request) {
        return apiService.queryRechargeValid(request);
    }

    public Observable<RechargeResponse> recharge(RechargeRequest request) {
        return apiService.applyRecharge(request);
    }
}
