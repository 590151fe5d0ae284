/*
 * Declares the two halves of the splash screen. The presenter loads the splash and answers the
 * view with either a picture to show or a request to move on to the main screen. The activity
 * calls detach when it is destroyed.
 */
package com.braledor.traffic.hohhot.module.assistant.splash.mvp;

import com.zalnerix.base.BasePresenter;
import com.zalnerix.base.BaseView;
import com.braledor.traffic.domain.bean.splash.SplashResponse;

public interface SplashContract {
    interface View extends BaseView {
        void jumpToMain();

        void showSplash(SplashResponse splashResponse);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void loadSplash();

        public abstract void detach();
    }
}
