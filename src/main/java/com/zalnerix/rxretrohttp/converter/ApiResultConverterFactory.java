package com.zalnerix.rxretrohttp.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.zalnerix.rxretrohttp.exception.ApiException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reads every response as the {@link ApiResult} envelope. A result code other than "0000"
 * becomes an {@link ApiException} with that code and msg. A service declaring ApiResult gets the
 * envelope; one declaring the payload type gets the envelope's data, and a missing data becomes
 * an ApiException with code DATA_NULL. Request bodies are written by plain Gson.
 */
public final class ApiResultConverterFactory extends Converter.Factory {

    private final Gson gson;
    private final GsonConverterFactory gsonFactory;

    public static ApiResultConverterFactory create() {
        return new ApiResultConverterFactory(new Gson());
    }

    private ApiResultConverterFactory(Gson gson) {
        this.gson = gson;
        this.gsonFactory = GsonConverterFactory.create(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(type) == ApiResult.class) {
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return body -> checked((ApiResult<?>) read(adapter, body));
        }
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.getParameterized(ApiResult.class, type));
        return body -> {
            ApiResult<?> result = checked((ApiResult<?>) read(adapter, body));
            if (result.getData() == null) {
                throw new ApiException(ApiException.DATA_NULL, result.getMsg());
            }
            return result.getData();
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    private Object read(TypeAdapter<?> adapter, ResponseBody body) throws IOException {
        try {
            return adapter.read(gson.newJsonReader(body.charStream()));
        } finally {
            body.close();
        }
    }

    private static ApiResult<?> checked(ApiResult<?> result) {
        if (result == null) {
            throw new ApiException(ApiException.DATA_NULL, null);
        }
        if (!result.isSuccess()) {
            throw new ApiException(result.getResult(), result.getMsg());
        }
        return result;
    }
}
