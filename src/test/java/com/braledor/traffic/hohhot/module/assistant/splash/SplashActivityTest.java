/*
 * Covers three routes of the splash screen. With no stored token it goes to login. With a splash
 * from the server it caches the record and opens its page on tap. With a cached splash and a
 * failing server it still counts down before moving on to login.
 */
package com.braledor.traffic.hohhot.module.assistant.splash;

import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.braledor.traffic.domain.bean.splash.SplashResponse;
import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.webview.H5Activity;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.global.TestApp;
import com.braledor.traffic.hohhot.module.assistant.splash.presentation.SplashActivity;
import com.braledor.traffic.hohhot.module.login.presentation.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import transitserver.TransitServer;
import transitserver.UserRoutes;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTest {

    @Test
    public void startsAndRoutesToLoginWhenNoTokenIsStored() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        LoginActivity login = next(splash, LoginActivity.class);
        assertNotNull(login.findViewById(R.id.et_phone_number));
        assertNotNull(login.findViewById(R.id.et_verify_code));
    }

    @Test
    public void showsAndCachesTheServersSplashAndOpensItsPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String page = TestApp.server.hostUrl() + "/files/splash.html";
        // The cached record's URL must be the server's host URL plus /files/splash.html; waiting
        // on it shows the screen fetched and saved the server's splash.
        waitFor(() -> SharedPreferenceConfig.getSplash() != null && page.equals(SharedPreferenceConfig.getSplash().getUrl()));
        waitFor(() -> splash.findViewById(R.id.btn_timer).getVisibility() == View.VISIBLE);

        click(splash, R.id.iv);
        assertEquals(page, started(splash, H5Activity.class).getStringExtra(H5Activity.URL));
    }

    @Test
    public void showsCachedSplashWithCountdown() {
        SplashResponse cached = new SplashResponse();
        cached.setPic("file:///android_asset/splash.png");
        cached.setUrl("https://example.org/ad");
        cached.setDisplayTime(5);
        // The record stays valid for another minute, so it is still current when the screen reads
        // it.
        cached.setValidity(System.currentTimeMillis() + 60_000);
        SharedPreferenceConfig.saveSplash(cached);
        // With the server failing, the cached splash still keeps its whole display time.
        TestApp.server.on("splash/get", false, call -> {
            throw new TransitServer.ApiError(TransitServer.INVALID_PARAMS, "no splash");
        });
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Button timer = splash.findViewById(R.id.btn_timer);
            assertEquals(View.VISIBLE, timer.getVisibility());
            shadowOf(Looper.getMainLooper()).idle();
            String first = timer.getText().toString();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            String later = timer.getText().toString();
            // The pattern is the skip text formatted for 0 with each 0 turned into \d, so the same
            // wording with any single-digit count matches.
            assertTrue(later.matches(splash.getString(R.string.count_skip, 0L).replace("0", "\\d")));
            assertNotEquals(first, later);
            // About 3.1 seconds in, no screen has started, so the failed request did not end the
            // splash early.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            assertNull(shadowOf(splash).getNextStartedActivity());

            // Only after that does the login screen follow, since no token is stored.
            next(splash, LoginActivity.class);
        } finally {
            TestApp.server.on("splash/get", false, call -> UserRoutes.splash(TestApp.server));
        }
    }
}
