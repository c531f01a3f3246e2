/*
 * Issues a Volley GET whose only result is the HTTP status code, and passes that code to an
 * optional StatusCallback on success and on failure alike. parseNetworkResponse turns the response
 * into its code, and deliverResponse logs it and forwards it. The error listener built in each
 * constructor logs the failure, and in the callback form it also forwards the failed response's
 * code. Request parameters come from ClickTracker.toMap.
 */
package com.belrario.mobile.datastatistics;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import com.belrario.mobile.datastatistics.utils.LogUtils2;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StatusRequest extends Request<Integer> {

    /**
     * Receives the status code; on failure the value is null when the error holds no network
     * response.
     */
    public interface StatusCallback {
        void onStatus(Integer statusCode);
    }

    private StatusCallback callback;

    /**
     * Without a callback, results and errors are only logged, since the callback field stays null.
     */
    public StatusRequest(String url) {
        super(Request.Method.GET, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (LogUtils2.enabled) {
                    LogUtils2.logError(String.format(Locale.CHINA, "error:%s", error.networkResponse));
                }
            }
        });
    }

    public StatusRequest(String url, StatusCallback callback) {
        super(Request.Method.GET, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (LogUtils2.enabled) {
                    LogUtils2.logError(String.format(Locale.CHINA, "error:%s", error.networkResponse));
                }
                // This reads the constructor parameter, because the listener is built before the
                // field is assigned.
                if (callback != null) {
                    callback.onStatus(error.networkResponse != null ? Integer.valueOf(error.networkResponse.statusCode) : null);
                }
            }
        });

        this.callback = callback;
    }


    @Override
    protected void deliverResponse(Integer statusCode) {
        if (LogUtils2.enabled) {
            LogUtils2.logError(String.format(Locale.CHINA, "statusCode:%d url:%s", statusCode, getUrl()));
        }
        if (callback != null) {
            callback.onStatus(statusCode);
        }
    }

    @Override
    protected Response<Integer> parseNetworkResponse(NetworkResponse response) {
        // The body is ignored, and the cache entry comes from the response headers.
        return Response.success(response.statusCode, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // A new map is returned on each call, so changing it does not touch the map ClickTracker
        // returned.
        Map<String, String> params = new HashMap<>();
        Map<String, String> tracker = ClickTracker.toMap();
        params.putAll(tracker);
        return params;
    }

}
