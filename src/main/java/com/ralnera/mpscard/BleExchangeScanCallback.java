package com.ralnera.mpscard;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.ralnera.utils.SystemUtil;

/**
 * Passes BLE scan results to BleExchange on the main thread.
 */
class BleExchangeScanCallback implements BluetoothAdapter.LeScanCallback {
    final BleExchange exchange;

    BleExchangeScanCallback(BleExchange exchange) {
        this.exchange = exchange;
    }

    @Override
    public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
        final String address = device.getAddress();
        final String name = device.getName();
        // mScanning is checked inside the posted task, so results still queued when
        // stopScanBLeDevice runs are dropped.
        this.exchange.mHandler.post(() -> {
            boolean scaned = BleExchangeScanCallback.this.exchange.mScanning;
            SystemUtil.log("Scan Device Address: " + address + ", Name: " + name + "," + scaned);
            if (BleExchangeScanCallback.this.exchange.mScanning) {
                boolean filterOk = false;
                if (BleExchangeScanCallback.this.exchange.mFilters.size() > 0) {
                    filterOk = BleExchangeScanCallback.this.exchange.inFilterName(name);
                } else {
                    filterOk = true;
                }

                // report each device address only once per scan
                if (filterOk && !BleExchangeScanCallback.this.exchange.mAddressSet.contains(address)) {
                    BleExchangeScanCallback.this.exchange.mAddressSet.add(address);
                    // mScanListener must be set, which startScanBleDevice does.
                    BleExchangeScanCallback.this.exchange.mScanListener.onScaned(name, address);
                }
            }
        });
    }

}
