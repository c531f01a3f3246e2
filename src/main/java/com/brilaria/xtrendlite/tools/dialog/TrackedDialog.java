/*
 * Wraps Dialog's show and dismiss in an ActivityUtils2 context check and moves the AppSettings
 * singleton's counter with them: show increments it before displaying, and dismiss decrements it
 * only while the dialog is showing.
 */
package com.brilaria.xtrendlite.tools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.tools.ActivityUtils2;

/**
 * Dialog that only shows or dismisses while its context is still usable,
 * and keeps the app-wide dialog count in step.
 */
public class TrackedDialog extends Dialog {

    public TrackedDialog(@NonNull Context context) {
        super(context);
    }

    public TrackedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }



    protected TrackedDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void dismiss() {
        // If the context check fails, nothing is dismissed and the count stays as it is.
        if(ActivityUtils2.isContextAlive(getContext())){
            // Checking isShowing first means dismissing an already hidden dialog leaves the
            // counter unchanged.
            if (isShowing()) {
                AppSettings.getInstance().decrementCount();
            }
            super.dismiss();
        }

    }

    @Override
    public void show() {
        if(ActivityUtils2.isContextAlive(getContext())){
            AppSettings.getInstance().incrementCount();
            super.show();
        }

    }
}
