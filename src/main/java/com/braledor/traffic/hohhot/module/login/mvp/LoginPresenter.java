/*
 * Checks the phone number and code typed on the login screen, then sends the matching repository
 * request through RxRetroHttp.composeRequest together with the view. Invalid input ends with a
 * toast and sends nothing. A sent code makes the view start its countdown, and a successful login
 * calls onLoginSuccess after the repository has stored the user.
 */
package com.braledor.traffic.hohhot.module.login.mvp;

import android.text.TextUtils;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.blankj.utilcode.util.RegexUtils;
import com.braledor.traffic.domain.bean.login.LoginResponse;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.login.data.repository.ILoginRepository;
import com.braledor.traffic.hohhot.module.login.data.repository.LoginRepositoryImpl;
import com.braledor.traffic.lib.common.http.TApiObserver;

public class LoginPresenter extends LoginContract.Presenter {

    private ILoginRepository repository = new LoginRepositoryImpl();

    public LoginPresenter(LoginContract.View view) {
        super(view);
    }

    @Override
    public void requestVerifyCode(String phone) {

        // Input that fails the library's simple mobile-number check stops here with no request
        // sent; login uses the same check.
        if (!RegexUtils.isMobileSimple(phone)) {
            view.showToast(R.string.wrong_phone_number);
            return;
        }

        // On success it shows a toast and calls onVerifyCodeSent. The error override replaces
        // TApiObserver's handling with a fixed failure toast.
        RxRetroHttp.composeRequest(repository.requestVerifyCode(phone), view).subscribe(new TApiObserver(view, true, false) {
            @Override
            protected void success(Object o) {
                showVerifyCodeSent((ApiResult) o);
            }

            protected void showVerifyCodeSent(ApiResult o) {
                LoginPresenter.this.view.showToast(R.string.verify_code_send_success);
                LoginPresenter.this.view.onVerifyCodeSent();
            }

            @Override
            protected void error(Throwable e) {
                LoginPresenter.this.view.showToast(R.string.verify_code_send_failed);
            }

        });
    }

    @Override
    public void login(String phone, String code) {
        if (!RegexUtils.isMobileSimple(phone)) {
            view.showToast(R.string.wrong_phone_number);
            return;
        }

        // Only the length is checked: "12345" is rejected, while "1234567" passes and is sent.
        // isEmpty also covers null.
        if (TextUtils.isEmpty(code) || code.length() < 6) {
            view.showToast(R.string.input_six_verify_code);
            return;
        }

        // Only success is overridden here, so failures go through TApiObserver's own error
        // handling.
        RxRetroHttp.composeRequest(repository.login(phone, code), view).subscribe(new TApiObserver(view) {
            @Override
            protected void success(Object o) {
                handleLogin((LoginResponse) o);
            }

            protected void handleLogin(LoginResponse loginResponse) {
                LoginPresenter.this.view.onLoginSuccess();
            }


        });
    }


}
