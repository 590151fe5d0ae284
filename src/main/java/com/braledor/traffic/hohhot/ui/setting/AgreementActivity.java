package com.braledor.traffic.hohhot.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.databinding.AgreementBinding;

import xuqk.github.zlibrary.baseui.BaseViewModel;
import xuqk.github.zlibrary.baseui.ZActivity;

public class AgreementActivity extends ZActivity<AgreementBinding, BaseViewModel> {

    public static final String TYPE = "type";
    public static final int TYPE_BIND_CONFIRM = 0;//授权确认书
    public static final int TYPE_TAKE_AGREEMENT = 1;//乘车协议
    public static final int TYPE_MANUAL = 2;//使用说明
    public static final int TYPE_FAQ = 3;//常见问答

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getBinding().webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // If the extra is missing the value is 0, so the deduction authorization confirmation
        // opens. A value outside 0 to 3 matches no case, which leaves the view blank and the title
        // unchanged.
        int type = getIntent().getIntExtra(TYPE, 0);
        switch (type) {
            case TYPE_BIND_CONFIRM:
                getBinding().titleBar.setTitle("扣款授权确认书");
                getBinding().webView.loadUrl("file:///android_asset/html/bind_confirm.html");
                break;
            case TYPE_TAKE_AGREEMENT:
                getBinding().titleBar.setTitle("乘车协议");
                getBinding().webView.loadUrl("file:///android_asset/html/take_agreement.html");
                break;
            case TYPE_MANUAL:
                getBinding().titleBar.setTitle("使用说明");
                getBinding().webView.loadUrl("file:///android_asset/html/manual.html");
                break;
            case TYPE_FAQ:
                getBinding().titleBar.setTitle("常见问题");
                getBinding().webView.loadUrl("file:///android_asset/html/faq.html");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before super.onDestroy so it does not outlive the activity.
        getBinding().webView.destroy();
        super.onDestroy();
    }
}
