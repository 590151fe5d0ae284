/*
 * Sends both requests through the remote store, and saves the login response and phone number
 * through the local store before the subscriber receives it.
 */
package com.braledor.traffic.hohhot.module.login.data.repository;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.login.LoginResponse;
import com.braledor.traffic.hohhot.module.login.data.repository.datastore.LoginLocalDataStore;
import com.braledor.traffic.hohhot.module.login.data.repository.datastore.LoginRemoteDataStore;

import io.reactivex.Observable;

public class LoginRepositoryImpl implements ILoginRepository {

    private LoginLocalDataStore localDataStore = new LoginLocalDataStore();
    private LoginRemoteDataStore remoteDataStore = new LoginRemoteDataStore();


    @Override
    public Observable<ApiResult> requestVerifyCode(String phone) {
        return remoteDataStore.requestVerifyCode(phone);
    }

    @Override
    public Observable<LoginResponse> login(String phone, String code) {
        // doOnNext runs the save on each emitted response before it is passed downstream, so the
        // user is already stored when the presenter's success callback runs. An exception thrown
        // while saving reaches the subscriber as onError instead of the item.
        return remoteDataStore.login(phone, code).doOnNext(loginResponse -> {
            cacheLogin(phone, loginResponse);
        });
    }

    /**
     * Declared to throw Exception so it fits RxJava's Consumer inside doOnNext; the save call
     * itself declares no checked exception.
     */
    private void cacheLogin(String phone, LoginResponse loginResponse) throws Exception {
        localDataStore.saveUser(loginResponse, phone);
    }
}
