/*
 * Routes WebView navigation decisions to a StatusListener and replaces failed loads with a bundled
 * error page. H5WebViewHelper installs a listener whose shouldOverrideUrl dispatches to
 * H5Dispatcher.
 */
package com.braledor.traffic.hohhot.common.webview;

import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class H5WebViewClient extends WebViewClient {

    /**
     * H5Fragment.onBackPressed compares the current URL against this, so back does not navigate
     * away from the error page.
     */
    public static final String ERROR_PAGE_URL = "file:///android_asset/html/error.html";

    private StatusListener statusListener;

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the load.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (statusListener != null) {
            // A true result means the listener took over the navigation and the WebView will not
            // load the URL itself.
            return statusListener.shouldOverrideUrl(view, url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The failing page is replaced by the local error asset, whatever the error code.
        view.loadUrl(ERROR_PAGE_URL);
    }


    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public interface StatusListener {
        boolean shouldOverrideUrl(WebView view, String url);

        void onPageFinished(WebView view, String url);
    }
}
