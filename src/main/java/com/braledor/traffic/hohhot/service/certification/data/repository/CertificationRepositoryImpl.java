/*
 * Fetches a certificate from the remote store and installs each received certificate locally
 * before it reaches the subscriber.
 */
package com.braledor.traffic.hohhot.service.certification.data.repository;

import com.braledor.traffic.domain.bean.certification.CertificationResponse;
import com.braledor.traffic.hohhot.service.certification.data.repository.datastore.CertificationLocalDataStore;
import com.braledor.traffic.hohhot.service.certification.data.repository.datastore.CertificationRemoteDataStore;

import io.reactivex.Observable;

/**
 * 交通认证数据流转仓库实现
 */
public class CertificationRepositoryImpl implements ICertificationRepository {

    // 认证信息 本地缓存
    private CertificationLocalDataStore localDataStore;

    // 认证信息 远程请求
    private CertificationRemoteDataStore remoteDataStore;

    public CertificationRepositoryImpl() {
        localDataStore = new CertificationLocalDataStore();
        remoteDataStore = new CertificationRemoteDataStore();
    }

    @Override
    public Observable<CertificationResponse> fetchCertification() {
        // doOnNext runs before the subscriber's onNext, so the certificate is already installed
        // when CertificationService publishes it. An exception thrown while saving becomes an
        // onError instead of a value.
        return remoteDataStore
                .fetchCertification()
                .doOnNext(certification -> cacheCertification(certification));
    }

    /**
     * 缓存交通认证信息到本地
     *
     * @param certification 交通认证数据
     */
    private void cacheCertification(CertificationResponse certification) throws Exception {
        localDataStore.saveCertification(certification);
    }
}
