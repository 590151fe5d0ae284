/*
 * Wraps the pay mode row layout, which PayChannelAdapter binds for its type-1 rows, and exposes
 * the mode name text, the status text and the selection check box. It can be inflated into a
 * parent or from a bare Context, and both paths cast the result, so the layout's root must be this
 * class.
 */
package com.braledor.traffic.hohhot.module.pay.manage.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.lib.common.utils.ViewUtils;

/**
 * @description: 支付方式条目
 */
public class PayManageModeItemLayout extends LinearLayout {
    private TextView payModeText, payStatusText;
    private CheckBox mCheckBox;

    public PayManageModeItemLayout(Context context) {
        super(context);
    }

    public PayManageModeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static PayManageModeItemLayout inflate(ViewGroup parent) {
        return (PayManageModeItemLayout) ViewUtils.inflate(parent, R.layout.pay_manage_mode_item_view);
    }

    /**
     * Alternative to inflate for callers that have only a Context and no parent view.
     */
    public static PayManageModeItemLayout inflateFromContext(Context context) {
        return (PayManageModeItemLayout) ViewUtils.inflateFromContext(context, R.layout.pay_manage_mode_item_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        payModeText = (TextView) findViewById(R.id.tv_pay_mode);
        payStatusText = (TextView) findViewById(R.id.tv_pay_status);
        // All three references are resolved here at once; each getter returns null until inflation
        // finishes.
        mCheckBox = (CheckBox) findViewById(R.id.cb_select);
    }

    public TextView getPayMode() {
        return payModeText;
    }

    public TextView getPayStatus() {
        return payStatusText;
    }

    public CheckBox getCheckBox() {
        return mCheckBox;
    }
}
