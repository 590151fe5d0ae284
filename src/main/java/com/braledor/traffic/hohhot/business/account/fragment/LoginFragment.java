/*
 * Runs the login screen. The phone number and the verification code are the two inputs. Clicks on
 * the verify-code and login buttons first pass checkNetwork and then go to the LoginPresenter:
 * sendVerifyCode gets the trimmed phone number, and login gets the trimmed phone number and code.
 * The agreement link opens ImageShowActivity with the agreement title and image. The title view
 * closes the activity. startCountDown runs the 90 s timer on the verify-code button, and onDestroy
 * cancels it.
 */
package com.braledor.traffic.hohhot.business.account.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.activity.ImageShowActivity;
import com.braledor.traffic.hohhot.business.account.holder.LoginPresenter;
import com.braledor.traffic.hohhot.common.util.ResourceUtils;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter2;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.common.view.CountDownTimerButton;

public class LoginFragment extends BaseFragment {

    @BindView(R.id.et_phone_number)
    EditText mPhoneNumber;
    @BindView(R.id.et_verify_code)
    EditText mVerifyCode;
    /**
     * Both a click source and the countdown display for the verification code.
     */
    @BindView(R.id.btn_verify_code)
    CountDownTimerButton mBtnVerifyCode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }


    @Override
    public BasePresenter2 createPresenter() {
        return createLoginPresenter();
    }

    /**
     * onViewClicked casts presenter to LoginPresenter, so this must keep returning that type.
     */
    public LoginPresenter createLoginPresenter() {
        return new LoginPresenter();
    }

    /**
     * The two input fields are in this list too. Their cases do nothing, and taps on them skip
     * the network check.
     */
    @OnClick({R.id.btn_verify_code, R.id.btn_login, R.id.tv_agree, R.id.tv_title, R.id.et_phone_number, R.id.et_verify_code})
    public void onViewClicked(View view) {
        // With no network, only the verify-code and login clicks stop here.
        if ((view.getId() == R.id.btn_verify_code || view.getId() == R.id.btn_login) && !checkNetwork()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_verify_code://获取验证码
                ((LoginPresenter) presenter).sendVerifyCode(mPhoneNumber.getText().toString().trim());
                break;
            case R.id.btn_login://登录
                // Both values are trimmed, so leading or trailing spaces never reach the
                // presenter.
                String phoneNumber = mPhoneNumber.getText().toString().trim();
                String message = mVerifyCode.getText().toString().trim();
                ((LoginPresenter) presenter).login(phoneNumber, message);
                break;
            case R.id.tv_agree://查看协议
                // Passes the agreement title string and the agreement image drawable.
                ImageShowActivity.start(view.getContext(), ResourceUtils.getString(R.string.agreement_transportation),R.drawable.traffic_agreement);
                break;
            case R.id.et_phone_number:
                break;
            case R.id.et_verify_code:
                break;
            case R.id.tv_title:
                // Tapping the title closes the hosting activity.
                closeActivity();
                break;
        }
    }


    /**
     * 开启计时
     */
    public void startCountDown() {
        // 90000 ms, that is 90 s, before the button resets.
        mBtnVerifyCode.startCountDownMillis(90000L).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null once unbind has cleared the binding.
        if (mBtnVerifyCode != null) {
            mBtnVerifyCode.cancelTimer();
        }

    }
}
