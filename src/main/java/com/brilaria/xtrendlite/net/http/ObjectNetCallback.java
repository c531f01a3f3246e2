/*
 * Parses an OkHttp response into a single object result and reports it on the main looper. On a
 * 200 status the body is read, passed to OkHttpManager.ignoreResponse and logged. It is then
 * parsed by CommonResponse.fromJson against responseClass, or straight into a CommonResponseBase
 * with Gson when no class was given. A success flag selects onSuccess, a failure flag runs
 * ErrorHandler then onError, and other outcomes give the generic "404" error. A set activity has
 * its loading indicator dismissed on response, and the 200 report is dropped once it is finishing.
 */
package com.brilaria.xtrendlite.net.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.prefs.LogUtil2;

import com.google.gson.Gson;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.entity.CommonResponseBase;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 包含泛型，以及网络请求Activity的引用，和一些内部处理机制
 * 内部解析出JsonObject之后，继续处理并将数据交由相应函数处理
 */
public abstract class ObjectNetCallback<T> implements Callback {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private BaseActivity activity;
    String logTag = "NetCallback4Object";
    public T result;
    public boolean dismissDialog = true;
    public String responseBody;
    /**
     * Null when the no-argument constructor is used, which switches parsing to a plain
     * CommonResponseBase.
     */
    public Class responseClass;

    /**
     * Leaves responseClass null, so results arrive as CommonResponseBase and T has to be
     * compatible with that type.
     */
    public ObjectNetCallback() {
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Unlike the response path, no activity loading indicator is dismissed here and the
        // exception is not logged.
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
                activity.dismissLoading2();
            }
            if (response.code() == 200) {
                responseBody = response.body().string();
                // Called before parsing, so it receives the body even when parsing later throws.
                OkHttpManager.ignoreResponse(call, responseBody);
                LogUtil2.error(logTag, responseBody);
                if (responseClass != null) {
                    result = (T) CommonResponse.fromJson(responseBody, responseClass);
                } else {
                    Gson gson = new Gson();
                    // Gson yields null for an empty body, and the runnable below turns that into
                    // the generic error.
                    result = (T) gson.fromJson(responseBody, CommonResponseBase.class);
                }
                String cookie = response.header("Set-Cookie");
                if (!TextUtils.isEmpty(cookie)) {
                    HttpClientHelper.setCookie(cookie);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Guards only the 200 path: when a set activity is finishing, neither
                        // onSuccess nor onError runs, while the error paths below still call
                        // onError.
                        if (ObjectNetCallback.this.activity != null && ObjectNetCallback.this.activity.isFinishing()) return;
                        if (result instanceof CommonResponseBase) {

                            if (((CommonResponseBase) result).success)
                                onSuccess(result);
                            else {
                                // ErrorHandler handles the server's errorCode before the
                                // subclass's onError sees it.
                                ErrorHandler.handleErrorCode(ObjectNetCallback.this.activity,((CommonResponseBase) result).errorCode);
                                onError(((CommonResponseBase) result).errorCode, ((CommonResponseBase) result).errorInfo);
                            }
                        } else
                            onError("404",  MyApplication.getInstance().getLocalResources().getString(R.string.s19_41));

                    }
                });
            } else {
                response.body().close();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        onError("404",  MyApplication.getInstance().getLocalResources().getString(R.string.s19_41));

                    }
                });
            }
        } catch (Exception e) {
            // Exceptions from reading, ignoreResponse, parsing or cookie storage all become the
            // generic error, posted without the finishing check.
            e.printStackTrace();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    onError("404",  MyApplication.getInstance().getLocalResources().getString(R.string.s19_41));

                }
            });
        }
    }

    /**
     * Supplies the class that CommonResponse.fromJson parses into; passing null behaves like the
     * no-argument constructor.
     */
    public ObjectNetCallback(Class responseClass) {
        this.responseClass = responseClass;
    }

    public abstract void onSuccess(T result);

    public abstract void onError(String code, String error);

    public BaseActivity getActivity() {
        return activity;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public T getResult() {
        return result;
    }
}
