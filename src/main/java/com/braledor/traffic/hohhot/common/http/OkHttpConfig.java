/*
 * Gathers the settings an OkHttp client is built from: an interceptor list, a disk cache, the base
 * URL, timeout, body-size limit, retry flag and SSL parameters. The constructor fills the
 * interceptors and then the cache; the other getters return fixed values or look them up on each
 * call. The base URL is read from AppEnvFactory every time, so it follows whatever environment
 * that factory holds at that moment.
 */
package com.braledor.traffic.hohhot.common.http;

import android.util.Log;

import com.braledor.traffic.hohhot.common.config.GlobalConfig;
import com.braledor.traffic.hohhot.common.config.appEnvironment.AppEnvFactory;
import com.braledor.traffic.lib.common.http.HttpLoggingInterceptor;
import com.braledor.traffic.lib.common.http.https.HttpsManager;
import com.braledor.traffic.lib.common.http.https.SSLParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.Interceptor;

public class OkHttpConfig {

    public static final String DEFAULT_BASE_URL = "http://www.transit.example/appServer/";
    public static final String CHANNEL_BASE_URL = "http://203.0.113.10/channel_server/";

    private static final String CACHE_DIR_NAME = "/cache";
    /**
     * Maximum cache size in bytes: 5 * 1024 * 1024 = 5,242,880.
     */
    private static final int CACHE_SIZE = 5 * 1024 * 1024; // 5M

    private Cache cache;
    private List<Interceptor> interceptors;

    public OkHttpConfig() {
        initInterceptors();
        initCache();
    }

    private void initCache() {
        String cacheDirectoryPath = getCacheDirectoryPath();
        if (cacheDirectoryPath != null) {
            File file = new File(cacheDirectoryPath.concat(CACHE_DIR_NAME));
            // Leaves cache null when the directory neither exists nor can be created, so getCache
            // may return null.
            if (file.exists() || file.mkdirs()) {
                cache = new Cache(file, CACHE_SIZE);
            }
        }
    }

    /**
     * Builds a fresh list holding the download-progress, token and logging interceptors in that
     * order. The logging one takes its level from getLoggingLevel.
     */
    private void initInterceptors() {
        // 设置拦截器
        interceptors = new ArrayList<>();
        // 添加监听器, 用于获取进度
        interceptors.add(new DownloadInterceptor());
        // 添加token
        interceptors.add(new TokenInterceptor());
        // 日志拦截器
        interceptors.add(new HttpLoggingInterceptor(
                message -> logNetworkMessage(message)).setLevel((getLoggingLevel())));
    }

    private static void logNetworkMessage(String message) {
        Log.d("network_data", message);
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public String getBaseUrl() {
        return AppEnvFactory.getInstance().getServerUrl();
    }

    /**
     * Builds a separate logging interceptor with the same level and log tag as the one placed in
     * the list.
     */
    HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(
                message -> logNetworkData(message)
        );
        httpLoggingInterceptor.setLevel(getLoggingLevel());
        return httpLoggingInterceptor;
    }

    private static void logNetworkData(String message) {
        Log.d("network_data", message);
    }

    public SSLParams getSslParams() {
        return HttpsManager.createSslParams(null, null, null);
    }

    /**
     * Fixed at NONE for both logging interceptors built in this class.
     */
    private HttpLoggingInterceptor.Level getLoggingLevel() {
        return HttpLoggingInterceptor.Level.NONE;
    }

    /**
     * Returns null, so this config supplies no default headers.
     */
    Headers getDefaultHeaders() {
        return null;
    }

    public Cache getCache() {
        return cache;
    }

    /**
     * Fixed value; the code that applies it decides its unit.
     */
    public long getTimeout() {
        return 10000L;
    }

    long getMaxBodySize() {
        return 2000000L;
    }

    /**
     * Prefers the app-specific external files directory. Falls back to the internal cache
     * directory when that lookup throws, returns null or names a missing directory. Returns null
     * only if both are unavailable.
     */
    private String getCacheDirectoryPath() {
        File cacheDir;
        try {
            cacheDir = GlobalConfig.getContext().getExternalFilesDir(null);
        } catch (Exception e) {
            e.printStackTrace();
            cacheDir = null;
        }
        if (cacheDir == null || !cacheDir.exists()) {
            cacheDir = GlobalConfig.getContext().getCacheDir();
        }
        return (cacheDir != null) ? cacheDir.getAbsolutePath() : null;
    }

    public boolean isRetryEnabled() {
        return true;
    }

}
