// Stand-in for the app's own server, which can't be had here: a small HTTP server on 127.0.0.1
// that answers the paths the app's *ApiService interfaces call, in the app's envelope
// (com.zalnerix.rxretrohttp.bean.ApiResult: result, msg, data), keeping its state in memory and
// computing every reply from the request and that state. Each area registers its paths from its
// own *Routes class.
package transitserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class TransitServer {
    public static final String APP_BASE = "/appServer/";
    public static final String SUCCESS = "0000";
    public static final String UNAUTHORIZED = "401";
    public static final String INVALID_PARAMS = "0001";
    public static final String INVALID_VERIFY_CODE = "0003";

    /** A reply other than success: its result code and message. */
    public static class ApiError extends Exception {
        final String code;

        public ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its JSON body, query, and the signed-in user (null where none is needed). */
    public static class Call {
        public final JsonObject body;
        public final Map<String, String> query;
        public final User user;
        public final HttpExchange exchange;

        Call(JsonObject body, Map<String, String> query, User user, HttpExchange exchange) {
            this.body = body;
            this.query = query;
            this.user = user;
            this.exchange = exchange;
        }

        public String text(String name) throws ApiError {
            JsonElement value = body.get(name);
            if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
                throw new ApiError(INVALID_PARAMS, "missing " + name);
            }
            return value.getAsString();
        }

        public String optText(String name) {
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        public int number(String name, int fallback) {
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? fallback : value.getAsInt();
        }
    }

    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** A user of the app, found by phone or by token. */
    public static class User {
        public final String phone;
        public String token;
        public String state = "0";
        public String cardId;
        public String cardType = "0";
        public String cerdNo;
        public String photo;
        public String cityName = "Hohhot";
        public String cityCode = "150100";
        public final Map<String, Object> data = new ConcurrentHashMap<>();

        User(String phone) {
            this.phone = phone;
        }
    }

    public final Gson gson = new Gson();
    public final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    public final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    public final SmsCodes sms = new SmsCodes();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Boolean> needsUser = new LinkedHashMap<>();
    private final Map<String, Route> rawRoutes = new LinkedHashMap<>();
    private HttpServer http;

    /** Starts a server with every area's paths on a free loopback port. */
    public static TransitServer start() throws IOException {
        TransitServer server = new TransitServer();
        UserRoutes.register(server);
        RechargeRoutes.register(server);
        PayRoutes.register(server);
        CardRoutes.register(server);
        SettingRoutes.register(server);
        CertRoutes.register(server);
        HomeRoutes.register(server);
        NewsRoutes.register(server);
        TripRoutes.register(server);
        CardRechargeRoutes.register(server);
        server.listen();
        return server;
    }

    /** Registers an app path (below APP_BASE); the reply is wrapped in the envelope. */
    public void on(String path, boolean signedIn, Route route) {
        routes.put(APP_BASE + path, route);
        needsUser.put(APP_BASE + path, signedIn);
    }

    /** Registers a path whose reply is sent as plain JSON, without the envelope. */
    public void onRaw(String path, Route route) {
        rawRoutes.put(path, route);
    }

    void listen() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "transit-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + APP_BASE;
    }

    public String hostUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The user a phone number belongs to, made on first sign-in. */
    public User userFor(String phone) {
        return usersByPhone.computeIfAbsent(phone, User::new);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] reply;
        int status = 200;
        try {
            String text = readText(exchange.getRequestBody());
            JsonObject body = readBody(text);
            if (!text.startsWith("{")) {
                query.putAll(parseQuery(text)); // a web page's form
            }
            Route raw = rawRoutes.get(path);
            Route route = routes.get(path);
            if (raw != null) {
                Object out = raw.handle(new Call(body, query, null, exchange));
                reply = out instanceof byte[] ? (byte[]) out : gson.toJson(out).getBytes(StandardCharsets.UTF_8);
            } else if (route == null) {
                status = 404;
                reply = envelope("404", "no such path: " + path, null);
            } else {
                User user = usersByToken.get(String.valueOf(exchange.getRequestHeaders().getFirst("Auth-Token")));
                if (needsUser.get(path) && user == null) {
                    reply = envelope(UNAUTHORIZED, "please sign in again", null);
                } else {
                    reply = envelope(SUCCESS, "success", route.handle(new Call(body, query, user, exchange)));
                }
            }
        } catch (ApiError e) {
            reply = envelope(e.code, e.getMessage(), null);
        } catch (Exception e) {
            reply = envelope("FFFF", String.valueOf(e), null);
        }
        exchange.getResponseHeaders().putIfAbsent("Content-Type", java.util.List.of("application/json;charset=UTF-8"));
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private byte[] envelope(String result, String msg, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("result", result);
        json.addProperty("msg", msg);
        json.add("data", data == null ? JsonNull.INSTANCE : gson.toJsonTree(data));
        return gson.toJson(json).getBytes(StandardCharsets.UTF_8);
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8").trim();
    }

    private static JsonObject readBody(String text) {
        if (!text.startsWith("{")) {
            return new JsonObject();
        }
        JsonElement json = new JsonParser().parse(text);
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    /** Reads a data file that lies beside this class. */
    public static <T> T data(String name, Class<T> type) {
        try (InputStreamReader reader = new InputStreamReader(
                TransitServer.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
