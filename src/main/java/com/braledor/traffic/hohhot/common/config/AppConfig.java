package com.braledor.traffic.hohhot.common.config;

import android.content.Context;

/**
 * App-wide access to the application Context and version. Both come from GlobalConfig, so the
 * Context is null until App.onCreate has called GlobalConfig.setContext.
 */
public class AppConfig {

    public static Context getAppContext() {
        return GlobalConfig.getContext();
    }

    public static String getVersionName() {
        return GlobalConfig.getVersionName();
    }
}
