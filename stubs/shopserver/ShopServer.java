/*
 * Stand-in for the app's shop backend (the *.example hosts), which can't be had: a small HTTP server on loopback
 * that answers each endpoint the app calls from the seed catalogue (seed.json) and the state it keeps while it runs
 * (Store). The app's DaVinci stand-in sends http(s)://HOST/PATH?QUERY to http://127.0.0.1:PORT/HOST/PATH?QUERY,
 * so the first path segment is the original host. Each area registers its endpoints in its own class (LoginApi,
 * HomeApi, ...).
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class ShopServer {
    /** One endpoint: the request in, the answer out (a Reply, or any object sent as JSON with status 200). */
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String SESSION_COOKIE = "SHOPSESSION";
    private static ShopServer forTests;

    private final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;

    public ShopServer(int port) throws IOException {
        LoginApi.register(this);
        HomeApi.register(this);
        PageApi.register(this);
        PromoApi.register(this);
        CatalogueApi.register(this);
        OrderApi.register(this);
        GroupApi.register(this);
        MineApi.register(this);
        AccountApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts the server on the given port (0 or none = a free one) and prints its URL. */
    public static void main(String[] args) throws IOException {
        ShopServer server = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Shop server: " + server.url());
    }

    /** Starts the server once per JVM on a free loopback port and points the app (DaVinci, and Fresco through a proxy) at it. */
    public static synchronized ShopServer startForTests() {
        if (forTests == null) {
            try {
                forTests = new ShopServer(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("davinci.server", forTests.url());
            // Code that doesn't go through DaVinci (Fresco's image fetches) reaches the *.example hosts through
            // this server as an HTTP proxy.
            final ProxySelector system = ProxySelector.getDefault();
            final Proxy proxy = new Proxy(Proxy.Type.HTTP, forTests.http.getAddress());
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    if ("http".equals(uri.getScheme()) && uri.getHost() != null && uri.getHost().endsWith(".example")) {
                        return Collections.singletonList(proxy);
                    }
                    return system != null ? system.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException e) {
                }
            });
        }
        return forTests;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** Registers a handler for METHOD and each "host/path" (e.g. "www.shop.example/wap/shop/index"), case-blind. */
    public void on(String method, Handler handler, String... urls) {
        for (String url : urls) {
            routes.put(key(method, url), handler);
        }
    }

    public void post(Handler handler, String... urls) {
        on("POST", handler, urls);
    }

    public void get(Handler handler, String... urls) {
        on("GET", handler, urls);
    }

    private static String key(String method, String url) {
        String k = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        return (method + " " + k).toLowerCase(Locale.ROOT);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        Request req = null;
        try {
            req = new Request(this, ex);
            Handler handler = routes.get(key(req.method, req.host + req.path));
            if (handler == null && req.method.equals("GET") && req.host.startsWith("img.")
                    && req.path.matches("(?i).*\\.(jpg|jpeg|png)")) {
                reply = picture(req.path);
            } else if (handler == null) {
                reply = Reply.text(404, "404 Not Found");
            } else {
                synchronized (store) {
                    Object out = handler.handle(req);
                    reply = out instanceof Reply ? (Reply) out : Reply.json(200, out);
                }
            }
        } catch (Unauthorized e) {
            reply = Reply.text(401, "401 Unauthorized");
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, "500 " + e);
        }
        System.out.println("[shop] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
        if (req != null) {
            for (String cookie : req.setCookies) {
                ex.getResponseHeaders().add("Set-Cookie", cookie);
            }
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** A picture for an image path on the img.* hosts: a plain placeholder in a colour made from its path. */
    static Reply picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(750, 375, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x808080 | (path.hashCode() & 0x7F7F7F)));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Reply.png(out.toByteArray());
    }

    /** An answer with the error a user reads: status 200, {"ErrorCode":code,"Message":message}. */
    public static Reply error(int code, String message) {
        return error(200, code, message);
    }

    /** The same error body with another status, for endpoints whose app code reads it in the failure handler. */
    public static Reply error(int status, int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ErrorCode", code);
        o.addProperty("Message", message);
        return Reply.json(status, o);
    }

    /** Thrown by Request.user() when there is no session: the server answers 401. */
    public static class Unauthorized extends RuntimeException {
    }

    public static class Reply {
        public final int status;
        public final String type;
        public final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(int status, Object o) {
            String s = o instanceof JsonElement ? GSON.toJson((JsonElement) o) : GSON.toJson(o);
            return new Reply(status, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply text(int status, String s) {
            return new Reply(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply png(byte[] png) {
            return new Reply(200, "image/png", png);
        }
    }

    public static class Request {
        public final String method;
        /** The original host (first path segment) and the rest of the path. */
        public final String host;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        /** The JSON body (an empty object when there is none), and the raw bytes for other bodies. */
        public final JsonObject body;
        public final byte[] raw;
        public final String contentType;
        final List<String> setCookies = new ArrayList<>();
        private final Store store;
        private final String session;

        Request(ShopServer server, HttpExchange ex) throws IOException {
            store = server.store;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String p = ex.getRequestURI().getPath();
            if (ex.getRequestURI().getHost() != null) {
                // A proxy request (absolute URI): the original host is the URI's own.
                p = "/" + ex.getRequestURI().getHost() + p;
            }
            int slash = p.indexOf('/', 1);
            host = slash < 0 ? p.substring(1) : p.substring(1, slash);
            path = slash < 0 ? "" : p.substring(slash);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    if (!k.isEmpty()) {
                        query.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            raw = readAll(ex.getRequestBody());
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            String sid = null;
            List<String> cookies = ex.getRequestHeaders().get("Cookie");
            if (cookies != null) {
                for (String header : cookies) {
                    for (String c : header.split(";")) {
                        String[] kv = c.trim().split("=", 2);
                        if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) {
                            sid = kv[1];
                        }
                    }
                }
            }
            session = sid;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        public Store store() {
            return store;
        }

        /** A body field, else a query parameter, with the key matched case-blind; null when absent. */
        public JsonElement get(String key) {
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (e.getKey().equalsIgnoreCase(key) && !e.getValue().isJsonNull()) {
                    return e.getValue();
                }
            }
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (e.getKey().equalsIgnoreCase(key)) {
                    return new JsonPrimitive(e.getValue());
                }
            }
            return null;
        }

        /** The value as text ("" when absent; an object or array as its JSON). */
        public String str(String key) {
            JsonElement e = get(key);
            return e == null ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The value as a whole number (numbers and numeric strings; 0 when absent or not a number). */
        public int num(String key) {
            String s = str(key).trim();
            try {
                return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public boolean bool(String key) {
            return str(key).equalsIgnoreCase("true");
        }

        /** The logged-in user, or null. */
        public JsonObject userOrNull() {
            Integer id = session == null ? null : store.sessions.get(session);
            return id == null ? null : store.row("Users", id);
        }

        /** The logged-in user; without one the server answers 401. */
        public JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) {
                throw new Unauthorized();
            }
            return u;
        }

        /** Starts a session for the user: its cookie (Path=/) identifies the user on later requests. */
        public void login(JsonObject user) {
            String sid = UUID.randomUUID().toString().replace("-", "");
            store.sessions.put(sid, user.get("Id").getAsInt());
            setCookies.add(SESSION_COOKIE + "=" + sid + "; Path=/; HttpOnly");
        }
    }
}
