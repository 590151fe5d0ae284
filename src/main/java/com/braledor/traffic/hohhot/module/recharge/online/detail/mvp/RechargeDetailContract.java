/*
 * Defines the MVP contract for the recharge detail screen, layered on the Bluetooth recharge
 * contract so the detail presenter inherits card reading and the recharge flow.
 */
package com.braledor.traffic.hohhot.module.recharge.online.detail.mvp;

import com.braledor.traffic.domain.bean.recharge.online.detail.RechargeDetailResponse;
import com.braledor.traffic.hohhot.module.recharge.online.bluetooth.mvp.RechargeBluetoothContract;
import com.braledor.traffic.hohhot.module.recharge.online.bluetooth.mvp.RechargeBluetoothPresenter;

public interface RechargeDetailContract {

    /**
     * Subclasses must load the record, request its refund and open the recharge screen; the
     * constructor only passes the view up.
     */
    abstract class Presenter extends RechargeBluetoothPresenter {

        public Presenter(View view) {
            super(view);
        }

        public abstract void loadDetail();

        public abstract void refund();

        public abstract void navigateRecharge();
    }

    interface View extends RechargeBluetoothContract.View {
        void showDetail(RechargeDetailResponse detailResponse);

        void finish();
    }
}
