/*
 * Reuses one static Toast so that repeated messages replace the text of the current toast instead
 * of queuing new ones.
 */
package com.belrario.mobile.datastatistics.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

public class ToastUtils2 {
    private static Toast toast;

    @SuppressLint("ShowToast")
    public static void showToast(Context context, CharSequence text, int duration) {
        try {
            // On the first call toast is null, so this line throws and the catch block creates the
            // Toast; a null getView() takes the same path.
            toast.getView().isShown();
            toast.setText(text);
        } catch (Exception e) {
            toast = Toast.makeText(context, text, duration);
        }
        toast.show();
    }

    public static void showToastShort(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }
}
