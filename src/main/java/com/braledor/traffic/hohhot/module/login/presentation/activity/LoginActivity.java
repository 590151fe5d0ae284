/*
 * Login screen routed at /login/phone. Clicks on the bound views read and trim the text fields and
 * pass them to a LoginPresenter. The presenter calls back to start the code button's countdown or
 * to move on to the home screen. The presenter is created with this activity as its view when the
 * activity object is constructed, and the countdown is cancelled in onDestroy.
 */
package com.braledor.traffic.hohhot.module.login.presentation.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braledor.traffic.domain.router.FinishCallBack;
import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.hohhot.common.view.CountDownTimerButton;
import com.braledor.traffic.hohhot.module.login.mvp.LoginContract;
import com.braledor.traffic.hohhot.module.login.mvp.LoginPresenter;
import com.braledor.traffic.lib.common.activity.TBaseActivity;

@Route(path = "/login/phone")
public class LoginActivity extends TBaseActivity implements LoginContract.View{

    @BindView(R.id.et_phone_number)
    EditText mPhoneNumber;
    @BindView(R.id.et_verify_code)
    EditText mVerifyCode;
    @BindView(R.id.btn_verify_code)
    CountDownTimerButton mBtnVerifyCode;

    /**
     * Created during field initialisation, before any layout exists; the presenter is only called
     * from click handling, after the views are bound.
     */
    private LoginContract.Presenter presenter = new LoginPresenter(this);


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the field is null whenever the view bindings are not in place.
        if (mBtnVerifyCode != null) {
            mBtnVerifyCode.cancelTimer();
        }
    }

    @OnClick({R.id.btn_login, R.id.btn_verify_code, R.id.tv_agree, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                finish();
                break;
            case R.id.btn_login:
                // Both values are trimmed, so surrounding spaces don't make the presenter's phone
                // check or six-character code check fail.
                String phoneNumber = mPhoneNumber.getText().toString().trim();
                String verifyCode = mVerifyCode.getText().toString().trim();
                presenter.login(phoneNumber, verifyCode);
                break;
            case R.id.btn_verify_code:
                presenter.requestVerifyCode(mPhoneNumber.getText().toString().trim());
                break;
            case R.id.tv_agree:
                // Opens an image screen showing the agreement text's title and the
                // traffic_agreement image resource; the last argument is passed as null.
                Navigation.navigateToFunctionImage(view.getContext(), StringUtils.getString(R.string.agreement_transportation), R.mipmap.traffic_agreement, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onVerifyCodeSent() {
        // 90 * 1000L is 90000 ms, so the button runs a 90-second countdown; the long literal keeps
        // the product a long.
        mBtnVerifyCode.createTimer(90 * 1000L).start();
    }

    @Override
    public void onLoginSuccess() {
        // Passes the home navigation a FinishCallBack built on this activity.
        Navigation.navigateToHome(this, new FinishCallBack(this));
    }
}
