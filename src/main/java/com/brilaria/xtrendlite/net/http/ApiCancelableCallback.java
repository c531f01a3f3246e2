/*
 * Follows the same flow as ApiCallback but delivers to onResult, and adds a path for canceled
 * calls: a failure whose message is exactly "Canceled" goes to onCanceled instead of the failure
 * result. A 200 body is parsed as HttpResponse of the subclass's type argument. A non-200 status,
 * a null parse, any other IOException or an exception before delivery produces the "404" result
 * from deliverNotFound. shouldInMainThread() decides whether the call runs on the OkHttp thread or
 * is posted to the shared main-looper handler.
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

public abstract class ApiCancelableCallback<T> implements Callback {
    private static final String TAG = "HttpCallback";
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Whether the callback is delivered on the UI thread; off by default
     */
    protected boolean shouldInMainThread() {
        return false;
    }

    public ApiCancelableCallback() {
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // The message is compared exactly and case-sensitively, so a null message or any other
        // text is treated as a network failure.
        if ("Canceled".equals(e.getMessage())) {
            HttpResponse<T> rsp = new HttpResponse<>();
            rsp.setSuccess(true);
            rsp.setErrorCode("00001");
            rsp.setErrorInfo("Canceled");
            // Posted to the main thread when shouldInMainThread() is true. The result has
            // success true and code "00001", so isSuccess alone does not tell a cancel from a real
            // result.
            if (shouldInMainThread() && handler != null) {
                handler.post(() -> onCanceled(rsp));
            } else {
                onCanceled(rsp);
            }
        } else {
            if (shouldInMainThread() && handler != null) {
                handler.post(() -> deliverNotFound());
            } else {
                deliverNotFound();
            }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        boolean delivered = false;
        try {
            if (response.code() == 200) {
                // The body is read once as text, and string() also closes it.
                String json = response.body().string();
                OkHttpManager.ignoreResponse(call, json);

                // T comes from the subclass's generic superclass; for example,
                // ApiCancelableCallback<List<Order>> gives List<Order>. Without a parameterized
                // superclass the type is Object.
                Type type = getClass().getGenericSuperclass();
                if (type instanceof ParameterizedType) {
                    type = ((ParameterizedType) type).getActualTypeArguments()[0];
                } else {
                    type = Object.class;
                }
                HttpResponse<T> rsp = HttpResponse.fromJson(json, type);
                // Any non-empty Set-Cookie header on a 200 reply is handed to
                // HttpClientHelper.setCookie before the result is delivered.
                final String set_cookie = response.header("Set-Cookie");
                if (!TextUtils.isEmpty(set_cookie)) {
                    HttpClientHelper.setCookie(set_cookie);
                }
                if (rsp == null) {
                    if (shouldInMainThread() && handler != null) {
                        handler.post(() -> deliverNotFound());
                    } else {
                        deliverNotFound();
                    }
                } else {
                    if (shouldInMainThread() && handler != null) {
                        handler.post(() -> deliverResult(rsp));
                    } else {
                        delivered = true;
                        onResult(rsp);
                    }
                }
            } else {
                response.close();
                if (shouldInMainThread() && handler != null) {
                    handler.post(() -> deliverNotFound());
                } else {
                    deliverNotFound();
                }
            }
        } catch (Exception e) {
            // Exceptions thrown by onResult on the direct path also land here; they are only
            // logged, with no second onResult.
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


    /**
     * Increments the shared failure count first, then builds a failed result with code "404" and
     * the localized text s19_41 and passes it to onResult. Afterwards, with failCount at least
     * one, it triggers OkHttpManager's DNS failure check and clears OkHttpManager.enabled.
     */
    private void deliverNotFound() {
        OkHttpManager.failCount++;
        HttpResponse<T> rsp = new HttpResponse<>();
        rsp.setSuccess(false);
        rsp.setErrorCode("404");
        rsp.setErrorInfo(MyApplication.getInstance().getLocalResources().getString(R.string.s19_41));
        onResult(rsp);
        if (OkHttpManager.failCount >= 1) {
            OkHttpManager.getInstance().checkDnsFailures();
            OkHttpManager.enabled = false;
        }
    }

    /**
     * Named wrapper so the posted lambda calls onResult on the main thread.
     */
    private void deliverResult(HttpResponse<T> rsp) {
        onResult(rsp);
    }

    public abstract void onResult(HttpResponse<T> rsp);

    public abstract void onCanceled(HttpResponse<T> rsp);

}
