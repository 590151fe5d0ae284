/*
 * Binds message-list rows of two kinds. Type 1 is a payment message that shows line name, amount,
 * formatted time and pay status. Type 2 is a status notification that shows only its text and
 * time. convert delegates to bindMsgItem, which subclasses can override. Any other type sets
 * nothing but the divider, so such a row keeps what the recycled holder last showed.
 */
package com.braledor.traffic.hohhot.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.data.entity.MsgJG;
import com.braledor.traffic.hohhot.kit.AppPrefs;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MsgListAdapter extends BaseQuickAdapter<MsgJG, BaseViewHolder> {
    public MsgListAdapter(int layoutResId, @NonNull List<MsgJG> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MsgJG item) {
        bindMsgItem(helper, item);
    }

    protected void bindMsgItem(BaseViewHolder helper, MsgJG item) {
        MsgJG.Data data = item.getData();
        // In this adapter library setGone's flag means visible, so only the first row shows the
        // top divider and every later row hides it.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.divider_top, true);
        } else {
            helper.setGone(R.id.divider_top, false);
        }
        // Both branches set the visibility of type, status and amount explicitly, because a holder
        // may be reused from a row of the other type.
        if (item.getMsgType() == 1) {
            // transTime is cut at fixed offsets into the form 0-3 . 4-5 . 6-7 space 8-9 : 10-11 :
            // rest, so a string shorter than 12 characters throws StringIndexOutOfBoundsException.
            // realAmount has an empty string appended before formatting. Pay status "1" shows paid
            // in grey, and any other value, null included, shows pending in red.
            helper.setImageResource(R.id.image, R.drawable.zhifuxiaoxi)
                    .setText(R.id.title, "消费消息")
                    .setText(R.id.trans_info, data.getLineName() + "公交")
                    .setText(R.id.trans_type, "消费")
                    .setText(R.id.trans_amount, AppPrefs.formatAmount(data.getRealAmount() + "") + "元")
                    .setText(R.id.trans_time, data.getTransTime().substring(0, 4) + "." + data.getTransTime().substring(4, 6) + "." + data.getTransTime().substring(6, 8) + " "
                            + data.getTransTime().substring(8, 10) + ":" + data.getTransTime().substring(10, 12) + ":" + data.getTransTime().substring(12))
                    .setText(R.id.trans_status, "1".equals(data.getPayStatus()) ? "已支付" : "待支付")
                    .setTextColor(R.id.trans_status, ContextCompat.getColor(mContext, "1".equals(data.getPayStatus()) ? R.color.color_999999 : R.color.color_F35F60))
                    .setVisible(R.id.trans_type, true)
                    .setVisible(R.id.trans_status, true)
                    .setVisible(R.id.trans_amount, true);
        } else if (item.getMsgType() == 2) {
            // Type, status and amount are hidden here, and the icon is set last so it replaces the
            // payment icon on a reused holder.
            helper.setText(R.id.title, "用户状态通知")
                    .setText(R.id.trans_info, data.getNotification())
                    .setText(R.id.trans_time, data.getTransTime().substring(0, 4) + "." + data.getTransTime().substring(4, 6) + "." + data.getTransTime().substring(6, 8) + " "
                            + data.getTransTime().substring(8, 10) + ":" + data.getTransTime().substring(10, 12) + ":" + data.getTransTime().substring(12))
                    .setVisible(R.id.trans_type, false)
                    .setVisible(R.id.trans_status, false)
                    .setVisible(R.id.trans_amount, false)
                    .setImageResource(R.id.image, R.drawable.xiaoxitongzhi);
        }
    }
}
