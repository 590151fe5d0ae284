/*
 * Defines the MVP pair for the main screen. The view shows update info and reacts to a user-state
 * code. The presenter is built around that view and loads the user's info and state for a given
 * activity.
 */
package com.braledor.traffic.hohhot.module.main.mvp;

import com.zalnerix.base.BasePresenter;
import com.zalnerix.base.BaseView;
import com.braledor.traffic.domain.bean.main.UpdateResponse;
import com.braledor.traffic.lib.common.activity.TBaseActivity;

public interface MainContract {

    interface View extends BaseView {
        void showUpdateInfo(UpdateResponse response, TBaseActivity activity);

        void handlerUserState(String userState);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View mView) {
            super(mView);
        }

        public abstract void loadUserInfo(TBaseActivity activity);

        public abstract void loadUserState(TBaseActivity activity);
    }
}
