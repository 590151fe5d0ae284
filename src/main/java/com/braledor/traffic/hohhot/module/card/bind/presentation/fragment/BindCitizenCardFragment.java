/*
 * Shows the binding form and forwards button clicks to the presenter. Both buttons share
 * onViewClicked, which checks the network, reads the phone field and then, by button id, asks the
 * presenter to send a code or to bind with all four fields. The presenter calls back
 * startCountDown and finish to drive the code button and close the host activity.
 */
package com.braledor.traffic.hohhot.module.card.bind.presentation.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.MainThreadPostUtils;
import com.braledor.traffic.hohhot.common.view.CountDownTimerButton;
import com.braledor.traffic.hohhot.module.card.bind.mvp.BindCitizenCardFragmentContract;
import com.braledor.traffic.hohhot.module.card.bind.mvp.BindCitizenCardFragmentPresenter;
import com.braledor.traffic.lib.common.fragment.TBasePresenterFragment;

public class BindCitizenCardFragment extends TBasePresenterFragment<BindCitizenCardFragmentPresenter> implements BindCitizenCardFragmentContract.View {

    @BindView(R.id.et_citizen_card_id_text)
    EditText mCardIdText;

    @BindView(R.id.tv_id_number)
    EditText mIdNumber;

    @BindView(R.id.et_phone_number)
    EditText mPhoneNumber;

    @BindView(R.id.et_verify_code)
    EditText mVerifyCode;

    @BindView(R.id.btn_send_code)
    CountDownTimerButton mSendCode;

    @BindView(R.id.btn_bind)
    Button mBind;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_citizen_card;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // The presenter gets this fragment as its view; it has to be set before a click reaches
        // onViewClicked, which calls it.
        setPresenter(new BindCitizenCardFragmentPresenter(this));
    }

    @OnClick({R.id.btn_bind, R.id.btn_send_code})
    public void onViewClicked(View view) {
        // With no connection neither button sends anything; only the invalid-network toast
        // appears.
        if (!NetworkUtils.isConnected()) {
            MainThreadPostUtils.showShortToastRes(R.string.invalid_network);
            return;
        }
        // Both buttons read the phone field. It is passed to sendVerifyCode and as phoneNumber to
        // bindCard.
        String phoneNumber = mPhoneNumber.getText().toString();
        switch (view.getId()) {
            case R.id.btn_send_code:
                presenter.sendVerifyCode(phoneNumber);
                break;
            case R.id.btn_bind:
                String cardId = mCardIdText.getText().toString();
                String code = mVerifyCode.getText().toString();
                String number = mIdNumber.getText().toString();
                presenter.bindCard(cardId, phoneNumber, code, number);
                break;
            default:
                break;
        }
    }

    @Override
    public void setEnableButton(boolean enabled) {
        super.setEnableButton(enabled);
        // The bind button follows the same enabled state, so it cannot be tapped while disabled.
        mBind.setEnabled(enabled);
    }

    @Override
    public void startCountDown() {
        // Reached only after the presenter sees a successful send, and a new timer is created and
        // started each time.
        mSendCode.createTimer(90000L).start();
    }

    @Override
    public void finish() {
        // getActivity is null once the fragment is detached, and finish then does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mSendCode is set to null when the bindings are cleared, hence the check before the timer
        // is stopped.
        if (mSendCode != null) {
            mSendCode.cancelTimer();
        }
    }
}
