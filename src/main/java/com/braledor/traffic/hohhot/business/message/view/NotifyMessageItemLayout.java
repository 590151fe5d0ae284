/*
 * A row view for a notification message. It caches its child views once inflation finishes and
 * exposes them through getters for a caller to fill. inflate casts the root of notify_message_item
 * to this class, so that layout's root must be this class or a ClassCastException follows.
 */
package com.braledor.traffic.hohhot.business.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.util.ViewInflater;

public class NotifyMessageItemLayout extends RelativeLayout {

    private ImageView typeIconView;
    private TextView titleView;
    private TextView transTimeView;
    private TextView transTypeView;
    private TextView transInfoView;
    private TextView transAmountView;
    private TextView transStatusView;
    private ImageView isReadFlagView;

    public NotifyMessageItemLayout(Context context) {
        super(context);
    }

    public NotifyMessageItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static NotifyMessageItemLayout inflate(ViewGroup parent) {
        return (NotifyMessageItemLayout) ViewInflater.inflate(parent, R.layout.notify_message_item);
    }

    @Override
    protected void onFinishInflate() {
        // The child views exist only after inflation, so the lookups must run here. Before this
        // call every getter returns null, and an id missing from the layout also leaves its field
        // null.
        super.onFinishInflate();
        typeIconView = findViewById(R.id.iv_type_icon);
        titleView = findViewById(R.id.tv_title);
        transTimeView = findViewById(R.id.tv_trans_time);
        transTypeView = findViewById(R.id.tv_trans_type);
        transInfoView = findViewById(R.id.tv_trans_info);
        transAmountView = findViewById(R.id.tv_trans_amount);
        transStatusView = findViewById(R.id.tv_trans_status);
        isReadFlagView = findViewById(R.id.iv_read_flag);
    }

    public ImageView getTypeIcon() {
        return typeIconView;
    }

    public TextView getTitle() {
        return titleView;
    }

    public TextView getTransTime() {
        return transTimeView;
    }

    public TextView getTransInfo() {
        return transInfoView;
    }

    public TextView getTransType() {
        return transTypeView;
    }

    public TextView getTransAmount() {
        return transAmountView;
    }

    /**
     * The image view for the read flag. Setting it from NotifyMessage.isRead is left to the
     * caller.
     */
    public ImageView getIsReadFlag() {
        return isReadFlagView;
    }

    public TextView getTransStatus() {
        return transStatusView;
    }
}
