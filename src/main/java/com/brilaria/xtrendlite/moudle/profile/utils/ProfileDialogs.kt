/*
 * Builds and shows the profile dialogs: two versions of a two-button confirm dialog made with
 * DialogModule.Builder, and a success dialog inflated from a layout whose sections are shown or
 * hidden from an AboutYouSubmitObj. The listener version wraps its View.OnClickListener arguments
 * in ConfirmClickHandler and CancelClickHandler, which dismiss the dialog before they forward the
 * click. The callback version passes its DialogClickListener objects straight to the builder. The
 * success dialog also asks MeViewModel on the top BaseActivity for a profile list and keeps the
 * latest successful AuditRecord, so a submit tap can call submit on it before notifying the
 * caller. Each entry point does nothing when the context is null.
 */
package com.brilaria.xtrendlite.moudle.profile.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.model.AboutYouSubmitObj
import app.model3.AuditRecord
import app.prefs.LogUtil2
import com.common.lib.language.AppButton
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.JsonUtils2
import com.brilaria.xtrendlite.tools.StringUtils2

object ProfileDialogs {

    /**
     * 两个按钮的对话框
     */
    fun showTwoButtonDialog(
        context: Context?, content: String,
        cancelListener: View.OnClickListener?,
        confirmListener: View.OnClickListener?
    ) {
        // A null context builds nothing. The window width is applied to the created dialog's
        // window before show(), so the first layout already uses it.
        context?.let {
            // The back key can cancel the dialog, but setCanceledOnTouchOutside(false) keeps
            // outside taps from closing it. Both buttons are wrapped, so each tap dismisses the
            // dialog first and then calls the caller's listener with the clicked view. A null
            // listener still dismisses the dialog.
            val dialog = DialogModule.Builder(it, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setTopIcon(it.resources.getDrawable(R.drawable.dlg_new_ic_top_person))
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCancelable(true)
                .setIconSize(52, 40)
                .setTopSpacing(16)
                .addTitle(
                    it.resources.getString(R.string.s32_365),
                    18,
                    ContextCompat.getColor(it, R.color.color_030303_or_FFFFFF),
                    24, 0, 24, 0
                ) { textView ->
                    textView.setTypeface(null, Typeface.BOLD)
                }
                .addContent(
                    content,
                    16,
                    ContextCompat.getColor(it, R.color.color_666666_or_CCCCCC),
                    24, 12, 24, 0
                )
                .addPositiveButton(
                    it.resources.getString(R.string.s32_369),
                    16,
                    ContextCompat.getColor(it, R.color.white_no_theme),
                    0, ConfirmClickHandler(confirmListener)
                )
                .addNegativeButton(
                    it.resources.getString(R.string.s10_332),
                    16,
                    ContextCompat.getColor(it, R.color.color_999999_or_A0A5B4),
                    0, CancelClickHandler(cancelListener)
                )
                .setCanceledOnTouchOutside(false)
                .create()
            DialogUtils.setWindowWidth350(dialog.window)
            dialog.show()
        }
    }

    /**
     * 两个按钮的对话框
     */
    fun showTwoButtonDialogWithCallbacks(
        context: Context?, content: String,
        cancelClick: DialogModule.DialogClickListener?,
        confirmClick: DialogModule.DialogClickListener?
    ) {
        // Same layout as showTwoButtonDialog, but the callbacks go to the builder unwrapped, so no
        // dismiss is added by this code. Whether a tap closes the dialog depends on the callback
        // and on DialogModule.
        context?.let {
            val dialog = DialogModule.Builder(it, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setTopIcon(it.resources.getDrawable(R.drawable.dlg_new_ic_top_person))
                .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                .setCancelable(true)
                .setIconSize(52, 40)
                .setTopSpacing(16)
                .addTitle(
                    it.resources.getString(R.string.s32_365),
                    18,
                    ContextCompat.getColor(it, R.color.color_030303_or_FFFFFF),
                    24, 0, 24, 0
                ) { textView ->
                    textView.setTypeface(null, Typeface.BOLD)
                }
                .addContent(
                    content,
                    16,
                    ContextCompat.getColor(it, R.color.color_666666_or_CCCCCC),
                    24, 12, 24, 0
                )
                .addPositiveButton(
                    it.resources.getString(R.string.s32_369),
                    16,
                    ContextCompat.getColor(it, R.color.white_no_theme),
                    0, confirmClick
                )
                .addNegativeButton(
                    it.resources.getString(R.string.s10_332),
                    16,
                    ContextCompat.getColor(it, R.color.color_999999_or_A0A5B4),
                    0, cancelClick
                )
                .setCanceledOnTouchOutside(false)
                .create()
            DialogUtils.setWindowWidth350(dialog.window)
            dialog.show()
        }
    }

    /**
     * 认证成功弹窗提示
     */
    fun showAboutYouSuccessDialog(
        activitySubmit: AboutYouSubmitObj?,
        context: Context?,
        submitStr: String,
        source: String?,
        submitListener: DialogModule.DialogClickListener?,
        delClick: DialogModule.DialogClickListener
    ) {
        context?.let {
            // Uses a plain Dialog with a layout instead of the builder. Every view below is looked
            // up from the dialog, so setContentView has to come first.
            val dialog = Dialog(it, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
            dialog.setContentView(R.layout.dialog_about_you_success_jump)
            DialogUtils.setWindowWidth350(dialog.window)
            val dlg_del: ImageView = dialog.findViewById(R.id.img_dlg_close)
            val tv_msg = dialog.findViewById<TextView>(R.id.tv_msg)
            val spline_msg = dialog.findViewById<View>(R.id.spline_msg)
            val btn_submit = dialog.findViewById<AppButton>(R.id.btn_submit)
            //苹果参与订单锁定
            val ll_apple_order_hold = dialog.findViewById<LinearLayout>(R.id.ll_apple_order_hold)
            //积分展示区
            val ll_ay_credit_layout = dialog.findViewById<LinearLayout>(R.id.ll_ay_credit_layout)
            // A null activitySubmit or an empty credit shows a fixed message and hides the credit
            // block. Otherwise the credit text is formatted through
            // CurrencyUtil.formatWithSymbolChoice with the s6_294 template.
            if (TextUtils.isEmpty(activitySubmit?.credit)) {
                tv_msg.text = it.resources.getString(R.string.s10_411)
                ll_ay_credit_layout.visibility = View.GONE
            } else {
                ll_ay_credit_layout.visibility = View.VISIBLE
                val tv_operate_amount_credit = dialog.findViewById<TextView>(R.id.tv_operate_amount_credit)
                tv_operate_amount_credit.text = it.resources.getString(R.string.s9_6)
                val tv_operate_amount = dialog.findViewById<TextView>(R.id.tv_operate_amount)
                tv_operate_amount.text = CurrencyUtil.formatWithSymbolChoice(it, activitySubmit?.credit, R.string.s6_294, false)
            }

            // No dismiss happens here. The dialog and the tapped view go to delClick, which
            // decides whether to close the dialog.
            dlg_del.setOnClickListener { v: View? ->
                delClick.onClick(
                    dialog, v
                )
            }

            btn_submit.text = submitStr

            // An empty submitStr hides the submit button. Close and the optional footer remain as
            // actions.
            if (StringUtils2.isEmpty(submitStr)) {
                btn_submit.visibility = View.GONE
            }

            // The hold section is filled only when holdModel exists. Inside this branch
            // activitySubmit is smart-cast to non-null. Each holdModel field passes through
            // StringUtils2.nullToEmpty before display, and the model is logged as JSON.
            if(activitySubmit?.holdModel != null){
                val tv_apple_amount = dialog.findViewById<TextView>(R.id.tv_apple_amount)
                val tv_tv_apple_amount_credit = dialog.findViewById<TextView>(R.id.tv_tv_apple_amount_credit)
                val tv_second_credit_desc = dialog.findViewById<TextView>(R.id.tv_second_credit_desc)
                tv_apple_amount.text = CurrencyUtil.formatWithSymbolChoice(it, StringUtils2.nullToEmpty(activitySubmit.holdModel!!.amount), R.string.s6_294, false)
                tv_tv_apple_amount_credit.text = it.resources.getString(R.string.s9_142, StringUtils2.nullToEmpty(activitySubmit.holdModel!!.credit))
                tv_second_credit_desc.text = StringUtils2.nullToEmpty(activitySubmit.holdModel!!.creditDesc)
                LogUtil2.debug("ProfileLinkJumpUtil", JsonUtils2.toJson(activitySubmit.holdModel))
                ll_apple_order_hold.visibility = View.VISIBLE
            }else{
                ll_apple_order_hold.visibility = View.GONE
            }
            val tv_guide_content = dialog.findViewById<TextView>(R.id.tv_guide_content)
            // Guide text appears only for the source "signDreamNumber" and a non-empty
            // tipsContent. Otherwise tv_guide_content keeps the visibility it has in the layout.
            if ("signDreamNumber" == source) {
                val tipsContent = activitySubmit!!.tipsContent
                if (!TextUtils.isEmpty(tipsContent)) {
                    tv_guide_content.visibility = View.VISIBLE
                    tv_guide_content.text = tipsContent
                }
            }

            // The observer and the submit click below both capture auditRecord. It stays null
            // until loadProfileList("2") yields a successful response with data, so a tap before
            // then skips submit and only calls submitListener. A failed response, or one without
            // data, leaves any earlier value in place.
            var auditRecord: AuditRecord? = null
            val activity = BaseActivity.getTopValidActivity()
            // The ViewModel and the observer are tied to the top live BaseActivity, not to the
            // context argument. When no such activity exists, nothing is loaded and auditRecord
            // stays null.
            if (ActivityUtils2.isAlive(activity) && activity is BaseActivity) {
                val meViewModel = ViewModelProvider(activity).get(MeViewModel::class.java)

                meViewModel.getProfileList().observe(activity) { response ->
                    if (response.isSuccess) {
                        if (response.data != null) {
                            auditRecord = response.data
                        }
                    }
                }
                meViewModel.loadProfileList("2")
            }

            // Submits the audit record first and then notifies the caller. The dialog itself is
            // not dismissed here.
            btn_submit.setOnClickListener { view ->
                auditRecord?.submit()
                submitListener?.onClick(dialog, view)
            }

            //弹窗底部联动小猪跳转
            val ll_footer_content = dialog.findViewById<LinearLayout>(R.id.ll_footer_content)
            val tv_title_bottom = dialog.findViewById<TextView>(R.id.tv_title_bottom)
            val tv_detail = dialog.findViewById<TextView>(R.id.tv_detail)
            // The footer shows only when bubble equals 1, with amountPig formatted into the
            // s38_214 template. Tapping the footer reuses submitListener with the footer view as
            // the clicked view, and auditRecord.submit is not called on this path.
            if (activitySubmit != null && activitySubmit.bubble == 1) {
                ll_footer_content.visibility = View.VISIBLE
                tv_title_bottom.text = CurrencyUtil.formatWithSymbolChoice(dialog.context, activitySubmit.amountPig, R.string.s38_214, false)
                tv_detail.text = dialog.context.resources.getString(R.string.s38_213)
                ll_footer_content.setOnClickListener {
                    submitListener?.onClick(
                        dialog, ll_footer_content
                    )
                }
            } else {
                ll_footer_content.visibility = View.GONE
            }
            // Not cancelable, so the back key and outside taps do nothing. The dialog closes only
            // through the listeners above.
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    /**
     * Adapts a View.OnClickListener to DialogClickListener: it dismisses the dialog, then forwards
     * the clicked view. A null dialog or a null listener just skips that step.
     */
    class ConfirmClickHandler(private val listener: View.OnClickListener?) : DialogModule.DialogClickListener {
        override fun onClick(dialog: DialogInterface?, which: View?) {
            dialog?.dismiss()
            listener?.onClick(which)
        }
    }

    /**
     * Same code as ConfirmClickHandler; showTwoButtonDialog uses it for the negative button.
     */
    class CancelClickHandler(private val listener: View.OnClickListener?) : DialogModule.DialogClickListener {
        override fun onClick(dialog: DialogInterface?, which: View?) {
            dialog?.dismiss()
            listener?.onClick(which)
        }
    }

}
