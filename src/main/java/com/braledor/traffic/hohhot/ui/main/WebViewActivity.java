/*
 * Shows a web page whose address and heading arrive as intent extras, in a WebView with
 * JavaScript, DOM storage, zoom and wide viewport turned on. initView reads both extras and then
 * calls setupWebView. setupWebView installs a chrome client for titles and location prompts and a
 * view client that keeps http and https links in the same view, and only then loads the page. The
 * activity passes its resume, pause and destroy callbacks on to the WebView, and the back key
 * walks page history before the activity closes.
 */
package com.braledor.traffic.hohhot.ui.main;

import android.app.AlertDialog;
import android.os.Bundle;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.databinding.WebViewBinding;

import xuqk.github.zlibrary.basekit.utils.NetworkUtils;
import xuqk.github.zlibrary.basekit.utils.StringUtils;
import xuqk.github.zlibrary.baseui.BaseViewModel;
import xuqk.github.zlibrary.baseui.ZActivity;

/**
 * 显示html页面界面
 */
public class WebViewActivity extends ZActivity<WebViewBinding, BaseViewModel> {
    /**
     * Intent extra keys: callers put the page address under URL and the heading under TITLE.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    private String pageUrl;
    private String pageTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both extras are read before setupWebView, because the title callback compares against
        // pageTitle and the final load uses pageUrl.
        pageUrl = getIntent().getStringExtra(URL);
        pageTitle = getIntent().getStringExtra(TITLE);
        setupWebView();
        getBinding().titleBar.getBackIconImage().setOnClickListener(v -> finish());
    }

    private void setupWebView() {
        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            // Only when the heading passed in equals the bus_map string does the bar keep that
            // heading. In every other case, bus_time included, it shows the title the page
            // reports, even an empty one.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //先判断是否是首页的车辆查询，是的话判断是否获取到公交线路
                if (pageTitle == null || !pageTitle.equals(getString(R.string.bus_time)) ||
                        StringUtils.isEmpty(title)) {
                    if (pageTitle != null && pageTitle.equals(getString(R.string.bus_map))) {
                        getBinding().titleBar.setTitle(pageTitle);
                    } else {
                        getBinding().titleBar.setTitle(title);
                    }
                } else {
                    getBinding().titleBar.setTitle(title);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // The third invoke argument asks WebView to remember an allow. Cancelling the
                // dialog counts as a refusal, so backing out still answers the page's request.
                new AlertDialog.Builder(WebViewActivity.this)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, true))
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                        .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                        .show();
            }
        });

        getBinding().webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null address returns false and leaves the load to the WebView itself.
                if (url == null) {
                    return false;
                }

                try {
                    // Any scheme other than http or https is swallowed: returning true without
                    // loading keeps the current page, so a mailto: link does nothing.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                // http and https links load in this same view, so they join the history that
                // onBackPressed walks.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });


        WebSettings webSettings = getBinding().webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");

        // Online, the normal cache rules apply. Offline, cached copies are used even when stale,
        // and the network is tried only if nothing is cached.
        webSettings.setCacheMode(NetworkUtils.isNetworkAvailable(this) ?
                WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        getBinding().webView.loadUrl(pageUrl);
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and child views removed before destroy, and all of this runs before
        // super.onDestroy.
        getBinding().webView.stopLoading();
        getBinding().webView.removeAllViews();
        getBinding().webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBinding().webView.onResume();
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity pauses and resumed after it resumes, so its
        // extra processing is suspended while the screen is hidden.
        getBinding().webView.onPause();
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        // Back steps through page history first; the activity finishes only when there is no page
        // to go back to.
        if (getBinding().webView.canGoBack()) {
            getBinding().webView.goBack();
            return;
        }

        super.onBackPressed();
    }

}
