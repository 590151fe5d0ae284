/*
 * Tests a Bluetooth recharge end to end: a reader holding a card is switched on, then the user
 * searches, picks the reader and sees the card read. The user marks the card as theirs, places a
 * fifty order and, once it is paid, the card is written. Balances are in hundredths, so the card's
 * 880 shows as 8.80 and becomes 5880 after the 5000 top-up.
 */
package com.braledor.traffic.hohhot.module.recharge.online.bluetooth;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.module.recharge.online.CardSteps;
import com.braledor.traffic.hohhot.module.recharge.online.bluetooth.presentation.RechargeBluetoothFragment;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.RechargeOnlineActivity;
import com.braledor.traffic.hohhot.wxapi.WeChatPaid;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import transitcard.BleCardReader;
import transitcard.TransitCard;
import transitserver.RechargeRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BluetoothRechargeTest extends AppTest {

    @Test
    public void cardInReaderIsReadPaidAndWritten() {
        // Grants the Bluetooth scan and connect permissions and turns the adapter on, so the
        // search starts from a phone that is ready to scan.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        TransitCard card = new TransitCard(new byte[]{1, 2, 3, 9}, "3101000000000902", "13900000902", 880, 7);
        // Switching the reader on puts it among the readers a BLE scan reports, under its name and
        // address; it is switched off at the end.
        BleCardReader reader = new BleCardReader("MPS-CARD-0902", "00:11:22:33:09:02", card).switchOn();
        String phone = "13700000902";
        signIn(phone);

        RechargeOnlineActivity online = Robolectric.buildActivity(RechargeOnlineActivity.class).setup().get();
        Fragment bluetooth = online.getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof RechargeBluetoothFragment).findFirst().get();
        tap(bluetooth, R.id.tv_search);
        // Advances the main looper's clock six seconds, so tasks the search posted with delays up
        // to then have run and the device list is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // the search lists the reader; picking it reads the card in it
        Dialog devices = ShadowDialog.getLatestDialog();
        ListView names = devices.findViewById(R.id.lv_name);
        assertEquals(reader.name, names.getAdapter().getItem(0));
        // Clicks the first row, the reader, with no row view; the card is then read
        // asynchronously, hence the wait on the balance text.
        names.performItemClick(null, 0, 0);
        TextView balance = bluetooth.getView().findViewById(R.id.tv_bluetooth_balance);
        waitFor(() -> balance.getText().toString().contains("8.80"));
        assertTrue(((TextView) bluetooth.getView().findViewById(R.id.tv_bluetooth_id)).getText().toString().contains(card.number));

        // "mark as mine" keeps the reader's name
        tap(bluetooth, R.id.tv_sign_mine);
        assertEquals(reader.name, SharedPreferenceConfig.getMineCardName());

        tap(bluetooth, R.id.tv_fifty);
        tap(bluetooth, R.id.btn_recharge);
        // the order is placed and handed to WeChat, which can't pay here: it stays unpaid
        waitFor(() -> "1".equals(SharedPreferenceConfig.getOrderNumber()));
        RechargeRoutes.Order order = CardSteps.lastOrder(phone);
        assertEquals(RechargeRoutes.State.UNPAID, order.state);
        assertEquals(880, card.balance());

        WeChatPaid.pay(order);
        waitFor(() -> order.state == RechargeRoutes.State.WRITTEN);
        assertEquals(5880, card.balance());
        // The readers a scan reports come from a static lookup, so switching this one off keeps it
        // out of later scans in the same run.
        reader.switchOff();
    }

    /** A tap on the tab's view; idles first, as ButterKnife ignores a click until the last one is posted. */
    private static void tap(Fragment fragment, int id) {
        // The idle after the click runs what the click posted, so callers see its effects at once.
        shadowOf(Looper.getMainLooper()).idle();
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
