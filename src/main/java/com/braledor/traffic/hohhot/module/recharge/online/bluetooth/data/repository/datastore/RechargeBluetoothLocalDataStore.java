/*
 * Holds no state and has no methods; constructing it does nothing.
 */
package com.braledor.traffic.hohhot.module.recharge.online.bluetooth.data.repository.datastore;

public class RechargeBluetoothLocalDataStore {

    public RechargeBluetoothLocalDataStore() {
    }
}
