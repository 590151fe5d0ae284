/*
 * Pairs the login screen's callbacks with the presenter that drives them. The presenter keeps the
 * view passed to its constructor and calls onVerifyCodeSent or onLoginSuccess after the matching
 * request succeeds.
 */
package com.braledor.traffic.hohhot.module.login.mvp;

import com.zalnerix.base.BasePresenter;
import com.zalnerix.base.BaseView;

public interface LoginContract {

    interface View extends BaseView {

        void onVerifyCodeSent();
        void onLoginSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void requestVerifyCode(String phone);
        public abstract void login(String phone, String code);
    }
}
