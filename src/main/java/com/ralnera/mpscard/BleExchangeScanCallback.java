/*
 * Receives LE scan results for a BleExchange and hands each one to the main thread through
 * exchange.mHandler. There it is checked against mScanning, the name filters and the addresses
 * already reported before reaching the OnScanListener.
 */
package com.ralnera.mpscard;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.ralnera.utils.SystemUtil;

class BleExchangeScanCallback implements BluetoothAdapter.LeScanCallback {
    final BleExchange exchange;

    BleExchangeScanCallback(BleExchange exchange) {
        this.exchange = exchange;
    }

    @Override
    public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
        final String address = device.getAddress();
        final String name = device.getName();
        // Address and name are read on the scan callback thread; the shared scan state is touched
        // only inside this posted task on the main looper.
        exchange.mHandler.post(() -> {
            boolean scaned = exchange.mScanning;
            SystemUtil.log("Scan Device Address: " + address + ", Name: " + name + "," + scaned);
            if (exchange.mScanning) {
                boolean filterOk = false;
                // An empty filter list accepts every device, including ones with no name.
                if (exchange.mFilters.size() > 0) {
                    filterOk = exchange.inFilterName(name);
                } else {
                    filterOk = true;
                }

                // report each device address only once per scan
                if (filterOk && !exchange.mAddressSet.contains(address)) {
                    exchange.mAddressSet.add(address);
                    exchange.mScanListener.onScaned(name, address);
                }
            }
        });
    }

}
