/*
 * Declares the MVP pair for binding a citizen card: the view adds closing the screen and starting
 * the code countdown to BaseView, and the presenter takes the view through its constructor.
 */
package com.braledor.traffic.hohhot.module.card.bind.mvp;

import com.zalnerix.base.BasePresenter;
import com.zalnerix.base.BaseView;

public interface BindCitizenCardFragmentContract {

    interface View extends BaseView {

        void finish();

        void startCountDown();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void sendVerifyCode(String phoneNumber);

        public abstract void bindCard(String citizenId, String phoneNumber, String verificationCode, String idNumber);
    }
}
