/*
 * Shows a card's number and balance in two text views that are looked up once inflation finishes.
 * The setters therefore work only on an instance created from its layout, as inflate does.
 */
package com.braledor.traffic.hohhot.module.recharge.online.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.lib.common.utils.ViewUtils;

/**
 * RechargeCardInfoLayout: 充值时卡号与余额显示
 */
public class RechargeCardInfoLayout extends RelativeLayout {
    /**
     * Null until onFinishInflate runs.
     */
    private TextView cardNumberView;
    private TextView balanceView;

    public RechargeCardInfoLayout(Context context) {
        super(context);
    }

    public RechargeCardInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static RechargeCardInfoLayout inflate(ViewGroup parent) {
        return (RechargeCardInfoLayout) ViewUtils.inflate(parent, R.layout.recharge_card_info_layout);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        cardNumberView = findViewById(R.id.tv_card_number);
        balanceView = findViewById(R.id.tv_balance);
    }

    public void setCardNumber(String cardNumber) {
        // The number goes through StringUtils.formatWithSpaces before display; the balance below
        // is shown exactly as given.
        cardNumberView.setText(StringUtils.formatWithSpaces(cardNumber));
    }

    public void setBalance(String balance) {
        balanceView.setText(balance);
    }
}
