/*
 * Plays a card reader's GATT link. Setting the callback builds the reader's service, then after
 * LINK_MILLIS a thread named "bluetooth" reports the link up; until then notification, descriptor
 * and command writes return false. Each written command goes to the reader, and its reply packets
 * come back as change notifications of the replies characteristic before the write returns.
 * Disconnect and close take the link down.
 */
package com.braledor.traffic.hohhot;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.UUID;

import transitcard.BleCardReader;

/**
 * Host set-up, not app code: a GATT link to the stand-in card reader (stubs/transitcard) at the
 * device's address. The link comes up a little later on a Bluetooth thread, as on a phone;
 * written commands go to the reader and its replies come back as notifications.
 */
@Implements(BluetoothGatt.class)
public class ShadowReaderGatt extends ShadowBluetoothGatt {
    /**
     * The standard client configuration descriptor, which a client writes to turn notifications
     * on; replies carries it so that write finds it.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** A link takes a while to come up; connectGatt returns long before. */
    private static final long LINK_MILLIS = 200;

    @RealObject
    private BluetoothGatt gatt;
    private BleCardReader reader;
    private BluetoothGattCharacteristic replies;
    /**
     * Volatile because the bluetooth thread sets it while the app's calls read it from their own
     * threads.
     */
    private volatile boolean linked;

    @Override
    public void setGattCallback(BluetoothGattCallback callback) {
        super.setGattCallback(callback);
        // A device whose address has no reader gets no service and no connection callback.
        reader = BleCardReader.at(gatt.getDevice().getAddress());
        if (reader == null) {
            return; // nothing answers: the app's own wait runs out
        }
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(BleCardReader.SERVICE),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(BleCardReader.COMMANDS),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        replies = new BluetoothGattCharacteristic(UUID.fromString(BleCardReader.REPLIES),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        replies.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(replies);
        addDiscoverableService(service);
        new Thread(() -> {
            try {
                Thread.sleep(LINK_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
            // Set before the callback, so calls the app makes from onConnectionStateChange already
            // succeed.
            linked = true;
            callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        }, "bluetooth").start();
    }

    @Override
    @Implementation
    protected boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
        return linked;
    }

    @Override
    @Implementation
    protected boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        return linked;
    }

    @Override
    @Implementation
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        // A reader switched off after linking makes writes fail although the link still counts as
        // up.
        if (!linked || BleCardReader.at(reader.address) == null) {
            return false;
        }
        for (byte[] packet : reader.receive(characteristic.getValue())) {
            // Every packet reuses replies, so its value holds only the latest one; the callback
            // runs on the writer's thread, once per packet.
            replies.setValue(packet);
            getGattCallback().onCharacteristicChanged(gatt, replies);
        }
        return true;
    }

    @Override
    @Implementation
    protected void disconnect() {
        // Reports the disconnection only once, and only for a link that came up.
        if (linked) {
            linked = false;
            getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    @Override
    @Implementation
    protected void close() {
        linked = false;
        super.close();
    }
}
