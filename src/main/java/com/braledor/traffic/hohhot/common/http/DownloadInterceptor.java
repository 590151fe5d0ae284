/*
 * Lets each call proceed, then returns a copy of the response whose body is wrapped in
 * DownloadRequestBody, so reading that body reports download progress.
 */
package com.braledor.traffic.hohhot.common.http;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class DownloadInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder()
                .body(new DownloadRequestBody(originalResponse)).build();
    }
}
