/*
 * Turns plain values into request objects and sends them through the remote data store. After a
 * successful bind, the card id is also written to the local data store. Both stores are created in
 * the constructor and held for the life of the repository.
 */
package com.braledor.traffic.hohhot.module.card.bind.data.repository;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.card.bind.BindCityCardRequest;
import com.braledor.traffic.domain.bean.login.VerifyCodeRequest;
import com.braledor.traffic.hohhot.module.card.bind.data.repository.datastore.BindCitizenCardFragmentLocalDataStore;
import com.braledor.traffic.hohhot.module.card.bind.data.repository.datastore.BindCitizenCardFragmentRemoteDataStore;

import io.reactivex.Observable;

public class BindCitizenCardFragmentRepositoryImpl implements IBindCitizenCardFragmentRepository {
    private BindCitizenCardFragmentRemoteDataStore remoteDataStore;
    private BindCitizenCardFragmentLocalDataStore  localDataStore;

    public BindCitizenCardFragmentRepositoryImpl() {
        this.localDataStore = new BindCitizenCardFragmentLocalDataStore();
        this.remoteDataStore = new BindCitizenCardFragmentRemoteDataStore();
    }

    @Override
    public Observable<ApiResult> sendVerifyCode(String phoneNo) {
        // Only the phone number is set on the verify-code request.
        VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest();
        verifyCodeRequest.setPhone(phoneNo);
        return remoteDataStore.sendVerifyCode(verifyCodeRequest);
    }

    @Override
    public Observable<ApiResult> bindCard(String cardId, String phoneNo, String code, String password) {
        // All four values go into the request unchanged; nothing is checked for empty or null
        // here.
        BindCityCardRequest request = new BindCityCardRequest();
        request.setCardID(cardId);
        request.setPhoneNo(phoneNo);
        request.setCode(code);
        request.setPassword(password);
        // The card id is saved locally only once the server accepts the bind.
        return remoteDataStore.bindCityCard(request).doOnNext(result -> localDataStore.saveBindingData(cardId));
    }

}
