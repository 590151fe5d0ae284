/*
 * Shows a news page in a WebView and opens each link in a separate WebViewActivity. On Lollipop
 * and later, the header is pushed below the status bar. init binds the shared view model, adjusts
 * the header, then configures and loads the WebView, and onDestroyView tears it down.
 */
package com.braledor.traffic.hohhot.ui.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.databinding.FragmentMainBinding;

import xuqk.github.zlibrary.baseui.ZFragment;

public class MainFragment extends ZFragment<FragmentMainBinding, MainViewModel> {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // applyStatusBarMargin is annotated for API 21+, so older devices keep the header's layout
        // margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyStatusBarMargin();
        }
        getBinding().setViewModel(getViewModel());
        initWebView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void applyStatusBarMargin() {
        ((ConstraintLayout.LayoutParams) getBinding().headerLayout.getLayoutParams()).topMargin = getViewModel().mStatusBarHeight;
        // Assigning topMargin on the params object alone does not re-lay out the view, so a layout
        // pass is requested.
        getBinding().headerLayout.requestLayout();
    }

    @Override
    public String getPageName() {
        return mActivity.getClass().getCanonicalName();
    }

    @Override
    public void onDestroyView() {
        // Stops, empties and destroys the WebView before super so it is released while the binding
        // still references it.
        getBinding().webView.stopLoading();
        getBinding().webView.removeAllViews();
        getBinding().webView.destroy();
        super.onDestroyView();
    }

    private void initWebView() {
        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every navigation is sent to WebViewActivity with the URL as the "url" extra, and
                // returning true keeps this WebView on its page.
                Intent intent = new Intent();
                intent.putExtra("url", url);
                launchActivity(WebViewActivity.class, intent);
                return true;
            }
        });
        WebSettings settings = getBinding().webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // The cache mode is chosen once, from connectivity at setup time.
        if (xuqk.github.zlibrary.basekit.util.NetworkUtils.isNetworkAvailable(getContext())) {
            //根据cache-control决定是否从网络上取数据。
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //优先使用缓存，没有缓存时才从网络加载
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        getBinding().webView.loadUrl("http://portal.example/news/");
    }
}
