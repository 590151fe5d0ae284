/*
 * Runs the whole update flow from the settings screen. A server version record newer than the app
 * raises the update dialog, and tapping update now starts UpdateService with a download URL. The
 * service then downloads the package, reports progress in the dialog and starts the installer. The
 * test builds the service with Robolectric and registers it as the target of binds to its
 * component, so it can deliver the start command to that same instance by hand.
 */
package com.braledor.traffic.hohhot.global.update;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.view.dialog.UpDateVerDialog;
import com.braledor.traffic.hohhot.module.set.presentation.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import transitserver.HomeRoutes;
import transitserver.SettingRoutes;

import static com.braledor.traffic.hohhot.module.set.SettingActivityTest.dialog;
import static com.braledor.traffic.hohhot.module.set.SettingActivityTest.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateServiceTest extends AppTest {

    @Test
    public void findsTheNewVersionDownloadsItAndStartsTheInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        // The system part: the service the main screen binds and starts.
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class).create();
        // The binder from the built service's onBind is what a bind to the UpdateService component
        // receives, so the app talks to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UpdateService.class), service.get().onBind(null));
        // The served newest version is swapped for 4.6 and put back once the dialog is up, so the
        // server's usual record is back in place afterwards.
        HomeRoutes.AppVersion held = HomeRoutes.newest;
        HomeRoutes.newest = new HomeRoutes.AppVersion();
        HomeRoutes.newest.versionMajor = 4;
        HomeRoutes.newest.versionMinor = 6;
        HomeRoutes.newest.versionName = "4.6";
        HomeRoutes.newest.content = java.util.Collections.singletonList("Bus stops near you on the map");
        SettingActivity settings = openSettings("13912341204");

        click(settings, R.id.ll_check_update);
        UpDateVerDialog update = dialog(settings, UpDateVerDialog.TAG);
        HomeRoutes.newest = held;
        assertEquals("4.6", ((TextView) update.getView().findViewById(R.id.tv_update_version)).getText().toString());
        TextView progress = update.getView().findViewById(R.id.tv_update_progress);
        List<String> shown = new ArrayList<>();
        // Every progress text is recorded because the text ends on the finished message, and the
        // check for an in-between 50% can only look back over what was shown.
        progress.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shown.add(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        update.getView().findViewById(R.id.tv_update_now).performClick();
        // The first recorded intent is the bind.
        Intent start;
        // Started services are read in order until one carries the download URL extra;
        // assertNotNull fails the test if the queue runs out first.
        do {
            start = shadowOf(app).getNextStartedService();
            assertNotNull(start);
        } while (!start.hasExtra(UpdateService.KEY_DOWNLOAD_URL));
        // The service was only created, so the start intent it would receive is delivered here
        // with flags 0 and start ID 1.
        service.withIntent(start).startCommand(0, 1);

        Intent[] installer = new Intent[1];
        // Other activities may be started first, so each is taken off the queue and only an
        // ACTION_VIEW intent is kept as the installer.
        waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                installer[0] = next;
            }
            return installer[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        // The package reaches the installer as a content URI of the app's own file provider, whose
        // authority is the package name plus .fileProvider.
        assertEquals(app.getPackageName() + ".fileProvider", installer[0].getData().getAuthority());
        // The file name joins a fixed prefix with the version name, so 4.6 gives Hohhot4.6.apk in
        // the update folder of the external cache; its length must equal the size the server
        // sends.
        File apk = new File(app.getExternalCacheDir(), "update/Hohhot4.6.apk");
        assertEquals(SettingRoutes.APK_SIZE, apk.length());
        waitFor(() -> app.getString(R.string.update_download_finished).equals(progress.getText().toString()));
        assertTrue(shown.toString(), shown.contains("50%"));
        // Restarted by the system with no intent, the service stops instead of crashing.
        assertEquals(Service.START_NOT_STICKY, service.get().onStartCommand(null, 0, 2));
    }
}
