/*
 * Shows a URL in a plain WebView under a DefaultTitleLayout header. start puts the URL and title
 * into Intent extras, and onCreate reads them back.
 */
package com.braledor.traffic.hohhot.common.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.lib.common.widget.DefaultTitleLayout;

public class LocalHtmlLoadActivity extends AppCompatActivity {

    public final static String TITLE = "title";
    public final static String URL = "url";

    public static void start(Context context, String url, String title) {
        Intent it = new Intent(context, LocalHtmlLoadActivity.class);

        // A non-Activity context needs a new task to start an activity.
        if (!(context instanceof Activity)) {
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Empty values are left out, so the matching getStringExtra later returns null.
        if (!TextUtils.isEmpty(url)) {
            it.putExtra(URL, url);
        }
        if (!TextUtils.isEmpty(title)) {
            it.putExtra(TITLE, title);
        }
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_html_activity);

        String title = null;
        String url = null;
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra(TITLE);
            url = intent.getStringExtra(URL);
        }

        WebView webView = (WebView) findViewById(R.id.web_view);
        // Loaded with the WebView's default settings and no clients, unlike the H5Fragment setup.
        webView.loadUrl(url);

        DefaultTitleLayout viewById = (DefaultTitleLayout) findViewById(R.id.title);
        // title is null when the screen is started without one.
        viewById.setTitle(title);
    }
}
