package cn.hadcn.davinci;

import android.content.Context;

import cn.hadcn.davinci.http.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the DaVinci HTTP library (cn.hadcn.davinci), which no registry serves: a small working
 * replacement with only the members the app calls. Requests go over HttpURLConnection on a background
 * executor; HttpRequest and volley.RequestQueue hand their answers to the main thread.
 * Setting: when the system property davinci.server is set (e.g. http://127.0.0.1:8080), a request for
 * scheme://host[:port]/path?query is sent to davinci.server/host/path?query instead (http and https alike).
 * Cookies: once enableCookie() was called, the cookies that answers set are kept in one jar and sent with
 * every later request (the login session is a cookie that all the app's hosts share).
 */
public class DaVinci {
    private static final DaVinci INSTANCE = new DaVinci();
    private static final Map<String, String> COOKIES = new LinkedHashMap<>();
    private static volatile boolean cookieEnabled;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "davinci");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static DaVinci with(Context context) {
        return INSTANCE;
    }

    public DaVinci enableCookie() {
        cookieEnabled = true;
        return this;
    }

    public HttpRequest getHttpRequest() {
        return new HttpRequest();
    }

    /** Runs a request off the main thread. */
    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /**
     * Sends one request (body null: none, else JSON) to the URL or, with the setting, to davinci.server,
     * and returns the connection once the answer's status and headers are in.
     */
    public static HttpURLConnection connect(String method, String url, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(target(url)).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod(method);
        String cookie = cookieHeader();
        if (cookie != null) {
            conn.setRequestProperty("Cookie", cookie);
        }
        if (body != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
        }
        conn.getResponseCode();
        keepCookies(conn);
        return conn;
    }

    /** The answer's body, of an error status too (empty when it has none). */
    public static byte[] readBody(HttpURLConnection conn) throws IOException {
        InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
        }
        return out.toByteArray();
    }

    private static String target(String url) throws MalformedURLException {
        String server = System.getProperty("davinci.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        URL u = new URL(url);
        String query = u.getQuery() == null ? "" : "?" + u.getQuery();
        return server.replaceAll("/+$", "") + "/" + u.getHost() + u.getPath() + query;
    }

    private static String cookieHeader() {
        if (!cookieEnabled) {
            return null;
        }
        synchronized (COOKIES) {
            if (COOKIES.isEmpty()) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> cookie : COOKIES.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("; ");
                }
                sb.append(cookie.getKey()).append('=').append(cookie.getValue());
            }
            return sb.toString();
        }
    }

    private static void keepCookies(HttpURLConnection conn) {
        if (!cookieEnabled) {
            return;
        }
        for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
            if (!"Set-Cookie".equalsIgnoreCase(header.getKey())) {
                continue;
            }
            for (String value : header.getValue()) {
                for (HttpCookie cookie : HttpCookie.parse(value)) {
                    synchronized (COOKIES) {
                        if (cookie.hasExpired()) {
                            COOKIES.remove(cookie.getName());
                        } else {
                            COOKIES.put(cookie.getName(), cookie.getValue());
                        }
                    }
                }
            }
        }
    }
}
