/*
 * Row view for the refresh sample, inflated through inflateRefreshItem, whose cast requires the
 * test_refresh_item_view root to be this class. onFinishInflate stores the tv_pay_mode TextView
 * for getPayMode.
 */
package com.braledor.traffic.hohhot.common.sample.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.util.ViewInflater;

public class TestRefreshItemLayout extends LinearLayout {
    private TextView payModeView ;
    public TestRefreshItemLayout(Context context) {
        super(context);
    }

    public TestRefreshItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static TestRefreshItemLayout inflateRefreshItem(ViewGroup parent) {
        return (TestRefreshItemLayout) ViewInflater.inflateInGroup(parent, R.layout.test_refresh_item_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        payModeView = (TextView) findViewById(R.id.tv_pay_mode);
    }
    /**
     * Returns the view cached in onFinishInflate, or null for an instance created directly through
     * a constructor.
     */
    public TextView getPayMode() {
        return payModeView;
    }
}
