/*
 * Retrofit declarations for the login flow: request a verification code, then POST the login body
 * and receive a LoginModel; neither request runs until its Observable is subscribed.
 */
package com.braledor.traffic.hohhot.business.account.api;

import com.braledor.traffic.hohhot.business.account.model.LoginModel;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginApi {
    /**
     * 验证码
     */
    @POST("channel/user/code")
    Observable<BaseHttpModel> sendCode(@Body RequestBody requestBody);

    /**
     * 登录
     */
    @POST("channel/user/login")
    Observable<LoginModel> login(@Body RequestBody requestBody);
}
