/*
 * Supplies one page of recharge records to a load-more list view: createRequest posts the given
 * PageLoadMoreRequest to the recharge list endpoint and returns the emitted data after
 * RxRetroHttp.composeRequest has wrapped it with the view.
 */
package com.braledor.traffic.hohhot.module.recharge.record.mvp;

import com.zalnerix.base.loadmore.mvp.LoadMoreContract;
import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreRequest;
import com.braledor.traffic.hohhot.module.recharge.record.data.api.RechargeRecordApiService;
import com.braledor.traffic.hohhot.module.recharge.record.data.model.RechargeRecordModel;
import com.braledor.traffic.lib.common.loadmore.SimplePageLoadMorePresenter;

import io.reactivex.Observable;

/**
 * 获取充值记录: the record part of the recharge presenter, 10 records a page.
 */
public class RechargeRecordPresenter extends SimplePageLoadMorePresenter<LoadMoreContract.View<RechargeRecordModel.Data.TransBean>, RechargeRecordModel.Data.TransBean> {

    /**
     * Built from the annotated interface once for each presenter instance.
     */
    private RechargeRecordApiService apiService = RxRetroHttp.create(RechargeRecordApiService.class);

    public RechargeRecordPresenter(LoadMoreContract.View view) {
        super(view, 10);
    }

    @Override
    protected Observable<RechargeRecordModel.Data> createRequest(PageLoadMoreRequest request) {
        // The view goes into composeRequest together with the request, so the returned observable
        // is the composed one, not the raw one from the service.
        return RxRetroHttp.composeRequest(apiService.listRechargeRecords(request), view);
    }
}
