/*
 * Shows the app's notice and confirmation dialogs. Almost every public method fills a
 * DialogModule.Builder with a background drawable, one or more text rows, one or two buttons and
 * sometimes a header image or close icon, then builds it, passes its window to
 * DialogUtils.setWindowWidth350 and shows it. Several entry points only supply defaults and
 * forward to a fuller method, for example showStyledSimpleDialog to showStyledSingleButtonDialog,
 * or showDualButtonDialogWithDelete through showStyledTitleDualButtonDialog to
 * showConfigurableDialog. The KIND_ constants pick a resource set in the style-aware methods, and
 * margin arguments of 0 mean "use this method's default". showPostChooseDialog is separate: it
 * inflates its own bottom dialog, logs analytics events by post type and login state, and stores a
 * register source for visitors.
 */
package com.brilaria.xtrendlite.moudle.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import app.click.DebouncedClickListener;
import app.prefs.SpUtils;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule.WTextView;
import com.brilaria.xtrendlite.moudle.login.act.LoginActivity;
import com.brilaria.xtrendlite.moudle.login.utils.RegisterTracker;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ImageUtils;

/**
 * Holds only static methods and constants. Callers pass the Context that both the builder and
 * every ContextCompat colour or drawable lookup use, so it must be able to resolve this module's R
 * resources and the uikit R resources.
 */
public class DialogHelper {
    /**
     * Post-type codes compared with showPostChooseDialog's type argument. The click listeners read
     * these fields when the click happens, not when the dialog is built. Any other type, such as
     * the 0 used by showDefaultPostChooseDialog, takes the generic event branches.
     */
    public static int TYPE_FORUM = 1;
    public static int TYPE_MARKET = 2;

    /**
     * Style selectors for the kind and styleKind parameters. The methods test only for
     * KIND_PRIMARY and KIND_SECONDARY, so KIND_DEFAULT and any unknown value get the default
     * resource set. showStyledHeaderDualButtonDialog tests only KIND_PRIMARY.
     */
    public static final int KIND_DEFAULT = 0;
    public static final int KIND_PRIMARY = 1;
    public static final int KIND_SECONDARY = 2;

    /**
     * One-button notice styled by styleKind, with a 20sp title (bold when isBold) and a 16sp
     * message placed with the given gravity. A txtColor of 0 means "use the kind's content
     * colour", so the colour int 0 itself can't be chosen for the message. Example: KIND_SECONDARY
     * with txtColor 0 gives background white_round_6dp_night_25282f, title color_252C58_or_FFFFFF
     * and message color_9096BB_or_F2F4F7.
     */
    public static void showStyleLevelDialog(final Context context, int styleKind, @ColorInt int txtColor, String title, String msg, String frstBtnText, boolean isBold, int gravity, final DialogModule.DialogClickListener frstlistener) {
        int bgRes;
        int titleColorRes;
        int contentColorRes;

        // Exactly one branch assigns all three resource ids, so each local is definitely set
        // before the builder reads it. Only the values 1 and 2 leave the last branch.
        if (styleKind == KIND_PRIMARY) {
            bgRes = R.drawable.round_6dp_night;
            titleColorRes = R.color.color_FFFFFF;
            contentColorRes = R.color.color_F2F4F7;
        } else if (styleKind == KIND_SECONDARY) {
            bgRes = com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f;
            titleColorRes = com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF;
            contentColorRes = R.color.color_9096BB_or_F2F4F7;
        } else {
            bgRes = com.netease.nim.uikit.R.drawable.white_round_6dp;
            titleColorRes = com.netease.nim.uikit.R.color.color_252C58;
            contentColorRes = R.color.color_9096BB;
        }

        // Title and message rows are added in that order, then one primary button whose fourth
        // argument is 0. The title row's callback applies the bold typeface after the text view is
        // created.
        final com.brilaria.xtrendlite.moudle.dialog.module.DialogModule dialogModule = new com.brilaria.xtrendlite.moudle.dialog.module.DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(bgRes)
                .setCancelable(true)
                .setMargins(32,24)
                .addTextView(title, 20,ContextCompat.getColor(context, titleColorRes), 24, 0, 24, 0, new com.brilaria.xtrendlite.moudle.dialog.module.DialogModule.ViewCallback<WTextView>() {
                    // The anonymous callback captures isBold. Java lets this because the parameter
                    // is effectively final, so reassigning isBold anywhere in this method would
                    // stop it compiling.
                    @Override
                    public void configure(WTextView v) {
                        if (isBold){
                            v.setTypeface(null, Typeface.BOLD);
                        }
                    }
                })
                .addGravityContentView(msg,16,txtColor != 0 ? txtColor : ContextCompat.getColor(context, contentColorRes), gravity,24,16,24,0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.color_FFFFFF), 0, frstlistener)
                .setButtonMargins(24,0,24,0)
                .setButtonSpacing(32)
                .setCancelableOnTouchOutside(false)
                .build();
        // Runs after build() and before show(), so the window passed to DialogUtils is the built
        // dialog's and the resize happens before the dialog first appears.
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /**
     * Same dialog as showStyleLevelDialog, but the message is always centred. txtColor 0 still
     * falls back to the kind's content colour.
     */
    public static void showStyledCenteredDialog(Context context, int kind, @ColorInt int txtColor, String title, String msg, String frstBtnText, boolean isBold, final DialogModule.DialogClickListener frstlistener) {
        showStyleLevelDialog(context, kind, txtColor, title, msg, frstBtnText, isBold, Gravity.CENTER, frstlistener);
    }

    /**
     * The boolean isNight picks between two fixed resource sets instead of a kind code. true gives
     * the night_25282f background, title color_252C58_or_F2F4F7 and default message colour
     * color_252C58_or_FFFFFF. false gives white_round_6dp, color_252C58 and color_9096BB. The
     * button text uses white_no_theme here, while showStyleLevelDialog uses color_FFFFFF.
     */
    public static void showNightAwareStyleLevelDialog(Context context, boolean isNight, @ColorInt int txtColor, String title, String msg, String frstBtnText, boolean isBold, int gravity, final DialogModule.DialogClickListener frstlistener) {
        // As in showStyleLevelDialog, txtColor 0 selects the isNight-dependent default for the
        // message row, and any non-zero colour int is used as given.
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(isNight ? com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f : com.netease.nim.uikit.R.drawable.white_round_6dp)
                .setCancelable(true)
                .setMargins(32,24)
                .addTextView(title, 20,ContextCompat.getColor(context, isNight ? R.color.color_252C58_or_F2F4F7 : com.netease.nim.uikit.R.color.color_252C58), 24, 0, 24, 0, new DialogModule.ViewCallback<WTextView>() {
                    @Override
                    public void configure(WTextView v) {
                        // isBold is captured by the callback and checked each time configure runs
                        // on the title view. Non-bold titles keep whatever typeface the builder
                        // gave them.
                        if (isBold){
                            v.setTypeface(null, Typeface.BOLD);
                        }
                    }
                })
                .addGravityContentView(msg,16,txtColor != 0 ? txtColor : ContextCompat.getColor(context, isNight ? com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF : R.color.color_9096BB), gravity,24,16,24,0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_no_theme), 0, frstlistener)
                .setButtonMargins(24,0,24,0)
                .setButtonSpacing(32)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /**
     * Simplest styled entry point. Passing 0 for both margins makes showStyledSingleButtonDialog
     * use 48 and 32, and passing a null close listener means no close icon is added. msg becomes
     * the 18sp text row and there is no separate title.
     */
    public static void showStyledSimpleDialog(Context context, int kind, String msg, String frstBtnText, final DialogModule.DialogClickListener frstlistener) {
    // Argument order matters: firstlistener goes to the primary button and the trailing null fills
    // the deleteListener slot.
    showStyledSingleButtonDialog(context,kind,0, 0,msg, frstBtnText, frstlistener, null);
    }

