/*
 * Thin wrapper that reads and writes the current city's name and code through static
 * SharedPreferenceConfig accessors.
 */
package com.braledor.traffic.hohhot.module.set.data.repository.datastore;

import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;

public class SettingLocalDataStore {
    /**
     * Name and code are written as two separate calls, one after the other.
     */
    public void saveCity(String cityName, String cityCode) {
        SharedPreferenceConfig.setCityName(cityName);
        SharedPreferenceConfig.setCityCode(cityCode);
    }

    public String getCityName() {
        return SharedPreferenceConfig.getCityName();
    }

    public String getCityCode() {
        return SharedPreferenceConfig.getCityCode();
    }
}
