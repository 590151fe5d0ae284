/*
 * Wires the detail fragment's annotated fields to views found under the given root and routes
 * clicks on the pay-again view to onViewClicked. The constructor looks up every field with
 * required-view checks. unbind reverses this, clearing the fields and the click listener so the
 * fragment no longer points at the views.
 */
package com.braledor.traffic.hohhot.business.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.message.view.RidingRecordDetailItemLayout;

public class RidingRecordDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    private RidingRecordDetailFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View payAgainView;

    @UiThread
    public RidingRecordDetailFragment_ViewBinding (final RidingRecordDetailFragment target, View source) {
        this.target = target;

        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field \'mTvAmount\'", TextView.class);
        target.mTvTransactionState = Utils.findRequiredViewAsType(source, R.id.tv_transaction_state, "field \'mTvTransactionState\'", TextView.class);
        View view;
        // Looked up once and used both as the mTvPayAgain field and as the click target, which is
        // why the error text names both.
        view = Utils.findRequiredView(source, R.id.tv_pay_again, "field \'mTvPayAgain\' and method \'onViewClicked\'");
        target.mTvPayAgain = Utils.castView(view, R.id.tv_pay_again, "field \'mTvPayAgain\'", TextView.class);
        payAgainView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before the first one
        // is handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.onViewClicked();
            }
        });
        target.mOrderAmounts = Utils.findRequiredViewAsType(source, R.id.include_order_amounts, "field \'mOrderAmounts\'", RidingRecordDetailItemLayout.class);
        target.mDiscountAmounts = Utils.findRequiredViewAsType(source, R.id.include_discount_amounts, "field \'mDiscountAmounts\'", RidingRecordDetailItemLayout.class);
        target.mTransactionInfo = Utils.findRequiredViewAsType(source, R.id.include_transaction_info, "field \'mTransactionInfo\'", RidingRecordDetailItemLayout.class);
        target.mTransactionType = Utils.findRequiredViewAsType(source, R.id.include_transaction_type, "field \'mTransactionType\'", RidingRecordDetailItemLayout.class);
        target.mPayModel = Utils.findRequiredViewAsType(source, R.id.include_pay_model, "field \'mPayModel\'", RidingRecordDetailItemLayout.class);
        target.mOrderData = Utils.findRequiredViewAsType(source, R.id.include_order_data, "field \'mOrderData\'", RidingRecordDetailItemLayout.class);
        target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.include_order_number, "field \'mOrderNumber\'", RidingRecordDetailItemLayout.class);
    }

    @Override
    @CallSuper
    public void unbind () {
        RidingRecordDetailFragment target = this.target;
        // Calling unbind twice is reported with an IllegalStateException instead of being ignored.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAmount = null;
        target.mTvTransactionState = null;
        target.mTvPayAgain = null;
        target.mOrderAmounts = null;
        target.mDiscountAmounts = null;
        target.mTransactionInfo = null;
        target.mTransactionType = null;
        target.mPayModel = null;
        target.mOrderData = null;
        target.mOrderNumber = null;

        // Removing the listener releases the anonymous class that captures the fragment, so the
        // view no longer keeps the fragment reachable.
        payAgainView.setOnClickListener(null);
        payAgainView = null;

    }
}
