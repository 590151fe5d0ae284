/*
 * Drives login by phone number and SMS code. getVerifyCode checks the number, requests a code and
 * counts down SECOND seconds before a resend is allowed. login requires a requested code of at
 * least 6 characters and a valid number, then sends them with the push registration ID. After a
 * successful login, an account without a default city fetches the city list, shows a picker and
 * uploads the choice. loginSuccessGuide is the one exit to the main screen and reads mLoginEntity,
 * which login's success handler must set first.
 */
package com.braledor.traffic.hohhot.ui.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import b.a.a.b.a_2;
import b.a.ab;
import b.a.f.g;

import cn.jpush.android.api.JPushInterface;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.data.api.ApiClient;
import com.braledor.traffic.hohhot.data.api.ApiObserver;
import com.braledor.traffic.hohhot.data.api.RequestParamsBuilder;
import com.braledor.traffic.hohhot.data.entity.CityEntity;
import com.braledor.traffic.hohhot.data.entity.LoginEntity;
import com.braledor.traffic.hohhot.kit.AppPrefs;
import com.braledor.traffic.hohhot.kit.ToastUtils;
import com.braledor.traffic.hohhot.ui.main.MainActivity;
import com.braledor.traffic.hohhot.ui.setting.AgreementActivity;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import xuqk.github.zlibrary.basekit.dialog.base.BaseNiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.NiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.ViewConvertListener;
import xuqk.github.zlibrary.basekit.dialog.base.ViewHolder;
import xuqk.github.zlibrary.basekit.log.LogUtils;
import xuqk.github.zlibrary.basekit.util.NetworkUtils;
import xuqk.github.zlibrary.basekit.util.RegexUtils;
import xuqk.github.zlibrary.basekit.util.StringUtils;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxHelper;
import xuqk.github.zlibrary.baseui.BaseNavigator;
import xuqk.github.zlibrary.baseui.BaseViewModel;

/**
 * 登录页面
 */
public class LoginViewModel extends BaseViewModel<LoginViewModel.LoginNavigator> {

    /**
     * Countdown length in seconds. It bounds the tick count and feeds the number shown on the
     * button.
     */
    public static final int SECOND = 90;
    public ObservableField<String> mPhone = new ObservableField<>("");
    public ObservableField<String> mVerifyCode = new ObservableField<>("");
    public ObservableField<String> mVerifyCodeButtonText = new ObservableField<>();
    /**
     * Becomes true when a code is sent, and false again when the countdown reaches its last tick.
     */
    public ObservableBoolean mSendVerifyCode = new ObservableBoolean(false);
    /**
     * Set once a code request succeeds and never reset. login therefore checks only that a code
     * was sent at some point in this view model's life, not that the countdown is still running.
     */
    private boolean mGotVerifyCode = false;
    public String regId;
    /**
     * Holds the login response until loginSuccessGuide. The city steps set its default city before
     * the guide reads it.
     */
    public LoginEntity mLoginEntity;
    /**
     * Replaced wholesale by the city-list response. Picker indexes point into this list, so its
     * order must match the names shown.
     */
    public List<CityEntity> mCityEntities = new ArrayList<>();

    public LoginViewModel(Context context) {
        super(context);
    }

    @Override
    public void init() {
        // Being offline only triggers a warning; init still goes on to set the button text.
        if (!NetworkUtils.isConnected(mContext)) {
            ToastUtils.showToast(mContext.getString(R.string.invalid_network));
        }
        mVerifyCodeButtonText.set(mContext.getString(R.string.get_verify_code));
    }

    public void getVerifyCode(View view) {
        // When the number fails the check, no request is sent and mGotVerifyCode stays unchanged.
        if (!RegexUtils.isMobile(mPhone.get())) {
            ToastUtils.showToast(mContext.getString(R.string.wrong_phone_number));
            return;
        }
        requestVerifyCode();
    }

