/*
 * Drives the main screen's startup requests and routes their results to MainContract.View.
 * requestVersionCode checks for an update through the repository and hands any response to
 * view.showUpdateInfo. Whether that check succeeds, fails or returns no data, it then calls
 * loadUserInfo, which fetches the user and passes its state code to view.handlerUserState.
 * loadUserState does the same for the state stream from UserService. Both user paths forward to
 * the view only when ActivityUtils.isTopActivity passes for MainActivity against the given
 * activity.
 */
package com.braledor.traffic.hohhot.module.main.mvp;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.domain.bean.main.UpdateResponse;
import com.braledor.traffic.domain.bean.user.UserInfo;
import com.braledor.traffic.hohhot.module.main.data.repository.IMainRepository;
import com.braledor.traffic.hohhot.module.main.data.repository.MainRepositoryImpl;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;
import com.braledor.traffic.hohhot.service.user.UserService;
import com.braledor.traffic.lib.common.activity.TBaseActivity;
import com.braledor.traffic.lib.common.http.TApiObserver;
import com.braledor.traffic.lib.common.utils.ActivityUtils;

public class MainPresenter extends MainContract.Presenter {

    /**
     * A single repository instance serves every update check this presenter makes.
     */
    private IMainRepository repository = new MainRepositoryImpl();

    public MainPresenter(MainContract.View view) {
        super(view);
    }

    @Override
    public void loadUserInfo(TBaseActivity activity) {
        UserService.getInstance().fetchUserInfo()
                .subscribe(new TApiObserver<UserInfo>() {
                    @Override
                    protected void success(UserInfo userInfo) {
                        handleUserInfo(userInfo);
                    }

                    protected void handleUserInfo(UserInfo userInfo) {
                        // The view is called only when ActivityUtils.isTopActivity accepts
                        // MainActivity for the passed activity; otherwise the fetched state is
                        // dropped.
                        if (ActivityUtils.isTopActivity(MainActivity.class, activity)) {
                            view.handlerUserState(userInfo.getState());
                        }
                    }
                });
    }

    @Override
    public void loadUserState(TBaseActivity activity) {
        UserService.getInstance().observeUserState()
                .subscribe(new TApiObserver<String>() {
                    @Override
                    protected void success(String userState) {
                        handleUserState(userState);
                    }

                    protected void handleUserState(String userState) {
                        // Uses the same guard as loadUserInfo, so each state from the stream
                        // reaches the view only while that check passes.
                        if(ActivityUtils.isTopActivity(MainActivity.class, activity)){
                            view.handlerUserState(userState);
                        }
                    }
                });
    }


    /**
     * 请求版本信息，获取VersionCode，之后加载用户信息
     */
    public void requestVersionCode(TBaseActivity activity) {
        // composeRequest combines the checkUpdate call with the view before subscribing. Each
        // outcome handled below ends by calling loadUserInfo, so user loading always follows the
        // update check.
        RxRetroHttp.composeRequest(repository.checkUpdate(), view)
                .subscribe(new TApiObserver<UpdateResponse>() {
                    @Override
                    protected void success(UpdateResponse updateResponse) {
                        handleUpdateResponse(updateResponse);
                    }

                    protected void handleUpdateResponse(UpdateResponse updateResponse) {
                        // The update info goes to the view before user info is requested. The
                        // update prompt is therefore raised ahead of any user-state dialog coming
                        // from this chain.
                        view.showUpdateInfo(updateResponse, activity);
                        loadUserInfo(activity);
                    }

                    @Override
                    protected void error(Throwable e) {
                        // 版本确认错误
                        loadUserInfo(activity);
                    }

                    @Override
                    protected void dataNull() {
                        // Keeps the base handling of an empty response, then continues to user
                        // loading as the other outcomes do.
                        super.dataNull();
                        loadUserInfo(activity);
                    }
                });
    }

}
