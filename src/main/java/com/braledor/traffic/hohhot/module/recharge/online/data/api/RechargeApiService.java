/*
 * Declares the Retrofit POST endpoint that sends a card's recharge write-status request and emits
 * the server's reply as an RxJava Observable.
 */
package com.braledor.traffic.hohhot.module.recharge.online.data.api;

import com.braledor.traffic.domain.bean.recharge.online.RechargeWriteStatusRequest;
import com.braledor.traffic.domain.bean.recharge.online.RechargeWriteStatusResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RechargeApiService {
    @POST("channel/recharge/status/write")
    Observable<RechargeWriteStatusResponse> postRechargeStatus(@Body RechargeWriteStatusRequest statusRequest);
}
