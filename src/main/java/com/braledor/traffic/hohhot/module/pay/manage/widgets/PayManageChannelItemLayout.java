/*
 * Wraps the channel header layout, which PayChannelAdapter also uses for its type-0 rows, and
 * exposes its tv_channel text view. The inflate method casts the inflated result, so the root of
 * pay_manage_channel_item_view must be this class.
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
 * @description: 支付渠道头外层
 */
public class PayManageChannelItemLayout extends LinearLayout {
    private TextView channelText;

    public PayManageChannelItemLayout(Context context) {
        super(context);
    }

    public PayManageChannelItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static PayManageChannelItemLayout inflate(ViewGroup parent) {
        return (PayManageChannelItemLayout) ViewUtils.inflate(parent, R.layout.pay_manage_channel_item_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Resolved once the children exist; getChannel returns null until then.
        channelText = (TextView) findViewById(R.id.tv_channel);
    }

    public TextView getChannel() {
        return channelText;
    }
}
