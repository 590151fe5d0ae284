/*
 * Base NFC recharge contract: the view adds finish() to BaseView, and the presenter ties
 * CardRechargePresenter to such views.
 */
package com.braledor.traffic.hohhot.module.recharge.online.nfc.mvp;

import com.zalnerix.base.BaseView;
import com.braledor.traffic.hohhot.module.recharge.online.mvp.CardRechargePresenter;

public interface RechargeNfcContract {

    interface View extends BaseView {
        void finish();
    }

    abstract class Presenter<T extends View> extends CardRechargePresenter<T> {

        public Presenter(T view) {
            super(view);
        }
    }
}
