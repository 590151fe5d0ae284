/*
 * Declares the Retrofit endpoints for payment-channel management. Each is a POST whose path is
 * relative to the base address RxRetroHttp is set up with. Calls keyed by a pay account send a
 * PayAccountRequest, calls keyed by merchant or channel send a PayChannelRequest, and the merchant
 * list call sends no body. Responses come back as RxJava Observables: the cancel and close calls
 * yield only the generic ApiResult, and the others yield typed beans.
 */
package com.braledor.traffic.hohhot.module.pay.manage.data.api;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.pay.manage.PayAccountRequest;
import com.braledor.traffic.domain.bean.pay.manage.PayChannel;
import com.braledor.traffic.domain.bean.pay.manage.PayChannelInfo;
import com.braledor.traffic.domain.bean.pay.manage.PayChannelRequest;
import com.braledor.traffic.domain.bean.pay.manage.PayMerchant;
import com.braledor.traffic.domain.bean.pay.manage.PayModeDetail;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PayManageApiService {

    /**
     * 获取支付方式详情
     */
    @POST("channel/payChannel/account")
    Observable<PayModeDetail> getPayModeDetail(@Body PayAccountRequest request);

    /**
     * 撤销关闭支付方式
     */
    @POST("channel/payChannel/close/cancel")
    Observable<ApiResult> cancelPayChannelClose(@Body PayAccountRequest request);

    /**
     * 获取商户列表
     */
    @POST("channel/merchants/contract")
    Observable<List<PayMerchant>> getMerchantContracts();

    /**
     * 获取商户的支付方式列表
     */
    @POST("channel/merchants/payChannel")
    Observable<List<PayChannel>> getMerchantPayChannels(@Body PayChannelRequest request);

    /**
     * 发起绑定请求
     */
    @POST("channel/payChannel/open")
    Observable<PayChannelInfo> openPayChannel(@Body PayChannelRequest request);

    /**
     * 关闭支付方式
     */
    @POST("channel/payChannel/close")
    Observable<ApiResult> closePayChannel(@Body PayAccountRequest request);
}
