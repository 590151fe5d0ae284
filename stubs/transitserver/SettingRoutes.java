// Stand-in for the app's server: settings (the cities and the user's default city), the newest
// app version and its APK file.
package transitserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SettingRoutes {
    /** The newest version the server offers. */
    static final int NEWEST_MAJOR = 4;
    static final int NEWEST_MINOR = 6;
    static final String APK_PATH = "/files/app.apk";

    static void register(TransitServer server) {
        server.on("channel/city/query", true, call -> cities(call.user));
        server.on("channel/city/def", true, call -> {
            Map<String, String> city = city(call.text("cityCode"));
            call.user.cityCode = city.get("cityCode");
            call.user.cityName = city.get("cityName");
            return null;
        });
        server.on("channel/app/version", false, call -> version(server, call));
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

    /** The newest version when it is newer than the asking app's, else no data (no update). */
    static Map<String, Object> version(TransitServer server, TransitServer.Call call) throws TransitServer.ApiError {
        int major = Integer.parseInt(call.text("versionMajor"));
        int minor = Integer.parseInt(call.text("versionMinor"));
        if (major > NEWEST_MAJOR || (major == NEWEST_MAJOR && minor >= NEWEST_MINOR)) {
            return null;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("url", server.hostUrl() + APK_PATH);
        reply.put("versionName", NEWEST_MAJOR + "." + NEWEST_MINOR);
        reply.put("content", Arrays.asList("Faster riding QR code", "Bus stops near you on the map"));
        return reply;
    }

    /** The APK of the newest version: 64 KB of stand-in bytes naming the version. */
    static byte[] apk() {
        byte[] name = ("transit-app " + NEWEST_MAJOR + "." + NEWEST_MINOR + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] apk = new byte[64 * 1024];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = name[i % name.length];
        }
        return apk;
    }
}
