/*
 * Drives the bluetooth card recharge screen: finding a reader, reading the card, and carrying a
 * payment through to a verified card write that is reported to the server. startSearch arms a
 * 10-second timeout and lists found devices; choosing one stores its name and address and reads
 * the card, recording card fields and the online trade number. doRecharge first queries the card's
 * write status; only an empty result leads to applying for a recharge and paying. A successful
 * payment starts the bluetooth write, which is checked by rereading the card and comparing trade
 * numbers before the status is notified.
 */
package com.braledor.traffic.hohhot.module.recharge.online.bluetooth.mvp;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.recharge.online.RechargeResponse;
import com.braledor.traffic.domain.bean.recharge.online.RechargeWriteStatusResponse;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.recharge.online.bluetooth.data.repository.IRechargeBluetoothRepository;
import com.braledor.traffic.hohhot.module.recharge.online.bluetooth.data.repository.RechargeBluetoothRepositoryImpl;
import com.braledor.traffic.hohhot.module.recharge.online.bluetooth.presentation.widgets.ListDialogManage;
import com.braledor.traffic.hohhot.module.recharge.online.mvp.RechargePresenter;
import com.braledor.traffic.lib.common.http.TApiObserver;
import com.ralnera.utils.BluetoothManage;

import java.util.List;

public class RechargeBluetoothPresenter extends RechargeBluetoothContract.Presenter {

    /**
     * Trade number read from the card before a write; onWriteCardResult treats a different number
     * after the write as proof that the write took.
     */
    protected int onlineTradeNo;
    /**
     * Name and address of the device picked in the dialog; they stay null until a pick, yet
     * startRecharge and writeCard pass them on.
     */
    private String mName, mAddress;

    /**
     * Recharge apply and notice calls go through this repository, while the write-status query
     * uses the inherited repository field.
     */
    private IRechargeBluetoothRepository bluetoothRepository = new RechargeBluetoothRepositoryImpl();

    protected BluetoothManage bluetoothManage;

    // 查询结束
    private boolean searchFinished = false;

    /**
     * Created on first use and reused, so later searches show the same dialog with fresh names.
     */
    private ListDialogManage deviceDialog = null;

    /**
     * Created lazily on the first search; a Handler built without a Looper binds to the calling
     * thread's Looper, so startSearch must first run on a thread that has one.
     */
    private Handler searchHandler = null;

    /**
     * Kept as one final instance so removeCallbacks can cancel exactly the timeout posted earlier.
     */
    private final Runnable searchTimeout = this::onSearchTimeout;


    public RechargeBluetoothPresenter(RechargeBluetoothContract.View view) {
        super(view);
        // The view's context must be an Activity, or this cast throws ClassCastException.
        bluetoothManage = new BluetoothManage((Activity) view.getContext());
    }

    @Override
    public void onPaymentResult(String text) {
        // "1" is the tag submitRecharge passes to payByWechat; any other tag is ignored here.
        if (TextUtils.equals("1", text)) {
            startRecharge();
        }
    }

    @Override
    public void wechatPayFailed(String text) {
        if (TextUtils.equals("1", text)) {
            restoreChargeButton();
        }
    }

    /**
     * 开始充值流程
     */
    @Override
    public void doRecharge(int transAmount) {
        // Without a card read there is no card id or balance to send, so the request stops here.
        if (cardInfo == null) {
            view.showToast(R.string.no_bluetooth_card_search_again);
            return;
        }
        this.transAmount = transAmount;
        // The button stays disabled until a branch of the flow calls restoreChargeButton.
        view.setButtonState(false, R.string.wait_write_card);
        requestWriteStatus();
    }

