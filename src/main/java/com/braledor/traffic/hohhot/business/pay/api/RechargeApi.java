/*
 * Declares the Retrofit endpoints for the recharge flow: creating recharge orders for online,
 * Bluetooth-card and NFC payment, notifying the server of NFC and Bluetooth-card results, listing
 * records and their details, refunding, validating a card and reporting card-write status. Every
 * method posts a RequestBody that the caller builds and returns an RxJava Observable of the parsed
 * model. With Retrofit's RxJava adapter the request is sent only when that Observable is
 * subscribed.
 */
package com.braledor.traffic.hohhot.business.pay.api;

import com.braledor.traffic.hohhot.business.pay.model.RechargeDetailModel;
import com.braledor.traffic.hohhot.business.pay.model.RechargeOnlineModel;
import com.braledor.traffic.hohhot.business.pay.model.RechargeQueryValidModel;
import com.braledor.traffic.hohhot.business.pay.model.RechargeRecordModel;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The three apply calls share RechargeOnlineModel as their result, so callers read order data the
 * same way whichever payment path created the order.
 */
public interface RechargeApi {
    /**
     * 订单创建（在线）
     *
     * @return 在线交易信息
     */
    @POST("channel/recharge/online/apply")
    Observable<RechargeOnlineModel> applyOnlineRecharge(@Body RequestBody requestBody);

    /**
     * 订单创建（蓝牙卡）
     *
     * @return 蓝牙卡充值信息
     */
    @POST("channel/recharge/bluetoothCard/apply")
    Observable<RechargeOnlineModel> applyBluetoothCardRecharge(@Body RequestBody requestBody);

    /**
     * NFC充值申请
     *
     * @return NFC充值信息
     */
    @POST("channel/recharge/nfc/apply")
    Observable<RechargeOnlineModel> applyNfcRecharge(@Body RequestBody requestBody);

    /**
     * NFC充值通知
     *
     * @param requestBody 请求
     * @return 通知充值结果
     */
    @POST("channel/recharge/nfc/notice")
    Observable<BaseHttpModel> noticeNfcRecharge(@Body RequestBody requestBody);

    /**
     * Bluetooth-card counterpart of the NFC notice above: it posts the caller's body and yields
     * only the base response model, with no recharge detail.
     */
    @POST("channel/recharge/bluetoothCard/notice")
    Observable<BaseHttpModel> noticeBluetoothCardRecharge(@Body RequestBody requestBody);

    /**
     * 交易记录
     *
     * @param requestBody 请求
     * @return 交易记录
     */
    @POST("channel/recharge/list")
    Observable<RechargeRecordModel> listRechargeRecords(@Body RequestBody requestBody);

    /**
     * 交易记录明细
     *
     * @param requestBody 请求
     * @return 交易记录明细
     */
    @POST("channel/recharge/record")
    Observable<RechargeDetailModel> getRechargeDetail(@Body RequestBody requestBody);

    /**
     * 退款
     *
     * @param requestBody 请求
     */
    @POST("channel/recharge/refund")
    Observable<BaseHttpModel> refundRecharge(@Body RequestBody requestBody);

    /**
     * 校验卡信息
     *
     * @param requestBody 请求
     * @return 卡信息
     */
    @POST("channel/recharge/card/valid")
    Observable<RechargeQueryValidModel> validateRechargeCard(@Body RequestBody requestBody);

    /**
     * 写卡状态反馈
     *
     * @param requestBody 请求
     * @return 结果及交易明细
     */
    @POST("channel/recharge/status/write")
    Observable<RechargeDetailModel> writeRechargeStatus(@Body RequestBody requestBody);

}
