/*
 * Ties the riding-record presenter and view together as a paged load-more list of
 * RidingRecordResponse items.
 */
package com.braledor.traffic.hohhot.module.riding.record.mvp;

import com.zalnerix.base.loadmore.mvp.LoadMoreContract;
import com.braledor.traffic.domain.bean.riding.record.RidingRecordResponse;
import com.braledor.traffic.lib.common.loadmore.SimplePageLoadMorePresenter;

public interface RidingRecordContract {
    /**
     * 骑行记录的Presenter
     */
    abstract class Presenter extends SimplePageLoadMorePresenter<View, RidingRecordResponse> {
        public Presenter(View view) {
            // Every subclass passes its view and the same fixed value 20 to the base load-more
            // presenter.
            super(view, 20);
        }
    }

    /**
     * 骑行记录的View
     */
    interface View extends LoadMoreContract.View<RidingRecordResponse> {

    }
}
