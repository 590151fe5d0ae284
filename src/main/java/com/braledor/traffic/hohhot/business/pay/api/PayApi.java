package com.braledor.traffic.hohhot.business.pay.api;

import com.braledor.traffic.hohhot.business.pay.model.PayChannelInfoModel;
import com.braledor.traffic.hohhot.business.pay.model.PayChannelModel;
import com.braledor.traffic.hohhot.business.pay.model.PayDetailModel;
import com.braledor.traffic.hohhot.business.pay.model.PayMerchantModel;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit service for pay-channel endpoints. Every method is a POST whose path is resolved
 * against the base URL of the Retrofit instance that builds it. queryMerchants sends no body; the
 * others post a caller-built RequestBody. Each returns an Observable, so no request is made until
 * it is subscribed.
 */
public interface PayApi {
    /**
     * 查询运营商
     */
    @POST("channel/merchants/contract")
    Observable<PayMerchantModel> queryMerchants();


    /**
     * 查询支付渠道
     *
     * @param requestBody 请求
     * @return 支付渠道
     */
    @POST("channel/merchants/payChannel")
    Observable<PayChannelModel> queryPayChannel(@Body RequestBody requestBody);

    /**
     * 开通支付渠道
     *
     * @param requestBody 请求
     * @return 开通支付渠道信息
     */
    @POST("channel/payChannel/open")
    Observable<PayChannelInfoModel> openPayChannel(@Body RequestBody requestBody);

    /**
     * 关闭支付渠道
     *
     * @param requestBody 请求
     * @return 关闭结果
     */
    @POST("channel/payChannel/close")
    Observable<BaseHttpModel> closePayChannel(@Body RequestBody requestBody);

    /**
     * 设置默认支付渠道
     *
     * @param requestBody 请求
     * @return 设置结果
     */
    @POST("channel/payChannel/def")
    Observable<BaseHttpModel> setDefaultPayChannel(@Body RequestBody requestBody);

    /**
     * 关闭渠道撤销
     *
     * @param requestBody 请求
     * @return 关闭取消结果
     */
    @POST("channel/payChannel/close/cancel")
    Observable<BaseHttpModel> cancelClosePayChannel(@Body RequestBody requestBody);


    /**
     * 支付渠道明细
     *
     * @param requestBody 请求
     * @return 明细
     */
    @POST("channel/payChannel/account")
    Observable<PayDetailModel> queryPayChannelAccount(@Body RequestBody requestBody);


}
