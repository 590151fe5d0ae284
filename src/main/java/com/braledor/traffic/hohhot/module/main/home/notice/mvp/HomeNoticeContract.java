/*
 * Links the notice list screen to its presenter. The view is a load-more view of
 * HomeNoticeResponse rows. The abstract presenter takes its paging from
 * SimplePageLoadMorePresenter and leaves the page request to subclasses.
 */
package com.braledor.traffic.hohhot.module.main.home.notice.mvp;

import com.zalnerix.base.loadmore.mvp.LoadMoreContract;
import com.braledor.traffic.domain.bean.main.home.notice.HomeNoticeResponse;
import com.braledor.traffic.lib.common.loadmore.SimplePageLoadMorePresenter;

public interface HomeNoticeContract {

    interface View extends LoadMoreContract.View<HomeNoticeResponse> {

    }

    /**
     * Subclasses supply createRequest, which returns the HomeNoticeBean page for a given range.
     */
    abstract class Presenter extends SimplePageLoadMorePresenter<View, HomeNoticeResponse> {

        public Presenter(View mView) {
            super(mView);
        }
    }
}
