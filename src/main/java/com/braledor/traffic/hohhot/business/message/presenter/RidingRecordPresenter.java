/*
 * Loads one page of riding records, 20 per page, and hands the list to RidingRecordFragment while
 * recording the total reported by the server. loadPage sends the page number as a string.
 * totalPage stays 0 until the first successful response that carries data, and getTotalPage
 * exposes it to callers.
 */
package com.braledor.traffic.hohhot.business.message.presenter;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.message.fragment.RidingRecordFragment;
import com.braledor.traffic.hohhot.business.message.model.RidingRecordModel;
import com.braledor.traffic.hohhot.business.message.model.RidingRecordServiceImpl;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.HttpCallback;

import java.util.List;

public class RidingRecordPresenter extends BasePresenter<RidingRecordFragment, RidingRecordServiceImpl> {
    /**
     * Overwritten from dataBean.getTotal on each response with data, as a total page count.
     */
    private int totalPage;

    public RidingRecordPresenter() {
        mModel = new RidingRecordServiceImpl();
    }

    public void loadPage(int page) {
        mView.showLoadingText(R.string.is_loading_now);
        mModel.queryRecords("" + page, "20", mView, new HttpCallback<RidingRecordModel>() {
            @Override
            public void onSuccess(RidingRecordModel model) {
                if (!isViewAttached()) return;
                mView.hideLoading();
                RidingRecordModel.DataBean dataBean = model.getData();
                // A response without data shows the null-data message and leaves totalPage and the
                // displayed list unchanged.
                if (dataBean == null) {
                    mView.showMessage(R.string.recharge_data_is_null);
                    return;
                }
                totalPage = dataBean.getTotal(); // 共n页
                List<RidingRecordModel.TransBean> list = dataBean.getTrans();
                ((RidingRecordFragment) mView).showRecords(list);
            }

            @Override
            public void onFailure(BaseHttpModel model) {
                if (!isViewAttached()) return;
                // Failure only hides the loading text; no message is shown here.
                mView.hideLoading();
            }
        });
    }

    public int getTotalPage() {
        return totalPage;
    }
}
