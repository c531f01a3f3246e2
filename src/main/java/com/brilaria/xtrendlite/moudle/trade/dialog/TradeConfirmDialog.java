/*
 * A two-button confirmation dialog whose layout is built in code. Either button goes through
 * choose, which writes the per-user setting for the dialog's type, shows a toast, notifies the
 * listener and then dismisses the dialog. Set the listener before a button is tapped, or the
 * choice is stored with no callback. Any type other than TYPE_ONE_CLICK_CLOSE takes the open
 * wording and the open key.
 */
package com.brilaria.xtrendlite.moudle.trade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.rynatsa.xtrendlite.R;

import app.prefs.SpUtils;

/**
 * Asks the user to confirm one-click trading before it is switched on for the first time: type 0
 * is one-click open, type 1 one-click close. Enabling stores 1 and disabling stores 0 under the
 * user's setting key, shows the matching toast and then tells the listener, so the caller can
 * refresh its buttons from the stored setting.
 */
public class TradeConfirmDialog extends AppCompatDialog {

    public static final int TYPE_ONE_CLICK_OPEN = 0;
    public static final int TYPE_ONE_CLICK_CLOSE = 1;

    public interface ConfirmListener {
        void onEnable(android.app.Dialog dialog);

        void onDisable(android.app.Dialog dialog);
    }

    private final int type;
    /**
     * May stay null; choose checks for null before calling it.
     */
    private ConfirmListener confirmListener;

    public TradeConfirmDialog(@NonNull Context context, int type) {
        super(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
        this.type = type;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Converts 24dp to pixels for the current screen, for example 48px at density 2.0. The
        // same value pads the card on all sides and sets the gap above the buttons.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundResource(R.drawable.round_6dp_night);

        TextView message = new TextView(context);
        // The same two strings are used as the toasts for enabling, so the prompt and the
        // confirmation share their wording.
        message.setText(type == TYPE_ONE_CLICK_CLOSE ? R.string.s13_422 : R.string.s13_420);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setTextColor(context.getResources().getColor(R.color.color_D7DADF));
        message.setGravity(Gravity.CENTER);
        root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, padding, 0, 0);
        Button disable = new Button(context);
        disable.setText(android.R.string.cancel);
        disable.setOnClickListener(v -> choose(false));
        Button enable = new Button(context);
        enable.setText(android.R.string.ok);
        enable.setOnClickListener(v -> choose(true));
        // A width of 0 with a weight of 1 for each button splits the row into two equal halves.
        buttons.addView(disable, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(enable, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void choose(boolean enable) {
        Context context = getContext();
        // Appending the user id keeps a separate setting for each account, so another login on the
        // same device does not inherit it.
        String key = (type == TYPE_ONE_CLICK_CLOSE ? "key_trade_one_close_click" : "key_trade_one_create_click")
                + TradeHelper.getUserId4(context);
        // The value is stored before the listener runs, so a listener that reads the setting
        // already sees the new value.
        SpUtils.putInt(context, key, enable ? 1 : 0);
        int toast;
        if (type == TYPE_ONE_CLICK_CLOSE) {
            toast = enable ? R.string.s13_422 : R.string.s13_423;
        } else {
            toast = enable ? R.string.s13_420 : R.string.s13_421;
        }
        DialogUtils.showShortToast(context, context.getString(toast));
        if (confirmListener != null) {
            if (enable) {
                // The listener gets the dialog while it is still showing; dismiss follows only
                // after the callback returns.
                confirmListener.onEnable(this);
            } else {
                confirmListener.onDisable(this);
            }
        }
        dismiss();
    }
}
