/*
 * Declares the two login POST calls, sending a code and logging in. The remote data store creates
 * them through RxRetroHttp.create, and each call sends its request object as the body.
 */
package com.braledor.traffic.hohhot.module.login.data.api;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.login.LoginRequest;
import com.braledor.traffic.domain.bean.login.LoginResponse;
import com.braledor.traffic.domain.bean.login.VerifyCodeRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginApiService {

    @POST("channel/user/code")
    Observable<ApiResult> sendVerifyCode(@Body VerifyCodeRequest request);

    /**
     * The login reply is parsed into LoginResponse, which the repository saves locally after it
     * arrives.
     */
    @POST("channel/user/login")
    Observable<LoginResponse> loginUser(@Body LoginRequest request);

}
