/*
 * Shows a payment QR code built from the device's coordinates and the account state, with a
 * spinning refresh icon while work is pending. initView brightens and secures the window, starts
 * location, starts the spinner and schedules a refresh every 60 seconds; onResume, refresh taps
 * and RxBus "receiveServerMsg" events lead into the same refresh path. refreshQrCode reads the
 * state from AppPrefs: a normal account ("1") gets a new bitmap only when the SDK's key time has
 * passed, other states show a hint image, and each call asks MainPresenter to refresh the user
 * state. latitude and longitude are written by the location callbacks and read when content is
 * built. onDestroy restores the window and releases the animator, the location listener and the
 * timer.
 */
package com.braledor.traffic.hohhot.business.account.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmetix.qrcodesdk.HexUtils;
import com.welmetix.qrcodesdk.QRCodeSDK;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.qrcode.QrBitmapBuilder;
import com.braledor.traffic.hohhot.business.account.holder.MainPresenter;
import com.braledor.traffic.hohhot.business.message.activity.RidingRecordActivity;
import com.braledor.traffic.hohhot.business.pay.activity.PaySelectEmptyActivity;
import com.braledor.traffic.hohhot.common.utils.ResourceUtils;
import com.braledor.traffic.hohhot.common.base.presenter.BasePresenter2;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.common.config.AppConfig;
import com.braledor.traffic.hohhot.global.AppPrefs;
import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import xuqk.github.zlibrary.basekit.utils.NetworkUtils;

/**
 * 二维码界面
 */
public class QrFragment extends BaseFragment {
    /**
     * mRefresh and mQrCode are both refresh tap targets and are disabled together while the
     * spinner runs.
     */
    @BindView(R.id.iv_qr_code) ImageView   mQrCode;
    @BindView(R.id.tv_refresh_text) TextView  mRefreshText;
    @BindView(R.id.iv_refresh_icon) ImageView mRefreshIcon;
    @BindView(R.id.ll_refresh) LinearLayout  mRefresh;
    @BindView(R.id.tv_phone) TextView     mPhone;
    @BindView(R.id.tv_hint_text) TextView   mHintText;
    @BindView(R.id.iv_tips) ImageView  mTips;
    @BindView(R.id.iv_head_photo) ImageView  mHeadPhoto;

    private ObjectAnimator rotationAnimator;

    /**
     * 根据坐标计算二维码显示内容
     */
    private double           latitude             = 0;     //纬度
    /**
     * Both stay 0 until a last known location or the first update arrives, so a code built before
     * then encodes zeros.
     */
    private double           longitude            = 0;    //经度
    private LocationManager  locationManager;
    /**
     * Holds the fragment only weakly, so the location registration does not keep a destroyed
     * fragment alive.
     */
    private WeakLocationListener     locationListener;

