// Stand-in for the app's server: the home page's announcements and the app version check.
package transitserver;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeRoutes {

    /** One announcement of the data file; type 1 is a notice, 2 an activity running until a date. */
    static class Announcement {
        String title;
        int type;
        String date;
        String until;
        String page;
    }

    /** An app version the server offers: its number, name and update notes. */
    public static class AppVersion {
        public int versionMajor;
        public int versionMinor;
        public String versionName;
        public List<String> content;
    }

    static final Announcement[] ANNOUNCEMENTS = TransitServer.data("announcements.json", Announcement[].class);

    /** The newest version the server holds; older apps are offered it (tests may raise it). */
    public static volatile AppVersion newest = TransitServer.data("app_version.json", AppVersion.class);

    static void register(TransitServer server) {
        server.on("channel/announcement/list", false, call -> announcements(server, call));
        server.on("channel/app/version", false, call -> version(server, call));
    }

    /** One page of the announcements, newest first (page counts from 1). */
    static Map<String, Object> announcements(TransitServer server, TransitServer.Call call) throws Exception {
        int page = call.number("page", 0);
        int pageSize = call.number("pageSize", 0);
        if (page < 1 || pageSize < 1) {
            throw new TransitServer.ApiError(TransitServer.INVALID_PARAMS, "page and pageSize must be positive");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(page * pageSize, ANNOUNCEMENTS.length); i++) {
            Announcement a = ANNOUNCEMENTS[i];
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", a.title);
            item.put("type", a.type);
            item.put("createTime", millis(a.date));
            item.put("extend", a.until == null ? ""
                    : "{\"beginTime\":" + millis(a.date) + ",\"endTime\":" + millis(a.until) + "}");
            item.put("url", server.hostUrl() + "/notices/" + a.page + ".html");
            items.add(item);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("total", ANNOUNCEMENTS.length);
        reply.put("announcements", items);
        return reply;
    }

    /** The newest version when the app's (major, minor) is older, else no data. */
    static Map<String, Object> version(TransitServer server, TransitServer.Call call) throws Exception {
        int major = Integer.parseInt(call.text("versionMajor"));
        int minor = Integer.parseInt(call.text("versionMinor"));
        AppVersion offer = newest;
        if (major > offer.versionMajor || (major == offer.versionMajor && minor >= offer.versionMinor)) {
            return null;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("url", server.hostUrl() + SettingRoutes.APK_PATH);
        reply.put("versionName", offer.versionName);
        reply.put("content", offer.content);
        return reply;
    }

    static long millis(String date) {
        return LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
