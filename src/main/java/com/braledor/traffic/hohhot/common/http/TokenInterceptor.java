/*
 * Adds the stored token as an Auth-Token header, together with a JSON Content-Type header, to each
 * outgoing request. When no token is stored, the request proceeds unchanged and neither header is
 * added.
 */
package com.braledor.traffic.hohhot.common.http;

import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        String token = SharedPreferenceConfig.getToken();

        if (token == null) {
            return chain.proceed(original);
        }

        // header() replaces any existing value of the same name rather than adding a second one.
        Request request = original.newBuilder()
                .header("Auth-Token", token)
                .header("Content-Type", "application/json;charset=UTF-8")
                .build();
        return chain.proceed(request);
    }
}
