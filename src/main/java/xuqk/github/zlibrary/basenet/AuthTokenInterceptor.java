/*
 * Reads a token from PrefsUtil on each request and, when one is stored, proceeds with a rebuilt
 * request given that token under the name Auth-Token plus a JSON content type.
 */
package xuqk.github.zlibrary.basenet;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import xuqk.github.zlibrary.AppContext;
import xuqk.github.zlibrary.basekit.prefs.PrefsUtil;

public class AuthTokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = PrefsUtil.getInstance(AppContext.getContext()).getString("token", null);
        // A null token sends the original request on untouched.
        if (token == null) {
            return chain.proceed(request);
        } else {
            return chain.proceed(request.newBuilder()
                    .V("Auth-Token", token)
                    .V("Content-Type", "application/json;charset=UTF-8")
                    .build());
        }
    }
}
