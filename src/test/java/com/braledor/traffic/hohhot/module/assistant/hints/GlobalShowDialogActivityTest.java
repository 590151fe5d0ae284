/*
 * Checks that an expired session sends the user back to login. The server forgets the token, so a
 * fresh main screen's request fails and the app starts the hint screen. The hint screen shows a
 * dialog, and confirming it clears the stored token and opens login.
 */
package com.braledor.traffic.hohhot.module.assistant.hints;

import android.app.Application;
import android.content.Intent;

import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.view.dialog.CommonDialog;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.global.TestApp;
import com.braledor.traffic.hohhot.module.login.presentation.activity.LoginActivity;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class GlobalShowDialogActivityTest extends AppTest {

    @Test
    public void anExpiredTokenLeadsBackToLogin() {
        signIn("13912340302");
        // Removing the token from the server's user map makes the next request that carries it
        // fail, while the app still holds it.
        TestApp.server.usersByToken.remove(SharedPreferenceConfig.getToken());
        Application app = RuntimeEnvironment.getApplication();
        // The queue is drained so that the next activity read below is one started after the token
        // is gone.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops the screens signing in has started
        }

        Robolectric.buildActivity(MainActivity.class).setup();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(GlobalShowDialogActivity.class.getName(), started[0].getComponent().getClassName());

        // The hint screen is built from the intent the app started, so it gets whatever extras
        // that start carried.
        GlobalShowDialogActivity hint = Robolectric.buildActivity(GlobalShowDialogActivity.class, started[0]).setup().get();
        waitFor(() -> hint.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG) != null
                && hint.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG).getView() != null);
        hint.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG).getView().findViewById(R.id.tv_ok).performClick();

        assertNull(SharedPreferenceConfig.getToken());
        started(hint, LoginActivity.class);
    }
}
