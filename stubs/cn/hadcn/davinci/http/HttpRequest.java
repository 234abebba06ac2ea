/*
 * Each call builds its URL, runs the exchange on DaVinci's shared executor through DaVinci.connect
 * and readBody, and posts one listener callback to the main looper: success for a 2xx status,
 * otherwise failure with the body, the status code and reason, or null when an exception was
 * thrown.
 */
package cn.hadcn.davinci.http;

import android.os.Handler;
import android.os.Looper;

import cn.hadcn.davinci.DaVinci;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in part of the DaVinci HTTP library (see cn.hadcn.davinci.DaVinci): POST with a JSON body
 * (Content-Type application/json; charset=utf-8) and GET with parameters, answered on the main thread.
 */
public class HttpRequest {

    public void doPost(String url, JSONObject body, OnDaVinciRequestListener listener) {
        request("POST", url, body.toString(), listener);
    }

    public void doPost(String url, String body, OnDaVinciRequestListener listener) {
        request("POST", url, body, listener);
    }

    /** The parameters (a null map: none) are added to the URL as key=value&. */
    public void doGet(String url, Map<String, Object> params, OnDaVinciRequestListener listener) {
        StringBuilder sb = new StringBuilder(url);
        if (params != null && !params.isEmpty()) {
            sb.append(url.contains("?") ? '&' : '?');
            for (Map.Entry<String, Object> param : params.entrySet()) {
                sb.append(encode(param.getKey())).append('=').append(encode(String.valueOf(param.getValue()))).append('&');
            }
        }
        request("GET", sb.toString(), null, listener);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void request(final String method, final String url, final String body, final OnDaVinciRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        DaVinci.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                String text = null;
                try {
                    HttpURLConnection conn = DaVinci.connect(method, url, body);
                    int code = conn.getResponseCode();
                    text = new String(DaVinci.readBody(conn), "UTF-8");
                    ok = code >= 200 && code < 300;
                    if (!ok && text.isEmpty()) {
                        String reason = conn.getResponseMessage();
                        text = reason == null ? String.valueOf(code) : code + " " + reason;
                    }
                } catch (Exception e) {
                    // No answer came.
                    ok = false;
                    text = null;
                }
                final boolean success = ok;
                final String answer = text;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onDaVinciRequestSuccess(answer);
                        } else {
                            listener.onDaVinciRequestFailed(answer);
                        }
                    }
                });
            }
        });
    }
}
