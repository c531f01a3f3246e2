/*
 * Builds and shows three styled popups with the shared DialogModule builder. Each one returns
 * early when its host cannot show a dialog, then stacks a top icon, a heading, a divider and body
 * rows, and sets the window width with DialogUtils before show(). The hold and open popups log
 * analytics events when they are shown and when they are closed. The promotion popup hosts a
 * TradeCreateDialogView as custom content and reports its close through a Handler.Callback. The
 * private styling helpers are passed in as per-row callbacks that receive each row's text view.
 */
package com.brilaria.xtrendlite.moudle.trade.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.prefs.LogUtil2;

import callbacks2.DismissListener;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.trade.dialog.TradeCreateDialogView;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

public class TradeDialogHelper {
    /**
     * Log tag used by showPromotionVipSuccessDialog.
     */
    private static String TAG = "u";
    private static final String DEFAULT_VALUE_KEY = "value1";

    /**
     * Shows the holding popup. The formatted amount, a space and the product code are joined into
     * one argument of the s6_481 string. onClick goes straight to the positive button with no null
     * check here.
     */
    public static void showHoldDialog(Activity activity, String sendProductCode, String sendHoldAmount,
                                      DialogModule.DialogClickListener  onClick) {
        // A null or finishing activity cannot host a new window, so nothing is shown or logged.
        if(activity == null || activity.isFinishing()) {
            return;
        }
        AnalyticsTracker.logEvent2(activity, "show_dialog_open_after_ay_4_country");
        DialogModule dialog = new DialogModule.Builder(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setTopIcon(activity.getResources().getDrawable(R.drawable.dlg_new_ic_top_success))
                .setCloseIcon(activity.getResources().getDrawable(R.drawable.dlg_ic_small_close), 0, 12, 12, 0, (args, v) -> {
                    args.dismiss();
                    AnalyticsTracker.logEvent2(activity, "cancel_dialog_open_after_ay_4_country");
                })
                .setBackground(R.drawable.white_round_6dp_night_2a354d)
                .setCancelable(true)
                .setTopIconSize(56, 40)
                .setTopMargin(32)
                .addClickableText(activity.getResources().getString(R.string.s8_59), 18, ContextCompat.getColor(activity, R.color.color_030303_or_FFFFFF), 24, 0, 24, 0, view -> boldTitle(view))
                .addDivider(activity.getResources().getColor(R.color.color_F6F1F1_or_384560), 1, 24, 16, 24, 0)
                .addClickableText(activity.getResources().getString(R.string.s6_481, CurrencyUtil.INSTANCE.formatWithCurrentSymbol(sendHoldAmount) + " "+ sendProductCode), 16, ContextCompat.getColor(activity, R.color.color_030303_or_FFFFFF), 24, 16, 24, 0, view -> boldSubtitle(view))
                .addClickableText(activity.getResources().getString(R.string.s6_480), 16, ContextCompat.getColor(activity, R.color.color_666666_or_CCCCCC), 24, 4, 24, 0, view -> styleNone(view))
                .setPositiveButton(activity.getResources().getString(R.string.s30_54), 16, ContextCompat.getColor(activity, R.color.white_no_theme), 0, onClick)
                .setDismissOnClick(true)
                .build();

        // Width is applied to the window before show() so the first layout pass already uses it.
        DialogUtils.setWindowWidth350(dialog.getWindow());
        dialog.show();
    }


    /**
     * Shows the opening popup with caller-supplied title and content. onClick and dismissListener
     * may both be null. dismissListener is only notified from the close icon, not from the
     * positive button or a back-press cancel.
     */
    public static void showOpenDialog(Activity activity,String title,String content, String btnStr,
                                      DialogModule.DialogClickListener  onClick, DismissListener dismissListener) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        AnalyticsTracker.logEvent2(activity, "show_dialog_open_after_ay_4_country");
        DialogModule dialog = new DialogModule.Builder(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setTopIcon(activity.getResources().getDrawable(R.drawable.dlg_new_ic_top_success))
                .setCloseIcon(activity.getResources().getDrawable(R.drawable.dlg_icon_close_48), 0,12,12,0, (args, v) -> {
                    // Order is log, dismiss, then notify the caller, so the listener runs after
                    // the dialog is closed.
                    AnalyticsTracker.logEvent2(activity, "click_close_open");
                    args.dismiss();
                    if(dismissListener != null){
                        dismissListener.onDismiss();
                    }
                })
                .setBackground(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCancelable(true)
                .setTopIconSize(56, 40)
                .setTopMargin(32)
                .addText(activity.getResources().getString(R.string.s8_59), 18, ContextCompat.getColor(activity, R.color.color_030303_or_FFFFFF), 24, 0, 24, 0)
                .addDivider(activity.getResources().getColor(R.color.color_F6F1F1_or_384560), 1, 24, 16, 24, 0)
                .addText(title, 16, ContextCompat.getColor(activity, R.color.color_9096BB_or_84888E), 24, 16, 24, 0)
                .addText(content, 16, ContextCompat.getColor(activity, R.color.color_252C58_or_F2F4F7), 24, 16, 24, 0)
                .setPositiveButton(!TextUtils.isEmpty(btnStr) ? btnStr : activity.getResources().getString(R.string.s10_73), 16, ContextCompat.getColor(activity, R.color.white_no_theme), 0, new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View v) {
                        // The deposit click is logged even when no onClick was supplied; the
                        // caller's listener is only invoked when present.
                        AnalyticsTracker.logEvent2(activity, "click_deposit_open");
                        if(onClick != null){
                            onClick.onClick(dialog, v);
                        }
                    }
                })
                .setDismissOnClick(true)
                .build();

        DialogUtils.setWindowWidth350(dialog.getWindow());
        dialog.show();
        // Logged after show() returns, so it marks a dialog that was actually displayed.
        AnalyticsTracker.logEvent2(activity, "show_open_success");
    }

