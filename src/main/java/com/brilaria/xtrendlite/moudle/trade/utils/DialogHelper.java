/*
 * Builds and shows the trade module's dialogs and a short-lived toast. Most public methods set up
 * a DialogModule.Builder with a background, title, content and one or two buttons. They then set
 * the window width through DialogUtils and show the dialog, passing a method reference that bolds
 * the title view. showBonusDialog and showPositionToast instead fill fixed layouts in a plain
 * Dialog or BaseDialog2, set texts only when non-empty, and return early if the activity is null
 * or finishing. showDefaultDialog hands off to showStyledDialog with the theme-following style.
 */
package com.brilaria.xtrendlite.moudle.trade.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.trade.entity.OrderAlertData;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.SpanStyleTagHandler;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;
import com.brilaria.xtrendlite.view.badge.DensityUtils;

public class DialogHelper {
    /**
     * Delay in milliseconds before showPositionToast closes its toast by itself; 1000L keeps the
     * toast up for about one second.
     */
    public static final long DEFAULT_DELAY_MS = 1000L;

    /**
     * 带顶部图标的双按钮对话框，style 决定配色：0 浅色，1 深色，其他随主题切换
     */
    public static void showStyledDialog(Context context, int style, String title, String content,
                                        String btnString, String secondStr,
                                        DialogModule.DialogClickListener deleteClick,
                                        DialogModule.DialogClickListener callback) {
        // 默认样式颜色
        int confirmStringColor = R.color.color_3D56FF;
        // These defaults are what style 0 ends up with, because its branch changes nothing. Every
        // colour here is a resource id that is only resolved with ContextCompat.getColor when
        // handed to the builder.
        int simpleColor = R.color.color_9096BB;
        int bgRes = com.netease.nim.uikit.R.drawable.white_round_6dp;
        int titleColor = com.netease.nim.uikit.R.color.color_030303;
        int contentColor = R.color.color_666666;

        // 在不同主题下的颜色调整
        if (style == 0) {
            // 基本样式（白色主题）- 使用默认颜色
        } else if (style == 1) {
            // 深色样式
            bgRes = R.drawable.round_6dp_night;
            // Style 1 replaces every default with a fixed dark palette, whatever the current theme
            // is.
            confirmStringColor = R.color.color_0D5DE4;
            simpleColor = R.color.color_707479;
            contentColor = R.color.color_D7DADF;
            titleColor = R.color.color_D7DADF;
        } else {
            // 自动处理主题（可切换的主题）
            bgRes = com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f;
            // Any other style value, such as the 2 passed by showDefaultDialog, uses the combined
            // "_or_" resources whose colour follows the active theme, so one dialog serves both
            // light and dark modes.
            titleColor = R.color.color_030303_or_D7DADF;
            contentColor = R.color.color_666666_or_D7DADF;
            confirmStringColor = R.color.color_3D56FF_or_0D5DE4;
            simpleColor = R.color.color_9096BB_or_707479;
        }

        // 构建对话框
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setTopIcon(context.getResources().getDrawable(R.drawable.dlg_new_ic_top_person))
                .setBackgroundRes(bgRes).setCancelable(true)
                .setMargins(52, 40).setSpacing(16).setTitle(title, 18, ContextCompat.getColor(context, titleColor), 24, 0, 24, 0, DialogHelper::boldTitleStyled)
                .setContent(content, 16, ContextCompat.getColor(context, contentColor), 24, 12, 24, 0)
                .setPositiveButton(btnString, 16, ContextCompat.getColor(context, R.color.white_no_theme), ContextCompat.getColor(context, confirmStringColor), callback)
                .setNegativeButton(secondStr, 16, ContextCompat.getColor(context, simpleColor), 0, deleteClick)
                .setCanceledOnTouchOutside(false).build();

        // The width is set on the built window before show is called, so the dialog first appears
        // at that width.
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /**
     * Title styler handed to the builder; setTypeface with a null typeface and Typeface.BOLD picks
     * the default family in bold. The other bold helpers below do the same for their own dialogs.
     */
    private static void boldTitleStyled(DialogModule.WTextView view) {
        view.setTypeface(null, Typeface.BOLD);
    }

    /**
     * 带关闭按钮的大图对话框
     */
    public static void showCloseIconDialog(Context context, Drawable imgTop, String title, String content, String btnString,
                                           DialogModule.DialogClickListener deleteClick,
                                           DialogModule.DialogClickListener callback) {
        // Here the top image comes from the caller. A close icon calls deleteClick, the single
        // positive button calls callback, and, unlike the other builders, a touch outside does
        // cancel the dialog.
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setTopIcon(imgTop)
                .setCloseIcon(context.getResources().getDrawable(R.drawable.dlg_ic_small_close),
                        0, 12, 12, 0, deleteClick)
                .setBackgroundRes(R.drawable.white_round_6dp_night_2a354d).setCancelable(true)
                .setMargins(52, 40).setSpacing(32)
                .setTitle(title, 18, ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_000000_or_FFFFFF), 24, 0, 24, 0, DialogHelper::boldTitleCloseIcon)
                .setContent(content, 16, ContextCompat.getColor(context, R.color.color_666666_or_CCCCCC), 24, 22, 24, 0)
                .setPositiveButton(btnString, 16, ContextCompat.getColor(context, R.color.white_no_theme), 0, callback)
                .setCanceledOnTouchOutside(true).build();

        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    private static void boldTitleCloseIcon(DialogModule.WTextView view) {
        view.setTypeface(null, Typeface.BOLD);
    }

    /**
     * 奖励开通弹窗
     */
    public static void showBonusDialog(Activity activity, OrderAlertData orderAlertData, DialogCallback callback) {

        // Stops when there is no live activity, so no dialog is attached to one that is going
        // away. orderAlertData and callback are used without checks and must not be null.
        if (activity == null || activity.isFinishing()) return;

        final Dialog dialog = new Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dlg_create_bonus_after);
        ImageView close = dialog.findViewById(R.id.dilog_img_close);
        TextView tvTitle = dialog.findViewById(R.id.tv_sub_title);
        TextView tvContent = dialog.findViewById(R.id.tv_sub_content);
        LinearLayout llConfirm = dialog.findViewById(R.id.ll_after_bottom);

        // Title and content are only replaced when orderAlertData carries text; otherwise the
        // layout's own text stays.
        if (StringUtils2.isNotEmpty(orderAlertData.getTitle())) {
            tvTitle.setText(orderAlertData.getTitle());
        }
        if (StringUtils2.isNotEmpty(orderAlertData.getContent())) {
            // The content is parsed as HTML, with SpanStyleTagHandler given the tags Html does not
            // handle itself. No image getter is passed, so images in the markup are not loaded.
            tvContent.setText(Html.fromHtml(orderAlertData.getContent(), null, new SpanStyleTagHandler()));
        }
        // Confirm records the click, closes the dialog, and logs an event by type (1 deposit, 2
        // VIP; other types log nothing). It then opens the link if there is one and last reports
        // to callback with a new Object that carries no data.
        llConfirm.setOnClickListener(v -> {
            com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
            dialog.dismiss();
            if (orderAlertData.getType() == 1) {
                AnalyticsTracker.logEvent2(v.getContext(), "click_deposit_credit_open_dlg");
            } else if (orderAlertData.getType() == 2) {//vip用户
                AnalyticsTracker.logEvent2(v.getContext(), "click_vip_credit_open_dlg");
            }
            if (StringUtils2.isNotEmpty(orderAlertData.getLink())) {
                SchemeRouter.openScheme(activity, orderAlertData.getLink());
            }
            callback.onConfirm(new Object());
        });
        // Close does the same as confirm with the close_* events and onCancel, but opens no link.
        close.setOnClickListener(v -> {
            com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
            dialog.dismiss();
            if (orderAlertData.getType() == 1) {
                AnalyticsTracker.logEvent2(v.getContext(), "close_deposit_credit_open_dlg");
            } else if (orderAlertData.getType() == 2) {//vip用户
                AnalyticsTracker.logEvent2(v.getContext(), "close_vip_credit_open_dlg");
            }
            callback.onCancel();
        });
        DialogUtils.setWindowWidth350(dialog.getWindow());
        // Not cancelable, so the back key cannot close it; only the two click handlers dismiss it,
        // and each one notifies callback.
        dialog.setCancelable(false);
        // The show event is logged before show() with the same type mapping as the clicks; type 1
        // logs show_deposit_credit_open_dlg.
        if (orderAlertData.getType() == 1) {
            AnalyticsTracker.logEvent2(activity, "show_deposit_credit_open_dlg");
        } else if (orderAlertData.getType() == 2) {//vip用户
            AnalyticsTracker.logEvent2(activity, "show_vip_credit_open_dlg");
        }
        dialog.show();
    }

