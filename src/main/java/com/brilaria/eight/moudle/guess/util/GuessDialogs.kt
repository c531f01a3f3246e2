/*
 * Builds the guessing-game popups on an Activity. There is a result dialog for a win, loss or
 * neutral outcome, a picker for choosing one of three configured amounts before submitting, and a
 * success or failure notice about earning credit. Each popup reports the user's action through the
 * optional GuessDialogListener. The argument is an Int type code, a GuessChooseObj or the Boolean
 * success flag, depending on the popup. Dialogs built here from a plain Dialog are non-cancelable,
 * attached to their owner Activity, sized by DialogUtils.setWindowWidth350 and closed through
 * dismissSafely; the rest come from DialogHelper or DialogModule.Builder and dismiss themselves in
 * their click handlers.
 */
package com.brilaria.eight.moudle.guess.util

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.guess.GuessActivityObj
import app.guess.GuessChooseObj
import app.guess.GuessConfigObj
import com.belrario.mobile.datastatistics.ClickTracker
import com.netease.nim.uikit.R
import com.rynatsa.xtrendlite.R as AppR
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.DrawableUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils

object GuessDialogs {
    /**
     * Result codes compared against showWinningDialog's type; any other value matches no branch,
     * so the dialog still shows with the layout's default image and texts.
     */
    val typeWin = 1
    val typeLose = 2
    val typeNeutral = 3

    /**
     * The argument's runtime type depends on the caller: onClose and onDetail get the Int type
     * code, while onCommit may get that code, a GuessChooseObj or a Boolean success flag.
     */
    interface GuessDialogListener {
        fun onClose(o: Any?)
        fun onDetail(o: Any?)
        fun onCommit(o: Any?)
    }

    /**
     * Dismisses only when an owner Activity is set and is not finishing; with no owner the dialog
     * stays open, so both dialogs here call setOwnerActivity right after setContentView.
     */
    private fun dismissSafely(dialog: Dialog) {
        val activity = dialog.ownerActivity
        if (activity != null) {
            if (!activity.isFinishing) {
                dialog.dismiss()
            }
        }
    }

    //弹框1
    @Suppress("DEPRECATION")
    fun showWinningDialog(
        context: Activity,
        type: Int,
        amount: String,
        listener: GuessDialogListener?
    ) {
        // The result dialog uses the translucent no-title style; for the neutral type it is
        // configured but never shown, because that branch returns before dlg.show.
        val dlg = Dialog(context, R.style.dialog_Translucent_NoTitle)
        val view =
            LayoutInflater.from(context).inflate(AppR.layout.dialog_guess_vote_winning_1btn, null)
        dlg.setContentView(view)
        dlg.setOwnerActivity(context)
        // Back press cannot close it, so only the commit and detail buttons end it.
        dlg.setCancelable(false)
        DialogUtils.setWindowWidth350(dlg.window)
        val ivSuccess = view.findViewById<ImageView>(AppR.id.iv_guess_success)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val vHoldView = view.findViewById<View>(AppR.id.v_hold_view2)
        // Both views are made visible up front; only the neutral branch hides them again.
        ivSuccess.visibility = View.VISIBLE
        vHoldView.visibility = View.VISIBLE
        if (type == typeWin) {
            ivSuccess.setImageResource(AppR.drawable.group_guess_ic_happy)
            tvTitle.text = context.getString(AppR.string.s38_116)
            // The string is formatted with the application's device token and the amount, and
            // Html.fromHtml renders any markup it contains.
            tvContent.text = Html.fromHtml(
                context.getString(
                    AppR.string.s38_117, MyApplication.getInstance()
                        .deviceToken, amount
                )
            )
        } else if (type == typeLose) {
            ivSuccess.setImageResource(AppR.drawable.group_guess_ic_cry)
            tvTitle.text = context.getString(AppR.string.s38_119)
            tvContent.text = context.getString(AppR.string.s38_120)
        } else if (type == typeNeutral) {
            ivSuccess.visibility = View.GONE
            vHoldView.visibility = View.GONE
            tvTitle.text = context.getString(AppR.string.s38_121)
            tvContent.text = context.getString(AppR.string.s38_122)

            // The neutral result is shown in the shared content dialog instead of this one
            DialogHelper.showContentCallbackDialog(
                context,
                32, 24, 32,
                context.getString(AppR.string.s38_121),
                context.getString(AppR.string.s38_122),
                context.getString(AppR.string.s38_118),
                object : DialogModule.DialogClickListener {
                    // Dismisses the shared dialog first and then reports onCommit with the neutral
                    // type code.
                    override fun onClick(dialog: DialogInterface?, btnView: View?) {
                        dialog?.dismiss()
                        listener?.onCommit(type)
                    }
                },
                object : DialogModule.ViewCallback<DialogModule.WTextView> {
                    // Left empty, so the content text view keeps the configuration DialogHelper
                    // gives it.
                    override fun configure(v: DialogModule.WTextView?) {

                    }
                }
            )
            return
        }
        val btnCommit = view.findViewById<TextView>(R.id.btn_commit)
        // Tints the rounded white background drawable with color_3D56FF for the commit button.
        btnCommit.background = DrawableUtils.tintDrawableResWithColorRes(
            context,
            R.drawable.white_round_3dp,
            AppR.color.color_3D56FF
        )
        // The listener runs before dismissSafely, so it is notified even when the owner Activity
        // is finishing and the dialog stays up.
        btnCommit.setOnClickListener { v: View? ->
            listener?.onCommit(type)
            dismissSafely(dlg)
        }
        val btnDetail = view.findViewById<TextView>(AppR.id.btn_detail)
        btnDetail.setOnClickListener { v: View? ->
            listener?.onDetail(type)
            dismissSafely(dlg)
        }
        dlg.show()
    }

