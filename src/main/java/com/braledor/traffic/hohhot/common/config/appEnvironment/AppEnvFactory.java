/*
 * Supplies the server and backup base URLs through one shared instance that forwards each getter
 * to a chosen IAppEnv. That choice is made when the instance is built and again on reloadEnv. A
 * DynamicEnv parsed from JSON in SharedPreferenceConfig wins, and only when none can be read does
 * the build-type switch pick a fixed environment. saveDynamicEnv writes that JSON but does not
 * swap the active environment, so reloadEnv must follow it for the change to apply.
 */
package com.braledor.traffic.hohhot.common.config.appEnvironment;

import android.text.TextUtils;

import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.google.gson.Gson;

public class AppEnvFactory implements IAppEnv {

    private IAppEnv env;

    private AppEnvFactory() {
        env = createDefaultEnv();
    }

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile AppEnvFactory instance;

    public static AppEnvFactory getInstance() {
        if (instance == null) {
            synchronized (AppEnvFactory.class) {
                if (instance == null) {
                    instance = new AppEnvFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Re-runs the selection, so a config stored by saveDynamicEnv since construction takes effect
     * from here on.
     */
    public void reloadEnv(){
        env = createDefaultEnv();
    }

    @Override
    public String getServerUrl() {
        return env.getServerUrl();
    }

    @Override
    public String getBackupUrl() {
        return env.getBackupUrl();
    }

    private IAppEnv createDefaultEnv() {
        IAppEnv env = loadDynamicEnv();
        if (env != null) {
            return env;
        }
        // build type of this build
        switch ("release") {
            case BuildTypes.debug:
                return new TestEnv();
            case BuildTypes.release:
                return new ProductEnv();
            default:
                throw new RuntimeException("unrecognized build type!!");
        }
    }

    /**
     * Returns null both when nothing is stored and when Gson fails to parse it, so a bad entry
     * falls back to the fixed environment instead of failing.
     */
    public IAppEnv loadDynamicEnv() {
        String env = SharedPreferenceConfig.getEnvConfig();
        if (TextUtils.isEmpty(env)) {
            return null;
        }
        try {
            return new Gson().fromJson(env, DynamicEnv.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveDynamicEnv(DynamicEnv dynamicEnv) {
        if(dynamicEnv == null) {
            return;
        }
        SharedPreferenceConfig.saveEnvConfig(new Gson().toJson(dynamicEnv));
    }

    private interface BuildTypes {
        String release = "release";
        String debug = "debug";
    }
}
