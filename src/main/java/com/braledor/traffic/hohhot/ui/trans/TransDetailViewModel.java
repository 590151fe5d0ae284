/*
 * Holds the bindable fields a transaction detail screen shows and sends a repay request for that
 * transaction. The public observable fields are filled from outside. continuePay reads only
 * mTransId from them. It shows a loading state, runs the repay call on the io-to-main schedulers
 * tied to this view model's lifecycle, and closes the screen whatever the outcome. A navigator
 * must be set before continuePay is called, because both callbacks and the first step use
 * mNavigator.
 */
package com.braledor.traffic.hohhot.ui.trans;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.braledor.traffic.hohhot.data.api.ApiClient;
import com.braledor.traffic.hohhot.data.api.ApiObserver;
import com.braledor.traffic.hohhot.data.api.RequestParamsBuilder;
import com.braledor.traffic.hohhot.kit.ToastUtils;

import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxSchedulers;
import xuqk.github.zlibrary.baseui.BaseNavigator;
import xuqk.github.zlibrary.baseui.BaseViewModel;

public class TransDetailViewModel extends BaseViewModel<TransDetailViewModel.TransDetailNavigator> {
    interface TransDetailNavigator extends BaseNavigator {

    }

    public ObservableField<String> mRealAmount = new ObservableField<>();//实扣金额
    public ObservableField<String> mAmount = new ObservableField<>();//交易金额
    public ObservableField<String> mLine = new ObservableField<>();//线路
    public ObservableField<String> mPayName = new ObservableField<>();
    public ObservableField<String> mTransTime = new ObservableField<>();
    public ObservableField<String> mTransId = new ObservableField<>();
    public ObservableBoolean mPayStatus = new ObservableBoolean();
    public ObservableField<String> mReturnCode = new ObservableField<>();
    public ObservableField<String> mDiscountAmount = new ObservableField<>();
    /**
     * A plain int, not an observable, so changing it never refreshes bound views.
     */
    public int mPosition;

    public TransDetailViewModel(Context context) {
        super(context);
    }

    /**
     * The unused View parameter gives this method the shape of a click handler. The request
     * carries mTransId under the key "transSeqId", so that field must be filled before the click.
     */
    public void continuePay(View view) {
        mNavigator.showLoading("");
        ApiClient.getInstance().repay(new RequestParamsBuilder().put("transSeqId", mTransId.get()).build())
            .a(RxSchedulers.ioToMain())
            .a(bindToLifecycle())
            .a(new ApiObserver<BaseEntity>() {
                @Override
                public void onSuccess(BaseEntity data) {
                    // The success path shows a fixed message instead of anything from the
                    // response, then leaves the screen.
                    mNavigator.dismissLoading();
                    ToastUtils.showToast("\u6263\u6b3e\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u540e");
                    mNavigator.onBackPressed();
                }

                @Override
                public void onFailure(Throwable e) {
                    // The failure path also dismisses loading and goes back, so the user always
                    // lands on the previous screen after one attempt.
                    mNavigator.dismissLoading();
                    // The toast shows the exception's own message, which can be null for
                    // exceptions created without one.
                    ToastUtils.showToast(e.getMessage());
                    mNavigator.onBackPressed();
                }
            });
    }
}
