package com.braledor.traffic.hohhot.module.recharge.online.citizen.data.repository;

import com.braledor.traffic.domain.bean.recharge.online.RechargeResponse;
import com.braledor.traffic.domain.bean.recharge.online.citizen.RechargeQueryValidResponse;

import io.reactivex.Observable;

/**
 * Card-level calls for citizen card recharge: an eligibility check for one card number and the
 * recharge order itself.
 */
public interface IRechargeCitizenRepository {

    /**
     * 查询市政卡是否可充值
     *
     * @param cardId 市政卡的卡号
     */
    Observable<RechargeQueryValidResponse> checkCardValid(String cardId);

    /**
     * 市政卡充值
     *
     * @param payType  支付平台种类
     * @param cardId   市政卡的卡号
     * @param transFee 充值金额
     */
    Observable<RechargeResponse> recharge(String cardId, int payType, int transFee);
}
