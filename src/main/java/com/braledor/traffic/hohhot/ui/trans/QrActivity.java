/*
 * Shows a QR code or icon supplied by QrViewModel, with the window at full brightness and
 * FLAG_SECURE set while the screen is open. It also records the device's position in the view
 * model's mLatitude and mLongitude, taken from the last known fix if one exists and otherwise from
 * live updates. The view model sets the image and the loading state through the QrNavigator
 * methods, and loading spins the refresh icon and sets mRefreshing. onDestroy returns brightness
 * to the system setting and removes the location listener.
 */
package com.braledor.traffic.hohhot.ui.trans;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.databinding.ActivityQrBinding;
import com.braledor.traffic.hohhot.ui.setting.HelpActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import xuqk.github.zlibrary.basekit.log.LogKit;
import xuqk.github.zlibrary.baseui.ZActivity;

public class QrActivity extends ZActivity<ActivityQrBinding, QrViewModel> implements QrViewModel.QrNavigator {
    
    private LocationManager locationManager;
    private ObjectAnimator rotateAnimator;
    
    /**
     * Each new fix overwrites the stored coordinates with the latest one received, and the status
     * callbacks are left empty.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            getViewModel().mLatitude = location.getLatitude();
            getViewModel().mLongitude = location.getLongitude();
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
    };
    
    @Override
    public void initView(Bundle savedInstanceState) {
        // 1.0f is full brightness for this window only, and onDestroy passes -1.0f to go back to
        // the system setting.
        setScreenBrightness(1.0f);
        // FLAG_SECURE blocks screenshots and keeps the window content out of screen recordings and
        // the recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getBinding().setViewModel(getViewModel());
        getBinding().titleBar.getRightTextView().setOnClickListener(v -> launchActivity(HelpActivity.class));
        initLocation();
        initRotateAnimator();
    }
    
    @Override
    public void bindNavigator() {
        getViewModel().setNavigator(this);
    }
    
    @Override
    protected void onDestroy() {
        setScreenBrightness(-1.0f);
        // locationManager is assigned at the start of initLocation, before any early return, so it
        // is not null here.
        locationManager.removeUpdates(locationListener);
        super.onDestroy();
    }
    
    private void setScreenBrightness(float brightness) {
        Window mWindow = getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        // Values from 0 to 1 set this window's brightness, and a negative value removes the
        // override so the system setting applies.
        mParams.screenBrightness = brightness;
        mWindow.setAttributes(mParams);
    }
    
    private void initRotateAnimator() {
        // Each full turn takes 700 ms and repeats without end at constant speed until
        // dismissLoading ends it.
        rotateAnimator = ObjectAnimator.ofFloat(getBinding().ivRefresh, "rotation", 0f, 360f);
        rotateAnimator.setDuration(700);
        rotateAnimator.setRepeatCount(Animation.INFINITE);
        rotateAnimator.setRepeatMode(Animation.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }
    
    private void initLocation() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 获取所有可用的位置提供器
        List<String> providerList = locationManager.getProviders(true);
        String provider;
        
        // GPS is preferred when it is enabled, then the network provider. If neither is enabled,
        // the method returns and no position is recorded.
        if (providerList.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            return;
        }
        LogKit.debug("" + provider);
        String finalProvider = provider;
        
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits true only if every requested permission is granted. If any is
        // refused, nothing happens and no position is recorded.
        rxPermissions.request("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION").subscribe(
                granted -> {
                    if (granted) {
                        Location location = locationManager.getLastKnownLocation(finalProvider);
                        if (location != null) {
                            getViewModel().mLatitude = location.getLatitude();
                            getViewModel().mLongitude = location.getLongitude();
                            LogKit.debug(getViewModel().mLatitude + ":" + getViewModel().mLongitude);
                        } else {
                            // When there is no cached fix, updates are requested with a minimum
                            // time and distance of 0, so every fix the provider reports reaches
                            // locationListener until onDestroy removes it.
                            locationManager.requestLocationUpdates(finalProvider, 0, 0, locationListener);
                        }
                    }
                });
        
    }
    
    @Override
    public void showQrIcon(int id) {
        getBinding().ivQr.setImageResource(id);
    }
    
    @Override
    public void showQrCode(Bitmap code) {
        getBinding().ivQr.setImageBitmap(code);
    }
    
    @Override
    public void showLoading() {
        // The flag and the animation change together, so the bound refresh state and the spinning
        // icon always agree.
        getViewModel().mRefreshing.set(true);
        rotateAnimator.start();
    }
    
    @Override
    public void dismissLoading() {
        getViewModel().mRefreshing.set(false);
        // end() jumps the icon to the animation's final value of 360 degrees, which looks the same
        // as the starting position.
        rotateAnimator.end();
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_qr;
    }
    
}
