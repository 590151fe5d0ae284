/*
 * OkHttp interceptor that logs each call through a caller-supplied Logger. It logs the request
 * line, then headers and body as the level allows, then the response status line with the elapsed
 * time, and then, as the level allows, headers and body. The level is kept in a volatile field, so
 * setLevel may run on another thread and takes effect on the next call. A failing call is logged
 * and the same exception is rethrown.
 */
package com.braledor.traffic.lib.common.http;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Writes requests and responses to a {@link Logger}, as much as the {@link Level} asks for.
 */
public class HttpLoggingInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /** Response bodies are logged up to this many bytes. */
    private static final long MAX_BODY_LOG = 1024 * 1024;

    public enum Level {
        /** Nothing. */
        NONE,
        /** Request and response lines. */
        BASIC,
        /** Lines and headers. */
        HEADERS,
        /** Lines, headers and bodies. */
        BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public HttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Copied to a local so that one call logs consistently even if setLevel runs while the
        // call is in progress.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        boolean logBody = level == Level.BODY;

        RequestBody requestBody = request.body();
        // contentLength reports -1 when the length is unknown, and that value is printed as it is.
        logger.log("--> " + request.method() + ' ' + request.url()
                + (requestBody != null ? " (" + requestBody.contentLength() + "-byte body)" : ""));
        if (logHeaders) {
            logHeaders(request.headers());
            if (logBody && requestBody != null) {
                // The whole request body is copied into an in-memory buffer and decoded with its
                // declared charset, or UTF-8 if it declares none.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                logger.log(buffer.readString(charsetOf(requestBody.contentType())));
            }
            logger.log("--> END " + request.method());
        }

        // Timing covers only chain.proceed, that is the rest of the chain and the network, not the
        // logging above.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        // response.request() is used because the URL may have changed after this interceptor
        // passed the request on, for example through a redirect.
        logger.log("<-- " + response.code() + ' ' + response.message() + ' '
                + response.request().url() + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
            ResponseBody responseBody = response.body();
            if (logBody && responseBody != null) {
                // peekBody leaves the body unread for the caller.
                ResponseBody peeked = response.peekBody(MAX_BODY_LOG);
                // Only the first MAX_BODY_LOG bytes (1 MiB) are logged; longer bodies are cut at
                // that point.
                logger.log(new String(peeked.bytes(), charsetOf(responseBody.contentType())));
            }
            logger.log("<-- END HTTP");
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            logger.log(headers.name(i) + ": " + headers.value(i));
        }
    }

    private static Charset charsetOf(MediaType contentType) {
        // A content type without a charset parameter also falls back to UTF-8.
        return contentType != null ? contentType.charset(UTF8) : UTF8;
    }
}
