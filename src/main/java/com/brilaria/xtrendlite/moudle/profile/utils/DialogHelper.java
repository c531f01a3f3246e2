/*
 * Builds and shows two styles of one-button dialog through DialogModule.Builder. showConfirmDialog
 * adds a top success icon and a bold title above the content, while showDialog shows only larger
 * content text. Both use the same translucent no-title style, rounded background, cancelable
 * setting and hidden close button. Both then build, set the window width through
 * DialogUtils.setWindowWidth350 and show, in that order. Each call creates a new dialog; nothing
 * is kept between calls.
 */
package com.brilaria.xtrendlite.moudle.profile.utils;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.tools.DialogUtils;

/**
 * 描述 dialog辅助
 */
public class DialogHelper {
    /**
     * 通用: 顶部成功图标, 粗体标题(18), 内容(16), 确认按钮(16)
     */
    public static void showConfirmDialog(Context context,
                                   String title,
                                   String content,
                                   String confirmButtonString,
                                   final DialogModule.DialogClickListener cancel, final DialogModule.DialogClickListener confirm) {
        // Text sizes are title 18, made bold through the setBold callback, then content 16 and
        // confirm button 16, all with 24 horizontal insets; the padding is 52 by 32.
        DialogModule.Builder builder = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setTopIcon(context.getResources().getDrawable( R.drawable.dlg_new_ic_top_success))
                .setBackground(R.drawable.white_round_6dp_night_2a354d)
                .setCancelable(true)
                .setPadding(52, 32)
                .setTitle(title, 18, ContextCompat.getColor(context, R.color.color_030303_or_FFFFFF), 24, 0, 24, 0, view -> setBold(view))
                .setContent(content, 16, ContextCompat.getColor(context, R.color.color_666666_or_CCCCCC), 24, 12, 24, 0)
                .setConfirmButton(confirmButtonString,  16, ContextCompat.getColor(context, R.color.white_no_theme), 0, confirm)
                .setShowClose(false);
        DialogModule build = builder.build();
        // getWindow is read from the built dialog, so this must follow build(). It runs before
        // show() so the dialog first appears at that width.
        DialogUtils.setWindowWidth350(build.getWindow());
        build.show();
    }
    /**
     * 通用: 内容(18), 确认按钮(16)
     */
    public static void showDialog(Context context,
                                   String content,
                                   String confirmButtonString,
                                   final DialogModule.DialogClickListener cancel, final DialogModule.DialogClickListener confirm) {
        // Compared with showConfirmDialog this uses a padding of 40 instead of 52, content size 18
        // instead of 16, and no title or icon.
        DialogModule.Builder builder = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackground(R.drawable.white_round_6dp_night_2a354d)
                .setCancelable(true)
                .setPadding(40, 32)
                .setContent(content, 18, ContextCompat.getColor(context, R.color.color_030303_or_FFFFFF), 24, 0, 24, 0)
                .setConfirmButton(confirmButtonString,  16, ContextCompat.getColor(context, R.color.white_no_theme), 0, confirm)
                .setShowClose(false);
        DialogModule build = builder.build();
        DialogUtils.setWindowWidth350(build.getWindow());
        build.show();
    }

    /**
     * A null typeface with Typeface.BOLD makes TextView use the default typeface in bold style,
     * which replaces any custom font the view had.
     */
    private static void setBold(DialogModule.WTextView view) {
        view.setTypeface(null, Typeface.BOLD);
    }
}
