/*
 * Obtains one device location and publishes it on the event bus under LOCATION_EVENT.
 * requestLocation picks an enabled provider, GPS before network, then asks for both location
 * permissions through RxPermissions. On a grant, a cached fix is posted at once; otherwise a
 * listener waits for the first update and posts it. The single instance holds the LocationManager
 * and that listener, so every request reuses the same listener.
 */
package com.braledor.traffic.hohhot.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.braledor.traffic.lib.common.utils.RxBusFactory;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public class LocationClient {
    private LocationManager mLocationManager;

    private static volatile LocationClient instance;

    /**
     * Double-checked creation inside a synchronized method; the method lock alone already
     * serialises callers.
     */
    public static synchronized LocationClient getInstance() {
        if (instance == null) {
            synchronized (LocationClient.class) {
                if (instance == null) {
                    instance = new LocationClient();
                }
            }
        }
        return instance;
    }

    private LocationClient() {
        mLocationManager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint({"MissingPermission", "CheckResult"})
    public void requestLocation(Context context) {
        // With no location service it returns without posting anything.
        if(mLocationManager == null){
            return;
        }

        String provide;
        // Only enabled providers are listed; with neither GPS nor network enabled, the request
        // ends silently.
        List<String> providers = mLocationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provide = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provide = LocationManager.NETWORK_PROVIDER;
        } else {
            return;
        }

        final String providerName = provide;
        // RxPermissions needs an Activity, so other contexts get neither a location nor an error.
        if(!(context instanceof Activity)){
            return;
        }
        RxPermissions rxPermissions = new RxPermissions((Activity) context);
        // The provider chosen above is captured before the asynchronous permission result and is
        // not checked again after the grant.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> onPermissionResult(providerName, granted));
    }

    /**
     * A denied permission does nothing. A cached fix is posted at once; otherwise updates are
     * requested with 0 ms and 0 m minimums, and the listener is removed after the first change is
     * posted.
     */
    private void onPermissionResult(String providerName, Boolean granted) throws Exception {
        if (granted) {
            Location location = mLocationManager.getLastKnownLocation(providerName);
            if (location != null) {
                postLocation(location);
            } else {
                mLocationManager.requestLocationUpdates(providerName, 0, 0, locationListener);
            }
        }
    }

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Unregisters before posting, so each request that waits for updates delivers only its
            // first fix.
            mLocationManager.removeUpdates(this);
            postLocation(location);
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

    private void postLocation(Location location) {
        // Subscribers receive the Location object itself under this tag.
        RxBusFactory.get().post("LOCATION_EVENT", location);
    }
}
