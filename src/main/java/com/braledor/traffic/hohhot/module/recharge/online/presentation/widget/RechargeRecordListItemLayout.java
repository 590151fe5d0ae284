/*
 * Represents one row of the recharge record list. It inflates recharge_record_list_item_layout and
 * caches its type, date, state icon, card number, amount, balance and order state views once
 * inflation finishes. Getters expose these views so callers can fill in each record without
 * repeated lookups.
 */
package com.braledor.traffic.hohhot.module.recharge.online.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.lib.common.utils.ViewUtils;

/**
 * RechargeRecordListItemLayout: 充值信息列表布局。
 */
public class RechargeRecordListItemLayout extends FrameLayout {
    private TextView rechargeTypeView;

    private TextView rechargeDateView;

    private ImageView stateIconView;

    private TextView cardNumberView;

    private TextView rechargeAmountsView;

    private TextView cardBalanceView;

    private TextView orderStateView;

    /**
     * Held apart from cardBalanceView so callers can reach the balance container itself, not just
     * its text.
     */
    private LinearLayout cardBalanceLayout;

    public RechargeRecordListItemLayout(Context context) {
        super(context);
    }

    public RechargeRecordListItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The cast assumes the layout's root element is this class.
     */
    public static RechargeRecordListItemLayout inflate(ViewGroup parent) {
        return (RechargeRecordListItemLayout) ViewUtils.inflate(parent, R.layout.recharge_record_list_item_layout);
    }

    @Override
    protected void onFinishInflate() {
        // Each lookup runs once here, so all getters return null until inflation has finished.
        super.onFinishInflate();
        rechargeTypeView = findViewById(R.id.tv_recharge_type);
        rechargeDateView = findViewById(R.id.tv_recharge_date);
        stateIconView = findViewById(R.id.iv_state_icon);
        cardNumberView = findViewById(R.id.tv_card_number);
        rechargeAmountsView = findViewById(R.id.tv_recharge_amounts);
        cardBalanceView = findViewById(R.id.tv_card_balance);
        orderStateView = findViewById(R.id.tv_order_state);
        cardBalanceLayout = findViewById(R.id.ll_card_balance_layout);
    }

    /**
     * The getters return the live child views, so text set through them appears directly in the
     * row.
     */
    public TextView getRechargeType() {
        return rechargeTypeView;
    }

    public TextView getRechargeDate() {
        return rechargeDateView;
    }

    public ImageView getStateIcon() {
        return stateIconView;
    }

    public TextView getCardNumber() {
        return cardNumberView;
    }

    public TextView getRechargeAmounts() {
        return rechargeAmountsView;
    }

    public TextView getCardBalance() {
        return cardBalanceView;
    }

    public TextView getOrderState() {
        return orderStateView;
    }

    public LinearLayout getCardBalanceLayout() {
        return cardBalanceLayout;
    }
}
