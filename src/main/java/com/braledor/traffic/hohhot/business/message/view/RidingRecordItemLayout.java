/*
 * A row of the riding-record list with five text views for number, amounts, time, pay status and
 * transaction type. inflate casts the root of riding_record_list_item to this class.
 * onFinishInflate caches the children, so callers fill them through getters without repeated
 * lookups.
 */
package com.braledor.traffic.hohhot.business.message.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.util.ViewInflater;

public class RidingRecordItemLayout extends ConstraintLayout {
    private TextView ridingNumberView;
    private TextView ridingAmountsView;
    private TextView ridingTimeView;
    private TextView ridingPayStatusView;
    private TextView ridingTransactionTypeView;

    public RidingRecordItemLayout(Context context) {
        super(context);
    }

    public RidingRecordItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static RidingRecordItemLayout inflate(ViewGroup parent) {
        return (RidingRecordItemLayout) ViewInflater.inflate(parent, R.layout.riding_record_list_item);
    }

    @Override
    protected void onFinishInflate() {
        // The getters return null until this has run, and also for any id the layout lacks.
        super.onFinishInflate();
        ridingNumberView = findViewById(R.id.tv_riding_number);
        ridingAmountsView = findViewById(R.id.tv_riding_amounts);
        ridingTimeView = findViewById(R.id.tv_riding_time);
        ridingPayStatusView = findViewById(R.id.tv_riding_pay_status);
        // This id uses the capitalised form tv_Riding_transaction_type, so the layout must declare
        // it with exactly that case.
        ridingTransactionTypeView = findViewById(R.id.tv_Riding_transaction_type);
    }

    public TextView getRidingNumber() {
        return ridingNumberView;
    }

    public TextView getRidingAmounts() {
        return ridingAmountsView;
    }

    public TextView getRidingTime() {
        return ridingTimeView;
    }

    public TextView getRidingPayStatus() {
        return ridingPayStatusView;
    }

    public TextView getRidingTransactionType() {
        return ridingTransactionTypeView;
    }
}
