/*
 * Forwards each request bean straight to the matching endpoint of the API proxy and returns the
 * proxy's Observable without adding operators.
 */
package com.braledor.traffic.hohhot.module.recharge.online.nfc.data.repository.datastore;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.recharge.online.RechargeResponse;
import com.braledor.traffic.domain.bean.recharge.online.card.CardNoticeRequest;
import com.braledor.traffic.domain.bean.recharge.online.card.CardRechargeRequest;
import com.braledor.traffic.hohhot.module.recharge.online.nfc.data.api.RechargeNfcApiService;

import io.reactivex.Observable;

public class RechargeNfcRemoteDataStore {

    /**
     * Built by RxRetroHttp at field initialization, so every data store instance holds its own
     * proxy from construction on.
     */
    private RechargeNfcApiService apiService = RxRetroHttp.create(RechargeNfcApiService.class);

    public Observable<ApiResult> sendNotice(CardNoticeRequest noticeRequest) {
        return apiService.sendNotice(noticeRequest);
    }

    public Observable<RechargeResponse> applyRecharge(CardRechargeRequest rechargeRequest) {
        return apiService.applyRecharge(rechargeRequest);
    }
}
