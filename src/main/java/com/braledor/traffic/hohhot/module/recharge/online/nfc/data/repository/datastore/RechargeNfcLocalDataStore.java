/*
 * Keeps no state and offers nothing beyond a no-argument constructor.
 */
package com.braledor.traffic.hohhot.module.recharge.online.nfc.data.repository.datastore;

public class RechargeNfcLocalDataStore {
    public RechargeNfcLocalDataStore() {
    }

}