    /**
     * Sets the bold typeface only when isBold is true. The helpers below (applyBoldWhenSecond,
     * applyBoldWhenDarkTitle, applyBoldWhenContent and applyBoldWhenButton) have the same body and
     * are chosen only by which dialog calls them.
     */
    private static void applyBoldWhenTitle(boolean isBold, WTextView v) {
        if (isBold){
            v.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Used by showCloseableBoldTitleDialog's title row. false leaves the view's typeface
     * untouched.
     */
    private static void applyBoldWhenSecond(boolean isBold, WTextView v) {
        if (isBold){
            v.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Used by showDarkCloseableDualButtonDialog's title row. It passes a null Typeface with BOLD,
     * so Android derives the bold style from the default family.
     */
    private static void applyBoldWhenDarkTitle(boolean isBold, WTextView v) {
        if (isBold){
            v.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Used by showCloseableSingleButtonDialog's title row, which receives the caller's isBold
     * flag.
     */
    private static void applyBoldWhenContent(boolean isBold, WTextView v) {
        if (isBold){
            v.setTypeface(null, Typeface.BOLD);
        }
    }

    /** 大标题黑色弹窗【一个按钮】*/
    public static void showDefaultSingleButtonDialog(Context context,String title, String msg, String frstBtnText, final DialogModule.DialogClickListener deleteListener, final DialogModule.DialogClickListener frstlistener) {
        // Forwards with isBold fixed to false. deleteListener drives the close icon, firstlistener
        // the single button, and the dialog gets the light close drawable and 48/24 margins of
        // showCloseableSingleButtonDialog.
        showCloseableSingleButtonDialog(context, title, msg, frstBtnText, false, deleteListener,frstlistener);
    }

    /**
     * Title plus one text row per element of contentLines, all left-aligned, and one primary
     * button. A null contentLines throws NullPointerException at the loop header after the title
     * row is already queued, and an empty array yields a title-only dialog.
     */
    public static void showMultiLineContentDialog(Context context, String title, String[] contentLines,String firstBtn, boolean isBold , final DialogModule.DialogClickListener firstClick) {
        DialogModule.Builder builder = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCancelable(true)
                .setMargins(48,32)
                .addTextView(title, 18,ContextCompat.getColor(context, R.color.color_252C58_or_F2F4F7), 24, 0, 24, 0, new DialogModule.ViewCallback<WTextView>() {
                    @Override
                    public void configure(WTextView v) {
                        if (isBold){
                            v.setTypeface(null, Typeface.BOLD);
                        }
                    }
                });

        // Rows are appended in array order. The first row gets 24 as its second margin argument
        // and later rows get 8. Example: three lines give 24, 8, 8, so only the gap under the
        // title is larger.
        for (int i = 0; i < contentLines.length; i++) {
            // Declared final inside the loop so each anonymous callback can capture it. Every row
            // shares the same Gravity.LEFT value.
            final int gravity = Gravity.LEFT;
            builder.addTextView(contentLines[i], 16,ContextCompat.getColor(context, R.color.color_9096BB_or_F2F4F7), 24, i == 0 ? 24 : 8, 24, 0, new DialogModule.ViewCallback<WTextView>() {
                @Override
                public void configure(WTextView v) {
                    // Gravity is applied in configure rather than through the builder, because
                    // addTextView here takes no gravity argument, unlike addGravityContentView.
                    v.setGravity(gravity);
                }
            });
        }
        // Button spacing is 40 here, compared with 32 in the other one-button methods above.
        // Button margins and touch-outside settings match them.
        builder.setPrimaryButton(firstBtn, 16,ContextCompat.getColor(context, R.color.white_no_theme), 0, firstClick)
                .setButtonMargins(24,0,24,0)
                .setButtonSpacing(40)
                .setCancelableOnTouchOutside(false);

        // Built only after the loop, so all content rows exist before the button configuration is
        // applied.
        com.brilaria.xtrendlite.moudle.dialog.module.DialogModule dialogModule = builder.build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /** 大标题黑色弹窗【两个按钮】*/
    public static void showDualButtonDialog(Context context, String title, String msg, String frstBtnText, String secondBtnText, final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener) {
        // Two-button confirm where title and message are both plain content rows (18sp and 16sp)
        // with no bold option. frstlistener goes to the primary button and secondlistener to the
        // secondary one, which shares the message's colour color_666666_or_999999.
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCancelable(true)
                .setMargins(32,40)
                .addContentView(title, 18,ContextCompat.getColor(context, R.color.color_030303_or_FFFFFF), 24, 0, 24, 0)
                .addContentView(msg, 16,ContextCompat.getColor(context, R.color.color_666666_or_999999), 24, 12, 24, 0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_no_theme), 0, frstlistener)
                .setSecondaryButton(secondBtnText, 16,ContextCompat.getColor(context, R.color.color_666666_or_999999), 0, secondlistener)
                .setButtonSpacing(16)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /** 大标题黑色弹窗【一个按钮】*/
    public static void showSingleButtonDialogWithCloseIcon(final Context context, String title, String msg, String frstBtnText, String secondBtnText, final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener) {
        // Single primary button with a close icon. Here secondlistener is attached to the close
        // icon, not to a button. The button uses setPrimaryButtonWithBackground with
        // white_round_3dp tinted by ImageUtils to color_3D56FF_or_0D5DE4.
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCloseButton(ContextCompat.getDrawable(context, R.drawable.dlg_ic_small_close), 0,12,12,0,secondlistener)
                .setCancelable(true)
                .setMargins(32,32)
                .addContentView(title, 18,ContextCompat.getColor(context, R.color.color_252c58_or_d7dadf), 24, 0, 24, 0)
                .addContentView(msg, 16,ContextCompat.getColor(context, R.color.color_252c58_or_d7dadf), 24, 24, 24, 0)
                .setPrimaryButtonWithBackground(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_no_theme),
                ImageUtils.tintDrawableResWithColorRes(context, com.netease.nim.uikit.R.drawable.white_round_3dp, R.color.color_3D56FF_or_0D5DE4)
                , frstlistener)
                .setButtonSpacing(32)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /** 大标题黑色弹窗【两个按钮】*/
    public static void showBoldDualButtonDialog(final Context context, String title, String msg, String frstBtnText, String secondBtnText, final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener) {
        // Two-button confirm whose title is always bold, because its callback sets BOLD without a
        // flag. Title and message share color_252C58_or_FFFFFF, the secondary button uses
        // color_9096BB_or_84888E, and button spacing is 8.
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCancelable(true)
                .setMargins(32,32)
                .addTextView(title, 18,ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 24, 0, 24, 0, new DialogModule.ViewCallback<WTextView>() {
                    @Override
                    public void configure(WTextView v) {
                        v.setTypeface(null, Typeface.BOLD);
                    }
                })
                .addContentView(msg, 16, ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 24, 12, 24, 0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_no_theme), 0, frstlistener)
                .setSecondaryButton(secondBtnText, 16,ContextCompat.getColor(context, R.color.color_9096BB_or_84888E), 0, secondlistener)
                .setButtonSpacing(8)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /** 大标题弹窗【两个按钮】: the title bold when isBold is set, and the message laid out with the given gravity. */
    public static void showBoldDualButtonDialog(final Context context, String title, boolean isBold, String msg, int gravity, String frstBtnText, String secondBtnText, final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener) {
        // Overload of the method above, with parameters in a different order. Boldness follows
        // isBold through applyBoldWhenButton, and the message uses addGravityContentView with the
        // caller's gravity instead of the builder's default layout.
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCancelable(true)
                .setMargins(32,32)
                .addTextView(title, 18,ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 24, 0, 24, 0, new DialogModule.ViewCallback<WTextView>() {
                    @Override
                    public void configure(WTextView v) {
                        // Delegates to a shared helper instead of inlining the check, so false
                        // leaves the title at its regular weight.
                        applyBoldWhenButton(isBold, v);
                    }
                })
                .addGravityContentView(msg, 16, ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), gravity, 24, 12, 24, 0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_no_theme), 0, frstlistener)
                .setSecondaryButton(secondBtnText, 16,ContextCompat.getColor(context, R.color.color_9096BB_or_84888E), 0, secondlistener)
                .setButtonSpacing(8)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /**配置可配置弹窗信息*/
    public static void showConfigurableDialog(final Context context, int backRes, String title, int titleColorRes, boolean isBold, String msg, int tColorRes,
                                              final int gravity, String frstBtnText, int btnRes, String secondBtnText,
                                              int secondTxtColor, final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener) {
        // Most general two-button variant of the fixed layout. backRes is a drawable id, and
        // titleColorRes, tColorRes and secondTxtColor are colour resource ids resolved here.
        // btnRes is forwarded unchanged as the primary button's fourth argument. It is the only
        // shown method that calls setButtonGravity, and it uses button spacing 17.
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(backRes)
                .setCancelable(true)
                .setMargins(32,24)
                .addTextView(title, 18,ContextCompat.getColor(context, titleColorRes),24, 0, 24, 0,new DialogModule.ViewCallback<WTextView>() {
                    @Override
                    public void configure(WTextView v) {
                        // Bold is applied only when isBold is set, so callers such as
                        // showStyledTitleDualButtonDialog control it per call.
                        if (isBold){
                            v.setTypeface(null, Typeface.BOLD);
                        }
                    }
                })
                .addGravityContentView(msg, 16,ContextCompat.getColor(context, tColorRes), gravity,24,16,24,0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.color_FFFFFF), btnRes , frstlistener)
                .setButtonMargins(24,0,24,0)
                .setButtonGravity(Gravity.CENTER)
                .setSecondaryButton(secondBtnText, 16,ContextCompat.getColor(context, secondTxtColor), 0 , secondlistener)
                .setButtonSpacing(17)
                .setCancelableOnTouchOutside(false)
                .build();
        // Sizing happens after build, as elsewhere, so the builder's own margin values stay in
        // effect and only the window width is adjusted.
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /** 大标题黑色弹窗【两个按钮】*/
    public static void showDualButtonDialogWithDelete(final Context context, String title, boolean isBold, String msg, final int gravity, String frstBtnText, String secondBtnText, final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener) {
        // Forwards with KIND_SECONDARY, so showStyledTitleDualButtonDialog picks the
        // white_round_6dp_night_25282f background, color_252C58_or_FFFFFF for both title and
        // message, round_3d56ff_0d5de4_3dp for the primary button and color_9096BB_or_84888E for
        // the secondary text.
        showStyledTitleDualButtonDialog(context, KIND_SECONDARY, title,isBold, msg, gravity, frstBtnText, secondBtnText,frstlistener, secondlistener);
    }

    /** 带删除按钮的大标题黑色弹窗【两个按钮】*/
    public static void showCloseableDualButtonDialog(final Context context, String title, String msg, String frstBtnText, boolean isBold, String secondBtnText, final DialogModule.DialogClickListener deleteListener, final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener) {
        // Two-button confirm with a close icon (dlg_ic_small_close2) wired to deleteListener. The
        // title row uses 16,16,16,0 as its margin arguments instead of the 24,0,24,0 used by most
        // title rows, and the message row follows with 16,24,16,0.
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setCloseButton(ContextCompat.getDrawable(context, R.drawable.dlg_ic_small_close2), 0,12,12,0,deleteListener)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCancelable(true)
                .setMargins(38,32)
                .addTextView(title, 18, ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 16, 16, 16,0, new DialogModule.ViewCallback<WTextView>() {
                    @Override
                    public void configure(WTextView v) {
                        // Boldness comes from the caller's isBold, so this dialog can show a
                        // regular-weight title, unlike showBoldDualButtonDialog.
                        applyBoldWhenTitle(isBold, v);
                    }
                })
                .addContentView(msg, 16, ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 16, 24, 16, 0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_no_theme), 0, frstlistener)
                .setSecondaryButton(secondBtnText, 16,ContextCompat.getColor(context, R.color.color_9096BB_or_84888E), 0, secondlistener)
                .setButtonSpacing(16)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /** 带删除按钮的大标题弹窗【两个按钮】*/
    public static void showDarkCloseableDualButtonDialog(final Context context, String title, String msg, String frstBtnText, boolean isBold, String secondBtnText, final DialogModule.DialogClickListener deleteListener, final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener) {
        // Dark-only copy of showCloseableDualButtonDialog with fixed resources:
        // icon_close_48_ffffff, bg_round_6dp_25282f and color_D7DADF text. The primary button's
        // fourth argument is the resolved colour int of color_0D5DE4 rather than 0.
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setCloseButton(ContextCompat.getDrawable(context, R.drawable.icon_close_48_ffffff), 0,12,12,0,deleteListener)
                .setBackgroundRes(R.drawable.bg_round_6dp_25282f)
                .setCancelable(true)
                .setMargins(38,32)
                .addTextView(title, 18, ContextCompat.getColor(context, R.color.color_D7DADF), 16, 16, 16,0, new DialogModule.ViewCallback<WTextView>() {
                    @Override
                    public void configure(WTextView v) {
                        applyBoldWhenDarkTitle(isBold, v);
                    }
                })
                .addContentView(msg, 16, ContextCompat.getColor(context, R.color.color_D7DADF), 16, 24, 16, 0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_no_theme), ContextCompat.getColor(context, R.color.color_0D5DE4), frstlistener)
                .setSecondaryButton(secondBtnText, 16,ContextCompat.getColor(context, R.color.color_707479), 0, secondlistener)
                .setButtonSpacing(16)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /** 大标题黑色弹窗【两个按钮】-- 灰色按钮*/
    public static void showHeaderGreyDualButtonDialog(final Context context, Drawable headimage, String title, String msg, String frstBtnText, String secondBtnText, final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener) {
        // Header image above title and message, with two buttons. It uses setMargins(56,40), 16
        // button spacing and color_666666_or_999999 for the secondary button. A null headimage is
        // passed straight to setHeaderImage.
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setHeaderImage(headimage)
                .setCancelable(true)
                .setMargins(56,40)
                .addContentView(title,18,ContextCompat.getColor(context, R.color.color_030303_or_FFFFFF), 24, 0, 24, 0)
                .addContentView(msg,16,ContextCompat.getColor(context, R.color.color_252C58_or_F2F4F7), 24, 12, 24, 0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_no_theme), 0, frstlistener)
                .setSecondaryButton(secondBtnText, 16,ContextCompat.getColor(context, R.color.color_666666_or_999999), 0, secondlistener)
                .setButtonSpacing(16)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /** 大标题黑色弹窗【两个按钮】*/
    public static void showDualButtonDialogMediumText(final Context context, String title, String msg, String frstBtnText, String secondBtnText, final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener) {
        // Same rows, colours and buttons as showHeaderGreyDualButtonDialog, but with no header
        // image and setMargins(32,40).
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCancelable(true)
                .setMargins(32,40)
                .addContentView(title,18,ContextCompat.getColor(context, R.color.color_030303_or_FFFFFF), 24, 0, 24, 0)
                .addContentView(msg,16,ContextCompat.getColor(context, R.color.color_252C58_or_F2F4F7), 24, 12, 24, 0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_no_theme), 0, frstlistener)
                .setSecondaryButton(secondBtnText, 16,ContextCompat.getColor(context, R.color.color_666666_or_999999), 0, secondlistener)
                .setButtonSpacing(16)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    public static void showHeaderTitleDualButtonDialog(final Context context, Drawable headimage, String title, String msg, String frstBtnText, String secondBtnText, final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener) {
        // Header-image two-button dialog. It differs from showHeaderGreyDualButtonDialog only in
        // the message colour (color_666666_or_999999) and the primary text colour resource
        // (color_FFFFFF instead of white_no_theme).
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setHeaderImage(headimage)
                .setCancelable(true)
                .setMargins(56,40)
                .addContentView(title,18,ContextCompat.getColor(context, R.color.color_030303_or_FFFFFF), 24, 0, 24, 0)
                .addContentView(msg,16,ContextCompat.getColor(context, R.color.color_666666_or_999999), 24, 12, 24, 0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.color_FFFFFF), 0, frstlistener)
                .setSecondaryButton(secondBtnText, 16,ContextCompat.getColor(context, R.color.color_666666_or_999999), 0, secondlistener)
                .setButtonSpacing(16)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /** 大标题黑色弹窗【一个按钮】*/
    public static void showMessageDialogWithStrings(Context context, String msg, final DialogModule.DialogClickListener del_listener, final DialogModule.DialogClickListener firstlistener) {
        // Message dialog whose title and button text come from the string resources s10_143 and
        // s13_3, so callers supply only msg and listeners. The close icon is dlg_ic_small_close
        // tinted by ImageUtils to color_252C58_or_F2F4F7, and it calls del_listener.
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(R.drawable.white_round_3dp_night_25282f)
                .setCloseButton(ImageUtils.tintDrawableResWithColorRes(context, R.drawable.dlg_ic_small_close, R.color.color_252C58_or_F2F4F7), 0,12,12,0,del_listener)
                .setCancelable(true)
                .setMargins(32,40)
                .setButtonSpacing(24)
                .addTextView(context.getString(R.string.s10_143), 18,ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 32, 0, 32, 0, new DialogModule.ViewCallback<WTextView>() {
                    @Override
                    public void configure(WTextView v) {
                        // No-op callback: the title row keeps the builder's default text view
                        // setup.
                        ignoreTitleView(v);
                    }
                })
                .addTextView(msg, 16,ContextCompat.getColor(context, R.color.color_9096BB_or_F2F4F7), 16, 0, 16, 0, new DialogModule.ViewCallback<WTextView>() {
                    @Override
                    public void configure(WTextView v) {
                        // Also a no-op, so the message row keeps default settings. Its margin
                        // arguments are 16,0,16,0.
                        ignoreButtonView(v);
                    }
                })
                .setPrimaryButton(context.getString(R.string.s13_3), 16,ContextCompat.getColor(context, R.color.white_no_theme), 0, firstlistener)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /** 大标题黑色弹窗【一个按钮】*/
    public static void showHeaderSingleButtonDialog(Context context, Drawable header, String title, String msg, String frstBtnText, final DialogModule.DialogClickListener firstlistener) {
        // Header image, title and one button. The message row is added only when msg is non-empty,
        // so null or "" gives a title-only dialog whose button spacing stays 32.
        DialogModule.Builder builder = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setHeaderImage(header)
                .setCancelable(true)
                .setMargins(56,40)
                .addContentView(title,18,ContextCompat.getColor(context,R.color.color_030303_or_FFFFFF), 24, 0, 24, 0);
        // TextUtils.isEmpty treats null and zero-length the same way. A string of only spaces is
        // not empty, so it still adds a row.
        if(!TextUtils.isEmpty(msg)){
            builder.addContentView(msg,16,ContextCompat.getColor(context, R.color.color_252C58_or_F2F4F7), 24, 12, 24, 0);
        }
        // Button configuration continues on the same builder after the optional row, so the button
        // comes after whatever content was added.
        builder.setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.color_FFFFFF), 0, firstlistener)
                .setButtonSpacing(32)
                .setCancelableOnTouchOutside(false);

        DialogModule dialogModule = builder.build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /**
     * Dark fixed-style two-button dialog built entirely by showFullConfigurableDialog. The null
     * header skips the header image, the null deleteListener skips the close icon (so
     * deleteImageRes 0 is never resolved), and the null msg skips the content row. The primary
     * background colour is color_0D5DE4, the secondary text is color_84888E with background 0, and
     * button spacing is 8.
     */
    public static void showDefaultWideDualButtonDialog(final Context context, String title, String frstBtnText, String secondBtnText,
                                                       final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener) {
        // Argument positions follow showFullConfigurableDialog's long signature: margins 40/40,
        // title size 18 with color_F2F4F7 and not bold, mSize and mColor 0 (unused because msg is
        // null), and gravity CENTER.
        showFullConfigurableDialog(context,
                null,0, R.drawable.round_25282f_6dp,40, 40,
                title,18, R.color.color_F2F4F7,false,
                null, 0, 0, Gravity.CENTER,
                frstBtnText, R.color.color_0D5DE4, secondBtnText,
                R.color.color_84888E, 0,8,null, frstlistener, secondlistener);
    }

    /** 大标题黑色弹窗【两个按钮】*/
    public static void showTitleDualButtonDialogWithMargins(final Context mContext,final int leftMargin, final int rightMargin,String title, String frstBtnText, String secondBtnText, final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener) {

        // A 0 argument means default: leftMargin 0 gives 32 and rightMargin 0 gives 40. Any
        // non-zero value, including a negative one, is passed to setMargins unchanged. Example:
        // (0, 20) becomes setMargins(32, 20).
        int leftRawRightMargin = leftMargin == 0 ? 32 : leftMargin;
        int leftRawBottomMargin = rightMargin == 0 ? 40 : rightMargin;

        // Title-only two-button confirm with no message row. Button spacing 16 is set before the
        // rows are added, which is allowed because the builder stores settings until build.
        DialogModule dialogModule = new DialogModule.Builder(mContext, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCancelable(true)
                .setMargins(leftRawRightMargin,leftRawBottomMargin)
                .setButtonSpacing(16)
                .addContentView(title, 18,ContextCompat.getColor(mContext, R.color.color_030303_or_FFFFFF), 24, 0, 24, 0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(mContext, R.color.white_no_theme), 0, frstlistener)
                .setSecondaryButton(secondBtnText, 16,ContextCompat.getColor(mContext, R.color.color_999999_or_A0A5B4), 0, secondlistener)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /** 大标题黑色弹窗【一个按钮】-- 修改按钮的间距*/
    public static void showHeaderSingleButtonWithMargins( final Context context,  final int leftMargin, final int rightMargin, final int bottomMargin ,Drawable header, String title, String msg, String frstBtnText, final DialogModule.DialogClickListener firstlistener) {
        // Three 0-means-default arguments: leftMargin 0 gives 56, rightMargin 0 gives 32, and
        // bottomMargin 0 gives 16, and that last one is used as button spacing, not a margin.
        // Example: (0, 0, 24) yields setMargins(56, 32) and setButtonSpacing(24).
        int leftRawRightMargin = leftMargin == 0 ? 56 : leftMargin;
        int leftRawBottomMargin = rightMargin == 0 ? 32 : rightMargin;
        int buttonSpacing = bottomMargin == 0 ? 16 : bottomMargin;
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setHeaderImage(header)
                .setCancelable(true)
                .setMargins(leftRawRightMargin,leftRawBottomMargin)
                .addContentView(title,18,ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 24, 0, 24, 0)
                .addContentView(msg,16,ContextCompat.getColor(context, R.color.color_9096BB_or_84888E), 24, 12, 24, 0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_no_theme), 0, firstlistener)
                .setButtonSpacing(buttonSpacing)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /** 大标题黑色弹窗【两个按钮】-- 修改按钮的间距*/
    public static void showHeaderDualButtonWithMargins( final Context context,  final int leftMargin, final int rightMargin, final int bottomMargin ,Drawable header, String title, String msg, String frstBtnText, String secondBtnText, final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener) {
        // Same defaulting as showHeaderSingleButtonWithMargins (56, 32, 16), plus a secondary
        // button in color_9096BB_or_84888E. Title and message share color_252C58_or_FFFFFF.
        int leftRawRightMargin = leftMargin == 0 ? 56 : leftMargin;
        int leftRawBottomMargin = rightMargin == 0 ? 32 : rightMargin;
        int buttonSpacing = bottomMargin == 0 ? 16 : bottomMargin;
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setHeaderImage(header)
                .setCancelable(true)
                .setMargins(leftRawRightMargin,leftRawBottomMargin)
                .addContentView(title,18,ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 24, 0, 24, 0)
                .addContentView(msg,16,ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 24, 12, 24, 0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_no_theme), 0, frstlistener)
                .setSecondaryButton(secondBtnText, 16,ContextCompat.getColor(context, R.color.color_9096BB_or_84888E), 0, secondlistener)
                .setButtonSpacing(buttonSpacing)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /** 大标题黑色弹窗【两个按钮】-- 修改按钮的间距*/
    public static void showStyledHeaderDualButtonDialog(final Context context, int kind, final int leftMargin, final int rightMargin, final int bottomMargin , Drawable header, String title, String msg, String frstBtnText, String secondBtnText, final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener) {
        // Margin defaults match the header two-button methods above: 0 gives 56, 32 and 16, with
        // the third value used as button spacing.
        int leftRawRightMargin = leftMargin == 0 ? 56 : leftMargin;
        int leftRawBottomMargin = rightMargin == 0 ? 32 : rightMargin;
        int buttonSpacing = bottomMargin == 0 ? 16 : bottomMargin;

        // Starting values for every kind except KIND_PRIMARY. Colours are resolved to ints here,
        // because addContentView takes colour ints, not resource ids.
        int backRes = com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f;
        int titleColor = ContextCompat.getColor(context, R.color.color_252C58_or_D7DADF);
        int msgColor = ContextCompat.getColor(context, R.color.color_252C58_or_D7DADF);
        int secondColor = ContextCompat.getColor(context, R.color.color_9096BB_or_707479);
        Drawable rightBtnBackground = ContextCompat.getDrawable(context, R.drawable.round_0d5de4_3dp);

        // Only KIND_PRIMARY overrides the defaults, so KIND_SECONDARY renders the same as
        // KIND_DEFAULT here. Both paths load round_0d5de4_3dp for the primary button background.
        if (kind == KIND_PRIMARY){
            backRes = R.drawable.round_25282f_6dp;
            titleColor = ContextCompat.getColor(context, R.color.color_D7DADF);
            msgColor  =  ContextCompat.getColor( context,R.color.color_D7DADF );
            secondColor  =  ContextCompat.getColor( context,R.color.color_707479 );
            rightBtnBackground = ContextCompat.getDrawable(context, R.drawable.round_0d5de4_3dp);
        }

        // The primary button gets the chosen Drawable through setPrimaryButtonWithBackground. The
        // secondary uses setSecondaryButton with background argument 0.
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(backRes)
                .setHeaderImage(header)
                .setCancelable(true)
                .setMargins(leftRawRightMargin,leftRawBottomMargin)
                .addContentView(title,18, titleColor, 24, 0, 24, 0)
                .addContentView(msg,16, msgColor, 24, 12, 24, 0)
                .setPrimaryButtonWithBackground(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_no_theme),rightBtnBackground, frstlistener)
                .setSecondaryButton(secondBtnText, 16,secondColor, 0, secondlistener)
                .setButtonSpacing(buttonSpacing)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /**
     * Header, title and message with one primary button. It has fixed setMargins(56,40) and button
     * spacing 32, and no empty-message check, unlike showHeaderSingleButtonDialog.
     */
    public static void showHeaderSingleButtonPlain(Context context, Drawable header, String title, String msg, String frstBtnText, final DialogModule.DialogClickListener firstlistener) {
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setHeaderImage(header)
                .setCancelable(true)
                .setMargins(56,40)
                .addContentView(title,18,ContextCompat.getColor(context, R.color.color_030303_or_FFFFFF), 24, 0, 24, 0)
                .addContentView(msg,16,ContextCompat.getColor(context, R.color.color_252C58_or_F2F4F7), 24, 12, 24, 0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_no_theme), 0, firstlistener)
                .setButtonSpacing(32)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /**
     * Header image with a single 18sp message and two buttons, using the widest first margin (72)
     * among the shown methods and button spacing 16.
     */
    public static void showHeaderContentDualButtonDialog(Context context, Drawable header, String msg, String frstBtnText, String secondBtnText, final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener) {
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setHeaderImage(header)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCancelable(true)
                .setMargins(72,40)
                .addContentView(msg,18,ContextCompat.getColor(context, R.color.color_030303_or_FFFFFF), 24, 0, 24, 0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_no_theme), 0, frstlistener)
                .setSecondaryButton(secondBtnText, 16,ContextCompat.getColor(context, R.color.color_999999_or_A0A5B4), 0, secondlistener)
                .setButtonSpacing(16)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /** 大标题黑色弹窗【两个按钮】*/
    public static void showHeaderDualButtonDialog(final Context context,final int topMargin,final int leftMargin, final int rightMargin,Drawable header, String title, String msg, String frstBtnText, String secondBtnText, final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener) {
        // Three 0-means-default values: topMargin 0 gives 56, leftMargin 0 gives 32 and
        // rightMargin 0 gives 16. The first two go to setMargins and the third becomes button
        // spacing. Example: (0, 0, 0) yields setMargins(56, 32) and setButtonSpacing(16).
        int raTopMargin = topMargin == 0 ? 56 : topMargin;
        int raLeftMargin = leftMargin == 0 ? 32 : leftMargin;
        int raRightMargin = rightMargin == 0 ? 16 : rightMargin;
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setHeaderImage(header)
                .setCancelable(true)
                .setMargins(raTopMargin,raLeftMargin)
                .addContentView(title,18,ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 24, 0, 24, 0)
                .addContentView(msg,16,ContextCompat.getColor(context, R.color.color_9096BB_or_84888E), 24, 12, 24, 0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_no_theme), 0, frstlistener)
                .setSecondaryButton(secondBtnText, 16,ContextCompat.getColor(context, R.color.color_84888E), 0, secondlistener)
                .setButtonSpacing(raRightMargin)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /**
     * One-button dialog with a close icon (icon_close_48_252c58_9498a3) for deleteListener. It
     * uses setMargins(48,0), and setButtonMargins(16,24,16,0) sets a non-zero second button margin
     * where most methods pass 0.
     */
    public static void showCloseableBoldTitleDialog(final Context context, String title, String msg, String frstBtnText, boolean isBold, final DialogModule.DialogClickListener deleteListener,final DialogModule.DialogClickListener frstlistener) {
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setCloseButton(ContextCompat.getDrawable(context, R.drawable.icon_close_48_252c58_9498a3), 0,12,12,0,deleteListener)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCancelable(true)
                .setMargins(48,0)
                .addTextView(title, 18,ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 16, 16, 16,0, new DialogModule.ViewCallback<WTextView>() {
                    @Override
                    public void configure(WTextView v) {
                        // Bold follows the caller's isBold through a shared helper.
                        applyBoldWhenSecond(isBold, v);
                    }
                })
                .addContentView(msg, 16,ContextCompat.getColor(context, R.color.color_9096BB_or_84888E), 24, 16, 24, 0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_no_theme), 0, frstlistener)
                .setButtonMargins(16,24,16,0)
                .setButtonSpacing(32)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /** 带删除按钮的大标题黑色弹窗【两个按钮】*/
    public static void showTwoButtonDialogWithDelete(final Context context,final int topMargin, final int bottomMargin, String title, String msg, String frstBtnText, String secondBtnText, final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener, final DialogModule.DialogClickListener deleteListener) {
        // 0 means default for both values: topMargin 0 gives 32 and bottomMargin 0 gives 40. The
        // close icon calls deleteListener, which comes last in the parameter list, after both
        // button listeners.
        int raTopMargin = topMargin == 0 ? 32 : topMargin;
        int raBottomMargin = bottomMargin == 0 ? 40 : bottomMargin;
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCloseButton(ContextCompat.getDrawable(context, R.drawable.dlg_ic_small_close), 0,12,12,0,deleteListener)
                .setCancelable(true)
                .setMargins(raTopMargin,raBottomMargin)
                .addContentView(title, 18,ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 24, 0, 24, 0)
                .addContentView(msg, 16,ContextCompat.getColor(context, R.color.color_9096BB_or_84888E), 24, 12, 24, 0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_no_theme), 0, frstlistener)
                .setSecondaryButton(secondBtnText, 16,ContextCompat.getColor(context, R.color.color_3D56FF_or_327FFF), 0, secondlistener)
                .setButtonSpacing(16)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /**
     * Bottom-anchored chooser with discuss, article and share actions plus a close icon. proName
     * and topTitle are accepted without being read in the shown body. Each action dismisses the
     * dialog first, then logs events and, for visitors, records where registration started.
     */
    public static void showPostChooseDialog(final Activity activity, String proName, String topTitle, int type) {
        // A plain Dialog with this app's own my_dialog_Translucent_NoTitle theme, unlike the
        // DialogModule methods. The inflated view has no parent, so setContentView sets its
        // layout.
        final Dialog dialog = new Dialog(activity, R.style.my_dialog_Translucent_NoTitle);
        View handpickView = View.inflate(activity, R.layout.dialog_post_choose, null);
        dialog.setContentView(handpickView);
        Window window = dialog.getWindow();
        // Width MATCH_PARENT and height WRAP_CONTENT are set on the window's own attributes
        // object, and setGravity(BOTTOM) then pins the content to the bottom of the screen.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);

        // Views are found on the dialog after setContentView. The close icon's id comes from the
        // echatsdk R class, so dialog_post_choose must contain a view with that id or
        // close.setOnClickListener throws NullPointerException.
        TextView discuss = (TextView) dialog.findViewById(R.id.tv_discuss);
        TextView article = (TextView) dialog.findViewById(R.id.tv_article);
        TextView share = dialog.findViewById(R.id.tv_share_order);
        ImageView close = (ImageView) dialog.findViewById(com.landaria.echatsdk.R.id.iv_close);

        // Visitor-only show events, logged once when the dialog is created, before the per-type
        // show event below.
        if(!UserInfoDao.getInstance().hasUser()){
            AnalyticsUtils.logEvent2(activity, "click_post_visitor");
            AnalyticsUtils.logEvent2(activity, "show_release_float_visitor");
        }

        // Exactly one show event per call. Type 1 gives the topic event, type 2 the market event,
        // and anything else, such as the 0 from showDefaultPostChooseDialog, gives
        // show_release_float.
        if (type == TYPE_FORUM) {
            AnalyticsUtils.logEvent2(activity, "show_float_post_details_topic");
        } else if (type == TYPE_MARKET) {
            AnalyticsUtils.logEvent2(activity, "show_half_scrn_post_tab_dtl_mkt");
        } else {
            AnalyticsUtils.logEvent2(activity, "show_release_float");
        }

        // DebouncedClickListener is the click wrapper used for all four actions. The dialog is
        // dismissed first in each handler, so later logging or navigation runs with the sheet
        // already closed.
        discuss.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dialog.dismiss();
                // Visitors get a visitor event and a stored register source. market gives
                // "market_discuss_register" in SharedPreferences and source 24, forum gives
                // "forum_discuss_register" and 22, and other types record neither. There is no
                // return, so visitors also fall through to the per-type event below.
                if(!UserInfoDao.getInstance().hasUser()) {
                    AnalyticsUtils.logEvent2(activity,"discuss_release_float_visitor");
                    if(type == TYPE_MARKET){
                        SpUtils.putString(activity, "key_register_source", "market_discuss_register");
                        RegisterTracker.Companion.setRegisterSource(24);
                    }else if(type == TYPE_FORUM){
                        SpUtils.putString(activity, "key_register_source", "forum_discuss_register");
                        RegisterTracker.Companion.setRegisterSource(22);
                    }
                }

                // Logged for both visitors and logged-in users. For example, a market visitor logs
                // discuss_release_float_visitor and then discuss_half_scrn_post_tab_dtl_mkt.
                if (type == TYPE_FORUM) {
                    //论坛点评
                    AnalyticsUtils.logEvent2(activity, "discuss_float_post_details_topic");
                } else if (type == TYPE_MARKET) {
                    //行情点评
                    AnalyticsUtils.logEvent2(activity, "discuss_half_scrn_post_tab_dtl_mkt");
                } else {
                    AnalyticsUtils.logEvent2(activity, "discuss_release_float");
                }
            }
        });
        article.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dialog.dismiss();
                // Visitors are sent to LoginActivity, and nothing is stored as a register source
                // for this action.
                if(!UserInfoDao.getInstance().hasUser()) {
                    Activity origin = activity;
                    LoginActivity.launch(origin);
                }
                // Only the market type logs an article event, and it does so whether or not the
                // user was sent to log in.
                if (type == TYPE_MARKET) {
                    AnalyticsUtils.logEvent2(activity, "article_half_scrn_post_tab_dtl_mkt");
                }
            }
        });
        share.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dialog.dismiss();
                // Visitors log the visitor event and store a register source (market:
                // "market_share_register" and 25; forum: "forum_share_register" and 23), then
                // return. Unlike discuss, they never reach the per-type share event.
                if(!UserInfoDao.getInstance().hasUser()) {
                    AnalyticsUtils.logEvent2(activity, "share_release_float_visitor");
                    if(type == TYPE_MARKET){
                        SpUtils.putString(activity, "key_register_source", "market_share_register");
                        RegisterTracker.Companion.setRegisterSource(25);
                    }else if(type == TYPE_FORUM){
                        SpUtils.putString(activity, "key_register_source", "forum_share_register");
                        RegisterTracker.Companion.setRegisterSource(23);
                    }
                    return;
                };

                // Reached only by logged-in users. The branch order matches the show and discuss
                // events, so all three use the same type mapping.
                if (type == TYPE_FORUM) {
                    AnalyticsUtils.logEvent2(activity, "share_float_post_details_topic");
                } else if (type == TYPE_MARKET) {
                    AnalyticsUtils.logEvent2(activity, "share_half_scrn_post_tab_dtl_mkt");
                } else {
                    AnalyticsUtils.logEvent2(activity, "share_release_float");
                }
            }
        });
        close.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dialog.dismiss();
                // Closing logs a single event, the same for every type and login state.
                AnalyticsUtils.logEvent2(activity, "close_release_float");
            }
        });
        // The dialog is shown only for a live activity. A finishing activity has already been used
        // to build the dialog but simply doesn't show it.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Passes type 0, which matches neither TYPE_FORUM nor TYPE_MARKET. The generic release_float
     * events are used and no register source is stored for visitor discuss or share.
     */
    public static void showDefaultPostChooseDialog(Activity context, String proName, String topTitle){
        showPostChooseDialog(context, proName,topTitle, 0);
    }

    /** 大标题黑色弹窗【两个按钮】*/
    public static void showNightDualButtonDialog(Context context, String title, String frstBtnText, String secondBtnText, final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener) {
        // Forwards with isNight true: night_25282f background, color_252C58_or_F2F4F7 title,
        // round_3d56ff_3dp primary background and color_9096BB_or_84888E secondary text.
        showNightDualButtonDialogWithIcons(context, true, title, frstBtnText, secondBtnText, frstlistener, secondlistener);
    }

    /** 大标题黑色弹窗【两个按钮】*/
    public static void showStyledTitleDualButtonDialog(final Context context, int kind, final String title, boolean isBold, final String content, int gravity, String frstBtnText, String secondBtnText, final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener) {
        // Maps kind to four resource ids and forwards to showConfigurableDialog. titleColor is
        // passed twice, for the title and for the message (tColorRes), so both rows always share
        // one colour. Example: KIND_PRIMARY gives round_6dp_night, color_FFFFFF for both rows,
        // round_0d5de4_3dp and color_84888E.
        int backRes;
        int titleColor;
        int btnBackground;
        int secondTxtColor;
        // The three branches cover every int, so all four locals are definitely assigned before
        // the forward call. Only 1 and 2 leave the last branch.
        if (kind == KIND_PRIMARY){
            backRes = R.drawable.round_6dp_night;
            titleColor = R.color.color_FFFFFF;
            btnBackground = R.drawable.round_0d5de4_3dp;
            secondTxtColor = R.color.color_84888E;
        }else if (kind == KIND_SECONDARY){
            backRes = com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f;
            titleColor = com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF;
            btnBackground = R.drawable.round_3d56ff_0d5de4_3dp;
            secondTxtColor = R.color.color_9096BB_or_84888E;
        }else{
            backRes = com.netease.nim.uikit.R.drawable.white_round_6dp;
            titleColor = com.netease.nim.uikit.R.color.color_252C58;
            btnBackground = R.drawable.round_3d56ff_3dp_light;
            secondTxtColor = R.color.color_9096BB;
        }
        // btnBackground is a drawable id that showConfigurableDialog passes straight through as
        // setPrimaryButton's fourth argument. The colour ids are resolved inside the callee.
        showConfigurableDialog(context, backRes,
                title,titleColor,isBold,
                content,titleColor,gravity,
                frstBtnText,btnBackground,secondBtnText, secondTxtColor,
                frstlistener, secondlistener);
    }

    /** 大标题黑色弹窗【两个按钮】*/
    public static void showNightDualButtonDialogWithIcons(Context context, boolean isNight, String title, String frstBtnText, String secondBtnText, final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener) {
        // Title-only two-button dialog that chooses resources with isNight. The primary button
        // background is round_3d56ff_3dp when true and round_3d56ff_3dp_light when false, and the
        // secondary text is color_9096BB_or_84888E or color_9096BB.
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(isNight ? com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f : com.netease.nim.uikit.R.drawable.white_round_6dp)
                .setCancelable(true)
                .setMargins(40,40)
                .addContentView(title, 18,ContextCompat.getColor(context,isNight ? R.color.color_252C58_or_F2F4F7 : com.netease.nim.uikit.R.color.color_252C58), 24, 0, 24, 0)
                .setPrimaryButtonWithBackground(frstBtnText, 16,ContextCompat.getColor(context,R.color.color_FFFFFF), ContextCompat.getDrawable(context, isNight ? R.drawable.round_3d56ff_3dp : R.drawable.round_3d56ff_3dp_light), frstlistener)
                .setSecondaryButton(secondBtnText, 16,ContextCompat.getColor(context, isNight? R.color.color_9096BB_or_84888E : R.color.color_9096BB), 0, secondlistener)
                .setButtonSpacing(8)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    public static void showNightAwareDualButtonDialog(Context context, boolean isDark, String title, String frstBtnText, String secondBtnText, final DialogModule.DialogClickListener deleteListener, final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener) {
        // Like showNightDualButtonDialogWithIcons but with a close icon for deleteListener. isDark
        // selects dlg_ic_small_close or dlg_ic_small_close_light, the night or plain white
        // background, and matching title and secondary colours.
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(isDark ? com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f : com.netease.nim.uikit.R.drawable.white_round_6dp)
                .setCloseButton(ContextCompat.getDrawable(context,isDark ? R.drawable.dlg_ic_small_close : R.drawable.dlg_ic_small_close_light), 0,12,12,0,deleteListener)
                .setCancelable(true)
                .setMargins(32,24)
                .setButtonSpacing(16)
                .addContentView(title, 18, ContextCompat.getColor(context,isDark ? R.color.color_030303_or_FFFFFF : com.netease.nim.uikit.R.color.color_030303), 24, 0, 24, 0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context,R.color.white_no_theme), 0, frstlistener)
                .setSecondaryButton(secondBtnText, 16,ContextCompat.getColor(context,isDark ? R.color.color_999999_or_A0A5B4 : com.netease.nim.uikit.R.color.color_999999 ), 0, secondlistener)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /** 黑色弹窗【一个按钮-白色，两个按钮-灰色】*/
    public static void showDualButtonDialogWithMargins(Context context, int topMargin, int bottomMargin, String title, String msg, String frstBtnText, String secondBtnText, final DialogModule.DialogClickListener frstlistener, final DialogModule.DialogClickListener secondlistener) {
        // 0 means default: topMargin 0 gives 32 and bottomMargin 0 gives 40. Title and message
        // rows are plain content views, and the secondary button uses color_84888E in both themes.
        int raTopMargin = topMargin == 0 ? 32 : topMargin;
        int raBottomMargin = bottomMargin == 0 ? 40 : bottomMargin;
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCancelable(true)
                .setMargins(raTopMargin,raBottomMargin)
                .addContentView(title, 18,ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 24, 0, 24, 0)
                .addContentView(msg, 16,ContextCompat.getColor(context, R.color.color_9096BB_or_84888E), 24, 12, 24, 0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_no_theme), 0, frstlistener)
                .setSecondaryButton(secondBtnText, 16,ContextCompat.getColor(context, R.color.color_84888E), 0, secondlistener)
                .setButtonSpacing(16)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();

    }

    /**
     * One-button message dialog. Margins default to 48 and 32 when 0 is passed, and isDark selects
     * background, icon, text colour and button drawable. The close icon is added only when
     * deleteListener is non-null, so passing null removes the icon entirely.
     */
    public static void showNightAwareSingleButtonDialog(Context context, boolean isDark, int topMargin, int bottomMargin, String msg, String frstBtnText, final DialogModule.DialogClickListener firstlistener, final DialogModule.DialogClickListener deleteListener) {

        // Example: (0, 20) gives setMargins(48, 20).
        int raTopMargin = topMargin == 0 ? 48 : topMargin;
        int raBottomMargin = bottomMargin == 0 ? 32 : bottomMargin;

        DialogModule.Builder builder = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(isDark ? com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f : com.netease.nim.uikit.R.drawable.white_round_6dp);

        // Guarded because setCloseButton would otherwise add an icon with no listener.
        if (deleteListener != null){
            builder.setCloseButton(ContextCompat.getDrawable(context,isDark ? R.drawable.dlg_ic_small_close : R.drawable.dlg_ic_small_close_light), 0,12,12,0,deleteListener);
        }

        // msg goes into an 18sp text row whose callback does nothing, so the row keeps the
        // builder's default setup.
        builder.setCancelable(true)
                .setMargins(raTopMargin,raBottomMargin)
                .addTextView(msg,18,ContextCompat.getColor(context,isDark? com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF : com.netease.nim.uikit.R.color.color_252C58), 16, 0, 16, 0,new DialogModule.ViewCallback<WTextView>() {
                    @Override
                    public void configure(WTextView v) {
                    }
                })
                .setPrimaryButtonWithBackground(frstBtnText, 16, ContextCompat.getColor(context,R.color.white_no_theme),ContextCompat.getDrawable(context,isDark ? R.drawable.round_3d56ff_3dp : R.drawable.round_3d56ff_3dp_light), firstlistener)
                .setButtonMargins(24,0,24,0)
                .setButtonSpacing(32)
                .setCancelableOnTouchOutside(false);

        DialogModule dialogModule = builder.build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    public static void showNightSingleButtonDialog(Context context, int topMargin, int bottomMargin,  String msg, String frstBtnText, final DialogModule.DialogClickListener firstlistener) {
        // Forwards with isDark true and a null deleteListener, so there is never a close icon.
        // Zero margins still fall back to 48 and 32.
        showNightAwareSingleButtonDialog(context, true, topMargin, bottomMargin, msg, frstBtnText, firstlistener, null);
    }

    public static void showNightAwareSimpleDialog(Context context, boolean isDark, String msg, String frstBtnText, final DialogModule.DialogClickListener firstlistener) {
        // Uses default margins (0, 0 becomes 48, 32) and no close icon. Only theme, message and
        // button text are left to the caller.
        showNightAwareSingleButtonDialog(context, isDark, 0, 0, msg, frstBtnText, firstlistener, null);
    }

    /** 大标题黑色弹窗【一个按钮】-- 灰色弹窗*/
    public static void showDefaultTitleSingleButtonDialog(final Context context, String title, String msg, String frstBtnText, boolean isBold, final DialogModule.DialogClickListener firstlistener) {
        // Forwards with KIND_SECONDARY, txtColor 0 and Gravity.START. The message therefore uses
        // color_9096BB_or_F2F4F7, is start-aligned, and the title is 20sp.
        showStyleLevelDialog(context, KIND_SECONDARY,0, title, msg, frstBtnText, isBold, Gravity.START, firstlistener);
    }

    /**配置可配置弹窗信息*/
    public static void showFullConfigurableDialog(final Context context, final Drawable header, final int deleteImageRes, final int backRes,  final int topMargin, final int bottomMargin, String title, final int tSize, final int titleColor, final boolean isBold, String msg, final int mSize, @ColorInt final int mColor,
                                                  final int gravity, String frstBtnText, final int btnBackRes, String secondBtnText,
                                                  final int secondColor, final int secondAgroundRes, final int btnSpacing, final DialogModule.DialogClickListener deleteListener, final DialogModule.DialogClickListener frstlistener, DialogModule.DialogClickListener secondlistener) {
        // Every visual choice comes from the caller. Colour parameters such as titleColor,
        // btnBackRes, secondColor and secondAgroundRes are colour resource ids resolved here,
        // while mColor is already a colour int. Optional pieces (header, close icon, title,
        // message and secondary button) are each skipped when their input is null or empty.
        DialogModule.Builder builder = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(backRes);
        // A null header skips setHeaderImage entirely, instead of passing null to the builder as
        // the fixed-layout methods do.
        if (header != null) {
            builder.setHeaderImage(header);
        }

        // deleteImageRes is resolved only inside this guard. With a null listener its value is
        // never read, which is why callers can pass 0.
        if (deleteListener != null){
            builder.setCloseButton(ContextCompat.getDrawable(context, deleteImageRes), 0,12,12,0,deleteListener);
        }
        builder.setCancelable(true)
                .setMargins(topMargin,bottomMargin);

        // Null or empty titles add no row. The title size comes from tSize, and bold is applied in
        // the callback when isBold is true.
        if (!TextUtils.isEmpty(title)) {
            builder.addTextView(title, tSize,ContextCompat.getColor(context, titleColor),24, 0, 24, 0,new DialogModule.ViewCallback<WTextView>() {
                @Override
                public void configure(WTextView v) {
                    if (isBold){
                        v.setTypeface(null, Typeface.BOLD);
                    }
                }
            });
        }

        // The message row is skipped for null or empty msg. mColor is used as a raw colour int, so
        // it is not passed through ContextCompat.getColor.
        if (!TextUtils.isEmpty(msg)) {
            builder.addGravityContentView(msg, mSize,mColor, gravity,24,16,24,0);
        }

        // btnBackRes 0 passes 0, and any other value is resolved as a colour resource id. Example:
        // color_0D5DE4 from showDefaultWideDualButtonDialog becomes its colour int. The primary
        // text colour is always white_90.
        builder.setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_90), btnBackRes == 0 ? 0 : ContextCompat.getColor(context, btnBackRes), frstlistener)
                .setButtonMargins(24,16,24,0);

        // The secondary button exists only when secondlistener is non-null. secondBtnText alone
        // doesn't add it, and secondAgroundRes follows the same 0-or-resolve rule as btnBackRes.
        if (secondlistener != null){
            builder.setSecondaryButton(secondBtnText, 16, ContextCompat.getColor(context, secondColor), secondAgroundRes == 0 ? 0 : ContextCompat.getColor(context, secondAgroundRes), secondlistener);
        }
        // btnSpacing is passed as given, with no 0-means-default substitution, unlike the
        // margin-taking methods.
        builder.setButtonSpacing(btnSpacing)
                .setCancelableOnTouchOutside(false);

        DialogModule dialogModule = builder.build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /**
     * No-op callback used by showSingleButtonContentDialog, so that row keeps the builder's
     * default text view setup.
     */
    private static void ignoreHeaderView(WTextView v) {

    }

    /**
     * No-op callback for the first row of showMessageWithSubtextDialog.
     */
    private static void ignoreContentView(WTextView v) {
    }

    /**
     * No-op callback for the subtext row of showMessageWithSubtextDialog.
     */
    private static void ignoreSubContentView(WTextView v) {

    }

    /**
     * Header image, always-bold title, message and one primary button drawn with the caller's bg
     * Drawable. The close icon is added only when closeClickListener is non-null.
     */
    public static void showHeaderDialogWithCloseButton(final Context context, final Drawable headImage,final String title, final String msg, String frstBtnText,
                                                       final Drawable bg, final DialogModule.DialogClickListener closeClickListener, final DialogModule.DialogClickListener frstlistener) {
        DialogModule.Builder builder = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
                builder.setHeaderImage(headImage)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f);


        if (closeClickListener != null) {
            // Loads the icon with Resources.getDrawable(int) rather than
            // ContextCompat.getDrawable, which the other methods use for the same
            // dlg_ic_small_close resource.
            builder.setCloseButton( context.getResources().getDrawable(R.drawable.dlg_ic_small_close), 0,12,12,0,closeClickListener);
        }


                // Setup continues on the same builder after the optional close icon, so the icon
                // is registered before content and buttons, as in the chained methods.
                builder.setCancelable(true)
                .setMargins(56,32)
                .addTextView(title,18,ContextCompat.getColor(context,com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 24, 0, 24, 0, new DialogModule.ViewCallback<WTextView>() {
                    @Override
                    public void configure(WTextView v) {
                        applyBoldTypeface(v);
                    }
                })
                .addContentView(msg, 16,ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 24, 16, 24, 0)
                .setPrimaryButtonWithBackground(frstBtnText, 16,ContextCompat.getColor(context, R.color.color_FFFFFF), bg, frstlistener)
                .setButtonMargins(24,0,24,0)
                .setButtonSpacing(32)
                .setCancelableOnTouchOutside(false);
        DialogModule dialogModule = builder.build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /**
     * Unconditional bold, shared by showHeaderDialogWithCloseButton and showDualClickDialog, whose
     * titles have no isBold flag.
     */
    private static void applyBoldTypeface(WTextView v) {
        v.setTypeface(null, Typeface.BOLD);
    }


    /** 大标题黑色弹窗【一个按钮】*/
    public static void showBoldTitleSingleButtonDialog(Context context, String title, boolean isBold, String msg, int gravity, String frstBtnText, Drawable btnbg, final DialogModule.DialogClickListener firstlistener) {
        // One-button dialog with the caller's button Drawable and optional bold title. It sets no
        // button spacing, so the builder's own default applies.
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCancelable(true)
                .setMargins(32,32)
                .addTextView(title, 18,ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 24, 0, 24, 0, new DialogModule.ViewCallback<WTextView>() {
                    @Override
                    public void configure(WTextView v) {
                        // Bold follows isBold through applyBoldWhenButton.
                        applyBoldWhenButton(isBold, v);
                    }
                })
                .addGravityContentView(msg, 16, ContextCompat.getColor(context,com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), gravity,24,16,24,0)
                .setPrimaryButtonWithBackground(frstBtnText, 16,ContextCompat.getColor(context,R.color.color_FFFFFF), btnbg, firstlistener)
                .setButtonMargins(24,0,24,0)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /**
     * Title and message with one button. The message row's configure callback is supplied by the
     * caller, so the caller can change that text view before the dialog shows. 0 means default for
     * the three sizes: 32, 40 and 16. Example: (0, 0, 24) gives setMargins(32, 40) and button
     * spacing 24.
     */
    public static void showContentCallbackDialog(Context context, int topMargin, int bottomMargin, int btnSpaceBottom, String title, String msg, String frstBtnText, final DialogModule.DialogClickListener firstlistener, DialogModule.ViewCallback<WTextView> getViewListener) {
        int raTopMargin = topMargin == 0 ? 32 : topMargin;
        int raBottomMargin = bottomMargin == 0 ? 40 : bottomMargin;
        int buttonSpacing = btnSpaceBottom == 0 ? 16 : btnSpaceBottom;
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(R.drawable.white_round_6dp_night_2a354d)
                .setCancelable(true)
                .setMargins(raTopMargin,raBottomMargin)
                .addContentView(title, 18,ContextCompat.getColor(context, R.color.color_030303_or_FFFFFF), 24, 0, 24, 0)
                .addTextView(msg, 16,ContextCompat.getColor(context, R.color.color_666666_or_999999), 24, 12, 24, 0, getViewListener)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_no_theme), 0, firstlistener)
                .setButtonSpacing(buttonSpacing)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /**
     * Message-only dialog with a close icon for del_listener and one button. It uses
     * setMargins(48,32) and button spacing 32, and has no title row.
     */
    public static void showContentSingleButtonDialog(Context context, String msg, String frstBtnText, final DialogModule.DialogClickListener del_listener,final DialogModule.DialogClickListener firstlistener) {
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setCloseButton(ContextCompat.getDrawable(context, R.drawable.icon_close_48_252c58_9498a3), 0,12,12,0,del_listener)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCancelable(true)
                .setMargins(48,32)
                .addContentView(msg, 18,ContextCompat.getColor(context, R.color.color_030303_or_FFFFFF), 24, 0, 24, 0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_no_theme), 0, firstlistener)
                .setButtonSpacing(32)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /** 大标题黑色弹窗【一个按钮】*/
    public static void showCloseableSingleButtonDialog(Context context, String title, String msg, String frstBtnText, boolean isBold, final DialogModule.DialogClickListener deleteListener,final DialogModule.DialogClickListener firstlistener) {
        // One-button dialog with dlg_ic_small_close_light as close icon (for deleteListener), a
        // title that is bold only when isBold, and margins 48/24. Title and message share
        // color_252c58_or_d7dadf.
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setCloseButton(ContextCompat.getDrawable(context,R.drawable.dlg_ic_small_close_light), 0,12,12,0,deleteListener)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCancelable(true)
                .setMargins(48,24)
                .addTextView(title, 18,ContextCompat.getColor(context, R.color.color_252c58_or_d7dadf), 24, 0, 24, 0,new DialogModule.ViewCallback<WTextView>() {
                    @Override
                    public void configure(WTextView v) {
                        // The caller's isBold decides the title weight.
                        // showDefaultSingleButtonDialog always passes false.
                        applyBoldWhenContent(isBold, v);
                    }
                })
                .addContentView(msg, 16,ContextCompat.getColor(context, R.color.color_252c58_or_d7dadf), 24, 16, 24, 0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_no_theme), 0, firstlistener)
                .setButtonMargins(16,0,16,0)
                .setButtonSpacing(32)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /**
     * One-button message dialog styled by kind. 0 means default for both margins (48 and 32), and
     * the close icon appears only with a non-null deleteListener. Example: KIND_PRIMARY gives
     * round_6dp_night, dlg_ic_small_close_night, round_0d5de4_3dp and color_FFFFFF text.
     */
    public static void showStyledSingleButtonDialog(Context context, int kind, int topMargin, int bottomMargin, String msg, String frstBtnText, final DialogModule.DialogClickListener firstlistener, final DialogModule.DialogClickListener deleteListener) {
        int raTopMargin = topMargin == 0 ? 48: topMargin;
        int raBottomMargin = bottomMargin == 0 ? 32 : bottomMargin;

        // Default set used for KIND_DEFAULT and any unrecognised kind. It is overwritten only by
        // the two kind checks below.
        int backRes = com.netease.nim.uikit.R.drawable.white_round_6dp;
        int closeRes = R.drawable.dlg_ic_small_close_light;
        int titleColor = com.netease.nim.uikit.R.color.color_252C58;
        int btnBackRes = R.drawable.round_3d56ff_3dp_light;

        // The two checks are separate if statements rather than an else-if chain. Since kind can't
        // equal both constants, at most one of them changes the defaults.
        if (kind == KIND_PRIMARY){
            backRes = R.drawable.round_6dp_night;
            closeRes = R.drawable.dlg_ic_small_close_night;
            btnBackRes = R.drawable.round_0d5de4_3dp;
            titleColor = R.color.color_FFFFFF;
        }if (kind == KIND_SECONDARY){
            backRes = com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f;
            closeRes = R.drawable.dlg_ic_small_close;
            titleColor = com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF;
            btnBackRes = R.drawable.round_3d56ff_0d5de4_3dp;
        }

        DialogModule.Builder  builder = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(backRes);

        // closeRes is read only inside this guard, so a null deleteListener means no icon and no
        // drawable lookup.
        if (deleteListener != null){
            builder.setCloseButton(ContextCompat.getDrawable(context,closeRes), 0,12,12,0,deleteListener);
        }
        DialogModule dialogModule = builder.setCancelable(true)
                .setMargins(raTopMargin,raBottomMargin)
                .addTextView(msg,18,ContextCompat.getColor(context,titleColor), 16, 0, 16, 0,new DialogModule.ViewCallback<WTextView>() {
                    @Override
                    public void configure(WTextView v) {

                    }
                })
                .setPrimaryButtonWithBackground(frstBtnText, 16, ContextCompat.getColor(context,R.color.color_FFFFFF),ContextCompat.getDrawable(context,btnBackRes), firstlistener)
                .setButtonMargins(24,0,24,0)
                .setButtonSpacing(32)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /**
     * Same layout as showStyledSingleButtonDialog's KIND_SECONDARY case, but with fixed resources:
     * dlg_icon_close_48 for the optional close icon and round_3d56ff_3dp for the button. 0 margins
     * again fall back to 48 and 32.
     */
    public static void showSingleButtonContentDialog(Context context, int topMargin, int bottomMargin, String msg, String frstBtnText, final DialogModule.DialogClickListener firstlistener, final DialogModule.DialogClickListener deleteListener) {

        int raTopMargin = topMargin == 0 ? 48: topMargin;
        int raBottomMargin = bottomMargin == 0 ? 32 : bottomMargin;

        DialogModule.Builder  builder = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f);

        // The close icon is added only for a non-null deleteListener, matching the other
        // optional-close methods.
        if (deleteListener != null){
            builder.setCloseButton(ContextCompat.getDrawable(context,R.drawable.dlg_icon_close_48), 0,12,12,0,deleteListener);
        }
        DialogModule dialogModule = builder.setCancelable(true)
                .setMargins(raTopMargin,raBottomMargin)
                .addTextView(msg,18,ContextCompat.getColor(context,com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 16, 0, 16, 0,new DialogModule.ViewCallback<WTextView>() {
                    @Override
                    public void configure(WTextView v) {
                        ignoreHeaderView(v);
                    }
                })
                .setPrimaryButtonWithBackground(frstBtnText, 16, ContextCompat.getColor(context,R.color.white_no_theme), ContextCompat.getDrawable(context,R.drawable.round_3d56ff_3dp), firstlistener)
                .setButtonMargins(24,0,24,0)
                .setButtonSpacing(32)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }



    /**
     * Message and one button, with size and colour resources chosen by the caller.
     * contentTxtColor, btnTxtColor and btnBackColor must be colour resource ids, since each is
     * resolved with ContextCompat.getColor. The close icon is always added with del_listener.
     */
    public static void showContentDialogWithSizes(Context context, String msg, String frstBtnText, int contentSize, int contentTxtColor, int btnTxtSize,int btnTxtColor, int btnBackColor, final DialogModule.DialogClickListener del_listener,final DialogModule.DialogClickListener firstlistener) {
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setCloseButton(ContextCompat.getDrawable(context, R.drawable.dlg_ic_small_close), 0,12,12,0,del_listener)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCancelable(true)
                .setMargins(48,32)
                .addContentView(msg, contentSize,ContextCompat.getColor(context, contentTxtColor), 24, 12, 24, 0)
                .setPrimaryButton(frstBtnText, btnTxtSize,ContextCompat.getColor(context, btnTxtColor), ContextCompat.getColor(context, btnBackColor), firstlistener)
                .setButtonSpacing(32)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /**
     * Two-button dialog that takes plain View.OnClickListener callbacks and wraps each in a
     * DialogClickListener. The title is always bold and the message uses color_FF9400. The primary
     * button's fourth argument is the drawable id round_3d56ff_0d5de4_3dp, and the secondary
     * button gets the stroke drawable stroke_3d56ff_0d5de4_3.
     */
    public static void showDualClickDialog(Context context, String title, String msg, String frstBtnText, String secondBtnText,final View.OnClickListener firstClick, final View.OnClickListener secondClick) {
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCancelable(true)
                .setMargins(32,32)
                .addTextView(title, 18,ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 24, 0, 24, 0, new DialogModule.ViewCallback<WTextView>() {
                    @Override
                    public void configure(WTextView v) {
                        applyBoldTypeface(v);
                    }
                })
                .addContentView(msg,16,ContextCompat.getColor(context, R.color.color_FF9400), 24, 12, 24, 0)
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.color_FFFFFF), R.drawable.round_3d56ff_0d5de4_3dp,new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        // Dismisses before forwarding, so the caller's listener runs with the
                        // dialog already closing. A null firstClick throws NullPointerException
                        // after the dismiss.
                        dialog.dismiss();
                        firstClick.onClick(view);
                    }
                })
                .setSecondaryButtonWithBackground(secondBtnText, 16,ContextCompat.getColor(context, R.color.color_3D56FF_or_0D5DE4),ContextCompat.getDrawable(context, R.drawable.stroke_3d56ff_0d5de4_3),new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        // Same order for the second button: dismiss, then forward the clicked
                        // view. The caller never receives the DialogInterface.
                        dialog.dismiss();
                        secondClick.onClick(view);
                    }
                })
                .setButtonSpacing(32)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /**
     * Two text rows (18sp msg and 16sp sub_msg, both with 32,0,32,0 margin arguments) over two
     * buttons. The secondary text uses color_4058FF and the background is
     * white_round_6dp_night_2a354d, as in showContentCallbackDialog.
     */
    public static void showMessageWithSubtextDialog(final Context context, String msg, String sub_msg, String frstBtnText, String secondBtnText, final DialogModule.DialogClickListener firstlistener, final DialogModule.DialogClickListener secondlistener) {
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(R.drawable.white_round_6dp_night_2a354d)
                .setCancelable(true)
                .setMargins(32,40)
                .setButtonSpacing(16)
                .addTextView(msg, 18, ContextCompat.getColor(context, R.color.color_030303_or_FFFFFF), 32, 0, 32, 0, new DialogModule.ViewCallback<WTextView>() {
                    @Override
                    public void configure(WTextView v) {
                        ignoreContentView(v);
                    }
                })
                .addTextView(sub_msg, 16,ContextCompat.getColor(context, R.color.color_666666_or_F2F4F7), 32, 0, 32, 0, new DialogModule.ViewCallback<WTextView>() {
                    @Override
                    public void configure(WTextView v) {
                        ignoreSubContentView(v);
                    }
                })
                .setPrimaryButton(frstBtnText, 16,ContextCompat.getColor(context, R.color.white_no_theme), 0, firstlistener)
                .setSecondaryButton(secondBtnText, 16,ContextCompat.getColor(context, R.color.color_4058FF), 0, secondlistener)
                .setCancelableOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /**
     * No-op callback for the message row of showMessageDialogWithStrings.
     */
    private static void ignoreButtonView(WTextView v) {

    }

    /**
     * No-op callback for the title row of showMessageDialogWithStrings.
     */
    private static void ignoreTitleView(WTextView v) {
    }

    /**
     * Shared by both showBoldDualButtonDialog overload callers and
     * showBoldTitleSingleButtonDialog. It sets bold only when isBold is true and otherwise leaves
     * the view unchanged.
     */
    private static void applyBoldWhenButton(boolean isBold, WTextView v) {
        if (isBold){
            v.setTypeface(null, Typeface.BOLD);
        }
    }

}
