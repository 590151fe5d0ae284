/*
 * Sets up, loads and tears down the app's WebViews. configure wires an H5ChromeClient for titles
 * and file picks, and an H5WebViewClient whose page listener sends http/https navigations to
 * UrlInterceptor; it also enables JavaScript, storage and caching. load opens a URL by GET, or by
 * POST when a body is given, after appending extra query parameters. release detaches and destroys
 * a view, and clearCookies wipes the process-wide cookie store.
 */
package com.braledor.traffic.hohhot.common.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.braledor.traffic.hohhot.common.config.AppConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

public class WebViewHelper {

    private static final String[] SCHEMES = {"http", "https"};
    /**
     * Only these schemes reach UrlInterceptor, and the comparison is case-sensitive, so a scheme
     * written as "HTTP" is not matched.
     */
    private List<String> allowedSchemes = Arrays.asList(SCHEMES);

    private static final String EMPTY = "";
    /**
     * Created lazily by getPageListener. If setPageListener runs after configure, the already
     * configured client keeps the old instance.
     */
    private H5WebViewClient.PageListener pageListener;


    public void configure(WebView webView,
                          H5ChromeClient.TitleListener titleListener,
                          H5ChromeClient.FileChooserListener fileChooserListener
    ) {
        if (webView == null) {
            return;
        }
        H5ChromeClient chromeClient = new H5ChromeClient();
        H5WebViewClient webViewClient = new H5WebViewClient();
        chromeClient.setTitleListener(titleListener);
        chromeClient.setFileChooserListener(fileChooserListener);
        // Uses a listener given earlier through setPageListener, or else the lazily created one
        // that delegates to shouldOverrideUrl.
        webViewClient.setPageListener(getPageListener());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The database and app-cache paths point to private app directories, which getDir creates
        // if they are absent.
        String databasePath = AppConfig.getAppContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(databasePath);
        webSettings.setDatabaseEnabled(true);
        String path = AppConfig.getAppContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(path);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // 8 * 1024 * 1024 bytes gives an 8 MiB app-cache limit.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true); // 适应屏幕
        webSettings.setUseWideViewPort(true);

        webView.requestFocus();
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setMapTrackballToArrowKeys(false);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        // Returning false leaves every key event, including Back, to normal dispatch.
        webView.setOnKeyListener((v, keyCode, event) -> false);
        // Downloads go to whatever app handles ACTION_VIEW for the URL. NEW_TASK is needed because
        // the application context, not an activity, starts the intent, and a missing handler is
        // ignored.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                AppConfig.getAppContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no installed app can handle this download
            }
        });

        // Consuming every long click keeps the WebView's own long-press behaviour from starting.
        webView.setOnLongClickListener(v -> true);
        webView.setVerticalScrollbarOverlay(true);
    }


    /**
     * Detaches the view from its parent, which is assumed to be a ViewGroup. It then stops
     * loading, disables JavaScript, swaps in a trivial page and clears state before destroy, which
     * must come last; the view must not be used afterwards.
     */
    public void release(WebView webView) {
        if (webView == null) {
            return;
        }
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ViewGroup group = (ViewGroup) parent;
            group.removeView(webView);
        }
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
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
        webView.destroy();
    }

    public void load(WebView webView, String url, String params) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (webView == null) {
            return;
        }
        // createParams returns an empty map, so appendParams hands url back unchanged.
        Map<String, Object> map = createParams(url);
        String forceUrl = appendParams(url, map);
        if (TextUtils.isEmpty(params)) {
            webView.loadUrl(forceUrl);
        } else {
            // A non-empty params string becomes the POST body, encoded as UTF-8 bytes.
            webView.postUrl(forceUrl, EncodingUtils.getBytes(params, "UTF-8"));
        }
    }

    private Map<String, Object> createParams(String url) {
        Map<String, Object> map = new HashMap<>();
        return map;
    }

    /**
     * Joins entries as key=value separated by &, dropping the trailing & with substring. For
     * example, "a?x=1" with {k=v} gives "a?x=1&k=v", and "a" gives "a?k=v". Values are not
     * URL-encoded, and HashMap order is unspecified.
     */
    private String appendParams(String url, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder();
        for (String key : params.keySet()) {
            builder.append(key);
            builder.append("=");
            builder.append(params.get(key));
            builder.append("&");
        }
        String result = EMPTY;
        if (builder.length () > 0) {
            result = builder.substring(0, builder.length() - 1);
        }
        return url.concat(url.contains("?") ? "&" : "?").concat(result);
    }


    /**
     * Builds the default listener once and reuses it. It delegates URL overriding to this helper
     * and does nothing when a page finishes.
     */
    public H5WebViewClient.PageListener getPageListener() {
        if (pageListener == null) {
            pageListener = new H5WebViewClient.PageListener() {

                @Override
                public boolean shouldOverrideUrl(WebView view, String url) {
                    return WebViewHelper.this.shouldOverrideUrl(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                }
            };
        }
        return pageListener;
    }

    /**
     * Returns true only when a registered handler consumed the URL. For example, "tel:123" parses
     * to scheme "tel" and returns false without consulting the interceptor.
     */
    private boolean shouldOverrideUrl(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme) || !allowedSchemes.contains(scheme)) {
            // 仅拦截 http/https 链接
            return false;
        }
        return UrlInterceptor.getInstance().intercept(view, uri, url);
    }

    public void setPageListener(H5WebViewClient.PageListener pageListener) {
        this.pageListener = pageListener;
    }


    /**
     * Static, so it clears cookies for every WebView in the process. createInstance must run
     * before CookieSyncManager.getInstance, and sync flushes the removal to storage.
     */
    public static void clearCookies() {
        CookieSyncManager.createInstance(AppConfig.getAppContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }
}
