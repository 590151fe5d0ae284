// Stand-in for the app's server: pay modes (the merchants a user signs withholding with, their pay
// channels, signing, account detail, closing) and for UnionPay's signing page, which the app's
// WebView opens with a POST and whose return to the front URL the app catches and loads.
package transitserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class PayRoutes {
    /** Where the app's WebView posts UnionPay's signing form. */
    static final String UNIONPAY_PAGE = "/gateway/api/frontTransReq.do";
    /** UnionPay's return after signing; the app's UnionPayInterceptor catches this path. */
    static final String UNIONPAY_CALLBACK = "/mobile/authPay/callback.action";
    /** UnionPay's return when signing failed (the interceptor looks for this part of the path). */
    static final String UNIONPAY_FAILED = "/channel_server_hohhot/channel/openCard/response";
    static final String MER_ID = "898150100000001";

    static final String[] MERCHANTS = {"Hohhot Public Transport", "Hohhot Metro"};
    static final String CHANNEL_GROUP = "Withholding";
    /** Pay channel ids 1 and 2; an unsigned channel shows state 2 (WeChat: open) or 3 (UnionPay: add). */
    static final String[] CHANNELS = {"WeChat withholding", "UnionPay withholding"};
    static final int WECHAT = 1;
    static final int UNIONPAY = 2;

    /** A pay channel the user has signed with a merchant. state: 0 default, 1 opened, 4 closing. */
    static class Account {
        int id;
        int merchantId;
        int channelId;
        String account;
        String contractDate;
        int state;
        int stateBeforeClose;
    }

    /** A signing that was started and waits for its callback. */
    static class Order {
        TransitServer.User user;
        int merchantId;
        int channelId;
        String txnTime;
    }

    static final AtomicInteger ids = new AtomicInteger(100);
    static final Map<String, Order> orders = new ConcurrentHashMap<>();

    static void register(TransitServer server) {
        server.on("channel/merchants/contract", true, call -> merchants(call.user));
        server.on("channel/merchants/payChannel", true, call -> channels(call.user, merchant(call)));
        server.on("channel/payChannel/open", true, call -> open(server, call));
        server.on("channel/payChannel/account", true, call -> detail(account(call)));
        server.on("channel/payChannel/close", true, call -> {
            Account account = account(call);
            if (account.state == 4) {
                throw new TransitServer.ApiError(TransitServer.INVALID_PARAMS, "already closing");
            }
            account.stateBeforeClose = account.state;
            account.state = 4;
            return null;
        });
        server.on("channel/payChannel/close/cancel", true, call -> {
            Account account = account(call);
            if (account.state != 4) {
                throw new TransitServer.ApiError(TransitServer.INVALID_PARAMS, "not closing");
            }
            account.state = account.stateBeforeClose;
            return null;
        });
        server.onRaw(UNIONPAY_PAGE, call -> unionPayPage(server, call));
        server.onRaw(UNIONPAY_CALLBACK, call -> unionPayCallback(call));
        server.onRaw(UNIONPAY_FAILED, call -> {
            orders.remove(String.valueOf(call.query.get("orderId")));
            return page(call, "Not signed", "UnionPay signing failed.");
        });
    }

    @SuppressWarnings("unchecked")
    static List<Account> accounts(TransitServer.User user) {
        return (List<Account>) user.data.computeIfAbsent("payAccounts", k -> new CopyOnWriteArrayList<Account>());
    }

    static Account find(TransitServer.User user, int merchantId, int channelId) {
        for (Account account : accounts(user)) {
            if (account.merchantId == merchantId && account.channelId == channelId) {
                return account;
            }
        }
        return null;
    }

    static List<Map<String, Object>> merchants(TransitServer.User user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id = 1; id <= MERCHANTS.length; id++) {
            boolean signed = false;
            for (Account account : accounts(user)) {
                signed |= account.merchantId == id;
            }
            out.add(row(id, MERCHANTS[id - 1], "contract", String.valueOf(signed)));
        }
        return out;
    }

    static int merchant(TransitServer.Call call) throws TransitServer.ApiError {
        int id = call.number("merchantsId", 0);
        if (id < 1 || id > MERCHANTS.length) {
            throw new TransitServer.ApiError(TransitServer.INVALID_PARAMS, "no such merchant");
        }
        return id;
    }

    static List<Map<String, Object>> channels(TransitServer.User user, int merchantId) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> group = row(0, CHANNEL_GROUP, "state", 0);
        group.put("type", 0);
        out.add(group);
        for (int channel = 1; channel <= CHANNELS.length; channel++) {
            Account account = find(user, merchantId, channel);
            Map<String, Object> row = account != null
                    ? row(account.id, CHANNELS[channel - 1], "state", account.state)
                    : row(channel, CHANNELS[channel - 1], "state", channel == WECHAT ? 2 : 3);
            row.put("type", 1);
            out.add(row);
        }
        return out;
    }

    static Map<String, Object> row(int id, String name, String key, Object value) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("name", name);
        row.put(key, value);
        return row;
    }

    static Map<String, Object> open(TransitServer server, TransitServer.Call call) throws Exception {
        Order order = new Order();
        order.user = call.user;
        order.merchantId = merchant(call);
        order.channelId = call.number("payChannelId", 0);
        if (order.channelId != WECHAT && order.channelId != UNIONPAY) {
            throw new TransitServer.ApiError(TransitServer.INVALID_PARAMS, "no such pay channel");
        }
        if (find(call.user, order.merchantId, order.channelId) != null) {
            throw new TransitServer.ApiError(TransitServer.INVALID_PARAMS, "pay channel already signed");
        }
        order.txnTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String orderId = order.txnTime + ids.incrementAndGet();
        orders.put(orderId, order);
        Map<String, Object> info = new LinkedHashMap<>();
        if (order.channelId == WECHAT) {
            // WeChat's own app opens this signing page; the app is absent here.
            info.put("appId", "wx" + MER_ID);
            info.put("signNotifyUrl", server.hostUrl() + "/papay/entrustweb?orderId=" + orderId);
            return info;
        }
        info.put("requestFrontUrl", server.hostUrl() + UNIONPAY_PAGE);
        info.put("version", "5.1.0");
        info.put("encoding", "UTF-8");
        info.put("certId", "68759529225");
        info.put("signMethod", "01");
        info.put("txnType", "79");
        info.put("txnSubType", "00");
        info.put("bizType", "000902");
        info.put("channelType", "07");
        info.put("accessType", "0");
        info.put("merId", MER_ID);
        info.put("orderId", orderId);
        info.put("txnTime", order.txnTime);
        info.put("accType", "01");
        info.put("payTimeout", "");
        info.put("encryptCertId", "68759585097");
        info.put("tokenPayData", "{trId=62000000001&tokenType=01}");
        info.put("frontUrl", server.hostUrl() + UNIONPAY_CALLBACK);
        info.put("backUrl", server.hostUrl() + "/unionpay/notify");
        // The signature is a SHA-256 hex digest of merId, orderId and txnTime, and only this
        // stub's own page checks it. UnionPay's gateway instead takes signMethod 01 to mean an RSA
        // signature made with the merchant's certificate over the whole form.
        info.put("signature", sign(orderId, order.txnTime));
        return info;
    }

    static String sign(String orderId, String txnTime) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((MER_ID + orderId + txnTime).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** UnionPay's signing page: checks the posted form and offers to sign or to cancel. */
    static Object unionPayPage(TransitServer server, TransitServer.Call call) throws Exception {
        String orderId = call.query.get("orderId");
        Order order = orderId == null ? null : orders.get(orderId);
        if (order == null || !sign(orderId, order.txnTime).equals(call.query.get("signature"))
                || !MER_ID.equals(call.query.get("merId"))) {
            return page(call, "Request refused", "The signing request is not valid.");
        }
        String frontUrl = call.query.get("frontUrl");
        // Signing here offers one fixed card number in the return link. UnionPay's real page has
        // the user enter the card to sign.
        return page(call, "UnionPay withholding",
                "<a id=\"sign\" href=\"" + frontUrl + "?orderId=" + orderId + "&accNo=6216610200016587010\">Sign</a> "
                        + "<a id=\"cancel\" href=\"" + server.hostUrl() + UNIONPAY_FAILED + "?orderId=" + orderId + "\">Cancel</a>");
    }

    /** The app loads UnionPay's return here: the channel becomes signed. */
    static Object unionPayCallback(TransitServer.Call call) {
        Order order = orders.remove(String.valueOf(call.query.get("orderId")));
        if (order == null) {
            return page(call, "Unknown order", "No signing is waiting for this order.");
        }
        String accNo = String.valueOf(call.query.get("accNo"));
        signed(order, "**** " + accNo.substring(Math.max(0, accNo.length() - 4)));
        return page(call, "Signed", "UnionPay withholding is signed.");
    }

    static void signed(Order order, String accountName) {
        Account account = new Account();
        account.id = ids.incrementAndGet();
        account.merchantId = order.merchantId;
        account.channelId = order.channelId;
        account.account = accountName;
        account.contractDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        boolean first = true;
        for (Account other : accounts(order.user)) {
            first &= other.merchantId != order.merchantId;
        }
        account.state = first ? 0 : 1;
        accounts(order.user).add(account);
        if ("0".equals(order.user.state)) {
            order.user.state = "1";
        }
    }

    static Account account(TransitServer.Call call) throws TransitServer.ApiError {
        int id = call.number("payAccountId", 0);
        for (Account account : accounts(call.user)) {
            if (account.id == id) {
                return account;
            }
        }
        throw new TransitServer.ApiError(TransitServer.INVALID_PARAMS, "no such pay account");
    }

    static Map<String, Object> detail(Account account) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("account", account.account);
        detail.put("payChannel", CHANNELS[account.channelId - 1]);
        detail.put("merchants", MERCHANTS[account.merchantId - 1]);
        detail.put("contractDate", account.contractDate);
        return detail;
    }

    static byte[] page(TransitServer.Call call, String title, String body) {
        call.exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        return ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + body
                + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
