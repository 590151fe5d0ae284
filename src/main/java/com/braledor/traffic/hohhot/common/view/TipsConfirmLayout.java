/*
 * Linear layout holding a tip text view and a confirm text view, both exposed through getters so
 * callers can fill and wire them.
 */
package com.braledor.traffic.hohhot.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.lib.common.utils.ViewUtils;

/**
 * describe： Tips 带可选性文本
 */
public class TipsConfirmLayout extends LinearLayout {

    private TextView contentTips;
    private TextView confirmButton;

    public TipsConfirmLayout(Context context) {
        super(context);
    }

    public TipsConfirmLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The cast holds only if the root of the inflated layout is this class.
     */
    public static TipsConfirmLayout inflate(ViewGroup parent) {
        return (TipsConfirmLayout) ViewUtils.inflate(parent, R.layout.tips_confirm_layout);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both views are looked up only here, so the getters return null for an instance built in
        // code rather than inflated.
        contentTips = (TextView) findViewById(R.id.tv_content_tips);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
    }

    public TextView getContentTips() {
        return contentTips;
    }

    public TextView getConfirm() {
        return confirmButton;
    }
}