    /**
     * 二维码刷新时间
     */
    private final int REFRESH_INTERVAL = 60 * 1000;
    private Handler   mHandler = new Handler();        //用于制定二维码自动刷新的任务
    private Runnable  refreshRunnable = new Runnable() {  //主要用于二维码
        @Override
        public void run() {
            // Reposts itself before checking the activity, so the 60000 ms cycle keeps running
            // while detached until releaseResources removes it.
            mHandler.postDelayed(this, REFRESH_INTERVAL);
            if (getActivity() != null) {
                refreshQrCode();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scan_qr;
    }

    /**
     * refreshQrCode, handleStatusClick and receiveTransMsg cast presenter to MainPresenter, so
     * this must keep returning one.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return createAccountPresenter();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        initRotateAnimation();
        // 1.0f is full brightness; the same call also adds FLAG_SECURE, which blocks screenshots
        // of the window.
        setScreenBrightness(1.0f);//将屏幕的亮度设置到最高

        startLocationUpdates();
        startRefreshAnimation();

        mHandler.postDelayed(refreshRunnable, REFRESH_INTERVAL);//开启二维码自动刷新任务

        updateHeadAndTips();
    }

    /**
     * Without a stored photo it loads the default head image and the bind_card_normal tip. With
     * one, ResourceUtils.toBytes turns the photo into bytes for Glide, paired with the
     * bind_card_student tip.
     */
    public void updateHeadAndTips() {
        if (getActivity() == null) {
            return;
        }
        String userPhoto = AppPrefs.getUserPhoto();
        if (TextUtils.isEmpty(userPhoto)) {
            Glide.with(getActivity()).load(R.drawable.default_head_portrait).into(mHeadPhoto);
            Glide.with(getActivity()).load(R.drawable.bind_card_normal).into(mTips);
        } else {
            byte[] userPhotoBytes = ResourceUtils.toBytes(userPhoto);
            Glide.with(getActivity()).load(userPhotoBytes).into(mHeadPhoto);
            Glide.with(getActivity()).load(R.drawable.bind_card_student).into(mTips);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshQrCode();
    }

    /**
     * True once QRCodeSDK.getNextKeyTime is earlier than System.currentTimeMillis; equal times
     * count as not expired.
     */
    private boolean isQrExpired() {
        long nextKeyTime = QRCodeSDK.getNextKeyTime();
        long currentTime = System.currentTimeMillis();
        return nextKeyTime < currentTime;
    }

    /**
     * 刷新二维码
     */
    private void refreshQrCode() {
        String state = AppPrefs.getUserState();
        // Only a normal account gets a code, and only after expiry. For "1" when not expired,
        // showStatusHint returns at once, so the current image and spinner are left as they are.
        if (TextUtils.equals("1", state)) {
            boolean expired = isQrExpired();
            if (expired) {
                loadQrCodeBitmap();
            } else {
                showStatusHint(state);
            }
        } else {
            showStatusHint(state);
        }
        ((MainPresenter) presenter).refreshUserState();
    }

    public void loadQrCodeBitmap() {
        // The content is built from the coordinates held when the observable is subscribed, so a
        // location that arrives later only affects the next build.
        Observable.<Bitmap>create(emitter -> emitter.onNext(QrBitmapBuilder.build(ResourceUtils.toBytes(buildQrContent()), 500, 500)))
            .subscribeOn(io.reactivex.f.a_2.aaN())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(bitmap -> {
                showQrCode(bitmap);
            });
    }

    public MainPresenter createAccountPresenter() {
        return new MainPresenter();
    }

    /**
     * 初始化刷新动画
     */
    private void initRotateAnimation() {
        // One full turn every 700 ms at constant speed, repeating until ended.
        rotationAnimator = ObjectAnimator.ofFloat(mRefreshIcon, "rotation", 0f, 360f);
        rotationAnimator.setDuration(700);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * 释放定位,动画,二维码刷新任务资源
     */
    private void releaseResources() {
        // Nulling the animator turns later stopRefreshAnimation calls into no-ops.
        if (rotationAnimator != null) {
            rotationAnimator.end();
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        if (locationManager != null) {
            // Removes the listener registered in startLocationUpdates; a nulled locationManager
            // also makes a late permission result skip registration.
            locationManager.removeUpdates(locationListener);
            locationListener = null;
            locationManager = null;
        }
        if (mHandler != null) {
            // Drops the pending refresh; mHandler is null afterwards, so nothing may post to it
            // again.
            mHandler.removeCallbacks(refreshRunnable);
            mHandler = null;
            refreshRunnable = null;
        }
    }

    /**
     * Scales each coordinate by 100000, drops the fraction through the split, and zero-pads the
     * result to eight digits; a whole value has no dot, and split returns it unchanged. For
     * example, latitude 40.5 and longitude 111.5 give 4050000 and 11150000, so "0405000011150000",
     * 16 digits, goes to HexUtils.hexToBytes. Values up to 180 scale to at most 18000000, which
     * fits both an int and eight digits.
     */
    public String buildQrContent() {
        BigDecimal latDecimal = new BigDecimal(latitude * 100000.0);
        BigDecimal lonDecimal = new BigDecimal(longitude * 100000.0);
        return QRCodeSDK.generateQrData("BS", 180,
            HexUtils.hexToBytes(String.format(Locale.ENGLISH, "%08d", Integer.valueOf(String.valueOf(latDecimal).split("\\.")[0]))
                + String.format(Locale.ENGLISH, "%08d", Integer.valueOf(String.valueOf(lonDecimal).split("\\.")[0]))), -1,
            null);
    }

    /**
     * A null bitmap or a detached fragment leaves the view untouched. Otherwise it shows the code,
     * resets both texts and stops the spinner, which re-enables the tap targets.
     */
    private void showQrCode(Bitmap qrBitmap) {
        if (qrBitmap == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        mQrCode.setImageBitmap(qrBitmap);//绑定二维码图片
        mRefreshText.setText(R.string.click_refresh);
        mHintText.setText(R.string.qrcode_hint);
        stopRefreshAnimation();
    }

    /**
     * States "1" and "5" and any unknown code return without touching the views or the spinner.
     * "3" and "4" share the arrearage image but use different hint texts. "0", "2" and "6" fall
     * through to the single showHintView call.
     */
    public void showStatusHint(String status) {//展示各种不同状态的提示信息
        int drawableId = 0;
        int hintId = 0;
        int refreshTextResId = 0;
        switch (status) {
            case "0"://未绑定卡
                hintId = R.string.bind_pay_first;
                drawableId = R.drawable.qr_unbund_card;
                refreshTextResId = R.string.handle_it;
                break;
            case "1"://正常
                return;
            case "2"://当日限制
                hintId = R.string.limit_today_hint;
                drawableId = R.drawable.qr_limit_today;
                refreshTextResId = R.string.handle_it;
                break;
            case "3"://欠费名单
                showHintView(R.drawable.qr_arrearage, R.string.grey_list_hint, R.string.handle_it);
                return;
            case "4"://黑名单
                showHintView(R.drawable.qr_arrearage, R.string.black_list_hint, R.string.handle_it);
                return;
            case "5":
                return;
            case "6":
                hintId = R.string.no_internet_hint;
                drawableId = R.drawable.qr_no_network;
                refreshTextResId = R.string.handle_it;
                break;
            default:
                return;
        }
        showHintView(drawableId, hintId, refreshTextResId);
    }

    private void showHintView(int drawableId, int hintId, int refreshTextResId) {
        mQrCode.setImageResource(drawableId);
        mRefreshText.setText(refreshTextResId);
        mHintText.setText(hintId);
        stopRefreshAnimation();
    }

    /**
     * Re-enables the tap targets, then ends the animation; end() jumps to the 360 degree end
     * value, which looks the same as the start.
     */
    public void stopRefreshAnimation() {
        if (rotationAnimator == null) {
            return;
        }
        setRefreshEnabled(true);
        rotationAnimator.end();
    }

    /**
     * Disables both tap targets first, so a refresh cannot start again until stopRefreshAnimation
     * runs; it needs initRotateAnimation to have run first.
     */
    public void startRefreshAnimation() {
        setRefreshEnabled(false);
        rotationAnimator.start();
    }

    private void setRefreshEnabled(boolean enabled) {
        mRefresh.setEnabled(enabled);
        mQrCode.setEnabled(enabled);
    }

    /**
     * Every call adds FLAG_SECURE, even when restoring brightness, so onDestroy clears the flag
     * after calling this.
     */
    private void setScreenBrightness(float brightness) {
        if (getActivity() == null) {
            return;
        }

        Window window = getActivity().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;//此处亮度值为：0-1
        window.setAttributes(lp);
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {//权限检测
        String provider;
        locationListener = new WeakLocationListener(this);
        // Obtained from the application context, so the manager outlives this fragment and its
        // listener has to be removed in releaseResources.
        locationManager = (LocationManager) AppConfig.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        // getProviders(true) lists only enabled providers. GPS is preferred over network, and with
        // neither the method ends without asking for permission.
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // The result arrives later, so the lambda rechecks locationManager, which releaseResources
        // may have nulled by then.
        new com.tbruyelle.rxpermissions2.RxPermissions(getActivity())
            .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .subscribe(granted -> {
                if (granted && locationManager != null) {
                    // A cached fix is used as it is, and no updates are registered. Only without
                    // one does it subscribe, with 0 ms and 0 m, so every change is delivered.
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null) {
                        latitude = location.getLatitude(); // 获取纬度
                        longitude = location.getLongitude(); // 获取经度
                        return;
                    }
                    locationManager.requestLocationUpdates(provider, 0L, 0.0F, locationListener);
                }
            });
    }

    /**
     * Static, so it holds no implicit reference to the fragment; once the fragment is collected,
     * updates are ignored.
     */
    private static class WeakLocationListener implements LocationListener {
        private WeakReference<QrFragment> fragmentRef;

        public WeakLocationListener(QrFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onLocationChanged(Location location) {
            QrFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.latitude = location.getLatitude();
                fragment.longitude = location.getLongitude();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the system brightness. This call re-adds FLAG_SECURE, so the clearFlags below
        // must come after it.
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        releaseResources();
    }

    @OnClick({R.id.ll_refresh, R.id.tv_phone, R.id.iv_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_qr_code:
            case R.id.ll_refresh:
                // Restarts the 60000 ms countdown so an automatic refresh does not follow soon
                // after a manual one.
                mHandler.removeCallbacks(refreshRunnable);
                mHandler.postDelayed(refreshRunnable, REFRESH_INTERVAL);
                // Online, a tap goes to the state's action. Offline, a normal account with an
                // expired code gets a locally built bitmap instead of a presenter refresh.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    handleStatusClick(view);
                } else {
                    String state = AppPrefs.getUserState();
                    if (TextUtils.equals("1", state)) {
                        if (isQrExpired()) {
                            loadQrCodeBitmap();
                        } else {
                            handleStatusClick(view);
                        }
                    } else {
                        handleStatusClick(view);
                    }
                }
                break;
            case R.id.tv_phone:
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01234567890"));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Each state opens the screen that deals with it. For "1" it starts the spinner and asks the
     * presenter for a fresh state, and the spinner stops only when showQrCode or showHintView
     * later runs. "5" and unknown codes do nothing.
     */
    public void handleStatusClick(View view) {
        String state = AppPrefs.getUserState();
        switch (state) {
            case "0"://未绑定卡
                PaySelectEmptyActivity.start(view.getContext());
                break;
            case "1"://正常
                startRefreshAnimation();
                ((MainPresenter) presenter).refreshUserState();
                break;
            case "2"://当日限制
                PaySelectEmptyActivity.start(view.getContext());
                break;
            case "3"://欠费名单
                RidingRecordActivity.start(view.getContext());
                break;//跳转到乘车界面
            case "4"://黑名单
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01234567890"));
                view.getContext().startActivity(intent);
                break;
            case "5":
                break;
            case "6":
                ((MainPresenter) presenter).fetchCertification();
                break;
            default:
                break;
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("receiveServerMsg")})
    public void receiveTransMsg(Object obj) {
        // Skipped while no presenter exists; the event payload is not read.
        if (presenter != null) {
            ((MainPresenter) presenter).refreshUserState();
        }
    }
}
