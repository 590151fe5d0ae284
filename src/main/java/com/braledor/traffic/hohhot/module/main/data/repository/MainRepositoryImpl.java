/*
 * Implements the main repository: each instance builds its own local and remote stores, and the
 * version check goes straight to the remote store with nothing added or transformed.
 */
package com.braledor.traffic.hohhot.module.main.data.repository;

import com.braledor.traffic.domain.bean.main.UpdateResponse;
import com.braledor.traffic.hohhot.module.main.data.repository.datastore.MainLocalDataStore;
import com.braledor.traffic.hohhot.module.main.data.repository.datastore.MainRemoteDataStore;

import io.reactivex.Observable;

public class MainRepositoryImpl implements IMainRepository {

    private MainLocalDataStore localDataStore;
    private MainRemoteDataStore remoteDataStore;

    public MainRepositoryImpl() {
        localDataStore = new MainLocalDataStore();
        remoteDataStore = new MainRemoteDataStore();
    }

    @Override
    public Observable<UpdateResponse> checkUpdate() {
        // The remote Observable is returned as is, so the request is sent only when something
        // subscribes.
        return remoteDataStore.checkUpdate();
    }
}
