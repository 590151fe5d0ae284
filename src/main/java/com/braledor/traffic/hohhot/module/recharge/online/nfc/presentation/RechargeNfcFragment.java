/*
 * Shows the payment step of NFC recharge for a card that has already been read. It displays the
 * card number and balance from NfcManage's current CardInfo and hands payment work to a
 * RechargeNfcPresenter built from the fragment arguments. WeChat payment outcomes come in as RxBus
 * events tagged "wechat_pay_success" and "wechat_pay_failed" on the main thread. They are
 * forwarded to the presenter, which can close the host activity through finish.
 */
package com.braledor.traffic.hohhot.module.recharge.online.nfc.presentation;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import butterknife.BindView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.hohhot.module.pay.manage.widgets.PayManageChannelItemLayout;
import com.braledor.traffic.hohhot.module.recharge.online.nfc.mvp.RechargeNfcContract;
import com.braledor.traffic.hohhot.module.recharge.online.nfc.mvp.RechargeNfcPresenter;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.CardRechargeFragment;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.widget.RechargeCardInfoLayout;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.widget.RechargeStateImageView;
import com.ralnera.mpscard.CardInfo;
import com.ralnera.utils.NfcManage;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

public class RechargeNfcFragment extends CardRechargeFragment<RechargeNfcContract.Presenter> implements RechargeNfcContract.View {

    @BindView(R.id.include_recharge_card_info)
    RechargeCardInfoLayout mRechargeCardInfo;
    @BindView(R.id.include_recharge_state_image)
    RechargeStateImageView mRechargeStateImageView;
    @BindView(R.id.recharge_card_number)
    PayManageChannelItemLayout mItemLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_card;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void initView(View view) {
        // The base fragment sets up its shared views first; the fields below depend on the layout
        // being bound.
        super.initView(view);
        // The arguments come from RechargeNfcActivity's intent extras, so the presenter sees the
        // card tag passed to start.
        presenter = new RechargeNfcPresenter<>(this, getArguments());

        // State 1 sets the shared recharge-state image to this payment stage, between
        // NfcReadCardFragment's states 0 and 2.
        mRechargeStateImageView.setRechargeState(1);
        mItemLayout.getChannel().setText(R.string.pay_way);

        // Card details come from the NfcManage singleton, filled by the earlier read. If nothing
        // has been read, the card fields are left unset.
        CardInfo cardInfo = NfcManage.getInstance().getCardInfo();
        if (cardInfo != null) {
            // The balance is stored in cents and is turned into a yuan string for display.
            mRechargeCardInfo.setBalance(StringUtils.formatCentsToYuan(String.valueOf(cardInfo.getCardmoney())));
            mRechargeCardInfo.setCardNumber(cardInfo.getCardid());
        }
    }

    @Override
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Called by the RxBus on the main thread when an event with this tag is posted; the payload
     * string goes straight to the presenter.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("wechat_pay_success")})
    public void wechatPaySucceed(String errorCode) {
        presenter.onPaymentResult(errorCode);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("wechat_pay_failed")})
    public void wechatPayFailed(String errorCode) {
        // The failure path reaches a separate presenter method rather than onPaymentResult.
        presenter.wechatPayFailed(errorCode);
    }
}
