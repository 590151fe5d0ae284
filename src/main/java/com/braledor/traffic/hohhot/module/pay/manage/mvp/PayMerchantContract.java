/*
 * Extends the navigation contract for a screen that lists merchants itself; its presenter reuses
 * PayManageNavPresenter's merchant request instead of declaring new methods.
 */
package com.braledor.traffic.hohhot.module.pay.manage.mvp;

import com.braledor.traffic.domain.bean.pay.manage.PayMerchant;

import java.util.List;

public interface PayMerchantContract {

    interface View extends PayManageNavContract.View {
        void showMerchants(List<PayMerchant> merchants);
    }

    abstract class Presenter extends PayManageNavPresenter {

        public Presenter(View view) {
            super(view);
        }
    }
}
