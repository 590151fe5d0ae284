/*
 * Loads a merchant's payment channels and runs the bind, unbind and cancel-default requests for
 * them, sending each through PayManagerImpl and reporting back to PayManageFragment.
 * loadPayChannels records the merchant id that openPayChannel and cancelDefaultChannel later send,
 * so it has to run before them; until then the id is 0. A successful cancel reloads the list
 * through loadPayChannels with that same stored id.
 */
package com.braledor.traffic.hohhot.business.pay.presenter;

import android.content.Context;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.fragment.PayManageFragment;
import com.braledor.traffic.hohhot.business.pay.model.PayChannelInfoModel;
import com.braledor.traffic.hohhot.business.pay.model.PayChannelModel;
import com.braledor.traffic.hohhot.business.pay.model.PayManagerImpl;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.HttpCallback;
import com.braledor.traffic.hohhot.common.utils.ParamsBuilder;
import com.braledor.traffic.hohhot.common.utils.ToastUtils;
import com.braledor.traffic.hohhot.common.webview.H5Activity;

import java.util.List;

import okhttp3.RequestBody;

public class PayChannelPresenter extends BasePresenter<PayManageFragment, PayManagerImpl> {

    /**
     * Written only by loadPayChannels and reused as the merchantsId parameter of later requests.
     */
    private int merchantId;

    public PayChannelPresenter() {
        model = new PayManagerImpl();
    }

    public void loadPayChannels(int merchantId) {
        this.merchantId = merchantId;

        // The indicator is hidden on both success and failure, unless the view has detached by the
        // time the response arrives.
        view.showLoading(R.string.is_loading_now);

        RequestBody body = new ParamsBuilder()
                .put("merchantsId", merchantId)
                .build();
        model.getPayChannels(view, body, new HttpCallback<PayChannelModel>() {
            @Override
            public void onSuccess(PayChannelModel payChannelModel) {

                if (!isViewAttached()) {
                    return;
                }

                List<PayChannelModel> models = payChannelModel.getData();
                // A null data list shows the response message as a toast and does not call
                // showChannels, so the rows already shown stay as they were.
                if (models != null) {
                    view.showChannels(models);
                } else {
                    ToastUtils.show(payChannelModel.getMsg());
                }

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

    /**
     * bindAction picks the binding flow: 0 opens the WeChat sign page with the returned notify URL
     * and app id, 1 opens the UnionPay front URL in H5Activity with the built query string, and
     * any other value does nothing.
     */
    void openPayChannel(int channelId, final int bindAction) {
        RequestBody body = new ParamsBuilder()
                .put("payChannelId", channelId)
                .put("merchantsId", merchantId)
                .build();
        model.getPayChannelInfo(view, body, new HttpCallback<PayChannelInfoModel>() {
            @Override
            public void onSuccess(PayChannelInfoModel payChannelInfoModel) {

                if (!isViewAttached()) {
                    return;
                }

                PayChannelInfoModel.Data data = payChannelInfoModel.getData();

                if (bindAction == 0) {
                    view.launchWechatWebview(data.getSignNotifyUrl(), data.getAppId());
                } else if (bindAction == 1) {
                    Context context = view.getViewContext();
                    // Without a context the page can't be started or its title string resolved, so
                    // the flow stops silently.
                    if (null == context) {
                        return;
                    }

                    //跳转银联绑定
                    H5Activity.start(context, data.getRequestFrontUrl(), context.getString(R.string.unionpay_bind_title), data.buildQueryString());
                }
            }

            @Override
            public void onFailure(BaseHttpModel baseHttpModel) {

                ToastUtils.show("fail");
            }
        });
    }

    /**
     * The channel id is sent as payAccountId, and both the outcome and any error are reported only
     * as a toast.
     */
    void unbindChannel(int channelId) {
        RequestBody body = new ParamsBuilder()
                .put("payAccountId", channelId)
                .build();
        model.unbindPayChannel(view, body, new HttpCallback<BaseHttpModel>() {
            @Override
            public void onSuccess(BaseHttpModel presentationReserveModel) {

                view.showToast2(R.string.success);
            }

            @Override
            public void onFailure(BaseHttpModel baseHttpModel) {

                ToastUtils.showRes(R.string.set_failed);
            }
        });
    }

    /**
     * On success the channel list is fetched again with the stored merchant id, so the rows are
     * rebuilt from the server's current states.
     */
    void cancelDefaultChannel(int channelId) {
        RequestBody body = new ParamsBuilder()
                .put("payAccountId", channelId)
                .build();
        model.setDefaultPayChannel(view, body, new HttpCallback<BaseHttpModel>() {
            @Override
            public void onSuccess(BaseHttpModel presentationReserveModel) {
                view.showToast2(R.string.cancel_success);

                loadPayChannels(merchantId);
            }

            @Override
            public void onFailure(BaseHttpModel baseHttpModel) {

                ToastUtils.showRes(R.string.unbind_failed);
            }
        });
    }

}
