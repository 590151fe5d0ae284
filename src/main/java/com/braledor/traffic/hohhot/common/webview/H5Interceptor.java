/*
 * Contract for handlers that take over a WebView navigation whose URL path equals getPath.
 */
package com.braledor.traffic.hohhot.common.webview;

import android.net.Uri;
import android.webkit.WebView;

public interface H5Interceptor {

    void handle(WebView view, Uri path, String url);

    String getPath();
}
