/*
 * Retrofit interface for citizen card online recharge: each method POSTs its request object as the
 * body to a channel/recharge path and returns an RxJava Observable of the typed response.
 */
package com.braledor.traffic.hohhot.module.recharge.online.citizen.data.api;

import com.braledor.traffic.domain.bean.recharge.online.RechargeRequest;
import com.braledor.traffic.domain.bean.recharge.online.RechargeResponse;
import com.braledor.traffic.domain.bean.recharge.online.citizen.RechargeQueryValidRequest;
import com.braledor.traffic.domain.bean.recharge.online.citizen.RechargeQueryValidResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RechargeCitizenApiService {

    /**
     * 在线充值申请接口
     */
    @POST("channel/recharge/online/apply")
    Observable<RechargeResponse> applyRecharge(@Body RechargeRequest request);


    /**
     * 查询是否可以充值
     */
    @POST("channel/recharge/card/valid")
    Observable<RechargeQueryValidResponse> queryRechargeValid(@Body RechargeQueryValidRequest rechargeQueryValidRequest);

}
