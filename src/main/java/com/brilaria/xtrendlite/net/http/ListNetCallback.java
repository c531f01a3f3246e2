/*
 * Turns an OkHttp response into a parsed list-style result. On a 200 status the body is read,
 * logged and parsed by CommonResponse4List.fromJson against responseClass, and any Set-Cookie
 * value is stored through HttpClientHelper. The outcome is judged on the main looper. A
 * CommonResponseBase with success true goes to onSuccess, one with success false goes to
 * ErrorHandler and then onError, and anything else becomes the generic "404" error. If setActivity
 * was called first, that activity's loading indicator is dismissed as soon as any response
 * arrives, but not on a network failure.
 */
package com.brilaria.xtrendlite.net.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.prefs.LogUtil2;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse4List;
import com.brilaria.xtrendlite.net.entity.CommonResponseBase;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 数据接口是返回list的结构接口
 * 包含泛型，以及网络请求Activity的引用，和一些内部处理机制
 * 内部解析出JsonObject之后，继续处理并将数据交由相应函数处理
 *
 */
public abstract class ListNetCallback<T> implements Callback {
    /**
     * Shared by all instances, so each outcome is delivered on the main thread no matter which
     * OkHttp thread received it.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null unless setActivity is called before the request completes; while null, no loading
     * indicator is dismissed and ErrorHandler receives null.
     */
    private BaseActivity activity;
    String logTag = "NetCallback";
    public T result;
    public boolean dismissDialog = true;
    public String responseBody;
    /**
     * Raw Class handed to CommonResponse4List.fromJson; the parsed value is cast to T unchecked,
     * so a mismatched T only fails where the caller uses the result.
     */
    public Class responseClass;

    public ListNetCallback(Class responseClass) {
        this.responseClass = responseClass;
    }

    /**
     * On a network failure, onError is posted to the main looper.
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
            BaseActivity activity = this.activity;
            if (activity != null && activity instanceof BaseActivity) {
                // Runs on the OkHttp thread before the status is checked, so the indicator is
                // dismissed for both 200 and non-200 responses.
                activity.dismissLoading2();
            }
            if (response.code() == 200) {
                responseBody = response.body().string();
                LogUtil2.error(logTag, responseBody);
                // A parsing exception thrown here reaches the catch below and becomes the generic
                // error, and a null result falls through to the else branch of the posted
                // runnable.
                result = (T) CommonResponse4List.fromJson(responseBody, responseClass);
                String cookie = response.header("Set-Cookie");
                if (!TextUtils.isEmpty(cookie)) {
                    HttpClientHelper.setCookie(cookie);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If result is null or not a CommonResponseBase, onError fires.
                        if (result instanceof CommonResponseBase) {
                            if (((CommonResponseBase) result).success)
                                onSuccess(result);
                            else {
                                // ErrorHandler sees the server's errorCode before the subclass's
                                // onError, so any shared handling for that code runs first.
                                ErrorHandler.handleErrorCode(ListNetCallback.this.activity,((CommonResponseBase) result).errorCode);
                                onError(((CommonResponseBase) result).errorCode, ((CommonResponseBase) result).errorInfo);
                            }
                        } else {
                            onError("404",  MyApplication.getInstance().getLocalResources().getString(R.string.s19_41));
                        }
                    }
                });
            } else {
                // Only non-200 statuses reach here; the body is closed unread and the generic
                // error is posted like the other failure paths.
                response.body().close();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onError("404",  MyApplication.getInstance().getLocalResources().getString(R.string.s19_41));
                    }
                });
            }
        } catch (Exception e) {
            // Any exception from reading, parsing or cookie handling is logged and reported as the
            // same generic error as a network failure.
            e.printStackTrace();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onError("404",  MyApplication.getInstance().getLocalResources().getString(R.string.s19_41));
                }
            });
        }
    }

    /**成功获取解析后的结果*/
    public abstract void onSuccess(T result);

    public abstract void onError(String code, String error);

    public BaseActivity getActivity() {
        return activity;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the last parsed value, or null before any 200 response has been parsed.
     */
    public T getResult() {
        return result;
    }
}
