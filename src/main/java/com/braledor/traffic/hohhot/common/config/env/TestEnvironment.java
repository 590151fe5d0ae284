/*
 * Fixed test server address on port 30002 with no backup URL; DebugActivity compares saved URLs
 * with it to tell the two environments apart.
 */
package com.braledor.traffic.hohhot.common.config.env;

/**
 * 测试环境
 */

public class TestEnvironment implements Environment2 {

    private static final String TEST_URL = "http://api-test.example:30002/appServer/";

    @Override
    public String getBaseUrl() {
        return TEST_URL;
    }

    @Override
    public String getBackupUrl() {
        return null;
    }
}
