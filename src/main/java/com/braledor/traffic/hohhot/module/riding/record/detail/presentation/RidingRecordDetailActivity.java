/*
 * Shows one riding record and lets the user retry an unpaid charge. onCreate requires the record,
 * builds the presenter with its sequence id and fills every label and value from the record. The
 * Pay again button calls the presenter, and server messages for the same order later update the
 * status text, payment method and button visibility. The order number view doubles as the key that
 * incoming messages are matched against, so it must hold the record's sequence id.
 */
package com.braledor.traffic.hohhot.module.riding.record.detail.presentation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.braledor.traffic.domain.bean.message.NotifyMessage;
import com.braledor.traffic.domain.bean.riding.record.RidingRecordResponse;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.hohhot.module.riding.record.detail.mvp.RidingRecordDetailContract;
import com.braledor.traffic.hohhot.module.riding.record.detail.mvp.RidingRecordDetailPresenter;
import com.braledor.traffic.hohhot.module.riding.record.detail.presentation.widgets.RidingRecordDetailItemLayout;
import com.braledor.traffic.lib.common.activity.TBaseTitleActivity;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import icepick.State;

@Route(path = "/riding/record/detail")
public class RidingRecordDetailActivity extends TBaseTitleActivity implements RidingRecordDetailContract.View {

