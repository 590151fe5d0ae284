package com.braledor.traffic.hohhot.global;

import com.braledor.traffic.hohhot.common.config.GlobalConfig;
import com.braledor.traffic.hohhot.common.config.appEnvironment.AppEnvFactory;
import com.braledor.traffic.hohhot.common.config.appEnvironment.DynamicEnv;

import java.io.IOException;

import transitserver.TransitServer;

/**
 * Robolectric runs this in place of App (same package, "Test" prefix). It starts the server
 * stand-in on this machine once, and the app's own env setting points App at it before App starts;
 * the "news.host" property points App's News client at the same server.
 */
public class TestApp extends App {
    public static TransitServer server;

    @Override
    public void onCreate() {
        if (server == null) {
            try {
                server = TransitServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        GlobalConfig.setContext(this);
        DynamicEnv env = new DynamicEnv();
        env.setServerUrl(server.url());
        AppEnvFactory.getInstance().saveDynamicEnv(env);
        AppEnvFactory.getInstance().reloadEnv();
        System.setProperty("news.host", server.hostUrl());
        super.onCreate();
    }
}
