/*
 * Sends a certificate application to the server through the Retrofit service created by
 * RxRetroHttp. Each fetch builds a new request whose public key comes from a fresh call to the QR
 * code SDK's key pair generator.
 */
package com.braledor.traffic.hohhot.service.certification.data.repository.datastore;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.welmetix.qrcodesdk.QRCodeSDK;
import com.braledor.traffic.domain.bean.certification.CertificationRequest;
import com.braledor.traffic.domain.bean.certification.CertificationResponse;
import com.braledor.traffic.hohhot.service.certification.data.api.CertificationApiService;

import io.reactivex.Observable;

/**
 * 交通认证信息远程网络请求
 */
public class CertificationRemoteDataStore {

    // 交通认证相关的Retrofit服务
    private CertificationApiService apiService;

    public CertificationRemoteDataStore() {
        apiService = RxRetroHttp.create(CertificationApiService.class);
    }

    /**
     * 申请交通认证信息
     *
     * @return 申请交通认证的可订阅对象Observable
     */
    public Observable<CertificationResponse> fetchCertification() {
        CertificationRequest request = new CertificationRequest();
        // Runs when fetchCertification is called, not when the returned Observable is subscribed.
        request.setPublicKey(QRCodeSDK.generateUserKeyPair());

        return apiService.apply(request);
    }
}
