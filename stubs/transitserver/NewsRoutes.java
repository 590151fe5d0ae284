// Stand-in for the news host behind the app's "News" client (/api/recom/list): news items from a
// data file, newest first, paged by the request's op and rec_time cursor; plain JSON, no envelope.
package transitserver;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NewsRoutes {
    static final int PAGE_SIZE = 5;

    /** One item of the data file. */
    static class News {
        String id;
        String title;
        String source;
        String time;
        String cata;
    }

    static final News[] NEWS = TransitServer.data("news.json", News[].class);

    static void register(TransitServer server) {
        server.onRaw("/api/recom/list", call -> list(server, call.query));
    }

    /**
     * "load" and "new" give the newest page; "more" the page after the cursor, the time of the
     * last item sent. The reply's rec_time is the cursor for the next call.
     */
    static Map<String, Object> list(TransitServer server, Map<String, String> query) {
        String op = String.valueOf(query.get("op"));
        boolean known = op.equals("load") || op.equals("new") || op.equals("more");
        long cursor = parseLong(query.get("rec_time"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (News news : NEWS) {
            if (known && items.size() < PAGE_SIZE && (!op.equals("more") || millis(news.time) < cursor)) {
                items.add(item(server, news));
                cursor = millis(news.time);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("rec_time", String.valueOf(cursor));
        reply.put("status", known ? 0 : 1);
        reply.put("t", query.get("t"));
        reply.put("list_news", items);
        reply.put("slides_news", new ArrayList<>());
        reply.put("top_news", new ArrayList<>());
        return reply;
    }

    static Map<String, Object> item(TransitServer server, News news) {
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("is_ad", 0);
        ext.put("is_clk", 1);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("cata", news.cata);
        item.put("ext", ext);
        item.put("i", news.id);
        item.put("s", news.source);
        item.put("tm", news.time);
        item.put("tt", news.title);
        item.put("url", server.hostUrl() + "/news/" + news.id + ".html");
        return item;
    }

    static long millis(String time) {
        return LocalDateTime.parse(time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
