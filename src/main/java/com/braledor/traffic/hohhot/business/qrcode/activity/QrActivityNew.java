/*
 * Screen for riding with a QR code: it keeps the window at full brightness, blocks screenshots,
 * shows the code image, and lets the user refresh it or dial a support number. Refresh clicks go
 * to a QrPresenter, which drives the view back through startLoading, stopLoading and the image
 * setters; while loading, both refresh targets are disabled and an icon spins. In parallel it
 * picks a location provider, asks for location permissions and stores coordinates straight into
 * the presenter's latitude and longitude, from the last known fix or from live updates. onDestroy
 * stops the animation and unregisters the location listener.
 */
package com.braledor.traffic.hohhot.business.qrcode.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.App;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.activity.HelpActivity;
import com.braledor.traffic.hohhot.business.qrcode.presenter.QrPresenter;
import com.braledor.traffic.hohhot.common.base.presenter.BasePresenter;
import com.braledor.traffic.hohhot.common.base.activity.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;
import java.util.List;

import xuqk.github.zlibrary.basekit.log.LogKit;
import xuqk.github.zlibrary.baseui.defiendview.UniformToolbar;

/**
 * 乘车 - 二维码 新设计
 */
public class QrActivityNew extends BaseActivity {
    /**
     * Spins refreshIcon while a refresh is running; it is null after releaseResources, which
     * stopLoading checks for.
     */
    private ObjectAnimator rotateAnimator;
    @BindView(R.id.toolbar)
    UniformToolbar toolbar;
    @BindView(R.id.contactPhoneNumber)
    TextView contactPhoneNumber;
    @BindView(R.id.qrCodeImage)
    ImageView qrCodeImage;
    @BindView(R.id.qrHintText)
    public TextView qrHintText;
    @BindView(R.id.refresh_icon)
    ImageView refreshIcon;
    @BindView(R.id.refreshText)
    public TextView refreshText;
    @BindView(R.id.clickRefreshButton)
    LinearLayout clickRefreshButton;

    private LocationManager mLocationManager;
    /**
     * Registered with mLocationManager only when there is no last known location; held here so
     * releaseResources can unregister the same instance.
     */
    private LocationHandler locationListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_new;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The animator has to exist before startLoading runs, because startLoading calls start()
        // on it without a null check.
        initRotateAnimator();
        // screenBrightness takes values from 0 to 1, so 1 forces full brightness, and only for
        // this window.
        setScreenBrightness(1);
        // 防止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        toolbar.getRightTextView().setOnClickListener(view -> HelpActivity.start(view.getContext()));
        initLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    protected QrPresenter newPresenter() {
        return new QrPresenter();
    }

    private void setScreenBrightness(float value) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = value;
        window.setAttributes(layoutParams);
    }

    private void initRotateAnimator() {
        // One full turn from 0 to 360 degrees every 700 ms, restarting without end; the linear
        // interpolator keeps the speed constant, so the jump from 360 back to 0 is invisible.
        rotateAnimator = ObjectAnimator.ofFloat(refreshIcon, "rotation", 0.0f, 360.0f);
        rotateAnimator.setDuration(700);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    private void releaseResources() {
        if (rotateAnimator != null) {
            // end() jumps to the final angle and stops, and nulling the field afterwards turns
            // later stopLoading calls into no-ops.
            rotateAnimator.end();
            rotateAnimator.cancel();
            rotateAnimator = null;
        }

        if (mLocationManager != null) {
            // Must run before locationListener is nulled, since the manager needs the same
            // listener instance to drop its registration.
            mLocationManager.removeUpdates(locationListener);
            locationListener = null;
            mLocationManager = null;
        }
    }

    private void initLocation() {
        String locationProvider;
        locationListener = new LocationHandler(this);
        // 获取所有可用的位置提供器
        mLocationManager = App.getInstance().getLocationManager();
        List<String> providers = mLocationManager.getProviders(true);
        // GPS is preferred over network; with neither enabled the method returns before any
        // permission request or update registration.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {// 如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) { // 如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            return;// 没有可用的位置提供器时直接返回
        }
        LogKit.debug("" + locationProvider);
        new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    // The permission result can arrive after releaseResources has nulled
                    // mLocationManager, so the callback also stops here in that case, not only
                    // when permission is denied.
                    if (!granted || mLocationManager == null) {
                        return;
                    }
                    Location location = mLocationManager.getLastKnownLocation(locationProvider);
                    if (location != null) {//上次存储的坐标
                        ((QrPresenter) presenter).latitude = location.getLatitude(); // 纬度
                        ((QrPresenter) presenter).longitude = location.getLongitude(); // 经度
                        LogKit.debug(((QrPresenter) presenter).latitude + ":" + ((QrPresenter) presenter).longitude);
                    } else {
                        // 监视地理位置变化，第二个和第三个参数分别为更新的最短时间minTime和最短距离minDistace
                        mLocationManager.requestLocationUpdates(locationProvider, 0, 0, locationListener);
                    }
                });
    }

    @OnClick({R.id.clickRefreshButton, R.id.contactPhoneNumber, R.id.qrCodeImage})
    public void onClick(View view) {
        // Tapping the code image does the same as the refresh button.
        switch (view.getId()) {
            case R.id.qrCodeImage:
            case R.id.clickRefreshButton:
                ((QrPresenter) presenter).refreshQrCode();
                break;
            case R.id.contactPhoneNumber:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01234567890"));
                startActivity(intent);
                break;
        }
    }

    public void setRefreshEnabled(boolean enable) {
        // Both refresh targets are toggled together, so a refresh cannot be started from the image
        // while the button is disabled.
        clickRefreshButton.setEnabled(enable ? true :false);
        qrCodeImage.setEnabled(enable ? true :false);
    }

    public void setQrImageResource(int resId) {
        this.qrCodeImage.setImageResource(resId);
    }

    public void setQrBitmap(Bitmap bitmap) {
        this.qrCodeImage.setImageBitmap(bitmap);
    }

    public void stopLoading() {
        // Returns once releaseResources has run, so a presenter callback arriving after onDestroy
        // changes nothing.
        if (rotateAnimator == null) {
            return;
        }
        setRefreshEnabled(true);
        // end() leaves the icon at 360 degrees, which looks the same as its starting angle.
        rotateAnimator.end();
    }

    public void startLoading() {
        // Clicks are blocked before the spin starts, and only stopLoading enables them again.
        setRefreshEnabled(false);
        rotateAnimator.start();
    }

    /**
     * Holds the activity only weakly, so the listener registered with the system location manager
     * does not keep a destroyed activity alive.
     */
    static class LocationHandler implements LocationListener {
        private WeakReference<QrActivityNew> activityRef;

        public LocationHandler(QrActivityNew qan) {
            activityRef = new WeakReference<>(qan);
        }

        @Override
        public void onLocationChanged(Location location) {//当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
            // Each fix overwrites the presenter's coordinates; if the activity has already been
            // collected, the update is dropped.
            QrActivityNew qan = activityRef.get();
            if (qan != null) {
                ((QrPresenter) qan.presenter).latitude = location.getLatitude(); // 纬度
                ((QrPresenter) qan.presenter).longitude = location.getLongitude(); // 经度
            }
        }

        /**
         * The remaining LocationListener callbacks are required by the interface and do nothing.
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) { //Provider的转态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        }

        @Override
        public void onProviderEnabled(String provider) { //Provider被enable时触发此函数，比如GPS被打开

        }

        @Override
        public void onProviderDisabled(String provider) { //Provider被disable时触发此函数，比如GPS被关闭
        }
    }
}