    private void requestVerifyCode() {
        // Every showLoading here is matched by a hideLoading in both the success and the failure
        // handler.
        mNavigator.showLoading("");
        ApiClient.getService().sendVerifyCode(new RequestParamsBuilder().put("phone", mPhone.get()).build())
                .a(RxHelper.applySchedulers())
                .a(bindToLifecycle())
                .a(new ApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        this.handleSuccess((BaseEntity) o);
                    }

                    public void handleSuccess(BaseEntity baseEntity) {
                        // The full count is shown at once, so the button reads SECOND before the
                        // first tick arrives.
                        mSendVerifyCode.set(true);
                        mVerifyCodeButtonText.set(mContext.getString(R.string.count_down, SECOND));

                        // 每秒刷新倒计时，结束后允许重新发送
                        ab.A(1, TimeUnit.SECONDS).ae(SECOND).m(a_2.RM()).a(bindToLifecycle()).n((g<Long>) tick ->
                        {
                            // The shown value is SECOND - 1 - tick, so tick 0 gives 89 and tick 89
                            // gives 0.
                            mVerifyCodeButtonText.set(mContext.getString(R.string.count_down, SECOND - 1 - tick));
                            // On tick 89 the count text is set first and then replaced at once by
                            // the resend text, and sending is enabled again.
                            if (tick == SECOND - 1) {
                                mSendVerifyCode.set(false);
                                mVerifyCodeButtonText.set(mContext.getString(R.string.resend_verify_code));
                            }

                        });

                        mNavigator.hideLoading();
                        // Set only after the countdown has started, and it is what allows login to
                        // go ahead.
                        mGotVerifyCode = true;
                        ToastUtils.showToast(mContext.getString(R.string.verify_code_send_success));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mNavigator.hideLoading();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    public void login(View view) {
        int message;
        // Checks run in this order and only the first failure reaches the toast at the end. For
        // example, with no code requested, a bad phone number is never reported.
        if (!mGotVerifyCode) {
            message = R.string.send_verify_code_please;
        } else if (mVerifyCode.get().length() < 6) {
            message = R.string.wrong_verify_code;
        } else if (RegexUtils.isMobile(mPhone.get())) {
            String registrationId = JPushInterface.getRegistrationID(mContext);
            LogUtils.log("极光ID：" + registrationId);
            // An empty push registration ID blocks login. The dialog offers only confirm, which
            // relaunches the app and ends this process.
            if (StringUtils.isEmpty(registrationId)) {
                mNavigator.showConfirmDialog(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.confirm, v ->
                        {
                            Intent restart = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
                            if (restart != null) {
                                // NEW_TASK lets the start work from a non-activity context, and
                                // CLEAR_TASK drops the existing stack so the relaunch starts
                                // fresh.
                                restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                mContext.startActivity(restart);
                            }
                            // The process is killed whether or not a launch intent was found.
                            android.os.Process.killProcess(android.os.Process.myPid());
                        });
                        holder.getView(R.id.cancel).setVisibility(View.GONE);
                        holder.setText(R.id.message, "网络连接异常，请重新启动");
                    }
                });
                return;
            }
            mNavigator.showLoading("");
            // appPlatform is always sent as the fixed string "1".
            ApiClient.getService().login(new RequestParamsBuilder()
                    .put("phone", mPhone.get())
                    .put("code", mVerifyCode.get())
                    .put("regId", registrationId)
                    .put("appPlatform", "1")
                    .build())
                    .a(RxHelper.applySchedulers())
                    .a(bindToLifecycle())
                    .a(new ApiObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            this.handleSuccess((BaseEntity) o);
                        }

                        public void handleSuccess(BaseEntity<LoginEntity> loginEntityBaseEntity) {
                            mLoginEntity = loginEntityBaseEntity.getData();
                            // The token is first saved with the current time. loginSuccessGuide
                            // saves it again with a time seven days ahead, and a failed city step
                            // clears it.
                            AppPrefs.saveToken(mLoginEntity.getToken(), System.currentTimeMillis());
                            mNavigator.hideLoading();
                            // Without a default city the user goes through city selection;
                            // otherwise login completes straight away.
                            if (loginEntityBaseEntity.getData().getDefCity() == null) {
                                LoginViewModel.this.requestCityList();
                            } else {
                                loginSuccessGuide();
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            mNavigator.hideLoading();
                            ToastUtils.showToast(e.getLocalizedMessage());
                        }
                    });
            // The early return keeps the shared toast at the end from showing on the request path.
            return;
        } else {
            message = R.string.wrong_phone_number;
        }
        ToastUtils.showToast(mContext.getString(message));
    }

    public void loginSuccessGuide() {
        AppPrefs.savePhone(mPhone.get());
        // 7 * 24 * 3600 * 1000 = 604,800,000, which is below int's limit of about 2.147 billion.
        // The int product therefore does not overflow before it is added to the long millis.
        AppPrefs.saveToken(mLoginEntity.getToken(), System.currentTimeMillis() + 7 * 24 * 3600 * 1000);
        AppPrefs.saveState(mLoginEntity.getState());
        // Default pay and city are written only when the response carries them.
        if (mLoginEntity.getDefPay() != null) {
            AppPrefs.savePayId(mLoginEntity.getDefPay().getPayId());
            AppPrefs.savePayName(mLoginEntity.getDefPay().getPayName());
        }
        if (mLoginEntity.getDefCity() != null) {
            AppPrefs.saveCityCode(mLoginEntity.getDefCity().getCityCode());
            AppPrefs.saveCityName(mLoginEntity.getDefCity().getCityName());
        }
        // Finishing after opening MainActivity means back from the main screen does not return to
        // login.
        mNavigator.openActivity(MainActivity.class);
        mNavigator.finish();
    }

    public void requestCityList() {
        mNavigator.showLoading("");
        ApiClient.getService().getCityList()
                .a(RxHelper.applySchedulers())
                .a(bindToLifecycle())
                .a(new ApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        this.handleSuccess((BaseEntity) o);
                    }

                    public void handleSuccess(BaseEntity<List<CityEntity>> o) {
                        mNavigator.hideLoading();
                        mCityEntities = o.getData();
                        showCityPicker();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mNavigator.hideLoading();
                        // A failed city fetch clears the stored user info, which drops the token
                        // saved at login, so the user must log in again.
                        AppPrefs.clearUserInfo();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }


    /**
     * Names are copied in list order, so a picker index maps straight back to mCityEntities.
     */
    private void showCityPicker() {
        List<String> cityNames = new ArrayList<>();
        for (CityEntity city : mCityEntities) {
            cityNames.add(city.getCityName());
        }
        mNavigator.showDialog(NiceDialog.init()
                .setLayoutId(R.layout.dialog_city_picker)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        LoopView looper = (LoopView) holder.getView(R.id.city_looper);
                        looper.setItems(cityNames);
                        looper.setInitPosition(0);
                        // With cancel hidden and outside taps ignored, the dialog can only be
                        // closed by confirming a city.
                        holder.getView(R.id.cancel_button).setVisibility(View.INVISIBLE);
                        // The selected index is read when confirm is clicked, not when the dialog
                        // is built.
                        holder.setOnClickListener(R.id.confirm_button, v -> LoginViewModel.this.uploadSelectedCity(looper.getSelectedItem(), dialog));
                    }
                })
                .setDimAmount(0.6f)
                .setShowBottom(true)
                .setOutCancel(false));
    }

    private void uploadSelectedCity(int selectedItem, BaseNiceDialog dialog) {
        mNavigator.showLoading("");
        // Name and code are captured before the request, so the success handler uses the chosen
        // city even though it runs later.
        String cityName = mCityEntities.get(selectedItem).getCityName();
        String cityCode = mCityEntities.get(selectedItem).getCityCode();
        ApiClient.getService().updateDefaultCity(new RequestParamsBuilder()
                .put("cityCode", cityCode)
                .build())
                .a(RxHelper.applySchedulers())
                .a(bindToLifecycle())
                .a(new ApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        this.handleSuccess((BaseEntity) o);
                    }

                    public void handleSuccess(BaseEntity stringBaseEntity) {
                        mNavigator.hideLoading();
                        // The dialog is dismissed only on success. On failure it stays open while
                        // user info is cleared.
                        dialog.dismiss();
                        // The default city is built locally from the chosen values so
                        // loginSuccessGuide saves it without another server round trip.
                        LoginEntity.DefCity defCity = new LoginEntity.DefCity();
                        defCity.setCityCode(cityCode);
                        defCity.setCityName(cityName);
                        mLoginEntity.setDefCity(defCity);
                        loginSuccessGuide();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mNavigator.hideLoading();
                        AppPrefs.clearUserInfo();
                        ToastUtils.showToast(e.getMessage());

                    }
                });
    }

    public void finish(View view) {
        // The navigator is LoginActivity, whose onBackPressed finishes the whole affinity.
        mNavigator.onBackPressed();
    }

    public void toAgreement(View view) {
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        mNavigator.openActivityWithIntent(AgreementActivity.class, intent);
    }

    /**
     * Adds nothing to BaseNavigator. LoginActivity implements it and registers itself through
     * setNavigator in bindNavigator.
     */
    interface LoginNavigator extends BaseNavigator {
    }
}
