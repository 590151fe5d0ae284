/*
 * Loads the merchant list and decides where to go next. With exactly one merchant it opens that
 * merchant's pay-mode screen directly; with any other count it opens the merchant chooser.
 * Subclasses override dispatchMerchants to change what happens to the loaded list while keeping
 * the same request.
 */
package com.braledor.traffic.hohhot.module.pay.manage.mvp;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.domain.bean.pay.manage.PayMerchant;
import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.module.pay.manage.data.repository.IPayManageRepository;
import com.braledor.traffic.hohhot.module.pay.manage.data.repository.PayManageRepositoryImpl;
import com.braledor.traffic.lib.common.http.TApiObserver;

import java.util.List;

public class PayManageNavPresenter extends PayManageNavContract.Presenter {

    private IPayManageRepository repository;

    public PayManageNavPresenter(PayManageNavContract.View view) {
        super(view);
        repository = new PayManageRepositoryImpl();
    }

    @Override
    public void loadMerchants() {
        RxRetroHttp
            .composeRequest(repository.getMerchantContracts(), view)
            .subscribe(new TApiObserver<List<PayMerchant>>(view) {
                @Override
                protected void success(List<PayMerchant> data) {
                    dispatchMerchants(data);
                }
            });
    }

    /**
     * A size of 1 routes straight to the sole merchant's id, while sizes 0, 2 or more all open the
     * chooser.
     */
    protected void dispatchMerchants(List<PayMerchant> data) {
        if (data.size() == 1) {
            Navigation.navigateToPayModeManage(view.getContext(), data.get(0).getId(), null);
        } else {
            Navigation.navigateToPayModeMerchant(view.getContext(), null);
        }
    }
}
