/*
 * Pairs the bluetooth recharge screen with its presenter. The view shows card info, the chosen
 * device name, and the charge button's clickability and label resource. The presenter adds
 * startSearch to the inherited card-recharge flow.
 */
package com.braledor.traffic.hohhot.module.recharge.online.bluetooth.mvp;

import com.zalnerix.base.BaseView;
import com.braledor.traffic.hohhot.module.recharge.online.mvp.CardRechargePresenter;
import com.ralnera.mpscard.CardInfo;

public interface RechargeBluetoothContract {
    interface View extends BaseView {
        void setBluetoothInfo(CardInfo bluetoothInfo);

        void setName(String name);

        void setButtonState(boolean isClickable, int text);
    }

    abstract class Presenter extends CardRechargePresenter<RechargeBluetoothContract.View> {
        public Presenter(RechargeBluetoothContract.View view) {
            super(view);
        }

        public abstract void startSearch();
    }
}
