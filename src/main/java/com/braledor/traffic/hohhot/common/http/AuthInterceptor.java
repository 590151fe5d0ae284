/*
 * OkHttp interceptor that adds the stored login token to outgoing requests. AppPrefs.getToken() is
 * read on every call, so a changed token applies to the next request without rebuilding the
 * client.
 */
package com.braledor.traffic.hohhot.common.http;

import java.io.IOException;

import com.braledor.traffic.hohhot.global.AppPrefs;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        String token = AppPrefs.getToken();
        // Without a token the original request passes on unchanged, and no Content-Type value is
        // added either.
        if (token == null) {
            return chain.proceed(original);
        }

        // The token and a JSON content-type string go to the builder under the names Auth-Token
        // and Content-Type.
        Request request = original.newBuilder()
                .V("Auth-Token", token)
                .V("Content-Type", "application/json;charset=UTF-8")
                .build();
        return chain.proceed(request);
    }
}
