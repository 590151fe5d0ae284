/*
 * Defines the screen for one pay account's detail. The presenter loads the detail or closes the
 * channel, and the view shows the detail or finishes itself after a close.
 */
package com.braledor.traffic.hohhot.module.pay.manage.mvp;

import com.zalnerix.base.BasePresenter;
import com.zalnerix.base.BaseView;
import com.braledor.traffic.domain.bean.pay.manage.PayModeDetail;

public interface PayModeDetailContract {

    interface View extends BaseView {
        void showPayModeDetail(PayModeDetail modeDetail);

        void finish();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void loadPayModeDetail();

        public abstract void closePayChannel();
    }
}
