/*
 * Repository that turns phone, certificate number and type into a CardQueryRequest and passes it
 * to the remote data store. Each instance creates its own local and remote stores, and queryCard
 * reads only from the remote one.
 */
package com.braledor.traffic.hohhot.module.card.apply.data.repository;

import com.braledor.traffic.domain.bean.card.apply.CardQueryRequest;
import com.braledor.traffic.domain.bean.card.apply.CardQueryResponse;
import com.braledor.traffic.hohhot.module.card.apply.data.repository.datastore.ApplyCardFragmentLocalDataStore;
import com.braledor.traffic.hohhot.module.card.apply.data.repository.datastore.ApplyCardFragmentRemoteDataStore;

import io.reactivex.Observable;

public class ApplyCardFragmentRepositoryImpl implements IApplyCardFragmentRepository {

    private ApplyCardFragmentLocalDataStore localDataStore;
    private ApplyCardFragmentRemoteDataStore remoteDataStore;

    public ApplyCardFragmentRepositoryImpl() {
        localDataStore = new ApplyCardFragmentLocalDataStore();
        remoteDataStore = new ApplyCardFragmentRemoteDataStore();
    }

    @Override
    public Observable<CardQueryResponse> queryCard(String phone, String certNo, String type) {
        CardQueryRequest request = new CardQueryRequest();
        request.setPhone(phone);
        // The certificate number goes through setCerdNo, the setter name the request class
        // declares.
        request.setCerdNo(certNo);
        request.setType(type);
        return remoteDataStore.queryCard(request);
    }
}
