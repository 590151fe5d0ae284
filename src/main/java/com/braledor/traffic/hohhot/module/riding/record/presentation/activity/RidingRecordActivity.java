/*
 * Screen registered under the route "/riding/record" that shows the paged riding-record list. The
 * PageLoadMoreActivity base calls createPresenter and createAdapter. These delegate to two
 * protected factory methods, so a subclass can swap either without overriding the base hooks. The
 * activity itself is passed to the presenter as its view.
 */
package com.braledor.traffic.hohhot.module.riding.record.presentation.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalnerix.base.loadmore.mvp.LoadMorePresenter;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.riding.record.mvp.RidingRecordContract;
import com.braledor.traffic.hohhot.module.riding.record.mvp.RidingRecordPresenter;
import com.braledor.traffic.hohhot.module.riding.record.presentation.adapter.RidingRecordAdapter;
import com.braledor.traffic.domain.bean.riding.record.RidingRecordResponse;
import com.braledor.traffic.lib.common.activity.PageLoadMoreActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

@Route(path = "/riding/record")
public class RidingRecordActivity extends PageLoadMoreActivity<RidingRecordContract.Presenter, BaseQuickAdapter<RidingRecordResponse, ?>, RidingRecordResponse> implements RidingRecordContract.View {
    @Override
    protected RidingRecordContract.Presenter createPresenter() {
        return createRidingRecordPresenter();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return createRidingRecordAdapter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base class's setup is done before the title is set.
        titleDelegate.setTitle(R.string.trans_record);
    }

    protected RidingRecordContract.Presenter createRidingRecordPresenter() {
        return new RidingRecordPresenter(this);
    }

    /**
     * Override this in a subclass to supply a different adapter.
     */
    protected RidingRecordAdapter createRidingRecordAdapter() {
        return new RidingRecordAdapter();
    }
}
