/*
 * Shows merchants in one uniform row kind: every row gets a PayMerchantItemLayout and a fresh
 * MerchantItemDelegate, whatever its position or view type.
 */
package com.braledor.traffic.hohhot.business.pay.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.braledor.traffic.hohhot.business.pay.model.PayMerchantModel;
import com.braledor.traffic.hohhot.business.pay.presenter.MerchantItemDelegate;
import com.braledor.traffic.hohhot.business.pay.view.PayMerchantItemLayout;
import com.braledor.traffic.hohhot.common.base.mvp.BaseItemBinder;
import com.braledor.traffic.hohhot.common.base.adapter.BaseAdapter;

public class PayMerchantAdapter extends BaseAdapter<PayMerchantModel> {

    @Override
    public BaseItemBinder getPresenter(int position) {
        // A new delegate per call, so no binder state is shared between rows.
        return new MerchantItemDelegate();
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return PayMerchantItemLayout.newInstance(parent);
    }

}
