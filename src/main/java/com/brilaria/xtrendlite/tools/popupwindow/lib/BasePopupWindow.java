package com.brilaria.xtrendlite.tools.popupwindow.lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

/**
 * Owner of a {@link PopupWindow}: subclasses fill {@link #mWindow} and place it in
 * {@link #show(View)}. The window starts transparent, focusable, touchable and closes on an
 * outside touch; {@link #onDismiss()} runs whenever it closes, however that happens.
 */
public abstract class BasePopupWindow {

    protected final Context mContext;
    protected final PopupWindow mWindow;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    private PopupWindow.OnDismissListener dismissListener;
    private final Runnable dismissAction = this::dismiss;

    public BasePopupWindow(Context context) {
        this.mContext = context;
        this.mWindow = new PopupWindow(context);
        mWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setFocusable(true);
        mWindow.setTouchable(true);
        mWindow.setOutsideTouchable(true);
        mWindow.setOnDismissListener(() -> {
            mHandler.removeCallbacks(dismissAction);
            onDismiss();
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
    }

    /** Places the window relative to the anchor. */
    public abstract void show(@NonNull View anchor);

    /**
     * Called after the window closed (by {@link #dismiss()}, an outside touch or back). Subclasses
     * that override it must call super.
     */
    protected void onDismiss() {
        mHandler.removeCallbacks(dismissAction);
    }

    protected void setDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public Context getContext() {
        return mContext;
    }

    public PopupWindow getPopupWindow() {
        return mWindow;
    }

    public boolean isShowing() {
        return mWindow.isShowing();
    }

    public void dismiss() {
        mHandler.removeCallbacks(dismissAction);
        if (mWindow.isShowing()) {
            try {
                mWindow.dismiss();
            } catch (IllegalArgumentException e) {
                // the host window was already gone
            }
        }
    }

    /** Closes the window after the given delay unless it was closed before. */
    public void dismissDelayed(long delayMillis) {
        mHandler.removeCallbacks(dismissAction);
        mHandler.postDelayed(dismissAction, Math.max(0L, delayMillis));
    }

    /** True when the anchor is attached and its activity is neither finishing nor destroyed. */
    protected boolean canShowOn(View anchor) {
        if (anchor == null || !ViewCompat.isAttachedToWindow(anchor) || anchor.getWindowToken() == null) {
            return false;
        }
        Activity activity = findActivity(anchor.getContext());
        if (activity == null) {
            activity = findActivity(mContext);
        }
        return activity == null || (!activity.isFinishing() && !activity.isDestroyed());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
