/*
 * Lazily built singleton that owns the app's OkHttp client and Retrofit instance. init runs
 * config, client and Retrofit setup in that order, because the client reads HttpConfig and
 * Retrofit needs the finished client. The builder is kept so setBaseUrl and rebuildRetrofit can
 * build a new Retrofit with the same client, converter and call adapter.
 */
package com.braledor.traffic.hohhot.common.http;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理类
 */

public class RetrofitManager {

    /**
     * volatile with the double-checked lock in getInstance, so a single instance is built even if
     * first calls overlap.
     */
    private static volatile RetrofitManager instance;

    private HttpConfig config;

    private OkHttpClient httpClient;

    private Retrofit retrofit;

    /**
     * Kept after the first build; later builds reuse it with the last base URL set on it.
     */
    private Retrofit.Builder retrofitBuilder;

    private RetrofitManager() {
        init();
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }

        return instance;
    }

    private void init() {
        initConfig();
        initHttpClient();
        initRetrofit();
    }

    private void initConfig() {
        config = new HttpConfig();
    }

    private void initRetrofit() {
        retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        // Read from EnvironmentManager on first use, so a saved debug environment already applies
        // here.
        retrofitBuilder.baseUrl(config.getBaseUrl());
        retrofitBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        retrofitBuilder.client(httpClient);

        retrofit = retrofitBuilder.build();
    }

    private void initHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // config cache
        if (config.getCache() != null) {
            builder.cache(config.getCache());
        }

        // config interceptors
        addInterceptors(builder);

        // HttpConfig's timeout values are in milliseconds.
        builder.J(config.getConnectTimeout(), TimeUnit.MILLISECONDS);
        builder.K(config.getReadTimeout(), TimeUnit.MILLISECONDS);

        builder.dg(config.isRetryEnabled());

        // 配置 Https 证书
        if (config.getSslSettings() != null) {
            builder.a(config.getSslSettings().sslSocketFactory, config.getSslSettings().trustManager);
        }

        httpClient = builder.build();
    }

    private void addInterceptors(OkHttpClient.Builder builder) {
        List<Interceptor> interceptors = config.getInterceptors();
        // A null or empty list adds nothing; otherwise interceptors are added in list order.
        if (interceptors == null || interceptors.isEmpty()) {
            return;
        }

        for (Interceptor interceptor : interceptors) {
            builder.a(interceptor);
        }
    }

    /**
     * Returns the current instance; proxies made earlier keep the instance they were created from.
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * A null or empty URL is ignored; otherwise the builder's base URL changes and a new Retrofit
     * replaces the old one.
     */
    public void setBaseUrl(String Url) {
        if (!TextUtils.isEmpty(Url)) {
            retrofitBuilder = retrofitBuilder.baseUrl(Url);
            retrofit = retrofitBuilder.build();
        }

    }

    /**
     * Builds a new Retrofit from the builder's current settings without changing the base URL.
     */
    public void rebuildRetrofit() {
        retrofit = retrofitBuilder.build();
    }


}
