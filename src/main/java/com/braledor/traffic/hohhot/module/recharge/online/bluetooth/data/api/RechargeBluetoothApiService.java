/*
 * Declares the two POST endpoints for bluetooth-card recharge, called through an
 * RxRetroHttp-created proxy. apply sends a CardRechargeRequest and emits a RechargeResponse.
 * notice reports a recharge's status and emits only the bare ApiResult, with no typed payload.
 */
package com.braledor.traffic.hohhot.module.recharge.online.bluetooth.data.api;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.recharge.online.RechargeResponse;
import com.braledor.traffic.domain.bean.recharge.online.card.CardNoticeRequest;
import com.braledor.traffic.domain.bean.recharge.online.card.CardRechargeRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RechargeBluetoothApiService {

    /**
     * 蓝牙卡充值通知
     *
     * @param notice 充值通知请求
     * @return ApiResult
     */
    @POST("channel/recharge/bluetoothCard/notice")
    Observable<ApiResult> postNotice(@Body CardNoticeRequest notice);

    /**
     * 蓝牙卡充值申请
     *
     * @param recharge 蓝牙卡充值请求
     * @return 充值响应
     */
    @POST("channel/recharge/bluetoothCard/apply")
    Observable<RechargeResponse> postRecharge(@Body CardRechargeRequest recharge);
}
