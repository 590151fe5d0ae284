/*
 * Shows one web page in a WebView and bridges it to the host H5Activity. initView reads the URL
 * and optional POST body from the arguments. H5WebViewHelper then sets up the WebView with
 * listeners that update the activity title and open system pickers. Picker results come back
 * through H5Activity.onActivityResult, which reads and clears the public callback fields set here,
 * so the host must be an H5Activity. onBackPressed walks the web history, and onDestroy tears the
 * WebView down.
 */
package com.braledor.traffic.hohhot.common.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.blankj.utilcode.util.NetworkUtils;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.lib.common.fragment.TBasePresenterFragment;

import java.lang.ref.WeakReference;

public class H5Fragment extends TBasePresenterFragment {

    /**
     * Request codes shared with H5Activity.onActivityResult; they tell legacy single-file picks
     * apart from multi-file picks.
     */
    public final static int REQUEST_FILE_CHOOSER = 1;

    public final static int REQUEST_IMAGE_CHOOSER = 2;

    protected WebView mWebView;
    protected String url;
    protected String params;

    protected H5WebViewHelper webViewHelper;

    private H5Activity activity;
    /**
     * Title updates go through this weak reference, so WebView callbacks do not hold the activity.
     */
    private WeakReference<H5Activity> activityRef;

    /**
     * Pending picker callbacks. They are set when the page asks for a file and cleared by
     * H5Activity once answered.
     */
    public ValueCallback<Uri> uploadCallback;
    public ValueCallback<Uri[]> uploadCallbacks;

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to "". loadUrl then loads nothing when the URL is empty, and
            // uses a GET when params is empty.
            url = bundle.getString(H5Activity.URL, "");
            params = bundle.getString(H5Activity.PARAMS, "");
        }

        initWebView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.webview_fragment;
    }

    private void initWebView() {
        mWebView = (WebView) contentView.findViewById(R.id.webview_fragment);
        webViewHelper = new H5WebViewHelper();
        // The cast requires the host activity to be an H5Activity.
        activityRef = new WeakReference<>((H5Activity) getActivity());

        H5WebChromeClient.TitleListener titleListener = (webView, title) -> updateTitle(webView, title);

        H5WebChromeClient.FileChooserListener fileChooserListener = new H5WebChromeClient.FileChooserListener() {
            @Override
            public void onLegacyFileChoose(ValueCallback<Uri> valueCallback) {
                uploadCallback = valueCallback;

                openLegacyFileChooser();
            }

            @Override
            public void onMultiFileChoose(ValueCallback<Uri[]> filePathCallback) {
                uploadCallbacks = filePathCallback;
                openImageChooser();
            }
        };

        webViewHelper.bindWebView(mWebView, titleListener, fileChooserListener);
        // Binding comes before loading so the clients are in place for the first navigation.
        webViewHelper.loadUrl(mWebView, url, params);
    }

    private void updateTitle(WebView webView, String title) {
        if (activityRef == null) return;
        activity = activityRef.get();
        if (activity != null) {
            activity.setTitle(title);
        }
    }

    private void openLegacyFileChooser() {
        if (getActivity() == null) return;

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Started from the activity rather than the fragment, so the result reaches
        // H5Activity.onActivityResult with the unchanged request code.
        getActivity().startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_CHOOSER);
    }

    private void openImageChooser() {
        if (getActivity() == null) return;

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        Intent intentChooser = new Intent(Intent.ACTION_CHOOSER);
        intentChooser.putExtra(Intent.EXTRA_INTENT, intent);
        intentChooser.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        getActivity().startActivityForResult(intentChooser, REQUEST_IMAGE_CHOOSER);
    }

    public boolean onBackPressed() {
        // With no connection, back is left to the activity, which closes the screen.
        if (!NetworkUtils.isConnected()) return false;
        if (mWebView != null && mWebView.canGoBack()) {
            String url = mWebView.getUrl();
            // When the error page is showing, back is not taken through web history; the screen
            // closes instead.
            if (TextUtils.equals(H5WebViewClient.ERROR_PAGE_URL, url)) {
                return false;
            }
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Drops the activity references before the WebView is destroyed.
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        activity = null;

        if (webViewHelper != null) {
            webViewHelper.destroyWebView(mWebView);
        }
        super.onDestroy();
    }
}
