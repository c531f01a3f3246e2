/*
 * Holds one hidden WebView that has JavaScript enabled and an asset page loaded, and runs scripts
 * in it. getInstance creates it once, and evaluateJavascript posts each script to the main looper
 * and hands the result to the caller's callback.
 */
package com.brilaria.xtrendlite.tools.trans;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.brilaria.xtrendlite.app.MyApplication;

public class JsEvaluator {
    private static volatile JsEvaluator instance;
    private WebView webView;
    private static Handler mainHandler;

    private JsEvaluator() {
        webView = new WebView(MyApplication.getInstance());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/tk/base.html");
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static JsEvaluator getInstance() {
        // The volatile field makes the unlocked check safe, and the second check inside the lock
        // stops two threads from each building an instance.
        if (instance == null) {
            synchronized (JsEvaluator.class) {
                if (instance == null) {
                    instance = new JsEvaluator();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the caller's thread and discards the result.
     */
    public static void evaluate(WebView webView, String js) {
        webView.evaluateJavascript(js, null);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void evaluateJavascript(final String js, final ValueCallback valueCallback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(js, valueCallback);
            }
        });
    }
}
