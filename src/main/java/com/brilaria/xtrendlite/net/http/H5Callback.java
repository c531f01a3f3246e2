/*
 * Handles pages fetched as raw text. A 200 body is not parsed; it goes as-is into data of an
 * HttpResponse<String>, tagged with the h5Id given at construction and marked successful. Every
 * other outcome (network failure, non-200 status, exception before delivery) gives a "404" result
 * through deliverNotFound, also tagged with h5Id, and no shared failure counter is touched. The
 * single abstract onResult receives both kinds of result, either on the OkHttp thread or posted to
 * the main looper when shouldInMainThread() returns true.
 */
package com.brilaria.xtrendlite.net.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.net.HttpClientHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class H5Callback implements Callback {
    private static final String TAG = "HttpCallback";
    private static Handler handler = new Handler(Looper.getMainLooper());

    public H5Callback(String h5Id) {
        this.h5Id = h5Id;
    }

    /**
     * Copied into each result as it is built, so a change through setH5Id shows up in results
     * built after the change.
     */
    private String h5Id;

    public String getH5Id() {
        return h5Id;
    }

    public void setH5Id(String h5Id) {
        this.h5Id = h5Id;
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
            handler.post(() -> deliverNotFound());
        } else {
            deliverNotFound();
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        boolean delivered = false;
        try {
            if (response.code() == 200) {
                // The whole body is read as a string; string() also closes the response body, so
                // the 200 path needs no close.
                String html = response.body().string();
                HttpResponse<String> rsp = new HttpResponse<>();
                rsp.setH5Id(h5Id);
                rsp.setSuccess(true);
                rsp.setData(html);
                // Set-Cookie from a 200 reply is stored through HttpClientHelper before the result
                // is delivered.
                String set_cookie = response.header("Set-Cookie");
                if (!TextUtils.isEmpty(set_cookie)) {
                    HttpClientHelper.setCookie(set_cookie);
                }
                if (shouldInMainThread() && handler != null) {
                    handler.post(() -> deliverResult(rsp));
                } else {
                    delivered = true;
                    onResult(rsp);
                }
            } else {
                response.close();
                if (shouldInMainThread() && handler != null) {
                    handler.post(() -> deliverNotFound());
                } else {
                    delivered = true;
                    deliverNotFound();
                }
            }
        } catch (Exception e) {
            // Exceptions thrown by onResult on the direct path are only logged.
            e.printStackTrace();
            if (delivered) {
                return;
            }
            if (shouldInMainThread() && handler != null) {
                handler.post(() -> deliverNotFound());
            } else {
                deliverNotFound();
            }
        }
    }


    private void deliverNotFound() {
        HttpResponse<String> rsp = new HttpResponse<>();
        rsp.setH5Id(h5Id);
        rsp.setSuccess(false);
        rsp.setErrorCode("404");
        rsp.setErrorInfo(MyApplication.getInstance().getLocalResources().getString(R.string.s19_41));
        onResult(rsp);
    }

    /**
     * Wrapper that gives the posted lambda a method to call.
     */
    private void deliverResult(HttpResponse<String> rsp) {
        onResult(rsp);
    }

    public abstract void onResult(HttpResponse<String> rsp);
}
