/*
 * Proceeds with each request, then turns the response body into text using the charset its content
 * type names, or UTF-8 when it names none. It parses that text with a Gson that skips every field
 * called data into BaseEntity. The response object is returned as received, whether or not parsing
 * worked.
 */
package xuqk.github.zlibrary.basenet;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public class EntityInterceptor implements Interceptor {
    /**
     * Fallback charset, used both when the body has no content type and when the content type
     * names no charset.
     */
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * 读取响应体并解析为 BaseEntity（跳过 data 字段），原样返回响应
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        BufferedSource source = body.source();
        source.aE(Long.MAX_VALUE);
        okio.c buffer = source.aiy();
        Charset charset = UTF8_CHARSET;
        MediaType contentType = body.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8_CHARSET);
        }
        String content = buffer.aiU().c(charset);
        try {
            // createGson builds a fresh Gson for every response, so the exclusion rule below
            // applies here and nowhere else.
            BaseEntity resp = createGson().fromJson(content, BaseEntity.class);
        } catch (JsonParseException e) {
            // A body that is not JSON (an HTML error page, a file) is passed on unparsed.
        }
        // The response returned is the same one received from the chain, so later steps see it
        // whatever the parse did.
        return response;
    }

    /**
     * The exclusion strategy matches by field name alone: any field named data in any class is
     * skipped, and no whole class is ever skipped.
     */
    private Gson createGson() {
        GsonBuilder builder = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return "data".equals(f.getName());
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                });
        return builder.create();
    }
}
