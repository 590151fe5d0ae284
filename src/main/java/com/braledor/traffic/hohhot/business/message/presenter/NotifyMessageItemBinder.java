/*
 * Fills one notification row and handles clicks on it. Type "1" messages show as consumption
 * entries with line, amount and pay status; any other type shows as a plain notice. A click marks
 * the stored message at this row's position as read, writes the list back to AppPrefs and asks the
 * owning fragment to reload. It then opens the riding detail screen for type "1", or shows the
 * notice text in a dialog.
 */
package com.braledor.traffic.hohhot.business.message.presenter;

import android.text.TextUtils;
import android.view.View;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.message.activity.RidingRecordDetailActivity;
import com.braledor.traffic.hohhot.business.message.fragment.NotifyMessageFragment;
import com.braledor.traffic.hohhot.business.message.model.NotifyMessage;
import com.braledor.traffic.hohhot.business.message.model.RidingRecordModel;
import com.braledor.traffic.hohhot.business.message.view.NotifyMessageItemLayout;
import com.braledor.traffic.hohhot.common.base.dialog.CommonDialog;
import com.braledor.traffic.hohhot.common.base.mvp.BaseItemBinder;
import com.braledor.traffic.hohhot.common.util.DialogUtils;
import com.braledor.traffic.hohhot.common.util.ResourceUtils;
import com.braledor.traffic.hohhot.global.AppPrefs;

import java.util.List;

public class NotifyMessageItemBinder extends BaseItemBinder {
    /**
     * The owning list screen, used to reload after a click and as the host of the notice dialog.
     */
    private NotifyMessageFragment fragment;

    public NotifyMessageItemBinder(NotifyMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bind(View view, Object data) {
        bindItem((NotifyMessageItemLayout) view, (NotifyMessage) data);
    }

    public void bindItem(NotifyMessageItemLayout view, NotifyMessage notifyMessage) {
        if (view == null) return;
        if (notifyMessage == null) return;
        final String msgType = notifyMessage.getMsgType();
        final NotifyMessage.Data data = notifyMessage.getData();
        view.getIsReadFlag().setVisibility(notifyMessage.isRead() ? View.GONE : View.VISIBLE);
        if (TextUtils.equals(msgType, "1")) {//消费：1
            view.getTypeIcon().setImageResource(R.drawable.pay_msg_icon);//消息类型图标
            view.getTitle().setText(R.string.msg_consume_title);//消息标题
            view.getTransInfo().setText(ResourceUtils.getString(R.string.bus_line, data.getLineName()));//交易信息
            view.getTransType().setVisibility(View.VISIBLE);
            view.getTransAmount().setVisibility(View.VISIBLE);
            view.getTransType().setText(R.string.consume);//交易类型，消费
            String realAmount = ResourceUtils.formatAmount(String.valueOf(data.getRealAmount()));
            view.getTransAmount().setText(ResourceUtils.getString(R.string.money_yuan, realAmount));//金额
            view.getTransStatus().setVisibility(View.VISIBLE);
            view.getTransStatus().setText(data.getPayStatusText());//支付状态
        } else {
            view.getTypeIcon().setImageResource(R.drawable.message_notice);//消息类型图标
            view.getTitle().setText(R.string.msg_title);//消息标题
            // Both branches set the visibility of status, type and amount explicitly, so a row
            // bound first as one type displays correctly when bound again as the other.
            view.getTransInfo().setText(data.getNotification());
            view.getTransStatus().setVisibility(View.GONE);
            view.getTransType().setVisibility(View.GONE);
            view.getTransAmount().setVisibility(View.GONE);
        }
        view.getTransTime().setText(ResourceUtils.formatTime(data.getTransTime()));//时间
        view.setOnClickListener(v -> {
            // The read flag is set on a fresh list from AppPrefs indexed by position, so that
            // index must match the stored order of messages. setData then reloads the list and the
            // row's unread flag disappears.
            List<NotifyMessage> notifyMessages = AppPrefs.getNotifyMessages();
            notifyMessages.get(position).setRead(true);
            AppPrefs.setNotifyMessages(notifyMessages);
            fragment.setData();
            if (TextUtils.equals(msgType, "1")) {
                // Builds a TransBean from the message so the detail screen gets the same shape as
                // a record from the riding list; amounts become strings and payStatus an int.
                RidingRecordModel.TransBean transBean = new RidingRecordModel.TransBean();
                transBean.setRealAmount(String.valueOf(data.getRealAmount()));
                transBean.setReturnCode(data.getReturnCode());
                transBean.setTransAmount(String.valueOf(data.getTransAmount()));
                transBean.setLineName(data.getLineName());
                transBean.setTransTime(data.getTransTime());
                transBean.setTransSeqId(data.getTransSeqId());
                // A payStatus that fails to parse becomes 0, which the detail screen treats as
                // unpaid and shows with the pay-again button.
                transBean.setPayStatus(parseAmount(data.getPayStatus()));
                transBean.setPayName(data.getPayName());
                RidingRecordDetailActivity.start(v.getContext(), transBean);
            } else {
                DialogUtils.showMessageDialog(fragment, data.getNotification(), R.string.msg_title, new CommonDialog.ButtonListener() {
                    @Override
                    public void onConfirm(CommonDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(CommonDialog dialog) {
                    }
                });
            }
        });

    }

    /**
     * Returns 0 instead of throwing for null or non-numeric input; for example, "9" gives 9 and
     * "abc" gives 0.
     */
    private int parseAmount (String str) {
        int amount = 0;
        try {
            amount = Integer.valueOf(str);
        } catch (Exception e) {
        }
        return amount;
    }
}
