/*
 * Holds the environment the app currently talks to, in a lazily built singleton that forwards both
 * URL getters to it. A SavedEnvironment stored as JSON in AppPrefs takes priority. Otherwise the
 * build type picks TestEnvironment for "debug" and ProductionEnvironment for "release".
 * saveEnvironment only writes the JSON, so reload() must follow before the new value takes effect,
 * as in DebugActivity.
 */
package com.braledor.traffic.hohhot.common.config.env;

import android.text.TextUtils;

import com.braledor.traffic.hohhot.BuildConfig;
import com.braledor.traffic.hohhot.global.AppPrefs;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 管理类 生产环境和测试环境切换
 */

public class EnvironmentManager implements Environment2 {


    /**
     * volatile plus the double-checked lock in getInstance means only one instance is built, while
     * later calls skip the lock.
     */
    private static volatile EnvironmentManager instance;

    /**
     * Resolved in the constructor and again on each reload(); it is never null, because
     * resolveEnvironment either returns a value or throws.
     */
    private Environment2 environment;

    private EnvironmentManager() {
        environment = resolveEnvironment();
    }

    public static EnvironmentManager getInstance() {
        if (instance == null) {
            synchronized (EnvironmentManager.class) {
                if (instance == null) {
                    instance = new EnvironmentManager();
                }
            }
        }

        return instance;
    }

    public void reload() {
        environment = resolveEnvironment();
    }

    @Override
    public String getBaseUrl() {
        return environment.getBaseUrl();
    }

    @Override
    public String getBackupUrl() {
        return environment.getBackupUrl();
    }

    private Environment2 resolveEnvironment() {
        // 读取用户存储的环境
        Environment2 savedEnvironment = loadSavedEnvironment();
        if (savedEnvironment != null) {
            return savedEnvironment;
        }

        switch (BuildConfig.BUILD_TYPE) {
            case BuildTypes.DEBUG:
                return new TestEnvironment();
            case BuildTypes.release:
                return new ProductionEnvironment();
            // Any build type other than the two constants fails with a RuntimeException, which
            // would surface from the first getInstance call.
            default:
                throw new RuntimeException("unrecognized build type!!");
        }
    }

    /**
     * Returns null when the stored string is null or empty, or when the JSON cannot be parsed; the
     * parse error is printed and swallowed.
     */
    public Environment2 loadSavedEnvironment() {
        String environmentString = AppPrefs.getEnvironmental();

        if (!TextUtils.isEmpty(environmentString)) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(environmentString, (Type) SavedEnvironment.class);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        return null;
    }

    /**
     * A null argument is ignored instead of clearing the stored value.
     */
    public void saveEnvironment(SavedEnvironment savedEnvironment) {
        if (savedEnvironment == null) {
            return;
        }

        Gson gson = new Gson();
        String envString = gson.toJson(savedEnvironment);

        AppPrefs.setEnvironmental(envString);
    }

    /**
     * Compared against BuildConfig.BUILD_TYPE in resolveEnvironment.
     */
    private interface BuildTypes {
        String DEBUG = "debug";
        String release = "release";
    }
}