    private void requestWriteStatus() {
        // A returned write-status record stops the flow: its rechargeId is kept and the detail
        // screen opened with no new payment, and only an empty result goes on to submitRecharge.
        RxRetroHttp.composeRequest(repository.queryWriteStatus(cardId, 0), view)
                .subscribe(new TApiObserver() {
                    @Override
                    protected void success(Object o) {
                        handleWriteStatus((RechargeWriteStatusResponse) o);
                    }

                    protected void handleWriteStatus(RechargeWriteStatusResponse writeStatus) {
                        rechargeId = writeStatus.getRechargeId();
                        navigateToDetail();
                        restoreChargeButton();
                    }

                    @Override
                    protected void dataNull() {
                        submitRecharge();
                    }

                    @Override
                    protected void error(Throwable throwable) {
                        super.error(throwable);
                        // Any network error ends the flow with a generic toast and an enabled
                        // button.
                        view.showToast(R.string.invalid_network);
                        restoreChargeButton();
                    }
                });
    }

    protected void startRecharge() {
        view.showLoading(R.string.begin_recharge);
        // Sends transAmount to the device at the chosen address; the reported code decides in
        // onLinkResult whether the card is reread.
        bluetoothManage.recharge(transAmount, mAddress, this::onLinkResult, false);
    }

    private void onLinkResult(int code) {
        // Code 0 goes on to reread the card and compare trade numbers; -2 additionally dismisses
        // the loading indicator, and both failure branches open the detail screen.
        if (code == 0) {
            writeCard(false);
        } else if (code == -2) {
            view.showToast(R.string.bluetooth_link_failed);
            view.dismissLoading();
            navigateToDetail();
            restoreChargeButton();
        } else {
            view.showToast(R.string.bluetooth_link_failed);
            restoreChargeButton();
            navigateToDetail();
        }
    }

    protected void notifyRechargeStatus(int status) {
        // Reports the status for rechargeId after a verified write. On success the card is reread
        // only to refresh the shown info; on error the button is restored and onRechargeFailure
        // runs.
        RxRetroHttp.composeRequest(bluetoothRepository.notifyStatus(rechargeId, status), view)
                .subscribe(new TApiObserver() {
                    @Override
                    protected void success(Object o) {
                        handleNotifyResult((ApiResult) o);
                    }

                    protected void handleNotifyResult(ApiResult result) {
                        writeCard(true);
                        restoreChargeButton();
                        onRechargeSuccess();
                    }

                    @Override
                    protected void error(Throwable throwable) {
                        super.error(throwable);
                        restoreChargeButton();
                        onRechargeFailure();
                    }
                });
    }

    /**
     * Overridable hooks; here both just open the detail screen.
     */
    protected void onRechargeSuccess() {
        navigateToDetail();
    }

    protected void onRechargeFailure() {
        navigateToDetail();
    }

