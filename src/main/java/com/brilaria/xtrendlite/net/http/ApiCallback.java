/*
 * Turns an OkHttp reply into an HttpResponse<T> and hands it to the subclass's single
 * onResponse(HttpResponse) method. A 200 body is parsed as JSON into HttpResponse of the
 * subclass's type argument. A non-200 status, a network failure, a null parse or an exception
 * before delivery all become a synthetic failed result built by onFailure(). Delivery happens on
 * the OkHttp thread unless shouldInMainThread() is overridden to return true, in which case it is
 * posted to the main looper.
 */
package com.brilaria.xtrendlite.net.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.net.HttpClientHelper;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class ApiCallback<T> implements Callback {
    private static final String TAG = "HttpCallback";
    /**
     * One handler on the main looper, shared by all instances and used only when
     * shouldInMainThread() returns true.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public ApiCallback() {
    }

    /**
     * Whether the callback is delivered on the UI thread; off by default
     */
    protected boolean shouldInMainThread() {
        return false;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        if (shouldInMainThread() && handler != null) {
            handler.post(() -> onFailure());
        } else {
            onFailure();
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        boolean delivered = false;
        try {
            if (response.code() == 200) {
                // string() reads the whole body into memory and closes it, so the 200 path needs
                // no separate close.
                String json = response.body().string();
                OkHttpManager.ignoreResponse(call, json);

                // Reads T from the subclass declaration. For new ApiCallback<User>(){...} this
                // gives User, and the reply is parsed as HttpResponse<User>. A class whose
                // superclass is not parameterized falls back to Object.
                Type type = getClass().getGenericSuperclass();
                if (type instanceof ParameterizedType) {
                    type = ((ParameterizedType) type).getActualTypeArguments()[0];
                } else {
                    type = Object.class;
                }
                HttpResponse<T> rsp = HttpResponse.fromJson(json, type);
                final String set_cookie = response.header("Set-Cookie");
                if (!TextUtils.isEmpty(set_cookie)) {
                    HttpClientHelper.setCookie(set_cookie);
                }
                if (rsp == null) {
                    if (shouldInMainThread() && handler != null) {
                        handler.post(() -> onFailure());
                    } else {
                        delivered = true;
                        onFailure();
                    }
                } else {
                    if (shouldInMainThread() && handler != null) {
                        handler.post(() -> onResponse(rsp));
                    } else {
                        delivered = true;
                        onResponse(rsp);
                    }
                }
            } else {
                response.close();
                if (shouldInMainThread() && handler != null) {
                    handler.post(() -> onFailure());
                } else {
                    delivered = true;
                    onFailure();
                }
            }
        } catch (Exception e) {
            // Exceptions thrown by onResponse(rsp) on the direct path are only logged.
            e.printStackTrace();
            if (delivered) {
                return;
            }
            if (shouldInMainThread() && handler != null) {
                handler.post(() -> onFailure());
            } else {
                onFailure();
            }
        }
    }


    /**
     * Builds the failed result with code "404" and the localized string s19_41, then passes it to
     * onResponse. After that, when OkHttpManager.failCount is at least one, it asks OkHttpManager
     * to check DNS failures and sets OkHttpManager.enabled to false.
     */
    private void onFailure() {
        OkHttpManager.failCount++;
        HttpResponse<T> rsp = new HttpResponse<>();
        rsp.setSuccess(false);
        rsp.setErrorCode("404");

        rsp.setErrorInfo(MyApplication.getInstance().getLocalResources().getString(R.string.s19_41));
        onResponse(rsp);
        if (OkHttpManager.failCount >= 1) {
            OkHttpManager.getInstance().checkDnsFailures();
            OkHttpManager.enabled = false;
        }
    }

    public abstract void onResponse(HttpResponse<T> rsp);


}
