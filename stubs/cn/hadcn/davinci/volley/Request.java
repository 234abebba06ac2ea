package cn.hadcn.davinci.volley;

/**
 * Stand-in part of DaVinci's volley package (see cn.hadcn.davinci.DaVinci): a GET request whose body is
 * parsed off the main thread and delivered on it by RequestQueue.
 */
public abstract class Request<T> {
    private final String url;
    private final Response.ErrorListener errorListener;

    public Request(String url, Response.ErrorListener errorListener) {
        this.url = url;
        this.errorListener = errorListener;
    }

    public String getUrl() {
        return url;
    }

    /** Turns the body of a 2xx answer into the result; runs off the main thread. */
    protected abstract T parseResponse(byte[] data) throws VolleyError;

    protected abstract void deliverResponse(T response);

    protected void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
