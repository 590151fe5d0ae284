/*
 * Checks binding a citizen card. A full form with the code the server issued binds the card, and
 * Mine then shows its number. The form checks its fields in order, and the server refuses a wrong
 * code, leaving nothing stored. fill and type set the form's text fields directly, and the
 * server's SMS record supplies the code the app asked it to send.
 */
package com.braledor.traffic.hohhot.module.card.bind;

import android.app.Activity;
import android.widget.EditText;

import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.global.TestApp;
import com.braledor.traffic.hohhot.module.card.bind.presentation.activity.BindCitizenCardActivity;
import com.braledor.traffic.hohhot.module.card.handle.presentation.activity.HandleCardActivity;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BindCitizenCardTest extends AppTest {

    @Test
    public void bindsAKnownCardWithTheIssuedCodeAndMineShowsIt() {
        MainActivity main = signIn("13800900011");
        click(main, R.id.tab_mine);
        // Before binding, Mine shows the unbound state, and tapping the card state icon opens the
        // card handling screen.
        assertTrue(texts(main).contains(main.getString(R.string.city_card_state_unbind)));
        click(main, R.id.iv_citizen_card_state);
        HandleCardActivity handle = next(main, HandleCardActivity.class);

        fill(handle, "3101000000000001", "150102198503150012", "13800000001");
        click(handle, R.id.btn_send_code);
        // The code is read from the server's SMS record once one exists, because the send request
        // completes only after the click returns.
        waitFor(() -> TestApp.server.sms.lastCode("13800000001") != null);
        type(handle, R.id.et_verify_code, TestApp.server.sms.lastCode("13800000001"));
        click(handle, R.id.btn_bind);

        // Success closes the screen, stores the card on the server's user and updates Mine's card
        // number text.
        waitFor(handle::isFinishing);
        assertEquals("3101000000000001", TestApp.server.userFor("13800900011").cardId);
        waitFor(() -> texts(main).contains(main.getString(R.string.card_number, "3101000000000001")));
    }

    @Test
    public void formChecksEachFieldAndTheServerRefusesAWrongCode() {
        signIn("13800900012");
        BindCitizenCardActivity form = Robolectric.buildActivity(BindCitizenCardActivity.class).setup().get();

        // Each tap of bind shows the toast for the first empty field: the card number hint, then
        // city_card_password_hint while the ID number field is empty, then the phone prompt.
        click(form, R.id.btn_bind);
        assertEquals(form.getString(R.string.city_card_id_hint), ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_citizen_card_id_text, "3101000000000003");
        click(form, R.id.btn_bind);
        assertEquals(form.getString(R.string.city_card_password_hint), ShadowToast.getTextOfLatestToast());
        type(form, R.id.tv_id_number, "150105200809010033");
        click(form, R.id.btn_bind);
        assertEquals(form.getString(R.string.input_phone_number), ShadowToast.getTextOfLatestToast());
        // A seven-digit phone number is refused when sending the code.
        type(form, R.id.et_phone_number, "1380000");
        click(form, R.id.btn_send_code);
        assertEquals(form.getString(R.string.wrong_phone_number), ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_phone_number, "13800000003");
        click(form, R.id.btn_send_code);
        waitFor(() -> TestApp.server.sms.lastCode("13800000003") != null);
        // Picks whichever of 000000 and 111111 differs from the issued code, so the typed code is
        // always wrong.
        type(form, R.id.et_verify_code, TestApp.server.sms.lastCode("13800000003").equals("000000") ? "111111" : "000000");
        click(form, R.id.btn_bind);
        waitFor(() -> form.getString(R.string.city_card_state_bind_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // A refused bind leaves the server user's card ID null and the stored card ID an empty
        // string.
        assertNull(TestApp.server.userFor("13800900012").cardId);
        assertEquals("", SharedPreferenceConfig.getCardID());
    }

    static void fill(Activity form, String cardNo, String idNo, String phone) {
        type(form, R.id.et_citizen_card_id_text, cardNo);
        type(form, R.id.tv_id_number, idNo);
        type(form, R.id.et_phone_number, phone);
    }

    static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }
}
