/*
 * Static entry points for requests, all going through OkHttpManager. Most of them encode the
 * parameter map with HttpClientHelper.encodeParams and post it. The synchronous methods return an
 * HttpResponse directly and replace any failure with a "404" result. The asynchronous ones return
 * at once and deliver through the given callback. The H5 variants use H5Callback, which keeps the
 * reply as raw text.
 */
package com.brilaria.xtrendlite.net.http;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.net.HttpClientHelper;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import util.url.UrlUtils2;

public class HttpClient {

    /**
     * Handed to OkHttpManager.postJsonSync by fetchSync; the convenience overloads pass null.
     */
    public static interface CallListener {
        public void onCall(Call call);
    }
    /**
     * 同步请求网络
     */
    public static <T>HttpResponse<T> fetchSync(String apiPath, Map<String, String> requestMap, Class<T> tClass, CallListener listener){
        // Any exception from posting or parsing is printed and leaves rsp null. A null parse
        // result is handled the same way, so the caller gets either the parsed response or a
        // failed one with code "404" and the localized text s19_41.
        HttpResponse<T> rsp = null;
        try {
            rsp = HttpResponse.fromJson(OkHttpManager.postJsonSync(apiPath, HttpClientHelper.encodeParams(MyApplication.getInstance(),requestMap), null,listener),tClass);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (rsp==null){
            rsp = new HttpResponse<>();
            rsp.setSuccess(false);
            rsp.setErrorCode("404");
            rsp.setErrorInfo(MyApplication.getInstance().getLocalResources().getString(R.string.s19_41));
        }
        return rsp;
    }


    public static <T>T fetchListSync(String apiPath, Map<String, String> requestMap, Type type){
        HttpResponse<List<T>> rsp = null;
        try {
            // The element type is wrapped twice. With type Foo.class,
            // HttpResponse.type(List.class, Foo) makes List<Foo>, and fromJson wraps that into
            // HttpResponse<List<Foo>>.
            rsp = HttpResponse.fromJson(OkHttpManager.postJsonSync(apiPath, HttpClientHelper.encodeParams(MyApplication.getInstance(),requestMap), null,null),HttpResponse.type(List.class,type));
        }catch (Exception e){
            e.printStackTrace();
        }
        if (rsp==null){
            rsp = new HttpResponse<>();
            rsp.setSuccess(false);
            rsp.setErrorCode("404");
            rsp.setErrorInfo(MyApplication.getInstance().getLocalResources().getString(R.string.s19_41));
        }
        // The whole HttpResponse<List<...>> is returned as T, unchecked, so T at the call site is
        // the response type, not the element type.
        return (T) rsp;
    }

    public static <T> void fetch(String apiPath, DialogNetCallback callback) {
        OkHttpManager.getAsync(apiPath,callback);
    }

    public static <T> void fetchH5(String apiPath, Map<String, String> requestMap, H5Callback callback) {
        // The parameters are appended to the URL and sent through OkHttpManager.getAsync instead
        // of being encoded into a body.
        OkHttpManager.getAsync(UrlUtils2.appendParams(apiPath,requestMap), callback);
    }


    public static <T> void fetchWithoutParams(String apiPath, ApiCallback<T> callback) {
        submit(apiPath, null, callback);
    }

    /**
     * The callback ignores every result, but a failure still runs ApiCallback's failure path,
     * including its counter update.
     */
    public static void postSilently(String apiPath, Map<String, String> requestMap) {
        submit(apiPath, requestMap, new ApiCallback<Object>(){
            @Override
            public void onResponse(HttpResponse<Object> rsp) {
            }
        });
    }

    public static <T> void submit(String apiPath, Map<String, String> requestMap, ApiCallback<T> callback) {
        OkHttpManager.postJsonAsync(apiPath, HttpClientHelper.encodeParams(MyApplication.getInstance(),requestMap), null, callback);
    }

    public static <T> void submitOptional(String apiPath, Map<String, String> requestMap, boolean encodeWrap, ApiCallback<T> callback) {
        // With encodeWrap false, the body is an empty string and requestMap is ignored.
        OkHttpManager.postJsonAsync(apiPath, encodeWrap ? HttpClientHelper.encodeParams(MyApplication.getInstance(),requestMap) : "", null, callback);
    }

    public static <T> Call submitAndGetCall(String apiPath, Map<String, String> requestMap, ApiCallback<T> callback) {
        return OkHttpManager.postJsonAsync(apiPath, HttpClientHelper.encodeParams(MyApplication.getInstance(),requestMap), null, callback);
    }

    /**
     * The tag is passed to OkHttpManager together with an ApiCancelableCallback, whose onCanceled
     * receives the result when the call ends with a "Canceled" failure.
     */
    public static <T> Call submitTagged(String apiPath, Map<String, String> requestMap, ApiCancelableCallback<T> callback, String requestTag) {
        return OkHttpManager.postJsonAsyncTagged(apiPath, HttpClientHelper.encodeParams(MyApplication.getInstance(),requestMap), null, callback, requestTag);
    }

    public static <T> void submitH5(String apiPath, Map<String, String> requestMap, H5Callback callback) {
        // Sends the parameters as a plain query string through the raw post, without encodeParams.
        OkHttpManager.postJsonAsyncRaw(apiPath, UrlUtils2.buildQueryString(requestMap).toString(), null, callback);
    }

    public static <T> void submitWithCallback(String apiPath, Map<String, String> requestMap, HttpCallback<T> callback) {
        OkHttpManager.postJsonAsync(apiPath, HttpClientHelper.encodeParams(MyApplication.getInstance(),requestMap), null, callback);
    }

    public static <T> HttpResponse<T> fetchSyncByType(String api, Class<T> type) {
        return fetchSyncWithParams(api, null, type);
    }

    public static <T> HttpResponse<T> fetchSyncWithParams(String api, Map<String, String> params, Class<T> type) {
        return fetchSync(api, params, type,null);
    }

    public static <T> T fetchListSyncByType(String api, Type type) {
        return fetchListSync(api, null, type);
    }

}
