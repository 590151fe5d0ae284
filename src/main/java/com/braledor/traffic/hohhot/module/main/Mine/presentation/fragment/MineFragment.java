/*
 * Shows the user's phone, account state and citizen card status on the mine page, reading each
 * value from SharedPreferenceConfig, and routes taps on its entries through Navigation. initView
 * fills the views once, and the RxBus handler for the user_state_change_notify tag repeats the
 * state and card refresh on the main thread whenever that event arrives. A separate
 * PayManageNavPresenter, built with this fragment as its view, handles the pay mode entry by
 * loading merchants.
 */
package com.braledor.traffic.hohhot.module.main.Mine.presentation.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.module.main.Mine.mvp.MineFragmentPresenter;
import com.braledor.traffic.hohhot.module.pay.manage.mvp.PayManageNavContract;
import com.braledor.traffic.hohhot.module.pay.manage.mvp.PayManageNavPresenter;
import com.braledor.traffic.lib.common.fragment.TBasePresenterFragment;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

/**
 * Function: 我的页面
 */

public class MineFragment extends TBasePresenterFragment<MineFragmentPresenter> implements PayManageNavContract.View {

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_state)
    TextView mTvUserState;
    @BindView(R.id.tv_card_number)
    TextView mTvCardNumber;
    @BindView(R.id.iv_citizen_card_state)
    ImageView mIvCitizenCardState;
    @BindView(R.id.tv_trans_record)
    TextView mTvTransRecord;
    @BindView(R.id.tv_pay_mode)
    TextView mTvPayMode;
    @BindView(R.id.tv_set)
    TextView mTvSet;
    @BindView(R.id.tv_help)
    TextView mTvHelp;
    @BindView(R.id.tv_about_us)
    TextView mTvAboutUs;

    /**
     * Created during field initialization with this fragment as its view, so it already exists
     * before any click can reach loadMerchants.
     */
    private PayManageNavContract.Presenter payManageNavPresenter = new PayManageNavPresenter(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The stored phone number is what appears as the user name.
        mTvUserName.setText(SharedPreferenceConfig.getPhone());
        String userState = SharedPreferenceConfig.getUserState();
        setUserStateText(userState);
        refreshCardInfo();
    }

    /**
     * Picks one of four card displays. No card ID but a cerdNo shows the stored bind message with
     * the again icon. Neither value shows the unbind text with the bind icon. A card ID of type 01
     * or 02 shows the raw ID and hides the icon. Any other type formats the ID into card_number
     * with the unbind icon. The icon is made visible first because the 01/02 branch hides it, and
     * a later refresh would otherwise leave it hidden.
     */
    private void refreshCardInfo() {
        mIvCitizenCardState.setVisibility(View.VISIBLE);
        String cardID = SharedPreferenceConfig.getCardID();
        if (TextUtils.isEmpty(cardID)) {
            String cerdNo = SharedPreferenceConfig.getCerdNo();
            String bindCardMessage = SharedPreferenceConfig.getBindCardMessage();
            if (!TextUtils.isEmpty(cerdNo)) {
                mIvCitizenCardState.setImageResource(R.mipmap.user_state_again);
                mTvCardNumber.setText(bindCardMessage);
            } else {
                mTvCardNumber.setText(R.string.city_card_state_unbind);
                mIvCitizenCardState.setImageResource(R.mipmap.user_state_bind);
            }
        } else {
            String cardType = SharedPreferenceConfig.getCardType();
            // TextUtils.equals accepts null, so a missing card type simply falls to the else
            // branch.
            if (TextUtils.equals("01", cardType) || TextUtils.equals("02", cardType)) {
                mIvCitizenCardState.setVisibility(View.GONE);
                mTvCardNumber.setText(cardID);
            } else {
                mTvCardNumber.setText(StringUtils.getString(R.string.card_number, cardID));
                mIvCitizenCardState.setImageResource(R.mipmap.user_state_unbind);
            }
        }
    }

    /**
     * Codes 1 to 5 each map to their own string. Codes 0 and 6 and any other value, including an
     * empty string, show state_limit. A null argument makes the String switch throw
     * NullPointerException.
     */
    public void setUserStateText(String userState) {

        String state;
        switch (userState) {
            case "0":
                state = getString(R.string.state_limit);
                break;
            case "1":
                state = getString(R.string.state_normal);
                break;
            case "2":
                state = getString(R.string.state_limit_today);
                break;
            case "3":
                state = getString(R.string.state_grey_list);
                break;
            case "4":
                state = getString(R.string.state_black_list);
                break;
            case "5":
                state = getString(R.string.state_write_off);
                break;
            case "6":
                state = getString(R.string.state_limit);
                break;
            default:
                state = getString(R.string.state_limit);
                break;
        }
        mTvUserState.setText(state);
    }

    /**
     * One handler serves all seven clickable views, dispatched by view ID. The recharge record
     * entry has no bound field and exists here only as a click target.
     */
    @OnClick({R.id.tv_recharge_record, R.id.iv_citizen_card_state, R.id.tv_trans_record, R.id.tv_pay_mode, R.id.tv_set, R.id.tv_help, R.id.tv_about_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge_record:
                Navigation.navigateToRechargeRecord(getActivity(), null);
                break;
            // Repeats refreshCardInfo's decision. No card ID and no cerdNo opens card handling in
            // mode 0. No card ID but a cerdNo opens it in mode 1. A card ID opens unbinding. Type
            // 01 and 02 cards hide this icon, so those users have no tap path to unbinding here.
            case R.id.iv_citizen_card_state:
                if (TextUtils.isEmpty(SharedPreferenceConfig.getCardID())) {
                    if (TextUtils.isEmpty(SharedPreferenceConfig.getCerdNo())) {
                        Navigation.navigateToCardHandle(getActivity(), 0, null);
                    } else {
                        Navigation.navigateToCardHandle(getActivity(), 1, null);
                    }
                } else {
                    Navigation.navigateToUnbindCitizenCard(view.getContext(), null);
                }
                break;
            case R.id.tv_trans_record:
                Navigation.navigateToRidingRecord(getActivity(), null);
                break;
            // Starts merchant loading instead of navigating directly, so what follows is decided
            // by PayManageNavPresenter.
            case R.id.tv_pay_mode:
                payManageNavPresenter.loadMerchants();
                break;
            case R.id.tv_set:
                Navigation.navigateToSetting(view.getContext(), null);
                break;
            case R.id.tv_help:
                Navigation.navigateToHelp(view.getContext(), null);
                break;
            case R.id.tv_about_us:
                Navigation.navigateToAboutUs(view.getContext(), null);
                break;
            default:
                break;
        }
    }

    /**
     * 用户状态改变
     *
     * @param object 参数
     */
    @Subscribe(tags = {
            @Tag("user_state_change_notify")
    }, thread = EventThread.MAIN_THREAD)
    public void userStateChange(Object object) {
        // The event payload is ignored and state and card data are reread from
        // SharedPreferenceConfig, so the poster of this tag must save the new values before
        // posting.
        String userState = SharedPreferenceConfig.getUserState();
        setUserStateText(userState);
        refreshCardInfo();
    }
}
