/*
 * Drives phone-number login. sendVerifyCode requests a verification code and starts the view's
 * countdown, and login validates the phone and code, reads the JPush registration id and submits
 * all three. On success the returned user data is written to AppPrefs, and MainActivity replaces
 * the login screen. Every callback returns early if the view is no longer attached.
 */
package com.braledor.traffic.hohhot.business.account.holder;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.activity.MainActivity;
import com.braledor.traffic.hohhot.business.account.fragment.LoginFragment;
import com.braledor.traffic.hohhot.business.account.model.LoginCodeModel;
import com.braledor.traffic.hohhot.business.account.model.LoginModel;
import com.braledor.traffic.hohhot.common.util.ToastUtils;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.HttpCallback;
import com.braledor.traffic.hohhot.global.AppPrefs;

import xuqk.github.zlibrary.basekit.utils.ValidateUtils;

public class LoginPresenter extends BasePresenter<LoginFragment, LoginCodeModel> {

    public LoginPresenter() {
        model = new LoginCodeModel();
    }

    public void sendVerifyCode(String phoneNo) {
        if (!ValidateUtils.isPhoneNumber(phoneNo)) {
            view.showToast2(R.string.wrong_phone_number);
            return;
        }
        getView().showLoading("");
        model.sendVerifyCode(phoneNo, view, new HttpCallback<BaseHttpModel>() {
            @Override
            public void onSuccess(BaseHttpModel data) {
                if (!isViewAttached()) {
                    return;
                }
                view.showToast2(R.string.verify_code_send_success);
                view.startCountDown();
                view.hideLoading();
            }

            @Override
            public void onFailure(BaseHttpModel data) {
                if (!isViewAttached()) {
                    return;
                }
                view.showToast2(R.string.verify_code_send_failed);
                view.hideLoading();
            }
        });
    }

    public void login(final String phoneNo, String code) {
        if (!ValidateUtils.isPhoneNumber(phoneNo)) {
            view.showToast2(R.string.wrong_phone_number);
            return;
        }
        // Codes shorter than six characters are rejected, and longer ones pass through unchanged;
        // for example "12345" is refused while "1234567" is sent.
        if (TextUtils.isEmpty(code) || code.length() < 6) {
            view.showToast2(R.string.input_six_verify_code);
            return;
        }
        // Reading the registration id needs the activity; a fragment with no activity returns
        // silently without any message.
        FragmentActivity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        String registrationId = JPushInterface.getRegistrationID(activity);
        // An empty JPush registration id blocks the login and is reported with the invalid-network
        // message.
        if (TextUtils.isEmpty(registrationId)) {
            view.showToast2(R.string.invalid_network);
            return;
        }

        getView().showLoading("");
        // The fixed argument "1" is sent with every login.
        model.login(phoneNo, code, registrationId, "1", view, new HttpCallback<LoginModel>() {
            @Override
            public void onSuccess(LoginModel loginModel) {
                if (!isViewAttached()) {
                    return;
                }
                LoginModel.Data data = loginModel.getData();
                // A successful response without data hides the loading indicator, shows a
                // message and stores nothing.
                if (data == null) {
                    view.hideLoading();
                    view.showToast2(R.string.invalid_network);
                    return;
                }

                AppPrefs.setPhone(phoneNo);
                AppPrefs.setCardId(data.getCardId());
                AppPrefs.setCardType(data.getCardType());
                AppPrefs.setUserPhoto(data.getPhoto());
                // The expiry is stored in epoch seconds as now plus 2592000, which is 30 days of
                // 86400 seconds; a login at 1,000,000 s expires at 3,592,000 s.
                AppPrefs.saveToken(data.getToken(), System.currentTimeMillis() / 1000 + 2592000);
                // The state is stored as a string by joining it with an empty string.
                AppPrefs.setUserState(data.getState() + "");
                // When the response carries no default city, the stored city code and name are
                // left unchanged.
                if (data.getDefCity() != null) {
                    AppPrefs.setCityCode(data.getDefCity().getCityCode());
                    AppPrefs.setCityName(data.getDefCity().getCityName());
                }

                // MainActivity is started before the login screen closes, so the user lands on the
                // main screen; hideLoading runs after both steps.
                view.startActivity(new Intent(view.getContext(), MainActivity.class));
                view.closeActivity();

                view.hideLoading();
            }

            @Override
            public void onFailure(BaseHttpModel data) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                ToastUtils.show(data.getMsg());
            }
        });
    }
}
