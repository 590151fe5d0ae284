/*
 * A linear layout that keeps references to its info and describe text views once it is inflated,
 * so callers can fill them in. Instances come from inflate, which loads
 * pay_channel_detail_item_layout into the parent and casts the result, so that layout's root must
 * be this class.
 */
package com.braledor.traffic.hohhot.module.pay.manage.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.lib.common.utils.ViewUtils;

public class PayChannelDetailItemLayout extends LinearLayout {
    private TextView info;
    private TextView describe;

    public PayChannelDetailItemLayout(Context context) {
        super(context);
    }

    public PayChannelDetailItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static PayChannelDetailItemLayout inflate(ViewGroup parent) {
        return (PayChannelDetailItemLayout) ViewUtils.inflate(parent, R.layout.pay_channel_detail_item_layout);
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
