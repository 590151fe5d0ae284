/*
 * Sends a pay-again request for one order through RidingRecordServiceImpl and drives the detail
 * fragment's loading indicator around it. The model is created in the constructor. Both callbacks
 * check that the view is still attached before touching it.
 */
package com.braledor.traffic.hohhot.business.message.presenter;

import android.text.TextUtils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.message.fragment.RidingRecordDetailFragment;
import com.braledor.traffic.hohhot.business.message.model.RidingRecordServiceImpl;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.HttpCallback;
import com.braledor.traffic.hohhot.common.util.ToastUtils;

public class RidingRecordDetailPresenter extends BasePresenter<RidingRecordDetailFragment, RidingRecordServiceImpl> {
    public RidingRecordDetailPresenter() {
        mModel = new RidingRecordServiceImpl();
    }

    public void payAgain(String orderNum) {
        // Order numbers containing any non-digit character are dropped before the loading
        // indicator appears.
        if (!TextUtils.isDigitsOnly(orderNum)) return;
        if (!isViewAttached()) return;
        mView.showLoading(null);
        mModel.queryRecordDetail(orderNum, getView(), new HttpCallback<BaseHttpModel>() {
            @Override
            public void onSuccess(BaseHttpModel model) {
                if (!isViewAttached()) return;
                mView.hideLoading();
                // Success shows the in-process toast but leaves the screen unchanged; pay status
                // on screen changes through the fragment's event handler.
                ToastUtils.show(R.string.toast_payment_in_process);
            }

            @Override
            public void onFailure(BaseHttpModel model) {
                if (!isViewAttached()) return;
                mView.hideLoading();
            }
        });
    }
}
