/*
 * Shows the details of one payment signing and lets the user close it. initView reads the account
 * ID from the arguments and at once asks the PayModeDetailPresenter for its details. These arrive
 * in showDetail and fill four label-and-value rows. Tapping the close control opens a confirmation
 * dialog, and only confirming sends the close request for that same account ID.
 */
package com.braledor.traffic.hohhot.business.pay.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.presenter.PayModeDetailPresenter;
import com.braledor.traffic.hohhot.business.pay.dialog.ConfirmDialog;
import com.braledor.traffic.hohhot.business.pay.model.PayDetailModel;
import com.braledor.traffic.hohhot.business.pay.view.PayChannelDetailItemLayout;
import com.braledor.traffic.hohhot.common.base.presenter.BasePresenter2;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;

public class PayModeDetailFragment extends BaseFragment {
    @BindView(R.id.close_sign)
    TextView mCloseSign;
    @BindView(R.id.pay_channel)
    PayChannelDetailItemLayout mPayChannelItem;
    @BindView(R.id.sign_account)
    PayChannelDetailItemLayout mSignAccountItem;
    @BindView(R.id.sign_merchant)
    PayChannelDetailItemLayout mMerchantItem;
    @BindView(R.id.sign_data)
    PayChannelDetailItemLayout mSignDataItem;

    /**
     * Stays 0 when there are no arguments or no "pay_account_id" key, and that 0 is still sent to
     * the presenter.
     */
    private int accountId;

    @Override
    public BasePresenter2 createPresenter() {
        return createModeDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_mode_detail;
    }

    @Override
    protected void initView(View contentView, Bundle mSavedState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            accountId = bundle.getInt("pay_account_id");
        }
        ((PayModeDetailPresenter) mPresenter).getPayDetail(accountId);
    }

    public PayModeDetailPresenter createModeDetailPresenter() {
        return new PayModeDetailPresenter();
    }

    @OnClick(R.id.close_sign)
    public void onViewClicked() {
        // A new dialog is made on every tap; its listener captures that instance so cancel
        // dismisses the same dialog that was shown.
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                ((PayModeDetailPresenter) mPresenter).closeSign(accountId);
            }
        });
        // The dialog is shown with whatever the presenter's view returns from hw().
        confirmDialog.showDialog(((PayModeDetailPresenter) mPresenter).mView.hw());
    }


    /**
     * Each row gets its label from a string resource and its value from the matching field of
     * data.
     */
    public void showDetail(PayDetailModel.Data data) {
        mPayChannelItem.getDescribe().setText(R.string.pay_manage_channel);
        mPayChannelItem.getInfo().setText(data.getPayChannel());

        mSignAccountItem.getDescribe().setText(R.string.pay_manage_sign_account);
        mSignAccountItem.getInfo().setText(data.getAccount());

        mMerchantItem.getDescribe().setText(R.string.pay_manage_sign_merchant);
        mMerchantItem.getInfo().setText(data.getMerchants());

        mSignDataItem.getDescribe().setText(R.string.pay_manage_sign_data);
        mSignDataItem.getInfo().setText(data.getContractDate());
    }

    @Override
    public void onDestroy() {
        ((PayModeDetailPresenter) mPresenter).detachView();
        super.onDestroy();
    }

}
