/*
 * Starts the page through LocalHtmlLoadActivity.start with the application context and builds the
 * activity from the intent it issued, so the title and the URL reach the screen only through that
 * intent.
 */
package com.braledor.traffic.hohhot.common.webview;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LocalHtmlLoadActivityTest extends AppTest {

    @Test
    public void showsTheLocalPageUnderItsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        LocalHtmlLoadActivity.start(app, "file:///android_asset/agreement.html", "Agreement");
        // Read from the application's shadow, since start was given the application as its
        // context.
        Intent started = shadowOf(app).getNextStartedActivity();

        LocalHtmlLoadActivity page = Robolectric.buildActivity(LocalHtmlLoadActivity.class, started).setup().get();

        assertEquals("Agreement", ((TextView) page.findViewById(R.id.title_default_title)).getText().toString());
        // The URL given to start is loaded unchanged.
        assertEquals("file:///android_asset/agreement.html",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
