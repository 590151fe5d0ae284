/*
 * Drives the screen for one merchant's payment channels and keeps the merchant id from
 * construction for every request. Loading fetches the channels, wraps each in a multi-type item
 * keyed by channel type, and hands the whole list to the view. Binding opens the channel on the
 * server and then, depending on the channel type the caller passes, either opens a WeChat web page
 * or starts an in-app H5 page. Cancelling a pending close shows a toast and reloads the list.
 */
package com.braledor.traffic.hohhot.module.pay.manage.mvp;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.pay.manage.PayChannel;
import com.braledor.traffic.domain.bean.pay.manage.PayChannelInfo;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.webview.H5Activity;
import com.braledor.traffic.hohhot.module.pay.manage.data.repository.IPayManageRepository;
import com.braledor.traffic.hohhot.module.pay.manage.data.repository.PayManageRepositoryImpl;
import com.braledor.traffic.lib.common.http.TApiObserver;
import com.braledor.traffic.lib.common.loadmore.SimpleMultiItem;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;

import java.util.List;

public class PayManagePresenter extends PayManageContract.Presenter {

    private IPayManageRepository repository;
    /**
     * Replaced on each WeChat binding, using the appId the server returned.
     */
    private IWXAPI wxApi;
    private int merchantId;

    public PayManagePresenter(PayManageContract.View view, int merchantId) {
        super(view);
        repository = new PayManageRepositoryImpl();
        this.merchantId = merchantId;
    }

    @Override
    public void loadPayChannels() {
        RxRetroHttp
            .composeRequest(repository.getMerchantPayChannels(merchantId), view)
            .flatMap(Observable::fromIterable)
            .map(PayManagePresenter::toMultiItem)
            .toList().toObservable()
            .subscribe(new TApiObserver<List<SimpleMultiItem<PayChannel>>>() {
                @Override
                protected void success(List<SimpleMultiItem<PayChannel>> data) {
                    view.showPayChannels(data);
                }
            });
    }

    // Channel type 0 maps to item type 0, every other type to item type 1
    private static SimpleMultiItem<PayChannel> toMultiItem(PayChannel channel) throws Exception {
        return new SimpleMultiItem<>(channel, 0 == channel.getType() ? 0 : 1);
    }

    @Override
    public void bindPayChannel(int payChannelId, int channelType) {
        RxRetroHttp
            .composeRequest(repository.openPayChannel(merchantId, payChannelId), view)
            .subscribe(new TApiObserver<PayChannelInfo>(view) {
                @Override
                protected void success(PayChannelInfo data) {
                    handleBindInfo(data);
                }

                protected void handleBindInfo(PayChannelInfo data) {
                    // channelType comes from the caller, not from the response; values other than
                    // 0 and 1 end the call after the request with no further action.
                    if (channelType == 0) {
                        openWeChatWebview(data.getSignNotifyUrl(), data.getAppId());
                    } else if (channelType == 1) {
                        // The UnionPay bind page loads requestFrontUrl under a localized title,
                        // with the parameters built by toPostParam.
                        H5Activity.start(view.getContext(), data.getRequestFrontUrl(),
                            view.getContext().getString(R.string.unionpay_bind_title), data.toPostParam());
                    }
                }
            });
    }

    @Override
    public void cancelPayChannelClose(int payAccountId) {
        RxRetroHttp
            .composeRequest(repository.cancelPayChannelClose(payAccountId), view)
            .subscribe(new TApiObserver<ApiResult>() {
                @Override
                protected void success(ApiResult data) {
                    handleCancelResult(data);
                }

                protected void handleCancelResult(ApiResult data) {
                    view.showToast(R.string.cancel_success);
                    // Reloading after the toast refreshes the list so that the channel's state
                    // matches the server after the cancel.
                    loadPayChannels();
                }
            });
    }

    private void openWeChatWebview(String url, String appId) {
        // The app id is registered with the WeChat API before sendReq so that the SDK can hand the
        // web-view request to the WeChat client.
        wxApi = WXAPIFactory.createWXAPI(view.getContext().getApplicationContext(), appId);
        wxApi.registerApp(appId);
        OpenWebview.Req req = new OpenWebview.Req();
        req.url = url;
        wxApi.sendReq(req);
    }
}
