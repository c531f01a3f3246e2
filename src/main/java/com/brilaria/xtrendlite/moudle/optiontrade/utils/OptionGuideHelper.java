package com.brilaria.xtrendlite.moudle.optiontrade.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.brilaria.xtrendlite.moudle.optiontrade.dlg.OptionGuideDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionGuideDlgObj;

import cyvaro.TradeCallback;

/**
 * Shows the novice guide of option trading (OptionGuideDialog) for a user's guide data and keeps
 * it up to date: the callback gets the dialog's choices, and the dismiss listener hears when the
 * guide is gone. A locked helper never shows the guide. In landscape the guide takes half the
 * screen width.
 */
public class OptionGuideHelper {

    private static final String TAG = "OptionGuideHelper";

    private final Context context;
    private final boolean locked;
    private final boolean landscape;
    private OptionGuideDlgObj guideObj;
    private TradeCallback callback;
    private DialogInterface.OnDismissListener dismissListener;
    private OptionGuideDialog dialog;
    /**
     * Set while the shown guide is replaced by a newer one, so that swap is not reported as a
     * dismiss.
     */
    private boolean replacing;

    public OptionGuideHelper(Context context, OptionGuideDlgObj guideObj, boolean locked, boolean landscape) {
        this.context = context;
        this.guideObj = guideObj;
        this.locked = locked;
        this.landscape = landscape;
    }

    public void setCallback(TradeCallback callback) {
        this.callback = callback;
        if (dialog != null) {
            dialog.setCallback(callback);
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * True when the guide may be shown: the helper is not locked, there is guide data and the
     * host can show dialogs.
     */
    public boolean isEnabled() {
        return !locked && guideObj != null && context instanceof FragmentActivity
                && !((FragmentActivity) context).isFinishing();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Shows the guide for the given data, replacing a guide already shown.
     */
    public void show(OptionGuideDlgObj obj) {
        if (obj != null) {
            guideObj = obj;
        }
        if (!isEnabled()) {
            return;
        }
        if (dialog != null) {
            replacing = true;
            dialog.dismissAllowingStateLoss();
        }
        OptionGuideDialog guide = OptionGuideDialog.Companion.newInstance(false, true, landscape, Gravity.CENTER, guideObj);
        if (callback != null) {
            guide.setCallback(callback);
        }
        guide.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                onGuideGone(guide);
            }
        });
        dialog = guide;
        replacing = false;
        guide.show(((FragmentActivity) context).getSupportFragmentManager(), TAG);
    }

    /**
     * Shows newer guide data in the guide on screen; nothing happens while no guide is shown.
     */
    public void update(OptionGuideDlgObj obj) {
        if (obj == null) {
            return;
        }
        guideObj = obj;
        if (isShowing()) {
            show(obj);
        }
    }

    private void onGuideGone(OptionGuideDialog guide) {
        if (guide != dialog || replacing) {
            return;
        }
        dialog = null;
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }
    }
}
