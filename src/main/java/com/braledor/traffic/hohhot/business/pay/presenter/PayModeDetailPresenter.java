/*
 * Loads the detail of one payment account for PayModeDetailFragment and closes that channel on
 * request, both keyed by the account id sent as payAccountId. A loaded detail is shown and a
 * successful close finishes the screen, each only while the fragment is attached; failures show a
 * toast whether or not it is.
 */
package com.braledor.traffic.hohhot.business.pay.presenter;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.fragment.PayModeDetailFragment;
import com.braledor.traffic.hohhot.business.pay.model.PayDetailModel;
import com.braledor.traffic.hohhot.business.pay.model.PayManagerImpl;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.HttpCallback;
import com.braledor.traffic.hohhot.common.utils.ParamsBuilder;
import com.braledor.traffic.hohhot.common.utils.ToastUtils;

import okhttp3.RequestBody;

public class PayModeDetailPresenter extends BasePresenter<PayModeDetailFragment, PayManagerImpl> {
    public PayModeDetailPresenter() {
        model = new PayManagerImpl();
    }
    /**
     * The int argument is the payment account id, sent under the same key that closeChannel uses.
     */
    public void loadPayDetail(int account) {
        RequestBody body = new ParamsBuilder()
                .put("payAccountId", account)
                .build();
        model.getPayDetail(view, body, new HttpCallback<PayDetailModel>() {
            @Override
            public void onSuccess(PayDetailModel payDetailModel) {
                if (isViewAttached()) {

                    view.showDetail(payDetailModel.getData());
                }
            }

            @Override
            public void onFailure(BaseHttpModel baseHttpModel) {

                ToastUtils.show("fail");
            }
        });
    }

    /**
     * The request goes through the model's bindPayChannel call carrying only the account id, and
     * no loading indicator is shown while it runs.
     */
    public void closeChannel(int channelId) {
        RequestBody body = new ParamsBuilder()
                .put("payAccountId", channelId)
                .build();
        model.bindPayChannel(view, body, new HttpCallback<BaseHttpModel>() {
            @Override
            public void onSuccess(BaseHttpModel presentationReserveModel) {
                if (isViewAttached()) {
                    view.closeActivity();
                }
            }

            @Override
            public void onFailure(BaseHttpModel baseHttpModel) {

                ToastUtils.showRes(R.string.close_pay_channel_failed);
            }
        });
    }
}
