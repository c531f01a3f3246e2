/*
 * Assembles and shows the app's modal dialogs, each in one stateless call. Most functions chain a
 * DialogWrapper.Builder or DialogModule.Builder with fixed text sizes, colors and spacing, attach
 * the caller's callbacks to the buttons or close icon, build the dialog, set its window width with
 * DialogUtils.setWindowWidth350 and then show it. A few only forward to DialogUtils or
 * DialogHelper, and showDeleteDialogDefault forwards to showCustomContentDialog.
 * showManualCloseCopiedPop may skip the dialog and call its continuation straight away, and it
 * logs analytics events for showing and for each button.
 */
package com.brilaria.xtrendlite.tools

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.tools.dialog.DialogWrapper
import com.brilaria.xtrendlite.trade.entity.TradeOrder

/**
 * A singleton with no fields, so calls share no state and each call builds a new dialog.
 */
object TradeDialogs {

    /**
     * The close icon runs delete and the single full-width button runs Callback. Because
     * setCancelable(false) is passed to the builder, these two are the dialog's own ways to close.
     */
    fun showSingleButtonDialog(
        context: Context,
        drawable: Drawable?,
        content: String,
        btnString: String,
        delete: DialogWrapper.ButtonCallback,
        Callback: DialogWrapper.ButtonCallback
    ) {
        // The close icon is a drawable resource tinted with a color resource at build time. The
        // number groups after the icon and after each text are layout values whose meaning is set
        // by DialogWrapper.Builder.
        val dialog = DialogWrapper.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
            .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_3dp)
            .setWindowOffset(-5, 0)
            .setCloseIcon(
                ImageUtils.tintDrawableResWithColorRes(
                    context,
                    R.drawable.chat_room_close_pro,
                    R.color.color_252C58_or_F2F4F7
                ),
                0,
                12,
                12,
                0,
                delete
            )
            .setIcon(drawable)
            .addContentText(
                content,
                18,
                ContextCompat.getColor(context, R.color.color_252C58_or_F2F4F7),
                16,
                24,
                16,
                0
            )
            .addSingleButton(
                btnString,
                16,
                ContextCompat.getColor(
                    context,
                    com.landaria.echatsdk.R.color.white
                ),
                ContextCompat.getColor(context, R.color.app_btn_bgcolor_v3),
                4,
                Callback
            )
            .setButtonPadding(16, 24, 16, 32)
            .setButtonHeight(44)
            .setCancelable(false)
            .build()
        // Width is applied to the built dialog's window before show(), so the first frame on
        // screen already has the set width.
        DialogUtils.setWindowWidth350(dialog.window)
        dialog.show()
    }

    /**
     * Lays out a header icon, a bold title, gray content and a left/right button pair.
     * CallbackLeft and CallbackRight are bound to the left and right buttons respectively.
     */
    fun showTwoButtonDialog(
        context: Context,
        drawable: Drawable?,
        title: String,
        content: String,
        btnLeft: String,
        btnRight: String,
        CallbackLeft: DialogWrapper.ButtonCallback,
        CallbackRight: DialogWrapper.ButtonCallback
    ) {
        // The title's config lambda uses a null-safe call, so a null WTextView simply skips the
        // bold styling.
        val dialog = DialogWrapper.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
            .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_3dp)
            .setHeaderIcon(drawable, 32, 0)
            .addTextView(
                title,
                18,
                ContextCompat.getColor(context, R.color.app_theme_text_black),
                11,
                12,
                11,
                0
            ) { textView: DialogWrapper.WTextView? -> textView?.setTypeface(null, Typeface.BOLD) }
            .addContentText(
                content,
                16,
                ContextCompat.getColor(context, R.color.app_theme_text_gray),
                11,
                8,
                11,
                0
            )
            .setButtonPadding(0, 24, 0, 0)
            .addLeftButton(
                btnLeft,
                18,
                ContextCompat.getColor(context, R.color.app_theme_text_gray),
                ContextCompat.getColor(context, R.color.white_no_theme),
                CallbackLeft
            )
            .addRightButton(
                btnRight,
                18,
                ContextCompat.getColor(context, R.color.app_btn_bgcolor_v3),
                ContextCompat.getColor(context, R.color.white_no_theme),
                CallbackRight
            )
            .setButtonSpacing(3)
            .setCancelable(false)
            .build()
        DialogUtils.setWindowWidth350(dialog.window)
        dialog.show()
    }

    /**
     * Like showTwoButtonDialog but with an inline icon and only a right button, so Callback is the
     * dialog's only action.
     */
    fun showTitledDialog(
        context: Context,
        drawable: Drawable?,
        title: String,
        content: String,
        btnString: String,
        Callback: DialogWrapper.ButtonCallback
    ) {
        val dialog =
            DialogWrapper.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_3dp)
                .setWindowOffset(32, 24)
                .setIcon(drawable)
                .addTextView(
                    title,
                    18,
                    ContextCompat.getColor(context, R.color.app_main_black_v3),
                    14,
                    24,
                    14,
                    0
                ) { textView: DialogWrapper.WTextView? -> textView?.setTypeface(null, Typeface.BOLD) }
                .addContentText(
                    content,
                    14,
                    ContextCompat.getColor(context, R.color.app_text_color_v3),
                    14,
                    6,
                    14,
                    0
                )
                .addRightButton(
                    btnString,
                    18,
                    ContextCompat.getColor(context, R.color.app_btn_bgcolor_v3),
                    ContextCompat.getColor(context, R.color.white_no_theme),
                    Callback
                )
                .setButtonSpacing(3)
                .setCancelable(false)
                .build()
        DialogUtils.setWindowWidth350(dialog.window)
        dialog.show()
    }

    /**
     * Unlike the other builders, this one takes a nullable context, and contentCallback lets the
     * caller style the content text view.
     */
    fun showCustomContentDialog(
        context: Context?,
        drawable: Drawable?,
        title: String,
        content: String,
        contentCallback: DialogWrapper.ContentCallback<DialogWrapper.WTextView>?,
        btnString: String,
        delete: DialogWrapper.ButtonCallback,
        Callback: DialogWrapper.ButtonCallback
    ) {
        // With no context, nothing is built and neither callback ever fires, so callers must not
        // wait on a callback in that case.
        if (context == null) {
            return
        }
        // Content goes through addTextView with contentCallback instead of addContentText. A null
        // contentCallback, as showDeleteDialogDefault passes, leaves the content view with only
        // the size and color given here.
        val dialog = DialogWrapper.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
            .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_3dp)
            .setWindowOffset(-5, 0)
            .setCloseIcon(
                ImageUtils.tintDrawableResWithColorRes(
                    context,
                    R.drawable.chat_room_close_pro,
                    R.color.color_252C58_or_F2F4F7
                ),
                0,
                12,
                12,
                0,
                delete
            )
            .setIcon(drawable)
            .addTextView(
                title,
                18,
                ContextCompat.getColor(context, R.color.color_252C58_or_F2F4F7),
                16,
                24,
                16,
                0
            ) { textView: DialogWrapper.WTextView? -> textView?.setTypeface(null, Typeface.BOLD) }
            .addTextView(
                content,
                14,
                ContextCompat.getColor(context, R.color.color_9096BB),
                16,
                8,
                16,
                0,
                contentCallback
            )
            .addSingleButton(
                btnString,
                16,
                ContextCompat.getColor(context, com.landaria.echatsdk.R.color.white),
                ContextCompat.getColor(context, R.color.app_btn_bgcolor_v3),
                4,
                Callback
            )
            .setButtonPadding(16, 24, 16, 32)
            .setButtonHeight(44)
            .setCancelable(false)
            .build()
        DialogUtils.setWindowWidth350(dialog.window)
        dialog.show()
    }

    /**
     * Same dialog as showCustomContentDialog with no content styling; it also inherits the silent
     * return when context is null.
     */
    fun showDeleteDialogDefault(
        context: Context?,
        drawable: Drawable?,
        title: String,
        content: String,
        btnString: String,
        delete: DialogWrapper.ButtonCallback,
        Callback: DialogWrapper.ButtonCallback
    ) {
        showCustomContentDialog(
            context,
            drawable,
            title,
            content,
            null,
            btnString,
            delete,
            Callback
        )
    }

    /**
     * A text-only dialog: no icon, a title with zero top spacing, and one right button. Because
     * callback is nullable, the button may be shown with no action attached.
     */
    fun showTextDialog(
        context: Context,
        title: String,
        content: String,
        btnString: String,
        callback: DialogWrapper.ButtonCallback?
    ) {
        val dialog =
            DialogWrapper.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_3dp)
                .setWindowOffset(32, 24)
                .addTextView(
                    title,
                    18,
                    ContextCompat.getColor(context, R.color.app_main_black_v3),
                    14,
                    0,
                    14,
                    0
                ) { textView: DialogWrapper.WTextView? -> textView?.setTypeface(null, Typeface.BOLD) }
                .addContentText(
                    content,
                    16,
                    ContextCompat.getColor(context, R.color.app_theme_text_gray),
                    14,
                    14,
                    14,
                    0
                )
                .addRightButton(
                    btnString,
                    16,
                    ContextCompat.getColor(context, R.color.app_btn_bgcolor_v3),
                    ContextCompat.getColor(context, R.color.white_no_theme),
                    callback
                )
                .setButtonSpacing(3)
                .setCancelable(false)
                .build()
        DialogUtils.setWindowWidth350(dialog.window)
        dialog.show()
    }

    /**
     * Alert with content, positive and negative buttons
     */
    fun showAlertWithCallbacks(
        context: Activity,
        content: String,
        btnLeft: String, btnRight: String,
        leftCallBack: Handler.Callback?,
        rightCallBack: Handler.Callback?
    ) {
        // Passes true along with both labels and callbacks. showAlert passes false with null
        // labels and a null left callback, so that flag is what separates the two-button form from
        // the single-button one.
        DialogUtils.createNegPosDialog(context, content, btnLeft, btnRight, true, leftCallBack, rightCallBack)
    }

    /**
     * Alert with content and only positive button
     */
    fun showAlert(context: Activity, content: String, callback: Handler.Callback) {
        // Only callback is supplied, and it is passed in the right (positive) callback slot.
        DialogUtils.createNegPosDialog(context, content, null, null, false, null, callback)
    }

    /**
     * Uses DialogModule rather than DialogWrapper: title and content are both added through
     * addContent. btnPositiveDrawableRes gives the positive button's background resource, while
     * the negative button gets 0.
     */
    fun showConfirmDialog(
        context: Context,
        title: String, content: String,
        postStr: String, btnPositiveDrawableRes: Int, negStr: String,
        postCallback: DialogModule.DialogClickListener,
        negCallback: DialogModule.DialogClickListener,
    ) {
        // setCancelable(true) is paired with setCancelOnOutside(false), so the dialog is marked
        // cancelable while a tap outside it is set not to close it.
        val dialog =
            DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCancelable(true)
                .setSizeDp(36, 26)
                .setSpacing(16)
                .addContent(
                    title,
                    18,
                    ContextCompat.getColor(context, R.color.color_030303_or_F2F4F7),
                    24,
                    16,
                    24,
                    0
                )
                .addContent(
                    content,
                    16,
                    ContextCompat.getColor(context, R.color.color_252C58_or_F2F4F7),
                    24,
                    16,
                    24,
                    0
                )
                .addPositiveButton(
                    postStr,
                    16,
                    ContextCompat.getColor(context, R.color.white_no_theme),
                    btnPositiveDrawableRes,
                    postCallback
                )
                .addNegativeButton(
                    negStr,
                    16,
                    ContextCompat.getColor(context, R.color.color_9096BB_or_84888E),
                    0,
                    negCallback
                )
                .setCancelOnOutside(false)
                .build()
        // Same width-then-show order as the DialogWrapper dialogs, applied to the DialogModule
        // window.
        DialogUtils.setWindowWidth350(dialog.window)
        dialog.show()
    }

    /**
     * The title is passed together with a flag telling whether it is non-empty, so an empty title
     * yields the form without a title.
     */
    fun showDialogWithCallback(
        context: Activity,
        title: String, content: String,
        btnLeft: String, btnRight: String, callback: DialogUtils.ConfirmCallback
    ) {
        // createConfirmDialogWithSub returns a nullable dialog and show() runs only when one was
        // returned; otherwise the call does nothing.
        DialogUtils.createConfirmDialogWithSub(context, title, !StringUtils2.isEmpty(title), content, null, btnLeft, btnRight, callback)?.show()
    }

    // Styles the price text and tags it with the titleHit id
    class TitleStyleCallback(private val activity: Activity) :
        DialogModule.ViewCallback<DialogModule.WTextView> {
        /**
         * Sets the text color through Resources.getColor(int) on the activity, then gives the view
         * the id titleHit so code holding the dialog can find this text view by id.
         */
        override fun configure(view: DialogModule.WTextView) {
            view.setTextColor(activity.resources.getColor(com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF))
            view.setId(R.id.titleHit)
        }
    }

    fun showPriceConfirm(
        context: Activity, price: String,
        postCallback: DialogModule.DialogClickListener,
        nevgCallback: DialogModule.DialogClickListener
    ) {
        // TitleStyleCallback is given the activity so it can read resources when the content view
        // is configured. The builder order puts the spacing call after the buttons here, unlike
        // showConfirmDialog.
        val dialog =
            DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCancelable(true)
                .setSizeDp(32, 32)
                .addContent(
                    context.resources.getString(R.string.s7_16) + "@" + price,
                    16,
                    ContextCompat.getColor(context, R.color.color_666666_or_999999),
                    24,
                    0,
                    24,
                    0,
                    TitleStyleCallback(context)
                )
                .addPositiveButton(
                    context.resources.getString(R.string.s7_25),
                    16,
                    ContextCompat.getColor(context, R.color.white_no_theme),
                    0,
                    postCallback
                )
                .addNegativeButton(
                    context.resources.getString(R.string.s7_24),
                    16,
                    ContextCompat.getColor(context, R.color.color_9096BB_or_84888E),
                    0,
                    nevgCallback
                )
                .setSpacing(16)
                .setCancelOnOutside(false)
                .build()
        DialogUtils.setWindowWidth350(dialog.window)
        dialog.show()
    }

    /**
     * 关闭带有copied标识的仓位  两按钮弹窗
     *
     */
    fun showManualCloseCopiedPop(
        context: Context,
        item: TradeOrder,
        burialKey: String = "",
        closeNextStep: ((TradeOrder, Boolean) -> Unit)
    ) {
        // No dialog is shown when settingId is null or empty, or when isCloseRel or
        // isOverdueStatus is true. The continuation is called at once with false, and no show
        // event is logged.
        if (item.settingId.isNullOrEmpty() || item.isCloseRel || item.isOverdueStatus) {
            closeNextStep.invoke(item, false)
            return
        }


        // The three numbers before the header drawable are passed to the helper as margin values.
        // The two lambdas are the cancel and confirm handlers, in that order.
        DialogHelper.showHeaderDualButtonWithMargins(
            context,
            56,
            32,
            16,
            ContextCompat.getDrawable(context, R.drawable.dialog_copy_top_icon),
            context.getString(R.string.s30_228),
            context.resources.getString(R.string.s30_229),
            context.resources.getString(R.string.s30_230),
            context.resources.getString(R.string.s30_231),
            { dialog, _ ->
                // 取消
                if (TextUtils.isEmpty(burialKey)) {
                    // burialKey defaults to "", so callers that leave it unset log the same event
                    // name that the confirm button uses.
                    AnalyticsUtils.logEvent2(context, "close_manual_close_copied_pop")
                } else {
                    AnalyticsUtils.logEvent2(context, burialKey)
                }
                // Cancel only dismisses the dialog; closeNextStep is never called on this path, so
                // the caller's close flow stops here.
                dialog.dismiss()

            },
            { dialog, _ ->
                dialog.dismiss()
                // Confirm dismisses first and then logs. The continuation is called afterwards, so
                // any UI it opens appears after this dialog has been dismissed.
                AnalyticsUtils.logEvent2(context, "close_manual_close_copied_pop")
                // true tells the continuation that the user confirmed through the dialog, while
                // false comes from the early-return path above.
                closeNextStep.invoke(item, true)
            }
        )
        // Logged right after the helper call returns, before either button is pressed, so this
        // show event always comes before any button event for the same dialog.
        AnalyticsUtils.logEvent2(context, "show_manual_close_copied_pop")
    }
}
