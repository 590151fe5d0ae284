/*
 * Drives the ride QR screen. A one-minute timer started in init calls requestUserState. That
 * method fetches the user's state code, default pay method and city, or restores them from
 * AppPrefs when offline, and then branches on the state code. Code "1" goes through
 * normalUserState to either generateQrCode or requestCert, which applies for a certificate and
 * then generates the code. Other codes go to abnormalUserState, which shows hints, icons or
 * dialogs instead. The QR payload comes from getPassengerInfo, the bitmap reaches the view through
 * QrNavigator, and mState and mQrHint also decide what the change-city and refresh buttons do.
 */
package com.braledor.traffic.hohhot.ui.trans;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.annotation.DrawableRes;
import android.view.View;

import b.a.ab;
import b.a.ad;
import b.a.ai;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.data.api.ApiClient;
import com.braledor.traffic.hohhot.data.api.ApiObserver;
import com.braledor.traffic.hohhot.data.api.RequestParamsBuilder;
import com.braledor.traffic.hohhot.data.entity.CertEntity;
import com.braledor.traffic.hohhot.data.entity.CityEntity;
import com.braledor.traffic.hohhot.data.entity.UserStateEntity;
import com.braledor.traffic.hohhot.kit.AppPrefs;
import com.braledor.traffic.hohhot.kit.QrCodeUtils;
import com.braledor.traffic.hohhot.kit.ToastUtils;
import com.braledor.traffic.hohhot.ui.login.LoginActivity;
import com.garlavex.sdk.QrDataEncoder;
import com.garlavex.sdk.QrSdk;
import com.google.gson.Gson;
import com.weigan.loopview.LoopView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import xuqk.github.zlibrary.basekit.RxBus;
import xuqk.github.zlibrary.basekit.dialog.base.BaseNiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.NiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.ViewConvertListener;
import xuqk.github.zlibrary.basekit.dialog.base.ViewHolder;
import xuqk.github.zlibrary.basekit.log.LogUtils;
import xuqk.github.zlibrary.basekit.utils.NetworkUtils;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxSchedulers;
import xuqk.github.zlibrary.baseui.BaseNavigator;
import xuqk.github.zlibrary.baseui.BaseViewModel;

public class QrViewModel extends BaseViewModel<QrViewModel.QrNavigator> {

    /**
     * Read only by getPassengerInfo, which scales it by 100000. Nothing in this class assigns it
     * or mLatitude, so both stay 0.0 until set from outside.
     */
    public double mLongitude;

    public double mLatitude;

    /**
     * True when a default pay method is known: online from the server's defPay, offline from a
     * saved pay id. While it is false, abnormalUserState and refreshButton both send the user to
     * bind a pay method before anything else.
     */
    private boolean isBindPay = false;

    public ObservableField<String> mUserState = new ObservableField<>();

    public ObservableField<String> mRefreshButtonText = new ObservableField<>();

    public ObservableField<String> mCurrentPayWay = new ObservableField<>();

    public ObservableField<String> mQrHint = new ObservableField<>();

    public ObservableField<String> mCurrentCity = new ObservableField<>();

    /**
     * True while a QR code is on screen. Error and abnormal-state paths set it false, and a shown
     * bitmap sets it back to true. changeCity only opens the city picker while it is true.
     */
    public ObservableBoolean mState = new ObservableBoolean(true);

    public ObservableBoolean mRefreshing = new ObservableBoolean(false);

    /**
     * Replaced whole by each successful city-list fetch. Picker positions index straight into it,
     * because showCityPicker builds the names list in the same order.
     */
    public List<CityEntity> mCityEntities = new ArrayList<>();

    /**
     * Goes into the QR payload through getPassengerInfo. It is filled from the server's default
     * pay, or offline from AppPrefs. When the server sends no defPay, it keeps its previous value.
     */
    private String mCurrentPayId;

    /**
     * The duration is so long that the timer in practice never finishes. onTick therefore fires
     * every minute for the life of the view model and re-runs requestUserState, which also
     * refreshes the QR code. onDestroy cancels it to stop the ticks.
     */
    private CountDownTimer mTimer = new CountDownTimer(Long.MAX_VALUE, 60 * 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            requestUserState();
        }

