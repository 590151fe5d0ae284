/*
 * Implements IQRRepository by delegating to data stores that it creates itself in the constructor;
 * loadPhoto returns the local store's observable unchanged.
 */
package com.braledor.traffic.hohhot.module.riding.qr.data.repository;

import com.braledor.traffic.hohhot.module.riding.qr.data.repository.datastore.QRLocalDataStore;
import com.braledor.traffic.hohhot.module.riding.qr.data.repository.datastore.QRRemoteDataStore;

import io.reactivex.Observable;

/**
 * 乘车二维码页面数据流转仓库
 */
public class QRRepositoryImpl implements IQRRepository {

    private QRLocalDataStore localDataStore;

    private QRRemoteDataStore remoteDataStore;

    /**
     * Each repository instance owns its own pair of data stores; none are shared or injected.
     */
    public QRRepositoryImpl() {
        localDataStore = new QRLocalDataStore();
        remoteDataStore = new QRRemoteDataStore();
    }

    @Override
    public Observable<String> loadPhoto() {
        // Reads only the local store; this call makes no network request.
        return localDataStore.loadPhoto();
    }
}
