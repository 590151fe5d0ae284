/*
 * Tests the order detail screen. A paid online order opens it in the waiting-for-write state with
 * its amount, and a refund from it turns the order refunded and closes the screen. paidOrder sets
 * up a paid order on the server without going through the app's screens.
 */
package com.braledor.traffic.hohhot.module.recharge.online.detail;

import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.global.TestApp;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;
import com.braledor.traffic.hohhot.module.recharge.online.citizen.RechargeCitizenTest;
import com.braledor.traffic.hohhot.module.recharge.online.detail.presentation.RechargeDetailActivity;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.RechargeOnlineActivity;
import com.braledor.traffic.hohhot.wxapi.WeChatPaid;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import transitserver.RechargeRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RechargeDetailTest extends AppTest {

    /** A paid order of the user, placed and paid on the server stand-in. */
    public static RechargeRoutes.Order paidOrder(String phone, String cardNo, int amount) throws Exception {
        RechargeRoutes.Card card = new RechargeRoutes.Card();
        card.cardNo = cardNo;
        // Places the order directly through the server's recharge routes for this user and card,
        // with the amount in hundredths; the other arguments are fixed.
        RechargeRoutes.apply(TestApp.server.userFor(phone), card, 1, amount, 1);
        List<RechargeRoutes.Order> orders = RechargeRoutes.orders(TestApp.server.userFor(phone));
        // The order just placed is the last one in the user's list.
        RechargeRoutes.Order order = orders.get(orders.size() - 1);
        // Sends the payment notice for the order's prepay id, as WeChat would, so the server holds
        // the order as paid.
        RechargeRoutes.wechatNotify(TestApp.server, order.prepayId);
        return order;
    }

    @Test
    public void aPaidResultOpensTheOrderDetailAsPaid() {
        RechargeOnlineActivity online = RechargeCitizenTest.recharge("13800070011", "1910000000000002");
        List<RechargeRoutes.Order> orders = RechargeRoutes.orders(TestApp.server.userFor("13800070011"));
        // The order is on the server and the app has handed it to WeChat.
        waitFor(() -> !orders.isEmpty() && "0".equals(SharedPreferenceConfig.getOrderNumber()));

        // For an online order WeChat's result page shows; its confirm posts the result.
        click(WeChatPaid.pay(orders.get(0)), R.id.tv_confirm);
        // Confirming posts the paid result, and the recharge screen opens the detail.
        // Waiting-to-write-card means paid but not yet on the card, and 50.00 is the tv_fifty
        // amount.
        RechargeDetailActivity detail = next(online, RechargeDetailActivity.class);
        waitFor(() -> texts(detail).contains(detail.getString(R.string.recharge_waiting_write_card)));
        assertTrue(texts(detail).contains(detail.getString(R.string.money_yuan, "50.00")));
    }

    @Test
    public void refundTurnsAPaidOrderRefunded() throws Exception {
        MainActivity main = signIn("13800070012");
        RechargeRoutes.Order order = paidOrder("13800070012", "1910000000000003", 2000);
        // The detail is opened straight from the main screen by the order's recharge id.
        Navigation.navigateToRechargeOnlineDetail(main, order.rechargeId, null);
        RechargeDetailActivity detail = next(main, RechargeDetailActivity.class);
        waitFor(() -> texts(detail).contains(detail.getString(R.string.recharge_waiting_write_card)));

        click(detail, R.id.tv_refund);
        waitFor(() -> detail.getString(R.string.recharge_already_refund).equals(ShadowToast.getTextOfLatestToast()));
        // The order's state is read only after the refund toast has appeared.
        assertEquals(RechargeRoutes.State.REFUNDED, order.state);
        assertTrue(detail.isFinishing());
    }
}
