/*
 * Detail screen for one transaction: onCreate takes the amounts, line, payment name, status codes,
 * time and transaction id from the launching intent and fills the bound text views. It derives the
 * discount as the order amount minus the amount paid. showPayStatus renders the status part and
 * decides whether the continue-payment link is offered; it runs once from onCreate and again
 * whenever a server message on the "receiveServerMsg" bus tag carries the same transaction id.
 * Tapping the link hands the displayed id to the TransDetailPresenter.
 */
package com.braledor.traffic.hohhot.business.trans.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.trans.presenter.TransDetailPresenter;
import com.braledor.traffic.hohhot.common.base.presenter.BasePresenter;
import com.braledor.traffic.hohhot.common.base.activity.BaseActivity;
import com.braledor.traffic.hohhot.data.entity.MsgJG;
import com.braledor.traffic.hohhot.kit.AmountFormat;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import xuqk.github.zlibrary.baseui.defiendview.UniformToolbar;

/**
 * 交易明细
 */
public class TransDetailActivity extends BaseActivity {
    /**
     * Intent extra keys read by onCreate: all are read as strings except EXTRA_POSITION, which is
     * an int that defaults to 0.
     */
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_REAL_AMOUNT = "realAmount"; /** 实付 */
    public static final String EXTRA_AMOUNT = "amount"; /** 金额 */
    public static final String EXTRA_LINE = "line"; /** 线路 */
    public static final String EXTRA_PAY_NAME = "payName"; /** 支付方式名称 */
    public static final String EXTRA_PAY_STATUS = "payStatus";  /** 交易状态 */
    public static final String EXTRA_TRANS_TIME = "transTime"; /** 支付时间 */
    public static final String EXTRA_RETURN_CODE = "returnCode"; /** 交易状态 */
    public static final String EXTRA_TRANS_ID = "transId";

    @BindView(R.id.toolBar)UniformToolbar toolBar;
    @BindView(R.id.realAmountText)TextView realAmountText; /** 扣款金额 */
    @BindView(R.id.transStatusText)TextView transStatusText; /** 交易状态 */
    @BindView(R.id.amountText)TextView amountText;/** 订单金额 */
    @BindView(R.id.discountAmountText)TextView discountAmountText; /** 优惠额 */
    @BindView(R.id.busLineText)TextView busLineText;/** 乘车线路 */
    @BindView(R.id.transportationType)TextView transportationType;/** 交通工具 */
    @BindView(R.id.payTypeText)TextView payTypeText;/** 支付方式 */
    @BindView(R.id.transTimeText)TextView transTimeText;/** 交易时间 */
    @BindView(R.id.transIdText)TextView transIdText;/** 订单编号 */
    @BindView(R.id.continuePayText)TextView continuePayText;
    @BindView(R.id.dividerLineView)View dividerLineView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trans_detail_new;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int position = intent.getIntExtra(EXTRA_POSITION, 0);
        String returnCode = intent.getStringExtra(EXTRA_RETURN_CODE);
        // The amount extras must be integer strings, because they are formatted here and parsed
        // again with Integer.valueOf below.
        realAmountText.setText(AmountFormat.format(intent.getStringExtra(EXTRA_REAL_AMOUNT)));
        amountText.setText(AmountFormat.format(intent.getStringExtra(EXTRA_AMOUNT)));
        busLineText.setText(intent.getStringExtra(EXTRA_LINE));
        String payName = intent.getStringExtra(EXTRA_PAY_NAME);
        String transTime = intent.getStringExtra(EXTRA_TRANS_TIME);
        // transTime must hold at least 12 characters: a yyyyMMddHHmmss value is shown as
        // yyyy.MM.dd HH:mm:ss, with everything after index 12 forming the seconds; a shorter or
        // null value throws here.
        transTimeText.setText(transTime.substring(0,4)+"."+transTime.substring(4,6)+
                "."+transTime.substring(6,8)+" "+transTime.substring(8,10)+":"+
                transTime.substring(10,12)+":"+transTime.substring(12));
        transIdText.setText(intent.getStringExtra(EXTRA_TRANS_ID));
        String payStatus = intent.getStringExtra(EXTRA_PAY_STATUS);
        showPayStatus(payStatus, payName, returnCode);

