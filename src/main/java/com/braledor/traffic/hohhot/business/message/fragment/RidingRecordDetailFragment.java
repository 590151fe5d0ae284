/*
 * Displays one riding transaction passed in the arguments under "riding_record_model" and lets the
 * user retry payment when it is unpaid. initView fills the amount, state and labelled rows once.
 * setPayModelStatus maps a pay status to text and colour and is reused when an RxBus
 * "receiveServerMsg" event for the same order arrives. The order-number row's text doubles as the
 * key: both the retry click and the event match read it back from the view, so it must hold the
 * transSeqId set in initView.
 */
package com.braledor.traffic.hohhot.business.message.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.message.model.NotifyMessage;
import com.braledor.traffic.hohhot.business.message.model.RidingRecordModel;
import com.braledor.traffic.hohhot.business.message.presenter.RidingRecordDetailPresenter;
import com.braledor.traffic.hohhot.business.message.view.RidingRecordDetailItemLayout;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter2;
import com.braledor.traffic.hohhot.common.util.ResourceUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

public class RidingRecordDetailFragment extends BaseFragment {

    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_transaction_state)
    TextView mTvTransactionState;
    @BindView(R.id.tv_pay_again)
    TextView mTvPayAgain;
    @BindView(R.id.include_order_amounts)
    RidingRecordDetailItemLayout mOrderAmounts;
    @BindView(R.id.include_discount_amounts)
    RidingRecordDetailItemLayout mDiscountAmounts;
    @BindView(R.id.include_transaction_info)
    RidingRecordDetailItemLayout mTransactionInfo;
    @BindView(R.id.include_transaction_type)
    RidingRecordDetailItemLayout mTransactionType;
    @BindView(R.id.include_pay_model)
    RidingRecordDetailItemLayout mPayModel;
    @BindView(R.id.include_order_data)
    RidingRecordDetailItemLayout mOrderData;
    @BindView(R.id.include_order_number)
    RidingRecordDetailItemLayout mOrderNumber;

    @Override
    public BasePresenter2 createPresenter() {
        // Built through newPresenter; onViewClicked casts the base presenter field back to
        // RidingRecordDetailPresenter.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_riding_record_detail;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        // Missing arguments or a missing record return early and leave every row unfilled.
        if (bundle == null) return;
        RidingRecordModel.TransBean transBean = (RidingRecordModel.TransBean) bundle.getSerializable("riding_record_model");
        if (transBean == null) return;

        String realAmount = ResourceUtils.formatAmount(transBean.getRealAmount());
        mTvAmount.setText(realAmount);
        mTvTransactionState.setText(transBean.getReturnCode());

        mOrderAmounts.getDescribe().setText(R.string.recharge_order_amount);
        mDiscountAmounts.getDescribe().setText(R.string.discount_amount);
        mDiscountAmounts.getDescribe().setTextColor(ResourceUtils.getColor(R.color.color_F35F60));
        mTransactionInfo.getDescribe().setText(R.string.trans_info);
        mTransactionType.getDescribe().setText(R.string.trans_type);
        mPayModel.getDescribe().setText(R.string.pay_way);
        mOrderData.getDescribe().setText(R.string.recharge_order_date);
        mOrderNumber.getDescribe().setText(R.string.recharge_order_number);

        mOrderAmounts.getInfo().setText(ResourceUtils.formatAmount(transBean.getTransAmount()));
        // Discount is order amount minus paid amount, both parsed as integers: transAmount "500"
        // and realAmount "450" give 50, which is then formatted like the other amounts.
        int disAmount = Integer.valueOf(transBean.getTransAmount()) - Integer.valueOf(transBean.getRealAmount());
        mDiscountAmounts.getInfo().setText(ResourceUtils.formatAmount(String.valueOf(disAmount)));
        mDiscountAmounts.getInfo().setTextColor(ResourceUtils.getColor(R.color.color_F35F60));
        mTransactionInfo.getInfo().setText(transBean.getLineName());
        mTransactionType.getInfo().setText(R.string.bus_riding);
        mOrderData.getInfo().setText(ResourceUtils.formatTime(transBean.getTransTime()));
        mOrderNumber.getInfo().setText(transBean.getTransSeqId());
        // payStatus is turned into a string and compared with "0"; only status 0 shows the
        // pay-again button.
        boolean isPayNow = TextUtils.equals(String.valueOf(transBean.getPayStatus()), "0");
        mTvPayAgain.setTextColor(ResourceUtils.getColor(R.color.colorPrimary));
        mTvPayAgain.setVisibility(isPayNow ? View.VISIBLE : View.GONE);

        setPayModelStatus(String.valueOf(transBean.getPayStatus()), transBean.getPayName());

    }

    /**
     * Status "1" keeps the given payName in grey, "0" swaps in the unpaid text in red, and "9"
     * swaps in the paying text in the primary colour. Any other status shows payName and leaves
     * the colour unchanged.
     */
    private void setPayModelStatus (String payStatus, String payName) {
        if (TextUtils.equals("1", payStatus)) {
            mPayModel.getInfo().setTextColor(ResourceUtils.getColor(R.color.color_999999));
        } else if (TextUtils.equals("0", payStatus)) {
            payName = ResourceUtils.getString(R.string.unpay);
            mPayModel.getInfo().setTextColor(ResourceUtils.getColor(R.color.color_F35F60));
        } else if (TextUtils.equals("9", payStatus)) {
            payName = ResourceUtils.getString(R.string.paying);
            mPayModel.getInfo().setTextColor(ResourceUtils.getColor(R.color.colorPrimary));
        }
        mPayModel.getInfo().setText(payName);
    }

    public RidingRecordDetailPresenter newPresenter() {
        return new RidingRecordDetailPresenter();
    }

    @OnClick(R.id.tv_pay_again)
    public void onViewClicked() {
        if (!checkNetwork()) return;
        // The order number is read from the displayed row rather than the arguments, and the
        // presenter drops it unless it contains only digits.
        String orderNumber = mOrderNumber.getInfo().getText().toString();
        ((RidingRecordDetailPresenter) presenter).payAgain(orderNumber);
    }

    @Subscribe(tags = @Tag("receiveServerMsg"), thread = EventThread.MAIN_THREAD)
    public void receiveRepayResult(NotifyMessage notifyMessage) {
        if (notifyMessage == null) return;
        // Skips view updates when the fragment is not attached to its activity.
        if (!isAdded()) return;
        if (TextUtils.equals(notifyMessage.getMsgType(), "2")) return;//type＝2的消息无需处理
        NotifyMessage.Data data = notifyMessage.getData();
        String thisOrderNumber = mOrderNumber.getInfo().getText().toString().trim();
        // Only an event whose transSeqId equals the shown order number updates status, state text
        // and the retry button. For example, a status "1" event hides the button and shows payName
        // in grey.
        if (TextUtils.equals(data.getTransSeqId(), thisOrderNumber)) {

            String payStatus = data.getPayStatus();
            String returnCode = data.getReturnCode();
            setPayModelStatus (payStatus, data.getPayName());
            mTvTransactionState.setText(returnCode);

            boolean isPayNow = TextUtils.equals(payStatus, "0");
            mTvPayAgain.setVisibility(isPayNow ? View.VISIBLE : View.GONE);
        }
    }
}
