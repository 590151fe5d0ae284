// Stand-in for the app's server: splash, sign-in by SMS code and account state.
package transitserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class UserRoutes {
    static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    static void register(TransitServer server) {
        server.on("splash/get", false, call -> splash(server));
        server.on("channel/user/code", false, call -> {
            server.sms.issue(call.text("phone"));
            return null;
        });
        server.on("channel/user/login", false, call -> login(server, call));
        server.on("channel/user/state", true, call -> {
            call.user.data.merge("stateRequests", 1, (a, b) -> (Integer) a + (Integer) b);
            return state(call.user);
        });
        server.on("channel/user/photo", true, call -> call.user.photo == null ? "" : call.user.photo);
    }

    public static Map<String, Object> splash(TransitServer server) {
        Map<String, Object> splash = new LinkedHashMap<>();
        splash.put("pic", server.hostUrl() + "/files/splash.png");
        splash.put("url", server.hostUrl() + "/files/splash.html");
        splash.put("displayTime", 3);
        splash.put("validity", System.currentTimeMillis() + DAY_MILLIS);
        return splash;
    }

    static Map<String, Object> login(TransitServer server, TransitServer.Call call) throws Exception {
        String phone = call.text("phone");
        if (!server.sms.check(phone, call.text("code"))) {
            throw new TransitServer.ApiError(TransitServer.INVALID_VERIFY_CODE, "wrong verification code");
        }
        TransitServer.User user = server.userFor(phone);
        if (user.token != null) {
            server.usersByToken.remove(user.token);
        }
        user.token = UUID.randomUUID().toString();
        server.usersByToken.put(user.token, user);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("defCity", city(user));
        reply.put("state", Integer.parseInt(user.state));
        reply.put("token", user.token);
        reply.put("cardId", user.cardId);
        reply.put("bindCardId", user.cardId);
        reply.put("photo", user.photo);
        reply.put("cardType", user.cardType);
        return reply;
    }

    static Map<String, Object> state(TransitServer.User user) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("state", user.state);
        reply.put("cardType", user.cardType);
        reply.put("bindCardState", user.cardId == null ? "0" : "1");
        reply.put("bindCardMessage", user.cardId == null ? "no card bound" : "card bound");
        reply.put("bindCardId", user.cardId);
        reply.put("cerdNo", user.cerdNo);
        reply.put("offlineQrLimit", 5);
        reply.put("defCity", city(user));
        return reply;
    }

    static Map<String, Object> city(TransitServer.User user) {
        Map<String, Object> city = new LinkedHashMap<>();
        city.put("cityName", user.cityName);
        city.put("cityCode", user.cityCode);
        return city;
    }
}
