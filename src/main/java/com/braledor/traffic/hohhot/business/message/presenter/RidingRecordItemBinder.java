/*
 * Fills one row of the riding record list from a TransBean and opens the detail screen with that
 * same bean on click.
 */
package com.braledor.traffic.hohhot.business.message.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.message.activity.RidingRecordDetailActivity;
import com.braledor.traffic.hohhot.business.message.model.RidingRecordModel;
import com.braledor.traffic.hohhot.business.message.view.RidingRecordItemLayout;
import com.braledor.traffic.hohhot.common.base.mvp.BaseItemBinder;
import com.braledor.traffic.hohhot.common.util.ResourceUtils;

public class RidingRecordItemBinder extends BaseItemBinder {
    /**
     * Suppresses lint's StringFormatMatches check for the line and money templates filled below.
     */
    @SuppressLint("StringFormatMatches")
    @Override
    public void bind(View view, Object data) {
        bindItem((RidingRecordItemLayout) view, (RidingRecordModel.TransBean) data);
    }

    @SuppressLint("StringFormatMatches")
    public void bindItem(RidingRecordItemLayout view, RidingRecordModel.TransBean transBean) {
        if (view == null) return;
        if (transBean == null) return;
        view.getRidingTime().setText(ResourceUtils.formatTime(transBean.getTransTime()));
        view.getRidingNumber().setText(ResourceUtils.getString(R.string.bus_line, transBean.getLineName()));
        // transType 1 shows as consumption; every other value shows as a charge.
        view.getRidingTransactionType().setText(ResourceUtils.getString(transBean.getTransType() == 1 ? R.string.consume : R.string.charge));
        view.getRidingAmounts().setText(ResourceUtils.getString(R.string.money_yuan, ResourceUtils.formatAmount(transBean.getRealAmount())));

        // Status is compared as a string: 1 is paid in grey, 0 unpaid in red and 9 paying in the
        // primary colour. Any other value sets nothing, so the status view keeps whatever text and
        // colour it already had.
        String payStatus = String.valueOf(transBean.getPayStatus());
        if (TextUtils.equals("1", payStatus)) {
            setStatusText(view.getRidingPayStatus(), R.string.payed, R.color.color_999999);
        } else if (TextUtils.equals("0", payStatus)) {
            setStatusText(view.getRidingPayStatus(), R.string.unpay, R.color.color_F35F60);
        } else if (TextUtils.equals("9", payStatus)) {
            setStatusText(view.getRidingPayStatus(), R.string.paying, R.color.colorPrimary);
        }
        view.setOnClickListener(v -> {
            RidingRecordDetailActivity.start(v.getContext(), transBean);
        });

    }

    /**
     * Shared by the three status cases so text and colour are always set together.
     */
    private void setStatusText (TextView view, int strId, int colorId) {
        view.setText(strId);
        view.setTextColor(ResourceUtils.getColor(colorId));
    }
}
