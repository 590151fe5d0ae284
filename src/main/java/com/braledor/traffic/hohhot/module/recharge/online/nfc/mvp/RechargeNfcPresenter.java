/*
 * Runs an NFC recharge in three steps. doRecharge stores the amount and applies to the server with
 * the card's id, balance and online trade number; the reply's recharge id is kept and payByWechat
 * is called. When the payment event is "2" the amount is written to the card, the card is re-read
 * through cardTag, and a changed trade number is reported to the server as status 1. A failed
 * write or an unchanged number shows a failure toast, opens the detail page and closes the screen.
 */
package com.braledor.traffic.hohhot.module.recharge.online.nfc.mvp;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.blankj.utilcode.util.ToastUtils;
import com.braledor.traffic.domain.bean.recharge.online.RechargeResponse;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.recharge.online.mvp.RechargePresenter;
import com.braledor.traffic.hohhot.module.recharge.online.nfc.data.repository.IRechargeNfcRepository;
import com.braledor.traffic.hohhot.module.recharge.online.nfc.data.repository.RechargeNfcRepositoryImpl;
import com.braledor.traffic.lib.common.http.TApiObserver;
import com.ralnera.mpscard.CardInfo;
import com.ralnera.utils.NfcManage;

public class RechargeNfcPresenter<T extends RechargeNfcContract.View> extends RechargeNfcContract.Presenter<T> {

    private IRechargeNfcRepository nfcRepository;

    /**
     * 卡标签对象
     */
    protected Parcelable cardTag;

    /**
     * cardTag comes from key "card_tag" only when a bundle is given; with null, as ReadNfcContract
     * passes, it stays null until readCard sets it.
     */
    public RechargeNfcPresenter(T view, Bundle bundle) {
        super(view);
        nfcRepository = new RechargeNfcRepositoryImpl();
        if (bundle != null) {
            cardTag = bundle.getParcelable("card_tag");
        }
    }

    @Override
    public void onPaymentResult(String event) {
        // Only event "2", the same value this class passes to payByWechat, starts the card write;
        // other events do nothing.
        if (TextUtils.equals("2", event)) {
            startRecharge();
        }
    }

    @Override
    public void wechatPayFailed(String message) {

    }

    @Override
    public void doRecharge(int transAmount) {
        // Stored first because the server request and the later card write both read this field.
        this.transAmount = transAmount;
        requestOnlineRecharge();
    }

    protected void startRecharge() {
        view.showLoading(R.string.is_recharge_tips);
        // The info fetched before the write is handed to the callback, and its online trade number
        // becomes the reference for the check after the write.
        CardInfo info = NfcManage.getInstance().getCardInfo();
        NfcManage.getInstance().recharge(transAmount, retCode -> handleRechargeResult(info, retCode));
    }

    private void handleRechargeResult(CardInfo info, int retCode) {
        if (retCode == 0) { //充值成功
            waitForCardWrite(cardTag, info.getOnlinetradeno());
        } else { //充值失败
            view.dismissLoading();
            view.showToast(R.string.recharge_failed);
            navigateToDetail();
            view.finish();
        }
    }

    protected void updateRechargeStatus(int status) {
        // On success opens the detail page and closes; on error shows the exception message and
        // closes without opening the detail page.
        RxRetroHttp.composeRequest(nfcRepository.sendNotice(rechargeId, status), view)
                .subscribe(new TApiObserver() {
                    @Override
                    protected void success(Object data) {
                        onNoticeResult((ApiResult) data);
                    }

                    protected void onNoticeResult(ApiResult data) {
                        navigateToDetail();
                        view.finish();
                    }

                    @Override
                    protected void error(Throwable e) {
                        super.error(e);
                        ToastUtils.showShort(e.getMessage());
                        view.finish();
                    }
                });
    }

    private void requestOnlineRecharge() {
        CardInfo info = NfcManage.getInstance().getCardInfo();
        if (info == null) {
            return;
        }
        // payType is fixed at 1, and the online trade number travels as text.
        RxRetroHttp.composeRequest(nfcRepository.applyRecharge(transAmount,info.getCardid(),1,info.getCardmoney(),
                String.valueOf(info.getOnlinetradeno())), view)
                .subscribe(new RechargePresenter.RechargeApiObserver(view) {
                    @Override
                    protected void handleResponse(RechargeResponse response) {
                        // Kept before payment so a later status notice can name this recharge.
                        rechargeId = response.getRechargeId();
                        payByWechat(response, "2");
                    }
                });
    }

    private void waitForCardWrite(Parcelable tag, int meta) {
        NfcManage.getInstance().readCard(tag, retCode -> onWriteResult(meta, retCode));
    }

    private void onWriteResult(int metaOnlineNo, int retCode) {
        // Dismissed before branching, so both outcomes leave the loading indicator closed.
        view.dismissLoading();
        // retCode 0: 读卡成功. A failed re-read counts as a failed recharge, like an unchanged number.
        if (retCode == 0 && metaOnlineNo != NfcManage.getInstance().getCardInfo().getOnlinetradeno()) {
            // Reached for any change in the number, e.g. 15 before and 16 after; unlike the
            // re-entry check in ReadNfcPresenter, a gap larger than one also counts as success
            // here.
            updateRechargeStatus(1);
            view.showToast(R.string.recharge_success);
        } else {
            view.showToast(R.string.recharge_failed);
            navigateToDetail();
            view.finish();
        }
    }
}
