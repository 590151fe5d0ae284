/*
 * A row of the riding-record detail page that pairs an info text with a describe text. It is built
 * by inflating riding_record_detail_item_layout, whose root must be this class for the cast to
 * succeed. Both text views are cached in onFinishInflate, so the getters return null before that
 * point.
 */
package com.braledor.traffic.hohhot.business.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.util.ViewInflater;

/**
 * Function: 行程详情页 每个item
 */

public class RidingRecordDetailItemLayout extends LinearLayout {
    private TextView infoView;
    private TextView describeView;

    public RidingRecordDetailItemLayout(Context context) {
        super(context);
    }

    public RidingRecordDetailItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static RidingRecordDetailItemLayout inflate(ViewGroup parent) {
        return (RidingRecordDetailItemLayout) ViewInflater.inflate(parent, R.layout.riding_record_detail_item_layout);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        infoView = findViewById(R.id.tv_info);
        describeView = findViewById(R.id.tv_describe);
    }

    public TextView getInfo() {
        return infoView;
    }

    public TextView getDescribe() {
        return describeView;
    }
}
