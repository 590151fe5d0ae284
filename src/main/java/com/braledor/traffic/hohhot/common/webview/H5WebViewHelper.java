/*
 * Sets up a WebView for H5Fragment. bindWebView installs H5WebChromeClient and H5WebViewClient,
 * enables JavaScript, DOM storage, the database and the app cache under private app directories,
 * and hooks key, download and long-click handlers. Navigation passes through getStatusListener to
 * shouldInterceptUrl, which sends http and https URLs to H5Dispatcher. loadUrl issues a GET, or a
 * POST when a params string is given. destroyWebView releases the view, and the static syncCookies
 * clears all cookies.
 */
package com.braledor.traffic.hohhot.common.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.braledor.traffic.hohhot.common.config.GlobalConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

public class H5WebViewHelper {

    private static final String EMPTY = "";

    /**
     * Only URLs with these schemes are offered to H5Dispatcher; shouldInterceptUrl returns false
     * for any other scheme, so the WebView loads it normally.
     */
    private static final String[] SCHEMES = new String[]{
            "http",
            "https",
    };

    /**
     * Created on first use by getStatusListener unless replaced through setStatusListener.
     */
    private H5WebViewClient.StatusListener statusListener;

    private List<String> schemeList = Arrays.asList(SCHEMES);

    public void bindWebView(WebView webView,
                            H5WebChromeClient.TitleListener titleListener,
                            H5WebChromeClient.FileChooserListener fileChooserListener) {
        if (webView == null) return;
        H5WebChromeClient h5WebChromeClient = new H5WebChromeClient();
        H5WebViewClient h5WebViewClient = new H5WebViewClient();
        h5WebChromeClient.setTitleListener(titleListener);
        h5WebChromeClient.setFileChooserListener(fileChooserListener);

        // The listener is read at bind time, so setStatusListener only takes effect if called
        // before bindWebView.
        h5WebViewClient.setStatusListener(getStatusListener());
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        String databasePath = GlobalConfig.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(databasePath);
        settings.setDatabaseEnabled(true);

        String cachePath = GlobalConfig.getContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCachePath(cachePath);
        settings.setAppCacheEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, i.e. 8 MiB.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setMapTrackballToArrowKeys(false);
        webView.setWebChromeClient(h5WebChromeClient);
        webView.setWebViewClient(h5WebViewClient);
        // The key handler returns false, so key events such as back are not consumed here and
        // still reach the activity.
        webView.setOnKeyListener((v, keyCode, event) -> onKeyEvent(v, keyCode, event));
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> H5WebViewHelper.handleDownload(url, userAgent, contentDisposition, mimetype, contentLength));
        // Returning true consumes long presses, so the WebView's own long-press handling does not
        // run.
        webView.setOnLongClickListener(v -> onLongClick(v));
        webView.setVerticalScrollbarOverlay(true);
    }

    private static boolean onLongClick(View v) {
        return true;
    }

    /**
     * Passes the download URL to whichever app handles ACTION_VIEW for it; the other download
     * details are not used. The application context needs FLAG_ACTIVITY_NEW_TASK to start an
     * activity.
     */
    private static void handleDownload(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            GlobalConfig.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no installed app can handle this download
        }
    }

    @SuppressWarnings("deprecation")
    public void destroyWebView(WebView webView) {
        if (webView == null) return;

        // Detaches the view from its parent first, so it is out of the hierarchy before it is
        // cleared and destroyed.
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }

        webView.stopLoading();

        webView.getSettings().setJavaScriptEnabled(false);
        // With JavaScript off, the current page is replaced by a minimal document before caches
        // and history are cleared.
        webView.loadData("<a></a>", "text/html", "utf-8");
        webView.clearCache(false);
        webView.clearHistory();
        webView.destroyDrawingCache();
        webView.removeAllViews();
        webView.clearView();
        webView.clearDisappearingChildren();
        webView.freeMemory();
        webView.clearFocus();
        webView.clearMatches();
        webView.clearSslPreferences();
        // destroy comes last, and the WebView must not be used after it.
        webView.destroy();
    }

    public void loadUrl(WebView webView, String url, String params) {
        if (TextUtils.isEmpty(url) || webView == null) return;
        // buildParams returns an empty map, so mUrl equals url.
        String mUrl = appendParams(url, buildParams(url));

        if (TextUtils.isEmpty(params)) {
            webView.loadUrl(mUrl);
        } else {
            // params is sent as the UTF-8 body of a POST; e.g. "a=1&b=2" is posted as those bytes.
            webView.postUrl(mUrl, EncodingUtils.getBytes(params, "UTF-8"));
        }
    }

    private Map<String, Object> buildParams(String url) {
        Map<String, Object> params = new HashMap<>();
        return params;
    }

    private String appendParams(String base, Map<String, Object> params) {
        // Example: base "page?x=1" with map {a=1} gives "page?x=1&a=1", and base "page" gives
        // "page?a=1". Keys appear in the map's iteration order.
        if (params == null || params.isEmpty()) return base;

        StringBuilder sb = new StringBuilder();
        for (String key : params.keySet()) {
            sb.append(key);
            sb.append("=");
            sb.append(params.get(key));
            sb.append("&");
        }

        String result = EMPTY;
        if (sb.length() > 0) {
            // Drops the trailing "&" left by the loop.
            result = sb.substring(0, sb.length() - 1);
        }

        base = base.contains("?") ? base.concat("&").concat(result) : base.concat("?").concat(result);
        return base;
    }

    public H5WebViewClient.StatusListener getStatusListener() {
        if (statusListener == null) {
            statusListener = new H5WebViewClient.StatusListener() {
                @Override
                public boolean shouldOverrideUrl(WebView view, String url) {
                    return shouldInterceptUrl(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {

                }
            };
        }
        return statusListener;
    }

    private boolean shouldInterceptUrl(WebView view, String url) {
        Uri uri = Uri.parse(url);

        String scheme = uri.getScheme();
        // The scheme comparison is case-sensitive against the lowercase list.
        boolean needDispatch = !TextUtils.isEmpty(scheme) && schemeList.contains(scheme);
        if (!needDispatch) return false;

        return H5Dispatcher.getInstance().dispatch(view, uri, url);
    }

    public void setStatusListener(H5WebViewClient.StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @SuppressWarnings("deprecation")
    public static void syncCookies() {
        // CookieSyncManager must be created before its getInstance is called.
        CookieSyncManager.createInstance(GlobalConfig.getContext());

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are removed, then all cookies, and the change is synced.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    private static boolean onKeyEvent(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
