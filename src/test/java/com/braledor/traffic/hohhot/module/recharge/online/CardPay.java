package com.braledor.traffic.hohhot.module.recharge.online;

import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.hohhot.global.TestApp;
import com.braledor.traffic.hohhot.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import transitserver.CardRechargeRoutes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Test side only: plays WeChat paying a card recharge order, which no WeChat app can do here.
 * WeChat's notify tells the server stand-in the order is paid, and WeChat hands
 * WXPayEntryActivity the PayResp in the intent extras the SDK reads.
 */
public final class CardPay {

    /** The user's latest card recharge order on the server stand-in. */
    public static CardRechargeRoutes.Order lastOrder(String phone) {
        List<CardRechargeRoutes.Order> orders = CardRechargeRoutes.orders(TestApp.server.usersByPhone.get(phone));
        assertFalse(orders.isEmpty());
        return orders.get(orders.size() - 1);
    }

    public static void pay(CardRechargeRoutes.Order order) {
        assertTrue(CardRechargeRoutes.wechatNotify(TestApp.server, order.prepayId));
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.prepayId = order.prepayId;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=wx0000transit0000";
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        String sender = "com.tencent.mm";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", sender)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, sender));
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
    }

    private CardPay() {
    }
}
