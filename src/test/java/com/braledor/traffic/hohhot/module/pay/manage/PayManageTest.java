/*
 * Drives the payment-channel screens: the merchant list, a merchant's channels, signing a channel
 * through a web page, and closing a signed channel. Helpers build the channel screen for a
 * merchant id and find rows in rv_mode_list by their text. They also replay the signing page
 * outside the WebView. openUnionPay posts the page's form to the server and keeps the returned
 * HTML in the shared html field. follow then takes a link from that HTML and offers it to the
 * WebView client. So follow needs openUnionPay to run first.
 */
package com.braledor.traffic.hohhot.module.pay.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.webview.H5Activity;
import com.braledor.traffic.hohhot.global.TestApp;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;
import com.braledor.traffic.hohhot.module.pay.manage.presentation.PayManageActivity;
import com.braledor.traffic.hohhot.module.pay.manage.presentation.PayMerchantActivity;
import com.braledor.traffic.hohhot.module.pay.manage.presentation.PayModeDetailActivity;
import com.braledor.traffic.hohhot.module.pay.manage.widgets.ConfirmDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayManageTest extends AppTest {

    /**
     * Channel labels exactly as the rows show them, since rows are found by these texts.
     */
    static final String WECHAT = "WeChat withholding";
    static final String UNIONPAY = "UnionPay withholding";

    @Test
    public void minePayModeListsMerchantsAndOpensTheirChannels() {
        MainActivity main = signIn("13800900001");
        click(main, R.id.tab_mine);
        click(main, R.id.tv_pay_mode);
        PayMerchantActivity merchants = next(main, PayMerchantActivity.class);

        waitFor(() -> texts(merchants).contains("Hohhot Metro"));
        assertTrue(texts(merchants).containsAll(Arrays.asList(
                "Hohhot Public Transport", "Hohhot Metro", merchants.getString(R.string.unsigned))));
        // Tapping the Hohhot Metro row opens the channel screen for that merchant.
        row(merchants, R.id.tv_describe, "Hohhot Metro").performClick();
        PayManageActivity channels = next(merchants, PayManageActivity.class);
        waitFor(() -> texts(channels).contains(UNIONPAY));
    }

    @Test
    public void channelsOpenWeChatThroughItsSdkAndUnionPayInTheWebView() {
        signIn("13800900002");
        PayManageActivity channels = channels(1).get();
        // Before any signing, the WECHAT row's status offers open and the UNIONPAY row's status
        // offers add.
        assertEquals(channels.getString(R.string.pay_manage_open), status(channels, WECHAT).getText().toString());
        assertEquals(channels.getString(R.string.pay_manage_add), status(channels, UNIONPAY).getText().toString());

        // WeChat is not installed: its SDK answers that it can't open the signing page
        status(channels, WECHAT).performClick();
        // The failed send is seen only through the SDK's log under its tag, and no activity may
        // have been started.
        waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));
        assertNull(shadowOf(channels).getNextStartedActivity());

        status(channels, UNIONPAY).performClick();
        H5Activity page = next(channels, H5Activity.class);
        // The page gets the gateway URL on the test server, and the form fields, including merId,
        // as PARAMS.
        assertEquals(TestApp.server.hostUrl() + "/gateway/api/frontTransReq.do", page.getIntent().getStringExtra(H5Activity.URL));
        assertTrue(page.getIntent().getStringExtra(H5Activity.PARAMS).contains("merId="));
        assertTrue(texts(page).contains(channels.getString(R.string.unionpay_bind_title)));
    }

    @Test
    public void unionPayCallbackIsCaughtReportedAndSignsTheChannel() throws IOException {
        signIn("13800900003");
        ActivityController<PayManageActivity> controller = channels(1);
        PayManageActivity channels = controller.get();

        // cancelling on UnionPay's page is caught as a failure
        H5Activity page = openUnionPay(channels);
        // The client catches the cancel link by returning true, shows the bind-failed toast and
        // finishes the page.
        assertTrue(follow(page, "cancel"));
        assertEquals(page.getString(R.string.pay_manage_bind_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());

        page = openUnionPay(channels);
        assertTrue(follow(page, "sign"));
        assertEquals(page.getString(R.string.pay_manage_bind_success), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        // After the sign link, the page loads the callback URL into the WebView. The test fetches
        // that URL itself so the server records the signing.
        String callback = shadowOf(webView(page)).getLastLoadedUrl();
        assertTrue(callback.startsWith(TestApp.server.hostUrl() + "/mobile/authPay/callback.action?orderId="));
        get(callback); // what the WebView loads reports the signing to the server

        // The screen is paused and resumed, and then the check box is awaited, so the channel list
        // shown is the one after signing. The server's user state is then 1.
        controller.pause().resume();
        waitFor(() -> checkBox(channels, UNIONPAY).getVisibility() == View.VISIBLE);
        assertTrue(checkBox(channels, UNIONPAY).isChecked());
        assertEquals("1", TestApp.server.userFor("13800900003").state);
    }

    @Test
    public void signedChannelShowsItsAccountAndClosesAfterConfirming() throws IOException {
        signIn("13800900004");
        // Merchant 2 here, signed the same way: open the page, follow sign, fetch the callback,
        // then pause and resume.
        ActivityController<PayManageActivity> controller = channels(2);
        PayManageActivity channels = controller.get();
        H5Activity page = openUnionPay(channels);
        follow(page, "sign");
        get(shadowOf(webView(page)).getLastLoadedUrl());
        controller.pause().resume();
        waitFor(() -> checkBox(channels, UNIONPAY).getVisibility() == View.VISIBLE);

        // Tapping the row label opens the detail screen, which shows the masked account ending
        // 7010 and the merchant.
        row(channels, R.id.tv_pay_mode, UNIONPAY).performClick();
        PayModeDetailActivity detail = next(channels, PayModeDetailActivity.class);
        waitFor(() -> texts(detail).contains("**** 7010"));
        assertTrue(texts(detail).containsAll(Arrays.asList(UNIONPAY, "Hohhot Metro")));

        // Closing asks for confirmation through the ConfirmDialog found by its tag, and OK
        // finishes the detail screen.
        click(detail, R.id.close_sign);
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(ConfirmDialog.TAG);
        assertTrue(texts(dialog.getDialog().getWindow().getDecorView()).contains(detail.getString(R.string.close_sign_confirm_title)));
        dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(detail::isFinishing);

        controller.pause().resume();
        // After resuming, the status reads cancel. Tapping it must show the cancel-success toast,
        // and the check box is awaited again.
        waitFor(() -> channels.getString(R.string.cancel).equals(status(channels, UNIONPAY).getText().toString()));
        status(channels, UNIONPAY).performClick();
        waitFor(() -> channels.getString(R.string.cancel_success).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> checkBox(channels, UNIONPAY).getVisibility() == View.VISIBLE);
    }

    /** The channel list of a merchant, as the merchant list opens it. */
    static ActivityController<PayManageActivity> channels(int merchantsId) {
        // The merchant id travels in the merchantsId extra. The returned controller lets a test
        // pause and resume the screen later.
        Intent intent = new Intent().putExtra("merchantsId", merchantsId);
        ActivityController<PayManageActivity> controller =
                Robolectric.buildActivity(PayManageActivity.class, intent).setup();
        // Rows exist only once the list request has answered, so the UNIONPAY row is awaited
        // before any lookup.
        waitFor(() -> texts(controller.get()).contains(UNIONPAY));
        return controller;
    }

    /** The signing page last loaded. */
    static String html;

    /** Taps "add" on UnionPay and loads the signing page the server names, as the WebView does. */
    static H5Activity openUnionPay(PayManageActivity channels) throws IOException {
        status(channels, UNIONPAY).performClick();
        H5Activity page = next(channels, H5Activity.class);
        Intent intent = page.getIntent();
        // The intent's URL and PARAMS are posted as a urlencoded form, and the server's answer is
        // kept as html.
        html = post(intent.getStringExtra(H5Activity.URL), intent.getStringExtra(H5Activity.PARAMS));
        return page;
    }

    /** Follows a link of the page: the WebView asks its client first. */
    static boolean follow(H5Activity page, String link) {
        // Finds the link by an id attribute directly followed by href, such as id="sign"
        // href="...". The first match is used, and no match fails the test here.
        Matcher href = Pattern.compile("id=\"" + link + "\" href=\"([^\"]+)\"").matcher(html);
        assertTrue(href.find());
        WebView webView = webView(page);
        // True means the client handled the URL itself instead of letting the WebView load it. The
        // looper is then idled so toasts and finishing are done before the caller checks.
        boolean caught = shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, href.group(1));
        shadowOf(Looper.getMainLooper()).idle();
        return caught;
    }

    static WebView webView(H5Activity page) {
        return page.findViewById(R.id.webview_fragment);
    }

    /**
     * Only rows currently laid out as children of the list are searched. If none matches, the test
     * fails naming the text.
     */
    static View row(Activity activity, int textId, String text) {
        RecyclerView list = activity.findViewById(R.id.rv_mode_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    static TextView status(Activity activity, String channel) {
        // status and checkBox both find the row by the channel label in tv_pay_mode, then read a
        // view inside that row.
        return row(activity, R.id.tv_pay_mode, channel).findViewById(R.id.tv_pay_status);
    }

    static CheckBox checkBox(Activity activity, String channel) {
        return row(activity, R.id.tv_pay_mode, channel).findViewById(R.id.cb_select);
    }

    static String post(String url, String form) throws IOException {
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form);
        // A new client for each call. body().string() reads the whole body and closes the
        // response.
        return new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute().body().string();
    }

    static String get(String url) throws IOException {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }
}
