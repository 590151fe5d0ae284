/*
 * Fills one recharge record row from a TransBean. It sets the type label, the time, the amount and
 * card balance in yuan, a finished or pending state, the card number with spaces, and a click that
 * opens the record's detail. bindView casts its arguments and calls bindItem, which returns early
 * when either is null.
 */
package com.braledor.traffic.hohhot.module.recharge.record.presentation.adapter;

import android.support.annotation.RequiresApi;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.widget.RechargeRecordListItemLayout;
import com.braledor.traffic.hohhot.module.recharge.record.data.model.RechargeRecordModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class RechargeRecordItemBinder {

    @RequiresApi(api = 17)
    public void bindView(View view, Object item) {
        // Both casts throw ClassCastException if the view or item has a different type.
        bindItem((RechargeRecordListItemLayout) view, (RechargeRecordModel.Data.TransBean) item);
    }

    @RequiresApi(api = 17)
    public void bindItem(RechargeRecordListItemLayout item, RechargeRecordModel.Data.TransBean record) {
        // A null row or record returns before anything is set, leaving the row's existing content
        // as it was.
        if (null == item) {
            return;
        }
        if (null == record) {
            return;
        }

        int rechargeType = record.getRechargeType();
        if (rechargeType == 0) { // 充值类型 0 蓝牙充值，1 在线充值，其他 nfc
            item.getRechargeType().setText(StringUtils.getString(R.string.recharge_bluetooth_recharge));
        } else if (rechargeType == 1) {
            item.getRechargeType().setText(StringUtils.getString(R.string.recharge_citizen_online_recharge));
        } else {
            item.getRechargeType().setText(StringUtils.getString(R.string.recharge_nfc));
        }

        //充值时间,时间戳截取yyyy-MM-dd
        String startTime = TimeUtils.millis2String(record.getRechargeTime(), new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()));
        // The time is first formatted as a 14-digit yyyyMMddHHmmss string, for example
        // 20240105093000, and formatDigitsDisplay then lays it out.
        item.getRechargeDate().setText(StringUtils.formatDigitsDisplay(startTime));

        //充值金额
        item.getRechargeAmounts().setText(StringUtils.getString(R.string.money_yuan, StringUtils.formatCentsToYuan(String.valueOf(record.getTransAmount()))));

        // Amounts arrive in cents and are shown as yuan. A balance of exactly 0 hides the balance
        // row, the same as when no balance is present.
        int cardBalance = record.getCardBalance();
        if (cardBalance != 0) {
            item.getCardBalanceLayout().setVisibility(View.VISIBLE);
            item.getCardBalance().setText(StringUtils.getString(R.string.money_yuan, StringUtils.formatCentsToYuan(String.valueOf(cardBalance))));
        } else {
            item.getCardBalanceLayout().setVisibility(View.GONE);
        }

        // 状态 3 和 6 视为已完成
        int rechargeStatus = record.getStatus();
        if (rechargeStatus == 3 || rechargeStatus == 6) {
            item.getStateIcon().setImageResource(R.drawable.recharge_record_icon_finish);
            item.getRechargeAmounts().setTextColor(StringUtils.getColor(R.color.colorPrimary));
            item.getOrderState().setText(R.string.recharge_is_done);
            item.getOrderState().setTextColor(StringUtils.getColor(R.color.color_999999));
        } else {
            // Every status other than 3 and 6, including unknown values, shows as pending with the
            // red icon and text.
            item.getStateIcon().setImageResource(R.drawable.recharge_record_icon_unfinished);
            item.getRechargeAmounts().setTextColor(StringUtils.getColor(R.color.color_F35F60));
            item.getOrderState().setText(R.string.recharge_pending_handle);
            item.getOrderState().setTextColor(StringUtils.getColor(R.color.color_F35F60));
        }

        //卡号
        item.getCardNumber().setText(StringUtils.formatWithSpaces(record.getCardId()));

        // 进入记录详情
        item.setOnClickListener(v -> Navigation.navigateToRechargeOnlineDetail(v.getContext(), record.getRechargeId(), null));
    }
}
