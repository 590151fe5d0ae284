/*
 * Tests resuming a card write. The card is read over NFC and a ten order is placed, then the card
 * leaves the field before payment arrives, so the paid order cannot be written and its detail
 * opens. From the detail the user recharges again and holds the card, and the write completes,
 * raising 300 to 1300.
 */
package com.braledor.traffic.hohhot.module.recharge.online.detail;

import androidx.test.platform.app.InstrumentationRegistry;

import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;
import com.braledor.traffic.hohhot.module.recharge.online.CardSteps;
import com.braledor.traffic.hohhot.module.recharge.online.detail.presentation.RechargeDetailActivity;
import com.braledor.traffic.hohhot.module.recharge.online.nfc.presentation.RechargeNfcActivity;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.RechargeOnlineActivity;
import com.braledor.traffic.hohhot.wxapi.WeChatPaid;

import org.junit.Test;

import transitcard.TransitCard;
import transitserver.RechargeRoutes;

import static org.junit.Assert.assertEquals;

public class CardWriteResumeTest extends AppTest {

    @Test
    public void paidOrderLeftUnwrittenIsWrittenFromItsDetail() {
        CardSteps.nfcOn();
        // enterField lets IsoDep exchanges reach this card by its UID; after leaveField, each
        // exchange throws TagLostException instead.
        TransitCard card = new TransitCard(new byte[]{1, 2, 3, 10}, "3101000000001003", "13900001003", 300, 12).enterField();
        String phone = "13700001003";
        MainActivity main = signIn(phone);
        // The tap goes to the main screen, which opens the online recharge screen, which in turn
        // opens the NFC page, hence the nested next.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, CardSteps.tapped(card));
        RechargeNfcActivity recharge = next(next(main, RechargeOnlineActivity.class), RechargeNfcActivity.class);
        click(recharge, R.id.tv_ten);
        click(recharge, R.id.btn_recharge);
        waitFor(() -> "2".equals(SharedPreferenceConfig.getOrderNumber()));
        RechargeRoutes.Order order = CardSteps.lastOrder(phone);

        // the card is taken away before the write: the order stays paid and its detail opens
        card.leaveField();
        WeChatPaid.pay(order);
        // The write fails on the lost tag, and the NFC page opens the order's detail.
        RechargeDetailActivity detail = next(recharge, RechargeDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.tv_recharge).isShown());
        assertEquals(RechargeRoutes.State.PAID, order.state);
        assertEquals(300, card.balance());

        // resume: the detail's recharge opens the NFC page for this order, the card is held again
        click(detail, R.id.tv_recharge);
        RechargeOnlineActivity resume = next(detail, RechargeOnlineActivity.class);
        card.enterField();
        // This time the tap is delivered to the recharge screen opened from the detail rather than
        // to the main screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(resume, CardSteps.tapped(card));
        waitFor(() -> order.state == RechargeRoutes.State.WRITTEN);
        assertEquals(1300, card.balance());
    }
}
