/*
 * Lets the user recharge an NFC card that was read earlier. initView fills in the balance and card
 * number from NfcReader's last CardInfo, keeps the tag passed in the arguments and offers WeChat
 * as the only, preselected, pay channel. Tapping recharge turns the chosen amount into cents and
 * asks RechargePresenter to create an online order with the card id, online trade counter and
 * balance. A later RxBus "wechat_pay_success" event with status "2" starts the NFC write with that
 * same amount and the saved tag, so the event only has an effect after a recharge tap in this
 * instance.
 */
package com.braledor.traffic.hohhot.business.pay.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.presenter.RechargePresenter;
import com.braledor.traffic.hohhot.business.pay.view.PayManageChannelItemLayout;
import com.braledor.traffic.hohhot.business.pay.view.RechargeAmountsLayout;
import com.braledor.traffic.hohhot.business.pay.view.RechargeCardInfoLayout;
import com.braledor.traffic.hohhot.business.pay.view.RechargePayChannelListLayout;
import com.braledor.traffic.hohhot.business.pay.view.RechargeStateImageView;
import com.braledor.traffic.hohhot.common.util.ResourceUtils;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter2;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.ralnera.core.NfcReader;
import com.ralnera.mpscard.CardInfo;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

/**
 * NFC充值
 */

public class NfcRechargeFragment extends BaseFragment {
    @BindView(R.id.include_recharge_card_info)
    RechargeCardInfoLayout mRechargeCardInfo;
    @BindView(R.id.include_recharge_state_image)
    RechargeStateImageView mRechargeStateImageView;
    @BindView(R.id.recharge_card_number)
    PayManageChannelItemLayout mItemLayout;
    @BindView(R.id.include_amounts_layout)
    RechargeAmountsLayout mAmountsLayout;
    @BindView(R.id.ll_pay_model)
    RechargePayChannelListLayout mPayChannel;


    /**
     * Amount in cents, set on each recharge tap and read again when the payment event arrives.
     */
    private int supplyMoney;
    /**
     * Tag taken from the "card_tag" argument; it stays null when there are no arguments.
     */
    private Parcelable cardTag;
    private String cardId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_card;
    }


    @Override
    public BasePresenter2 createPresenter() {
        return newPresenter();
    }

    public RechargePresenter newPresenter() {
        return new RechargePresenter();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void initView(View view, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        // The state image shows 1 here, while the read-card screen uses 0 and 2.
        mRechargeStateImageView.setRechargeState(1);
        mItemLayout.getChannel().setText(R.string.pay_way);
        CardInfo cardInfo = NfcReader.getInstance().getCardInfo();
        // Without card info the balance and number stay blank and cardId stays null.
        if (cardInfo != null) {
            mRechargeCardInfo.setBalance(ResourceUtils.formatAmount(String.valueOf(cardInfo.getCardmoney())));
            cardId = cardInfo.getCardid();
            mRechargeCardInfo.setCardNumber(cardId);
        }
        if (bundle != null) {
            cardTag = bundle.getParcelable("card_tag");
        }
        mPayChannel = (RechargePayChannelListLayout) view.findViewById(R.id.ll_pay_model);
        // Only one entry is built, WeChat, and it is marked selected.
        List<RechargePayChannelListLayout.PayChannelInfo> dataList = new ArrayList<>();
        RechargePayChannelListLayout.PayChannelInfo channelInfo = new RechargePayChannelListLayout.PayChannelInfo();
        channelInfo.setIcon(R.drawable.wechat);
        channelInfo.setName(ResourceUtils.getString(R.string.pay_manage_wechat_pay));
        channelInfo.setSelected(true);
        dataList.add(channelInfo);
        mPayChannel.setPayChannelInfo(dataList);
    }


    /**
     * The selected amount is multiplied by 100, so 50 becomes 5000, and the result is stored
     * before the card check. A tap without card info still updates supplyMoney but creates no
     * order.
     */
    @OnClick({R.id.btn_recharge})
    public void onViewClicked() {
        //创建订单
        supplyMoney = mAmountsLayout.getCurrentAmounts() * 100;
        CardInfo info = NfcReader.getInstance().getCardInfo();
        if (info == null) {
            return;
        }
        ((RechargePresenter) presenter).createOnlineOrderByCard(supplyMoney, info.getCardid(), info.getOnlinetradeno() + "", info.getCardmoney());
    }

    /**
     * Handled on the main thread. Only a status of exactly "2" starts the write; any other status,
     * including null, is ignored.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("wechat_pay_success")
    })
    public void wechatPaySuccess(String status) {
        if (TextUtils.equals("2", status)) {
            ((RechargePresenter) presenter).startNfcRecharge(supplyMoney, cardTag);
        }
    }
}
