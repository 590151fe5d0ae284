/*
 * Binds payment-method rows. Opened methods show a checkbox that reflects the default flag, and
 * the rest show an arrow instead. The label and icon are chosen by keywords in the method's name.
 */
package com.braledor.traffic.hohhot.ui.adapter;

import android.databinding.u;
import android.support.annotation.NonNull;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.data.entity.PayWayEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PayWayAdapter extends BaseQuickAdapter<PayWayEntity, BaseViewHolder> {
    public PayWayAdapter(int layoutResId, @NonNull u<PayWayEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayWayEntity item) {
        bindPayWay(helper, item);
    }

    protected void bindPayWay(BaseViewHolder helper, PayWayEntity item) {
        // setGone's flag means visible, so an opened method shows the checkbox and hides the
        // arrow.
        if (item.isOpened()) {
            helper.setGone(R.id.arrow, false)
                    .setGone(R.id.checkbox, true);
        } else {
            helper.setGone(R.id.checkbox, false)
                    .setGone(R.id.arrow, true);
        }
        // The checked state is set even when the checkbox is hidden, so a reused holder never
        // carries over another row's check.
        helper.setChecked(R.id.checkbox, item.isDef());
        // getPayName must not be null, or contains throws. The three checks are independent ifs,
        // so a name matching several keywords ends on the last match (银联 over 支付宝 over 微信). A name
        // matching none keeps the reused holder's text and icon.
        String name = item.getPayName();
        if (name.contains("微信")) {
            helper.setText(R.id.pay_text, "微信支付");
            helper.setImageResource(R.id.pay_icon, R.drawable.weixinzhifu);
        }
        if (name.contains("支付宝")) {
            helper.setText(R.id.pay_text, "支付宝支付");
            helper.setImageResource(R.id.pay_icon, R.drawable.zhifubaozhifu);
        }
        if (name.contains("银联")) {
            helper.setText(R.id.pay_text, "银联支付");
            helper.setImageResource(R.id.pay_icon, R.drawable.yinlianzhifu);
        }


    }
}
