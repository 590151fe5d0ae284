/*
 * Wraps the HTTP API service for the card-binding screen: each method passes its request object
 * unchanged to the service and returns the service's Observable of ApiResult.
 */
package com.braledor.traffic.hohhot.module.card.bind.data.repository.datastore;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.card.bind.BindCityCardRequest;
import com.braledor.traffic.domain.bean.login.VerifyCodeRequest;
import com.braledor.traffic.hohhot.module.card.bind.data.api.BindCitizenCardFragmentApiService;

import io.reactivex.Observable;

public class BindCitizenCardFragmentRemoteDataStore {

    private BindCitizenCardFragmentApiService apiService;


    public BindCitizenCardFragmentRemoteDataStore() {
        // The service is built once per data store, in this constructor, from the interface by
        // RxRetroHttp.
        apiService = RxRetroHttp.create(BindCitizenCardFragmentApiService.class);
    }

    /**
     * 发送手机短信验证码
     */
    public Observable<ApiResult> sendVerifyCode(VerifyCodeRequest request) {
        return apiService.sendVerifyCode(request);
    }

    /**
     * 绑定市民卡
     */
    public Observable<ApiResult> bindCityCard(BindCityCardRequest request) {
        return apiService.bindCard(request);
    }
}
