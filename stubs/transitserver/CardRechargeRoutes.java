// Stand-in for the app's server: recharge orders for a transit card held to the phone (NFC) or
// sitting in a Bluetooth card reader. They are kept with the online orders (RechargeRoutes): apply
// places an unpaid order and answers the WeChat Pay request; WeChat Pay's notify
// (RechargeRoutes.wechatNotify, which only a test calls here, as no WeChat app can pay on this
// machine) makes it paid; notice records the app's write to the card.
package transitserver;

import java.util.Map;

public class CardRechargeRoutes {
    /** rechargeType of an order, as the order detail screen reads it. */
    public static final int BLUETOOTH = 0, NFC = 2;

    static void register(TransitServer server) {
        server.on("channel/recharge/nfc/apply", true, call -> apply(call, NFC));
        server.on("channel/recharge/bluetoothCard/apply", true, call -> apply(call, BLUETOOTH));
        server.on("channel/recharge/nfc/notice", true, call -> notice(call, NFC));
        server.on("channel/recharge/bluetoothCard/notice", true, call -> notice(call, BLUETOOTH));
    }

    static Map<String, Object> apply(TransitServer.Call call, int rechargeType) throws Exception {
        RechargeRoutes.Card card = new RechargeRoutes.Card();
        card.cardNo = call.text("cardId");
        String sequenceNumber = call.text("sequenceNumber");
        Map<String, Object> reply = RechargeRoutes.apply(call.user, card, call.number("payType", 0),
                call.number("transAmount", 0), rechargeType);
        RechargeRoutes.find(call.user, (Integer) reply.get("rechargeId")).sequenceNumber = sequenceNumber;
        return reply;
    }

    /** The app reports the write of a paid order: status 1 written, anything else not written. */
    static Object notice(TransitServer.Call call, int rechargeType) throws Exception {
        RechargeRoutes.Order order = RechargeRoutes.find(call.user, call.number("rechargeId", 0));
        if (order.rechargeType != rechargeType || order.state != RechargeRoutes.State.PAID) {
            throw new TransitServer.ApiError(RechargeRoutes.WRONG_ORDER_STATE, "order is not waiting for a card write");
        }
        if (call.number("status", 0) == 1) {
            order.state = RechargeRoutes.State.WRITTEN;
        }
        return null;
    }
}
