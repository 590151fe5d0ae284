package com.braledor.traffic.hohhot.business.pay.presenter;

import android.support.annotation.RequiresApi;
import android.view.View;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.activity.RechargeDetailActivity;
import com.braledor.traffic.hohhot.business.pay.model.RechargeRecordModel;
import com.braledor.traffic.hohhot.business.pay.view.RechargeRecordListItemLayout;
import com.braledor.traffic.hohhot.common.base.mvp.BaseViewBinder;
import com.braledor.traffic.hohhot.common.util.ResourceUtils;

public class RechargeRecordItemBinder extends BaseViewBinder {

    @Override
    @RequiresApi(api = 17)
    public void bindView(View view, Object item) {
        bindItem((RechargeRecordListItemLayout) view, (RechargeRecordModel.Data.TransBean) item);
    }

    @RequiresApi(api = 17)
    public void bindItem(RechargeRecordListItemLayout item, RechargeRecordModel.Data.TransBean record) {
        // A null view or record leaves the row unbound, keeping whatever the recycled view showed
        // before.
        if (null == item) {
            return;
        }
        if (null == record) {
            return;
        }

        int rechargeType = record.getRechargeType();
        // Type 0 is Bluetooth and 1 is online; every other value, including unknown codes, is
        // shown as NFC.
        if (rechargeType == 0) { // 充值类型 0 蓝牙充值，1 在线充值，其他 nfc
            item.getRechargeType().setText(ResourceUtils.getString(R.string.recharge_bluetooth_recharge));
        } else if (rechargeType == 1) {
            item.getRechargeType().setText(ResourceUtils.getString(R.string.recharge_citizen_online_recharge));
        } else {
            item.getRechargeType().setText(ResourceUtils.getString(R.string.recharge_nfc));
        }

        //充值时间,时间戳截取yyyy-MM-dd
        String startTime = xuqk.github.zlibrary.basekit.a_2.a_3.by(record.getRechargeTime());
        // The timestamp is first converted to a date string, then formatted for display.
        item.getRechargeDate().setText(ResourceUtils.formatDate(startTime));

        //充值金额
        item.getRechargeAmounts().setText(ResourceUtils.getString(R.string.money_yuan, ResourceUtils.formatAmount(String.valueOf(record.getTransAmount()))));

        int cardBalance = record.getCardBalance();
        // A zero balance hides the balance row, so a card that really holds 0 shows no balance.
        if (cardBalance != 0) {
            item.getCardBalanceLayout().setVisibility(View.VISIBLE);
            item.getCardBalance().setText(ResourceUtils.getString(R.string.money_yuan, ResourceUtils.formatAmount(String.valueOf(cardBalance))));
        } else {
            item.getCardBalanceLayout().setVisibility(View.GONE);
        }

        // 状态 3 和 6 视为已完成
        int rechargeStatus = record.getStatus();
        // Only statuses 3 and 6 count as finished; any other value is shown as pending.
        if (rechargeStatus == 3 || rechargeStatus == 6) {
            item.getStateIcon().setImageResource(R.drawable.recharge_record_icon_finish);
            item.getRechargeAmounts().setTextColor(ResourceUtils.getColor(R.color.colorPrimary));
            item.getOrderState().setText(R.string.recharge_is_done);
            item.getOrderState().setTextColor(ResourceUtils.getColor(R.color.color_999999));
        } else {
            item.getStateIcon().setImageResource(R.drawable.recharge_record_icon_unfinished);
            item.getRechargeAmounts().setTextColor(ResourceUtils.getColor(R.color.color_F35F60));
            item.getOrderState().setText(R.string.recharge_pending_handle);
            item.getOrderState().setTextColor(ResourceUtils.getColor(R.color.color_F35F60));
        }

        //卡号
        item.getCardNumber().setText(ResourceUtils.formatCardNumber(record.getCardId()));

        // 进入记录详情
        item.setOnClickListener(v -> RechargeDetailActivity.start(v.getContext(), record.getRechargeId()));
    }
}
