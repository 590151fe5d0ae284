/*
 * Binds riding records into riding_record_list_item rows and opens a detail screen when a row's
 * container is tapped. convert casts each raw item to RidingRecordResponse and passes it to
 * bindItem, which formats the time, line, transaction type, amount and pay status. The adapter
 * registers itself as its own child-click listener. Only views registered with addOnClickListener
 * in bindItem report clicks to it.
 */
package com.braledor.traffic.hohhot.module.riding.record.presentation.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braledor.traffic.domain.bean.riding.record.RidingRecordResponse;
import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RidingRecordAdapter extends BaseQuickAdapter
        implements BaseQuickAdapter.OnItemChildClickListener {
    public RidingRecordAdapter() {
        super(R.layout.riding_record_list_item);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw, so any item that is not a RidingRecordResponse fails here with
        // ClassCastException.
        bindItem(helper, (RidingRecordResponse) item);
    }

    protected void bindItem(BaseViewHolder helper, RidingRecordResponse item) {
        // Registering the row container is what makes taps on it reach onItemChildClick.
        helper.addOnClickListener(R.id.cl_riding_record);
        // 乘车记录
        helper.setText(R.id.tv_riding_time,
                StringUtils.formatDigitsDisplay(
                        item.getTransTime())); // 时间
        helper.setText(R.id.tv_riding_number,
                StringUtils.getString(R.string.bus_line, item.getLineName())); //乘车线路
        // Only transType 1 shows as consume; every other value, unknown ones included, shows as
        // charge.
        helper.setText(R.id.tv_Riding_transaction_type,
                StringUtils.getString(
                        item.getTransType() == 1 ? R.string.consume : R.string.charge)); //交易类型
        // realAmount is taken as cents, converted to a yuan string, then placed into the
        // money_yuan template.
        helper.setText(R.id.tv_riding_amounts,
                StringUtils.getString(R.string.money_yuan,
                        StringUtils.formatCentsToYuan(item.getRealAmount()))); // 交易金额

        //交易状态
        String payStatus = String.valueOf(item.getPayStatus());
        // Pay status is compared as text: 1 gives paid in grey, 0 unpaid in red, and 9 paying in
        // the primary color. Any other value leaves the text view as it was.
        TextView tvPayStatus = helper.getView(R.id.tv_riding_pay_status);
        if (TextUtils.equals("1", payStatus)) {// 已支付
            setPayStatus(tvPayStatus, R.string.payed, R.color.color_999999);
        } else if (TextUtils.equals("0", payStatus)) {// 未支付
            setPayStatus(tvPayStatus, R.string.unpay, R.color.color_F35F60);
        } else if (TextUtils.equals("9", payStatus)) {// 支付中
            setPayStatus(tvPayStatus, R.string.paying, R.color.colorPrimary);
        }
    }

    /**
     * color_999999 is any color resource id, resolved by getColor; payed is any string resource
     * id.
     */
    private void setPayStatus(TextView textView, int payed, int color_999999) {
        textView.setText(payed);
        // setTextColor needs a color value rather than a resource id, so the id is resolved first.
        textView.setTextColor(StringUtils.getColor(color_999999));
    }



    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns when there is no record at the clicked position. Otherwise the context and
        // record go to the detail route with null as the last argument.
        RidingRecordResponse response = (RidingRecordResponse) getItem(position);
        if (response == null) return;
        Navigation.navigateToRidingRecordDetail(mContext, response, null);
    }
}
