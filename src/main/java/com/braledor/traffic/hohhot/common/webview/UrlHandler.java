/*
 * A native action that UrlInterceptor runs when a request's path matches getPath().
 */
package com.braledor.traffic.hohhot.common.webview;

import android.net.Uri;
import android.webkit.WebView;

public interface UrlHandler {

    String getPath();


    void handle(WebView webView, Uri url, String originalUrl);
}
