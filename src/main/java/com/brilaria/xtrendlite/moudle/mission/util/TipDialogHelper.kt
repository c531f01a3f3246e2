/*
 * Shows the same prompt in two ways: a title, a content text, a primary button and a secondary
 * button, with the same string resources in each. showCloseDialog inflates a layout into a plain
 * Dialog and wires a close icon and the two buttons itself. showBuilderDialog assembles the dialog
 * through DialogModule.Builder instead. Both take three DialogClickListeners (close, primary,
 * secondary). Each listener receives the dialog and the clicked view. Both make the dialog
 * non-cancelable before showing it.
 */
package com.brilaria.xtrendlite.moudle.mission.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.common.lib.language.AppTextView
import com.netease.nim.uikit.R
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.tools.DialogUtils

object TipDialogHelper {

    fun showCloseDialog(
        context: Context,
        settingListener: DialogModule.DialogClickListener,
        notLis: DialogModule.DialogClickListener,
        closeClick: DialogModule.DialogClickListener
    ) {
        // Unqualified R here is the uikit resource class, so the dialog style and the
        // tv_title/tv_content ids come from it, while every other resource uses the fully
        // qualified app R.
        val dialog = Dialog(context, R.style.dialog_Translucent_NoTitle)
        val view =
            LayoutInflater.from(context).inflate(com.rynatsa.xtrendlite.R.layout.dlg_close_title_content_btn_op, null)
        dialog.setContentView(view)
        // An owner activity is set only when context is an Activity; any other context leaves the
        // dialog without one.
        if (context is Activity) {
            dialog.setOwnerActivity(context)
        }
        // The back key cannot dismiss this dialog, so only the three listeners can end it.
        dialog.setCancelable(false)
        DialogUtils.setWindowWidthHeight(
            dialog.window,
            com.rynatsa.xtrendlite.R.dimen.margin_320dp,
            -1
        )
        // All five ids must exist in the inflated layout, otherwise the setText or
        // setOnClickListener calls below throw on a null view.
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val imgClose = view.findViewById<View>(com.rynatsa.xtrendlite.R.id.img_dlg_close)
        val tvFirst = view.findViewById<AppTextView>(com.rynatsa.xtrendlite.R.id.tvb_first)
        val tvSecond = view.findViewById<AppTextView>(com.rynatsa.xtrendlite.R.id.tvb_second)
        tvTitle.setText(context.resources.getString(com.rynatsa.xtrendlite.R.string.s25_366))
        tvContent.setText(context.resources.getString(com.rynatsa.xtrendlite.R.string.s25_367))
        tvFirst.setText(context.resources.getString(com.rynatsa.xtrendlite.R.string.s5_206))
        tvSecond.setText(context.resources.getString(com.rynatsa.xtrendlite.R.string.s5_41))
        // Clicks only forward the dialog and the view; nothing here dismisses the dialog, so each
        // listener is responsible for that.
        imgClose.setOnClickListener { v ->
            invokeCloseClick(closeClick, dialog, v)
        }
        tvFirst.setOnClickListener { v ->
            invokeSettingClick(settingListener, dialog, v)
        }
        tvSecond.setOnClickListener { v ->
            invokeNotLisClick(notLis, dialog, v)
        }
        dialog.show()
    }

    /**
     * Thin wrapper that passes the click straight to the close listener.
     */
    private fun invokeCloseClick(closeClick: DialogModule.DialogClickListener, dialog: Dialog, v: View) {
        closeClick.onClick(dialog, v)
    }

    /**
     * Builds the dialog with DialogModule.Builder using the same strings as showCloseDialog. The
     * close action is an icon and the first and second buttons become the primary and secondary
     * buttons.
     */
    fun showBuilderDialog(
        context: Context, settingListener: DialogModule.DialogClickListener,
        notLis: DialogModule.DialogClickListener,
        closeClick: DialogModule.DialogClickListener
    ) {
        val builder = DialogModule.Builder(context, R.style.dialog_Translucent_NoTitle)
            .setBackgroundRes(R.drawable.white_round_6dp_night_25282f)
            .setCanceledOnTouchOutside(true)
            .setSize(44, 40)
            .setCornerRadius(8)
            .addIcon(
                context.resources.getDrawable(com.rynatsa.xtrendlite.R.drawable.icon_close_48_252c58_9498a3),
                0,
                12,
                12,
                0,
                closeClick
            )
            .addTitle(
                context.resources.getString(com.rynatsa.xtrendlite.R.string.s25_366),
                18,
                ContextCompat.getColor(context, com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7),
                24,
                0,
                24,
                0
            ) { view ->
                // 标题加粗
                view.setTypeface(null, Typeface.BOLD)
            }
            .addContent(
                context.resources.getString(com.rynatsa.xtrendlite.R.string.s25_367),
                16,
                ContextCompat.getColor(context, com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7),
                24,
                24,
                24,
                0
            )
            .setPrimaryButton(
                context.resources.getString(com.rynatsa.xtrendlite.R.string.s5_206),
                16,
                ContextCompat.getColor(context, com.rynatsa.xtrendlite.R.color.white_no_theme),
                0,
                settingListener
            )
            .setSecondaryButton(
                context.resources.getString(com.rynatsa.xtrendlite.R.string.s5_41),
                16,
                ContextCompat.getColor(
                    context, com.rynatsa.xtrendlite.R.color.color_9096BB_or_84888E
                ),
                0,
                notLis
            )
            .setCancelable(false)
        // The window width is applied to the created dialog before show, so it is set before the
        // dialog first appears.
        val dialog: DialogModule = builder.create()
        DialogUtils.setWindowWidth350(dialog.window)
        dialog.show()
    }

    /**
     * Forwards the primary-button click to settingListener unchanged.
     */
    private fun invokeSettingClick(settingListener: DialogModule.DialogClickListener, dialog: Dialog, v: View) {
        settingListener.onClick(dialog, v)
    }

    /**
     * Forwards the secondary-button click to notLis unchanged.
     */
    private fun invokeNotLisClick(notLis: DialogModule.DialogClickListener, dialog: Dialog, v: View) {
        notLis.onClick(dialog, v)
    }
}
