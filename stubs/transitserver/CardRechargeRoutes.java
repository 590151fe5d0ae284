// Stand-in for the app's server: recharge orders for a transit card held to the phone (NFC) or
// sitting in a Bluetooth card reader. apply places an unpaid order and answers the WeChat Pay
// request; WeChat Pay's notify (wechatNotify, which only a test calls here, as no WeChat app can
// pay on this machine) makes it paid; notice records the app's write to the card. Orders are kept
// per user with their state.
package transitserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class CardRechargeRoutes {
    public static final String UNFINISHED_ORDER = "0025";
    public static final String NO_SUCH_ORDER = "0030";
    public static final String WRONG_ORDER_STATE = "0031";
    static final String APP_ID = "wx0000transit0000";
    static final String PARTNER_ID = "1900000109";
    static final String ORDERS = "recharge.card.orders";
    /** rechargeType of an order, as the order detail screen reads it. */
    public static final int BLUETOOTH = 0, NFC = 2;
    static final AtomicInteger NEXT_ID = new AtomicInteger(5000);

    /** States of an order; code is the status the app reads (1 paid, 3 written). */
    public enum State {
        UNPAID(0), PAID(1), WRITTEN(3);
        public final int code;

        State(int code) {
            this.code = code;
        }
    }

    /** One card recharge order. */
    public static class Order {
        public int rechargeId;
        public String cardId;
        public int transAmount;
        public int payType;
        public int rechargeType;
        public int cardBalance;
        public String sequenceNumber;
        public String transSeqId;
        public String prepayId;
        public long rechargeTime;
        public volatile State state = State.UNPAID;
    }

    static void register(TransitServer server) {
        server.on("channel/recharge/nfc/apply", true, call -> apply(call, NFC));
        server.on("channel/recharge/bluetoothCard/apply", true, call -> apply(call, BLUETOOTH));
        server.on("channel/recharge/nfc/notice", true, call -> notice(call, NFC));
        server.on("channel/recharge/bluetoothCard/notice", true, call -> notice(call, BLUETOOTH));
        registerOrderLookup(server);
    }

    /**
     * channel/recharge/status/write and channel/recharge/record for card orders. These paths
     * belong to the online recharge area (RechargeRoutes); registered here, separately, until the
     * two order stores are joined.
     */
    static void registerOrderLookup(TransitServer server) {
        server.on("channel/recharge/status/write", true, call -> {
            // The paid order of this card still waiting to be written, if any.
            String cardId = call.text("cardId");
            for (Order order : orders(call.user)) {
                if (order.cardId.equals(cardId) && order.state == State.PAID) {
                    Map<String, Object> reply = new LinkedHashMap<>();
                    reply.put("rechargeId", order.rechargeId);
                    return reply;
                }
            }
            return null;
        });
        server.on("channel/recharge/record", true, call -> {
            Order order = find(call.user, call.number("rechargeId", 0));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("rechargeId", order.rechargeId);
            reply.put("cardId", order.cardId);
            reply.put("transAmount", order.transAmount);
            reply.put("payType", order.payType);
            reply.put("rechargeType", order.rechargeType);
            reply.put("rechargeTime", order.rechargeTime);
            reply.put("transSeqId", order.transSeqId);
            reply.put("sequenceNumber", order.sequenceNumber);
            reply.put("status", order.state.code);
            return reply;
        });
    }

    static Map<String, Object> apply(TransitServer.Call call, int rechargeType) throws Exception {
        String cardId = call.text("cardId");
        String sequenceNumber = call.text("sequenceNumber");
        int payType = call.number("payType", 0);
        int amount = call.number("transAmount", 0);
        if (payType != 1) {
            throw new TransitServer.ApiError(TransitServer.INVALID_PARAMS, "unsupported pay type");
        }
        if (amount <= 0) {
            throw new TransitServer.ApiError(TransitServer.INVALID_PARAMS, "invalid amount");
        }
        List<Order> orders = orders(call.user);
        synchronized (orders) {
            for (Order order : orders) {
                if (order.cardId.equals(cardId) && order.state == State.PAID) {
                    throw new TransitServer.ApiError(UNFINISHED_ORDER, "the card has an unfinished order");
                }
            }
            Order order = new Order();
            order.rechargeId = NEXT_ID.incrementAndGet();
            order.cardId = cardId;
            order.payType = payType;
            order.transAmount = amount;
            order.rechargeType = rechargeType;
            order.cardBalance = call.number("cardBalance", 0);
            order.sequenceNumber = sequenceNumber;
            order.rechargeTime = System.currentTimeMillis();
            order.transSeqId = String.format("%tY%<tm%<td%<tH%<tM%<tS%06d", order.rechargeTime, order.rechargeId);
            order.prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
            orders.add(order);

            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("appid", APP_ID);
            reply.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            reply.put("package", "Sign=WXPay");
            reply.put("partnerid", PARTNER_ID);
            reply.put("prepayid", order.prepayId);
            reply.put("timestamp", String.valueOf(order.rechargeTime / 1000));
            reply.put("sign", Integer.toHexString(reply.hashCode()).toUpperCase());
            reply.put("rechargeId", order.rechargeId);
            return reply;
        }
    }

    /** The app reports the write of a paid order: status 1 written, anything else not written. */
    static Object notice(TransitServer.Call call, int rechargeType) throws Exception {
        Order order = find(call.user, call.number("rechargeId", 0));
        if (order.rechargeType != rechargeType || order.state != State.PAID) {
            throw new TransitServer.ApiError(WRONG_ORDER_STATE, "order is not waiting for a card write");
        }
        if (call.number("status", 0) == 1) {
            order.state = State.WRITTEN;
        }
        return null;
    }

    /** What WeChat Pay's notify does: the unpaid order with this prepay id is paid. */
    public static boolean wechatNotify(TransitServer server, String prepayId) {
        for (TransitServer.User user : server.usersByPhone.values()) {
            for (Order order : orders(user)) {
                if (order.prepayId.equals(prepayId) && order.state == State.UNPAID) {
                    order.state = State.PAID;
                    return true;
                }
            }
        }
        return false;
    }

    /** The user's card orders, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<Order> orders(TransitServer.User user) {
        return (List<Order>) user.data.computeIfAbsent(ORDERS, key -> Collections.synchronizedList(new ArrayList<Order>()));
    }

    static Order find(TransitServer.User user, int rechargeId) throws TransitServer.ApiError {
        for (Order order : orders(user)) {
            if (order.rechargeId == rechargeId) {
                return order;
            }
        }
        throw new TransitServer.ApiError(NO_SUCH_ORDER, "no such order");
    }
}
