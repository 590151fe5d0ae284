/*
 * Displays one recharge record and offers the follow-up actions its status allows. initView reads
 * the record id from the arguments and asks RechargePresenter to load it, and a write_card_notify
 * bus event makes the same request again. showDetail fills every row from a
 * RechargeDetailModel.Data and keeps the card type, amount, card number and order number that
 * onViewClicked later needs. The recharge button then starts a Bluetooth recharge through a reused
 * PayTask or opens RechargeOnlineActivity. The refund button sends a refund request and disables
 * itself.
 */
package com.braledor.traffic.hohhot.business.pay.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.activity.RechargeOnlineActivity;
import com.braledor.traffic.hohhot.business.pay.model.RechargeDetailModel;
import com.braledor.traffic.hohhot.business.pay.presenter.RechargePresenter;
import com.braledor.traffic.hohhot.business.pay.view.PayChannelDetailItemLayout;
import com.braledor.traffic.hohhot.common.utils.ResourceUtils;
import com.braledor.traffic.hohhot.common.base.presenter.BasePresenter2;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.ralnera.core.PayTask;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import xuqk.github.zlibrary.basekit.util.TimeUtils;

/**
 * 充值记录详情页
 */

public class RechargeDetailFragment extends BaseFragment {

    @BindView(R.id.tv_recharge)
    TextView mRecharge;
    @BindView(R.id.tv_refund)
    TextView mRefund;
    @BindView(R.id.recharge_card_number)
    PayChannelDetailItemLayout mCardNumber;
    @BindView(R.id.recharge_order_number)
    PayChannelDetailItemLayout mOrderNumber;
    @BindView(R.id.recharge_order_date)
    PayChannelDetailItemLayout mOrderDate;
    @BindView(R.id.recharge_card_type)
    PayChannelDetailItemLayout mCardType;
    @BindView(R.id.recharge_pay_channel)
    PayChannelDetailItemLayout mPayChannel;
    @BindView(R.id.recharge_order_amounts)
    PayChannelDetailItemLayout mOrderAmounts;
    @BindView(R.id.recharge_order_state)
    PayChannelDetailItemLayout mOrderState;

    /**
     * Set by showDetail: 0 is labelled Bluetooth and 1 citizen online, and any other value is
     * labelled NFC. The recharge click acts only on 0 and 2.
     */
    private int cardType;
    /**
     * The transaction amount exactly as the record returns it. It is shown through formatAmount
     * and passed unchanged to RechargeOnlineActivity.start.
     */
    private int orderAmount;
    /**
     * Stays 0 when the fragment has no arguments, because the field is never assigned in that
     * case.
     */
    private int rechargeId;
    private String orderNo;
    private String cardNumber;
    /**
     * Created on the first Bluetooth recharge click and reused for later clicks.
     */
    private PayTask payTask;


    @Override
    public BasePresenter2 createPresenter() {
        // The presenter is cast to RechargePresenter throughout, so this must keep returning that
        // type.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_detail;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when "recharge_id" is absent.
            rechargeId = bundle.getInt("recharge_id");
        }

