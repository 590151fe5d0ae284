/*
 * Saves the bound citizen-card JSON by handing it straight to SharedPreferenceConfig, with no
 * parsing or checks here.
 */
package com.braledor.traffic.hohhot.module.card.bind.data.repository.datastore;

import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;

public class BindCitizenCardFragmentLocalDataStore {

    /**
     * 保存绑定市民卡信息
     */
    public void saveBindingData(String userCardJson) {
        SharedPreferenceConfig.saveBindingData(userCardJson);
    }
}
