/*
 * Handles a WebView navigation that UrlInterceptor routes here: either the authorization callback
 * path, or any path containing the card-response path. It picks a bind success or failure message
 * from string resources and posts it on the event bus under "union_bind_success_state". It then
 * loads the original URL so the page still opens.
 */
package com.braledor.traffic.hohhot.common.webview;

import android.net.Uri;
import android.webkit.WebView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.config.AppConfig;

import xuqk.github.zlibrary.basekit.BusProvider;

/**
 * 授权成功后拦截回调页完成绑定流程
 */

public class AuthPayCallbackHandler implements UrlHandler {

    private static final String CALLBACK_PATH = "/mobile/authPay/callback.action";
    /**
     * Public so UrlInterceptor can also match it as a substring of the request path.
     */
    public static final String CARD_RESPONSE_PATH = "channel_server_hohhot/channel/openCard/response";

    @Override
    public String getPath() {
        return CALLBACK_PATH;
    }

    @Override
    public void handle(WebView webView, Uri url, String originalUrl) {
        String result = AppConfig.getAppContext().getString(R.string.pay_manage_bind_success);
        // 智能卡开通信息为失败
        if (originalUrl.contains(CARD_RESPONSE_PATH)) {
            result = AppConfig.getAppContext().getString(R.string.pay_manage_bind_failed);
        }
        BusProvider.getInstance().post("union_bind_success_state", result);
        webView.loadUrl(originalUrl);
    }

}
