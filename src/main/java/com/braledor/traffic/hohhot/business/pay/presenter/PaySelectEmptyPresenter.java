/*
 * Decides where to go from PaySelectEmptyActivity by fetching the payment merchants: with exactly
 * one, it opens that merchant's manage screen directly, otherwise the merchant list, and then
 * finishes the activity. A failed request shows a network-error toast and finishes too, except for
 * result "401", which opens the global dialog instead.
 */
package com.braledor.traffic.hohhot.business.pay.presenter;

import android.text.TextUtils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.activity.GlobalShowDialogActivity;
import com.braledor.traffic.hohhot.business.pay.activity.PayManageActivity;
import com.braledor.traffic.hohhot.business.pay.activity.PayMerchantActivity;
import com.braledor.traffic.hohhot.business.pay.activity.PaySelectEmptyActivity;
import com.braledor.traffic.hohhot.business.pay.model.PayMerchantModel;
import com.braledor.traffic.hohhot.business.pay.model.PayManagerImpl;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter;
import com.braledor.traffic.hohhot.common.config.AppConfig;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.HttpCallback;

import java.util.List;

public class PaySelectEmptyPresenter extends BasePresenter<PaySelectEmptyActivity, PayManagerImpl> {

    public PaySelectEmptyPresenter() {
        model = new PayManagerImpl();
    }

    public void checkMerchants() {
        model.getPayMerchants(view, new HttpCallback<PayMerchantModel>() {
            @Override
            public void onSuccess(PayMerchantModel payMerchantModel) {

                if (!isViewAttached()) {
                    return;
                }

                List<PayMerchantModel> models = payMerchantModel.getData();
                // Zero merchants also lead to the merchant list, since only a size of exactly 1
                // skips it.
                if (models.size() == 1) {
                    // 直接跳到管理
                    PayManageActivity.start(view, models.get(0).getId());
                } else {
                    // 去商户列表选择
                    PayMerchantActivity.start(view);
                }

                // Finishing right after the start call removes this screen from the back stack in
                // both branches.
                view.finish();
            }

            @Override
            public void onFailure(BaseHttpModel baseHttpModel) {
                // The 401 check runs before the attachment check and uses the application context,
                // so the dialog opens even if this activity is gone; the activity is not finished
                // on that path.
                if (TextUtils.equals(baseHttpModel.getResult(), "401")) {
                    GlobalShowDialogActivity.start(AppConfig.getAppContext());
                    return;
                }

                if (!isViewAttached()) {
                    return;
                }

                view.showToast2(R.string.invalid_network);

                view.finish();
            }
        });
    }

}
