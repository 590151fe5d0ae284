/*
 * Builds a QRApiService proxy through RxRetroHttp when constructed and keeps it in a private
 * field.
 */
package com.braledor.traffic.hohhot.module.riding.qr.data.repository.datastore;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.hohhot.module.riding.qr.data.api.QRApiService;

public class QRRemoteDataStore {

    private QRApiService apiService;

    public QRRemoteDataStore() {
        apiService = RxRetroHttp.create(QRApiService.class);
    }
}
