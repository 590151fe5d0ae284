/*
 * Turns the TransBean entries of a RechargeRecordModel into list rows: onCreateDefViewHolder wraps
 * a row view from createView, and convert passes each row view and its item to a binder, which
 * binds the data.
 */
package com.braledor.traffic.hohhot.module.recharge.record.presentation.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.widget.RechargeRecordListItemLayout;
import com.braledor.traffic.hohhot.module.recharge.record.data.model.RechargeRecordModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Lists the TransBean entries of a recharge record. There is one row type, so each position gets a
 * new RechargeRecordItemBinder and viewType is ignored.
 */
public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordModel.Data.TransBean, BaseViewHolder> {

    public RechargeRecordAdapter() {
        // The layout id goes to the base class, but rows here are built by createView through the
        // overridden onCreateDefViewHolder.
        super(R.layout.recharge_record_list_item_layout);
    }

    public RechargeRecordItemBinder getPresenter(int position) {
        return new RechargeRecordItemBinder();
    }

    public View createView(ViewGroup parent, int viewType) {
        return RechargeRecordListItemLayout.inflate(parent);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(createView(parent, viewType));
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordModel.Data.TransBean item) {
        // The cast relies on every item view coming from RechargeRecordListItemLayout.inflate in
        // createView, and the layout position only feeds getPresenter, which ignores it.
        getPresenter(helper.getLayoutPosition()).bindItem((RechargeRecordListItemLayout) helper.itemView, item);
    }
}
