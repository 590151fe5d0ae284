/*
 * Supplies the fixed network defaults that HttpClientProvider reads when building its client:
 * interceptors, SSL config, log level, retry flag, timeouts, extra headers and a log filter. The
 * log level is the only value that changes with configuration, following DebugConfig.debug.
 */
package xuqk.github.zlibrary.basenet;

import okhttp3.Interceptor;
import okhttp3.u;

import xuqk.github.zlibrary.basekit.config.DebugConfig;
import xuqk.github.zlibrary.basenet.ssl.SslConfig;
import xuqk.github.zlibrary.basenet.ssl.SslConfigFactory;

/**
 * 网络通信设置
 */
/*package*/ class NetSetting {

    /**
     * 额外的拦截器
     */
    /*package*/ Interceptor[] getInterceptors() {
        // A new AuthTokenInterceptor is made on each call; its place in the array sets its order
        // among the application interceptors.
        return new Interceptor[]{new AuthTokenInterceptor()};
    }

    /**
     * 设置ssl证书
     */
    /*package*/ SslConfig getSslConfig() {
        // All three arguments are null; a null result makes HttpClientProvider skip custom SSL.
        return SslConfigFactory.create(null, null, null);
    }

    /**
     * 设置拦截器打印log的等级
     */
    /*package*/ HttpLoggingInterceptor.Level getLogLevel() {
        // Full request and response bodies are logged only while DebugConfig.debug is set;
        // otherwise nothing is logged.
        if (DebugConfig.debug) {
            return HttpLoggingInterceptor.Level.BODY;
        } else {
            return HttpLoggingInterceptor.Level.NONE;
        }
    }

    /**
     * 是否重试
     */
    /*package*/ boolean isRetryOnConnectionFailure() {
        return true;
    }

    /**
     * 给每个请求添加统一的请求头
     */
    /*package*/ u getExtraHeaders() {
        // Null makes HttpClientProvider add no header interceptor.
        return null;
    }

    /**
     * 设置连接超时时长
     */
    /*package*/ long getConnectTimeout() {
        // Milliseconds: 10 * 1000 is 10 seconds.
        return 10 * 1000;
    }

    /**
     * 设置读取超时时长
     */
    /*package*/ long getReadTimeout() {
        // Milliseconds: 200 * 1000 is 200 seconds.
        return 200 * 1000;
    }

    /**
     * 额外的网络拦截器
     */
    /*package*/ Interceptor[] getNetworkInterceptors() {
        // HttpClientProvider checks for null, so no network interceptors are added.
        return null;
    }

    /**
     * 不打印某些网络请求的log
     *
     * @param log log内容
     * @return true:不打印该条log
     */
    /*package*/ boolean shouldSkipLog(String log) {
        // Returning false keeps every log line.
        return false;
    }
}
