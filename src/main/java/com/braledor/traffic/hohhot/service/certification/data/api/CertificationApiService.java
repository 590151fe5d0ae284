package com.braledor.traffic.hohhot.service.certification.data.api;

import com.braledor.traffic.domain.bean.certification.CertificationRequest;
import com.braledor.traffic.domain.bean.certification.CertificationResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 交通认证相关的网络请求
 */
public interface CertificationApiService {

    /**
     * 申请交通认证信息
     * @param request 请求参数（含公钥）
     * @return 交通认证信息
     */
    @POST("channel/cer/apply")
    Observable<CertificationResponse> apply(@Body CertificationRequest request);
}
