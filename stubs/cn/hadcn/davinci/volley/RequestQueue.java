package cn.hadcn.davinci.volley;

import android.os.Handler;
import android.os.Looper;

import cn.hadcn.davinci.DaVinci;

import java.net.HttpURLConnection;

/**
 * Stand-in part of DaVinci's volley package (see cn.hadcn.davinci.DaVinci): fetches each added request
 * with DaVinci's connection (its setting and cookies) off the main thread and delivers on the main thread
 * until the queue is stopped.
 */
public class RequestQueue {

    private volatile boolean stopped;

    public <T> Request<T> add(final Request<T> request) {
        if (stopped) {
            return request;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        DaVinci.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                VolleyError error = null;
                try {
                    HttpURLConnection conn = DaVinci.connect("GET", request.getUrl(), null);
                    int code = conn.getResponseCode();
                    byte[] data = DaVinci.readBody(conn);
                    if (code < 200 || code >= 300) {
                        error = new VolleyError(code + " " + conn.getResponseMessage());
                    } else {
                        result = request.parseResponse(data);
                    }
                } catch (VolleyError e) {
                    error = e;
                } catch (Exception e) {
                    error = new VolleyError(e);
                }
                final T answer = result;
                final VolleyError failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (stopped) {
                            return;
                        }
                        if (failure != null) {
                            request.deliverError(failure);
                        } else {
                            request.deliverResponse(answer);
                        }
                    }
                });
            }
        });
        return request;
    }

    /** Ends the queue: requests added later are not sent, and answers still on their way are dropped. */
    public void stop() {
        stopped = true;
    }
}
