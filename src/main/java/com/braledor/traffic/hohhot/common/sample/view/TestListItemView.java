/*
 * List row view inflated from test_list_item through inflateItem, whose cast requires that
 * layout's root to be this class. onFinishInflate looks up tv_title once, so getTitle avoids
 * repeated findViewById calls.
 */
package com.braledor.traffic.hohhot.common.sample.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.util.ViewInflater;

public class TestListItemView extends LinearLayout {
    private TextView titleView;
    public TestListItemView(Context context) {
        super(context);
    }

    public TestListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static TestListItemView inflateItem(ViewGroup parent) {
        return (TestListItemView) ViewInflater.inflateInGroup(parent, R.layout.test_list_item);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.tv_title);
    }
    /**
     * Null until inflation has finished.
     */
    public TextView getTitle(){
        return titleView;
    }
}
