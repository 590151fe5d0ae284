package com.braledor.traffic.hohhot.module.recharge.online.bluetooth.data.repository;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.recharge.online.RechargeResponse;

import io.reactivex.Observable;

/**
 * Recharge calls for the bluetooth card. The presenter passes its transAmount and the
 * card's online trade number as sequenceNumber.
 */
public interface IRechargeBluetoothRepository {
    /**
     * 蓝牙卡充值，通知状态
     *
     * @param rechargeId 充值Id
     * @param status     充值状态
     * @return ApiResult
     */
    Observable<ApiResult> notifyStatus(int rechargeId, int status);

    /**
     * 申请充值
     *
     * @param transAmount    充值金额
     * @param cardId         卡号
     * @param payType        支付类型
     * @param cardBalance    卡内余额
     * @param sequenceNumber 卡交易序列号
     * @return RechargeResponse
     */
    Observable<RechargeResponse> applyRecharge(int transAmount, String cardId, int payType, int cardBalance, String sequenceNumber);
}
