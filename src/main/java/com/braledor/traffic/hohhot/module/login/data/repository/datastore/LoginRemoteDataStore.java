/*
 * Builds the request beans for the login API and returns the service's Observables unchanged. The
 * login request also carries the JPush registration ID and a fixed platform value.
 */
package com.braledor.traffic.hohhot.module.login.data.repository.datastore;

import cn.jpush.android.api.JPushInterface;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.braledor.traffic.domain.bean.login.LoginRequest;
import com.braledor.traffic.domain.bean.login.LoginResponse;
import com.braledor.traffic.domain.bean.login.VerifyCodeRequest;
import com.braledor.traffic.hohhot.module.login.data.api.LoginApiService;

import io.reactivex.Observable;

public class LoginRemoteDataStore {

    /**
     * Service proxy obtained from RxRetroHttp once, when this store is constructed.
     */
    private LoginApiService apiService = RxRetroHttp.create(LoginApiService.class);


    public Observable<ApiResult> requestVerifyCode(String phone) {
        VerifyCodeRequest request = new VerifyCodeRequest();
        request.setPhone(phone);
        return apiService.sendVerifyCode(request);
    }

    public Observable<LoginResponse> login(String phone, String code) {
        LoginRequest request = new LoginRequest();
        // Read from the JPush SDK with the application context on every login call; whatever it
        // returns is logged and sent as is, with no check.
        String registrationID = JPushInterface.getRegistrationID(Utils.getApp());
        LogUtils.e("registrationID:" + registrationID);
        request.setPhone(phone);
        request.setCode(code);
        request.setRegId(registrationID);
        // The same fixed string "1" is sent with every login request.
        request.setAppPlatform("1");
        return apiService.loginUser(request);
    }
}
