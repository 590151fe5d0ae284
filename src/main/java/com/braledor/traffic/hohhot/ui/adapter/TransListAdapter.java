/*
 * Binds transaction-history rows with line name, kind, formatted amount, time and a coloured pay
 * status. transType 1 shows consumption and any other value shows top-up. The adapter is built
 * without data, so its list is filled later through the base adapter.
 */
package com.braledor.traffic.hohhot.ui.adapter;

import android.support.v4.content.ContextCompat;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.data.entity.TransEntity;
import com.braledor.traffic.hohhot.kit.AppPrefs;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TransListAdapter extends BaseQuickAdapter<TransEntity.Trans, BaseViewHolder> {

    public TransListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransEntity.Trans item) {
        bindTrans(helper, item);
    }

    protected void bindTrans(BaseViewHolder helper, TransEntity.Trans item) {
        // setGone's flag means visible, so only the first row shows the top divider.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.divider_top, true);
        } else {
            helper.setGone(R.id.divider_top, false);
        }
        // realAmount goes to formatAmount as is, unlike the message adapter, which appends an
        // empty string first. transTime is sliced at offsets 4, 6, 8, 10 and 12 and must be at
        // least 12 characters long. Status "1" gives paid in grey, and anything else gives pending
        // in red.
        helper.setText(R.id.trans_info,item.getLineName()+"公交")
                .setText(R.id.trans_type, item.getTransType()==1?"消费":"充值")
                .setText(R.id.trans_amount,AppPrefs.formatAmount(item.getRealAmount()) + "元")
                .setText(R.id.trans_time,item.getTransTime().substring(0, 4) + "." + item.getTransTime().substring(4, 6) + "." + item.getTransTime().substring(6, 8) + " "
                        + item.getTransTime().substring(8, 10) + ":" + item.getTransTime().substring(10, 12) + ":" + item.getTransTime().substring(12))
                .setText(R.id.trans_status,"1".equals(item.getPayStatus()) ? "已支付" : "待支付")
                .setTextColor(R.id.trans_status, ContextCompat.getColor(mContext, "1".equals(item.getPayStatus())?R.color.color_999999:R.color.color_F35F60));
    }
}
