package com.braledor.traffic.hohhot.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.hohhot.global.TestApp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import transitserver.RechargeRoutes;

import static org.junit.Assert.assertTrue;

/**
 * Test side only: plays WeChat paying an order, which no WeChat app can do here. WeChat's notify
 * tells the server stand-in the order is paid, and WeChat hands WXPayEntryActivity the PayResp
 * in the intent extras the SDK reads.
 */
public final class WeChatPaid {

    public static WXPayEntryActivity pay(RechargeRoutes.Order order) {
        assertTrue(RechargeRoutes.wechatNotify(TestApp.server, order.prepayId));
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
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    private WeChatPaid() {
    }
}
