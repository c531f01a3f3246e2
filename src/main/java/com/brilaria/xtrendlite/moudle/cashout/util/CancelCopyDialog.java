/*
 * Shows a modal dialog with a text field and two buttons, and hands the typed text to a
 * Handler.Callback supplied by the caller. showCancelCopyDialog builds the dialog, sizes it and
 * wires the buttons. The cancel button only dismisses it. The commit button goes through
 * confirmInput, which reads the field, dismisses the dialog and then calls the callback directly
 * on the click thread.
 */
package com.brilaria.xtrendlite.moudle.cashout.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.ActivityUtils2;

public class CancelCopyDialog {

    public static void showCancelCopyDialog(Activity activity, Handler.Callback callback) {
        // Returns without building anything when ActivityUtils2 reports the activity as not valid.
        if (!ActivityUtils2.isActivityValid(activity)) return;

        Dialog dialog = new Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);

        dialog.setContentView(R.layout.entrust_dlg_cancel_copy);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Width rule, e.g. on a 1080 px screen the cutoff is 972 px: a 981 px dimension meets it
        // and the width becomes 810 px (75%), while a 900 px dimension is used as is.
        int dialogWidth = (int) activity.getResources().getDimension(R.dimen.margin_327dp);
        // Shrink the dialog on narrow screens
        if (dialogWidth >= screenWidth * 0.9) {
            lp.width = (int) (screenWidth * 0.75);
        } else {
            lp.width = dialogWidth;
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismissDialog(dialog, v);
        });

        dialog.findViewById(com.netease.nim.uikit.R.id.btn_commit).setOnClickListener(v -> {
            confirmInput(dialog, callback, v);
        });

        dialog.show();
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private static void confirmInput(Dialog dialog, Handler.Callback callback, View v) {
        EditText editText = (EditText) dialog.findViewById(R.id.et);
        String str = editText.getText().toString();
        dialog.dismiss();
        // The text travels in msg.obj, and the callback runs synchronously here rather than
        // through a Handler queue; its boolean result is ignored.
        Message msg = Message.obtain();
        msg.obj = str;
        callback.handleMessage(msg);
    }
}
