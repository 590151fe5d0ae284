/*
 * Binds riding records to list rows, giving every row the same layout and a new binder.
 */
package com.braledor.traffic.hohhot.business.message.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.braledor.traffic.hohhot.business.message.model.RidingRecordModel;
import com.braledor.traffic.hohhot.business.message.presenter.RidingRecordItemBinder;
import com.braledor.traffic.hohhot.business.message.view.RidingRecordItemLayout;
import com.braledor.traffic.hohhot.common.base.adapter.BaseAdapter;
import com.braledor.traffic.hohhot.common.base.mvp.BaseItemBinder;

public class RidingRecordAdapter extends BaseAdapter<RidingRecordModel.TransBean> {

    @Override
    public BaseItemBinder getPresenter(int itemType) {
        // itemType is ignored, so all rows share one binder type, created fresh on each call.
        return new RidingRecordItemBinder();
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return RidingRecordItemLayout.inflate(parent);
    }
}
