/*
 * Recharges a Bluetooth transit card and pays for it through WeChat. initView lists WeChat as the
 * only channel, preselected, and creates the PayTask handed to the presenter. A tap on search
 * starts the Bluetooth flow, and setName and showCardInfo take in the found card's name and data
 * to refresh the labels and the "mine" button. The recharge tap asks the presenter to check the
 * amount. RxBus events then drive the rest: a WeChat success starts the card recharge, a failure
 * re-enables the button, and a write notice makes the presenter write the card. The device name
 * marked as "mine" is kept in AppPrefs.
 */
package com.braledor.traffic.hohhot.business.pay.fragment;

import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.presenter.RechargePresenter;
import com.braledor.traffic.hohhot.business.pay.view.RechargeAmountsLayout;
import com.braledor.traffic.hohhot.business.pay.view.RechargePayChannelListLayout;
import com.braledor.traffic.hohhot.common.util.ToastUtils;
import com.braledor.traffic.hohhot.common.util.ResourceUtils;
import com.braledor.traffic.hohhot.common.base.presenter.BasePresenter2;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.global.AppPrefs;
import com.ralnera.mpscard.CardInfo;
import com.ralnera.task.PayTask;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙卡充值
 */
public class RechargeBluetoothFragment extends BaseFragment {

    @BindView(R.id.layout_pay_channel_list)
    RechargePayChannelListLayout mListLayout;
    @BindView(R.id.include_amounts_layout)
    RechargeAmountsLayout mAmountsLayout;
    @BindView(R.id.btn_recharge)
    Button mRecharge;

    @BindView(R.id.tv_bluetooth_id)
    TextView mBluetoothID;
    @BindView(R.id.tv_bluetooth_mobile)
    TextView mBluetoothMobile;
    @BindView(R.id.tv_bluetooth_balance)
    TextView mBluetoothBalance;
    @BindView(R.id.tv_sign_mine)
    TextView mSignMine;

    /**
     * showCardInfo reads this, so setName has to run first; otherwise the button falls back to
     * state 0.
     */
    private String mName;
    /**
     * Stays null until a card is shown, and the recharge tap is refused while it is null.
     */
    private CardInfo cardInfo;
    private String cardId;
    private int signState = 0; // 0初始状态, 1我的, 2设为我的
    /**
     * Set for the check and used again when the WeChat success event arrives, so it has to survive
     * between the two.
     */
    private int rechargeAmount = 0;

    @Override
    public BasePresenter2 createPresenter() {
        return createRechargePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_bluetooth;
    }

    @RequiresApi(api = 17)
    @Override
    protected void initView(View contentView, Bundle mSavedState) {
        // 支付渠道列表
        List<RechargePayChannelListLayout.PayChannelInfo> list = new ArrayList<>();
        RechargePayChannelListLayout.PayChannelInfo payChannel = new RechargePayChannelListLayout.PayChannelInfo();
        payChannel.setIconRes(R.drawable.wechat);
        payChannel.setName(ResourceUtils.getString(R.string.pay_manage_wechat_pay));
        payChannel.setSelected(true);
        list.add(payChannel);
        mListLayout.setPayChannelInfo(list);

        // 初始化payTask
        payTask = new PayTask(hv());
    }

    @Override
    public void onPause() {
        super.onPause();
        // A loading indicator still on screen is hidden when the fragment goes to the background.
        hideLoading();
    }

    public RechargePresenter createRechargePresenter() {
        return new RechargePresenter();
    }

