/*
 * Retrofit declarations for the card endpoints: a verification code, binding, unbinding, querying
 * card details and reporting a sale result. Each method POSTs a caller-built JSON or form body and
 * returns a cold Observable, so no request is sent until someone subscribes.
 */
package com.braledor.traffic.hohhot.business.account.api;

import com.braledor.traffic.hohhot.business.account.model.CardQueryModel;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface CardApi {
    /**
     * 验证码
     */
    @POST("channel/user/code")
    Observable<BaseHttpModel> sendCode(@Body RequestBody requestBody);

    /**
     * 绑卡
     */
    @POST("channel/card/bind")
    Observable<BaseHttpModel> bindCard(@Body RequestBody requestBody);

    /**
     * 解绑卡
     */
    @POST("channel/card/unBind")
    Observable<BaseHttpModel> unbindCard(@Body RequestBody requestBody);

    /**
     * 查询卡信息
     */
    @POST("channel/card/query")
    Observable<CardQueryModel> queryCard(@Body RequestBody requestBody);

    /**
     * 上报交易结果
     */
    @POST("channel/card/sale/callBack")
    Observable<BaseHttpModel> reportSaleCallback(@Body RequestBody requestBody);
}
