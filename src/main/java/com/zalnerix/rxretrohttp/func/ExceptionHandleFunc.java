package com.zalnerix.rxretrohttp.func;

import com.google.gson.JsonParseException;
import com.zalnerix.rxretrohttp.exception.ApiException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import retrofit2.HttpException;

/**
 * Turns any error of a request stream into an {@link ApiException}, so observers only have to
 * look at one type.
 */
public class ExceptionHandleFunc<T> implements Function<Throwable, ObservableSource<? extends T>> {

    @Override
    public ObservableSource<? extends T> apply(Throwable throwable) {
        return Observable.error(handleException(throwable));
    }

    /**
     * ApiExceptions pass unchanged; an HTTP error keeps its status as the code (so a 401 reads
     * as "401"); the rest get one of the ApiException codes.
     */
    public static ApiException handleException(Throwable throwable) {
        if (throwable instanceof ApiException) {
            return (ApiException) throwable;
        }
        if (throwable instanceof HttpException) {
            HttpException e = (HttpException) throwable;
            return new ApiException(String.valueOf(e.code()), e.message(), e);
        }
        if (throwable instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
            com.jakewharton.retrofit2.adapter.rxjava2.HttpException e =
                    (com.jakewharton.retrofit2.adapter.rxjava2.HttpException) throwable;
            return new ApiException(String.valueOf(e.code()), e.message(), e);
        }
        if (throwable instanceof SocketTimeoutException) {
            return new ApiException(ApiException.TIMEOUT_ERROR, "网络连接超时", throwable);
        }
        if (throwable instanceof JsonParseException) {
            return new ApiException(ApiException.PARSE_ERROR, "数据解析错误", throwable);
        }
        if (throwable instanceof IOException) {
            return new ApiException(ApiException.NETWORK_ERROR, "网络连接失败", throwable);
        }
        return new ApiException(ApiException.UNKNOWN_ERROR, "未知错误", throwable);
    }
}