    @RequiresApi(api = 18)
    @OnClick({R.id.tv_search, R.id.btn_recharge, R.id.tv_sign_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                if (cardInfo == null) {
                    ToastUtils.show(R.string.no_bluetooth_card_search_again);
                    return;
                }
                // Example: a chosen amount of 50 gives 5000.
                rechargeAmount = mAmountsLayout.getCurrentAmounts() * 100;
                //充值前充值信息校验
                mRecharge.setEnabled(false);
                mRecharge.setText(R.string.wait_write_card);
                ((RechargePresenter) mPresenter).checkRechargeDetail(cardId, rechargeAmount, cardInfo.getOnlinetradeno()
                        + "", cardInfo.getCardmoney());
                break;
            case R.id.tv_search:
                ((RechargePresenter) mPresenter).startBluetoothRecharge(payTask, 0);
                break;
            case R.id.tv_sign_mine:
                String bluetoothName = "";
                // In state 1 the stored name is cleared and the refresh uses "0", which does not
                // match the now-empty stored name, so the button moves to state 2. In state 2
                // mName is stored and the refresh finds a match, giving state 1. State 0 changes
                // nothing.
                if (signState == 1) {
                    AppPrefs.setMineBluetoothName(bluetoothName);
                    bluetoothName = "0";
                } else if (signState == 2) {
                    AppPrefs.setMineBluetoothName(mName);
                    bluetoothName = mName;
                } else {
                    break;
                }
                updateSignMineButton(bluetoothName);
                break;
        }
    }

    /**
     * Created in initView and passed to the presenter both for the search and for the recharge
     * after payment.
     */
    PayTask payTask;

    public void resetRechargeButton() {
        mRecharge.setEnabled(true);
        mRecharge.setText(R.string.charge);
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void showCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
        updateSignMineButton(mName);
        cardId = cardInfo.getCardid();
        mBluetoothID.setText(ResourceUtils.getString(R.string.card_number, cardId));
        mBluetoothMobile.setText(ResourceUtils.getString(R.string.mobile_number, cardInfo.getMobileno()));
        mBluetoothBalance.setText(ResourceUtils.getString(R.string.bluetooth_card_balance,
                ResourceUtils.formatAmount(String.valueOf(cardInfo.getCardmoney()))));
    }

    /**
     * Picks one of three states: 0 when the name is empty or null, 1 when it equals the name saved
     * in AppPrefs, and 2 otherwise.
     */
    private void updateSignMineButton(String bluetoothName) {
        String mineBluetoothName = AppPrefs.getMineBluetoothName();
        if (TextUtils.isEmpty(bluetoothName)) {
            setSignMineState(0, ResourceUtils.getString(R.string.sign_mine), R.color.white,
                    R.drawable.text_border_gray_solid_bg);
            return;
        }

        if (TextUtils.equals(mineBluetoothName, bluetoothName)) {
            setSignMineState(1, ResourceUtils.getString(R.string.cancel), R.color.color_666666,
                    R.drawable.text_border_gray_solid_bg);
            return;
        }
        setSignMineState(2, ResourceUtils.getString(R.string.sign_mine), R.color.white,
                R.drawable.text_border_green_solid_bg);
    }

    private void setSignMineState(int state, String signMineText, int signMineTextColor, int signMineBackground) {
        signState = state;
        mSignMine.setText(signMineText);
        mSignMine.setTextColor(ResourceUtils.getColor(signMineTextColor));
        mSignMine.setBackground(ResourceUtils.getDrawable(signMineBackground));
    }

    @Subscribe(tags = {@Tag("wechat_pay_success")}, thread = EventThread.MAIN_THREAD)
    public void wechatPaySuccess(String str) {
        // Only the payload "1" counts; any other string leaves the flow where it is.
        if (TextUtils.equals("1", str)) {
            ((RechargePresenter) mPresenter).beginBluetoothRecharge(payTask, rechargeAmount);
        }
    }

    @Subscribe(tags = {@Tag("wechat_pay_failed")}, thread = EventThread.MAIN_THREAD)
    public void wechatPayFailed(String str) {
        if (TextUtils.equals("1", str)) {
            resetRechargeButton();
        }
    }

    /**
     * The payload is ignored; every write notice makes the presenter write to the card.
     */
    @Subscribe(tags = {@Tag("write_card_notify")}, thread = EventThread.MAIN_THREAD)
    public void writeCardNotify(String str) {
        ((RechargePresenter) mPresenter).writeCard(true);
    }

}
