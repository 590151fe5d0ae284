// Stand-in for the app's server: card recharge orders (citizen card online recharge paid by WeChat
// Pay), their detail, refund, write status and the record list. Orders are kept per user with
// their state; WeChat Pay tells the server an order is paid through its notify (wechatNotify),
// which only a test calls here, as no WeChat app can pay on this machine.
package transitserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class RechargeRoutes {
    public static final String UNFINISHED_ORDER = "0025";
    public static final String NO_SUCH_ORDER = "0030";
    public static final String WRONG_ORDER_STATE = "0031";
    static final String APP_ID = "wx0000transit0000";
    static final String PARTNER_ID = "1900000109";
    static final String PAY_KEY = "transit-stand-in-pay-key";
    static final String ORDERS = "recharge.orders";
    static final AtomicInteger NEXT_ID = new AtomicInteger(1000);

    /** States of an order; code is the status the app reads (1 paid, 3 written, 6 refunded). */
    public enum State {
        UNPAID(0), PAID(1), WRITTEN(3), REFUNDED(6);
        public final int code;

        State(int code) {
            this.code = code;
        }
    }

    /** One known card, from cards.json. */
    public static class Card {
        public String cardNo;
        public String idNo;
        public String phone;
        public int balance;
    }

    /** One recharge order. */
    public static class Order {
        public int rechargeId;
        public String cardId;
        public int transAmount;
        public int payType;
        public int rechargeType;
        public String transSeqId;
        public String sequenceNumber;
        public String prepayId;
        public long rechargeTime;
        public volatile State state = State.UNPAID;
    }

    static void register(TransitServer server) {
        Map<String, Card> cards = new LinkedHashMap<>();
        for (Card card : TransitServer.data("cards.json", Card[].class)) {
            cards.put(card.cardNo, card);
        }
        server.on("channel/recharge/card/valid", true, call -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("valid", cards.containsKey(call.text("cardId")));
            return reply;
        });
        server.on("channel/recharge/online/apply", true, call -> {
            Card card = cards.get(call.text("cardId"));
            if (card == null) {
                throw new TransitServer.ApiError(TransitServer.INVALID_PARAMS, "unknown card");
            }
            return apply(call.user, card, call.number("payType", 0), call.number("transAmount", 0), 1);
        });
        server.on("channel/recharge/record", true, call -> detail(find(call.user, call.number("rechargeId", 0)), cards));
        server.on("channel/recharge/refund", true, call -> {
            Order order = find(call.user, call.number("rechargeId", 0));
            if (order.state != State.PAID) {
                throw new TransitServer.ApiError(WRONG_ORDER_STATE, "order can't be refunded");
            }
            order.state = State.REFUNDED;
            return null;
        });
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
        server.on("channel/recharge/list", true, call -> {
            // Paid orders only, newest first, one page of them.
            List<Map<String, Object>> paid = new ArrayList<>();
            List<Order> all = orders(call.user);
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).state != State.UNPAID) {
                    paid.add(detail(all.get(i), cards));
                }
            }
            int pageSize = Math.max(1, call.number("pageSize", 10));
            int from = Math.min(paid.size(), (Math.max(1, call.number("page", 1)) - 1) * pageSize);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("total", paid.size());
            reply.put("trans", paid.subList(from, Math.min(paid.size(), from + pageSize)));
            return reply;
        });
    }

    /** Places an order for a card and answers the WeChat Pay request the app hands to WeChat. */
    public static Map<String, Object> apply(TransitServer.User user, Card card, int payType, int amount,
                                            int rechargeType) throws Exception {
        if (payType != 1) {
            throw new TransitServer.ApiError(TransitServer.INVALID_PARAMS, "unsupported pay type");
        }
        if (amount <= 0) {
            throw new TransitServer.ApiError(TransitServer.INVALID_PARAMS, "invalid amount");
        }
        List<Order> orders = orders(user);
        synchronized (orders) {
            for (Order order : orders) {
                if (order.cardId.equals(card.cardNo) && order.state == State.PAID) {
                    throw new TransitServer.ApiError(UNFINISHED_ORDER, "the card has an unfinished order");
                }
            }
            Order order = new Order();
            order.rechargeId = NEXT_ID.incrementAndGet();
            order.cardId = card.cardNo;
            order.payType = payType;
            order.transAmount = amount;
            order.rechargeType = rechargeType;
            order.rechargeTime = System.currentTimeMillis();
            order.transSeqId = String.format("%tY%<tm%<td%<tH%<tM%<tS%06d", order.rechargeTime, order.rechargeId);
            // The prepay id is made here from a random UUID, whereas WeChat Pay issues it in reply
            // to the server's unified order request, so no real WeChat app can pay this order.
            order.prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
            orders.add(order);

            Map<String, String> pay = new TreeMap<>();
            pay.put("appid", APP_ID);
            pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.put("package", "Sign=WXPay");
            pay.put("partnerid", PARTNER_ID);
            pay.put("prepayid", order.prepayId);
            pay.put("timestamp", String.valueOf(order.rechargeTime / 1000));
            Map<String, Object> reply = new LinkedHashMap<>(pay);
            reply.put("sign", sign(pay));
            reply.put("rechargeId", order.rechargeId);
            return reply;
        }
    }

    /** What WeChat Pay's notify does: the order with this prepay id is paid. False if none is unpaid. */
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

    /** The user's orders, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<Order> orders(TransitServer.User user) {
        return (List<Order>) user.data.computeIfAbsent(ORDERS, key -> java.util.Collections.synchronizedList(new ArrayList<Order>()));
    }

    static Order find(TransitServer.User user, int rechargeId) throws TransitServer.ApiError {
        for (Order order : orders(user)) {
            if (order.rechargeId == rechargeId) {
                return order;
            }
        }
        throw new TransitServer.ApiError(NO_SUCH_ORDER, "no such order");
    }

    static Map<String, Object> detail(Order order, Map<String, Card> cards) {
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
        Card card = cards.get(order.cardId);
        reply.put("cardBalance", card == null ? 0 : card.balance);
        return reply;
    }

    /** WeChat Pay's MD5 signature: the sorted fields, the key, upper-case hex. */
    static String sign(Map<String, String> sorted) throws Exception {
        // Every field in the map is signed here, even one with an empty value; WeChat Pay leaves
        // empty-valued fields out of its signature. The fields built in apply are never empty, so
        // the result is the same for them.
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : sorted.entrySet()) {
            text.append(field.getKey()).append('=').append(field.getValue()).append('&');
        }
        text.append("key=").append(PAY_KEY);
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, digest));
    }
}
