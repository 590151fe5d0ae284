/*
 * Lazily builds one shared OkHttpClient from the defaults in NetSetting and hands it to callers
 * such as RetrofitProvider. getClient uses double-checked locking on a volatile field, so the
 * client is built once and then reused. buildClient adds a logging interceptor filtered by
 * shouldSkipLog, the millisecond timeouts and retry flag, and the SSL config when one is given. It
 * then adds each non-null entry of both interceptor arrays and, when extra headers exist, an
 * interceptor that rebuilds every request with them.
 */
package xuqk.github.zlibrary.basenet;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpClientProvider {

    /**
     * volatile makes the fully built client visible to threads that read it outside the lock.
     */
    private static volatile OkHttpClient client;

    public static OkHttpClient getClient() {
        // The outer null check avoids locking once the client exists; the inner one, under the
        // lock, stops two threads that both saw null from building two clients.
        if (client == null) {
            synchronized (HttpClientProvider.class) {
                if (client == null) {
                    // NetSetting is read only here, so its values are fixed at the moment the
                    // client is first built.
                    NetSetting netSetting = new NetSetting();
                    client = buildClient(netSetting);
                }
            }
        }
        return client;
    }

    private static OkHttpClient buildClient(NetSetting netSetting) {
        if (netSetting == null) {
            throw new IllegalStateException("NetSetting can not be null");
        }

        // Every log line passes through shouldSkipLog first; accepted lines go to logcat at debug
        // level under the tag ZApi.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(s -> {
            if (!netSetting.shouldSkipLog(s)) {
                Log.d("ZApi", s);
            }
        });
        loggingInterceptor.setLevel(netSetting.getLogLevel());

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .J(netSetting.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .K(netSetting.getReadTimeout(), TimeUnit.MILLISECONDS)
                .dg(netSetting.isRetryOnConnectionFailure())
                .b(loggingInterceptor);

        // The socket factory and trust manager are passed as a pair only when getSslConfig returns
        // a config.
        if (netSetting.getSslConfig() != null) {
            builder.a(netSetting.getSslConfig().sslSocketFactory, netSetting.getSslConfig().trustManager);
        }

        if (netSetting.getInterceptors() != null) {
            for (Interceptor interceptor : netSetting.getInterceptors()) {
                // Null entries in either array are skipped rather than failing the build.
                if (interceptor != null) {
                    builder.a(interceptor);
                }
            }
        }

        if (netSetting.getNetworkInterceptors() != null) {
            for (Interceptor interceptor : netSetting.getNetworkInterceptors()) {
                if (interceptor != null) {
                    builder.b(interceptor);
                }
            }
        }

        if (netSetting.getExtraHeaders() != null) {
            // With the current NetSetting, getExtraHeaders returns null, so this interceptor is
            // not added.
            builder.a((Interceptor) chain -> chain.proceed(
                    chain.request().newBuilder().b(netSetting.getExtraHeaders()).build()
            ));
        }

        return builder.build();
    }
}
