package com.braledor.traffic.hohhot;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import transitcard.BleCardReader;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host set-up, not app code: a BLE scan sees the stand-in card readers that are switched on
 * (stubs/transitcard), each reported once with its name.
 */
@Implements(BluetoothAdapter.class)
public class ShadowReaderAdapter extends ShadowBluetoothAdapter {
    @RealObject
    private BluetoothAdapter adapter;

    @Override
    @Implementation
    protected boolean startLeScan(BluetoothAdapter.LeScanCallback callback) {
        boolean started = super.startLeScan(callback);
        for (BleCardReader reader : BleCardReader.inRange()) {
            BluetoothDevice device = adapter.getRemoteDevice(reader.address);
            shadowOf(device).setName(reader.name);
            callback.onLeScan(device, -50, new byte[0]);
        }
        return started;
    }
}
