/*
 * Requests a new traffic certificate from the server, and decides from the user state stream
 * whether certification is needed. A request goes through the repository, which installs the
 * certificate into the QR code SDK, to an ApiObserver that posts the response on the RxBus as the
 * certification update event. The requesting flag belongs to the single shared instance. It is set
 * when the observer starts and cleared on completion or error, so calls made during an open
 * request return at once. Expiry is judged from the SDK's certificate generation and expiry times.
 */
package com.braledor.traffic.hohhot.service.certification;

import android.text.TextUtils;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.zalnerix.rxretrohttp.subscriber.ApiObserver;
import com.welmetix.qrcodesdk.QRCodeSDK;
import com.braledor.traffic.domain.bean.certification.CertificationResponse;
import com.braledor.traffic.hohhot.service.certification.data.repository.CertificationRepositoryImpl;
import com.braledor.traffic.hohhot.service.certification.data.repository.ICertificationRepository;
import com.braledor.traffic.hohhot.service.user.UserService;
import com.braledor.traffic.lib.common.utils.RxBusFactory;

import io.reactivex.Observable;

/**
 * 交通认证服务
 */
public class CertificationService {

    // 认证数据仓库
    private ICertificationRepository repository;

    // 网络是否正在请求
    private boolean requesting;

    // 单例设计模式
    private volatile static CertificationService instance;

    private CertificationService() {
        repository = new CertificationRepositoryImpl();

        requesting = false;
    }

    /**
     * 单例方法
     */
    public static synchronized CertificationService getInstance() {
        if (instance == null) {
            synchronized (CertificationService.class) {
                if (instance == null) {
                    instance = new CertificationService();
                }
            }
        }
        return instance;
    }

    /**
     * 向服务器请求最新的交通认证信息
     */
    public void requestCertification() {
        // Returns while an earlier request is still open, so repeated calls do not stack up
        // requests.
        if (requesting) {
            return;
        }

        RxRetroHttp
                .composeRequest(repository.fetchCertification(), null)
                .subscribe(new ApiObserver<CertificationResponse>() {

                    @Override
                    protected void success(CertificationResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The flag is reset in both onComplete and error, so a failed request does
                        // not block every later one.
                        requesting = true;
                    }

                    protected void handleResponse(CertificationResponse response) {
                        publishUpdate(response);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        requesting = false;
                    }

                    @Override
                    protected void error(Throwable t) {
                        super.error(t);
                        requesting = false;
                    }
                });
    }

    /**
     * 订阅交通认证状态更新
     *
     * @return 可被订阅的Observable
     */
    public Observable<Boolean> observeCertificationState() {
        // Each user state emitted by the user repository's cached stream is mapped through
        // shouldCertify, so every emission can also start a request as a side effect.
        return UserService
                .getInstance()
                .observeUserState()
                .map(userState -> shouldCertify(userState));
    }

    /**
     * 如果当前的交通认证过期了，则再次向服务器刷新
     */
    public void refreshIfExpired() {
        if (isExpired()) {
            requestCertification();
        }
    }

    /**
     * 向订阅者推送最新的交通认证数据
     *
     * @param certification 交通认证数据
     */
    private void publishUpdate(CertificationResponse certification) {
        RxBusFactory.getBus().post("CERTIFICATION_UPDATE_EVENT", certification);
    }

    /**
     * 根据用户状态和认证时效性来判断是否需要交通认证
     *
     * @param userState 用户状态
     * @return 是否需要交通认证
     */
    private boolean shouldCertify(String userState) {
        // State "6" always yields false. Any other state yields true only while isExpired is
        // false. Example: state "3" with an expired certificate gives false. Every false result
        // also calls requestCertification, which returns at once if a request is already open.
        boolean shouldCertify = true;

        // 根据用户状态来判断交通认证
        if (TextUtils.equals("6", userState)) {
            // 用户状态为6时不需要认证
            shouldCertify = false;
        }
        else {
            // 根据交通认证时效性来判断
            shouldCertify = !isExpired();
        }

        // 如果不需要认证，则向服务器发起刷新
        if (!shouldCertify) {
            requestCertification();
        }

        return shouldCertify;
    }

    /**
     * 交通认证是否过期
     *
     * @return true:过期 false:未过期
     */
    private boolean isExpired() {
        // Expiry is the midpoint between generation time and expiry time, compared with the
        // current time in seconds. Example: generated at 1000 and expiring at 2000 gives 1500, so
        // the certificate counts as expired from second 1500 onward, halfway through its lifetime.
        long averageExpTime = (QRCodeSDK.getCertExpTime() + QRCodeSDK.getCertGenTime()) / 2;
        long currentTime = System.currentTimeMillis() / 1000;
        return averageExpTime <= currentTime;
    }
}
