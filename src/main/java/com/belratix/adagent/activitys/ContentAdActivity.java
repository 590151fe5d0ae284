/*
 * Shows an ad's target page in a WebView. onCreate sets the layout, copies the linkUrl, title and
 * imageUrl extras from the launching Intent, then loadContent finds the WebView, enables
 * JavaScript and DOM storage and loads linkUrl. The installed client hides the view while a page
 * loads, shows it when loading ends, and switches to a bundled asset page on a load error. The
 * getters expose the three extras.
 */
package com.belratix.adagent.activitys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belratix.adagent.R;
import com.belratix.adagent.util.AdLogger;

public class ContentAdActivity extends AdSlideAdActivity {

	private String linkUrl;// 图片点击之后的查看链接
	private String title;
	private WebView webView;
	private String imageUrl;
	private String contentViewName;
	/**
	 * Stores the given name in contentViewName; the no-argument constructor leaves it null, and
	 * that is the form the platform uses when it creates an activity.
	 */
	public ContentAdActivity(String name){
		this.contentViewName=name;
	}
	public ContentAdActivity(){
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.belratix_activity_content_ad);
		// Must run before loadContent, because loadContent loads linkUrl; in the reverse order the
		// WebView would be given a null URL.
		readIntentExtras();
		loadContent();
	}

	// 帖子广告内容
	public void loadContent() {

		initWebView();
		webView.loadUrl(linkUrl);

		WebSettings wSet = webView.getSettings();
		wSet.setJavaScriptEnabled(true);
		wSet.setDomStorageEnabled(true);
		AdLogger.log("setDomStorageEnabled(true)");

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				webView.setVisibility(View.GONE);
				AdLogger.log("onPageStarted..+");
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				webView.setVisibility(View.VISIBLE);
				AdLogger.log("onPageFinished..+");

			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				AdLogger.log("showDetailContent onReceivedError 出错啦..+"
						+ failingUrl);
				// Loading the asset page starts a new navigation, so onPageStarted and
				// onPageFinished fire again and the view becomes visible showing that page.
				webView.loadUrl("file:///android_asset/headnews_netfail.html");
			}

		});

		webView.loadUrl(linkUrl);
	}

	// 初始化控件
	private void initWebView() {
		// Must run before any other use of webView, which stays null until this lookup.
		webView = (WebView) findViewById(R.id.wv_webview);
	}

	/**
	 * Each extra is copied only when the Intent carries it, so an absent extra leaves its field
	 * null.
	 */
	private void readIntentExtras() {
		// 获取跳转目标网页网址
		if (getIntent().getStringExtra("linkUrl") != null) {
			linkUrl = getIntent().getStringExtra("linkUrl");
		}
		if (getIntent().getStringExtra("title") != null) {
			title = getIntent().getStringExtra("title");

		}
		if (getIntent().getStringExtra("imageUrl") != null) {
			imageUrl = getIntent().getStringExtra("imageUrl");
		}
	}
	
	public String getLinkUrl(){
		return linkUrl;
		}
	public String getAdTitle(){
		return title;
		}
	public String getImageUrl(){
		return imageUrl;
		}
}
