/*
 * Joins the remote and local user stores. Remote results are saved locally as they pass through,
 * and the user state stream is read only from the local store.
 */
package com.braledor.traffic.hohhot.service.user.data.repository;

import com.braledor.traffic.domain.bean.user.UserInfo;
import com.braledor.traffic.hohhot.service.user.data.repository.datastore.UserLocalDataStore;
import com.braledor.traffic.hohhot.service.user.data.repository.datastore.UserRemoteDataStore;

import io.reactivex.Observable;

/**
 * 用户服务数据流转仓库
 */
public class UserRepositoryImpl implements IUserRepository {

    private UserLocalDataStore localDataStore;

    private UserRemoteDataStore remoteDataStore;

    public UserRepositoryImpl() {
        localDataStore = new UserLocalDataStore();
        remoteDataStore = new UserRemoteDataStore();
    }

    @Override
    public Observable<UserInfo> fetchUserInfo() {
        // The save in doOnNext happens before UserService's later steps see the info. A failed
        // save becomes an onError.
        return remoteDataStore
                .fetchUserInfo()
                .doOnNext(userInfo -> saveUserInfo(userInfo));
    }

    private void saveUserInfo(UserInfo userInfo) throws Exception {
        localDataStore.saveUserInfo(userInfo);
    }

    @Override
    public Observable<String> uploadPhoto() {
        // The returned photo path is stored locally before it is passed on.
        return remoteDataStore
                .uploadPhoto()
                .doOnNext(photoPath -> savePhoto(photoPath));
    }

    private void savePhoto(String photoPath) throws Exception {
        localDataStore.savePhoto(photoPath);
    }

    @Override
    public Observable<String> observeUserState() {
        return localDataStore.loadCachedValue();
    }
}
