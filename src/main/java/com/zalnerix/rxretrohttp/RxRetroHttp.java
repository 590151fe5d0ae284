package com.zalnerix.rxretrohttp;

import android.content.Context;

import com.zalnerix.rxretrohttp.client.BaseRetroClient;
import com.zalnerix.rxretrohttp.client.SimpleRetroClient;
import com.zalnerix.rxretrohttp.func.ExceptionHandleFunc;
import com.zalnerix.rxretrohttp.interfaces.IBaseApiAction;
import com.zalnerix.rxretrohttp.util.RxSchedulerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import io.reactivex.Observable;
import okhttp3.Cache;
import okhttp3.Interceptor;

/**
 * Entry point of the HTTP layer. The setters collect the settings; {@link #init(Context)} builds
 * the default client from them and {@link #addClient(BaseRetroClient, String)} builds a further
 * client, under a tag, from the settings current at that moment. Services are then made with
 * {@link #create(Class)} or {@link #create(Class, String)}.
 */
public class RxRetroHttp {

    private static volatile RxRetroHttp instance;

    private Context context;
    private String baseUrl;
    private long timeOut;
    private Cache cache;
    private boolean retryOnConnectFailure = true;
    private SSLSocketFactory sslSocketFactory;
    private X509TrustManager trustManager;
    private final List<Interceptor> interceptors = new ArrayList<>();

    private BaseRetroClient<?> defaultClient;
    private final Map<String, BaseRetroClient<?>> clients = new HashMap<>();

    private RxRetroHttp() {
    }

    public static RxRetroHttp getInstance() {
        if (instance == null) {
            synchronized (RxRetroHttp.class) {
                if (instance == null) {
                    instance = new RxRetroHttp();
                }
            }
        }
        return instance;
    }

    public RxRetroHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * @param timeOut in milliseconds
     */
    public RxRetroHttp setTimeOut(int timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public RxRetroHttp setCache(Cache cache) {
        this.cache = cache;
        return this;
    }

    public RxRetroHttp setRetryOnConnectFailure(boolean retryOnConnectFailure) {
        this.retryOnConnectFailure = retryOnConnectFailure;
        return this;
    }

    public RxRetroHttp sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
        return this;
    }

    public RxRetroHttp addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    /**
     * Builds the default client (ApiResult envelope, see BaseRetroClient) from the settings so far.
     */
    public RxRetroHttp init(Context context) {
        this.context = context.getApplicationContext();
        defaultClient = configure(new SimpleRetroClient());
        return this;
    }

    /**
     * Builds the given client from the current settings and keeps it under the tag.
     */
    public RxRetroHttp addClient(BaseRetroClient<?> client, String tag) {
        clients.put(tag, configure(client));
        return this;
    }

    public Context getContext() {
        return context;
    }

    private <C extends BaseRetroClient<C>> C configure(BaseRetroClient<C> client) {
        client.setBaseUrl(baseUrl)
                .setTimeOut(timeOut)
                .setCache(cache)
                .setRetryOnConnectFailure(retryOnConnectFailure)
                .sslSocketFactory(sslSocketFactory, trustManager);
        for (Interceptor interceptor : interceptors) {
            client.addInterceptor(interceptor);
        }
        return client.build();
    }

    /**
     * A service of the default client.
     */
    public static <S> S create(Class<S> service) {
        RxRetroHttp http = getInstance();
        if (http.defaultClient == null) {
            throw new IllegalStateException("RxRetroHttp.init has not been called");
        }
        return http.defaultClient.create(service);
    }

    /**
     * A service of the client added under the tag.
     */
    public static <S> S create(Class<S> service, String tag) {
        BaseRetroClient<?> client = getInstance().clients.get(tag);
        if (client == null) {
            throw new IllegalStateException("no client added under tag " + tag);
        }
        return client.create(service);
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread, bound to the
     * action's lifecycle when there is one. Errors arrive as ApiException.
     */
    public static <T> Observable<T> composeRequest(Observable<T> observable, IBaseApiAction action) {
        return observable
                .onErrorResumeNext(new ExceptionHandleFunc<T>())
                .compose(RxSchedulerUtil.ioToMain(action));
    }
}
