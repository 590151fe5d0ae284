/*
 * Fetches user info from the server and saves it through the repository. After each response it
 * may upload a photo, and it posts a user state change event on the RxBus. One shared instance
 * holds the repository. observeUserState exposes the repository's cached state stream, which
 * CertificationService maps to its own decision.
 */
package com.braledor.traffic.hohhot.service.user;

import android.text.TextUtils;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.domain.bean.user.UserInfo;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.service.user.data.repository.IUserRepository;
import com.braledor.traffic.hohhot.service.user.data.repository.UserRepositoryImpl;
import com.braledor.traffic.lib.common.utils.RxBusFactory;

import io.reactivex.Observable;

/**
 * 用户服务
 */
public class UserService {

    private IUserRepository repository;

    private volatile static UserService instance;

    private UserService() {
        repository = new UserRepositoryImpl();
    }

    public static synchronized UserService getInstance() {
        if (instance == null) {
            synchronized (UserService.class) {
                if (instance == null) {
                    instance = new UserService();
                }
            }
        }
        return instance;
    }

    /**
     * 向远程服务器查询最新的用户数据
     * @return 用户数据
     */
    public Observable<UserInfo> fetchUserInfo() {
        // defer reads the saved card ID at each subscription, before the request runs, so every
        // fetch compares against the card ID held before that fetch. The two doOnNext steps then
        // run in order, after the repository has saved the response.
        return Observable.defer(() -> {
            final String previousCardID = SharedPreferenceConfig.getCardID();
            return RxRetroHttp
                    .composeRequest(repository.fetchUserInfo(), null)
                    .doOnNext(userInfo -> uploadPhotoIfCardChanged(userInfo, previousCardID))
                    .doOnNext(userInfo -> notifyStateChange(userInfo));
        });
    }

    /**
     * 主动刷新用户数据
     */
    public void refreshUserInfo() {
        // Errors are turned into an empty UserInfo, so the bare subscribe never receives onError.
        // The photo check and the event run only on a successful fetch.
        fetchUserInfo().onErrorReturnItem(new UserInfo()).subscribe();
    }

    /**
     * 订阅用户状态
     *
     * @return 可被订阅的用户状态
     */
    public Observable<String> observeUserState() {
        return repository.observeUserState();
    }

    private void notifyStateChange(UserInfo info) {
        // Posts the fixed value "success" whatever the fetched info contains.
        RxBusFactory.getBus().post("user_state_change_notify", "success");
    }

    /**
     * 检查卡号是否发生更换
     *
     * @param userInfo 用户信息
     * @param previousCardID 请求前保存的卡号
     */
    private void uploadPhotoIfCardChanged(UserInfo userInfo, String previousCardID) {
        // 如果卡号发生变化，且卡类型为01或02，则请求照片接口
        if (!TextUtils.equals(userInfo.getCardID(), previousCardID)
            && (TextUtils.equals("01", userInfo.getCardType())
                || TextUtils.equals("02", userInfo.getCardType()))) {
            // Example: previous card "A", new card "B" and type "02" triggers an upload. The same
            // change with type "03", or an unchanged card, does not. Upload errors become an empty
            // string and are dropped.
            RxRetroHttp
                    .composeRequest(repository.uploadPhoto(), null)
                    .onErrorReturnItem("")
                    .subscribe();
        }
    }
}
