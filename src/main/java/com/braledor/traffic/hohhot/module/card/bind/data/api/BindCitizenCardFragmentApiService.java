/*
 * Declares the two POST endpoints used for card binding. Each endpoint sends a request object as
 * the JSON body and returns an observable of the generic API result.
 */
package com.braledor.traffic.hohhot.module.card.bind.data.api;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.card.bind.BindCityCardRequest;
import com.braledor.traffic.domain.bean.login.VerifyCodeRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BindCitizenCardFragmentApiService {
    /**
     * 获取验证码
     *
     * @param verifyCodeRequest
     * @return
     */
    @POST("channel/user/code")
    Observable<ApiResult> sendVerifyCode(@Body VerifyCodeRequest verifyCodeRequest);

    /**
     * Sends the card id, phone, code and password carried by the request object.
     */
    @POST("channel/card/bind")
    Observable<ApiResult> bindCard(@Body BindCityCardRequest cardRequest);
}
