/*
 * Holds one RxRetroHttp-created RechargeDetailApiService and forwards detail and refund requests
 * to it unchanged, so the repository above never calls Retrofit directly.
 */
package com.braledor.traffic.hohhot.module.recharge.online.detail.data.repository.datastore;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.recharge.online.detail.RechargeDetailResponse;
import com.braledor.traffic.domain.bean.recharge.online.detail.RechargeIdRequest;
import com.braledor.traffic.hohhot.module.recharge.online.detail.data.api.RechargeDetailApiService;

import io.reactivex.Observable;

public class RechargeDetailRemoteDataStore {

    private RechargeDetailApiService apiService;

    public RechargeDetailRemoteDataStore() {
        // Created once in the constructor; both methods reuse this proxy.
        apiService = RxRetroHttp.create(RechargeDetailApiService.class);
    }

    /**
     * Returns the service's Observable as is; scheduling and subscription are left to the caller,
     * which composes them through RxRetroHttp.composeRequest.
     */
    public Observable<RechargeDetailResponse> fetchRechargeDetail(RechargeIdRequest idRequest) {
        return apiService.fetchRechargeDetail(idRequest);
    }

    public Observable<ApiResult> refundRecharge(RechargeIdRequest idRequest) {
        return apiService.refundRecharge(idRequest);
    }

}
