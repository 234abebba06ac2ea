package cn.hadcn.davinci.volley;

/** Stand-in part of DaVinci's volley package (see cn.hadcn.davinci.DaVinci): the answer callbacks. */
public class Response {

    /** Called on the main thread with the parsed answer. */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /** Called on the main thread when no usable answer came. */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
