/*
 * Pairs the mine page view interface with an abstract presenter whose constructor takes that view
 * and passes it on to BasePresenter.
 */
package com.braledor.traffic.hohhot.module.main.Mine.mvp;

import com.zalnerix.base.BasePresenter;
import com.zalnerix.base.BaseView;

/**
 * Function: 我的页面
 */

public interface MineFragmentContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }
    }
}
