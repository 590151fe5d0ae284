/*
 * Keeps one GATT connection to a BLE device and turns the system's GATT callbacks into calls on
 * four optional listeners. initialize() must return true before connect() can start a link. Once
 * connected, service discovery starts on its own, and discovered services are reported through the
 * service listener. Notifications reach the data listener as successful reads. The notification,
 * read and write methods use the current mBluetoothGatt directly, so they need a prior successful
 * connect() that has not since been closed.
 */
package com.ralnera.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.List;
import java.util.UUID;

/**
 * One GATT link to a BLE device. Link and data events go to the listeners set here; notified
 * values are reported as reads.
 */
public class BluetoothLeClass {

    /**
     * This is the standard Client Characteristic Configuration descriptor; writing it is what
     * turns the remote device's notifications on or off.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public interface OnConnectListener {
        void onConnect(BluetoothGatt gatt);
    }

    public interface OnDisconnectListener {
        void onDisconnect(BluetoothGatt gatt);
    }

    public interface OnServiceDiscoverListener {
        void onServiceDiscover(BluetoothGatt gatt);
    }

    public interface OnDataAvailableListener {
        void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

        void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
    }

    private final Context mContext;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;

    private OnConnectListener mOnConnectListener;
    private OnDisconnectListener mOnDisconnectListener;
    private OnServiceDiscoverListener mOnServiceDiscoverListener;
    private OnDataAvailableListener mOnDataAvailableListener;

    /**
     * Every listener call starts inside these callbacks, so listeners run on whatever thread the
     * system delivers GATT events on.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (mOnConnectListener != null) {
                    mOnConnectListener.onConnect(gatt);
                }
                // Discovery starts only after the connect listener returns, so at that point the
                // listener sees a gatt whose services are not yet known.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (mOnDisconnectListener != null) {
                    mOnDisconnectListener.onDisconnect(gatt);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery calls no listener.
            if (status == BluetoothGatt.GATT_SUCCESS && mOnServiceDiscoverListener != null) {
                mOnServiceDiscoverListener.onServiceDiscover(gatt);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Failed reads are dropped here, so the listener only ever sees GATT_SUCCESS.
            if (status == BluetoothGatt.GATT_SUCCESS && mOnDataAvailableListener != null) {
                mOnDataAvailableListener.onCharacteristicRead(gatt, characteristic, status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (mOnDataAvailableListener != null) {
                // Notifications reuse the read path with GATT_SUCCESS, so callers handle polled
                // and pushed values alike.
                mOnDataAvailableListener.onCharacteristicRead(gatt, characteristic, BluetoothGatt.GATT_SUCCESS);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The status is not passed on, so the listener is called for every finished write,
            // whether or not it succeeded.
            if (mOnDataAvailableListener != null) {
                mOnDataAvailableListener.onCharacteristicWrite(gatt, characteristic);
            }
        }
    };

    public BluetoothLeClass(Context context) {
        mContext = context;
    }

    public void setOnConnectListener(OnConnectListener listener) {
        mOnConnectListener = listener;
    }

    public void setOnDisconnectListener(OnDisconnectListener listener) {
        mOnDisconnectListener = listener;
    }

    public void setOnServiceDiscoverListener(OnServiceDiscoverListener listener) {
        mOnServiceDiscoverListener = listener;
    }

    public void setOnDataAvailableListener(OnDataAvailableListener listener) {
        mOnDataAvailableListener = listener;
    }

    /**
     * False when the device has no Bluetooth adapter.
     */
    public boolean initialize() {
        // The method returns false when either the manager or its adapter is missing; connect()
        // refuses to run until an adapter is set.
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null) {
            return false;
        }
        mBluetoothAdapter = manager.getAdapter();
        return mBluetoothAdapter != null;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    /**
     * Starts a link to address; the outcome arrives through the listeners.
     */
    public boolean connect(String address) {
        if (mBluetoothAdapter == null || address == null) {
            return false;
        }
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        // Any previous gatt is closed first, so only one link exists and the old link's callbacks
        // stop.
        close();
        // With autoConnect false this is a direct connection attempt. A true result only means the
        // attempt started; the outcome comes through onConnectionStateChange.
        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
        return mBluetoothGatt != null;
    }

    public void disconnect() {
        if (mBluetoothGatt != null) {
            // This keeps the gatt object, and the disconnect is reported later through the
            // callback. close() is what releases the gatt.
            mBluetoothGatt.disconnect();
        }
    }

    public void close() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    public List<BluetoothGattService> getSupportedGattServices() {
        // The result is null before connect(), and the list is filled in only after services have
        // been discovered.
        return mBluetoothGatt == null ? null : mBluetoothGatt.getServices();
    }

    public BluetoothGattService getGattService(String uuid) {
        // UUID.fromString throws on a malformed string; the method returns null when no link
        // exists or the service is absent.
        return mBluetoothGatt == null ? null : mBluetoothGatt.getService(UUID.fromString(uuid));
    }

    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        // This only enables delivery locally; the device starts sending only after the descriptor
        // write below. Without that descriptor, only the local setting changes.
        mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            // The descriptor write completes asynchronously; another GATT request issued before it
            // finishes may be refused by the stack.
            mBluetoothGatt.writeDescriptor(descriptor);
        }
    }

    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        // The value arrives later through onCharacteristicRead, and only if the read succeeded.
        mBluetoothGatt.readCharacteristic(characteristic);
    }

    public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        // The value must already be set on the characteristic; the finished write is reported
        // through onCharacteristicWrite.
        mBluetoothGatt.writeCharacteristic(characteristic);
    }
}
