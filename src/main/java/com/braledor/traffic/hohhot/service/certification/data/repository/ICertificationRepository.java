package com.braledor.traffic.hohhot.service.certification.data.repository;

import com.braledor.traffic.domain.bean.certification.CertificationResponse;

import io.reactivex.Observable;

/**
 * 交通认证数据流转仓库
 */
public interface ICertificationRepository {

    /**
     * 申请交通认证，从远程请求
     */
    Observable<CertificationResponse> fetchCertification();
}
