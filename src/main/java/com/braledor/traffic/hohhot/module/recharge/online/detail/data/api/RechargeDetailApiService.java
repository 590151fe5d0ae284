/*
 * Declares two Retrofit POST endpoints that take the same recharge-id body: one returns a recharge
 * record, the other requests its refund.
 */
package com.braledor.traffic.hohhot.module.recharge.online.detail.data.api;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.recharge.online.detail.RechargeDetailResponse;
import com.braledor.traffic.domain.bean.recharge.online.detail.RechargeIdRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RechargeDetailApiService {
    @POST("channel/recharge/record")
    Observable<RechargeDetailResponse> fetchRechargeDetail(@Body RechargeIdRequest idRequest);

    /**
     * The refund reply is the library's generic ApiResult, with no typed payload.
     */
    @POST("channel/recharge/refund")
    Observable<ApiResult> refundRecharge(@Body RechargeIdRequest idRequest);

}
