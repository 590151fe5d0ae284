/*
 * Renders each notification message as a row and handles taps on it. bindMessage chooses the icon,
 * title and visible fields by message type. Type "1" is a consumption message with bus line,
 * amount and status, "2" is a system message, and any other value is a notice. A tap marks the
 * message read, saves the whole list back to shared preferences and redraws that row. It then
 * opens the ride detail, a dialog or a web page, again chosen by type. The read flag set on tap is
 * what hides the row's unread marker on the next bind.
 */
package com.braledor.traffic.hohhot.module.message.presentation.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braledor.traffic.domain.bean.message.NotifyMessage;
import com.braledor.traffic.domain.bean.riding.record.RidingRecordResponse;
import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.DialogUtils;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.hohhot.common.view.dialog.CommonDialog;
import com.braledor.traffic.hohhot.common.webview.H5Activity;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.module.message.presentation.activity.NotifyMessageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageNotifyListAdapter extends BaseQuickAdapter<NotifyMessage, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Used as the context for the system-message dialog and the announcement web page in
     * onItemChildClick.
     */
    private NotifyMessageActivity activity;

    public MessageNotifyListAdapter(NotifyMessageActivity activity) {
        super(R.layout.notify_message_item);
        this.activity = activity;
        // The adapter is its own child-click listener. Only rl_item is registered on each row, so
        // taps on other child views never reach onItemChildClick.
        setOnItemChildClickListener(this);
    }


    @Override
    protected void convert(BaseViewHolder helper, NotifyMessage item) {
        bindMessage(helper, item);
    }

    protected void bindMessage(BaseViewHolder helper, NotifyMessage item) {
        // Registering rl_item on every bind is what makes a tap on the row fire onItemChildClick.
        helper.addOnClickListener(R.id.rl_item);
        ImageView iv_type_icon = helper.getView(R.id.iv_type_icon);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_trans_time = helper.getView(R.id.tv_trans_time);
        TextView tv_trans_type = helper.getView(R.id.tv_trans_type);
        TextView tv_trans_info = helper.getView(R.id.tv_trans_info);
        TextView tv_trans_amount = helper.getView(R.id.tv_trans_amount);
        TextView tv_trans_status = helper.getView(R.id.tv_trans_status);
        ImageView iv_read_flag = helper.getView(R.id.iv_read_flag);

        String msgType = item.getMsgType();
        NotifyMessage.Data data = item.getData();
        // The unread marker shows until onItemChildClick sets isRead to true and redraws the row.
        iv_read_flag.setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
        // TextUtils.equals accepts a null type without throwing. A message with no type fails both
        // checks and is shown as a notice.
        if (TextUtils.equals(msgType, "1")) {  //消费消息
            iv_type_icon.setImageResource(R.mipmap.pay_msg_icon);
            tv_title.setText(R.string.msg_consume_title);
            tv_trans_info.setText(StringUtils.getString(R.string.bus_line, data.getLineName()));
            // Each branch sets the visibility of the type, amount and status views explicitly
            // because rows are reused. Without that, a consumption row reused for a system message
            // would keep its amount showing.
            tv_trans_type.setVisibility(View.VISIBLE);
            tv_trans_amount.setVisibility(View.VISIBLE);
            tv_trans_type.setText(R.string.consume);
            tv_trans_status.setVisibility(View.VISIBLE);
            tv_trans_status.setText(data.getNotifyState());
            // The numeric real amount is turned into a string, formatted by formatCentsToYuan,
            // then placed into the money_yuan text.
            tv_trans_amount.setText(StringUtils.getString(R.string.money_yuan, StringUtils.formatCentsToYuan(String.valueOf(data.getRealAmount()))));

        } else if (TextUtils.equals(msgType, "2")) { //系统消息
            iv_type_icon.setImageResource(R.mipmap.message_notice);
            tv_title.setText(R.string.msg_title);
            tv_trans_info.setText(data.getNotification());
            tv_trans_status.setVisibility(View.GONE);
            tv_trans_type.setVisibility(View.GONE);
            tv_trans_amount.setVisibility(View.GONE);
        } else {                    //公告消息
            iv_type_icon.setImageResource(R.mipmap.message_notice);
            tv_title.setText(R.string.msg_notice_title);
            tv_trans_info.setText(data.getTitle());
            tv_trans_status.setVisibility(View.GONE);
            tv_trans_type.setVisibility(View.GONE);
            tv_trans_amount.setVisibility(View.GONE);
        }
        // Every branch and this line dereference data, so each stored message must carry a Data
        // object or binding throws.
        tv_trans_time.setText(StringUtils.formatDigitsDisplay(data.getTransTime()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The read flag is set on the item inside the list that is then saved whole, so the stored
        // copy keeps it after a reload.
        List<NotifyMessage> list = getData();
        NotifyMessage notifyMessage = list.get(position);
        notifyMessage.setRead(true);
        NotifyMessage.Data data = notifyMessage.getData();
        // The full list is written back on every tap, so the cost of a tap grows with the number
        // of stored messages.
        SharedPreferenceConfig.saveNotifyMessages(list);
        notifyItemChanged(position);

        if (TextUtils.equals(notifyMessage.getMsgType(), "1")) {
            // Copies the message fields into a ride-record object for the ride-detail screen. The
            // numeric amounts become strings and the pay status becomes an int.
            RidingRecordResponse ridingDetail = new RidingRecordResponse();
            ridingDetail.setRealAmount(String.valueOf(data.getRealAmount()));
            ridingDetail.setReturnCode(data.getReturnCode());
            ridingDetail.setTransAmount(String.valueOf(data.getTransAmount()));
            ridingDetail.setLineName(data.getLineName());
            ridingDetail.setTransTime(data.getTransTime());
            ridingDetail.setTransSeqId(data.getTransSeqId());
            ridingDetail.setPayStatus(parsePayStatus(data.getPayStatus()));
            ridingDetail.setPayName(data.getPayName());
            Navigation.navigateToRidingRecordDetail(view.getContext(), ridingDetail, null);
        } else if (TextUtils.equals(notifyMessage.getMsgType(), "2")) { //系统消息
            DialogUtils.showNotifyMessageDialog(activity, data.getNotification(), R.string.msg_title,
                    new CommonDialog.IOnClickListener() {

                        @Override
                        public void onConfirm(CommonDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(CommonDialog dialog) {
                        }
                    });
        } else {                     //公告消息
            // Any type other than "1" or "2", including null, opens the notice's announcement URL
            // in the web view screen.
            H5Activity.startWithUrl(activity, notifyMessage.getData().getAnnouncementUrl());
        }
    }

    /**
     * Integer.valueOf throws on null, empty or non-digit input, and the catch turns every such
     * case into 0. For example "2" gives 2, while null, "x" or " 2" give 0.
     */
    private int parsePayStatus(String s) {
        int ret = 0;
        try {
            ret = Integer.valueOf(s);
        } catch (Exception e) {
        }
        return ret;
    }
}
