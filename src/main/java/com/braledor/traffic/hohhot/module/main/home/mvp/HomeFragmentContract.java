/*
 * MVP contract for the home fragment: the view adds nothing to BaseView, and the presenter is
 * bound to its view at construction and must accept a channel code and region code filter.
 */
package com.braledor.traffic.hohhot.module.main.home.mvp;

import com.zalnerix.base.BasePresenter;
import com.zalnerix.base.BaseView;

public interface HomeFragmentContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void setFilter(String channel_code, String region_code);
    }
}
