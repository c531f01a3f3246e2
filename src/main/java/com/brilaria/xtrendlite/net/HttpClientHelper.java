/*
 * Static helpers that turn an endpoint and a parameter map into OkHttpManager requests.
 * Asynchronous GETs sign the parameters with ErrorHandler.getSignedParams and append them to the
 * URL. Asynchronous POSTs sign them through encodeParams and send the resulting query string as
 * the body through postJsonAsync. Several variants first show a loading dialog on the BaseActivity
 * when asked, and some return the OkHttp Call. The synchronous helpers block the calling thread,
 * pass the raw response text to ErrorHandler.checkResponseError, then return that text unchanged.
 */
package com.brilaria.xtrendlite.net;

import android.content.Context;

import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.net.http.DialogNetCallback;
import com.brilaria.xtrendlite.net.http.ListNetCallback;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;
import com.brilaria.xtrendlite.net.http.OkHttpManager;
import com.brilaria.xtrendlite.net.http.StringNetCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import util.url.UrlUtils2;

public class HttpClientHelper {

    private static String TAG = "HttpClientHelper";
    public static final int TYPE_GET = 0X01;
    public static final int TYPE_POST = 0X02;

    // ====== 配置常量 ======
    static final int CONNECT_TIMEOUT = 10_000;
    static final int READ_TIMEOUT = 10_000;

    static String cookie;

    // ====== 构造方法 ======
    private HttpClientHelper() {}

    /**
     * A null map is replaced with an empty one, so the signing step still runs and adds its common
     * parameters. The signed map is then rendered as a query string, which every asynchronous POST
     * helper here uses as its body.
     */
    public static String encodeParams(Context context,Map<String, String> params) {
        if(params == null) {
            params = new HashMap<>();
        }

        //配置公共参数
        params = ErrorHandler.getSignedParams(context, params);

        return UrlUtils2.buildQueryString(params).toString();
    }

    // ====== GET 请求，异步，带 Dialog 回调 ======
    public static void getWithDialog(BaseActivity context, String api, @Nullable HashMap paramsMap, StringNetCallback callback, boolean showDialog) {
        // The dialog is shown before the request is queued. Nothing in this method dismisses it,
        // so that is left to code outside it.
        if (showDialog)
            context.showLoading2(context.getString(R.string.s19_3));

        // Unlike encodeParams, paramsMap reaches getSignedParams as given, so a null map is not
        // replaced with an empty one here.
        OkHttpManager.getInstance().getAsync(UrlUtils2.appendParams(api, ErrorHandler.getSignedParams(context, paramsMap)), callback);
    }

    // ====== POST 请求，异步，带 Dialog 回调 ======
    public static void postWithDialog(BaseActivity context, String api,
                                      @Nullable HashMap paramsMap,
                                      Map<String, String> headerMap,
                                      StringNetCallback callback,
                                      boolean showDialog) {
        if (showDialog)
            context.showLoading2(context.getString(R.string.s19_3));

        // The body is the signed query string from encodeParams, not JSON built here, even though
        // it goes through postJsonAsync.
        OkHttpManager.getInstance().postJsonAsync(api, encodeParams(context, paramsMap), headerMap, callback);
    }

    // ====== GET 请求 ======
    public static void getSilently(Context context, String api, @Nullable HashMap paramsMap, ObjectNetCallback callback) {
        OkHttpManager.getInstance().getAsync(UrlUtils2.appendParams(api, ErrorHandler.getSignedParams(context, paramsMap)), callback);
    }

    // ====== POST 请求，返回 Call ======
    public static Call postWithActivityCallback(BaseActivity context,
                                                String api,
                                                @Nullable HashMap paramsMap,
                                                Map<String, String> header,
                                                ListNetCallback callback,
                                                boolean showDialog) {
        if (showDialog)
            context.showLoading2(context.getString(R.string.s19_3));

        // The activity is attached to the callback before the request is queued, so it is in place
        // by the time a response can arrive.
        callback.setActivity(context);
        return OkHttpManager.getInstance().postJsonAsync(api, encodeParams(context, paramsMap), header, callback);
    }

