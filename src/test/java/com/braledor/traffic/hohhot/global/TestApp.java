package com.braledor.traffic.hohhot.global;

import com.braledor.traffic.hohhot.common.config.GlobalConfig;
import com.braledor.traffic.hohhot.common.config.appEnvironment.AppEnvFactory;
import com.braledor.traffic.hohhot.common.config.appEnvironment.DynamicEnv;

/**
 * Robolectric runs this in place of App (same package, "Test" prefix). Before App starts, the
 * app's own env setting points it at the server stand-in on this machine.
 */
public class TestApp extends App {
    public static String serverUrl = "http://127.0.0.1:9/appServer/";

    @Override
    public void onCreate() {
        GlobalConfig.setContext(this);
        DynamicEnv env = new DynamicEnv();
        env.setServerUrl(serverUrl);
        AppEnvFactory.getInstance().saveDynamicEnv(env);
        AppEnvFactory.getInstance().reloadEnv();
        super.onCreate();
    }
}
