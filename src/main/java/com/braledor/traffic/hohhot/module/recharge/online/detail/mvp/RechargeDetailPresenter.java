/*
 * Drives the recharge detail screen through the repository and the inherited Bluetooth recharge
 * flow. loadDetail fetches the record by id and caches its card id, sequence number and amount in
 * inherited fields that navigateRecharge and showReadResult later read, so a detail load must
 * finish first. refund closes the screen whatever the outcome. Any finished recharge triggers a
 * fresh loadDetail.
 */
package com.braledor.traffic.hohhot.module.recharge.online.detail.mvp;

import android.text.TextUtils;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.recharge.online.detail.RechargeDetailResponse;
import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.recharge.online.detail.data.repository.IRechargeDetailRepository;
import com.braledor.traffic.hohhot.module.recharge.online.detail.data.repository.RechargeDetailRepositoryImpl;
import com.braledor.traffic.lib.common.http.TApiObserver;

public class RechargeDetailPresenter extends RechargeDetailContract.Presenter {

    private IRechargeDetailRepository repository;

    /**
     * rechargeId is inherited, so it can only be set after super(view) returns.
     */
    public RechargeDetailPresenter(RechargeDetailContract.View view, int rechargeId) {
        super(view);
        this.repository = new RechargeDetailRepositoryImpl();
        this.rechargeId = rechargeId;
    }

    @Override
    public void loadDetail() {
        /**请求详情*/
        RxRetroHttp
                .composeRequest(repository.fetchRechargeDetail(rechargeId), view)
                .subscribe(new TApiObserver() {
                    @Override
                    protected void success(Object data) {
                        RechargeDetailResponse response = (RechargeDetailResponse) data;
                        onDetailLoaded(response);
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        view.showLoading(R.string.is_loading_now);
                    }

                    protected void onDetailLoaded(RechargeDetailResponse detailResponse) {
                        // The check tolerates a view that only implements the base Bluetooth
                        // contract; the fields below are cached either way.
                        if (view instanceof RechargeDetailContract.View) {
                            ((RechargeDetailContract.View) view).showDetail(detailResponse);
                        }
                        cardId = detailResponse.getCardId();
                        cardNumber = detailResponse.getSequenceNumber();
                        transAmount = detailResponse.getTransAmount();
                        view.dismissLoading();
                    }

                    // A failed fetch leaves the cached card fields unchanged and reports that the
                    // server could not be reached.
                    @Override
                    protected void error(Throwable e) {
                        super.error(e);
                        view.dismissLoading();
                        view.showToast(R.string.request_cant_reach_server);
                        view.dismissLoading();
                    }
                });
    }

    /**
     * Success and error both dismiss the loading indicator, show a toast and finish the screen;
     * only the message differs, and the screen closes either way.
     */
    @Override
    public void refund() {
        RxRetroHttp
                .composeRequest(repository.refundRecharge(rechargeId), view)
                .subscribe(new TApiObserver() {
                    @Override
                    protected void success(Object data) {
                        // 申请退款成功
                        ApiResult result = (ApiResult) data;
                        onRefundResult(result);
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        view.showLoading(R.string.is_loading_now);
                    }

                    // Here the view must implement RechargeDetailContract.View, since finish is
                    // reached through an unchecked cast.
                    protected void onRefundResult(ApiResult result) {
                        view.dismissLoading();
                        view.showToast(R.string.recharge_already_refund);
                        // 退款成功
                        ((RechargeDetailContract.View) view).finish();
                    }

                    @Override
                    protected void error(Throwable e) {
                        super.error(e);
                        view.dismissLoading();
                        view.showToast(R.string.recharge_refunding);
                        ((RechargeDetailContract.View) view).finish();
                    }
                });
    }

    /**
     * Passes this record's id plus the amount, card id and sequence number cached by the last
     * detail load to the online recharge screen.
     */
    @Override
    public void navigateRecharge() {
        Navigation.navigateToRechargeOnline(view.getContext(),
                2,
                rechargeId,
                true,
                transAmount,
                cardId,
                cardNumber,
                null);
    }

    @Override
    protected void showReadResult(int code) {
        if (code == 0) {
            // A card whose id differs from the record's only gets a mismatch toast; no recharge or
            // status report follows.
            if (TextUtils.equals(bluetoothManage.getCardInfo().getCardid(), cardId)) {
                // 比较卡上交易序号与充值记录序号
                int cardNo = Integer.valueOf(cardNumber);
                // The gap between the inherited onlineTradeNo and the record's sequence number
                // picks the action: with onlineTradeNo 15, cardNumber "15" gives 0 and restarts
                // the recharge, "14" gives 1 and reports status 1, and "12" gives 3 and reports
                // status 0. A non-numeric cardNumber makes Integer.valueOf throw.
                int changeTime = onlineTradeNo - cardNo;
                if (changeTime == 0) {
                    startRecharge();
                } else if (changeTime == 1) {
                    // 序号差为 1：上报成功状态
                    notifyRechargeStatus(1);
                } else {
                    // 其他情况：上报失败状态
                    notifyRechargeStatus(0);
                }
            } else {
                // 卡号不同
                view.showToast(R.string.card_number_inconformity_tips);
            }
        } else {
            view.showToast(R.string.read_card_failed);
        }
    }

    /**
     * Success and failure both reload the record so the view and cached fields are refreshed.
     */
    @Override
    protected void onRechargeSuccess() {
        loadDetail();
    }

    @Override
    protected void onRechargeFailure() {
        loadDetail();
    }

    /**
     * The payment and navigation hooks below do nothing on this screen.
     */
    @Override
    public void onPaymentResult(String result) {
    }

    @Override
    public void doRecharge(int transAmount) {
    }

    @Override
    protected boolean shouldRetry() {
        return false;
    }

    @Override
    public void wechatPayFailed(String wechatRep) {

    }

    @Override
    public void navigateToDetail() {
    }
}
