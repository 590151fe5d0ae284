/*
 * Binds one payment-channel row on the manage screen, turning the channel's numeric state into
 * either a checkbox or an action label and routing taps to PayChannelPresenter. bindMode stores
 * the layout and channel in fields and then wires three click listeners that read them. Checkbox
 * taps notify the OnModeCheckListener and unbind the channel, label taps open or cancel a channel,
 * and row taps open PayModeDetailActivity.
 */
package com.braledor.traffic.hohhot.business.pay.presenter;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.activity.PayModeDetailActivity;
import com.braledor.traffic.hohhot.business.pay.model.PayChannelModel;
import com.braledor.traffic.hohhot.business.pay.view.PayManageModeItemLayout;
import com.braledor.traffic.hohhot.common.base.mvp.BaseItemBinder;
import com.braledor.traffic.hohhot.common.config.AppConfig;

public class PayModeItemBinder extends BaseItemBinder {
    private PayManageModeItemLayout layout;
    private PayChannelModel channel;
    private PayChannelPresenter presenter;

    private OnModeCheckListener listener;

    public PayModeItemBinder(PayChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void bindItemData(View view, Object o) {
        bindMode((PayManageModeItemLayout) view, (PayChannelModel) o);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void bindMode(PayManageModeItemLayout layout, PayChannelModel channelModel) {
        if (null == layout) {
            return;
        }

        if (null == channelModel) {
            return;
        }


        // Stored before bindClickListeners runs, because those listeners read channel and layout.
        this.channel = channelModel;
        this.layout = layout;

        int status = channelModel.getState();

        bindClickListeners(status);

        layout.getPayMode().setText(channelModel.getName());

        // States 0 and 1 show the checkbox, 0 checked and not clickable so it can't be unticked, 1
        // unchecked and tappable; states 2, 3 and 4 show a label instead (open, add, cancel). Any
        // other state leaves both views as an earlier binding set them.
        if (status == 0 || status == 1) {
            layout.getPayStatus().setVisibility(View.GONE);
            layout.getCheckBox().setVisibility(View.VISIBLE);

            layout.getCheckBox().setChecked(status == 0);
            layout.getCheckBox().setClickable(status != 0);
        } else if (status == 2) {
            layout.getPayStatus().setVisibility(View.VISIBLE);
            layout.getCheckBox().setVisibility(View.GONE);
            layout.getPayStatus().setText(R.string.pay_manage_open);
        } else if (status == 3) {
            layout.getPayStatus().setVisibility(View.VISIBLE);
            layout.getCheckBox().setVisibility(View.GONE);
            layout.getPayStatus().setText(R.string.pay_manage_add);
        } else if (status == 4) {
            layout.getPayStatus().setVisibility(View.VISIBLE);
            layout.getCheckBox().setVisibility(View.GONE);
            layout.getPayStatus().setText(R.string.cancel);
        }

        // A null name, or one that lacks the localized WeChat string, gets the UnionPay icon.
        if (channelModel.getName() != null && channelModel.getName().contains(AppConfig.getAppContext().getString(R.string.wechat))) {
            layout.getPayMode().setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.wechat_pay,0,0, 0);
        } else {
            layout.getPayMode().setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unionpay,0,0, 0);
        }

    }


    private void bindClickListeners(int status) {
        // Tapping the checkbox does nothing until setListener has supplied a listener; then the
        // listener gets the channel name before the unbind request is sent.
        layout.getCheckBox().setOnClickListener(v -> {

            if (null != listener) {
                listener.onModeChecked(channel.getName());

                presenter.unbindChannel(channel.getId());
            }
        });

        // Label taps map state 2 to bindAction 0 and state 3 to bindAction 1 in openPayChannel,
        // and state 4 to cancelDefaultChannel.
        layout.getPayStatus().setOnClickListener(v -> {
            if (channel.getState() == 2) {
                presenter.openPayChannel(channel.getId(), 0);
            } else if (channel.getState() == 3) {
                presenter.openPayChannel(channel.getId(), 1);
            } else if (status == 4) {

                presenter.cancelDefaultChannel(channel.getId());
            }
        });

        // The row opens the detail screen only for the checkbox states 0 and 1.
        layout.setOnClickListener(v -> {
            if (status == 0 || status == 1) {
                PayModeDetailActivity.start(v.getContext(), channel.getId());
            }
        });
    }

    public void setListener(OnModeCheckListener listener) {
        this.listener = listener;
    }

    public interface OnModeCheckListener {
        public void onModeChecked(String channelName);
    }

}
