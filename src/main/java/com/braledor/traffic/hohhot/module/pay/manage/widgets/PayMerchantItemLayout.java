/*
 * Wraps the merchant row layout, which PayMerchantAdapter binds, and exposes tv_info and
 * tv_describe, which that adapter fills with the signed label and the merchant name. The inflate
 * method casts the inflated result, so the root of pay_merchant_item_layout must be this class.
 */
package com.braledor.traffic.hohhot.module.pay.manage.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.lib.common.utils.ViewUtils;

/**
 * @description: 商户头外层
 */
public class PayMerchantItemLayout extends LinearLayout {
    private TextView info;
    private TextView describe;

    public PayMerchantItemLayout(Context context) {
        super(context);
    }

    public PayMerchantItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static PayMerchantItemLayout inflate(ViewGroup parent) {
        return (PayMerchantItemLayout) ViewUtils.inflate(parent, R.layout.pay_merchant_item_layout);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the children are inflated; before this, both getters return null.
        info = (TextView) findViewById(R.id.tv_info);
        describe = (TextView) findViewById(R.id.tv_describe);
    }

    public TextView getInfo() {
        return info;
    }

    public TextView getDescribe() {
        return describe;
    }
}
