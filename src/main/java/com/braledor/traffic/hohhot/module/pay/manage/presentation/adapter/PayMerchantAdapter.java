/*
 * Binds one PayMerchant to each row of a single-layout list, showing its name together with a
 * signed or unsigned label chosen from its contract value. Tapping a row opens the pay mode
 * management screen for that merchant. The label's original colors are stored on the view itself,
 * so recycled rows can restore them.
 */
package com.braledor.traffic.hohhot.module.pay.manage.presentation.adapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braledor.traffic.domain.bean.pay.manage.PayMerchant;
import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @description: 商户列表适配器
 */
public class PayMerchantAdapter extends BaseQuickAdapter<PayMerchant, com.chad.library.adapter.base.BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    public PayMerchantAdapter() {
        super(R.layout.pay_merchant_item_layout);
        // Child clicks are routed to this adapter; ll_merchant, registered in bindMerchant, is the
        // only child that reports them.
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, PayMerchant item) {
        bindMerchant(helper, item);
    }

    protected void bindMerchant(com.chad.library.adapter.base.BaseViewHolder helper, PayMerchant item) {
        helper.addOnClickListener(R.id.ll_merchant);
        helper.setText(R.id.tv_info, item.getContract());
        helper.setText(R.id.tv_describe, item.getName());
        TextView mTvPayModeName = helper.getView(R.id.tv_info);
        // The layout's default text colors are cached on the view, under its own id, on the first
        // bind and before any red is applied, so that signed rows can restore them later.
        if (mTvPayModeName.getTag(R.id.tv_info) == null) {
            mTvPayModeName.setTag(R.id.tv_info, mTvPayModeName.getTextColors());
        }
        // Only the exact string "true" counts as signed; null or any other value shows the
        // unsigned text in red. Either label replaces the contract text set above.
        if (TextUtils.equals(item.getContract(), "true")) {
            mTvPayModeName.setText(mContext.getResources().getString(R.string.signed));
            mTvPayModeName.setTextColor((ColorStateList) mTvPayModeName.getTag(R.id.tv_info));
        } else {
            mTvPayModeName.setText(mContext.getResources().getString(R.string.unsigned));
            mTvPayModeName.setTextColor(mContext.getResources().getColor(R.color.color_F35F60));
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem returns null for a position outside the data, and the tap is then ignored.
        if (getItem(position) == null) return;
        Navigation.navigateToPayModeManage(mContext, getItem(position).getId(), null);

    }
}
