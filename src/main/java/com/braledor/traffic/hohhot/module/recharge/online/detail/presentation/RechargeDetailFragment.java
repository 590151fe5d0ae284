/*
 * Shows one recharge order and offers recharge and refund actions for it. initView reads the
 * recharge id from the arguments (0 when they are absent), builds the presenter with that id and
 * asks it to load the detail. The presenter answers through showDetail, which fills the labelled
 * rows, stores the recharge type and picks button visibility and colours from the order status.
 * Button taps go back to the presenter, and onDestroyView stops the presenter along with the view.
 * Card info read over Bluetooth is forwarded to other listeners through the shared RxBus.
 */
package com.braledor.traffic.hohhot.module.recharge.online.detail.presentation;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.braledor.traffic.domain.bean.recharge.online.detail.RechargeDetailResponse;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.hohhot.module.pay.manage.widgets.PayChannelDetailItemLayout;
import com.braledor.traffic.hohhot.module.recharge.online.detail.mvp.RechargeDetailContract;
import com.braledor.traffic.hohhot.module.recharge.online.detail.mvp.RechargeDetailPresenter;
import com.braledor.traffic.lib.common.fragment.TBasePresenterFragment;
import com.braledor.traffic.lib.common.utils.RxBusFactory;
import com.ralnera.mpscard.CardInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class RechargeDetailFragment extends TBasePresenterFragment<RechargeDetailContract.Presenter> implements RechargeDetailContract.View {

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
    @BindView(R.id.recharge_order_amounts)
    PayChannelDetailItemLayout mOrderAmounts;
    @BindView(R.id.recharge_pay_channel)
    PayChannelDetailItemLayout mPayChannel;
    @BindView(R.id.recharge_order_state)
    PayChannelDetailItemLayout mOrderState;
    /**
     * Holds the recharge type from the last showDetail call, and the recharge button reads it to
     * pick a flow; it is still 0 if the button is tapped before any detail arrives.
     */
    private int rechargeType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_detail;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        Bundle arguments = getArguments();
        int id = 0;
        if (arguments != null) {
            id = arguments.getInt(RechargeDetailActivity.RECHARGE_ID_KEY, 0);
        }

        // The presenter is created here rather than earlier because it needs the id from the
        // arguments; the result of loadDetail comes back through showDetail.
        presenter = new RechargeDetailPresenter(this, id);
        presenter.loadDetail();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @OnClick({R.id.tv_recharge, R.id.tv_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                // Type 2 goes through navigateRecharge, while type 1 and any other value make the
                // tap do nothing.
                if (rechargeType == 0) {  //蓝牙
                    presenter.startSearch();
                } else if (rechargeType == 2) {
                    presenter.navigateRecharge();
                }
                break;
            case R.id.tv_refund:
                presenter.refund();
                // The button is disabled right after the request so repeated taps send no further
                // refund calls, and only setRefundEnabled turns it back on.
                setRefundEnabled(false);
                break;
            default:
        }
    }

    @Override
    public void setButtonState(boolean enable, int text) {
    }

    @Override
    public void setName(String name) {

    }

    public void setRefundEnabled(boolean enable) {
        mRefund.setEnabled(enable);
    }

    @Override
    public void showDetail(RechargeDetailResponse detailResponse) {
        // Each PayChannelDetailItemLayout pairs a label (getDescribe) with a value (getInfo); all
        // labels are set first, then the values from the response.
        mCardNumber.getDescribe().setText(R.string.recharge_card_number_normal);
        mOrderNumber.getDescribe().setText(R.string.recharge_order_number);
        mOrderDate.getDescribe().setText(R.string.recharge_order_date);
        mCardType.getDescribe().setText(R.string.recharge_card_type);
        mPayChannel.getDescribe().setText(R.string.pay_manage_channel);
        mOrderAmounts.getDescribe().setText(R.string.recharge_order_amount);
        mOrderState.getDescribe().setText(StringUtils.getString(R.string.recharge_order_state));

        int payType = detailResponse.getPayType();
        String cardId = detailResponse.getCardId();
        mCardNumber.getInfo().setText(StringUtils.formatWithSpaces(cardId));
        mOrderNumber.getInfo().setText(detailResponse.getTransSeqId());
        long rechargeTime = detailResponse.getRechargeTime();
        // The millisecond time is rendered as a bare 14-digit string, year through seconds with no
        // separators, and formatDigitsDisplay then produces the shown text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String time = TimeUtils.millis2String(rechargeTime, simpleDateFormat);
        String formatDigitsDisplay = StringUtils.formatDigitsDisplay(time);
        mOrderDate.getInfo().setText(formatDigitsDisplay);
        // The type is kept in the field so onViewClicked can branch on it later.
        rechargeType = detailResponse.getRechargeType();
        if (rechargeType == 0) {
            mCardType.getInfo().setText(StringUtils.getString(R.string.recharge_bluetooth_recharge));
        } else if (rechargeType == 1) {
            mCardType.getInfo().setText(StringUtils.getString(R.string.recharge_citizen_online_recharge));
        } else {
            // Any type other than 0 or 1, including 2, is labelled as NFC.
            mCardType.getInfo().setText(StringUtils.getString(R.string.recharge_nfc));
        }
        // Pay type 0 shows one channel name, and every other value is shown as WeChat Pay.
        mPayChannel.getInfo().setText(
                detailResponse.getPayType() == 0 ? StringUtils.getString(R.string.recharge_wing_payment) : StringUtils.getString(R.string.pay_manage_wechat_pay));
        int transAmount = detailResponse.getTransAmount();
        // The integer amount is passed as a string to formatCentsToYuan, and the result fills the
        // money_yuan template.
        String money = StringUtils.formatCentsToYuan(String.valueOf(transAmount));
        mOrderAmounts.getInfo().setText(StringUtils.getString(R.string.money_yuan, money));
        int status = detailResponse.getStatus();

        // Statuses 3 and 6 colour the amount and state in colorPrimary, and every other status,
        // including unknown values, uses color_F35F60.
        if (status == 3 || status == 6) {
            (mOrderAmounts.getInfo()).setTextColor(StringUtils.getColor(R.color.colorPrimary));
            (mOrderState.getInfo()).setTextColor(StringUtils.getColor(R.color.colorPrimary));
        } else {
            (mOrderAmounts.getInfo()).setTextColor(StringUtils.getColor(R.color.color_F35F60));
            (mOrderState.getInfo()).setTextColor(StringUtils.getColor(R.color.color_F35F60));
        }

        // A status matching none of these branches changes neither the buttons nor the state text,
        // so they keep whatever they showed before.
        if (status == 1) {  //待充值
            mRefund.setVisibility(View.VISIBLE);
            mRecharge.setVisibility(View.VISIBLE);
            if (payType == 0) {
                mOrderState.getInfo().setText(R.string.recharge_already_paid_tips);
            } else {
                mOrderState.getInfo().setText(R.string.recharge_waiting_write_card);
            }
        } else if (status == 2) {  //请等待
            mRefund.setVisibility(View.GONE);
            mRecharge.setVisibility(View.VISIBLE);
            mOrderState.getInfo().setText(R.string.wait_for_recharge);
        } else if (status == 3) {  //已充值
            mRefund.setVisibility(View.GONE);
            mRecharge.setVisibility(View.GONE);
            mOrderState.getInfo().setText(R.string.recharge_already_recharge);
        } else if (status == 4) {  //订单异常
            mRecharge.setVisibility(View.VISIBLE);
            mOrderState.getInfo().setText(R.string.order_exception);
            mRefund.setVisibility(View.GONE);
            // For pay type 0 the recharge button stays visible but is relabelled and disabled, so
            // it shows a message instead of acting.
            if (payType == 0) {
                mRecharge.setText(R.string.order_exception_handle_tips);
                mRecharge.setEnabled(false);
            }
        } else if (status == 5) {  //退款中
            mOrderState.getInfo().setText(R.string.recharge_refunding);
            mRefund.setVisibility(View.GONE);
            mRecharge.setVisibility(View.GONE);
        } else if (status == 6) {  //已退款
            mOrderState.getInfo().setText(R.string.recharge_already_refund);
            mRefund.setVisibility(View.GONE);
            mRecharge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is stopped together with the view, because it was built with this fragment
        // as its view.
        presenter.onDestroy();
    }

    @Override
    public void finish() {
        // The fragment may already be detached, in which case getActivity is null and nothing is
        // finished.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void setBluetoothInfo(CardInfo cardInfo) {
        // The card info is posted under the BLUE_TOOTH_CARD_INFO tag for any subscriber on that
        // tag, and nothing is shown here.
        RxBusFactory.getBus().post("BLUE_TOOTH_CARD_INFO", cardInfo);
    }

}
