/*
 * Base WebView client that, on an SSL certificate error, lets the user choose through a two-button
 * dialog whether to stop or continue the load. The dialog needs the WebView's context to be an
 * Activity. If the dialog cannot be shown, the request is cancelled.
 */
package com.brilaria.xtrendlite.moudle.outterapp;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;

public abstract class SslWarningWebViewClient extends WebViewClient {


    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        try {
            //处理https证书错误的问题
            Activity activity = (Activity) view.getContext();
            DialogHelper.showNightDualButtonDialog(activity,
                    view.getContext().getString(R.string.s19_70), view.getContext().getString(R.string.s29_56),
                    view.getContext().getString(R.string.s29_55), new DialogModule.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, View view) {
                            dialog.dismiss();
                            // The first button's listener rejects the certificate, so the page is
                            // not loaded.
                            handler.cancel();
                        }
                    }, new DialogModule.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, View view) {
                            dialog.dismiss();
                            //继续加载
                            handler.proceed();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // The handler still gets an answer here even though no dialog was shown.
            handler.cancel();
        }
    }
}
