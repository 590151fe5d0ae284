/*
 * Wraps the user API: each method returns the service's Observable unchanged, from an RxRetroHttp
 * proxy made once per store.
 */
package com.braledor.traffic.hohhot.service.user.data.repository.datastore;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.domain.bean.user.UserInfo;
import com.braledor.traffic.hohhot.service.user.data.api.UserApiService;

import io.reactivex.Observable;

/**
 * 数据访问层的远端数据操作类
 */
public class UserRemoteDataStore {

    private UserApiService apiService;

    public UserRemoteDataStore() {
        this.apiService = RxRetroHttp.create(UserApiService.class);
    }

    public Observable<UserInfo> fetchUserInfo() {
        // Backed by the service's fetchUserState request.
        return apiService.fetchUserState();
    }

    public Observable<String> uploadPhoto() {
        return apiService.uploadPhoto();
    }
}
