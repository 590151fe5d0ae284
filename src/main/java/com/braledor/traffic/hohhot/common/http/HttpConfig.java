/*
 * Holds the settings RetrofitManager reads when it builds its OkHttp client and Retrofit:
 * interceptors, an on-disk response cache, the base URL from EnvironmentManager, SSL settings and
 * timeouts. Interceptors and cache are built once, in the constructor. The other getters compute
 * their values on each call.
 */
package com.braledor.traffic.hohhot.common.http;

import android.util.Log;

import com.braledor.traffic.hohhot.common.config.env.EnvironmentManager;
import com.braledor.traffic.hohhot.common.config.AppConfig;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.u;

import xuqk.github.zlibrary.basenet.HttpLoggingInterceptor;
import xuqk.github.zlibrary.basenet.ssl.SslConfig;
import xuqk.github.zlibrary.basenet.ssl.SslConfigFactory;

/**
 * 网络配置
 */

public class HttpConfig {

    /**
     * RetrofitManager takes its base URL from getBaseUrl, not from this constant.
     */
    public static final String BASE_URL = "http://api.example/appServer/";

    public static final String CHANNEL_URL = "http://203.0.113.5/channel_server_hohhot/";

    private static final String CACHE_DIR_NAME = "/cache";
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes, the cache's maximum size.
     */
    private static final int CACHE_SIZE = 5 * 1024 * 1024;

    private List<Interceptor> interceptors;
    private Cache cache;

    public HttpConfig() {
        initInterceptors();
        initCache();
    }

    /**
     * The cache stays null when there is no root path or the folder can't be made, and the client
     * is then built without one. For example, a root of ".../files" gives the folder
     * ".../files/cache".
     */
    private void initCache() {
        String cacheRootPath = getCacheRootPath();

        if (cacheRootPath != null) {

            File cacheFolder = new File(cacheRootPath.concat(CACHE_DIR_NAME));
            if (cacheFolder.exists() || cacheFolder.mkdirs()) {
                cache = new Cache(cacheFolder, CACHE_SIZE);
            }
        }
    }

    /**
     * RetrofitManager adds these in list order, so ProgressInterceptor is outermost and wraps the
     * response after the others have run. AuthInterceptor comes before logging, so the logger sees
     * the request as AuthInterceptor rebuilt it.
     */
    private void initInterceptors() {
        interceptors = new ArrayList<>();

        interceptors.add(new ProgressInterceptor());

        interceptors.add(new AuthInterceptor());
        HttpLoggingInterceptor loggingInterceptor =
                new HttpLoggingInterceptor(message -> Log.d("network_data", message)).setLevel(getLogLevel());

        interceptors.add(loggingInterceptor);
    }

    /**
     * @return 拦截器列表
     */
    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    /**
     * @return 返回 BaseUrl 地址
     */
    public String getBaseUrl() {
        return EnvironmentManager.getInstance().getBaseUrl();
    }

    /**
     * Builds a logging interceptor at the same level as the one in initInterceptors.
     */
    HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor =
                new HttpLoggingInterceptor(message -> Log.d("network_data", message));
        loggingInterceptor.setLevel(getLogLevel());

        return loggingInterceptor;
    }

    /**
     * Built with three null arguments; when the result is non-null, RetrofitManager passes its
     * sslSocketFactory and trustManager to the client builder.
     */
    SslConfig getSslSettings() {
        return SslConfigFactory.create(null, null, null);
    }

    /**
     * NONE keeps both logging interceptors silent; raising it here logs traffic under the
     * "network_data" tag.
     */
    private HttpLoggingInterceptor.Level getLogLevel() {
        return HttpLoggingInterceptor.Level.NONE;
    }

    public Cache getCache() {
        return cache;
    }


    /**
     * 获取应用缓存目录路径
     */
    private String getCacheRootPath() {
        // Prefers the app's external files directory. If that call throws, returns null or points
        // to a missing folder, the internal cache directory is used instead.
        File cacheRoot;

        try {
            cacheRoot = AppConfig.getAppContext().getExternalFilesDir(null);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            cacheRoot = null;
        }

        if (cacheRoot == null || !cacheRoot.exists()) {
            cacheRoot = AppConfig.getAppContext().getCacheDir();
        }

        return cacheRoot != null ? cacheRoot.getAbsolutePath() : null;
    }

    boolean isRetryEnabled() {
        return true;
    }

    u getFallbackDns() {
        return null;
    }

    /**
     * In milliseconds, as RetrofitManager passes TimeUnit.MILLISECONDS: 10 * 1000 = 10 seconds.
     */
    long getConnectTimeout() {
        return 10 * 1000;
    }

    /**
     * 2000 * 1000 = 2,000,000 ms, about 33 minutes.
     */
    long getReadTimeout() {
        return 2000 * 1000;
    }
}