    private void submitRecharge() {
        // Pay type is fixed at 1, balance is the card's current money, and the online trade number
        // is sent as a decimal string, e.g. 57 becomes "57". rechargeId is stored before paying so
        // notifyRechargeStatus can later report against it.
        RxRetroHttp.composeRequest(
                bluetoothRepository.applyRecharge(transAmount,
                        cardId, 1, cardInfo.getCardmoney(),
                        String.valueOf(cardInfo.getOnlinetradeno())), view)
                .subscribe(new RechargePresenter.RechargeApiObserver(view) {
                    @Override
                    protected void handleResponse(RechargeResponse response) {
                        rechargeId = response.getRechargeId();
                        payByWechat(response, "1");
                    }

                    @Override
                    protected void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        restoreChargeButton();
                    }
                });
    }

    /**
     * 写卡后读取卡片信息
     *
     * @param isReCharge 为true时仅刷新卡片信息，否则校验写卡是否成功
     */
    private void writeCard(boolean isReCharge) {
        // The callback carries isReCharge, so one result handler serves both the verification read
        // and the refresh read.
        bluetoothManage.readCard(mName, mAddress, code -> onWriteCardResult(isReCharge, code), true);
    }

    private void onWriteCardResult(boolean isReCharge, int code) {
        // With isReCharge, code 0 only refreshes the view. Without it, code 0 compares trade
        // numbers: 57 before and 58 after counts as written and triggers notifyRechargeStatus(1),
        // while an unchanged 57 counts as a failed write. Any nonzero code dismisses loading and
        // restores the button in both modes.
        if (isReCharge && code == 0) {
            cardInfo = bluetoothManage.getCardInfo();
            view.setBluetoothInfo(cardInfo);
        } else if (code == 0) {
            cardInfo = bluetoothManage.getCardInfo();
            view.setBluetoothInfo(cardInfo);
            // 交易序号变化说明写卡成功
            if (onlineTradeNo != bluetoothManage.getCardInfo().getOnlinetradeno()) {
                // Updated so a later write in this session compares against the new number.
                onlineTradeNo = cardInfo.getOnlinetradeno();
                view.showToast(R.string.write_card_success);
                notifyRechargeStatus(1);
            } else {
                view.showToast(R.string.write_card_failed);
                restoreChargeButton();
                navigateToDetail();
            }
        } else {
            view.dismissLoading();
            restoreChargeButton();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void startSearch() {
        view.showLoading(R.string.bluetooth_card_search);
        // Reset so the timeout from this search can fire even if an earlier search had finished.
        searchFinished = false;
        if (searchHandler == null) {
            searchHandler = new Handler();
        }
        // Cancelling first keeps repeated searches from stacking timeouts; each search gets its
        // own 10000 ms, i.e. 10 seconds.
        searchHandler.removeCallbacks(searchTimeout);
        searchHandler.postDelayed(searchTimeout, 10000);
        bluetoothManage.searchDevices(this::onDevicesFound);
    }

    private void onSearchTimeout() {
        // If devices were reported before the 10 seconds elapsed, the timeout does nothing.
        if (!searchFinished) {
            view.dismissLoading();
            view.showToast(R.string.no_bluetooth_card);
        }
    }

    private void onDevicesFound(List names, List addresses) {
        // Set first so a pending timeout stays silent once results arrive, even an empty list.
        searchFinished = true;
        view.dismissLoading();
        int count = addresses.size();
        if (count == 0) {
            view.showToast(R.string.no_bluetooth_card_search_again);
        } else if (count >= 1) {
            // names and addresses are read by the same index i, so the two lists must be parallel.
            if (this.deviceDialog == null) {
                this.deviceDialog = new ListDialogManage(view.getContext());
            }
            this.deviceDialog.show();
            this.deviceDialog.setNames(names);
            // The listener is replaced on each result so indexes map into the latest lists; the
            // lambda's view parameter shadows the field, hence this.view.
            this.deviceDialog.getListView().setOnItemClickListener((adapterView, view, i, l) -> {
                mAddress = (String) addresses.get(i);
                mName = (String) names.get(i);
                deviceDialog.dismiss();
                this.view.setName(mName);
                readCard();
            });
        }
    }

    private void readCard() {
        view.showLoading(R.string.bluetooth_card_read);
        // shouldRetry supplies the last readCard flag, so subclasses can change it.
        bluetoothManage.readCard(mName, mAddress, this::onReadResult, shouldRetry());
    }

    private void onReadResult(int code) {

        view.dismissLoading();

        // Card fields are taken whatever the code. onlineTradeNo is reset here, and after a
        // confirmed write, for the next comparison.
        cardInfo = bluetoothManage.getCardInfo();
        onlineTradeNo = cardInfo.getOnlinetradeno();
        cardId = cardInfo.getCardid();

        showReadResult(code);
    }

    /**
     * Only a successful read updates the view's card info; -2 reports a link failure, and any
     * other nonzero code reports a read failure.
     */
    protected void showReadResult(int code) {
        if (code == 0) {
            view.setBluetoothInfo(cardInfo);
            view.showToast(R.string.read_card_success);
        } else if (code == -2) {
            view.showToast(R.string.bluetooth_link_failed);
        } else {
            view.showToast(R.string.read_card_failed);
        }
    }

    private void restoreChargeButton() {
        // Re-enables the button disabled by doRecharge and resets its label to the charge text.
        view.setButtonState(true, R.string.charge);
    }

    @Override
    public void onDestroy() {
        bluetoothManage.release();
    }

    /**
     * Overridable per subclass; readCard passes its value straight to bluetoothManage.readCard.
     */
    protected boolean shouldRetry() {
        return true;
    }
}
