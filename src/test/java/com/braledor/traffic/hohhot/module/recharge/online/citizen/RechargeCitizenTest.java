/*
 * Tests recharging a citizen card typed by hand. A valid number places a 50.00 order that stays
 * unpaid, since no payment result comes back, while numbers refused by the form or by the server
 * place no order. recharge is shared with RechargeDetailTest, which goes on to pay the order it
 * places.
 */
package com.braledor.traffic.hohhot.module.recharge.online.citizen;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.global.TestApp;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;
import com.braledor.traffic.hohhot.module.recharge.online.detail.presentation.RechargeDetailActivity;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.RechargeOnlineActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import transitserver.RechargeRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RechargeCitizenTest extends AppTest {

    /** Opens the recharge screen of a signed-in user, enters a card and an amount and pays. */
    public static RechargeOnlineActivity recharge(String phone, String cardNo) {
        MainActivity main = signIn(phone);
        // next returns the recharge activity that this navigation started from the main screen.
        Navigation.navigateToRechargeOnlineWithState(main, 0, null);
        RechargeOnlineActivity online = next(main, RechargeOnlineActivity.class);
        ((EditText) online.findViewById(R.id.auto_complete_city_card)).setText(cardNo);
        click(online, R.id.tv_fifty);
        // The one pay channel, WeChat, is tapped and stays chosen.
        ((ViewGroup) online.findViewById(R.id.layout_pay_channel_list)).getChildAt(0).performClick();
        // The click only sends the order; callers wait for its effects themselves.
        click(online, R.id.btn_recharge);
        return online;
    }

    @Test
    public void placesAnOrderThatStaysUnpaidWithoutWeChat() {
        RechargeOnlineActivity online = recharge("13800070001", "1910000000000001");
        List<RechargeRoutes.Order> orders = RechargeRoutes.orders(TestApp.server.userFor("13800070001"));
        // Waits until the typed card is saved in the card history, a sign that the app has handled
        // the recharge, before the order list is checked.
        waitFor(() -> SharedPreferenceConfig.getCitizenCardHistory().contains("1910000000000001"));

        assertEquals(1, orders.size());
        // tv_fifty gives 5000, that is 50.00 in hundredths.
        assertEquals(5000, orders.get(0).transAmount);
        assertEquals(RechargeRoutes.State.UNPAID, orders.get(0).state);
        // WeChat can't pay here: no result comes back, so no detail opens and the form stays.
        for (Intent started; (started = shadowOf(online).getNextStartedActivity()) != null; ) {
            assertNotEquals(RechargeDetailActivity.class.getName(), String.valueOf(started.getComponent()));
        }
        // The recharge button stays disabled while the placed order awaits its result.
        assertFalse(online.findViewById(R.id.btn_recharge).isEnabled());
    }

    @Test
    public void refusesBadCardNumbersLocallyAndCardsTheServerDoesNotKnow() {
        MainActivity main = signIn("13800070002");
        Navigation.navigateToRechargeOnlineWithState(main, 0, null);
        RechargeOnlineActivity online = next(main, RechargeOnlineActivity.class);
        EditText card = online.findViewById(R.id.auto_complete_city_card);
        String inputTips = online.getString(R.string.recharge_citizen_card_input_tips);
        // Each of these is rejected on the phone: empty, twelve digits, and sixteen digits
        // starting with 29 instead of 19. The input is the assertion message, so a failure names
        // it.
        for (String bad : new String[]{"", "191000000001", "2910000000000001"}) {
            card.setText(bad);
            click(online, R.id.btn_recharge);
            assertEquals(bad, inputTips, ShadowToast.getTextOfLatestToast());
        }

        // Sixteen digits starting with 1910 pass the local check, so this number reaches the
        // server, which does not know the card: an invalid-card toast appears, the button is
        // enabled again and no order exists.
        card.setText("1910999999999999");
        click(online, R.id.btn_recharge);
        waitFor(() -> online.getString(R.string.citizen_card_invalid_tips).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(online.findViewById(R.id.btn_recharge).isEnabled());
        assertTrue(RechargeRoutes.orders(TestApp.server.userFor("13800070002")).isEmpty());
    }
}
