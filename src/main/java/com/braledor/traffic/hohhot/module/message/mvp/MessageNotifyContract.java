/*
 * Ties the notification screen to the shared paged load-more MVP types. The view shows
 * NotifyMessage items, and the abstract presenter fixes the view and item types for
 * SimplePageLoadMorePresenter.
 */
package com.braledor.traffic.hohhot.module.message.mvp;

import com.zalnerix.base.loadmore.mvp.LoadMoreContract;
import com.braledor.traffic.domain.bean.message.NotifyMessage;
import com.braledor.traffic.lib.common.loadmore.SimplePageLoadMorePresenter;

public interface MessageNotifyContract {

    interface View extends LoadMoreContract.View<NotifyMessage>{
    }

    abstract class Presenter extends SimplePageLoadMorePresenter<View, NotifyMessage>{
        public Presenter(View view) {
            super(view);
        }
    }
}
