/*
 * Fills a merchant row with the merchant's name and a signed or unsigned label, and makes a tap on
 * the row open PayManageActivity for that merchant's id. The binder's only state is the info
 * text's original colors, shared by every row it binds.
 */
package com.braledor.traffic.hohhot.business.pay.presenter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.activity.PayManageActivity;
import com.braledor.traffic.hohhot.business.pay.model.PayMerchantModel;
import com.braledor.traffic.hohhot.business.pay.view.PayMerchantItemLayout;
import com.braledor.traffic.hohhot.common.base.mvp.BaseItemBinder;
import com.braledor.traffic.hohhot.common.config.AppConfig;

public class PayMerchantItemBinder extends BaseItemBinder {

    /**
     * Captured once, from the first bound layout, before this binder has recolored anything.
     */
    private ColorStateList defaultInfoColors;

    @Override
    public void bindItemData(View view, Object o) {
        bindMerchant((PayMerchantItemLayout) view, (PayMerchantModel) o);
    }

    public void bindMerchant(PayMerchantItemLayout layout, PayMerchantModel merchantModel) {
        if (null == layout) {
            return;
        }

        if (null == merchantModel) {
            return;
        }

        layout.getDescribe().setText(merchantModel.getName());

        // A view that was made red for an unsigned merchant and later bound to a signed one needs
        // these saved colors to return to normal.
        if (null == defaultInfoColors) {
            defaultInfoColors = layout.getInfo().getTextColors();
        }

        // Only the exact string "true" counts as signed; null, "false" or any other value takes
        // the unsigned branch.
        if (TextUtils.equals(merchantModel.getSignStatus(), "true")) {
            layout.getInfo().setText(AppConfig.getAppContext().getString(R.string.signed));
            layout.getInfo().setTextColor(defaultInfoColors);
        } else {
            layout.getInfo().setText(AppConfig.getAppContext().getString(R.string.unsigned));
            // The red color is set only for unsigned; the signed branch restores the default
            // color.
            layout.getInfo().setTextColor(AppConfig.getAppContext().getResources().getColor(R.color.color_F35F60));
        }

        layout.setOnClickListener(v -> {
            PayManageActivity.start(v.getContext(), merchantModel.getId());
        });
    }
}
