/*
 * Builds a write-status request from a card id and recharge type and hands it to the remote data
 * store, returning that store's Observable unchanged. Both data stores are created in the
 * constructor, and queries go through the remote store.
 */
package com.braledor.traffic.hohhot.module.recharge.online.data.repository;

import com.braledor.traffic.domain.bean.recharge.online.RechargeWriteStatusRequest;
import com.braledor.traffic.domain.bean.recharge.online.RechargeWriteStatusResponse;
import com.braledor.traffic.hohhot.module.recharge.online.data.repository.datastore.RechargeLocalDataStore;
import com.braledor.traffic.hohhot.module.recharge.online.data.repository.datastore.RechargeRemoteDataStore;

import io.reactivex.Observable;

public class RechargeRepositoryImpl implements IRechargeRepository {

    private RechargeLocalDataStore localDataStore;
    private RechargeRemoteDataStore remoteDataStore;

    public RechargeRepositoryImpl() {
        localDataStore = new RechargeLocalDataStore();
        remoteDataStore = new RechargeRemoteDataStore();
    }

    @Override
    public Observable<RechargeWriteStatusResponse> queryWriteStatus(String cardId, int rechargeType) {
        // A fresh request object is built on each call, so separate queries share no mutable
        // request state.
        RechargeWriteStatusRequest statusRequest = new RechargeWriteStatusRequest();
        statusRequest.setCardId(cardId);
        statusRequest.setRechargeType(rechargeType);
        return remoteDataStore.postRechargeStatus(statusRequest);
    }

}