        // Example: amount "200" and realAmount "150" give the discount string "50", which is
        // formatted the same way as the other two amounts; a non-numeric extra throws
        // NumberFormatException.
        int receivableAmount = Integer.valueOf(intent.getStringExtra(EXTRA_AMOUNT));
        int realAmount = Integer.valueOf(intent.getStringExtra(EXTRA_REAL_AMOUNT));
        String discountAmount = String.valueOf(receivableAmount - realAmount);
        discountAmountText.setText(AmountFormat.format(discountAmount));
    }

    /**
     * Also called again for live server messages. payStatus must be non-null. Codes other than
     * "1", "0" and "9" leave statusColor at 0, and the payment name keeps its current color.
     */
    private void showPayStatus(String payStatus, String payName, String returnCode) {
        String status;
        int statusColor = 0;
        if ("1".equals(payStatus)) {
            status = getString(R.string.payed);
            statusColor = ContextCompat.getColor(this, R.color.color_999999);
        } else if ("0".equals(payStatus)) {
            status = getString(R.string.unpay);
            statusColor = ContextCompat.getColor(this, R.color.color_F35F60);
        } else if ("9".contentEquals(payStatus)) {
            status = getString(R.string.paying);
            statusColor = ContextCompat.getColor(this, R.color.color_F35F60);
        }

        // payName is always applied, so a null name from a server message clears the shown name.
        payTypeText.setText(payName);
        if (statusColor != 0) {
            payTypeText.setTextColor(statusColor);
        }
        // transStatusText shows the returnCode passed in, not a text derived from payStatus.
        transStatusText.setText(returnCode);
        // The continue-payment link and its divider are hidden for paid ("1") and in-progress
        // ("9"), and shown for "0" and any other code.
        if (payStatus.contentEquals("1") || payStatus.contentEquals("9")) {
            continuePayText.setVisibility(View.GONE);
            dividerLineView.setVisibility(View.GONE);
        } else {
            continuePayText.setVisibility(View.VISIBLE);
            dividerLineView.setVisibility(View.VISIBLE);
        }
    }

    protected TransDetailPresenter newPresenter() {
        return new TransDetailPresenter();
    }

    /**
     * Sends the id currently shown in transIdText, which onCreate filled from EXTRA_TRANS_ID, to
     * the presenter, unless checkClickable() refuses the click.
     */
    @OnClick(R.id.continuePayText)
    public void onViewClicked() {
        if (!checkClickable()) {
            return;
        }
        ((TransDetailPresenter) presenter).continuePay(transIdText.getText().toString());
    }

    /**
     * RxBus delivers this on the main thread, so it may update views directly; only MsgJG[]
     * payloads are handled, and any other object is ignored.
     */
    @Subscribe(tags = {@Tag("receiveServerMsg")}, thread = EventThread.MAIN_THREAD)
    public void receiveRepayResult(Object event) {
        if (event == null) {
            return;
        }
        if (!(event instanceof MsgJG[])) {
            return;
        }
        MsgJG[] msgArray = (MsgJG[]) event;
        // Entries are applied in array order, so if several match this transaction, the last valid
        // one decides what is shown.
        for (int i = 0; i < msgArray.length; i++) {
            MsgJG msgJG = msgArray[i];
            if (msgJG == null || msgJG.getData() == null) {
                continue;
            }
            String returnCode = msgJG.getData().getReturnCode();
            String payName = msgJG.getData().getPayName();
            String transSeqId = msgJG.getData().getTransSeqId();
            // Only messages for the transaction on screen are used; a message whose transSeqId
            // differs from transIdText is skipped even if its status is valid.
            if (TextUtils.isEmpty(transSeqId) || !transSeqId.contentEquals(transIdText.getText().toString())) {
                continue;
            }
            String payStatus = msgJG.getData().getPayStatus();
            // An empty status is skipped because showPayStatus needs a non-null code.
            if (TextUtils.isEmpty(payStatus)) {
                continue;
            }
            showPayStatus(payStatus, payName, returnCode);
        }
    }
}
