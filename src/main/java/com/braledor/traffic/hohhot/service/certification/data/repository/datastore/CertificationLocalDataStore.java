/*
 * Saves a certificate response by passing its key certificate, certificate, key version and QR
 * version to the QR code SDK. Both version numbers are converted to strings with String.valueOf.
 */
package com.braledor.traffic.hohhot.service.certification.data.repository.datastore;

import com.welmetix.qrcodesdk.QRCodeSDK;
import com.braledor.traffic.domain.bean.certification.CertificationResponse;

/**
 * 交通认证信息本地存储
 */
public class CertificationLocalDataStore {

    /**
     * 将交通认证数据保存到本地
     *
     * @param certification 交通认证数据
     */
    public void saveCertification(CertificationResponse certification) {
        QRCodeSDK.installCertificate(certification.getKeyCer()
                , certification.getCer()
                , String.valueOf(certification.getKeyVersion())
                , String.valueOf(certification.getQRVersion())
                );
    }
}