    // ====== POST 请求，返回 Call ======
    public static Call getWithContextCallback(BaseActivity context,
                                              String api,
                                              @Nullable HashMap paramsMap,
                                              Map<String, String> header,
                                              ObjectNetCallback callback,
                                              boolean showDialog) {
        if (showDialog) {
            if (null != context)
                context.showLoading2(context.getString(R.string.s19_3));
        }

        callback.setActivity(context);
        return OkHttpManager.getInstance().postJsonAsync(api, encodeParams(context, paramsMap), header, callback);
    }

    // ====== GET 请求，返回 Call ======
    public static Call getWithResponseCallback(BaseActivity context,
                                               String api,
                                               @Nullable HashMap paramsMap,
                                               DialogNetCallback callback,
                                               boolean showDialog) {
        if (showDialog) {
            context.showLoading2(context.getString(R.string.s19_3));
        }

        // Returns the Call from getAsync so the caller can cancel the request.
        return OkHttpManager.getInstance().getAsync(UrlUtils2.appendParams(api, ErrorHandler.getSignedParams(context, paramsMap)), callback);
    }

    // ====== POST 请求，返回 Call ======
    public static Call postWithResponseCallback(BaseActivity context,
                                                String api,
                                                @Nullable HashMap paramsMap,
                                                Map<String, String> headerMap,
                                                DialogNetCallback callback,
                                                boolean showDialog) {
        if (showDialog)
            context.showLoading2(context.getString(R.string.s19_3));

        return OkHttpManager.getInstance().postJsonAsync(api, encodeParams(context, paramsMap), headerMap, callback);
    }

    /**
     * Opens the URL with java.net.URL and casts its content to an InputStream, which the caller
     * must close. It returns null for a null or blank string. It also returns null when opening
     * fails with an IOException, and a MalformedURLException counts as one.
     */
    public static InputStream fetchStream(Context context, String api) {
        try {
            if (api == null || api.trim().length() == 0) {
                return null;
            }

            URL imageUrl = new URL(api);
            return (InputStream) imageUrl.getContent();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String fetchAndSave(Context context, String api) {

        // Blocks the calling thread until getSync returns. No parameters are signed on this path.
        String responseString = OkHttpManager.getInstance().getSync(UrlUtils2.appendParams(api, null));

        // The response is checked for error content, but it is returned whatever the check finds.
        ErrorHandler.checkResponseError(context, responseString);

        return responseString;
    }

    public static String fetchAndSaveWithBuffer(Context context, String api, StringBuffer sbData) {
        // sbData is handed to getSyncWithLog along with the URL.
        String responseString = OkHttpManager.getInstance().getSyncWithLog(UrlUtils2.appendParams(api, null), sbData);

        ErrorHandler.checkResponseError(context, responseString);

        return responseString;
    }

    public static String fetchAndSaveWithParams(Context context, String api, Map<String, String> mapRequest) {

        // The map is appended here, and then fetchAndSave appends again with a null map.
        return fetchAndSave(context, UrlUtils2.appendParams(api, mapRequest));
    }

    public static String fetchAndSaveWithParamsBuffer(Context context, String api, Map<String, String> mapRequest, StringBuffer sbData) {
        return fetchAndSaveWithBuffer(context, UrlUtils2.appendParams(api, mapRequest), sbData);
    }

    public static String fetchAndSaveRaw(Context context, String api,
                                         Map<String, String> mapRequest,
                                         Map<String, String> headers) {
        // The body is built straight from mapRequest with no signing, unlike encodeParams. A null
        // headers map is passed through as it is.
        String responseString = OkHttpManager.getInstance()
                .postJsonSync(api, UrlUtils2.buildQueryString(mapRequest).toString(),
                        headers, null);

        ErrorHandler.checkResponseError(context, responseString);

        return responseString;
    }

    public static String fetchAndSavePlain(Context context, String api,
                                           Map<String, String> mapRequest) {

     // Same as fetchAndSaveRaw with no headers.
     return fetchAndSaveRaw(context, api, mapRequest, null);
    }

    /**
     * Sets the cookie on the shared OkHttpManager. The parameter shadows the static cookie field,
     * which this method leaves unchanged.
     */
    public static void setCookie(String cookie) {
        OkHttpManager.getInstance().setCookie(cookie);
    }
}
