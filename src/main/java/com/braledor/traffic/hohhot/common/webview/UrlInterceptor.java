/*
 * Routes WebView navigations to native handlers by URL path. A lazily created singleton builds one
 * instance of each class in HANDLER_CLASSES. intercept then walks them in order and runs the first
 * match. It returns true so the caller can treat the URL as consumed.
 */
package com.braledor.traffic.hohhot.common.webview;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 拦截H5-Native交互
 */

public class UrlInterceptor {

    /**
     * Each class needs a public no-argument constructor, because registerHandlers creates it
     * reflectively and silently skips any class that fails.
     */
    private static Class[] HANDLER_CLASSES = {
            AuthPayCallbackHandler.class,
    };

    private final List<UrlHandler> handlers = new ArrayList<>();

    private UrlInterceptor() {
        registerHandlers();
    }

    public static UrlInterceptor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean intercept(WebView webView, Uri url, String originalUrl) {
        if (url == null) {
            return false;
        }
        String path = url.getPath();
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            for (UrlHandler handler : handlers) {
                // AuthPayCallbackHandler matches either its exact path or any path containing the
                // card-response path. Because of the continue, it never reaches the generic exact
                // match below.
                if (handler instanceof AuthPayCallbackHandler) {
                    if (TextUtils.equals(handler.getPath(), path) // 授权回调
                            || path.contains(AuthPayCallbackHandler.CARD_RESPONSE_PATH)) { // 智能卡回调
                        handler.handle(webView, url, originalUrl);
                        return true;
                    } else {
                        continue;
                    }
                }
                if (TextUtils.equals(handler.getPath(), path)) {
                    handler.handle(webView, url, originalUrl);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void registerHandlers() {
        for (Class clazz : HANDLER_CLASSES) {
            try {
                UrlHandler handler = (UrlHandler) clazz.newInstance();
                handlers.add(handler);
            } catch (Exception e) {
                // nothing
            }
        }
    }

    /**
     * The holder defers construction until getInstance is first called, and JVM class
     * initialization makes that one-time creation thread-safe.
     */
    private static class InstanceHolder {
        private static final UrlInterceptor INSTANCE = new UrlInterceptor();
    }

}
