/*
 * Static helpers that each configure a DialogModule.Builder with fixed backgrounds, text sizes and
 * colours, create the dialog, set its window width through DialogUtils.setWindowWidth350, and show
 * it at once. Nothing is returned, so callers react only through the DialogClickListener callbacks
 * they pass in. showDialog and showSimpleDialog share the same content styling. They differ in the
 * second button and in whether the button bottom margin comes from the caller. The two titled
 * variants use another background drawable and hard-coded margins. Every variant turns off
 * cancel-on-outside-touch but keeps setCancelable(true).
 */
package com.brilaria.xtrendlite.moudle.dialog.module.business;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.tools.DialogUtils;

public class BusinessDialog {

    /**
     * Content text with a positive and a second button.
     * A margin of 0 falls back to 48 (top) / 32 (bottom).
     */
    public static void showDialog(Context context, int topMargin, int bottomMargin, int btnBottomMargin,
                                  String content, String btnStr, String secondStr,
                                  DialogModule.DialogClickListener onPositiveButtonClickListener,
                                  DialogModule.DialogClickListener onSecondButtonClickListener) {

        // Zero means "not set", so a caller cannot ask for a true zero margin; e.g. (0, 20)
        // becomes (48, 20) before reaching setMargins.
        topMargin = topMargin == 0 ? 48: topMargin;
        bottomMargin = bottomMargin == 0 ? 32: bottomMargin;
        // The dialog style and background come from the uikit library's R, while the button
        // colours below come from the app's own R.
        DialogModule.Builder builder = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
        // The chain ends with create(), which returns the DialogModule, so every setter has to
        // come before it.
        DialogModule dialog = builder.setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCancelable(true)
                .setMargins(topMargin, bottomMargin)
                .setContent(content, 18, ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 16, 0, 16, 0, new DialogModule.ViewCallback<DialogModule.WTextView>() {
                    // The configure callback is empty, so the content text keeps only the size,
                    // colour and offsets passed to setContent.
                    @Override
                    public void configure(DialogModule.WTextView wTextView) {
                    }
                })
                .setPositiveButton(btnStr, 16, ContextCompat.getColor(context, R.color.white_no_theme), 0, onPositiveButtonClickListener)
                .setButtonMargins(24, 0, 24, 0)
                .setNegativeButton(secondStr, 16, ContextCompat.getColor(context, R.color.color_9096BB), 0, onSecondButtonClickListener)
                .setButtonBottomMargin(btnBottomMargin)
                .setCanceledOnTouchOutside(false)
                .create();
        // The width is set after create(), because getWindow() is read from the created dialog,
        // and before show(), so the dialog appears at that width from the start.
        DialogUtils.setWindowWidth350(dialog.getWindow());
        dialog.show();
    }

    /**
     * Content text with a single button.
     * A margin of 0 falls back to 48 (top) / 32 (bottom).
     */
    public static void showSimpleDialog(Context context, int topMargin, int bottomMargin, String content, String btnStr,
                                        DialogModule.DialogClickListener onPositiveButtonClickListener) {
        // Same zero-to-default rule as showDialog. Here the button bottom margin below is fixed at
        // 32 instead of coming from the caller.
        topMargin = topMargin == 0 ? 48: topMargin;
        bottomMargin = bottomMargin == 0 ? 32: bottomMargin;
        DialogModule.Builder builder = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
        DialogModule dialog = builder.setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCancelable(true)
                .setMargins(topMargin, bottomMargin)
                .setContent(content, 18, ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 16, 0, 16, 0, new DialogModule.ViewCallback<DialogModule.WTextView>() {
                    @Override
                    public void configure(DialogModule.WTextView wTextView) {
                    }
                })
                .setPositiveButton(btnStr, 16, ContextCompat.getColor(context, R.color.white_no_theme), 0, onPositiveButtonClickListener)
                .setButtonMargins(24, 0, 24, 0)
                .setButtonBottomMargin(32)
                .setCanceledOnTouchOutside(false)
                .create();
        DialogUtils.setWindowWidth350(dialog.getWindow());
        dialog.show();
    }

    /**
     * Top image, close icon, bold title, content and one button.
     */
    public static void showDialogWithTitle(Context context, String title, String content, String btnString,
                                           DialogModule.DialogClickListener deleteClick,
                                           DialogModule.DialogClickListener confirmClick) {
        // deleteClick goes to the close icon, placed with offsets 0, 12, 12, 0, and confirmClick
        // to the single positive button; no negative button is added.
        DialogModule.Builder builder = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
        // Two setContent calls stack a bold 18 title and a 16 body with a 12 top offset. The
        // margins are fixed at 52/33, unlike the caller-supplied ones in the methods above.
        DialogModule dialog = builder
                .setTopIcon(context.getResources().getDrawable(R.drawable.dlg_new_ic_top_person))
                .setCloseIcon(context.getResources().getDrawable(R.drawable.dlg_ic_small_close), 0, 12, 12, 0, deleteClick)
                .setBackgroundRes(R.drawable.white_round_6dp_night_2a354d)
                .setCancelable(true)
                .setMargins(52, 33)
                .setContent(title, 18, ContextCompat.getColor(context, R.color.color_030303_or_FFFFFF), 24, 0, 24, 0, view -> makeTitleBold(view))
                .setContent(content, 16, ContextCompat.getColor(context, R.color.color_666666_or_CCCCCC), 24, 12, 24, 0)
                .setPositiveButton(btnString, 16, ContextCompat.getColor(context, R.color.white_no_theme), 0, confirmClick)
                .setCanceledOnTouchOutside(false)
                .create();
        DialogUtils.setWindowWidth350(dialog.getWindow());
        dialog.show();
    }

    /**
     * Bold title with an ok button and a secondary close button.
     */
    public static void showDialogWithSecondary(Activity context, String title, String btnString, String secondStr,
                                               DialogModule.DialogClickListener closeClick,
                                               DialogModule.DialogClickListener okClick) {
        // okClick is wired to the positive button and closeClick to the negative one, so the
        // listener order in the parameter list is the reverse of the button order.
        DialogModule.Builder builder = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
        DialogModule dialog = builder
                .setBackgroundRes(R.drawable.white_round_6dp_night_2a354d)
                .setCancelable(true)
                .setMargins(32, 40)
                .setButtonBottomMargin(16)
                .setContent(title, 18, ContextCompat.getColor(context, R.color.color_030303_or_FFFFFF), 24, 0, 24, 0, view -> makeButtonBold(view))
                .setPositiveButton(btnString, 16, ContextCompat.getColor(context, R.color.white_no_theme), 0, okClick)
                .setNegativeButton(secondStr, 16, ContextCompat.getColor(context, R.color.color_999999_or_A0A5B4),
                        0, closeClick)
                .setCanceledOnTouchOutside(false)
                .create();
        DialogUtils.setWindowWidth350(dialog.getWindow());
        dialog.show();
    }

    /**
     * A null family with Typeface.BOLD makes TextView fall back to the default typeface in bold
     * style.
     */
    private static void makeTitleBold(DialogModule.WTextView textView){
        textView.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Same effect as makeTitleBold; showDialogWithSecondary applies it to its title text, not to a
     * button.
     */
    private static void makeButtonBold(DialogModule.WTextView textView){
        textView.setTypeface(null, Typeface.BOLD);
    }

}
