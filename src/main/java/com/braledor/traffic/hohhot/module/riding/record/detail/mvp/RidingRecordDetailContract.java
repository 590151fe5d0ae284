/*
 * Pairs the detail screen's view with an abstract presenter that receives the view at construction
 * and must implement payAgain to start a repeat payment.
 */
package com.braledor.traffic.hohhot.module.riding.record.detail.mvp;

import com.zalnerix.base.BasePresenter;
import com.zalnerix.base.BaseView;

public interface RidingRecordDetailContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void payAgain();
    }
}
