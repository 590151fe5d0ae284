/*
 * Signs in a user whose server record already holds a card number, opens the unbind screen from
 * the Mine tab, types that card number and unbinds. It then checks that the success dialog keeps
 * the screen open until OK is tapped. After that, the server record, the locally stored card ID
 * and the Mine tab must all show no bound card.
 */
package com.braledor.traffic.hohhot.module.card.unbind;

import android.text.TextUtils;
import android.widget.EditText;

import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.view.dialog.CommonDialog;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.global.TestApp;
import com.braledor.traffic.hohhot.module.card.unbind.presentation.activity.UnbindCitizenCardActivity;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;

import org.junit.Test;

import static com.braledor.traffic.hohhot.module.set.SettingActivityTest.clickIn;
import static com.braledor.traffic.hohhot.module.set.SettingActivityTest.dialog;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UnbindCitizenCardTest extends AppTest {

    @Test
    public void unbindsTheBoundCardFromMine() {
        // The card is set on the server record before sign-in, so the Mine tab shows it as bound
        // when it first loads.
        TestApp.server.userFor("13800900021").cardId = "3101000000000002";
        MainActivity main = signIn("13800900021");
        click(main, R.id.tab_mine);
        assertTrue(texts(main).contains(main.getString(R.string.card_number, "3101000000000002")));
        click(main, R.id.iv_citizen_card_state);
        UnbindCitizenCardActivity unbind = next(main, UnbindCitizenCardActivity.class);

        ((EditText) unbind.findViewById(R.id.et_citizen_card_id_text)).setText("3101000000000002");
        click(unbind, R.id.btn_unbind);

        // The success message stays on screen until it is confirmed.
        CommonDialog done = dialog(unbind, CommonDialog.TAG);
        assertTrue(texts(done.getView()).contains(unbind.getString(R.string.city_card_state_unbind_success)));
        assertFalse(unbind.isFinishing());
        clickIn(done, R.id.tv_ok);
        // The server and preference checks come only after the screen finishes, so they see the
        // state after the confirmed unbind.
        waitFor(unbind::isFinishing);
        assertNull(TestApp.server.userFor("13800900021").cardId);
        assertTrue(TextUtils.isEmpty(SharedPreferenceConfig.getCardID()));
        // The Mine tab's unbound label appears later than the finish, so it is waited for rather
        // than asserted at once.
        waitFor(() -> texts(main).contains(main.getString(R.string.city_card_state_unbind)));
    }
}
