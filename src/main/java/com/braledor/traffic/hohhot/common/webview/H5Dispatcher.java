/*
 * Keeps one process-wide list of H5Interceptor objects, built reflectively from
 * INTERCEPTOR_CLASSES, and hands a URL to the first one whose path matches. H5WebViewHelper calls
 * dispatch for each http or https navigation, and a true result tells the WebView that the load
 * was taken over.
 */
package com.braledor.traffic.hohhot.common.webview;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class H5Dispatcher {

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation thread-safe.
     */
    private static class H5DispatcherHolder {
        private static final H5Dispatcher INSTANCE = new H5Dispatcher();
    }

    private final List<H5Interceptor> interceptors = new ArrayList<>();

    /**
     * Each class needs a public no-argument constructor, and a class that fails to build is
     * skipped.
     */
    private static Class[] INTERCEPTOR_CLASSES = {
            UnionPayInterceptor.class
    };

    private H5Dispatcher() {
        initInterceptors();
    }

    private void initInterceptors() {
        for (Class clazz : INTERCEPTOR_CLASSES) {
            try {
                Object o = clazz.newInstance();
                H5Interceptor interceptor = (H5Interceptor) o;
                interceptors.add(interceptor);
            } catch (Exception e) {
            }
        }
    }

    public static H5Dispatcher getInstance() {
        return H5DispatcherHolder.INSTANCE;
    }

    /**
     * Matches on the URL path only. A URL with path "/mobile/authPay/callback.action" goes to
     * UnionPayInterceptor, and for that interceptor any path containing CARD_RESPONSE_PATH also
     * matches. An exception thrown by a handler is printed and the call returns false.
     */
    public boolean dispatch(WebView view, Uri path, String url) {
        if (path == null) return false;

        String urlPath = path.getPath();
        if (TextUtils.isEmpty(urlPath)) return false;

        try {
            H5Interceptor interceptor;
            for (H5Interceptor item : interceptors) {
                interceptor = item;
                if (interceptor instanceof UnionPayInterceptor) {
                    if (TextUtils.equals(interceptor.getPath(), urlPath)
                            || urlPath.contains(UnionPayInterceptor.CARD_RESPONSE_PATH)) {
                        interceptor.handle(view, path, url);
                        return true;
                    }
                } else if (TextUtils.equals(interceptor.getPath(), urlPath)) {
                    interceptor.handle(view, path, url);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
