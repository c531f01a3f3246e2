package com.brilaria.xtrendlite.tools.dialog;

import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Base of simple custom-layout dialogs; it keeps the context it was made with.
 */
public class BaseDialog extends AppCompatDialog {

    protected Context mContext;

    public BaseDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /** With a window animation style (0 keeps the theme's). */
    public BaseDialog(@NonNull Context context, int themeResId, int animationStyle) {
        this(context, themeResId);
        Window window = getWindow();
        if (window != null && animationStyle != 0) {
            window.setWindowAnimations(animationStyle);
        }
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }
}
