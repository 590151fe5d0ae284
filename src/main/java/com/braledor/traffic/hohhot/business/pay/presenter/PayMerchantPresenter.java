/*
 * Fetches the merchant list for PayMerchantFragment, shows it with a tips footer appended and
 * hides the loading indicator; a failed request only hides the indicator. Both callbacks return
 * early if the fragment has detached.
 */
package com.braledor.traffic.hohhot.business.pay.presenter;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.fragment.PayMerchantFragment;
import com.braledor.traffic.hohhot.business.pay.model.PayMerchantModel;
import com.braledor.traffic.hohhot.business.pay.model.PayManagerImpl;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.HttpCallback;

import java.util.List;

public class PayMerchantPresenter extends BasePresenter<PayMerchantFragment, PayManagerImpl> {

    public PayMerchantPresenter() {
        model = new PayManagerImpl();
    }

    public void loadMerchants() {

        view.showLoading(R.string.is_loading_now);

        model.getPayMerchants(view, new HttpCallback<PayMerchantModel>() {
            @Override
            public void onSuccess(PayMerchantModel payMerchantModel) {

                if (!isViewAttached()) {
                    return;
                }

                // The list is handed to the view as received, whether or not it is empty, and the
                // footer is added after it.
                List<PayMerchantModel> models = payMerchantModel.getData();
                view.showMerchants(models);

                view.addTipsFooter();

                // Runs last, once the list and the footer are in place.
                view.hideLoading();
            }

            @Override
            public void onFailure(BaseHttpModel baseHttpModel) {

                if (!isViewAttached()) {
                    return;
                }

                view.hideLoading();
            }
        });
    }


}
