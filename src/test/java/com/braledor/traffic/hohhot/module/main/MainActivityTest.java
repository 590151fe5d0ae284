/*
 * Checks how the main screen reacts to the user's state on the server, to a newer app version and
 * to the shortcut launch extra. Before each test, a setup step makes the activity manager report
 * MainActivity as the top activity of the only running task. The dialog helper waits until a
 * fragment with the given tag exists and has its view, and the content helper reads the tip text
 * of a common dialog. Tests set user state or the newest version on the server before signing in.
 * The version test puts back the version it replaced.
 */
package com.braledor.traffic.hohhot.module.main;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.config.SharedPreferencesUtils;
import com.braledor.traffic.hohhot.common.view.dialog.CommonDialog;
import com.braledor.traffic.hohhot.common.view.dialog.UpDateVerDialog;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.global.TestApp;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;
import com.braledor.traffic.hohhot.module.riding.record.presentation.activity.RidingRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import transitserver.HomeRoutes;
import transitserver.TransitServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /**
     * As on a device, the main screen is the top activity of the task while it is shown.
     */
    @Before
    public void mainScreenOnTop() {
        // The task list holds this one task, so any lookup of running tasks finds MainActivity on
        // top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /**
     * Waits for both the fragment and its view, because a newly added dialog fragment can exist
     * before its view is created. The unchecked cast returns whatever dialog type the caller
     * expects.
     */
    static <T extends DialogFragment> T dialog(MainActivity main, String tag) {
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (T) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static String content(CommonDialog dialog) {
        return ((TextView) dialog.getView().findViewById(R.id.tv_dialog_title_tips)).getText().toString();
    }

    @Test
    public void reactsToTheUserState() {
        // The record is kept so its state can change while the user is signed in. State 6 comes
        // first, and the test waits for a stored bind-card message. The state then switches to 2,
        // and the daily-limit toast must follow.
        TransitServer.User reload = TestApp.server.userFor("13912340506");
        reload.state = "6";
        signIn("13912340506");
        waitFor(() -> !SharedPreferenceConfig.getBindCardMessage().isEmpty());
        reload.state = "2";
        String limit = RuntimeEnvironment.getApplication().getString(R.string.limit_today_hint);
        waitFor(() -> limit.equals(ShadowToast.getTextOfLatestToast()));

        // Stored preferences are cleared so the previous user's saved data does not carry into the
        // next sign-in.
        SharedPreferencesUtils.getInstance().clear();
        // A user in state 0 gets the dialog asking to bind a payment method first.
        TestApp.server.userFor("13912340500").state = "0";
        MainActivity unbound = signIn("13912340500");
        assertEquals(unbound.getString(R.string.bind_pay_first), content(dialog(unbound, CommonDialog.TAG)));

        // State 3 shows the grey-list dialog, and its OK button starts the riding record screen.
        TestApp.server.userFor("13912340503").state = "3";
        MainActivity grey = signIn("13912340503");
        CommonDialog greyDialog = dialog(grey, CommonDialog.TAG);
        assertEquals(grey.getString(R.string.grey_list_hint), content(greyDialog));
        greyDialog.getView().findViewById(R.id.tv_ok).performClick();
        started(grey, RidingRecordActivity.class);
    }

    @Test
    public void offersANewerVersionInTheUpdateDialog() {
        // The current newest version is held and restored in the finally block, so later tests get
        // the usual version even if this one fails.
        HomeRoutes.AppVersion held = HomeRoutes.newest;
        HomeRoutes.AppVersion newer = new HomeRoutes.AppVersion();
        // Version 4.6 comes with two notes. The dialog shows the version name and one list row per
        // note, so two rows are awaited.
        newer.versionMajor = 4;
        newer.versionMinor = 6;
        newer.versionName = "4.6";
        newer.content = Arrays.asList("Pay by NFC", "Faster start");
        HomeRoutes.newest = newer;
        try {
            MainActivity main = signIn("13912340507");
            UpDateVerDialog update = dialog(main, UpDateVerDialog.TAG);
            assertEquals("4.6", ((TextView) update.getView().findViewById(R.id.tv_update_version)).getText().toString());
            waitFor(() -> ((android.support.v7.widget.RecyclerView) update.getView().findViewById(R.id.rv_update_tips)).getChildCount() == 2);
        } finally {
            HomeRoutes.newest = held;
        }
    }

    @Test
    public void shortcutOpensOnTheQrTab() {
        // Sign-in comes first so the shortcut launch has a session. The SHORT_CUT extra makes the
        // pager open on page 1.
        signIn("13912340508");
        MainActivity shortcut = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("SHORT_CUT", true)).setup().get();
        assertEquals(1, ((ViewPager) shortcut.findViewById(R.id.main_pager_new)).getCurrentItem());
    }
}
