/*
 * Declares the two Retrofit POST endpoints for the user state query and the photo upload, neither
 * of which sends a request body.
 */
package com.braledor.traffic.hohhot.service.user.data.api;

import com.braledor.traffic.domain.bean.user.UserInfo;

import io.reactivex.Observable;

import retrofit2.http.POST;

/**
 * 用户服务相关的网络请求
 */
public interface UserApiService {

    @POST("channel/user/state")
    Observable<UserInfo> fetchUserState();

    @POST("channel/user/photo")
    Observable<String> uploadPhoto();
}
