/*
 * Shows a non-cancelable confirmation dialog with the given content text and a single commit
 * button. Tapping the button records the click, dismisses the dialog and, when a callback was
 * supplied, calls it with an empty Message. ResultListener is a separate callback interface with
 * cancel and result methods.
 */
package com.brilaria.xtrendlite.moudle.me.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.netease.nim.uikit.R;
import com.brilaria.xtrendlite.tools.DialogUtils;

public class SubmitSuccessDialog {
    public static void showSubmitSuccess(Activity activity, String content, final Handler.Callback callback) {
        // A null or finishing activity shows nothing, and the callback is never called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(com.rynatsa.xtrendlite.R.layout.dlg_submit_social_success);
        DialogUtils.setWindowWidth350(dialog.getWindow());
        ((TextView) dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_submit_social_content)).setText(content);
        ((Button) dialog.findViewById(R.id.btn_commit)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                dialog.dismiss();
                if (callback != null) {
                    callback.handleMessage(new Message());
                }
            }
        });
        // Not cancelable, so back or outside taps cannot close it; the button is the only way out.
        dialog.setCancelable(false);
        dialog.show();
    }

    public interface ResultListener {
        void onCancel();

        void onResult(Object obj);
    }
}
