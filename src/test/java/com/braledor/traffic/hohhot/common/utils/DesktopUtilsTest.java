/*
 * Follows shortcuts end to end: a signed-in user pins one from the QR tab's menu, the splash
 * screen then registers the dynamic ones, and the main screen opened with the fast-ride and pinned
 * intents must show item 1 of its pager, the QR tab. The ShortcutManager read here is the
 * application's, so both pinned and dynamic shortcuts show on it.
 */
package com.braledor.traffic.hohhot.common.utils;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;

import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.assistant.splash.presentation.SplashActivity;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;
import com.braledor.traffic.hohhot.module.riding.qr.presentation.QRFragmentTest;
import com.braledor.traffic.hohhot.module.riding.record.presentation.activity.RidingRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DesktopUtilsTest extends AppTest {

    @Test
    public void theQrMenuPinsAShortcutAndSplashAddsRecordAndFastRide() throws Exception {
        QRFragmentTest.freshDevice();
        ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        MainActivity main = signIn("13912345530");
        click(main, R.id.tab_trans);
        click(main, R.id.iv_menu);
        // The menu is a popup window outside the activity's views, so it is found through the
        // application's shadow and its item is clicked directly rather than through click.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.ll_add_shortcut).performClick();
        List<ShortcutInfo> pinned = shortcuts.getPinnedShortcuts();
        // Exactly one pinned shortcut: the tap pinned once and nothing else was pinned.
        assertEquals(1, pinned.size());
        assertEquals(MainActivity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());
        assertTrue(pinned.get(0).getIntent().getBooleanExtra(DesktopUtils.EXTRA_SHORT_CUT, false));

        // Setting up the splash screen is what registers the dynamic shortcuts checked below.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Keyed by id, so each expected shortcut is looked up by name and the size check rules out
        // any others.
        Map<String, Intent> dynamic = new HashMap<>();
        for (ShortcutInfo shortcut : shortcuts.getDynamicShortcuts()) {
            dynamic.put(shortcut.getId(), shortcut.getIntent());
        }
        assertEquals(2, dynamic.size());
        assertEquals(RidingRecordActivity.class.getName(), dynamic.get("shortcut_id_record").getComponent().getClassName());
        Intent fastRide = dynamic.get("shortcut_id_qrcode");
        assertEquals(MainActivity.class.getName(), fastRide.getComponent().getClassName());

        // Both the fast-ride and the pinned shortcut open the main screen on the QR tab.
        for (Intent intent : new Intent[]{fastRide, pinned.get(0).getIntent()}) {
            MainActivity opened = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            assertEquals(1, ((ViewPager) opened.findViewById(R.id.main_pager_new)).getCurrentItem());
        }
    }
}