        //加载充值详情数据
        ((RechargePresenter) presenter).loadRechargeDetail(rechargeId);
    }

    /**
     * Delivered on the main thread. It sends the same load request as initView for the current
     * rechargeId, whatever the payload.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("write_card_notify")}
    )
    public void writeCardNotify(String writeState) {
        //加载充值详情数据
        ((RechargePresenter) presenter).loadRechargeDetail(rechargeId);
    }

    public RechargePresenter newPresenter() {
        return new RechargePresenter();
    }

    /**
     * Sets the row labels on every call, then fills the values. Callers must pass a non-null data,
     * and the bound views must still be attached.
     */
    public void showDetail(final RechargeDetailModel.Data data) {

        mCardNumber.getDescribe().setText(R.string.recharge_card_number_normal );
        mOrderNumber.getDescribe().setText(R.string.recharge_order_number );
        mOrderDate.getDescribe().setText(R.string.recharge_order_date );
        mCardType.getDescribe().setText( R.string.recharge_card_type);
        mPayChannel.getDescribe().setText(R.string.pay_manage_channel );
        mOrderAmounts.getDescribe().setText(R.string.recharge_order_amount );
        mOrderState.getDescribe().setText(ResourceUtils.getString(R.string.recharge_order_state));

        // A payType of 0 selects the wing payment label below and, in status 4, turns the recharge
        // button into a disabled tip.
        int payType = data.getPayType();
        cardNumber = data.getCardId();
        orderNo = data.getSequenceNumber();
        mCardNumber.getInfo().setText(ResourceUtils.formatCardNumber(cardNumber));
        mOrderNumber.getInfo().setText(data.getTransSeqId());
        // The recharge time goes through two steps: TimeUtils.formatTime makes a string, and
        // ResourceUtils.formatDate formats that string again.
        String dateStr = TimeUtils.formatTime(data.getRechargeTime());
        mOrderDate.getInfo().setText(ResourceUtils.formatDate(dateStr));
        cardType = data.getRechargeType();

        // For example, rechargeType 1 shows the citizen online label, while 5 falls through to the
        // NFC label.
        switch (cardType) {
            case 0:
                mCardType.getInfo().setText(ResourceUtils.getString(R.string.recharge_bluetooth_recharge));
                break;
            case 1:
                mCardType.getInfo().setText(ResourceUtils.getString(R.string.recharge_citizen_online_recharge));
                break;
            default:
                mCardType.getInfo().setText(ResourceUtils.getString(R.string.recharge_nfc));
                break;
        }

        // 支付渠道
        mPayChannel.getInfo().setText(ResourceUtils.getString(data.getPayType() == 0 ? R.string.recharge_wing_payment : R.string.pay_manage_wechat_pay));

        // For example, a transAmount of 500 becomes the string "500", goes through formatAmount,
        // and is inserted into the money_yuan template.
        orderAmount = data.getTransAmount();
        mOrderAmounts.getInfo().setText(ResourceUtils.getString(R.string.money_yuan,ResourceUtils.formatAmount(String.valueOf(orderAmount))));

        int recordStatus = data.getStatus();
        /*充值状态
        1:充值成功待写卡
        2:写卡未完成
        3:充值写卡成功
        4:充值异常
        5:充值退款中
        6:充值退款成功*/

        if (recordStatus == 3 || recordStatus == 6) {
            // Only statuses 3 and 6 use colorPrimary for the amount and the state. Every other
            // value, including an unknown one, uses color_F35F60.
            mOrderAmounts.getInfo().setTextColor(ResourceUtils.getColor(R.color.colorPrimary));
            mOrderState.getInfo().setTextColor(ResourceUtils.getColor(R.color.colorPrimary));
        } else {
            mOrderAmounts.getInfo().setTextColor(ResourceUtils.getColor(R.color.color_F35F60));
            mOrderState.getInfo().setTextColor(ResourceUtils.getColor(R.color.color_F35F60));
        }



        // Statuses 1 to 6 each set the state text and the button visibility. Any other value
        // leaves both as they were before.
        if (recordStatus == 1) {
            // Status 1 is the only case that shows the refund and recharge buttons together.
            mRefund.setVisibility(View.VISIBLE);
            mRecharge.setVisibility(View.VISIBLE);
            mOrderState.getInfo().setText(R.string.recharge_already_paid_tips);
        } else if (recordStatus == 2) {
            mRefund.setVisibility(View.GONE);
            mRecharge.setVisibility(View.VISIBLE);
            mOrderState.getInfo().setText(R.string.wait_for_recharge);
        } else if (recordStatus == 3) {
            mRefund.setVisibility(View.GONE);
            mRecharge.setVisibility(View.GONE);
            mOrderState.getInfo().setText(R.string.recharge_already_recharge);
        } else if (recordStatus == 4) {
            // Status 4 keeps the recharge button visible. Only when payType is 0 is its text
            // replaced and the button disabled.
            mRecharge.setVisibility(View.VISIBLE);
            mOrderState.getInfo().setText(R.string.order_exception);
            mRefund.setVisibility(View.GONE);

            // 充值异常
            if (payType == 0) {
                mRecharge.setText(R.string.order_exception_handle_tips);
                mRecharge.setEnabled(false);
            }
        } else if (recordStatus == 5) {
            mOrderState.getInfo().setText(R.string.recharge_refunding);
            mRefund.setVisibility(View.GONE);
            mRecharge.setVisibility(View.GONE);
        } else if (recordStatus == 6) {
            mOrderState.getInfo().setText(R.string.recharge_already_refund);
            mRefund.setVisibility(View.GONE);
            mRecharge.setVisibility(View.GONE);
        }

    }

    /**
     * Shared by both buttons and dispatched on the id of the clicked view. It is annotated to
     * require API level 18 (JELLY_BEAN_MR2).
     */
    @OnClick({R.id.tv_recharge, R.id.tv_refund})
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:

                //蓝牙充值
                if (cardType == 0) {
                    // The PayTask is built lazily from hv() and then kept in payTask for later
                    // clicks.
                    if (payTask == null) {
                        payTask = new PayTask(hv());
                    }
                    ((RechargePresenter) presenter).startBluetoothRecharge(payTask,1);
                } else if (cardType == 2) {
                    // Passes the mode value 2, the record id, true, and the amount, card number
                    // and order number stored by showDetail.
                    RechargeOnlineActivity.start(view.getContext(),2,rechargeId,true,orderAmount,cardNumber,orderNo);
                }
                break;
            case R.id.tv_refund:


                //申请退款
                ((RechargePresenter) presenter).refundRecharge(rechargeId);

                // Disabled right after the refund request is sent, so a second tap cannot send
                // another request. setRefundEnabled is public and can turn it back on.
                setRefundEnabled(false);

                break;
            default:
                break;
        }

    }

    /**
     * 设置退款按钮是否可点击
     */
    public void setRefundEnabled(boolean confirm) {

        // Changes only whether the button can be clicked; visibility is controlled by showDetail.
        mRefund.setEnabled(confirm);
    }
}
