/*
 * Drives the login screen through a code request and a sign-in. A helper types the phone number,
 * asks for a code and returns the code the test server's SMS record issued for that number. The
 * first test logs in with that code, then expects the main screen and the server's token stored
 * locally. The second test goes through the input checks one at a time and ends with a wrong code
 * that leaves no token stored.
 */
package com.braledor.traffic.hohhot.module.login;

import android.widget.EditText;

import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.global.TestApp;
import com.braledor.traffic.hohhot.module.login.presentation.activity.LoginActivity;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class LoginActivityTest extends AppTest {

    /** Types the phone, asks for a code and waits until the server stand-in has issued it. */
    static String requestCode(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        click(login, R.id.btn_verify_code);
        // The code exists only once the request has reached the server, so the helper waits for it
        // before reading it.
        waitFor(() -> TestApp.server.sms.lastCode(phone) != null);
        return TestApp.server.sms.lastCode(phone);
    }

    @Test
    public void logsInWithTheIssuedCodeAndOpensHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = requestCode(login, "13912345601");
        waitFor(() -> login.getString(R.string.verify_code_send_success).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(code);
        click(login, R.id.btn_login);

        assertNotNull(next(login, MainActivity.class));
        assertEquals(TestApp.server.userFor("13912345601").token, SharedPreferenceConfig.getToken());
    }

    @Test
    public void refusesBadInputAndAWrongCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone_number);
        EditText code = login.findViewById(R.id.et_verify_code);

        // With the phone field still empty, asking for a code is refused with the wrong-phone
        // toast.
        click(login, R.id.btn_verify_code);
        assertEquals(login.getString(R.string.wrong_phone_number), ShadowToast.getTextOfLatestToast());

        // A four-digit phone is refused even though the code field holds six digits, so the phone
        // error is the one shown.
        phone.setText("1234");
        code.setText("123456");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.wrong_phone_number), ShadowToast.getTextOfLatestToast());

        String issued = requestCode(login, "13912345602");
        waitFor(() -> login.getString(R.string.verify_code_send_success).equals(ShadowToast.getTextOfLatestToast()));
        // With a valid phone and a code issued, an empty code field now fails the six-digit check.
        code.setText("");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.input_six_verify_code), ShadowToast.getTextOfLatestToast());

        // Picks a six-digit code that surely differs from the issued one: if the issued code is
        // 000000 it types 111111, otherwise 000000.
        code.setText(issued.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);
        waitFor(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        // The failed login must not leave a token in the stored preferences.
        assertNull(SharedPreferenceConfig.getToken());
    }
}