    /**
     * Filled from the Intent extra and kept in saved state under the same name; both helpers
     * assign the field directly, so it must stay non-private and non-final.
     */
    @Autowired
    @State
    RidingRecordResponse ridingRecord;
    /**
     * Created only once a record is present, after the early return in onCreate.
     */
    private RidingRecordDetailContract.Presenter presenter;

    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_transaction_state)
    TextView mTvTransactionState;
    @BindView(R.id.tv_pay_again)
    TextView mTvPayAgain;

    //订单金额
    @BindView(R.id.include_order_amounts)
    RidingRecordDetailItemLayout mOrderAmounts;
    //优惠金额
    @BindView(R.id.include_discount_amounts)
    RidingRecordDetailItemLayout mDiscountAmounts;
    //交易信息
    @BindView(R.id.include_transaction_info)
    RidingRecordDetailItemLayout mTransactionInfo;
    //交易类型
    @BindView(R.id.include_transaction_type)
    RidingRecordDetailItemLayout mTransactionType;
    //支付方式
    @BindView(R.id.include_pay_model)
    RidingRecordDetailItemLayout mPayModel;
    //下单时间
    @BindView(R.id.include_order_data)
    RidingRecordDetailItemLayout mOrderData;
    //订单编号
    @BindView(R.id.include_order_number)
    RidingRecordDetailItemLayout mOrderNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_riding_record_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.trans_detail);

        // Without a record there is nothing to show and no sequence id for repayment, so the
        // screen closes before the presenter or any view is touched.
        if (ridingRecord == null) {
            finish();
            return;
        }
        presenter = new RidingRecordDetailPresenter(this, ridingRecord.getTransSeqId());

        bindRecordInfo();
    }

    private void bindRecordInfo() {
        // The headline shows the amount actually paid, while the order-amount row shows the full
        // transaction amount; both are cent strings converted to yuan.
        mTvAmount.setText(StringUtils.formatCentsToYuan(ridingRecord.getRealAmount()));
        mTvTransactionState.setText(ridingRecord.getReturnCode());


        mOrderAmounts.getDescribe().setText(R.string.recharge_order_amount);
        mDiscountAmounts.getDescribe().setText(R.string.discount_amount);
        mDiscountAmounts.getDescribe().setTextColor(StringUtils.getColor(R.color.color_F35F60));
        mTransactionInfo.getDescribe().setText(R.string.trans_info);
        mTransactionType.getDescribe().setText(R.string.trans_type);
        mPayModel.getDescribe().setText(R.string.pay_way);
        mOrderData.getDescribe().setText(R.string.recharge_order_date);
        mOrderNumber.getDescribe().setText(R.string.recharge_order_number);


        mOrderAmounts.getInfo().setText(StringUtils.formatCentsToYuan(ridingRecord.getTransAmount()));
        // Both amounts must be integer strings in cents: a transaction amount of "300" and a real
        // amount of "250" give a discount of 50, which is then formatted as yuan. A null or
        // non-numeric amount makes Integer.valueOf throw.
        int discount = Integer.valueOf(ridingRecord.getTransAmount()) - Integer.valueOf(ridingRecord.getRealAmount());
        mDiscountAmounts.getInfo().setText(StringUtils.formatCentsToYuan(String.valueOf(discount)));
        mDiscountAmounts.getInfo().setTextColor(StringUtils.getColor(R.color.color_F35F60));
        mTransactionInfo.getInfo().setText(ridingRecord.getLineName());
        mTransactionType.getInfo().setText(R.string.bus_riding);
        mOrderData.getInfo().setText(StringUtils.formatDigitsDisplay(ridingRecord.getTransTime()));
        // This text is what receiveRepayResult compares incoming sequence ids against.
        mOrderNumber.getInfo().setText(ridingRecord.getTransSeqId());

        // String.valueOf lets the status be compared as text; only status "0" offers the Pay again
        // button.
        boolean isShow = TextUtils.equals(String.valueOf(ridingRecord.getPayStatus()), "0");
        mTvPayAgain.setTextColor(StringUtils.getColor(R.color.colorPrimary));
        mTvPayAgain.setVisibility(isShow ? View.VISIBLE : View.GONE);

        // The same helper renders statuses pushed by the server, so the initial and later states
        // are shown with identical rules.
        updatePayModel(String.valueOf(ridingRecord.getPayStatus()), ridingRecord.getPayName());
    }

    /**
     * 更新支付方式和颜色
     */
    private void updatePayModel(String payStatus, String payName) {
        //支付成功
        if (TextUtils.equals("1", payStatus)) {
            // Status "1" keeps the payment name from the record or message and only greys it.
            mPayModel.getInfo().setTextColor(StringUtils.getColor(R.color.color_999999));
        }
        //未支付
        else if (TextUtils.equals("0", payStatus)) {
            // Status "0" replaces whatever name came in with the unpaid label, shown in red.
            payName = StringUtils.getString(R.string.unpay);
            mPayModel.getInfo().setTextColor(StringUtils.getColor(R.color.color_F35F60));
        }
        //支付中
        else if (TextUtils.equals("9", payStatus)) {
            // Status "9" replaces the name with the paying label in the primary colour.
            payName = StringUtils.getString(R.string.paying);
            mPayModel.getInfo().setTextColor(StringUtils.getColor(R.color.colorPrimary));
        }
        // For any other status the text colour is left as it was and the given name is shown as
        // is.
        mPayModel.getInfo().setText(payName);
    }

    @OnClick(R.id.tv_pay_again)
    public void onViewClicked() {
        // Starts a repay for this record; the outcome reaches the screen as a toast from the
        // presenter and later as a server message.
        presenter.payAgain();
    }

    //收到服务器的消息
    @Subscribe(
            tags = {
                    @Tag("receiveServerMsg")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void receiveRepayResult(NotifyMessage notifyMessage) {
        if (notifyMessage == null) {
            return;
        }
        String msgType = notifyMessage.getMsgType();
        // Messages of type "2" are ignored; every other type reads getData() without a null check.
        if (TextUtils.equals(msgType, "2")) {
            return;
        }
        NotifyMessage.Data data = notifyMessage.getData();
        String transSeqId = data.getTransSeqId();
        // Matching uses the displayed order number rather than ridingRecord; trim removes
        // surrounding whitespace from the view text.
        String currentOrder = mOrderNumber.getInfo().getText().toString().trim();

        // Messages for other orders are dropped, so each open detail screen reacts only to its own
        // order.
        if (TextUtils.equals(transSeqId, currentOrder)) {

            String payStatus = data.getPayStatus();
            String returnCode = data.getReturnCode();
            String payName = data.getPayName();
            updatePayModel(payStatus, payName);
            // ridingRecord itself is not updated, so saved state and any later bindRecordInfo use
            // its original status.
            mTvTransactionState.setText(returnCode);

            boolean isShow = TextUtils.equals(payStatus, "0");
            // The status is compared as received, so the button hides for every status other than
            // "0".
            mTvPayAgain.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }
}
