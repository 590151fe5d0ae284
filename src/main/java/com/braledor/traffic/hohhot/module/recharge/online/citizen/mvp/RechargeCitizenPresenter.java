/*
 * Drives the citizen-card recharge flow. It first checks the card number format locally, then asks
 * the server whether the card may be recharged. It then requests a recharge order and, for payment
 * type 1, starts WeChat payment. The recharge button is disabled when a request starts and
 * re-enabled on each failure path, so any new branch that ends the flow must re-enable it. After
 * an order succeeds, the card number joins a history list of at most ten entries, which is
 * persisted through SharedPreferenceConfig and shown again in the view.
 */
package com.braledor.traffic.hohhot.module.recharge.online.citizen.mvp;

import android.text.TextUtils;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.domain.bean.recharge.online.RechargeResponse;
import com.braledor.traffic.domain.bean.recharge.online.citizen.RechargeQueryValidResponse;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.module.recharge.online.citizen.data.repository.IRechargeCitizenRepository;
import com.braledor.traffic.hohhot.module.recharge.online.citizen.data.repository.RechargeCitizenRepositoryImpl;
import com.braledor.traffic.hohhot.module.recharge.online.mvp.RechargePresenter;
import com.braledor.traffic.lib.common.http.TApiObserver;

import java.util.LinkedList;

public class RechargeCitizenPresenter extends RechargeCitizenContract.Presenter {

    private IRechargeCitizenRepository citizenRepository;

    /**
     * Holds the result of the last duplicate scan in saveCardHistory. Because it is a field, an
     * empty history skips the scan and leaves the previous value in place.
     */
    private boolean cardExists = false;

    /**
     * The stored history is cast to LinkedList, so any other List type returned would throw
     * ClassCastException.
     */
    private LinkedList<String> cardHistory;

    public RechargeCitizenPresenter(RechargeCitizenContract.View view) {
        super(view);
        citizenRepository = new RechargeCitizenRepositoryImpl();
        //初始化卡号集合
        cardHistory = (LinkedList<String>) SharedPreferenceConfig.getCitizenCardHistory();
        // Suggestions are shown as soon as the presenter exists, before any recharge.
        view.showCardHistory(cardHistory);
    }

    @Override
    public void onPaymentResult(String errCode) {
        // Only errCode "0" counts as success and leads to the detail screen; other codes are
        // ignored here.
        if (TextUtils.equals("0", errCode)) {
            navigateToDetail();
        }
    }

    @Override
    public void wechatPayFailed(String errCode) {
        // 支付失败，允许用户重新操作
        if (TextUtils.equals("0", errCode)) {
            // The button is re-enabled only when the failure event carries "0".
            view.setRechargeEnabled(true);
        }
    }

    @Override
    public void recharge(final String cardId, final int payType, final int amount) {
        // The isEmpty test runs first so that a null card never reaches length(). For example,
        // "1910123456789012" passes (16 characters, prefix 1910), while "191012345" is too short.
        if (TextUtils.isEmpty(cardId) || cardId.length() < 16
                || !cardId.startsWith("1910")) {
            view.showToast(R.string.recharge_citizen_card_input_tips);
            return;
        }

        //禁止点击充值按钮
        view.setRechargeEnabled(false);
        // Loading stays visible through both requests on the success path. Only the invalid-card
        // and error branches below dismiss it.
        view.showLoading("");
        RxRetroHttp.composeRequest(citizenRepository.checkCardValid(cardId), view)
                .map(RechargeQueryValidResponse::isValid)
                .subscribe(new TApiObserver<Boolean>(view, false, true) {
                    @Override
                    protected void success(Boolean valid) {
                        handleValidity(valid);
                    }

                    protected void handleValidity(Boolean valid) {
                        // A null Boolean would throw NullPointerException on unboxing here.
                        if (valid) {
                            doRecharge(cardId, payType, amount);
                        } else {
                            view.setRechargeEnabled(true);
                            view.showToast(R.string.citizen_card_invalid_tips);
                            view.dismissLoading();
                        }
                    }

                    @Override
                    protected void error(Throwable e) {
                        // The base class handles the error first; then the button and loading are
                        // reset so the user can retry.
                        super.error(e);
                        view.setRechargeEnabled(true);
                        view.dismissLoading();
                    }
                });
    }

    /**
     * Reached only after the server reports the card as valid.
     */
    private void doRecharge(final String cardId, final int payType, final int amount) {
        RxRetroHttp.composeRequest(
                citizenRepository.recharge(cardId, payType, amount), view)
                .subscribe(new RechargePresenter.RechargeApiObserver(view, true, false) {
                    @Override
                    protected void handleResponse(RechargeResponse response) {
                        // History is saved as soon as the order is created, before payment
                        // completes. The order id is kept in the inherited rechargeId field.
                        saveCardHistory(cardId);
                        rechargeId = response.getRechargeId();
                        // Only payType 1 starts WeChat payment; other types do nothing further
                        // here.
                        if (payType == 1) {
                            payByWechat(response, "0");
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // Re-enables the button on failure so the user can resubmit.
                        view.setRechargeEnabled(true);
                    }
                });
    }

    /**
     * 存入 SharedPreferences 持久化数据
     */
    private void saveCardHistory(String cardId) {
        // The size is captured before any change. When it is 0 the loop does not run.
        final int size = cardHistory.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(cardId, cardHistory.get(i))) {
                cardExists = true;
                break;
            } else {
                cardExists = false;
            }
        }
        if (cardExists) {
            return;
        }
        // 记录已满时移除最早的一个元素，再添加最新充值的卡号
        if (size >= 10) {
            // With ten entries a–j, adding k removes a, giving b–k, so the list stays at ten.
            cardHistory.remove(0);
        }
        // 添加新充值的卡号到集合中
        cardHistory.add(cardId);
        // 保存集合到 SharedPreferences
        SharedPreferenceConfig.saveCitizenCardHistory(cardHistory);
        // The list is cleared and reloaded from SharedPreferences so that both the field and the
        // view show the persisted state.
        cardHistory.clear();
        cardHistory = (LinkedList<String>) SharedPreferenceConfig.getCitizenCardHistory();
        view.showCardHistory(cardHistory);
    }
}
