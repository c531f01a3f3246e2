/*
 * Delivers the raw response string to a subclass after checking the server's success flag, using
 * the activity passed in for threading and lifecycle. Each callback first checks isFinishing and
 * drops the result silently if the activity is finishing. Otherwise it runs its outcome through
 * runOnUiThread, dismissing the activity's loading indicator before calling onSuccess or onError.
 * On a 200 status the body is stored and logged, and its Set-Cookie value is saved. Gson then
 * parses it only to read success, errorCode and errorInfo, and onSuccess receives the unparsed
 * text.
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
import com.brilaria.xtrendlite.net.entity.CommonResponseBase;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 持有发起网络请求的Activity，和一些内部处理机制
 * 内部解析出String{responseBody}之后，继续处理并将数据交由相应函数处理
 */
public abstract class StringNetCallback implements Callback {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    public String responseBody;
    String logTag = "NetCallback";
    Handler.Callback callback;
    BaseActivity activity;

    /**
     * The activity is dereferenced in both callbacks without a null check, so it must not be null.
     */
    public StringNetCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // A finishing activity gets no callback at all, not even the loading dismissal.
        if (activity.isFinishing()) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoading2();
                onError("404",  MyApplication.getInstance().getLocalResources().getString(R.string.s19_41));
            }
        });


    }

    @Override
    public final void onResponse(Call call, final Response response) throws IOException {
        // Closes the unread response before returning, so the connection is released even though
        // no callback runs.
        if (activity.isFinishing()) {
            response.close();
            return;
        }
        try {
            if (response.code() == 200) {
                responseBody = response.body().string();
                LogUtil2.error(logTag, responseBody);

                String cookie = response.header("Set-Cookie");
                if (!TextUtils.isEmpty(cookie)) {
                    HttpClientHelper.setCookie(cookie);
                }

                // Parsed only to choose the outcome; onSuccess receives the original body string,
                // not this object.
                Gson gson = new Gson();
                CommonResponseBase temp = gson.fromJson(responseBody, CommonResponseBase.class);
                // Gson returns null for an empty body, and substituting a failed base response
                // sends that case to ErrorHandler and onError with code "404" rather than
                // dereferencing null on the UI thread.
                if (temp == null){
                    temp = new CommonResponseBase();
                    temp.success = false;
                    temp.errorCode = "404";
                    temp.errorInfo = MyApplication.getInstance().getLocalResources().getString(R.string.s19_41);
                }
                // Copied into a local that is assigned once, so the anonymous Runnable can capture
                // it.
                CommonResponseBase bean = temp;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissLoading2();
                        if (bean.success) {
                            onSuccess(responseBody);
                        } else {
                            // ErrorHandler runs before onError, with the same activity that owns
                            // this callback.
                            ErrorHandler.handleErrorCode(activity,bean.getErrorCode());
                            onError(bean.getErrorCode(), bean.getErrorInfo());
                        }
                    }
                });
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissLoading2();
                        onError("404",  MyApplication.getInstance().getLocalResources().getString(R.string.s19_41));
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.dismissLoading2();
                    onError("404",  MyApplication.getInstance().getLocalResources().getString(R.string.s19_41));
                }
            });
        } finally {
            // Closes the response on every path through the try, including after the body has
            // already been read to a string.
            response.close();
        }
    }

    /**成功获取responseBody*/
    public abstract void onSuccess(String responseBody);

    public abstract void onError(String code, String error);

}
