/*
 * Wraps the RxRetroHttp-created API service. The constructor builds it once, and postNotice and
 * postRecharge each forward their request bean to the matching endpoint. They return its
 * Observable unchanged, adding no threading, retries or error mapping.
 */
package com.braledor.traffic.hohhot.module.recharge.online.bluetooth.data.repository.datastore;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.recharge.online.RechargeResponse;
import com.braledor.traffic.domain.bean.recharge.online.card.CardNoticeRequest;
import com.braledor.traffic.domain.bean.recharge.online.card.CardRechargeRequest;
import com.braledor.traffic.hohhot.module.recharge.online.bluetooth.data.api.RechargeBluetoothApiService;

import io.reactivex.Observable;

public class RechargeBluetoothRemoteDataStore {

    private RechargeBluetoothApiService apiService;

    public RechargeBluetoothRemoteDataStore() {
        // Each new store creates its own service proxy, and the repository creates one store per
        // instance.
        apiService = RxRetroHttp.create(RechargeBluetoothApiService.class);
    }

    public Observable<ApiResult> postNotice(CardNoticeRequest request) {
        return apiService.postNotice(request);
    }

    public Observable<RechargeResponse> postRecharge(CardRechargeRequest request) {
        return apiService.postRecharge(request);
    }
}
