/*
 * Defines the user data operations: a stream of cached user state, a photo upload and a remote
 * user info fetch.
 */
package com.braledor.traffic.hohhot.service.user.data.repository;

import com.braledor.traffic.domain.bean.user.UserInfo;

import io.reactivex.Observable;

/**
 * 用户服务数据流转仓库
 */
public interface IUserRepository {

    Observable<String> observeUserState();

    Observable<String> uploadPhoto();

    Observable<UserInfo> fetchUserInfo();
}
