/*
 * Declares the two HTTP endpoints of NFC card recharge as Retrofit calls: each POSTs its request
 * object as the body and returns an RxJava Observable of the parsed reply.
 */
package com.braledor.traffic.hohhot.module.recharge.online.nfc.data.api;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.recharge.online.RechargeResponse;
import com.braledor.traffic.domain.bean.recharge.online.card.CardNoticeRequest;
import com.braledor.traffic.domain.bean.recharge.online.card.CardRechargeRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RechargeNfcApiService {

    @POST("channel/recharge/nfc/notice")
    Observable<ApiResult> sendNotice(@Body CardNoticeRequest noticeRequest);

    /**
     * Returns a RechargeResponse rather than a bare ApiResult.
     */
    @POST("channel/recharge/nfc/apply")
    Observable<RechargeResponse> applyRecharge(@Body CardRechargeRequest rechargeRequest);
}
