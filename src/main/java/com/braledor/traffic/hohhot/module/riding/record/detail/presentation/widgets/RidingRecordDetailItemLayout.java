/*
 * A LinearLayout row that, once inflated, finds two text views and hands them out so callers can
 * fill in an info value and its description. Callers build it with the static inflate helper, and
 * both getters return null until onFinishInflate has run.
 */
package com.braledor.traffic.hohhot.module.riding.record.detail.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.lib.common.utils.ViewUtils;

public class RidingRecordDetailItemLayout extends LinearLayout {
    private TextView info;
    private TextView describe;

    public RidingRecordDetailItemLayout(Context context) {
        super(context);
    }

    public RidingRecordDetailItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The cast works only if the root element of riding_record_detail_item_layout is this class;
     * any other root throws ClassCastException.
     */
    public static RidingRecordDetailItemLayout inflate(ViewGroup parent) {
        return (RidingRecordDetailItemLayout) ViewUtils.inflate(parent, R.layout.riding_record_detail_item_layout);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation completes, so they are looked up here rather than
        // in the constructors.
        info = (TextView) findViewById(R.id.tv_info);
        describe=(TextView)findViewById(R.id.tv_describe);
    }

    public TextView getInfo() {

        return info;
    }
    public TextView getDescribe(){
        return describe;
    }
}
