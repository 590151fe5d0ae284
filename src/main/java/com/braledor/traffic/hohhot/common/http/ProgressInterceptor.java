/*
 * Proceeds with the request and returns the same response with its body wrapped in a
 * ProgressResponseBody, so reading any response body reports progress.
 */
package com.braledor.traffic.hohhot.common.http;

import android.support.annotation.ae;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {

    @Override
    public Response intercept(@ae Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .body(new ProgressResponseBody(response))
                .build();
    }
}
