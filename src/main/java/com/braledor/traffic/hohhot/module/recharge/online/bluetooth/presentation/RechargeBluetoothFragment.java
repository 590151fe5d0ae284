/*
 * Shows a Bluetooth transit card's number, mobile number and balance, and lets the user mark or
 * unmark that card's name as "mine" in SharedPreferenceConfig. The presenter is created in
 * initView; the search click asks it to start searching, and card data comes back through
 * setBluetoothInfo, called directly or by the RxBus "BLUE_TOOTH_CARD_INFO" tag on the main thread.
 * The sign button's look and behaviour depend on mName, which setName must store before card info
 * is shown, and on signStatus, which applySignStyle writes and the click handler reads. WeChat
 * payment success and failure events are passed to the presenter with their trade number, and the
 * presenter is released in onDestroyView.
 */
package com.braledor.traffic.hohhot.module.recharge.online.bluetooth.presentation;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.module.recharge.online.bluetooth.mvp.RechargeBluetoothContract;
import com.braledor.traffic.hohhot.module.recharge.online.bluetooth.mvp.RechargeBluetoothPresenter;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.CardRechargeFragment;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.widget.RechargeAmountsLayout;
import com.ralnera.mpscard.CardInfo;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

public class RechargeBluetoothFragment extends CardRechargeFragment<RechargeBluetoothContract.Presenter> implements RechargeBluetoothContract.View {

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

    //标记我的卡信息
    private String mName;
    /**
     * 0表示无卡名称（灰色标记我的按钮）
     * 1表示显示灰色（取消标记按钮）
     * 2表示显示绿色（标记我的按钮）
     */
    private int signStatus = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_bluetooth;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The presenter is created only after the base class has set up the view, and it is kept
        // in the inherited presenter field that every later call uses.
        presenter = new RechargeBluetoothPresenter(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @OnClick({R.id.tv_search, R.id.tv_sign_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                //点击查询蓝卡信息
                presenter.startSearch();
                break;
            case R.id.tv_sign_mine:
                //标记/取消标记我的
                if (signStatus == 1) {
                    //清空保存的标记名称
                    SharedPreferenceConfig.setMineCardName("");
                    // With the stored name now empty, "0" is non-empty and not equal to "", so
                    // updateSignButton picks state 2 (green "mark mine").
                    updateSignButton("0");
                } else if (signStatus == 2) {
                    SharedPreferenceConfig.setMineCardName(mName);
                    // The stored name now equals mName, so the comparison matches and the button
                    // moves to state 1 (grey "cancel").
                    updateSignButton(mName);
                }
                break;
        }
    }

    @Override
    public void setButtonState(boolean isClickable, int resId) {
        mRecharge.setEnabled(isClickable);
        mRecharge.setText(resId);
    }

    @Override
    public void setName(String name) {
        // Only stores the name; the sign button is restyled the next time setBluetoothInfo runs or
        // the sign button is clicked.
        this.mName = name;
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("BLUE_TOOTH_CARD_INFO"),
    })
    @Override
    public void setBluetoothInfo(CardInfo cardInfo) {
        // Events can arrive after the fragment is detached or while its activity is finishing;
        // updating the bound views then is skipped.
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The button state comes from mName, not from cardInfo, so setName has to run before this
        // call for the state to match the card.
        updateSignButton(mName);
        mBluetoothID.setText(StringUtils.getString(R.string.card_number, cardInfo.getCardid()));
        mBluetoothMobile.setText(StringUtils.getString(R.string.mobile_number, cardInfo.getMobileno()));
        // The card money value is turned into a string and passed to StringUtils.formatCentsToYuan
        // before being placed in the balance text.
        mBluetoothBalance.setText(StringUtils.getString(R.string.bluetooth_card_balance, StringUtils.formatCentsToYuan(String.valueOf(cardInfo.getCardmoney()))));
    }

    /**
     * 根据标记名称，更新标记按钮样式
     *
     * @param name 蓝卡名称
     */
    private void updateSignButton(String name) {
        // Three cases: an empty or null name gives state 0; a name equal to the stored one gives
        // state 1; any other name gives state 2. For example, with "bus" stored, name "bus" gives
        // 1 and name "work" gives 2.
        String mine = SharedPreferenceConfig.getMineCardName();
        if (TextUtils.isEmpty(name)) {
            applySignStyle(0, StringUtils.getString(R.string.sign_mine), R.color.white, R.drawable.text_border_gray_solid_bg);
        } else if (TextUtils.equals(mine, name)) {
            applySignStyle(1, StringUtils.getString(R.string.cancel_sign), R.color.color_666666, R.drawable.text_border_gray_solid_bg);
        } else {
            applySignStyle(2, StringUtils.getString(R.string.sign_mine), R.color.white, R.drawable.text_border_green_solid_bg);
        }
    }

    /**
     * 设置标记按钮状态、按钮文字、字体颜色、背景
     *
     * @param signStatus 按钮标识，0表示无卡名称（灰色标记我的按钮），1表示显示灰色（取消标记按钮），2表示显示绿色（标记我的按钮）
     * @param title      按钮文字
     * @param fontColor  字体颜色资源id
     * @param background 背景资源id
     */
    private void applySignStyle(int signStatus, String title, int fontColor, int background) {
        // Keeps the field the click handler reads in step with what the button shows.
        this.signStatus = signStatus;
        mSignMine.setText(title);
        mSignMine.setTextColor(StringUtils.getColor(fontColor));
        mSignMine.setBackground(StringUtils.getDrawable(background));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any loading indicator when the fragment leaves the foreground.
        dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the presenter release what it holds once this fragment's view is gone.
        presenter.onDestroy();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("wechat_pay_success"),
    })
    public void wechatPaySucceed(final String tradeNumber) {
        // The trade number from the WeChat success event goes to the presenter to handle the
        // payment result.
        presenter.onPaymentResult(tradeNumber);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("wechat_pay_failed"),
    })
    public void wechatPayFailed(final String tradeNumber) {
        // The trade number from the WeChat failure event goes to the presenter.
        presenter.wechatPayFailed(tradeNumber);
    }
}
