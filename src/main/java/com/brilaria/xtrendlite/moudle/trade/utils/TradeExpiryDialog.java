/*
 * Shows a non-cancelable two-button popup from the trade_dlg_trade_exp layout. The commit button
 * dismisses and calls the callback with a null message. The cancel button logs an analytics event
 * and only dismisses. Each button is wired only if the layout contains it.
 */
package com.brilaria.xtrendlite.moudle.trade.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.netease.nim.uikit.R;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;

public class TradeExpiryDialog {
    public static void showExpiryDialog(Activity context, final Handler.Callback callback) {
        if (context == null || context.isFinishing()) return;

        // R here is the imported library R, so the style and btn_commit id come from it, while the
        // layout, strings and btn_cancel use the app's R.
        Dialog dialog = new Dialog(context, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(com.rynatsa.xtrendlite.R.layout.trade_dlg_trade_exp);

        Button commit = dialog.findViewById(R.id.btn_commit);
        if (commit != null){
            commit.setText(com.rynatsa.xtrendlite.R.string.s13_31);
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
                    dialog.dismiss();
                    if (callback != null){
                        // The callback receives null rather than a Message, so any implementation
                        // must not read from its argument.
                        callback.handleMessage(null);
                    }
                }
            });
        }
        Button cancel = dialog.findViewById(com.rynatsa.xtrendlite.R.id.btn_cancel);
        if (cancel != null) {
            cancel.setText(com.rynatsa.xtrendlite.R.string.s13_32);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
                    AnalyticsTracker.logEvent2(v.getContext(), "get_leverage_push");
                    dialog.dismiss();
                }
            });
        }
        // Back press and outside touches do not close the dialog; only the two buttons do.
        dialog.setCancelable(false);
        dialog.show();
    }
}
