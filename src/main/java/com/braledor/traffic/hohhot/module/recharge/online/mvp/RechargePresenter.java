/*
 * Shared base for recharge presenters. It holds the recharge id, the amount and a repository,
 * opens the online recharge detail screen for the current id, and starts WeChat payment from a
 * server RechargeResponse. The nested RechargeApiObserver gives API callbacks one path: a
 * successful payload goes to handleResponse, while empty data or an error first calls onFailure
 * and then shows a toast through the action.
 */
package com.braledor.traffic.hohhot.module.recharge.online.mvp;

import android.text.TextUtils;

import com.zalnerix.base.BasePresenter;
import com.zalnerix.base.BaseView;
import com.zalnerix.rxretrohttp.exception.ApiException;
import com.zalnerix.rxretrohttp.interfaces.IBaseApiAction;
import com.braledor.traffic.domain.bean.recharge.online.RechargeResponse;
import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.module.recharge.online.data.repository.IRechargeRepository;
import com.braledor.traffic.hohhot.module.recharge.online.data.repository.RechargeRepositoryImpl;
import com.braledor.traffic.lib.common.http.TApiObserver;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class RechargePresenter<V extends BaseView> extends BasePresenter<V> {

    protected int rechargeId;
    protected int transAmount;
    /**
     * Each presenter instance gets its own RechargeRepositoryImpl.
     */
    protected IRechargeRepository repository = new RechargeRepositoryImpl();

    public RechargePresenter(V view) {
        super(view);
    }

    public abstract void onPaymentResult(String tag);

    public abstract void wechatPayFailed(String tag);

    public void navigateToDetail() {
        // This uses whatever rechargeId holds at call time, so an id that was never set is sent as
        // 0; the last argument is always null.
        Navigation.navigateToRechargeOnlineDetail(view.getContext(), rechargeId, null);
    }

    protected void payByWechat(final RechargeResponse data, String orderNumber) {
        // The order number is saved before anything else, so it persists even if sendReq fails or
        // the payment is abandoned.
        SharedPreferenceConfig.saveOrderNumber(orderNumber);
        IWXAPI msgApi = WXAPIFactory.createWXAPI(view.getContext(), data.getAppid());
        PayReq req = new PayReq();
        // Every PayReq field is copied unchanged from the server response, and the client computes
        // nothing, including the signature.
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageX();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        msgApi.sendReq(req);
    }

    public static abstract class RechargeApiObserver extends TApiObserver {

        private IBaseApiAction action;

        @Override
        protected void success(Object o) {
            // The payload must be a RechargeResponse, or this cast throws ClassCastException.
            dispatchResponse((RechargeResponse) o);
        }

        public RechargeApiObserver(IBaseApiAction action) {
            this.action = action;
        }

        public RechargeApiObserver(IBaseApiAction action, boolean isShowLoadingDialog, boolean cancelable) {
            super(action, isShowLoadingDialog, cancelable);
            this.action = action;
        }

        /**
         * Subclasses can override this to intercept the response; by default it passes straight to
         * handleResponse.
         */
        protected void dispatchResponse(RechargeResponse data) {
            handleResponse(data);
        }

        protected abstract void handleResponse(RechargeResponse data);

        @Override
        protected void dataNull() {
            super.dataNull();
            // onFailure runs before the toast and gets null, because there is no exception here.
            onFailure(null);
            action.showToast(R.string.get_wechat_data_null);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            onFailure(e);
            // TextUtils.equals accepts a null code; only an ApiException carrying exactly the
            // "0025" code gets the separate message, and every other error gets the
            // recharge_failed text.
            if (e instanceof ApiException && TextUtils.equals("0025", ((ApiException) e).getCode())) {
                action.showToast(R.string.have_unfinished_order_tips);
            } else {
                action.showToast(R.string.recharge_failed);
            }
        }

        // Hook for subclasses, called when the request fails or returns no data
        protected void onFailure(Throwable e) {
        }

    }
}
