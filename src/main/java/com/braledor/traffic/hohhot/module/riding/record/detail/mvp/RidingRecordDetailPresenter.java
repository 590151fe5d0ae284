/*
 * Drives repeat payment for one riding record: the transaction sequence id given at construction
 * is sent through the detail repository each time payAgain runs.
 */
package com.braledor.traffic.hohhot.module.riding.record.detail.mvp;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.riding.record.detail.data.repository.IRidingRecordDetailRepository;
import com.braledor.traffic.hohhot.module.riding.record.detail.data.repository.RidingRecordDetailRepositoryImpl;
import com.braledor.traffic.lib.common.http.TApiObserver;

public class RidingRecordDetailPresenter extends RidingRecordDetailContract.Presenter {

    private IRidingRecordDetailRepository repository;
    /**
     * Fixed for the presenter's lifetime; the activity passes the id of the record it displays.
     */
    private String transSeqId;

    public RidingRecordDetailPresenter(RidingRecordDetailContract.View view, String transSeqId) {
        super(view);
        repository = new RidingRecordDetailRepositoryImpl();
        this.transSeqId = transSeqId;
    }

    @Override
    public void payAgain() {
        // composeRequest wraps the repay Observable together with the view before subscribing;
        // anything beyond success is left to TApiObserver, which also receives the view.
        RxRetroHttp.composeRequest(repository.repayRecord(transSeqId), view)
                .subscribe(new TApiObserver<ApiResult>(view) {
                    @Override
                    protected void success(ApiResult result) {
                        // Success only means the charge was accepted for processing, so the user
                        // sees an in-progress toast; the displayed payment status changes later,
                        // when the activity handles a server message for this order.
                        showPaymentInProgress(result);
                    }

                    protected void showPaymentInProgress(ApiResult result) {
                        view.showToast(R.string.toast_payment_in_process);
                    }
                });
    }
}
