/*
 * Fixed environment that returns a constant test server URL on port 30002 and null as its backup
 * URL.
 */
package com.braledor.traffic.hohhot.common.config.appEnvironment;

public class TestEnv implements IAppEnv {
    private static final String TEST_BASE_URL = "http://test.transit.example:30002/appServer/";

    @Override
    public String getServerUrl() {
        return TEST_BASE_URL;
    }

    @Override
    public String getBackupUrl() {
        return null;
    }
}
