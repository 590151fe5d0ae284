/*
 * Binds transaction rows for a RecyclerView list. convert casts each item to TransEntity.Trans and
 * bindTrans fills a top divider, a colored payment status, the line name, a consume or charge
 * label, the formatted amount and a reformatted timestamp. Labels come from string resources read
 * through the App singleton.
 */
package com.braledor.traffic.hohhot.business.trans.adapter;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.braledor.traffic.hohhot.App;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.data.entity.TransEntity;
import com.braledor.traffic.hohhot.kit.AmountFormat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TransListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to TransEntity.Trans, so the list must hold only that type; any other
        // object throws ClassCastException here.
        bindTrans(helper, (TransEntity.Trans) item);
    }

    public TransListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }


    protected void bindTrans(BaseViewHolder helper, TransEntity.Trans item) {
        // 首个Item添加顶部Divider
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.divider_top, true);
        } else {
            helper.setGone(R.id.divider_top, false);
        }


        String payStatus = item.getPayStatus();

        TextView textView = helper.getView(R.id.trans_status);
        // Only the codes "1", "0" and "9" set a label; any other payStatus leaves status null and
        // color 0, so the view shows no text and gets a fully transparent color.
        int color = 0;
        String status = null;

        if ("1".equals(payStatus)) {
            status = getString(R.string.payed);
            color = ContextCompat.getColor(mContext, R.color.color_999999);

        } else if ("0".equals(payStatus)) {
            status = getString(R.string.unpay);
            color = ContextCompat.getColor(mContext, R.color.color_F35F60);
        } else if ("9".equals(payStatus)) {
            // 支付中
            status = getString(R.string.paying);
            color = ContextCompat.getColor(mContext, R.color.colorPrimary);
        }
        textView.setText(status);
        textView.setTextColor(color);

        // 第二行 交易信息
        textView = helper.getView(R.id.trans_info);
        textView.setText(item.getLineName());
        textView.append(getString(R.string.bus));

        // 消费/充值类型
        textView = helper.getView(R.id.trans_type);
        // A transType of 1 shows the consume label; every other value, including 0, shows the
        // charge label.
        status = item.getTransType() == 1 ? getString(R.string.consume) : getString(R.string.charge);
        textView.setText(status);

        // 消费/充值金额
        textView = helper.getView(R.id.trans_amount);
        textView.setText(AmountFormat.format(item.getRealAmount()));
        textView.append(getString(R.string.money_unit));

        textView = helper.getView(R.id.trans_time);
        // getTransTime is read as compact digits: characters 1-4, 5-6 and 7-8 are joined with
        // dots, then a space, then 9-10, 11-12 and the rest joined with colons. A value shorter
        // than 12 characters throws StringIndexOutOfBoundsException.
        textView.setText(item.getTransTime().substring(0, 4));//yyyy

        textView.append(".");

        textView.append(item.getTransTime().substring(4, 6));//MM

        textView.append(".");


        textView.append(item.getTransTime().substring(6, 8));//dd

        textView.append(" ");

        textView.append(item.getTransTime().substring(8, 10));//HH
        textView.append(":");
        textView.append(item.getTransTime().substring(10, 12));//mm

        textView.append(":");
        textView.append(item.getTransTime().substring(12));//ss

    }

    /**
     * Resources come from the App singleton instead of mContext.
     */
    private String getString(int resId) {
        return App.getInstance().getString(resId);
    }
}
