/*
 * Defines the entry step, which loads merchants and routes onward; its view adds nothing to the
 * base view.
 */
package com.braledor.traffic.hohhot.module.pay.manage.mvp;

import com.zalnerix.base.BasePresenter;
import com.zalnerix.base.BaseView;

public interface PayManageNavContract {

    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void loadMerchants();
    }
}
