/*
 * Adapts an OkHttp Callback into a callback that hands back the response text. On a 200 status the
 * body is read, logged and any Set-Cookie value is given to HttpClientHelper, then onSuccess
 * receives the text on the main looper. Network failures post onError to the main thread. A
 * non-200 status, or an exception while reading, calls onError directly on the thread that invoked
 * onResponse. Every error uses code "404" and string resource s19_41.
 */
package com.brilaria.xtrendlite.net.http;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.prefs.LogUtil2;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.net.HttpClientHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 返回String的请求回调，成功时在主线程回调，附带一个ProgressDialog字段
 */
public abstract class DialogNetCallback implements Callback {
    /**
     * onSuccess and the network-failure onError are posted through this handler.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set on the OkHttp thread before onSuccess is posted; the posted runnable reads this field
     * when it runs.
     */
    public String responseBody;
    String logTag = "NetCallback";
    /**
     * Nothing in this class touches it, so showing or dismissing the dialog is up to subclasses or
     * callers.
     */
    public ProgressDialog progressDialog;

    /**
     * This is final; network failures are reported through onError on the main thread.
     */
    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onError("404",  MyApplication.getInstance().getLocalResources().getString(R.string.s19_41));
            }
        });
    }

    @Override
    public final void onResponse(Call call, final Response response) throws IOException {
        try {
            if (response.code() == 200) {
                responseBody = response.body().string();
                LogUtil2.error(logTag, responseBody);

                // Only one Set-Cookie value is read; an absent or empty header leaves the stored
                // cookie as it was.
                String cookie = response.header("Set-Cookie");
                if (!TextUtils.isEmpty(cookie)) {
                    HttpClientHelper.setCookie(cookie);
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onSuccess(responseBody);
                    }
                });
            } else {
                // Any status other than exactly 200, including other 2xx codes, closes the
                // response unread and is reported as an error.
                response.close();
                onError("404",  MyApplication.getInstance().getLocalResources().getString(R.string.s19_41));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError("404",  MyApplication.getInstance().getLocalResources().getString(R.string.s19_41));
        }
    }

    /**成功获取responseBody*/
    public abstract void onSuccess(String responseBody);

    public abstract void onError(String code, String error);

}
