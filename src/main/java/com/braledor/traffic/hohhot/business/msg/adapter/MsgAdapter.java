/*
 * Recycler adapter that renders MsgJG messages in one row layout and chooses the content by
 * message type. Type 1 shows a paid-or-unpaid bus fare with line name, amount and status. Type 2
 * shows a notification text and hides the fare-only views. Both types turn the compact transaction
 * time into a dotted date followed by a colon-separated time.
 */
package com.braledor.traffic.hohhot.business.msg.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.braledor.traffic.hohhot.App;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.data.entity.MsgJG;
import com.braledor.traffic.hohhot.kit.AmountFormat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the raw list must be a MsgJG, or this cast throws.
        bindMessage(helper, (MsgJG) item);
    }

    public MsgAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindMessage(BaseViewHolder helper, MsgJG item) {
        MsgJG.Data data = item.getData();
        // Only layout position 0 passes true and every other row passes false; both branches set
        // it because a recycled row would otherwise keep the previous setting.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.divider_top, true);
        } else {
            helper.setGone(R.id.divider_top, false);
        }
        if (item.getMsgType() == 1) {
            String payStatus = data.getPayStatus();
            // A message counts as paid only when the status is exactly "1"; null, empty or any
            // other value counts as unpaid.
            boolean isPayed = (!TextUtils.isEmpty(payStatus)) && payStatus.equals("1");
            ((ImageView) helper.getView(R.id.image)).setImageResource(R.drawable.zhifuxiaoxi);
            ((TextView) helper.getView(R.id.title)).setText(getString(R.string.msg_consume_title));
            TextView tranInfo = (TextView) helper.getView(R.id.trans_info);
            tranInfo.setText(data.getLineName());
            tranInfo.append(getString(R.string.bus));

            ((TextView) helper.getView(R.id.trans_type)).setText(getString(R.string.consume));
            TextView transAmount = (TextView) helper.getView(R.id.trans_amount);
            // The amount goes through its String.valueOf text and AmountFormat, then the currency
            // unit string is appended.
            transAmount.setText(AmountFormat.formatAmount(String.valueOf(data.getRealAmount())));
            transAmount.append(getString(R.string.money_unit));

            TextView transTime = (TextView) helper.getView(R.id.trans_time);
            // Assumes transTime has at least 12 characters. For "12345678901234" this gives
            // "1234.56.78 90:12:34". Everything past index 12 goes into the last part, and a
            // shorter string throws StringIndexOutOfBoundsException.
            transTime.setText(data.getTransTime()
                    .substring(0, 4));
            transTime.append(".");
            transTime.append(data.getTransTime()
                    .substring(4, 6));
            transTime.append(".");
            transTime.append(data.getTransTime()
                    .substring(6, 8));
            transTime.append(" ");
            transTime.append(data.getTransTime()
                    .substring(8, 10));
            transTime.append(":");
            transTime.append(data.getTransTime()
                    .substring(10, 12));
            transTime.append(":");
            transTime.append(data.getTransTime()
                    .substring(12));
            TextView transStatus = (TextView) helper.getView(R.id.trans_status);
            transStatus.setText(getString(isPayed ? R.string.msg_payed : R.string.msg_unpay));
            // Paid rows use grey and unpaid rows red, so the colour is reset on every bind of a
            // recycled row.
            transStatus.setTextColor(ContextCompat.getColor(this.mContext, isPayed ? R.color.color_999999 : R.color.color_F35F60));
            // The type 2 branch hides these three views, so they must be made visible again when a
            // recycled row shows a fare.
            helper.setVisible(R.id.trans_type, true)
                    .setVisible(R.id.trans_status, true)
                    .setVisible(R.id.trans_amount, true);
        } else if (item.getMsgType() == 2) {
            helper.itemView.findViewById(R.id.trans_info).setSelected(true);
            helper.setText(R.id.title, getString(R.string.msg_title))
                    .setText(R.id.trans_info, data.getNotification())
                    .setVisible(R.id.trans_type, false)
                    .setVisible(R.id.trans_status, false)
                    .setVisible(R.id.trans_amount, false)
                    .setImageResource(R.id.image, R.drawable.xiaoxitongzhi);
            TextView transTime = (TextView) helper.getView(R.id.trans_time);
            // Same fixed-position split as the fare branch, with the same 12-character minimum.
            transTime.setText(data.getTransTime()
                    .substring(0, 4));
            transTime.append(".");
            transTime.append(data.getTransTime()
                    .substring(4, 6));
            transTime.append(".");
            transTime.append(data.getTransTime()
                    .substring(6, 8));
            transTime.append(" ");
            transTime.append(data.getTransTime()
                    .substring(8, 10));
            transTime.append(":");
            transTime.append(data.getTransTime()
                    .substring(10, 12));
            transTime.append(":");
            transTime.append(data.getTransTime()
                    .substring(12));
        }

    }

    private String getString(int id) {
        // Resolves text through the App singleton, so the adapter needs no context of its own for
        // it.
        return App.getInstance().getString(id);
    }

}
