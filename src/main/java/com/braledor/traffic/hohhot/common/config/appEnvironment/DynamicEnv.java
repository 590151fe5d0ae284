/*
 * Holds a server and a backup URL, set through the setters or filled by Gson from stored JSON
 * under the keys serverUrl and backupUrl; either may be null.
 */
package com.braledor.traffic.hohhot.common.config.appEnvironment;

public class DynamicEnv implements IAppEnv {

    private String serverUrl;

    private String backupUrl;

    @Override
    public String getServerUrl() {
        return serverUrl;
    }

    @Override
    public String getBackupUrl() {
        return backupUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setBackupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
    }
}
