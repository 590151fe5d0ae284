/*
 * Builds request beans from the plain card number, payment type and amount, then hands them to the
 * remote data store and returns its observables unchanged. Both data stores are created once in
 * the constructor, and the checks and the recharge call go through the remote one.
 */
package com.braledor.traffic.hohhot.module.recharge.online.citizen.data.repository;

import com.braledor.traffic.domain.bean.recharge.online.RechargeRequest;
import com.braledor.traffic.domain.bean.recharge.online.RechargeResponse;
import com.braledor.traffic.domain.bean.recharge.online.citizen.RechargeQueryValidRequest;
import com.braledor.traffic.domain.bean.recharge.online.citizen.RechargeQueryValidResponse;
import com.braledor.traffic.hohhot.module.recharge.online.citizen.data.repository.datastore.RechargeCitizenLocalDataStore;
import com.braledor.traffic.hohhot.module.recharge.online.citizen.data.repository.datastore.RechargeCitizenRemoteDataStore;

import io.reactivex.Observable;

public class RechargeCitizenRepositoryImpl implements IRechargeCitizenRepository {

    private RechargeCitizenLocalDataStore localDataStore;

    private RechargeCitizenRemoteDataStore remoteDataStore;

    /**
     * Each repository instance builds its own stores, and so its own API service through the
     * remote store's constructor.
     */
    public RechargeCitizenRepositoryImpl() {
        localDataStore = new RechargeCitizenLocalDataStore();
        remoteDataStore = new RechargeCitizenRemoteDataStore();
    }

    @Override
    public Observable<RechargeQueryValidResponse> checkCardValid(String cardId) {
        RechargeQueryValidRequest request = new RechargeQueryValidRequest();
        request.setCardId(cardId);
        return remoteDataStore.checkCardValid(request);
    }

    @Override
    public Observable<RechargeResponse> recharge(String cardId, int payType, int transFee) {
        RechargeRequest request = new RechargeRequest();
        request.setCardId(cardId);
        request.setPayType(payType);
        request.setTransAmount(transFee);
        return remoteDataStore.recharge(request);
    }
}
