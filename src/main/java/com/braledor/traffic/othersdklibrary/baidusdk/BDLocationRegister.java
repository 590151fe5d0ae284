/*
 * Fans out Android location fixes and user messages to a list of listeners. onLocationChanged
 * copies latitude, longitude and accuracy into a new BDLocation and gives that same object to each
 * listener; showMessage passes its string on the same way. Both loops run over a copy of the list,
 * so a listener can add or clear listeners during a callback without breaking the current pass.
 */
package com.braledor.traffic.othersdklibrary.baidusdk;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives fixes from Android's location service, turns each into a BDLocation and hands it to the
 * registered listeners. Messages for the user go the same way.
 */
public class BDLocationRegister implements LocationListener {

    public interface OnLocationListener {
        void onReceiveLocation(BDLocation location);

        void onShowMessage(String message);
    }

    private final List<OnLocationListener> listeners = new ArrayList<>();

    public void addOnLocationListener(OnLocationListener listener) {
        // A listener already in the list (compared with equals) is not added again, so it is
        // called once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void clearOnLocationListeners() {
        listeners.clear();
    }

    public void showMessage(String message) {
        for (OnLocationListener listener : new ArrayList<>(listeners)) {
            listener.onShowMessage(message);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        BDLocation bdLocation = new BDLocation();
        bdLocation.setLatitude(location.getLatitude());
        bdLocation.setLongitude(location.getLongitude());
        // The accuracy, in metres, becomes the BDLocation radius; other fields such as time or
        // altitude are not copied.
        bdLocation.setRadius(location.getAccuracy());
        for (OnLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(bdLocation);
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
