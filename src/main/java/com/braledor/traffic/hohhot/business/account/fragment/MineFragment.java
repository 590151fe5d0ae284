/*
 * Shows the user's profile page: the phone number, an account-state label and a citizen-card line
 * with a state icon, all read from AppPrefs rather than from the presenter. initView fills these
 * in once. userStateChange repeats the state and card refresh whenever an RxBus event tagged
 * "user_state_change_notify" arrives. onViewClicked sends each tap to another screen. The card
 * icon's target is chosen from the same card ID and certificate values that chose its picture, so
 * the icon and its action agree.
 */
package com.braledor.traffic.hohhot.business.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.activity.AboutUs;
import com.braledor.traffic.hohhot.business.account.activity.HandleCardActivity;
import com.braledor.traffic.hohhot.business.account.activity.HelpActivity;
import com.braledor.traffic.hohhot.business.account.activity.SettingActivity;
import com.braledor.traffic.hohhot.business.account.activity.UnbindCitizenCardActivity;
import com.braledor.traffic.hohhot.business.account.holder.MainPresenter;
import com.braledor.traffic.hohhot.business.message.activity.RidingRecordActivity;
import com.braledor.traffic.hohhot.business.pay.activity.PaySelectEmptyActivity;
import com.braledor.traffic.hohhot.business.pay.activity.RechargeRecordListActivity;
import com.braledor.traffic.hohhot.common.utils.ResourceUtils;
import com.braledor.traffic.hohhot.common.base.presenter.BasePresenter2;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.global.AppPrefs;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

/**
 * 我的界面
 */
public class MineFragment extends BaseFragment {
    /**
     * Assigned by MineFragment_ViewBinding when the layout is bound and set back to null by its
     * unbind, so they are usable only between those two calls.
     */
    @BindView(R.id.tv_user_name) TextView   mTvUserName;
    @BindView(R.id.tv_user_state) TextView  mTvUserState;
    @BindView(R.id.tv_card_number) TextView mTvCardNumber;
    @BindView(R.id.iv_citizen_card_state) ImageView mIvCitizenCardState;
    @BindView(R.id.tv_trans_record) TextView  mTvTransRecord;
    @BindView(R.id.tv_pay_mode) TextView      mTvPayMode;
    @BindView(R.id.tv_set) TextView           mTvSet;
    @BindView(R.id.tv_help) TextView          mTvHelp;
    @BindView(R.id.tv_about_us) TextView      mTvAboutUs;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * The returned MainPresenter becomes the base class's presenter; nothing in this class calls
     * it directly.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return createAccountPresenter();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The stored phone number is what the name line shows.
        String userName = AppPrefs.getPhone();
        mTvUserName.setText(userName);
        String state = AppPrefs.getUserState();
        updateUserState(state);
        updateCitizenCardState();
    }

    /**
     * Picks one of three displays. With no card ID but a stored certificate number, it shows the
     * user_state_again icon and the saved bind-card message. With neither, it shows the
     * unbind-state text and the user_state_bind icon. With a card ID, the branch below decides by
     * card type.
     */
    private void updateCitizenCardState() {
        String cardId = AppPrefs.getCardId();
        mIvCitizenCardState.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(cardId)) {
            String certNo = AppPrefs.getCerdNo();
            String bindCardMessage = AppPrefs.getBindCardMessage();
            if (!TextUtils.isEmpty(certNo)) {
                mIvCitizenCardState.setImageResource(R.drawable.user_state_again);
                mTvCardNumber.setText(bindCardMessage);
            } else {
                mTvCardNumber.setText(R.string.city_card_state_unbind);
                mIvCitizenCardState.setImageResource(R.drawable.user_state_bind);
            }
        } else {
            String cardType = AppPrefs.getCardType();
            // Card types "01" and "02" hide the state icon and show the raw card ID. Any other
            // type shows the formatted card number with the unbind icon. The icon is made visible
            // again above, so it reappears after the type changes.
            if (TextUtils.equals("01", cardType) || TextUtils.equals("02", cardType)) {
                mIvCitizenCardState.setVisibility(View.GONE);
                mTvCardNumber.setText(cardId);
            } else {
                mTvCardNumber.setText(ResourceUtils.getString(R.string.card_number, cardId));
                mIvCitizenCardState.setImageResource(R.drawable.user_state_unbind);
            }
        }
    }

    public MainPresenter createAccountPresenter() {
        return new MainPresenter();
    }

    /**
     * Delivered on the main thread, so the view updates need no posting; the payload is ignored
     * and fresh values are reread from AppPrefs.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("user_state_change_notify")})
    public void userStateChange(Object obj) {//用户状态发生变化
        String state = AppPrefs.getUserState();
        updateUserState(state);
        updateCitizenCardState();
    }

    /**
     * Maps codes "0" to "6" to labels. "0" and "6" share state_limit, and any other code keeps the
     * state_limit default set before the switch; for example "3" shows state_grey_list. A null
     * state throws NullPointerException from the switch.
     */
    public void updateUserState(String state) {
        String tempState = getString(R.string.state_limit);
        switch (state) {
            case "0":
                tempState = getString(R.string.state_limit);
                break;
            case "1":
                tempState = getString(R.string.state_normal);
                break;
            case "2":
                tempState = getString(R.string.state_limit_today);
                break;
            case "3":
                tempState = getString(R.string.state_grey_list);
                break;
            case "4":
                tempState = getString(R.string.state_black_list);
                break;
            case "5":
                tempState = getString(R.string.state_write_off);
                break;
            case "6":
                tempState = getString(R.string.state_limit);
                break;
            default:
                break;
        }
        mTvUserState.setText(tempState);
    }

    /**
     * The listeners are attached by MineFragment_ViewBinding; tv_recharge_record has a click
     * handler but no field.
     */
    @OnClick({R.id.iv_citizen_card_state, R.id.tv_trans_record, R.id.tv_pay_mode, R.id.tv_set, R.id.tv_help, R.id.tv_about_us, R.id
        .tv_recharge_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_citizen_card_state:
                // The icon is gone for card types "01" and "02", so a tap while a card ID exists
                // only happens for other types and leads to unbinding.
                String cardId = AppPrefs.getCardId();
                if (TextUtils.isEmpty(cardId)) {
                    // Passes 1 when a certificate number is stored and 0 otherwise, the same split
                    // that chose the user_state_again or user_state_bind icon.
                    HandleCardActivity.start(view.getContext(), TextUtils.isEmpty(AppPrefs.getCerdNo()) ? 0 : 1);
                } else {
                    UnbindCitizenCardActivity.start(view.getContext());
                }
                break;
            case R.id.tv_trans_record:
                RidingRecordActivity.start(view.getContext());
                break;
            case R.id.tv_pay_mode:
                PaySelectEmptyActivity.start(getActivity());
                break;
            case R.id.tv_recharge_record:
                RechargeRecordListActivity.start(view.getContext());
                break;
            case R.id.tv_set:
                SettingActivity.start(view.getContext());
                break;
            case R.id.tv_help:
                HelpActivity.start(view.getContext());
                break;
            case R.id.tv_about_us:
                AboutUs.start(view.getContext());
                break;
            default:
                break;
        }
    }
}