    /**
     * Takes a plain Context, so only a null check guards it; there is no finishing check as in the
     * other two popups. The amount is passed through DecimalUtils.trimTrailingZeros before it is
     * handed to the custom view.
     */
    public static void showPromotionVipSuccessDialog(Context act, String amount,Handler.Callback resultCallback) {
        if (act == null) return;
        LogUtil2.error(TAG, "showPromotionVipTradeSuccessDlg");
        TradeCreateDialogView view = new TradeCreateDialogView(act);
        String sendAmount = DecimalUtils.trimTrailingZeros(amount);
        view.setSendCredit(sendAmount, null);
        DialogModule dialog = new DialogModule.Builder(act, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setTopIcon(act.getResources().getDrawable(R.drawable.dlg_new_ic_top_success))
                .setBottomCloseIcon(act.getResources().getDrawable(R.drawable.dlg_new_ic_close_bottom), new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View v) {
                        dialog.dismiss();
                        if (resultCallback != null){
                            resultCallback.handleMessage(Message.obtain());
                        }
                    }
                })
                .setBackground(R.drawable.white_round_6dp_night_2a354d)
                .setCancelable(true)
                .setTopIconSize(52, 40)
                .setTopMargin(0)
                .addClickableText(act.getResources().getString(R.string.s8_59), 18, ContextCompat.getColor(act, com.netease.nim.uikit.R.color.color_000000_or_FFFFFF), 24, 0, 24, 0, boldView -> {
                    boldButton(boldView);
                })
                .addDivider(act.getResources().getColor(R.color.color_F6F1F1_or_384560), 1, 24, 18, 24, 0)
                .addCustomView(view, 1, 0, 15, 0, 0)
                .setDismissOnClick(false)
                .build();

        DialogUtils.setWindowWidth350(dialog.getWindow());
        dialog.show();
    }


    /**
     * setTypeface with a null family keeps the view's default face and only applies bold.
     */
    private static void boldTitle(DialogModule.WTextView tvItem) {
        tvItem.setTypeface(null, Typeface.BOLD);
    }

    private static void boldSubtitle(DialogModule.WTextView tvItem) {
        tvItem.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Empty on purpose so the row keeps whatever style the builder gave it.
     */
    private static void styleNone(DialogModule.WTextView view) {
    }

    private static void boldButton(DialogModule.WTextView tvBtn) {
        tvBtn.setTypeface(null, Typeface.BOLD);
    }

}
