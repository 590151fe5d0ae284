/*
 * Runs the citizen card binding form with four inputs: card number, ID number, phone and
 * verification code. Every click first checks the network and shows a toast and stops if there is
 * none. The send-code button passes the phone number to the CitizenCardPresenter's sendVerifyCode.
 * The bind button passes the form values to bindCard. setBindEnabled and startCountDown are public
 * hooks that change the bind button and send-code button. onDestroy stops any running countdown.
 */
package com.braledor.traffic.hohhot.business.account.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.holder.CitizenCardPresenter;
import com.braledor.traffic.hohhot.common.util.ToastUtils;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter2;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.common.view.CountDownTimerButton;

import xuqk.github.zlibrary.basekit.utils.NetworkUtils;

public class BindCitizenCardFragment extends BaseFragment {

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
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public BasePresenter2 createPresenter() {
        return createCitizenCardPresenter();
    }

    /**
     * Supplies the presenter that onViewClicked casts to CitizenCardPresenter.
     */
    public CitizenCardPresenter createCitizenCardPresenter() {
        return new CitizenCardPresenter();
    }

    @OnClick({R.id.btn_send_code, R.id.btn_bind})
    public void onViewClicked(View view) {
        // Runs before any field is read, for both buttons.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showToastRes(R.string.invalid_network);
            return;
        }

        // Fields are read as typed, without trimming.
        String phoneNumberText = mPhoneNumber.getText().toString();
        switch (view.getId()) {
            case R.id.btn_send_code://发送验证码
                ((CitizenCardPresenter) presenter).sendVerifyCode(phoneNumberText);
                break;
            case R.id.btn_bind://绑定
                // bindCard takes card number, phone, code, then ID number. This is not the order
                // the fields are read.
                String citizenCardIdText = mCardIdText.getText().toString();
                String verifyCodeText = mVerifyCode.getText().toString();
                String idNumberText = mIdNumber.getText().toString();
                ((CitizenCardPresenter) presenter).bindCard(citizenCardIdText,phoneNumberText,verifyCodeText,idNumberText);
                break;
        }
    }

    /**
     * 设置绑定按钮可用
     *
     * @param enabled 是否可用
     */
    public void setBindEnabled(boolean enabled) {
        mBind.setEnabled(enabled);
    }

    /**
     * 开启计时
     */
    public void startCountDown() {
        // Starts a 90000 ms (90 s) countdown on the send-code button; the chained start() begins
        // it.
        mSendCode.startCountDownMillis(90000L).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field may already be null here, because unbind in the view binding sets it to null.
        if (mSendCode != null) {
            mSendCode.cancelTimer();
        }
    }
}
