package com.braledor.traffic.othersdklibrary.baidusdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Singleton that gets fixes from Android's location service (GPS first, then network) and passes
 * them, as BDLocation, to the listeners added with addOnLocationListener.
 */
public class BaiduLocationUtil {
    /**
     * Minimum time between two fixes while running, in milliseconds.
     */
    private static final long INTERVAL_MS = 5000;

    private static volatile BaiduLocationUtil instance;

    private final BDLocationRegister register = new BDLocationRegister();
    private LocationManager locationManager;
    private String provider;
    private boolean started;

    public static BaiduLocationUtil getInstance() {
        if (instance == null) {
            synchronized (BaiduLocationUtil.class) {
                if (instance == null) {
                    instance = new BaiduLocationUtil();
                }
            }
        }
        return instance;
    }

    private BaiduLocationUtil() {
    }

    public void addOnLocationListener(BDLocationRegister.OnLocationListener listener) {
        register.addOnLocationListener(listener);
    }

    /**
     * Starts periodic fixes; the last known fix, if any, is passed on from the main looper. A second call while
     * running does nothing.
     */
    public static void startLocation(Context context) {
        getInstance().start(context);
    }

    /**
     * Asks for one fresh fix, starting location first if it is not running.
     */
    public static void requestLocation(Context context) {
        getInstance().request(context);
    }

    /**
     * Stops the fixes and forgets the listeners.
     */
    public static void stopLocation() {
        getInstance().stop();
    }

    @SuppressLint("MissingPermission")
    private synchronized void start(Context context) {
        if (started) {
            return;
        }
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        provider = chooseProvider();
        if (provider == null) {
            new Handler(Looper.getMainLooper()).post(() -> register.showMessage("定位服务未开启"));
            return;
        }
        try {
            Location last = locationManager.getLastKnownLocation(provider);
            locationManager.requestLocationUpdates(provider, INTERVAL_MS, 0, register, Looper.getMainLooper());
            started = true;
            if (last != null) {
                // Passed on from the main looper, as the SDK answers: callers add their listener
                // and searchers after starting.
                new Handler(Looper.getMainLooper()).post(() -> register.onLocationChanged(last));
            }
        } catch (SecurityException e) {
            new Handler(Looper.getMainLooper()).post(() -> register.showMessage("没有定位权限"));
        }
    }

    @SuppressLint("MissingPermission")
    private synchronized void request(Context context) {
        if (!started) {
            start(context);
            return;
        }
        try {
            locationManager.requestSingleUpdate(provider, register, Looper.getMainLooper());
        } catch (SecurityException e) {
            register.showMessage("没有定位权限");
        }
    }

    private synchronized void stop() {
        if (started) {
            locationManager.removeUpdates(register);
            started = false;
        }
        register.clearOnLocationListeners();
    }

    private String chooseProvider() {
        if (locationManager == null) {
            return null;
        }
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return null;
    }
}
