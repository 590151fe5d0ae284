/*
 * Writes login and profile results into SharedPreferenceConfig, and reads cached values back as
 * single-item RxJava streams. saveLoginResponse and saveUserInfo both write the card type, card
 * id, state and city keys, so whichever runs last decides them. The loaders read the preference
 * when they are called, so a write made after that does not reach a stream already built.
 */
package com.braledor.traffic.hohhot.service.user.data.repository.datastore;

import com.braledor.traffic.domain.bean.login.LoginResponse;
import com.braledor.traffic.domain.bean.user.UserInfo;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;

/**
 * 数据访问层的本地数据操作类
 */
public class UserLocalDataStore {

    /**
     * 保存登录信息
     */
    public void saveLoginResponse(LoginResponse loginResponse, String phone) {
        SharedPreferenceConfig.setPhone(phone);
        // The phone number also becomes the Bugly crash-report user id, which ties crash reports
        // to the signed-in account.
        CrashReport.setUserId(phone);
        SharedPreferenceConfig.setCardId(loginResponse.getCardId());
        SharedPreferenceConfig.setCardType(loginResponse.getCardType());
        SharedPreferenceConfig.setPhoto(loginResponse.getPhoto());
        // token 有效期 30 天（秒）
        SharedPreferenceConfig.setToken(loginResponse.getToken(), (System.currentTimeMillis() / 1000) + 2592000L);

        // String concatenation gives setState the text form of the login state.
        SharedPreferenceConfig.setState(loginResponse.getState() + "");

        // With no default city, the city saved earlier is kept; saveUserInfo clears it instead.
        if (loginResponse.getDefCity() != null) {
            SharedPreferenceConfig.setCityCode(loginResponse.getDefCity().getCityCode());
            SharedPreferenceConfig.setCityName(loginResponse.getDefCity().getCityName());
        }

    }

    public void saveUserInfo(UserInfo userInfo) {
        SharedPreferenceConfig.setState(userInfo.getState());
        //保存账户类型
        SharedPreferenceConfig.setCardType(userInfo.getCardType());
        //保存BindCardState
        SharedPreferenceConfig.setBindCardState(userInfo.getBindCardState());
        //保存BindCardMessage
        SharedPreferenceConfig.setBindCardMessage(userInfo.getBindCardMessage());
        //保存CerdNo
        SharedPreferenceConfig.setCerdNo(userInfo.getCerdNo());

        //保存CardID
        SharedPreferenceConfig.setCardId(userInfo.getCardID());

        //保存脱机二维码片上支付金额额度限制
        SharedPreferenceConfig.setOfflineQrLimit(userInfo.getOfflineQrLimit());

        // A missing default city sets both city keys to null, so a city from an earlier login does
        // not survive a profile refresh.
        if (userInfo.getDefCity() != null) {
            SharedPreferenceConfig.setCityCode(userInfo.getDefCity().getCityCode());
            SharedPreferenceConfig.setCityName(userInfo.getDefCity().getCityName());
        } else {
            SharedPreferenceConfig.setCityCode(null);
            SharedPreferenceConfig.setCityName(null);
        }
    }


    /**
     * Observable.just holds the value read here, so the stream emits the photo stored at the time
     * of this call and then completes.
     */
    public Observable<String> loadPhoto() {
        return Observable.just(SharedPreferenceConfig.getPhoto());
    }

    public void savePhoto(String photoUrl) {
        SharedPreferenceConfig.setPhoto(photoUrl);
    }

    public Observable<String> loadCachedValue() {
        return Observable.just(SharedPreferenceConfig.getCachedValue());
    }
}
