/*
 * Hosts a general-purpose WebView screen: the caller passes a URL, a title and, optionally, a POST
 * body through Intent extras. onCreate stores the extras in fields, and initWebView then installs
 * three things: a chrome client that sets the toolbar title and answers geolocation requests, and
 * a navigation client. The navigation client keeps http(s) links inside the WebView and sets
 * RESULT_OK when a fixed callback URL is reached. Finally initWebView applies the settings and
 * starts the first load. The stored url is also the reference origin for geolocation, and the
 * lifecycle callbacks are forwarded to the WebView.
 */
package com.braledor.traffic.hohhot.business.account.activity;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.base.activity.BaseActivity;

import org.apache.http.util.EncodingUtils;

import xuqk.github.zlibrary.basekit.Kits;
import xuqk.github.zlibrary.baseui.defiendview.UniformToolbar;

public class WebViewActivity extends BaseActivity {

    /**
     * Extra keys. URL names the first page, and POST_KEY switches the first load to a POST whose
     * body is the POST_PARAM_KEY string.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String POST_KEY = "post";
    public static final String POST_PARAM_KEY = "postparam";

    @BindView(R.id.toolbar)
    UniformToolbar toolbar;

    @BindView(R.id.webview)
    WebView webview;

    /**
     * Starting address from the Intent. The navigation callback's url parameter shadows it, but
     * this field never changes, so isPageOrigin always compares against the first page.
     */
    private String url;
    private String title;

    private boolean post;
    /**
     * Read only when post is true. Otherwise it stays null and is not used.
     */
    private String postParam;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        url = getIntent().getStringExtra(URL);
        title = getIntent().getStringExtra(TITLE);
        post = getIntent().getBooleanExtra(POST_KEY, false);
        if (post) {
            postParam = getIntent().getStringExtra(POST_PARAM_KEY);
        }

        initWebView();
    }

    @Override
    protected void onDestroy() {
        // The load is stopped, child views are removed and the WebView is destroyed, all before
        // the Activity's own teardown in super.onDestroy.
        webview.stopLoading();
        webview.removeAllViews();
        webview.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume is forwarded after the Activity resumes and pause before it pauses, so the
        // WebView only runs between the two.
        webview.onResume();
    }

    @Override
    protected void onPause() {
        webview.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history, and leaves the Activity only when there is no
        // earlier page.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns true only when origin and the starting url share a scheme and host
     * (case-insensitive) and the same parsed port. Uri.getPort gives -1 when no port is written,
     * so an origin with an explicit :443 does not match a url without one. A null origin or url
     * gives false.
     */
    private boolean isPageOrigin(String origin) {
        if (origin == null || url == null) {
            return false;
        }
        Uri requested = Uri.parse(origin);
        Uri page = Uri.parse(url);
        return requested.getScheme() != null && requested.getScheme().equalsIgnoreCase(page.getScheme())
                && requested.getHost() != null && requested.getHost().equalsIgnoreCase(page.getHost())
                && requested.getPort() == page.getPort();
    }

    private void initWebView() {
        //页面的进度变化监听
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // If the Intent title equals the bus-time string and the page title is non-empty,
                // the page title is shown. If it equals the bus-map string, the Intent title is
                // kept. In every other case the page title s is shown, even an empty one.
                if (title != null && title.equals(getString(R.string.bus_time)) && !Kits.Empty.check(s)) {
                    toolbar.setTitle(s);
                } else if (title != null && title.equals(getString(R.string.bus_map))) {
                    toolbar.setTitle(title);
                } else {
                    toolbar.setTitle(s);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Only the starting page's origin gets location access. The same flag is passed as
                // retain, so WebView keeps that decision for the origin.
                boolean allow = isPageOrigin(origin);
                callback.invoke(origin, allow, allow);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        //页面加载内容变化的监听
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // A null url returns false, which hands the navigation back to WebView's default
                // handling.
                if (url == null) {
                    return false;
                }
                try {
                    // Reaching the configured callback address counts as success: RESULT_OK is set
                    // and finish is requested. The method does not return here, so the scheme
                    // checks below still run for that URL.
                    if (url.indexOf(".95516.com/mobile/authPay/callback.action?transNumber=") != -1) {
                        //如果是配置的这个URL，表示成功
                        setResult(RESULT_OK);
                        finish();
                    }

                    // Returning true for any other scheme drops the navigation: nothing is loaded
                    // and no other app is started.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        return true;
                    }
                } catch (Exception e) {
                    // Any exception also drops the navigation.
                    return true;
                }
                // http and https links load in this same WebView, and returning true tells WebView
                // the navigation is already handled.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels that load instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        WebSettings settings = webview.getSettings();
        //设置支持js
        settings.setJavaScriptEnabled(true);
        //设置默认字符集为utf8
        settings.setDefaultTextEncodingName("UTF-8");
        //设置缓存
        if (Kits.Network.isAvailable(this)) {
            // With a network available, the normal HTTP cache rules apply.
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // Offline, a cached copy is used even if it has expired, and the network is tried only
            // when nothing is cached. This choice is made once here and is not updated when
            // connectivity changes.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        //设置是否立即去应用 webview 支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        //设置适应各种分辨率
        settings.setUseWideViewPort(true);
        // The wide viewport honours the page's viewport meta tag, and NARROW_COLUMNS lets WebView
        // rewrap text columns to fit the screen.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // Lets pages use localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);

        if (post) {
            // The POST body is postParam encoded as UTF-8 bytes, and postUrl sends it to url as
            // the first request.
            byte[] data = EncodingUtils.getBytes(postParam, "UTF-8");
            webview.postUrl(url, data);
        } else {
            webview.loadUrl(url);
        }
    }
}
