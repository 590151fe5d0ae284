/*
 * Turns a recharge id into a RechargeIdRequest and delegates to the remote data store, either to
 * fetch the record's details or to request its refund. Both operations build the request the same
 * way and differ only in which remote call receives it.
 */
package com.braledor.traffic.hohhot.module.recharge.online.detail.data.repository;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.recharge.online.detail.RechargeDetailResponse;
import com.braledor.traffic.domain.bean.recharge.online.detail.RechargeIdRequest;
import com.braledor.traffic.hohhot.module.recharge.online.detail.data.repository.datastore.RechargeDetailLocalDataStore;
import com.braledor.traffic.hohhot.module.recharge.online.detail.data.repository.datastore.RechargeDetailRemoteDataStore;

import io.reactivex.Observable;

public class RechargeDetailRepositoryImpl implements IRechargeDetailRepository {

    private RechargeDetailLocalDataStore localDataStore;
    private RechargeDetailRemoteDataStore remoteDataStore;

    public RechargeDetailRepositoryImpl() {
        localDataStore = new RechargeDetailLocalDataStore();
        remoteDataStore = new RechargeDetailRemoteDataStore();
    }

    @Override
    public Observable<RechargeDetailResponse> fetchRechargeDetail(int rechargeId) {
        // Only the id is set on the request body before it is sent.
        RechargeIdRequest idRequest = new RechargeIdRequest();
        idRequest.setRechargeId(rechargeId);
        return remoteDataStore.fetchRechargeDetail(idRequest);
    }

    @Override
    public Observable<ApiResult> refundRecharge(int rechargeId) {
        // The refund uses the same id-only body as the detail fetch, so both endpoints identify
        // the record the same way.
        RechargeIdRequest idRequest = new RechargeIdRequest();
        idRequest.setRechargeId(rechargeId);
        return remoteDataStore.refundRecharge(idRequest);
    }
}
