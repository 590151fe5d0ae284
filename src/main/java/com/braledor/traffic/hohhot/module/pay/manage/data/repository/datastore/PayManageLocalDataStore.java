/*
 * Holds no fields or methods; the repository only constructs it.
 */
package com.braledor.traffic.hohhot.module.pay.manage.data.repository.datastore;

public class PayManageLocalDataStore {

    public PayManageLocalDataStore() {
    }
}