        @Override
        public void onFinish() {
        }
    };

    public QrViewModel(Context context) {
        super(context);
    }

    @Override
    public void init() {
        mRefreshButtonText.set(mContext.getString(R.string.click_refresh));
        // Placeholder pay-way label until requestUserState finds a default pay method.
        mCurrentPayWay.set("无");
        // Starting the timer here is what kicks off the periodic state and QR refresh.
        mTimer.start();
    }

    @Override
    public void onDestroy() {
        mTimer.cancel();
        super.onDestroy();
    }

    /**
     * 请求用户当前的状态
     */
    public void requestUserState() {
        // Loading is dismissed further down the chain: by generateQrCode's success block, by the
        // abnormal-state branches and by the certificate-failure callbacks.
        mNavigator.showLoading();
        ApiClient.getInstance().getUserState()
                .a(RxSchedulers.applySchedulers())
                .a(bindToLifecycle())
                .a(new ApiObserver<BaseEntity<UserStateEntity>>() {
                    @Override
                    public void onSuccess(BaseEntity<UserStateEntity> entity) {
                        UserStateEntity data = entity.getData();
                        mUserState.set(data.getState());
                        // Broadcasts the raw state code under "userStatusChange" for any RxBus
                        // subscriber.
                        RxBus.getInstance().post("userStatusChange", mUserState.get());
                        // Pay and city are saved to AppPrefs here so that the offline branch of
                        // onFailure can rebuild the same screen state later.
                        isBindPay = data.getDefPay() != null;
                        if (isBindPay) {
                            // 已绑卡，显示当前默认卡名字
                            mCurrentPayWay.set(data.getDefPay().getPayName());
                            mCurrentPayId = data.getDefPay().getPayId();
                            // 保存默认卡名字和Id
                            AppPrefs.savePayId(data.getDefPay().getPayId());
                            AppPrefs.savePayName(data.getDefPay().getPayName());
                        }
                        if (data.getDefCity() != null) {
                            mCurrentCity.set(data.getDefCity().getCityName());
                            AppPrefs.saveCityCode(data.getDefCity().getCityCode());
                            AppPrefs.saveCityName(data.getDefCity().getCityName());
                        }
                        // "1" is the only code treated as normal. Every other value, including an
                        // unknown one, goes to abnormalUserState.
                        if (mUserState.get().equals("1")) {
                            LogUtils.d("联网，用户状态正常，下一步检查证书有效性");
                            normalUserState();
                        } else {
                            LogUtils.d("联网，用户状态异常，下一步检查异常状态");
                            abnormalUserState();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // With a network, the error is only toasted and no branch runs, so the
                        // screen keeps whatever QR state it had.
                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            ToastUtils.showToast(e.getMessage());
                        } else {
                            // 没网
                            mUserState.set(AppPrefs.getUserState());
                            mCurrentCity.set(AppPrefs.getCityName());
                            mCurrentPayId = AppPrefs.getPayId();
                            mCurrentPayWay.set(AppPrefs.getPayName());
                            isBindPay = mCurrentPayId != null;

                            if (mUserState.get().equals("1")) {
                                LogUtils.d("断网，用户状态正常，下一步检查证书有效性");
                                normalUserState();
                            } else {
                                abnormalUserState();
                                LogUtils.d("断网，用户状态异常，下一步检查异常状态");
                            }
                        }
                    }
                });
    }

    /**
     * Checks certificate validity in one of two ways. Online it uses AppPrefs.isCertValid, and
     * offline it uses isCertReallyValid. requestCert writes both from the same QrSdk expiry time.
     * A valid certificate goes straight to generateQrCode, and an invalid one first goes through
     * requestCert.
     */
    private void normalUserState() {
        mRefreshButtonText.set(mContext.getString(R.string.click_refresh));
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (AppPrefs.isCertValid()) {
                // 证书有效
                LogUtils.d("证书处于有效期");
                generateQrCode();
            } else {
                // 证书失效
                LogUtils.d("证书处于失效期，重新申请");
                requestCert();
            }
        } else {
            // 没网
            if (AppPrefs.isCertReallyValid()) {
                LogUtils.d("断网情况下，证书真实处于有效期");
                generateQrCode();
            } else {
                LogUtils.d("证书真实处于失效期，重新申请");
                requestCert();
            }
        }
    }

    /**
     * Checks run in priority order. A missing pay method wins over any state code, so an unbound
     * user with code "3" sees the bind hint. Code "3" shows the arrears hint, "0" re-applies for a
     * certificate, "2" shows a daily-limit dialog whose confirm leaves the screen, and "4" shows a
     * dialog leading to login. Any other code only sets mState false.
     */
    private void abnormalUserState() {
        mState.set(false);
        if (!isBindPay) {
            // 未绑卡
            mQrHint.set(mContext.getString(R.string.bind_pay_first));
            mRefreshButtonText.set(mContext.getString(R.string.handle_it));
            mNavigator.showQrIcon(R.drawable.chechema_weibangka);
            mNavigator.dismissLoading();
        } else if (mUserState.get().equals("3")) {
            mQrHint.set(mContext.getString(R.string.grey_list_hint));
            mRefreshButtonText.set(mContext.getString(R.string.handle_it));
            mNavigator.showQrIcon(R.drawable.chengchema_yiqianfei);
            mNavigator.dismissLoading();
        } else if (mUserState.get().equals("0")) {
            requestCert();
        } else if (mUserState.get().equals("2")) {
            ViewConvertListener viewConvertListener = new ViewConvertListener() {
                @Override
                protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                    holder.getView(R.id.cancel).setVisibility(View.GONE);
                    holder.setOnClickListener(R.id.confirm, v -> {
                        dialog.dismiss();
                        mNavigator.onBackPressed();
                    });
                    holder.setText(R.id.message, mContext.getString(R.string.limit_today_hint));
                }
            };
            mNavigator.showTipDialog(viewConvertListener);
            mNavigator.dismissLoading();
        } else if (mUserState.get().equals("4")) {
            // 黑名单用户，确认后跳转登录
            ViewConvertListener viewConvertListener = new ViewConvertListener() {
                @Override
                protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                    holder.getView(R.id.cancel).setVisibility(View.GONE);
                    holder.setOnClickListener(R.id.confirm, v -> {
                        dialog.dismiss();
                        mNavigator.openActivity(LoginActivity.class);
                    });
                    holder.setText(R.id.message, mContext.getString(R.string.black_list_hint));
                }
            };
            mNavigator.showTipDialog(viewConvertListener);
            mNavigator.dismissLoading();
            // Saved user info is cleared as soon as the dialog is shown, before the user confirms
            // it.
            AppPrefs.clearUserInfo();
        }
    }

    /**
     * Sends the QrSdk public key. The mapping lambda turns the response data back into CertEntity
     * JSON for QrSdk.saveCert. Only when that returns true does it store the expiry under both
     * certificate keys, so isCertValid and isCertReallyValid start from the same time. The
     * resulting Boolean decides whether to generate a code or show the no-network state.
     */
    private void requestCert() {
        ApiClient.getInstance().applyCert(new RequestParamsBuilder()
                .put("publicKey", QrSdk.getPublicKey())
                .build())
                .ae(entity -> {
                    Boolean success = QrSdk.saveCert(
                            new Gson()
                                    .toJson(entity.getData(), CertEntity.class));
                    // 申请证书成功后，保存证书有效期
                    if (success) {
                        AppPrefs.saveCertExpireTime(QrSdk.getCertExpireTime());
                        AppPrefs.saveCertRealExpireTime(QrSdk.getCertExpireTime());
                        LogUtils.d("保存证书有效期：至：" + QrSdk.getCertExpireTime());
                    }
                    return success;
                })
                .a(RxSchedulers.applySchedulers())
                .a(bindToLifecycle())
                .a(new ai<Boolean>() {
                    @Override
                    public void a(b.a.c.c_2 d) {

                    }

                    @Override
                    public void bH(Boolean success) {
                        LogUtils.d("结果" + success + "证书申请结果");
                        if (success) {
                            LogUtils.d("证书申请成功，下面生成二维码");
                            generateQrCode();
                        } else {
                            mState.set(false);
                            mNavigator.showQrIcon(R.drawable.chengche_wuwangluo);
                            // This exact hint text also works as a marker: refreshButton compares
                            // mQrHint against it to decide whether to retry the certificate
                            // directly.
                            mQrHint.set(mContext.getString(R.string.no_internet_hint));
                            mNavigator.dismissLoading();
                        }
                    }

                    @Override
                    public void c(Throwable e) {
                        // Online failures are only toasted. Offline failures switch the screen to
                        // the no-network state. Loading is dismissed in both cases.
                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            LogUtils.d("证书申请失败，但有网络");
                            ToastUtils.showToast(e.getMessage());
                        } else {
                            mState.set(false);
                            LogUtils.d("证书申请失败，无网络");
                            mNavigator.showQrIcon(R.drawable.chengche_wuwangluo);
                            mQrHint.set(mContext.getString(R.string.no_internet_hint));
                        }
                        mNavigator.dismissLoading();
                    }

                    @Override
                    public void yu() {

                    }
                });
    }

    /**
     * Online with an expired certificate, it does not build a code. Instead it restarts the chain
     * through requestUserState, which reaches requestCert through normalUserState or
     * abnormalUserState. Offline with a certificate that is really expired, it sets the no-network
     * icon and hint before the build step below.
     */
    public void generateQrCode() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (!AppPrefs.isCertValid()) {
                requestUserState();
                return;
            }
        } else {
            if (!AppPrefs.isCertReallyValid()) {
                mState.set(false);
                LogUtils.d("二维码更新失败，证书真实过期，无网络");
                mNavigator.showQrIcon(R.drawable.chengche_wuwangluo);
                mQrHint.set(mContext.getString(R.string.no_internet_hint));
            }
        }
        ab.a((ad<Bitmap> emitter) -> {
            LogUtils.d(getPassengerInfo());
            // The passenger string and "01" go to QrSdk.generateQrData. QrDataEncoder then encodes
            // the result, which is drawn as a 500 by 500 bitmap.
            String weGetCarInfo = QrSdk.generateQrData(getPassengerInfo(), "01");
            LogUtils.d(weGetCarInfo + "二维码字符串");
            Bitmap qr = QrCodeUtils.createQrBitmap(QrDataEncoder.encode(weGetCarInfo), 500, 500);
            emitter.bH(qr);
        }).o(b.a.m.a_2.Wq())
                .m(b.a.a.b.a_2.RM())
                .n((Bitmap qr) -> {
                    // Showing the bitmap restores the normal hint and mState, and ends the loading
                    // begun in requestUserState or refreshButton.
                    mNavigator.showQrCode(qr);
                    mQrHint.set(mContext.getString(R.string.qrcode_hint));
                    mNavigator.dismissLoading();
                    mState.set(true);
                });
    }

    // 乘车信息：时间戳 + 经纬度（放大 100000 倍，各补足 8 位）+ 支付方式
    private String getPassengerInfo() {
        // Each coordinate is scaled by 100000, its fractional part is cut off through the
        // BigDecimal string, and it is zero-padded to 8 digits. For example, latitude 40.5 gives
        // 4050000 and "04050000", and longitude 111.5 gives "11150000", so gps is
        // "0405000011150000". A value like 40.123456 truncates to "04012345".
        BigDecimal bdLatitude = new BigDecimal(mLatitude * 100000);
        BigDecimal bdLongitude = new BigDecimal(mLongitude * 100000);
        String gpsLatitude = String.format(Locale.ENGLISH, "%08d", Integer.valueOf(String.valueOf(bdLatitude).split("\\.")[0]));
        String gpsLongitude = String.format(Locale.ENGLISH, "%08d", Integer.valueOf(String.valueOf(bdLongitude).split("\\.")[0]));
        String gps = gpsLatitude + gpsLongitude;
        // The time is whole seconds since the epoch in lowercase hex with no padding. The literal
        // segments around gps and the pay id are copied as they stand.
        return Long.toHexString(System.currentTimeMillis() / 1000) + "003c" + gps + "0"
                + mCurrentPayId + "0100000000000000000000000000000000000000000000000000000000000000000000";
    }

    /**
     * While a QR code is shown, this opens the city picker. In any error state, it opens the
     * dialer with a fixed number instead.
     */
    public void changeCity(View view) {
        if (mState.get()) {
            requestCityList();
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:00000000000"));
            mNavigator.openIntent(intent);
        }
    }

    /**
     * Follows the same priority as abnormalUserState. An unbound user goes to PayManagerActivity,
     * and code "3" goes to TransListActivity. When the no-network hint is on screen, the
     * certificate is re-requested directly. Anything else triggers a full state refresh.
     */
    public void refreshButton(View view) {
        if (!isBindPay) {
            // 去绑卡
            mNavigator.openActivity(PayManagerActivity.class);
        } else if (mUserState.get().equals("3")) {
            // 补缴车费
            mNavigator.openActivity(TransListActivity.class);
        } else if (mContext.getString(R.string.no_internet_hint).equals(mQrHint.get())) {
            mNavigator.showLoading();
            requestCert();
        } else {
            requestUserState();
        }
    }

    public void requestCityList() {
        // Progress is hidden on both success and failure. Only success replaces mCityEntities and
        // opens the picker.
        mNavigator.showProgress("");
        ApiClient.getInstance().getCityList()
                .a(RxSchedulers.applySchedulers())
                .a(bindToLifecycle())
                .a(new ApiObserver<BaseEntity<List<CityEntity>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<CityEntity>> entity) {
                        mNavigator.hideProgress();
                        mCityEntities = entity.getData();
                        showCityPicker();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mNavigator.hideProgress();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * The wheel starts at index 0. Confirm passes the selected index to uploadSelectedCity and
     * closes the dialog without waiting for the upload.
     */
    private void showCityPicker() {
        List<String> cityNames = new ArrayList<>();
        for (CityEntity entity : mCityEntities) {
            cityNames.add(entity.getCityName());
        }
        ViewConvertListener viewConvertListener = new ViewConvertListener() {

            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog niceDialog) {
                LoopView loopView = (LoopView) holder.getView(R.id.city_looper);
                loopView.setItems(cityNames);
                loopView.setInitPosition(0);
                holder.setOnClickListener(R.id.cancel_button, v -> {
                    niceDialog.dismiss();
                });
                holder.setOnClickListener(R.id.confirm_button, v -> {
                    uploadSelectedCity(loopView.getSelectedItem(), niceDialog);
                    niceDialog.dismiss();
                });
            }
        };

        mNavigator.showDialog(NiceDialog.init()
                .setLayoutId(R.layout.dialog_city_picker)
                .setConvertListener(viewConvertListener)
                .setDimAmount(0.6f)
                .setShowBottom(true));
    }

    private void uploadSelectedCity(int position, BaseNiceDialog dialog) {
        mNavigator.showProgress("");
        // Name and code are read before the request, so the callbacks use the city chosen at this
        // moment. AppPrefs and mCurrentCity change only on success, so a failed upload leaves the
        // old city in place.
        String cityName = mCityEntities.get(position).getCityName();
        String cityCode = mCityEntities.get(position).getCityCode();
        ApiClient.getInstance().updateCity(new RequestParamsBuilder()
                .put("cityCode", cityCode)
                .build())
                .a(RxSchedulers.applySchedulers())
                .a(bindToLifecycle())
                .a(new ApiObserver<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        mNavigator.hideProgress();
                        AppPrefs.saveCityCode(cityCode);
                        AppPrefs.saveCityName(cityName);
                        mCurrentCity.set(cityName);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mNavigator.hideProgress();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    public void changePayWay(View view) {
        // Changing the pay method needs a network. Offline, the user only gets a toast.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            mNavigator.openActivity(PayManagerActivity.class);
        } else {
            ToastUtils.showToast(mContext.getString(R.string.invalid_network));
        }

    }

    /**
     * Contract the view must implement. On top of BaseNavigator, it adds the loading overlay, the
     * state icon and the QR bitmap display this view model drives.
     */
    interface QrNavigator extends BaseNavigator {
        void showQrIcon(@DrawableRes int resId);

        void showLoading();

        void dismissLoading();

        void showQrCode(Bitmap bitmap);
    }


}
