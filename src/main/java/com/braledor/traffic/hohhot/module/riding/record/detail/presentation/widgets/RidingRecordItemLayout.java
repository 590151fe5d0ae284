/*
 * A ConstraintLayout row for one riding record that caches five text views after inflation and
 * exposes them through getters: line, amount, time, pay status and transaction type. The static
 * inflate helper builds it from riding_record_list_item and casts the root. That layout's root
 * must therefore be this class. Fields stay null until onFinishInflate runs. RidingRecordAdapter
 * uses the same layout but sets text by view id, not through these getters.
 */
package com.braledor.traffic.hohhot.module.riding.record.detail.presentation.widgets;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.lib.common.utils.ViewUtils;

public class RidingRecordItemLayout extends ConstraintLayout {
    private TextView ridingNumber;
    private TextView ridingAmounts;
    private TextView ridingTime;
    private TextView ridingPayStatus;
    private TextView ridingTransactionType;

    public RidingRecordItemLayout(Context context) {
        super(context);
    }

    public RidingRecordItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static RidingRecordItemLayout inflate(ViewGroup parent) {
        // Throws ClassCastException if the layout's root element is not a RidingRecordItemLayout.
        return (RidingRecordItemLayout) ViewUtils.inflate(parent, R.layout.riding_record_list_item);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ridingNumber = (TextView) findViewById(R.id.tv_riding_number);
        ridingAmounts = (TextView) findViewById(R.id.tv_riding_amounts);
        ridingTime = (TextView) findViewById(R.id.tv_riding_time);
        ridingPayStatus = (TextView) findViewById(R.id.tv_riding_pay_status);
        // The id spells Riding with a capital R, the same id the adapter uses. Resource id names
        // are case-sensitive, so renaming one side alone breaks the lookup.
        ridingTransactionType = (TextView) findViewById(R.id.tv_Riding_transaction_type);
    }

    public TextView getRidingNumber() {
        return ridingNumber;
    }

    public TextView getRidingAmounts() {
        return ridingAmounts;
    }

    public TextView getRidingTime() {
        return ridingTime;
    }

    public TextView getRidingPayStatus() {
        return ridingPayStatus;
    }

    public TextView getRidingTransactionType() {
        return ridingTransactionType;
    }

}
