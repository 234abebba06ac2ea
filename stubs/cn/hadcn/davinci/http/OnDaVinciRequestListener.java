package cn.hadcn.davinci.http;

/**
 * Stand-in part of the DaVinci HTTP library (see cn.hadcn.davinci.DaVinci). Called on the main thread:
 * success with the body of a 2xx answer; failure with the body of any other answer, or
 * "<status code> <reason>" when it has none, or null when no answer came.
 */
public interface OnDaVinciRequestListener {
    void onDaVinciRequestSuccess(String response);

    void onDaVinciRequestFailed(String errorMessage);
}
