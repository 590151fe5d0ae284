package com.braledor.traffic.hohhot.business.pay.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.braledor.traffic.hohhot.business.pay.model.RechargeRecordModel;
import com.braledor.traffic.hohhot.business.pay.presenter.RechargeRecordItemBinder;
import com.braledor.traffic.hohhot.business.pay.view.RechargeRecordListItemLayout;
import com.braledor.traffic.hohhot.common.base.mvp.BaseItemBinder;
import com.braledor.traffic.hohhot.common.base.adapter.BaseAdapter;

/**
 * Lists the TransBean entries of a recharge record. There is one row type, so each position gets a
 * new RechargeRecordItemBinder and viewType is ignored.
 */
public class RechargeRecordAdapter extends BaseAdapter<RechargeRecordModel.Data.TransBean> {

    @Override
    public BaseItemBinder getPresenter(int position) {
        return new RechargeRecordItemBinder();
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return RechargeRecordListItemLayout.newInstance(parent);
    }
}
