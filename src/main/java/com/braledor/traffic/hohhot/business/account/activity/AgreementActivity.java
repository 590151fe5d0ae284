/*
 * Shows one of four bundled HTML pages in a WebView, under a matching toolbar title. The caller
 * picks the page with the TYPE int extra, and onCreate loads that page from the app's assets.
 * onCreate uses toolbar and webView right after super.onCreate, so both must be bound by then.
 */
package com.braledor.traffic.hohhot.business.account.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.base.activity.BaseActivity;

import xuqk.github.zlibrary.baseui.defiendview.UniformToolbar;

public class AgreementActivity extends BaseActivity {
    /**
     * Intent extra key. Its value should be one of the four codes below, which are the case labels
     * in onCreate.
     */
    public static final String TYPE = "type";
    public static final int TYPE_AUTO_PAY = 0;
    public static final int TYPE_TRANSPORTATION = 1;
    public static final int TYPE_MANUAL = 2;
    public static final int FAQ = 3;


    @BindView(R.id.toolbar)
    UniformToolbar toolbar;

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // A missing extra falls back to TYPE_AUTO_PAY (0). A value outside 0 to 3 matches no case,
        // so neither the title nor a page is set and the WebView stays blank.
        int type = getIntent().getIntExtra(TYPE, TYPE_AUTO_PAY);
        switch (type) {
            // Each case pairs a toolbar string with one local asset page, so adding a page means
            // adding a code above and a case here.
            case TYPE_AUTO_PAY:
                //设置title
                toolbar.setTitle(getString(R.string.title_auto_pay_agreement));
                //加载自动扣费协议
                webView.loadUrl("file:///android_asset/html/bind_confirm.html");
                break;
            case TYPE_TRANSPORTATION:
                //设置title
                toolbar.setTitle(getString(R.string.agreement_transportation));
                //加载乘车协议
                webView.loadUrl("file:///android_asset/html/take_agreement.html");
                break;
            case TYPE_MANUAL:
                //设置title
                toolbar.setTitle(getString(R.string.use_instructions));
                //加载使用说明
                webView.loadUrl("file:///android_asset/html/manual.html");
                break;
            case FAQ:
                //设置title
                toolbar.setTitle(getString(R.string.FAQ));
                //加载常见问题
                webView.loadUrl("file:///android_asset/html/faq.html");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
