/*
 * Persists a splash response by passing it straight to the shared-preference store; the class
 * holds no state of its own.
 */
package com.braledor.traffic.hohhot.module.assistant.splash.data.repository.datastore;

import com.braledor.traffic.domain.bean.splash.SplashResponse;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;

public class SplashLocalDataStore {
    public void save(SplashResponse splash) {
        SharedPreferenceConfig.saveSplash(splash);
    }
}
