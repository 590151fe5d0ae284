/*
 * Shows the saved collection list by loading a fixed favorites page in a WebView. onCreate selects
 * the layout and then calls showView. showView finds the WebView, enables JavaScript and reads the
 * saved item list string from "collect.properties". It then creates a CollectionBridge with this
 * activity, the WebView, the content activity class registered under NewsAgent.contentName and
 * that string, configures the settings and calls loadPage. loadPage hides the view with id "p",
 * wraps the ProgressBar in a ProgressBarHelper and installs clients that hide the WebView while
 * loading and feed load progress to the helper. onDestroy detaches and destroys the WebView.
 */
package com.belratix.newssdk.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.belratix.newssdk.NewsAgent;
import com.belratix.newssdk.R;
import com.belratix.newssdk.custom.ProgressBarHelper;
import com.belratix.newssdk.itf.CollectionBridge;
import com.belratix.newssdk.tools.CollectStore;
import com.belratix.newssdk.tools.ResourceHelper;
import com.belratix.newssdk.tools.TLog;

import org.json.JSONObject;

public class CollectViewActivity extends SlideActivity {
    /**
     * Raw text stored under "itemIdListStr", read in loadCollections and handed to the bridge. It
     * is not parsed here.
     */
    private String collectionsJson;
    private ImageView img;
    private FragmentManager manager;
    private String uarJson;
    private String menuId;
    private WebView webView;
    private String url;
    private String spotTag;
    private String set;
    private RelativeLayout progressContainer;
    /**
     * Assigned in loadPage before loadUrl, because both installed clients call it and would
     * otherwise see null.
     */
    private  ProgressBarHelper slowlyProgressBar;

    public String getSet() {
        return set;
    }

    public String getUrl() {
        return url;
    }

    public String getSpotTag() {
        return spotTag;
    }

    public String getMenuId() {
        return menuId;
    }

    /**
     * Returns null after onDestroy, which clears the field.
     */
    public WebView getWebView() {
        return webView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TLog.log("CollectViewActivity onCreate...");
        int layoutId = NewsAgent.sdkId.equals(NewsAgent.getId) ? R.layout.belratix_activity_collection : ResourceHelper.getResId(this, "layout", "belratix_activity_collection");
        setContentView(layoutId);
        manager = getSupportFragmentManager();
        // Must follow setContentView, since showView looks up views in the inflated layout.
        showView();
    }

    private void loadCollections() {
        // In "get" mode the value argument is not used for writing, and the stored list for
        // "itemIdListStr" is returned.
        collectionsJson = CollectStore.accessProperty(this, "", "get", "itemIdListStr", "collect.properties");
        TLog.log("本地获取收藏列表 ....collections.....===" + collectionsJson);
    }

    public void showView() {
        int webViewId = NewsAgent.sdkId.equals(NewsAgent.getId) ? R.id.content_web : ResourceHelper.getResId(this, "id", "content_web");
        webView = (WebView) findViewById(webViewId);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//启用支持JS
        loadCollections();

        TLog.log("CollectViewActivity onCreate...收藏列表==" + collectionsJson);
        // An activity must be registered in the content map under NewsAgent.contentName before
        // this screen opens, because its class is taken below.
        ContentViewActivity targetActivity = (ContentViewActivity) NewsAgent.getContentMap().get(NewsAgent.contentName);
        TLog.log("CollectViewActivity showView...contentName==" + NewsAgent.contentName);
        TLog.log("CollectViewActivity collections====" + collectionsJson);
        //JS回调类
        new CollectionBridge(this, webView, targetActivity.getClass(),collectionsJson);

            /*********webView加配置*********/
        WebSettings webSettings1 = webView.getSettings();
        webSettings1.setSupportZoom(true);
        webSettings1.setLoadWithOverviewMode(true);
        webSettings1.setUseWideViewPort(true);
        webSettings1.setDefaultTextEncodingName("utf-8");
        webSettings1.setLoadsImagesAutomatically(true);
        // The mixed-content mode applies only from API 21, where the setter exists.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings1.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //读取收藏内容
        loadPage("https://www.portal.example/recom/default/favorite.html");
    }

    private void loadPage(String pageUrl) {
        ProgressBar progressBar;
        if (NewsAgent.sdkId.equals(NewsAgent.getId)) {
            // Hides the view with id "p" on every load. Each branch then wraps a new
            // ProgressBarHelper around the ProgressBar.
            findViewById(R.id.p).setVisibility(View.GONE);
            progressBar = (ProgressBar) findViewById(R.id.ProgressBar);
            slowlyProgressBar = new ProgressBarHelper(progressBar);

        }else {
            findViewById(ResourceHelper.getResId(this, "id", "p")).setVisibility(View.GONE);
            progressBar = (ProgressBar) findViewById(ResourceHelper.getResId(this, "id", "ProgressBar"));
            slowlyProgressBar = new ProgressBarHelper(progressBar);
        }

        TLog.log("CollectViewActivity pageUrl=" + pageUrl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The WebView stays hidden until onPageFinished, while the progress helper starts
                // showing activity.
                webView.setVisibility(View.GONE);
                TLog.log("onPageStarted...................");
                slowlyProgressBar.start();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webView != null) {
                    // Only visibility is restored here; the progress helper is driven solely
                    // through onProgressChanged below.
                    webView.setVisibility(View.VISIBLE);
                }
                TLog.log("onPageFinished...................");
            }

            @Override
            public void onReceivedError(WebView view, int i, String s, String s1) {
                TLog.log("showDetailContent onReceivedError 出错啦..." + "+" + s1);
                // Loading the local failure page fires onPageStarted again, so the WebView is
                // hidden and then shown for it as well.
                webView.loadUrl("file:///android_asset/headnews_netfail.html");
            }
        });
        /*设置Webview进度条*/
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The WebView reports progress from 0 to 100, and each value is passed to the
                // helper unchanged.
                slowlyProgressBar.setProgress(newProgress);/*设置进度值*/
            }
        });
        webView.loadUrl(pageUrl);//load

    }

    /**
     * Only logs the received JSON.
     */
    public void onLoaded(JSONObject json) {
        TLog.log("CollectViewActivity onloaded=" + json);
    }

    /*本类入口*/
    public CollectViewActivity getSelf() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before destroy and then set to null, so
        // getWebView and the null checks in the client callbacks see that it is gone.
        if (webView != null) {
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }
}
