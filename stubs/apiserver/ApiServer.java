// Stands in for the app's REST backend, which is not available here. Everything is kept in
// memory and lost when the server stops. Written for this project from the app's Retrofit API
// interface and the models its callers decode; it is not a copy of any real server.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP plumbing: binds 127.0.0.1, matches "METHOD path/{param}" routes, reads JSON bodies,
 * checks the "Authorization: Bearer <token>" header and writes JSON replies. The endpoints
 * themselves live in {@link Endpoints}, the data in {@link Store}.
 */
public final class ApiServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server-worker");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        new Endpoints(store).register(this);
        new FriendEndpoints(store).register(this);
        new GroupEndpoints(store).register(this);
        new TimelineEndpoints(store).register(this);
        new ChantItemEndpoints(store).register(this);
        new LiturgyEndpoints().register(this);
        new SettingsEndpoints(store).register(this);
    }

    /** Starts on any free port. */
    public static ApiServer start() {
        try {
            ApiServer server = new ApiServer(0);
            // The dispatcher thread inherits daemon status from the thread that starts it, so a
            // server nobody stops does not keep the JVM (for example a test run) alive.
            Thread starter = new Thread(server.http::start, "api-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the API server", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("interrupted while starting the API server", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The app's Retrofit base URL; endpoint paths are relative to it ("v4/users/sign_in"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * Records a ban, as listed by GET v4/banusers. The API has no endpoint that creates bans, so
     * tests seed them here. Returns the stored BanUser JSON.
     */
    public JsonObject ban(String userId, String level) {
        synchronized (store) {
            JsonObject ban = new JsonObject();
            ban.addProperty("user_id", userId);
            ban.addProperty("level", level);
            return store.insert("bans", ban, false).deepCopy();
        }
    }

    /**
     * Marks a user premium, as the operators' side does once a subscription is confirmed with the
     * store (which can't be reached here). Only a test's own call sets it.
     */
    public void premium(String userId) {
        synchronized (store) {
            store.get("users", userId).addProperty("is_premium", true);
        }
    }

    /**
     * Publishes an item of the operators' news feed (pages/news.rss), as their side does; only a
     * test's own call adds one. pubDate as RSS writes it ("Tue, 3 Mar 2020 10:00:00 +0000").
     * Returns its link, a page on this server.
     */
    public String news(String title, String description, String pubDate) {
        synchronized (store) {
            JsonObject news = new JsonObject();
            news.addProperty("title", title);
            news.addProperty("description", description);
            news.addProperty("pub_date", pubDate);
            JsonObject stored = store.insert("news", news, false);
            stored.addProperty("link", baseUrl() + "pages/news-" + Store.str(stored, "id"));
            return Store.str(stored, "link");
        }
    }

    /** Copies of the rows of a collection that no endpoint lists (such as reports), for tests. */
    public List<JsonObject> rows(String collection) {
        synchronized (store) {
            List<JsonObject> out = new ArrayList<>();
            store.all(collection).forEach(o -> out.add(o.deepCopy()));
            return out;
        }
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Reply handle(Req req);
    }

    /** A JSON reply, or raw bytes of the given content type (an uploaded file). */
    record Reply(int status, JsonElement body, byte[] raw, String type) {
        Reply(int status, JsonElement body) {
            this(status, body, null, null);
        }
    }

    /** An error reply; written as {"message": "..."}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private record Route(String method, String[] pattern, boolean needsAuth, Handler handler) { }

    /**
     * Registers METHOD + path pattern such as "v4/users/{id}/block", in place of an earlier route
     * for the same method and path.
     */
    void route(String method, String path, boolean needsAuth, Handler handler) {
        Route route = new Route(method, path.split("/"), needsAuth, handler);
        for (int i = 0; i < routes.size(); i++) {
            if (routes.get(i).method.equals(method) && String.join("/", routes.get(i).pattern).equals(path)) {
                routes.set(i, route);
                return;
            }
        }
        routes.add(route);
    }

    /** The handler registered for METHOD + path, so that an area can extend it. */
    Handler handler(String method, String path) {
        for (Route route : routes) {
            if (route.method.equals(method) && String.join("/", route.pattern).equals(path)) return route.handler;
        }
        throw new IllegalStateException("No route " + method + " " + path);
    }

    /** One request: path parameters, query, body, and the caller once authenticated. */
    static final class Req {
        final String method;
        final Map<String, String> query;
        final Map<String, String> params = new HashMap<>();
        final byte[] bytes;
        final String rawBody;
        final String authorization;
        final String contentType;
        final String host; // as the client addressed this server, "127.0.0.1:port"
        String userId; // owner taken from the access token
        String token;

        Req(String method, Map<String, String> query, byte[] bytes, String authorization, String contentType, String host) {
            this.method = method;
            this.query = query;
            this.bytes = bytes;
            this.rawBody = new String(bytes, StandardCharsets.UTF_8);
            this.authorization = authorization;
            this.contentType = contentType;
            this.host = host;
        }

        String param(String name) {
            return params.get(name);
        }

        /** The JSON object body; an empty body counts as {}. */
        JsonObject json() {
            if (rawBody.isBlank()) return new JsonObject();
            try {
                JsonElement parsed = GSON.fromJson(rawBody, JsonElement.class);
                if (parsed == null || !parsed.isJsonObject()) {
                    throw new ApiError(400, "The request body must be a JSON object");
                }
                return parsed.getAsJsonObject();
            } catch (JsonParseException e) {
                throw new ApiError(400, "The request body is not valid JSON");
            }
        }

        /** An integer query parameter, or null when absent. */
        Long longQuery(String name) {
            String value = query.get(name);
            if (value == null || value.isEmpty()) return null;
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Query parameter " + name + " must be an integer");
            }
        }
    }

    private void handle(HttpExchange exchange) {
        Reply reply;
        try {
            Req req = new Req(exchange.getRequestMethod().toUpperCase(),
                    parseQuery(exchange.getRequestURI().getRawQuery()),
                    readBody(exchange.getRequestBody()),
                    exchange.getRequestHeaders().getFirst("Authorization"),
                    exchange.getRequestHeaders().getFirst("Content-Type"),
                    exchange.getRequestHeaders().getFirst("Host"));
            List<String> segments = pathSegments(exchange.getRequestURI().getRawPath());
            synchronized (store) {
                reply = dispatch(req, segments);
            }
        } catch (ApiError e) {
            reply = error(e.status, e.getMessage());
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            reply = error(500, "Internal server error: " + e);
        }
        try (exchange) {
            byte[] bytes = reply.raw() != null ? reply.raw() : GSON.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", reply.raw() != null ? reply.type() : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(reply.status(), bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (IOException e) {
            // the client went away; nothing to answer
        }
    }

    private Reply dispatch(Req req, List<String> segments) {
        for (Route route : routes) {
            if (!route.method().equals(req.method) || !matches(route.pattern(), segments, req.params)) {
                continue;
            }
            if (route.needsAuth()) authenticate(req);
            return route.handler().handle(req);
        }
        throw new ApiError(404, "No route for " + req.method + " /" + String.join("/", segments));
    }

    private static boolean matches(String[] pattern, List<String> segments, Map<String, String> params) {
        if (pattern.length != segments.size()) return false;
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{") && p.endsWith("}")) {
                found.put(p.substring(1, p.length() - 1), segments.get(i));
            } else if (!p.equals(segments.get(i))) {
                return false;
            }
        }
        params.clear();
        params.putAll(found);
        return true;
    }

    private void authenticate(Req req) {
        String header = req.authorization;
        if (header == null || header.isBlank()) {
            throw new ApiError(401, "Authentication required: send Authorization: Bearer <access token>");
        }
        String prefix = "Bearer ";
        if (!header.regionMatches(true, 0, prefix, 0, prefix.length())) {
            throw new ApiError(401, "The Authorization header must be \"Bearer <access token>\"");
        }
        String token = header.substring(prefix.length()).trim();
        String userId = store.userIdForToken(token);
        if (userId == null || store.get("users", userId) == null) {
            throw new ApiError(401, "Invalid or expired access token");
        }
        req.token = token;
        req.userId = userId;
    }

    static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new Reply(status, body);
    }

    private static byte[] readBody(InputStream in) throws IOException {
        try (in) {
            return in.readAllBytes();
        }
    }

    private static List<String> pathSegments(String rawPath) {
        List<String> out = new ArrayList<>();
        if (rawPath == null) return out;
        for (String s : rawPath.split("/")) {
            if (!s.isEmpty()) out.add(decode(s));
        }
        return out;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> out = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return out;
        Arrays.stream(rawQuery.split("&")).filter(s -> !s.isEmpty()).forEach(pair -> {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.putIfAbsent(key, value);
        });
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new ApiError(400, "Malformed URL encoding: " + s);
        }
    }
}
