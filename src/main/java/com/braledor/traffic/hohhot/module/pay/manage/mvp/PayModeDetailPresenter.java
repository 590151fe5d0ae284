/*
 * Loads and closes one pay account, whose id is fixed at construction and sent with both requests.
 * A successful load passes the detail to the view, and a successful close finishes the view. The
 * screen therefore leaves only after the server has accepted the close. The two calls share no
 * state besides that id, so either can be made first.
 */
package com.braledor.traffic.hohhot.module.pay.manage.mvp;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.zalnerix.rxretrohttp.subscriber.ApiObserver;
import com.braledor.traffic.domain.bean.pay.manage.PayModeDetail;
import com.braledor.traffic.hohhot.module.pay.manage.data.repository.IPayManageRepository;
import com.braledor.traffic.hohhot.module.pay.manage.data.repository.PayManageRepositoryImpl;
import com.braledor.traffic.lib.common.http.TApiObserver;

public class PayModeDetailPresenter extends PayModeDetailContract.Presenter {

    private IPayManageRepository repository;
    private int payAccountId;

    public PayModeDetailPresenter(PayModeDetailContract.View view, int payAccountId) {
        super(view);
        repository = new PayManageRepositoryImpl();
        this.payAccountId = payAccountId;
    }

    @Override
    public void loadPayModeDetail() {
        RxRetroHttp
            .composeRequest(repository.getPayModeDetail(payAccountId), view)
            .subscribe(new TApiObserver<PayModeDetail>(view, false, true) {
                @Override
                protected void success(PayModeDetail data) {
                    showDetail(data);
                }

                protected void showDetail(PayModeDetail data) {
                    view.showPayModeDetail(data);
                }
            });

    }

    @Override
    public void closePayChannel() {
        RxRetroHttp
            .composeRequest(repository.closePayChannel(payAccountId), view)
            .subscribe(new ApiObserver<ApiResult>(view) {
                @Override
                protected void success(ApiResult data) {
                    handleCloseResult(data);
                }

                protected void handleCloseResult(ApiResult data) {
                    // Finishing is reached only from the success callback, so a failed close
                    // leaves the detail screen open.
                    view.finish();
                }
            });
    }
}
