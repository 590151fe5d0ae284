/*
 * Fixed production server address with no backup URL; DebugActivity shows this base URL, and
 * HttpConfig.BASE_URL holds the same string.
 */
package com.braledor.traffic.hohhot.common.config.env;

/**
 * 生产环境
 */

public class ProductionEnvironment implements Environment2 {

    private static final String PRODUCTION_URL = "http://api.example/appServer/";

    @Override
    public String getBaseUrl() {
        return PRODUCTION_URL;
    }

    @Override
    public String getBackupUrl() {
        return null;
    }
}
