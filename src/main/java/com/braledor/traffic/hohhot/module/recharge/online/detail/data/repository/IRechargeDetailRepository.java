/*
 * Repository contract for one recharge record, keyed by its integer id: fetch its details or
 * request a refund, each as an Observable.
 */
package com.braledor.traffic.hohhot.module.recharge.online.detail.data.repository;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.recharge.online.detail.RechargeDetailResponse;

import io.reactivex.Observable;

public interface IRechargeDetailRepository {
    Observable<RechargeDetailResponse> fetchRechargeDetail(int rechargeId);

    Observable<ApiResult> refundRecharge(int rechargeId);
}
