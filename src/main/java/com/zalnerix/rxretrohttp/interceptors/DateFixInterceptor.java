/*
 * Passes each request on unchanged and, when the response carries a Date header, hands its text to
 * RetroDateUtil.setDateFix before returning the response.
 */
package com.zalnerix.rxretrohttp.interceptors;

import com.zalnerix.rxretrohttp.util.RetroDateUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class DateFixInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String date = response.header("Date");
        if (date != null) {
            RetroDateUtil.setDateFix(date);
        }
        return response;
    }
}
