/*
 * Reads a text response line by line as UTF-8, joins the lines into responseBody, stores any
 * Set-Cookie value through HttpClientHelper and posts onSuccess to the main looper. Network
 * failures, non-200 statuses and exceptions call onError directly on the thread that invoked this
 * callback instead of posting it. Each error uses code "404" and string resource s19_41.
 * onResponse closes the response in every outcome.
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 用于将网络请求返回的文本数据逐行读取并拼接成String供外部使用
 */
public abstract class StreamNetCallback implements Callback {
    private static final String logTag = "DrawType.OKHttpCallback";
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    public String responseBody;
    public ProgressDialog progressDialog;


    @Override
    public final void onFailure(Call call, IOException e) {
        onError("404",  MyApplication.getInstance().getLocalResources().getString(R.string.s19_41));

    }

    @Override
    public final void onResponse(Call call, final Response response) throws IOException {
        try {
            if (response.code() == 200) {

                InputStream inputStream = response.body().byteStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder stringBuilder = new StringBuilder();
                String str;
                // readLine strips line terminators and nothing is added between lines, so a body
                // of "a\nb" becomes "ab".
                while ((str = bufferedReader.readLine()) != null) {
                    stringBuilder.append(str);
                }
                // Logs the whole joined text at debug level before it is stored.
                LogUtil2.debug(logTag, "下载后的文件：" + stringBuilder.toString());

                responseBody = stringBuilder.toString();

                String cookie = response.header("Set-Cookie");
                if (!TextUtils.isEmpty(cookie)) {
                    HttpClientHelper.setCookie(cookie);
                }

                // Posted before the readers are closed; the runnable only reads the already built
                // responseBody, so closing afterwards does not affect it.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onSuccess(responseBody);
                    }
                });

                // These closes are skipped if an exception occurs earlier, but the finally block
                // still closes the response.
                inputStreamReader.close();
                inputStream.close();

            } else {
                onError("404",  MyApplication.getInstance().getLocalResources().getString(R.string.s19_41));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError("404",  MyApplication.getInstance().getLocalResources().getString(R.string.s19_41));
        } finally {
            // Runs for success, non-200 and exceptions alike, after any direct onError call.
            response.close();
        }
    }

    public abstract void onSuccess(String responseBody);

    public abstract void onError(String code, String error);

}
