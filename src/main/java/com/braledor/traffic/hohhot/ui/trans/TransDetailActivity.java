/*
 * Shows one transaction's details. initData copies extras from the launching intent into
 * TransDetailViewModel's observable fields. It reformats the amounts through AppPrefs.formatAmount
 * and the timestamp for display, and derives the discount as amount minus real amount.
 */
package com.braledor.traffic.hohhot.ui.trans;

import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.databinding.ActivityTransDetailBinding;
import com.braledor.traffic.hohhot.kit.AppPrefs;

import xuqk.github.zlibrary.basekit.log.LogUtils;
import xuqk.github.zlibrary.baseui.ZActivity;

public class TransDetailActivity extends ZActivity<ActivityTransDetailBinding, TransDetailViewModel> implements TransDetailViewModel.TransDetailNavigator {

    /**
     * Extra keys the launcher must use. Every value except KEY_POSITION is read as a String.
     */
    public static final String KEY_POSITION = "position";

    public static final String KEY_LINE = "line";

    public static final String KEY_AMOUNT = "amount";

    public static final String KEY_REAL_AMOUNT = "realAmount";

    public static final String KEY_TRANS_TIME = "transTime";

    public static final String KEY_TRANS_ID = "transId";

    public static final String KEY_PAY_NAME = "payName";

    public static final String KEY_PAY_STATUS = "payStatus";

    public static final String KEY_RETURN_CODE = "returnCode";

    @Override
    public int getLayoutId() {
        return R.layout.activity_trans_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getBinding().setViewModel(getViewModel());
        Intent intent = getIntent();
        getViewModel().mPosition = intent.getIntExtra(KEY_POSITION, 0);
        getViewModel().mRealAmount.set(AppPrefs.formatAmount(intent.getStringExtra(KEY_REAL_AMOUNT)));
        getViewModel().mAmount.set(AppPrefs.formatAmount(intent.getStringExtra(KEY_AMOUNT)));
        getViewModel().mLine.set(intent.getStringExtra(KEY_LINE));
        getViewModel().mPayName.set(intent.getStringExtra(KEY_PAY_NAME));
        String originalTime = intent.getStringExtra(KEY_TRANS_TIME);
        // Expects a time string of at least 12 characters laid out as yyyyMMddHHmm, followed by
        // seconds, and shows it as yyyy.MM.dd HH:mm:ss. A shorter or missing extra throws.
        getViewModel().mTransTime.set(originalTime.substring(0, 4) + "." + originalTime.substring(4, 6) + "." + originalTime.substring(6, 8) + " " +
                originalTime.substring(8, 10) + ":" + originalTime.substring(10, 12) + ":" + originalTime.substring(12));
        getViewModel().mTransId.set(intent.getStringExtra(KEY_TRANS_ID));
        // Only the exact string "1" counts as paid, and a missing extra gives false.
        getViewModel().mPayStatus.set("1".equals(intent.getStringExtra(KEY_PAY_STATUS)));
        getViewModel().mReturnCode.set(intent.getStringExtra(KEY_RETURN_CODE));
        // Both amounts must be integer strings. For example, amount "200" and real amount "150"
        // give 50, which is then formatted like the other amounts. A missing or non-numeric extra
        // throws.
        int discountAmount = Integer.valueOf(intent.getStringExtra(KEY_AMOUNT)) - Integer.valueOf(intent.getStringExtra(KEY_REAL_AMOUNT));
        LogUtils.d(discountAmount + "");
        getViewModel().mDiscountAmount.set(AppPrefs.formatAmount(discountAmount + ""));
    }

    @Override
    public void bindNavigator() {
        getViewModel().setNavigator(this);
    }

}
