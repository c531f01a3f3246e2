/*
 * Builds a non-cancelable prompt before a virtual-gold trade that shows the minutes left until a
 * deadline and reports the user's choice to VirtualGoldCallback. The constructor builds the
 * dialog, binds its buttons and records the reminder as shown with CreditRemindTracker, even if
 * show is never called. A task that reposts itself copies the price part of an attached submit
 * button's text into the continue label once per second. Both buttons dismiss the dialog, notify
 * the callback if one is set, and record the outcome.
 */
package com.brilaria.xtrendlite.moudle.trade.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.click.DebouncedClickListener;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.CreditRemindTracker;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * 虚拟金交易提示弹框（非全屏；width = screenW - 56dp）
 */
public class VirtualGoldDialog {
    private final Activity activity;
    /**
     * Deadline in epoch milliseconds, compared against the current Calendar time.
     */
    private final long deadline;
    private BaseDialog2 dialog;
    private VirtualGoldCallback callback;

    private Button submitButton;

    public VirtualGoldDialog(Activity activity, long deadline) {
        this.activity = activity;
        this.deadline = deadline;
        initDialog();
    }

    private void initDialog() {
        dialog = new BaseDialog2(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_virtual_gold_trade);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        // Width is the screen width minus the 56dp margin; height wraps the content.
        wl.width = ListUtils.getScreenWidth(activity) - activity.getResources().getDimensionPixelSize(R.dimen.margin_56dp);
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 屏蔽点击周围区域不消失功能
        dialog.setCancelable(false);
        bindButtons();
        CreditRemindTracker.recordRemindShown(activity);
    }

    /**
     * Repost interval of the label task and the floor for the remaining time.
     */
    public static final long DELAY_MILLIS = 1000L;

    private void bindButtons() {
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView continueTrade = dialog.findViewById(R.id.tv_continue);
        TextView tvtitle1 = dialog.findViewById(R.id.tv_title_hint);
        // The remaining time is computed once, floored at DELAY_MILLIS and truncated to whole
        // minutes. 330000 ms left shows "5", and a passed deadline becomes 1000 ms, which shows
        // "0".
        tvtitle1.setText(String.format(activity.getResources().getString(R.string.s7_103), String.valueOf(TimeUnit.MILLISECONDS.toMinutes(Math.max(deadline - Calendar.getInstance().getTimeInMillis(), DELAY_MILLIS)))));
        // The task reposts itself every DELAY_MILLIS; until setSubmitButton supplies a button with
        // text, each run only reposts. Example: submit text "Buy @1890.5" sets the label to the
        // s6_496 string plus "@1890.5"; text without "@" leaves the label unchanged.
        continueTrade.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(submitButton!=null && !TextUtils.isEmpty(submitButton.getText())) {
                    String title = submitButton.getText().toString();
                    int index = title.indexOf("@");
                    if (index != -1) {
                        continueTrade.setText(activity.getResources().getString(R.string.s6_496) +title.substring(index));
                    }
                }
                continueTrade.postDelayed(this, DELAY_MILLIS);
            }
        }, DELAY_MILLIS);
        // Cancel and continue differ only in the callback method they call and the tracker event
        // they record.
        cancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.onCancel();
                }
                CreditRemindTracker.recordRemindCancel(activity);
            }
        });
        continueTrade.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.onConfirm();
                }
                CreditRemindTracker.recordRemindOpen(activity);
            }
        });
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Both setters return this for chaining; the callback is optional because both click handlers
     * null-check it.
     */
    public VirtualGoldDialog setSubmitButton(Button btn_submit) {
        this.submitButton = btn_submit;
        return this;
    }

    public VirtualGoldDialog setActionListener(VirtualGoldCallback callBack) {
        this.callback = callBack;
        return this;
    }

    public interface VirtualGoldCallback {
        public void onConfirm();

        public void onCancel();
    }
}
