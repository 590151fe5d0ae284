/*
 * Supplies the locally stored user photo for the riding QR screen by delegating to a
 * UserLocalDataStore created with each instance.
 */
package com.braledor.traffic.hohhot.module.riding.qr.data.repository.datastore;

import com.braledor.traffic.hohhot.service.user.data.repository.datastore.UserLocalDataStore;

import io.reactivex.Observable;

public class QRLocalDataStore {

    private UserLocalDataStore userDataStore;

    public QRLocalDataStore() {
        userDataStore = new UserLocalDataStore();
    }

    public Observable<String> loadPhoto() {
        return userDataStore.loadPhoto();
    }
}