    //弹框2
    @Suppress("DEPRECATION")
    fun showSeeGroupDialog(
        context: Activity,
        type: Int,
        configList: MutableList<GuessConfigObj>,
        listener: GuessDialogListener?
    ) {
        // The amount picker uses one title, icon and button tint when type equals
        // GuessActivityObj.oneValue, and the alternate set for every other type.
        val dlg = Dialog(context, R.style.dialog_Translucent_NoTitle)
        val view = LayoutInflater.from(context).inflate(AppR.layout.dialog_guess_see_goup, null)
        dlg.setContentView(view)
        dlg.setOwnerActivity(context)
        dlg.setCancelable(false)
        DialogUtils.setWindowWidth350(dlg.window)
        val ivClose = view.findViewById<ImageView>(AppR.id.img_dlg_close)
        val ivIcon = view.findViewById<ImageView>(AppR.id.iv_guess_icon)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val btnCommit = view.findViewById<Button>(AppR.id.btn_submit)
        if (type == GuessActivityObj.oneValue) {
            tvTitle.text = view.context.getString(AppR.string.s27_98)
            ivIcon.setImageResource(AppR.drawable.group_icon_guess_see_goup)
            btnCommit.text = context.getString(AppR.string.s27_98)
            btnCommit.background = DrawableUtils.tintDrawableResWithColorRes(
                context,
                R.drawable.white_round_3dp,
                AppR.color.color_11bf2d
            )
        } else {
            tvTitle.text = view.context.getString(AppR.string.s27_99)
            ivIcon.setImageResource(AppR.drawable.group_icon_guess_see_fall)
            btnCommit.text = context.getString(AppR.string.s27_99)
            btnCommit.background = DrawableUtils.tintDrawableResWithColorRes(
                context,
                R.drawable.white_round_3dp,
                AppR.color.color_F42855
            )
        }
        val tvChoose1 = view.findViewById<TextView>(AppR.id.tv_guess_choose_first)
        val tvChoose2 = view.findViewById<TextView>(AppR.id.tv_guess_choose_two)
        val tvChoose3 = view.findViewById<TextView>(AppR.id.tv_guess_choose_three)
        // Labels are filled only for a non-empty list and read indexes 0, 1 and 2, so the list is
        // expected to hold at least three entries; index 0 is also read unconditionally for the
        // default choice.
        if (!ListUtils.isEmpty(configList)) {
            tvChoose1.text =
                CurrencyUtil.formatAmountWithSymbol(context, configList[0].amount)
            tvChoose2.text =
                CurrencyUtil.formatAmountWithSymbol(context, configList[1].amount)
            tvChoose3.text =
                CurrencyUtil.formatAmountWithSymbol(context, configList[2].amount)
        }
        // The first option starts selected, matching the default choose and chooseType set just
        // below.
        tvChoose1.isSelected = true
        tvChoose2.isSelected = false
        tvChoose3.isSelected = false
        // Both vars are captured and mutated by the option lambdas, so the last tapped option
        // wins; chooseType is the list index plus one, e.g. tapping the second label sets choose
        // to configList[1] and chooseType to 2.
        var choose: GuessConfigObj = configList[0]
        var chooseType: Int = 1
        // Each option listener records the click, makes its own label the only selected one, then
        // updates the shared choice.
        tvChoose1.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            tvChoose1.isSelected = true
            tvChoose2.isSelected = false
            tvChoose3.isSelected = false
            choose = configList[0]
            chooseType = 1
        }
        tvChoose2.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            tvChoose1.isSelected = false
            tvChoose2.isSelected = true
            tvChoose3.isSelected = false
            choose = configList[1]
            chooseType = 2
        }
        tvChoose3.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            tvChoose1.isSelected = false
            tvChoose2.isSelected = false
            tvChoose3.isSelected = true
            choose = configList[2]
            chooseType = 3
        }
        // Closing logs its analytics event and reports onClose with the dialog type, never a
        // choice.
        ivClose.setOnClickListener { v: View? ->
            AnalyticsTracker.logEvent2(context, "close_dialog_guess_page")
            listener?.onClose(type)
            dismissSafely(dlg)
        }
        // Builds a GuessChooseObj from the chosen amount and the dialog type with an empty third
        // argument, logs which option number was submitted, then hands it to onCommit before
        // dismissing.
        btnCommit.setOnClickListener { v: View? ->
            val choose1 =
                GuessChooseObj(choose.amount, type, "")

            if (chooseType == 1) {
                AnalyticsTracker.logEvent2(context, "submit_1_option_dialog_guess_page")
            } else if (chooseType == 2) {
                AnalyticsTracker.logEvent2(context, "submit_2_option_dialog_guess_page")
            } else if (chooseType == 3) {
                AnalyticsTracker.logEvent2(context, "submit_3_option_dialog_guess_page")
            }

            listener?.onCommit(choose1)
            dismissSafely(dlg)
        }
        dlg.show()
    }

    //弹框3
    fun showEarnCreditDialog(
        context: Activity, isSuccess: Boolean,
        cashBack: String?, listener: GuessDialogListener?
    ) {
        // Success builds a DialogModule with an icon, a title, a message containing the formatted
        // time and one button; failure falls back to the shared content dialog with three fixed
        // strings.
        if (isSuccess) {
            // cashBack is parsed with 0L as the default and passed through DateUtils.formatTime
            // before being inserted into the message. Back press can cancel this dialog but an
            // outside touch cannot, and canceling reaches no listener call.
            val dialogModule: DialogModule =
                DialogModule.Builder(context, R.style.dialog_Translucent_NoTitle)
                    .setBackgroundRes(AppR.drawable.white_round_6dp_night_2a354d)
                    .setIcon(context.resources.getDrawable(AppR.drawable.dlg_new_ic_top_success))
                    .setCancelable(true)
                    .setContentPadding(56, 32)
                    .addText(
                        context.getString(AppR.string.s38_113), 18,
                        ContextCompat.getColor(context, AppR.color.color_030303_or_FFFFFF),
                        24, 0, 24, 0
                    )
                    .addText(
                        context.getString(
                            AppR.string.s38_114,
                            DateUtils.formatTime(
                                NumberUtils.parseLongOrDefault(
                                    cashBack,
                                    0L
                                )
                            )
                        ), 16,
                        ContextCompat.getColor(context, AppR.color.color_9096BB_or_84888E),
                        24, 12, 24, 0
                    )
                    .addButton(
                        context.getString(AppR.string.s5_36),
                        16,
                        ContextCompat.getColor(context, AppR.color.white_no_theme),
                        0,
                        object : DialogModule.DialogClickListener {
                            // Dismisses, then reports onCommit with the success flag.
                            override fun onClick(dialog: DialogInterface?, btnView: View?) {
                                dialog?.dismiss()
                                if (!isSuccess) {
                                    AnalyticsTracker.logEvent2(
                                        context,
                                        "earn_credit_dialog_guess_page"
                                    )
                                }
                                listener?.onCommit(isSuccess)
                            }
                        }
                    ).setCanceledOnTouchOutside(false)
                    .create()
            // The width is applied to the created window before show.
            DialogUtils.setWindowWidth350(dialogModule.window)
            dialogModule.show()
        } else {
            DialogHelper.showContentCallbackDialog(
                context,
                32, 24, 32,
                context.getString(AppR.string.s38_45),
                context.getString(AppR.string.s38_46),
                context.getString(AppR.string.s38_47),
                object : DialogModule.DialogClickListener {
                    // This is the failure path, so the earn-credit event is logged and onCommit
                    // receives false.
                    override fun onClick(dialog: DialogInterface?, btnView: View?) {
                        dialog?.dismiss()
                        if (!isSuccess) {
                            AnalyticsTracker.logEvent2(context, "earn_credit_dialog_guess_page")
                        }
                        listener?.onCommit(isSuccess)
                    }
                },
                object : DialogModule.ViewCallback<DialogModule.WTextView> {
                    // Left empty, so the content text view is used as DialogHelper sets it up.
                    override fun configure(v: DialogModule.WTextView?) {
                    }
                }
            )
        }
    }

}
