/*
 * Header row view whose layout root must be this class, since inflateHeader casts the inflated
 * view. onFinishInflate caches the tv_title TextView that getTitle returns.
 */
package com.braledor.traffic.hohhot.common.sample.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.util.ViewInflater;

public class TestHeardListItemView extends LinearLayout{
    private TextView titleView;
    public TestHeardListItemView(Context context) {
        super(context);
    }
    public TestHeardListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public static TestHeardListItemView inflateHeader(ViewGroup parent) {
        return (TestHeardListItemView) ViewInflater.inflateInGroup(parent, R.layout.test_heard_list_item);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.tv_title);
    }

    /**
     * Returns null if the view was built in code rather than inflated, because only
     * onFinishInflate sets titleView.
     */
    public TextView getTitle(){
        return titleView;
    }
}
