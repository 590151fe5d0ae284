package com.zalnerix.rxretrohttp.client;

import com.zalnerix.rxretrohttp.converter.ApiResultConverterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * One Retrofit instance with its own OkHttp client. The setters collect the settings and
 * {@link #build()} makes the client; subclasses choose converters and call adapters in
 * {@link #setRetrofitBuilder(Retrofit.Builder)}.
 *
 * @param <T> the subclass, so the setters chain with its own type
 */
public abstract class BaseRetroClient<T extends BaseRetroClient<T>> {

    private String baseUrl;
    private long timeOut;
    private Cache cache;
    private boolean retryOnConnectFailure = true;
    private SSLSocketFactory sslSocketFactory;
    private X509TrustManager trustManager;
    private final List<Interceptor> interceptors = new ArrayList<>();
    private Retrofit retrofit;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return self();
    }

    /**
     * @param timeOut connect, read and write timeout in milliseconds; 0 keeps OkHttp's defaults
     */
    public T setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return self();
    }

    public T setCache(Cache cache) {
        this.cache = cache;
        return self();
    }

    public T setRetryOnConnectFailure(boolean retryOnConnectFailure) {
        this.retryOnConnectFailure = retryOnConnectFailure;
        return self();
    }

    public T sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
        return self();
    }

    public T addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return self();
    }

    public T build() {
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(retryOnConnectFailure)
                .cache(cache);
        if (timeOut > 0) {
            okBuilder.connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeOut, TimeUnit.MILLISECONDS);
        }
        // Without a socket factory the platform's default TLS setup is used.
        if (sslSocketFactory != null && trustManager != null) {
            okBuilder.sslSocketFactory(sslSocketFactory, trustManager);
        }
        for (Interceptor interceptor : interceptors) {
            okBuilder.addInterceptor(interceptor);
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okBuilder.build());
        setRetrofitBuilder(builder);
        retrofit = builder.build();
        return self();
    }

    /**
     * Default: responses are read as the ApiResult envelope and unwrapped, calls return RxJava 2
     * types.
     */
    protected void setRetrofitBuilder(Retrofit.Builder builder) {
        builder.addConverterFactory(ApiResultConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    public <S> S create(Class<S> service) {
        if (retrofit == null) {
            throw new IllegalStateException("client not built");
        }
        return retrofit.create(service);
    }
}
