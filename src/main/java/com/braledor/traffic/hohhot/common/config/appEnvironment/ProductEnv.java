/*
 * Fixed environment that returns a constant production server URL and null as its backup URL.
 */
package com.braledor.traffic.hohhot.common.config.appEnvironment;

public class ProductEnv implements IAppEnv {
    private static final String PRODUCT_BASE_URL = "https://api.transit.example/appServer/";

    @Override
    public String getServerUrl() {
        return PRODUCT_BASE_URL;
    }

    @Override
    public String getBackupUrl() {
        return null;
    }
}
