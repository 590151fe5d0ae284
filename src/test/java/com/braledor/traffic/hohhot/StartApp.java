package com.braledor.traffic.hohhot;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.braledor.traffic.hohhot.global.TestApp;
import com.braledor.traffic.hohhot.module.assistant.splash.presentation.SplashActivity;
import com.braledor.traffic.hohhot.module.login.presentation.activity.LoginActivity;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (README): runs the app in its host, Robolectric, from the launcher activity,
 * with the server stand-in, as a user would, and prints each screen it shows. Kept out of the
 * test run; started with -Dtest=StartApp.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        System.out.println("Server stand-in at " + TestApp.server.url());
        SplashActivity splash = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        LoginActivity login = show(next(splash, LoginActivity.class));
        String phone = "13800138000";
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        click(login, R.id.btn_verify_code);
        waitFor(() -> TestApp.server.sms.lastCode(phone) != null);
        System.out.println("The sign-in service issued code " + TestApp.server.sms.lastCode(phone) + " for " + phone);
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(TestApp.server.sms.lastCode(phone));
        click(login, R.id.btn_login);
        MainActivity main = next(login, MainActivity.class);
        waitFor(() -> texts(main).contains("Line 1 runs until 23:00 from Monday")
                && texts(main).contains("City opens three new bus lanes"));
        showTab(main, R.id.tab_main, "Home");
        showTab(main, R.id.tab_trans, "QR");
        showTab(main, R.id.tab_mine, "Mine");
    }

    /** Selects a tab of the main screen and prints the texts of its page. */
    static void showTab(MainActivity main, int tab, String name) {
        click(main, tab);
        int page = ((ViewPager) main.findViewById(R.id.main_pager_new)).getCurrentItem();
        System.out.println("== Screen: " + main.getClass().getName() + ", tab " + name);
        for (String text : texts(main.getSupportFragmentManager().getFragments().get(page).getView())) {
            System.out.println("   " + text);
        }
    }

    static <T extends Activity> T show(T activity) {
        waitFor(() -> true);
        System.out.println("== Screen: " + activity.getClass().getName());
        for (String text : texts(activity)) {
            System.out.println("   " + text);
        }
        return activity;
    }
}
