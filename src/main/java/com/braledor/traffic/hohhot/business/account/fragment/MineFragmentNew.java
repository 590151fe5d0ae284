/*
 * Shows the signed-in user's profile panel (phone number, account state, bound city card, and
 * point and coupon counts that start at zero) and sends taps on its rows to other screens.
 * initData fills the views from AmountFormat once the layout is ready. After that, the host pushes
 * changes through userStateChange and bindCityCardStatus, and both of them end in
 * updateCityCardState. That method stores cardId, which onClick reads to choose between the bind
 * and unbind screens, so the card image picks its screen from the most recent update that reached
 * the views.
 */
package com.braledor.traffic.hohhot.business.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.activity.AboutActivity;
import com.braledor.traffic.hohhot.business.account.activity.HelpActivity;
import com.braledor.traffic.hohhot.business.citycard.activity.BindCityCardActivityNew;
import com.braledor.traffic.hohhot.business.citycard.activity.UnbindCityCardActivity;
import com.braledor.traffic.hohhot.business.pay.activity.PaySelectEmptyActivity;
import com.braledor.traffic.hohhot.business.setting.activity.SettingActiivty;
import com.braledor.traffic.hohhot.business.trans.activity.TransListActivity;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.data.entity.UserStateEntity;
import com.braledor.traffic.hohhot.kit.AmountFormat;

// 新的个人信息界面
public class MineFragmentNew extends BaseFragment {

    @BindView(R.id.userNameText)
    TextView userNameText;
    @BindView(R.id.userStateText)
    TextView userStateText;
    @BindView(R.id.cityCardIdText)
    TextView cityCardIdText;
    @BindView(R.id.cityCardBindStateImg)
    ImageView cityCardBindStateImg;
    @BindView(R.id.pointAmountText)
    TextView pointAmountText;
    @BindView(R.id.ticketCouponText)
    TextView ticketCouponText;
    @BindView(R.id.trans_record)
    LinearLayout transRecord;
    @BindView(R.id.pay_way)
    LinearLayout payWay;
    @BindView(R.id.setting)
    LinearLayout setting;
    @BindView(R.id.forHelpPart)
    LinearLayout forHelpPart;
    @BindView(R.id.aboutUsPart)
    LinearLayout aboutUsPart;


    /**
     * Last card ID stored by updateCityCardState. It is null until the first update, and onClick
     * treats null the same as no bound card.
     */
    private String cardId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_new;
    }

    /**
     * Runs once the views are bound, so the widget fields are non-null here. The two counters are
     * set to zero, and no other method in this class changes them.
     */
    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        ticketCouponText.setText("0");
        pointAmountText.setText("0");

        userNameText.setText(AmountFormat.getPhone());
        updateUserState(AmountFormat.getUserState());
    }

    /**
     * Card binding, trade records and payment method require a login and return silently without
     * one. Settings, help and about open for anyone.
     */
    @OnClick({R.id.cityCardBindStateImg, R.id.cityCardIdText, R.id.trans_record, R.id.pay_way, R.id.setting, R.id.forHelpPart, R.id.aboutUsPart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cityCardBindStateImg:
                if (!isLoggedIn()) {
                    return;
                }
                // With no card known, the image opens the bind screen, otherwise the unbind
                // screen. For example, a cardId of "" goes to BindCityCardActivityNew.
                if (TextUtils.isEmpty(cardId)) {
                    startActivity(new Intent(getActivity(), BindCityCardActivityNew.class));
                } else {
                    startActivity(new Intent(getActivity(), UnbindCityCardActivity.class));
                }
                break;
            case R.id.cityCardIdText:
                break;
            case R.id.trans_record:
                if (!isLoggedIn()) {
                    return;
                }
                startActivity(new Intent(getActivity(), TransListActivity.class));
                break;
            case R.id.pay_way:
                if (!isLoggedIn()) {
                    return;
                }
                PaySelectEmptyActivity.start(getActivity());
                break;
            case R.id.setting:
                startActivity(new Intent(getActivity(), SettingActiivty.class));
                break;
            case R.id.forHelpPart:
                HelpActivity.start(view.getContext());
                break;
            case R.id.aboutUsPart:
                AboutActivity.start(view.getContext());
                break;
            default:
                break;
        }
    }

    /**
     * The name is refreshed even for a null or foreign payload. Only a UserStateEntity also
     * updates the state text and the card row.
     */
    public void userStateChange(Object object) {
        if (userNameText != null) {
            userNameText.setText(AmountFormat.getPhone());
        }
        if (object == null || !(object instanceof UserStateEntity)) {
            return;
        }
        UserStateEntity entity = (UserStateEntity) object;
        updateUserState(entity.getState());
        updateCityCardState(entity.getCardID());
    }

    /**
     * The argument is ignored and the card ID is read again from AmountFormat. So an empty value
     * after unbinding switches the row back to its unbound look.
     */
    public void bindCityCardStatus(Object object) {
        updateCityCardState(AmountFormat.getCardID());
    }

    private void updateCityCardState(String cardId) {
        // Because this returns before cardId is stored, an update that arrives while the views are
        // unbound leaves onClick with the previous card ID.
        if (cityCardBindStateImg == null || cityCardIdText == null) {
            return;
        }
        this.cardId = cardId;
        String cardIdText;
        String cardIdState;
        // Null or empty counts as unbound here, matching the click handler.
        if (TextUtils.isEmpty(cardId)) {
            cardIdText = getString(R.string.city_card_state_unbind);
            cardIdState = getString(R.string.city_card_binding);
            cityCardBindStateImg.setImageResource(R.drawable.userstate_bind);
        } else {
            // The label resource is prefixed to the raw ID. For example, card 123 shows the
            // city_card_id text followed by 123.
            cardIdText = getString(R.string.city_card_id) + cardId;
            cardIdState = getString(R.string.city_card_unbind);
            cityCardBindStateImg.setImageResource(R.drawable.userstate_unbind);
        }
        cityCardIdText.setText(cardIdText);
    }

    /**
     * Maps state codes "0" to "5" onto string resources, and any other code sets the text to null.
     * The state must be non-null, because switching on a String dereferences it.
     */
    public void updateUserState(String state) {
        String infoText = null;
        switch (state) {
            case "0":
                infoText = getString(R.string.state_limit);
                break;
            case "1":
                infoText = getString(R.string.state_normal);
                break;
            case "2":
                infoText = getString(R.string.state_limit_today);
                break;
            case "3":
                infoText = getString(R.string.state_grey_list);
                break;
            case "4":
                infoText = getString(R.string.state_black_list);
                break;
            case "5":
                infoText = getString(R.string.state_write_off);
                break;
            default:
                break;
        }
        if (userStateText != null) {
            userStateText.setText(infoText);
        }
    }

}
