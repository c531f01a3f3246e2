package com.brilaria.xtrendlite.tools.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Base of the app's custom-layout dialogs. It keeps the context it was made with and can show
 * itself at a fixed width, full height, centred.
 */
public class BaseDialog2 extends AppCompatDialog {

    /** Width used by {@link #showMatchHFixedWCenter()}, in dp. */
    private static final int FIXED_WIDTH_DP = 350;

    protected Context mContext;

    public BaseDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /** A translucent untitled dialog; back closes it when cancelable, a tap outside when cancelOnTouchOutside. */
    public BaseDialog2(@NonNull Context context, boolean cancelable, boolean cancelOnTouchOutside) {
        super(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
        this.mContext = context;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    /**
     * A dialog of the given theme (0: the translucent untitled one); with transparentWindow the
     * window has no background of its own, so that the content's rounded card is all that shows.
     */
    public BaseDialog2(@NonNull Context context, int themeResId, boolean transparentWindow) {
        super(context, themeResId != 0 ? themeResId : com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
        this.mContext = context;
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (transparentWindow && window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Shows the dialog as wide as the screen at the given gravity, as tall as its content. */
    public void showMatchWidth(int gravity) {
        showMatchWidth(gravity, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows the dialog as wide as the screen at the given gravity, with the given height in pixels
     * (or MATCH_PARENT / WRAP_CONTENT).
     */
    public void showMatchWidth(int gravity, int height) {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
            window.setGravity(gravity);
        }
    }

    /** Shows the dialog centred, as wide as {@value #FIXED_WIDTH_DP}dp (at most the screen) and full height. */
    public void showMatchHFixedWCenter() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, FIXED_WIDTH_DP,
                    getContext().getResources().getDisplayMetrics());
            int screen = getContext().getResources().getDisplayMetrics().widthPixels;
            window.setLayout(Math.min(width, screen), ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }
}
