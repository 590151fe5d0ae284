/*
 * Shows the details of one payment account, chosen by payAccountId, and lets the user close its
 * signing. onCreate hands the id to a presenter and asks it to load. The presenter answers through
 * showPayModeDetail, which fills four label and value rows. Tapping close_sign opens a confirm
 * dialog, and its confirm button asks the presenter to close the channel.
 */
package com.braledor.traffic.hohhot.module.pay.manage.presentation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.braledor.traffic.domain.bean.pay.manage.PayModeDetail;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.pay.manage.mvp.PayModeDetailContract;
import com.braledor.traffic.hohhot.module.pay.manage.mvp.PayModeDetailPresenter;
import com.braledor.traffic.hohhot.module.pay.manage.widgets.ConfirmDialog;
import com.braledor.traffic.hohhot.module.pay.manage.widgets.PayChannelDetailItemLayout;
import com.braledor.traffic.lib.common.activity.TBaseTitleActivity;

import icepick.State;

@Route(path = "/pay/mode/detail")
public class PayModeDetailActivity extends TBaseTitleActivity implements PayModeDetailContract.View {


    @BindView(R.id.pay_channel)
    PayChannelDetailItemLayout mPayChannelItem;
    @BindView(R.id.sign_account)
    PayChannelDetailItemLayout mSignAccountItem;
    @BindView(R.id.sign_merchant)
    PayChannelDetailItemLayout mMerchantItem;
    @BindView(R.id.sign_data)
    PayChannelDetailItemLayout mSignDataItem;
    @BindView(R.id.close_sign)
    TextView mCloseSign;

    /**
     * Set from the route extra and kept across recreation; it must be in place before onCreate
     * builds the presenter.
     */
    @Autowired
    @State
    int payAccountId;

    private PayModeDetailContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_mode_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.pay_manage_detail);

        // The id is passed by value, so later changes to payAccountId do not reach this presenter.
        presenter = new PayModeDetailPresenter(this, payAccountId);
        // Loaded once per onCreate; there is no reload on resume.
        presenter.loadPayModeDetail();

    }

    @Override
    public void showPayModeDetail(PayModeDetail data) {
        // Each row's label comes from a string resource and its value from the matching field of
        // data.
        mPayChannelItem.getDescribe().setText(R.string.pay_manage_channel);
        mPayChannelItem.getInfo().setText(data.getPayChannel());

        mSignAccountItem.getDescribe().setText(R.string.pay_manage_sign_account);
        mSignAccountItem.getInfo().setText(data.getAccount());

        mMerchantItem.getDescribe().setText(R.string.pay_manage_sign_merchant);
        mMerchantItem.getInfo().setText(data.getMerchants());

        mSignDataItem.getDescribe().setText(R.string.pay_manage_sign_data);
        mSignDataItem.getInfo().setText(data.getContractDate());
    }

    @OnClick(R.id.close_sign)
    public void onViewClicked() {
        // Declared final so the listener below can reach the dialog; a new dialog is built on
        // every click.
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.setClickListener(new ConfirmDialog.IOnClickListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                presenter.closePayChannel();
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

}
