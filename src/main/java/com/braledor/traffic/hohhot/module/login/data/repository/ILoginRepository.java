/*
 * Login data access the presenter depends on: sending an SMS code and logging in, each returned as
 * an Observable that the caller subscribes to.
 */
package com.braledor.traffic.hohhot.module.login.data.repository;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.login.LoginResponse;

import io.reactivex.Observable;

public interface ILoginRepository {

    /**
     * 获取短信验证码
     */
    Observable<ApiResult> requestVerifyCode(String phone);

    /**
     * 登录
     */
    Observable<LoginResponse> login(String phone, String code);
}
