package cn.hadcn.davinci.volley;

/** Stand-in part of DaVinci's volley package (see cn.hadcn.davinci.DaVinci): why a request failed. */
public class VolleyError extends Exception {

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
