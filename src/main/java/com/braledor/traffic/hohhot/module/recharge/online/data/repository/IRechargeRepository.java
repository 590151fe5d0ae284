/*
 * Repository contract that asks the server for a card recharge's write status, returned as an
 * Observable.
 */
package com.braledor.traffic.hohhot.module.recharge.online.data.repository;

import com.braledor.traffic.domain.bean.recharge.online.RechargeWriteStatusResponse;

import io.reactivex.Observable;

public interface IRechargeRepository {
    Observable<RechargeWriteStatusResponse> queryWriteStatus(String cardId, int rechargeType);
}
