/*
 * Tests NFC recharge: a card held to the phone is read and shown with its number and balance, then
 * a twenty order is placed, paid and written. It also checks that the NFC tab is present only when
 * the phone has NFC hardware, and that NFC switched off sends the user to the NFC settings.
 */
package com.braledor.traffic.hohhot.module.recharge.online.nfc;

import android.nfc.NfcAdapter;
import android.provider.Settings;

import androidx.test.platform.app.InstrumentationRegistry;

import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;
import com.braledor.traffic.hohhot.module.recharge.online.CardSteps;
import com.braledor.traffic.hohhot.module.recharge.online.nfc.presentation.RechargeNfcActivity;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.RechargeOnlineActivity;
import com.braledor.traffic.hohhot.wxapi.WeChatPaid;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import transitcard.TransitCard;
import transitserver.RechargeRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NfcRechargeTest extends AppTest {

    @Test
    public void cardHeldToPhoneIsReadPaidAndWritten() {
        CardSteps.nfcOn();
        // Amounts are in hundredths, so 1050 shows as 10.50; the last argument, 41, is the online
        // trade number that one write raises to 42.
        TransitCard card = new TransitCard(new byte[]{1, 2, 3, 8}, "3101000000000801", "13900000801", 1050, 41).enterField();
        String phone = "13700000801";
        MainActivity main = signIn(phone);

        // The tap goes to the main screen, which opens the online recharge screen, which opens the
        // NFC page with the card read.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, CardSteps.tapped(card));
        RechargeOnlineActivity online = next(main, RechargeOnlineActivity.class);
        RechargeNfcActivity recharge = next(online, RechargeNfcActivity.class);
        // the card's number (shown in groups) and balance, as read from the card
        List<String> shown = texts(recharge);
        // The number is compared with spaces removed, as the page shows it in groups; the list of
        // texts is the failure message.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.replace(" ", "").equals("3101000000000801")));
        assertTrue(shown.toString(), shown.contains("10.50"));

        click(recharge, R.id.tv_twenty);
        click(recharge, R.id.btn_recharge);
        // the order is placed and handed to WeChat, which can't pay here: it stays unpaid
        waitFor(() -> "2".equals(SharedPreferenceConfig.getOrderNumber()));
        RechargeRoutes.Order order = CardSteps.lastOrder(phone);
        assertEquals(RechargeRoutes.State.UNPAID, order.state);
        // tv_twenty gives 2000, that is 20.00.
        assertEquals(2000, order.transAmount);
        assertEquals(1050, card.balance());

        WeChatPaid.pay(order);
        waitFor(() -> order.state == RechargeRoutes.State.WRITTEN);
        // Writing adds the order's 2000 to 1050, giving 3050, and the write uses one online trade
        // number.
        assertEquals(3050, card.balance());
        assertEquals(42, card.onlineTradeNo());
    }

    @Test
    public void nfcTabFollowsTheHardwareAndOffOpensTheSettings() {
        CardSteps.nfcOn();
        signIn("13700000802");
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(false);
        RechargeOnlineActivity off = Robolectric.buildActivity(RechargeOnlineActivity.class).setup().get();
        // With the hardware present but switched off, the pager still has three pages, and the
        // screen tells the user to turn NFC on and starts the NFC settings.
        assertEquals(3, off.getPagerAdapter().getCount());
        assertEquals(off.getString(R.string.recharge_nfc_open_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(off).getNextStartedActivity().getAction());

        ShadowNfcAdapter.setNfcHardwareExists(false);
        RechargeOnlineActivity without = Robolectric.buildActivity(RechargeOnlineActivity.class).setup().get();
        // Without NFC hardware the pager has one page fewer, the NFC tab being left out.
        assertEquals(2, without.getPagerAdapter().getCount());
    }
}
