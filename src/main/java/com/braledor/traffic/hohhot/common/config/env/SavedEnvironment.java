/*
 * Mutable environment that EnvironmentManager writes to AppPrefs and reads back through Gson; its
 * two field names are the JSON keys, so renaming them makes stored values unreadable.
 */
package com.braledor.traffic.hohhot.common.config.env;

public class SavedEnvironment implements Environment2 {

    private String baseUrl;
    private String backupUrl;

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public String getBackupUrl() {
        return backupUrl;
    }

    public void setBaseUrl(String url) {
        this.baseUrl = url;
    }

    public void setBackupUrl(String url) {
        this.backupUrl = url;
    }
}
