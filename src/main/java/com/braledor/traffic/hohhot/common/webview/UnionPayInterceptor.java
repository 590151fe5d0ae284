/*
 * Handles bind-result callbacks from the payment pages. It posts a success or failure message on
 * the RxBus tag that H5Activity subscribes to, and still loads the URL in the same WebView.
 */
package com.braledor.traffic.hohhot.common.webview;

import android.net.Uri;
import android.webkit.WebView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.config.GlobalConfig;
import com.braledor.traffic.lib.common.utils.RxBusFactory;

public class UnionPayInterceptor implements H5Interceptor {

    /**
     * H5Dispatcher matches PATH exactly against the URL path, while CARD_RESPONSE_PATH is matched
     * by containment.
     */
    private static final String PATH = "/mobile/authPay/callback.action";
    public static final String CARD_RESPONSE_PATH = "channel_server_hohhot/channel/openCard/response";

    @Override
    public void handle(WebView view, Uri path, String url) {
        String result = GlobalConfig.getContext().getString(R.string.pay_manage_bind_success);
        // A URL containing the card response path is reported with the bind-failed text, and a URL
        // matching PATH is reported with the success text.
        if (url.contains(CARD_RESPONSE_PATH)) {
            result = GlobalConfig.getContext().getString(R.string.pay_manage_bind_failed);
        }
        RxBusFactory.getBus().post("union_bind_success_state", result);
        // The page is loaded here because H5Dispatcher returning true stops the original
        // navigation.
        view.loadUrl(url);
    }

    @Override
    public String getPath() {
        return PATH;
    }
}
