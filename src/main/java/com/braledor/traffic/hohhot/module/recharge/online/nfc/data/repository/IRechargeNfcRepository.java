/*
 * Contract for the NFC recharge data layer, taking plain values and hiding how requests are built
 * and sent.
 */
package com.braledor.traffic.hohhot.module.recharge.online.nfc.data.repository;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.recharge.online.RechargeResponse;

import io.reactivex.Observable;

public interface IRechargeNfcRepository {

    /**
     * 更新充值状态
     */
    Observable<ApiResult> sendNotice(int rechargeId, int status);

    /**
     * sequenceNumber is text; callers in this module pass the card's online trade number through
     * String.valueOf.
     */
    Observable<RechargeResponse> applyRecharge(int transAmount, String cardId, int payType, int cardBalance, String sequenceNumber);
}