    /**
     * Result of showBonusDialog: onConfirm after the confirm area is tapped, onCancel after the
     * close icon.
     */
    public interface DialogCallback {
        void onConfirm(Object result);

        void onCancel();
    }

    /**
     * 开仓提示 Toast，不带文案
     */
    public static void showEmptyPositionToast(Activity activity) {
        // The empty text fails the isNotEmpty check in showPositionToast, so the layout's default
        // text is shown, and with a null listener nobody is told when it closes.
        showPositionToast(activity, "", null);
    }

    public static void showPositionToast(Activity activity, String toast,
                                         callbacks2.DismissListener listener){
        if (activity == null || activity.isFinishing()) return;
        BaseDialog2 dialog = new BaseDialog2(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_create_position_toast);
        TextView textView = dialog.findViewById(R.id.tv_create_position);

        if (StringUtils2.isNotEmpty(toast)) {
            textView.setText(toast);
        }

        // The window is pinned to the top and moved 234dp down, turned into pixels for this
        // activity's density.
        WindowManager.LayoutParams wlps = dialog.getWindow().getAttributes();
        wlps.gravity = Gravity.TOP;
        wlps.y = DensityUtils.dp2px(activity, 234.0F);

        DialogUtils.setWindowWidth350(dialog.getWindow());

        // 延时后自动关闭
        Handler handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // listener may be null, as it is when called from showEmptyPositionToast; it is
                // told before the dialog is dismissed.
                if (listener != null) {
                    listener.onDismiss();
                }
                dialog.dismiss();
            }
        };

        // The no-argument Handler binds to the calling thread's Looper, so this method must run on
        // a thread that has one, normally the main thread. handleMessage then runs after
        // DEFAULT_DELAY_MS, 1000 ms.
        handler.sendEmptyMessageDelayed(0, DEFAULT_DELAY_MS);
        // Not cancelable, so the timed message is the only thing that closes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 带关闭按钮的双按钮对话框
     */
    public static void showLatestDialog(Context context, String title, String content,
                                        String btnString, String secondStr,
                                        DialogModule.DialogClickListener deleteClick,
                                        DialogModule.DialogClickListener callback,
                                        DialogModule.DialogClickListener secondCallback) {
        // Two buttons plus a close icon, with no top icon. Close calls deleteClick, positive calls
        // callback and negative calls secondCallback, so three separate outcomes reach the caller.
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setCloseIcon(context.getResources().getDrawable(R.drawable.dig_lastest_close),
                        0, 12, 12, 0, deleteClick)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f).setCancelable(true)
                .setMargins(36, 24).setSpacing(8)
                .setTitle(title, 18, ContextCompat.getColor(context, R.color.color_252C58_or_F2F4F7), 16, 0, 16, 0, DialogHelper::boldTitleLatest)
                .setContent(content, 16, ContextCompat.getColor(context, R.color.color_252C58_or_F2F4F7), 16, 12, 16, 0)
                .setPositiveButton(btnString, 16, ContextCompat.getColor(context, R.color.white_no_theme), 0, callback)
                .setNegativeButton(secondStr, 16, ContextCompat.getColor(context, R.color.color_9096BB_or_84888E), 0, secondCallback)
                .setCanceledOnTouchOutside(false).build();

        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    private static void boldTitleLatest(DialogModule.WTextView view) {
        view.setTypeface(null, Typeface.BOLD);
    }

    /**
     * 带关闭按钮的双按钮对话框 - 更小的边距
     */
    public static void showLatestDialogNarrow(Context context, String title, String content,
                                              String btnString, String secondStr,
                                              DialogModule.DialogClickListener deleteClick,
                                              DialogModule.DialogClickListener callback,
                                              DialogModule.DialogClickListener secondCallback) {
        // Same as showLatestDialog except that the first setMargins value is 32 instead of 36.
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setCloseIcon(context.getResources().getDrawable(R.drawable.dig_lastest_close),
                        0, 12, 12, 0, deleteClick)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f).setCancelable(true)
                .setMargins(32, 24).setSpacing(8)
                .setTitle(title, 18, ContextCompat.getColor(context, R.color.color_252C58_or_F2F4F7), 16, 0, 16, 0, DialogHelper::boldTitleLatestNarrow)
                .setContent(content, 16, ContextCompat.getColor(context, R.color.color_252C58_or_F2F4F7), 16, 12, 16, 0)
                .setPositiveButton(btnString, 16, ContextCompat.getColor(context, R.color.white_no_theme), 0, callback)
                .setNegativeButton(secondStr, 16, ContextCompat.getColor(context, R.color.color_9096BB_or_84888E), 0, secondCallback)
                .setCanceledOnTouchOutside(false).build();

        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    private static void boldTitleLatestNarrow(DialogModule.WTextView view) {
        view.setTypeface(null, Typeface.BOLD);
    }

    /**
     * 带关闭按钮的单按钮对话框
     */
    public static void showSimpleDialog(Context context, String title, String content,
                                        String btnString,
                                        DialogModule.DialogClickListener deleteClick,
                                        DialogModule.DialogClickListener callback) {
        // Single-button variant with a close icon; unlike the others it never calls setSpacing.
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setCloseIcon(context.getResources().getDrawable(R.drawable.dlg_ic_small_close),
                        0, 12, 12, 0, deleteClick)
                .setBackgroundRes(R.drawable.white_round_6dp_night_2a354d).setCancelable(true)
                .setMargins(36, 24)
                .setTitle(title, 18, ContextCompat.getColor(context, R.color.color_030303_or_FFFFFF), 14, 0, 14, 0, DialogHelper::boldTitleSimple)
                .setContent(content, 16, ContextCompat.getColor(context, R.color.color_666666_or_CCCCCC), 14, 12, 14, 0)
                .setPositiveButton(btnString, 16, ContextCompat.getColor(context, R.color.white_no_theme), 0, callback)
                .setCanceledOnTouchOutside(false).build();

        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    private static void boldTitleSimple(DialogModule.WTextView view) {
        view.setTypeface(null, Typeface.BOLD);
    }

    /**
     * 默认对话框 - 使用随主题切换的样式2
     */
    public static void showDefaultDialog(Context context, String title, String content,
                                         String confirmText, String cancelText,
                                         DialogModule.DialogClickListener deleteClick,
                                         DialogModule.DialogClickListener callback) {
        // Style 2 falls into the else branch of showStyledDialog and picks the theme-following
        // colours. confirmText and cancelText become btnString and secondStr.
        showStyledDialog(context, 2, title, content, confirmText, cancelText, deleteClick, callback);
    }
}
