/*
 * Contract for a source of the server base URL and an optional backup URL.
 */
package com.braledor.traffic.hohhot.common.config.appEnvironment;

public interface IAppEnv {
    String getServerUrl();
    String getBackupUrl();
}
