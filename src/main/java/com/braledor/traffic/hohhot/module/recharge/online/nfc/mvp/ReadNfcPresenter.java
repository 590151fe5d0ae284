/*
 * Reads an NFC card and picks the next step from a numeric state. In state 0, the first read, a
 * successful read sends the card id to the server and the reply chooses between the detail page
 * and the NFC recharge page. In any other state the card must match the saved card id, and the gap
 * between its online trade number and the saved one picks a new write or a status report.
 * restoreState must run before readCard, since it fills the saved values that second case compares
 * against.
 */
package com.braledor.traffic.hohhot.module.recharge.online.nfc.mvp;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.domain.bean.recharge.online.RechargeWriteStatusResponse;
import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.lib.common.http.TApiObserver;
import com.ralnera.mpscard.CardInfo;
import com.ralnera.utils.NfcManage;

public class ReadNfcPresenter extends ReadNfcContract.Presenter {

    /**
     * 当前状态，有两种状态，第一次刷卡时候的状态以及更新充值状态的状态（在充值成功后的更新或者断电后的恢复）
     */
    private int currentState;

    public ReadNfcPresenter(ReadNfcContract.View view) {
        super(view);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Without a bundle currentState keeps its default 0, so the view starts in the first-read
        // state.
        if (savedInstanceState == null) {
            view.setCurrentState(currentState);
        } else {
            // These keys must match the ones used when saving. "supply_money" holds transAmount, and
            // "sequence_number" holds the online trade number as text.
            currentState = savedInstanceState.getInt("current_state");
            rechargeId = savedInstanceState.getInt("recharge_id");
            transAmount = savedInstanceState.getInt("supply_money");
            cardId = savedInstanceState.getString("card_id");
            cardNumber = savedInstanceState.getString("sequence_number");
            view.setCurrentState(currentState);
        }
    }

    @Override
    public void readCard(Parcelable tag) {
        // Stored in the shared field because the check after startRecharge re-reads the card
        // through this same tag.
        cardTag = tag;
        NfcManage.getInstance().readCard(tag, retCode -> handleReadResult(tag, retCode));
    }

    private void handleReadResult(Parcelable tag, int retCode) {
        CardInfo info = NfcManage.getInstance().getCardInfo();
        String cardId = info.getCardid();//得到卡号
        int cardNo = info.getOnlinetradeno();

        if (currentState == 0) {
            if (retCode == 0) { //读卡成功
                queryRechargeStatus(cardId, tag);
            } else {
                view.showToast(R.string.read_nfc_card_failed_tips);
            }
        } else {
            if (retCode == 0) { //读卡成功
                if (TextUtils.equals(cardId, this.cardId)) {
                    // cardNumber must hold a decimal integer, or Integer.valueOf throws. Example:
                    // saved 15 and card now 15 gives 0, so the write runs again through
                    // startRecharge; card now 16 gives 1 and status 1 is reported; any other gap,
                    // such as 18, reports status 0.
                    int diff = cardNo - Integer.valueOf(cardNumber);
                    if (diff == 0) {
                        startRecharge();
                    } else if (diff == 1) {
                        updateRechargeStatus(1);
                    } else {
                        updateRechargeStatus(0);
                    }
                } else {
                    view.showToast(R.string.read_nfc_card_failed_tips);
                }
            } else {
                view.showToast(R.string.read_nfc_card_failed_tips);
            }
        }
    }

    private void queryRechargeStatus(String cardId, Parcelable tag) {
        // An empty card id stops here with a toast, before any request is made.
        if (TextUtils.isEmpty(cardId)) {
            view.showToast(R.string.please_input_card_number);
            return;
        }
        // Queries records for this card with trade status 1: a reply with data keeps its recharge
        // id and opens the detail page, while an empty reply opens the NFC recharge page with the
        // tag.
        int tradeStatus = 1;
        RxRetroHttp.composeRequest(repository.queryWriteStatus(cardId, tradeStatus), view)
                .subscribe(new TApiObserver() {
                    @Override
                    protected void success(Object data) {
                        onWriteStatus((RechargeWriteStatusResponse) data);
                    }

                    protected void onWriteStatus(RechargeWriteStatusResponse response) {
                        rechargeId = response.getRechargeId();
                        navigateToDetail();
                    }

                    @Override
                    protected void dataNull() {
                        Navigation.navigateToRechargeOnlineNfc(view.getContext(), tag, null);
                    }

                    @Override
                    protected void error(Throwable e) {
                        super.error(e);
                        view.showToast(R.string.invalid_network);
                    }
                });
    }
}
