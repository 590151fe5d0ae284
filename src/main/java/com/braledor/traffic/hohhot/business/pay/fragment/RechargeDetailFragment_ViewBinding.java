/*
 * Connects RechargeDetailFragment's fields to views in its inflated layout and routes button
 * clicks to it. The constructor finds each required view by id, casts it to the field's type and
 * assigns it to the fragment. The recharge and refund buttons both forward to onViewClicked
 * through DebouncingOnClickListener, which suppresses rapid repeat clicks. unbind reverses all of
 * this, and calling it a second time throws.
 */
package com.braledor.traffic.hohhot.business.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.view.PayChannelDetailItemLayout;

public class RechargeDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses it to detect that it has already run.
     */
    private RechargeDetailFragment fragment;
    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View rechargeView;
    private View refundView;

    @UiThread
    public RechargeDetailFragment_ViewBinding(final RechargeDetailFragment target, View view) {
        this.fragment = target;

        // The description text appears in the exception that findRequiredView throws when the id
        // is not in the layout.
        View view2 = Utils.findRequiredView(view, R.id.tv_recharge, "field 'mRecharge' and method 'onViewClicked'");
        // castView throws if the view found under this id is not a TextView.
        target.mRecharge = Utils.castView(view2, R.id.tv_recharge, "field 'mRecharge'", TextView.class);
        rechargeView = view2;
        // Passes the clicked view to onViewClicked, which uses its id to choose the action.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view3 = Utils.findRequiredView(view, R.id.tv_refund, "field 'mRefund' and method 'onViewClicked'");
        target.mRefund = Utils.castView(view3, R.id.tv_refund, "field 'mRefund'", TextView.class);
        refundView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mCardNumber = Utils.findRequiredViewAsType(view, R.id.recharge_card_number, "field 'mCardNumber'", PayChannelDetailItemLayout.class);
        target.mOrderNumber = Utils.findRequiredViewAsType(view, R.id.recharge_order_number, "field 'mOrderNumber'", PayChannelDetailItemLayout.class);
        target.mOrderDate = Utils.findRequiredViewAsType(view, R.id.recharge_order_date, "field 'mOrderDate'", PayChannelDetailItemLayout.class);
        target.mCardType = Utils.findRequiredViewAsType(view, R.id.recharge_card_type, "field 'mCardType'", PayChannelDetailItemLayout.class);
        target.mOrderAmounts = Utils.findRequiredViewAsType(view, R.id.recharge_order_amounts, "field 'mOrderAmounts'", PayChannelDetailItemLayout.class);
        target.mPayChannel = Utils.findRequiredViewAsType(view, R.id.recharge_pay_channel, "field 'mPayChannel'", PayChannelDetailItemLayout.class);
        target.mOrderState = Utils.findRequiredViewAsType(view, R.id.recharge_order_state, "field 'mOrderState'", PayChannelDetailItemLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is read and cleared before the fields are nulled, so a second unbind sees
        // null and throws.
        RechargeDetailFragment target = fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        fragment = null;

        target.mRecharge = null;
        target.mRefund = null;
        target.mCardNumber = null;
        target.mOrderNumber = null;
        target.mOrderDate = null;
        target.mCardType = null;
        target.mOrderAmounts = null;
        target.mPayChannel = null;
        target.mOrderState = null;

        // Removing the listeners stops the views from calling back into a fragment whose fields
        // are now null.
        rechargeView.setOnClickListener(null);
        rechargeView = null;

        refundView.setOnClickListener(null);
        refundView = null;
    }
}
