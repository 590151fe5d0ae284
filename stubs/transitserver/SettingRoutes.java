// Stand-in for the app's server: settings (the cities and the user's default city) and the APK
// file of the newest app version (HomeRoutes answers the version check).
package transitserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SettingRoutes {
    static final String APK_PATH = "/files/app.apk";
    public static final int APK_SIZE = 4 * 1024 * 1024;

    static void register(TransitServer server) {
        server.on("channel/city/query", true, call -> cities(call.user));
        server.on("channel/city/def", true, call -> {
            Map<String, String> city = city(call.text("cityCode"));
            call.user.cityCode = city.get("cityCode");
            call.user.cityName = city.get("cityName");
            return null;
        });
        server.onRaw(APK_PATH, call -> apk());
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, String>> all() {
        return Arrays.asList(TransitServer.data("cities.json", Map[].class));
    }

    static List<Map<String, Object>> cities(TransitServer.User user) {
        List<Map<String, Object>> reply = new ArrayList<>();
        for (Map<String, String> city : all()) {
            Map<String, Object> entry = new LinkedHashMap<>(city);
            entry.put("def", city.get("cityCode").equals(user.cityCode));
            reply.add(entry);
        }
        return reply;
    }

    static Map<String, String> city(String code) throws TransitServer.ApiError {
        for (Map<String, String> city : all()) {
            if (city.get("cityCode").equals(code)) {
                return city;
            }
        }
        throw new TransitServer.ApiError(TransitServer.INVALID_PARAMS, "no such city: " + code);
    }

    /** The APK of the newest version: 4 MB, an app's size, of stand-in bytes naming the version. */
    static byte[] apk() {
        byte[] name = ("transit-app " + HomeRoutes.newest.versionName + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] apk = new byte[APK_SIZE];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = name[i % name.length];
        }
        return apk;
    }
}
