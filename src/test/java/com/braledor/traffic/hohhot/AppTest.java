package com.braledor.traffic.hohhot;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.braledor.traffic.hohhot.common.config.SharedPreferencesUtils;
import com.braledor.traffic.hohhot.global.TestApp;
import com.braledor.traffic.hohhot.module.assistant.hints.GlobalShowDialogActivity;
import com.braledor.traffic.hohhot.module.login.presentation.activity.LoginActivity;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh store and router for each test, and helpers to wait for the
 * app's background work and to follow the screens it starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void resetApp() throws Exception {
        SharedPreferencesUtils.getInstance().clear();
        // The event bus is static: a fresh one drops the screens that earlier tests left subscribed.
        Field bus = RxBus.class.getDeclaredField("sBus");
        bus.setAccessible(true);
        bus.set(null, null);
        // As on a device whose user has answered the main screen's permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Signs a user in through the login screen with the code the server stand-in issues, and
     * returns the main screen it opens.
     */
    public static MainActivity signIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        click(login, R.id.btn_verify_code);
        waitFor(() -> TestApp.server.sms.lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(TestApp.server.sms.lastCode(phone));
        click(login, R.id.btn_login);
        return next(login, MainActivity.class);
    }

    /** Runs the main looper until the condition holds; the app's requests run on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Clicks a view; idles first, as ButterKnife ignores a click until the last one is posted. */
    public static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity that the given one starts, checks its class and creates it. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /** Waits for the intent with which the given activity starts another, and checks its class. */
    public static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent[] started = new Intent[1];
        // Screens that earlier tests left open keep asking the server; when one is told to sign in
        // again, the start of the unauthorized screen belongs to that earlier test.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && (expected == GlobalShowDialogActivity.class || started[0].getComponent() == null
                || !GlobalShowDialogActivity.class.getName().equals(started[0].getComponent().getClassName())));
        assertNotNull(started[0].toString(), started[0].getComponent());
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** The texts of the visible text views on a screen, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the visible text views in a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
