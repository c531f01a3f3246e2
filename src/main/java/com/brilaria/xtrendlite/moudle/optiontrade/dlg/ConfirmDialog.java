/*
 * Builds a two-button question dialog with DialogModule.Builder, sizes its window and shows it. It
 * returns the dialog so the caller can dismiss it later, or null when there is no usable activity.
 * The short overload forwards to the full one with dismissOnClick true. Each button handler may
 * dismiss first and then runs its own Handler.Callback with an empty Message. The callback's
 * return value is ignored.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.dlg;

import android.os.Handler;
import android.os.Message;

import androidx.core.content.ContextCompat;

import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.rynatsa.xtrendlite.R;

/**
 * A question with two buttons for the option trade screens. Each button closes the dialog and
 * runs its own callback; in landscape the dialog keeps a narrower width.
 */
public final class ConfirmDialog {

    /**
     * Holds only static helpers, so no instance is ever made.
     */
    private ConfirmDialog() {
    }

    /**
     * Forwards with dismissOnClick true, so both buttons close the dialog before their callbacks
     * run.
     */
    public static DialogModule show(BaseActivity activity, boolean landscape, String title, String firstText,
                                    String secondText, boolean cancelable,
                                    Handler.Callback firstCallback, Handler.Callback secondCallback) {
        return show(activity, landscape, title, firstText, secondText, cancelable, true, firstCallback, secondCallback);
    }

    /**
     * @param dismissOnClick false keeps the dialog open after a button was tapped; the callback
     *                       then decides when it goes
     */
    public static DialogModule show(BaseActivity activity, boolean landscape, String title, String firstText,
                                    String secondText, boolean cancelable, boolean dismissOnClick,
                                    Handler.Callback firstCallback, Handler.Callback secondCallback) {
        // Nothing is built or shown here, so callers must check for null before using the result.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // firstText goes to the negative button and secondText to the positive one, so "first" and
        // "second" map to negative and positive.
        DialogModule dialog = new DialogModule.Builder(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundResource(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setContentPadding(32, 40)
                .addText(title, 18, ContextCompat.getColor(activity, R.color.color_030303_or_FFFFFF), 24, 0, 24, 0)
                .setNegativeButton(firstText, 16, ContextCompat.getColor(activity, R.color.color_666666_or_999999), 0,
                        (d, v) -> {
                            // Dismissal comes before the callback, so a callback that opens
                            // another dialog does so after this one is closed.
                            if (dismissOnClick) {
                                d.dismiss();
                            }
                            if (firstCallback != null) {
                                // Message.obtain() gives an empty pooled message; the callback's
                                // boolean result is dropped.
                                firstCallback.handleMessage(Message.obtain());
                            }
                        })
                .setPositiveButton(secondText, 16, ContextCompat.getColor(activity, R.color.color_FFFFFF), 0,
                        (d, v) -> {
                            if (dismissOnClick) {
                                d.dismiss();
                            }
                            if (secondCallback != null) {
                                secondCallback.handleMessage(Message.obtain());
                            }
                        })
                .setButtonMargin(16)
                .setCancelable(cancelable)
                .create();
        // The width is set after create(), when the window exists, and before show(). Landscape
        // uses the margin_320dp dimension, while portrait uses the helper's fixed width.
        if (landscape) {
            DialogUtils.setWindowWidth(dialog.getWindow(), R.dimen.margin_320dp);
        } else {
            DialogUtils.setWindowWidth350(dialog.getWindow());
        }
        dialog.show();
        // The shown dialog is returned so the caller can close it itself, which is needed when
        // dismissOnClick is false.
        return dialog;
    }
}
