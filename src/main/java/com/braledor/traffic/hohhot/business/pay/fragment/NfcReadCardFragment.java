/*
 * Runs the NFC "tap your card" screen in two modes chosen by state. In read mode (state 0) a
 * successful tag read hands the card id and tag to RechargePresenter.queryNfcCard. In write mode
 * the card must match cardId. The card's online trade counter is then compared with the stored
 * sequence number: an equal counter starts writing supplyMoney to the card, and any other value
 * reports a result instead. All mode data comes from a Bundle, either the fragment arguments at
 * initView or a later updateArguments call, so the host activity can reuse one instance. On attach
 * the fragment registers itself as the current fragment of RechargeOnlineActivity.
 */
package com.braledor.traffic.hohhot.business.pay.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.activity.RechargeDetailActivity;
import com.braledor.traffic.hohhot.business.pay.activity.RechargeOnlineActivity;
import com.braledor.traffic.hohhot.business.pay.presenter.RechargePresenter;
import com.braledor.traffic.hohhot.business.pay.view.RechargeStateImageView;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter2;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.ralnera.core.NfcReader;
import com.ralnera.mpscard.CardInfo;

/**
 * NFC贴卡充值
 */

public class NfcReadCardFragment extends BaseFragment {

    @BindView(R.id.include_recharge_state_image)
    RechargeStateImageView mRechargeStateImageView;
    @BindView(R.id.tv_write_failed_tips)
    TextView mWriteFailedTips;
    @BindView(R.id.tv_write_card_tips)
    TextView mWriteCardTips;
    @BindView(R.id.iv_stick_card)
    ImageView mImageView;

    // 0 为读卡状态，其余为写卡状态
    private int state;
    private int rechargeId;//充值订单号
    private int supplyMoney;//充值金额
    private String cardId;//卡号
    /**
     * In write mode this must hold integer text, because handleNfcIntent parses it with
     * Integer.valueOf.
     */
    private String sequenceNumber;//充值流水号
    /**
     * Built once in initView and restarted in every onResume, so the card image animates again
     * whenever the screen returns.
     */
    private AnimationSet animationSet;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nfc_read_card;
    }

    @Override
    public BasePresenter2 createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initAnimation();
        Bundle args = getArguments();
        readArguments(args);
        updateTips();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = hv();
        if (activity == null) {
            return;
        }
        // Registration happens only when an activity is returned and it is a
        // RechargeOnlineActivity; any other host skips it.
        if (activity instanceof RechargeOnlineActivity) {
            ((RechargeOnlineActivity) activity).setCurrentFragment(this);
        }

    }

    private void readArguments(Bundle args) {
        // A null bundle leaves every field at its earlier value, which at first is 0 or null, so
        // the screen starts in read mode.
        if (args == null) {
            return;
        }
        // Missing keys read as 0 or null, so a bundle without current_state also selects read
        // mode.
        state = args.getInt("current_state");
        rechargeId = args.getInt("recharge_id");
        supplyMoney = args.getInt("supply_money");
        cardId = args.getString("card_id");
        sequenceNumber = args.getString("sequence_number");
    }

    @Override
    public void onResume() {
        super.onResume();
        mImageView.startAnimation(animationSet);
    }

    private void initAnimation() {
        // Slides the image 300 pixels up into place while its alpha rises from 0.1 to 1, both over
        // 2000 ms with a shared interpolator.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 300, 0);
        AlphaAnimation anim2 = new AlphaAnimation(0.1f, 1f);
        animationSet = new AnimationSet(true);
        animationSet.addAnimation(anim);
        animationSet.addAnimation(anim2);
        animationSet.setDuration(2000);
    }

    private void updateTips() {
        // The write tip text is set even in read mode, where it stays hidden. The state image
        // shows 0 in read mode and 2 in write mode.
        if (state == 0) {
            mWriteCardTips.setVisibility(View.GONE);
            mRechargeStateImageView.setRechargeState(0);
            mWriteCardTips.setText(R.string.recharge_nfc_stick_card_tips);
        } else {
            mRechargeStateImageView.setRechargeState(2);
            mWriteCardTips.setVisibility(View.VISIBLE);
            mWriteCardTips.setText(R.string.recharge_nfc_write_card_tips);

        }
    }

    @OnClick(R.id.tv_write_failed_tips)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_write_failed_tips:
                // Opens the detail for the stored rechargeId, which is 0 if no recharge_id was
                // supplied.
                RechargeDetailActivity.start(view.getContext(), rechargeId);
                break;
            default:
                break;
        }
    }

    /**
     * The new bundle is not saved as the fragment's arguments, so getArguments still returns the
     * original one.
     */
    public void updateArguments(Bundle arguments) {
        readArguments(arguments);
        updateTips();
    }

    public void handleNfcIntent(Intent intent) {
        // The tag from the intent is kept for the presenter calls below, which use it for later
        // card access.
        final Parcelable tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        NfcReader.getInstance().readCard(tag, readCardResult -> {
            CardInfo cardInfo = NfcReader.getInstance().getCardInfo();
            String currentCardId = cardInfo.getCardid();
            int currentOnlineTredeNo = cardInfo.getOnlinetradeno();
            // A read result of 0 counts as success in both modes.
            if (state == 0) {
                if (readCardResult == 0) {
                    //查询卡
                    ((RechargePresenter) presenter).queryNfcCard(currentCardId, tag);
                } else {
                    showToast2(R.string.read_nfc_card_failed_tips);
                }
            } else {
                if (readCardResult != 0) {
                    showToast2(R.string.read_nfc_card_failed_tips);
                } else {
                    // A card that differs from the one the order was made for is rejected with the
                    // same toast as a failed read.
                    if (TextUtils.equals(currentCardId, cardId)) {
                        //设置当前订单号
                        ((RechargePresenter) presenter).setOrderId(rechargeId);
                        // Worked example: with a stored sequence number of "15", a card counter of
                        // 15 starts the write, 16 reports 1, and 14 or 17 reports 0. The order id
                        // is set on the presenter before either call.
                        int sequenceSub = currentOnlineTredeNo - Integer.valueOf
                                (sequenceNumber);
                        if (sequenceSub == 0) {
                            ((RechargePresenter) presenter).startNfcRecharge(supplyMoney, tag);
                        } else {
                            ((RechargePresenter) presenter).reportRechargeResult(sequenceSub == 1 ? 1 : 0);
                        }
                    } else {
                        showToast2(R.string.read_nfc_card_failed_tips);
                    }
                }
            }
        });
    }

    public RechargePresenter newPresenter() {
        return new RechargePresenter();
    }

}
