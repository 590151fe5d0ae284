package com.braledor.traffic.hohhot.module.set;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.view.dialog.CommonDialog;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.global.TestApp;
import com.braledor.traffic.hohhot.module.login.presentation.activity.LoginActivity;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;
import com.braledor.traffic.hohhot.module.set.presentation.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTest {

    /** Opens settings from Mine on the main screen of a freshly signed-in user. */
    public static SettingActivity openSettings(String phone) {
        MainActivity main = signIn(phone);
        click(main, R.id.tab_mine);
        click(main, R.id.tv_set);
        return next(main, SettingActivity.class);
    }

    /** Waits for the dialog fragment shown under the tag and returns it once its view is built. */
    @SuppressWarnings("unchecked")
    public static <T extends DialogFragment> T dialog(FragmentActivity activity, String tag) {
        // getView stays null until the fragment has built its view, so waiting only for the
        // fragment would let clickIn hit a null view.
        waitFor(() -> {
            DialogFragment shown = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return shown != null && shown.getView() != null;
        });
        // The cast is unchecked: a T that does not match the shown fragment's class fails with
        // ClassCastException where the caller assigns it.
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    public static void clickIn(DialogFragment dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        // Idling runs the tasks the click queued on the main looper, such as dismissing the dialog
        // and updating views, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(SettingActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void choosesTheCityFromTheServerListAndShowsTheVersion() {
        SettingActivity settings = openSettings("13912341201");
        assertEquals("Hohhot", text(settings, R.id.tv_current_city));
        assertTrue(text(settings, R.id.tv_current_version).endsWith("4.5"));

        click(settings, R.id.ll_current_city);
        clickIn(dialog(settings, "CityListSelectDialog"), R.id.tv_confirm);

        // The server lists Baotou first, where the picker starts.
        assertEquals("Baotou", text(settings, R.id.tv_current_city));
        assertEquals("150200", SharedPreferenceConfig.getCityCode());
        // The local preference is set at once, but the server's record is only awaited here, so
        // its update is not assumed to have happened when the screen changes.
        waitFor(() -> "150200".equals(TestApp.server.userFor("13912341201").cityCode));
        assertEquals("Baotou", TestApp.server.userFor("13912341201").cityName);
    }

    @Test
    public void showsAndClearsTheCache() throws IOException {
        // The expected 2.00KB comes from this file alone: 2048 bytes / 1024 = 2.00, shown with two
        // decimals.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "news.json");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = openSettings("13912341202");
        assertEquals("2.00KB", text(settings, R.id.tv_cache_size));

        click(settings, R.id.ll_clear_cache);
        clickIn(dialog(settings, CommonDialog.TAG), R.id.tv_ok);

        assertEquals("0.00KB", text(settings, R.id.tv_cache_size));
        // Clearing must delete the file, not only reset the shown size.
        assertFalse(cached.exists());
    }

    @Test
    public void logsOutToTheLoginScreen() {
        SettingActivity settings = openSettings("13912341203");
        click(settings, R.id.tv_logout);

        next(settings, LoginActivity.class);
        assertNull(SharedPreferenceConfig.getToken());
    }
}
