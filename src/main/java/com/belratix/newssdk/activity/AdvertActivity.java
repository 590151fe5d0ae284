/*
 * Displays an ad web page, given by the "url" extra, in a WebView and shows a loading image while
 * the page loads. onCreate calls initViews, which picks the layout and resources, reads the URL
 * and passes it to loadPage. loadPage enables zoom, wide viewport, JavaScript and DOM storage and
 * installs the clients. The anonymous client it sets last toggles the loading image and swaps in a
 * local failure page on errors. The chrome client asks the user before granting geolocation and
 * routes new-window requests into the same WebView.
 */
package com.belratix.newssdk.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.belratix.newssdk.NewsAgent;
import com.belratix.newssdk.R;
import com.belratix.newssdk.tools.ResourceHelper;
import com.belratix.newssdk.tools.TLog;

/**
 * 广告活动
 */
public class AdvertActivity extends SlideActivity {

    /**
     * Shown while a page loads and hidden when it finishes, alternating with the WebView.
     */
    private ImageView waitingImage;
    private WebView webView;
    private String pageUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        // The R constants apply when sdkId equals getId; otherwise every view and drawable is
        // resolved by name through ResourceHelper.
        if (NewsAgent.sdkId.equals(NewsAgent.getId)) {
            setContentView(R.layout.belratix_advert_activity);
            webView = (WebView) findViewById(R.id.wv_advert_activity);
            waitingImage = (ImageView) findViewById(R.id.img_waiting);
            waitingImage.setImageResource(R.drawable.belratix_loading);
        } else {
            setContentView(ResourceHelper.getResId(this, "layout", "belratix_advert_activity"));
            webView = (WebView) findViewById(ResourceHelper.getResId(this, "id", "wv_advert_activity"));
            waitingImage = (ImageView) findViewById(ResourceHelper.getResId(this, "id", "img_waiting"));
            waitingImage.setImageResource(ResourceHelper.getResId(this, "drawable", "belratix_loading"));
        }

        // pageUrl is set only when the "url" extra exists; otherwise it keeps its default value.
        Intent intent = getIntent();
        if (intent.hasExtra("url")) {
            pageUrl = intent.getStringExtra("url");
        }
        loadPage(pageUrl);
    }

    private void loadPage(String pageUrl) {
        TLog.log("AdvertActivity pageUrl=" + pageUrl);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);

        // setMixedContentMode exists only from API 21. Above that, HTTPS pages may not load HTTP
        // subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

       /* *启用支持javascript***/
        webSettings.setJavaScriptEnabled(true);
        // The webViewClient field is installed here, but the setWebViewClient call below replaces
        // it.
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webSettings.setDomStorageEnabled(true);

       /* *启用支持JS**/
        webSettings.setJavaScriptEnabled(true);

        // A WebView keeps only the last client set, so this anonymous client is the one in effect.
        // The tel: handling and SSL cancel in the webViewClient field do not run after this.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //网页开始加载的时候
                if (webView != null) {
                    // Hides the WebView during loading so a half-rendered page is not shown. The
                    // null check guards calls that arrive after the view reference is cleared.
                    webView.setVisibility(View.GONE);
                    waitingImage.setVisibility(View.VISIBLE);
                }
                TLog.log("onPageStarted...................");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //网页加载完毕
                super.onPageFinished(view, url);
                if (webView != null) {
                    // Reverses the swap from onPageStarted once loading ends, including after the
                    // failure page loads.
                    webView.setVisibility(View.VISIBLE);
                    waitingImage.setVisibility(View.GONE);
                }
                TLog.log("onPageFinished...................");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                //网页连接异常的时候
                TLog.log("showDetailContent onReceivedError 出错啦..." + "+" + failingUrl);
                // Loading the bundled asset starts a new load, so onPageStarted and onPageFinished
                // fire again for it.
                webView.loadUrl("file:///android_asset/headnews_netfail.html");
            }
        });

        webView.loadUrl(pageUrl);//load
    }

    /**
     * Stored as a field and passed to setWebViewClient in loadPage.
     */
    WebViewClient webViewClient = new WebViewClient() {//http请求
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                url.replace("tel:", "");
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes the WebView stop loading a page whose certificate check failed,
            // rather than proceeding.
            handler.cancel();//证书校验失败时中止加载
        }
    };
    /**
     * Installed in loadPage and, unlike webViewClient, not replaced afterwards.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {//js  JavaScript的对话框

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {

            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Each geolocation request opens a dialog with the requesting origin, and the page
            // waits until the callback is invoked.
            new AlertDialog.Builder(AdvertActivity.this)
                    .setMessage(origin + " 请求获取您的位置信息，是否允许？")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The third argument false means the choice is not remembered, so the
                            // same origin is asked again next time.
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Dismissing the dialog without pressing a button denies the request,
                            // so the callback is always answered.
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
            // Handing back the same WebView through the transport makes pages that open new
            // windows load in this view instead.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that this client takes over the file chooser
            // request.
            return true;
        }
    };

}
