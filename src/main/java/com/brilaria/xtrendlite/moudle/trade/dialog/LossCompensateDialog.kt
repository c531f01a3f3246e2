/*
 * Builds a non-cancelable, fixed-width dialog from a layout when the object is constructed and
 * fills it with the deposit amount, credit amount, percentage and button text from a
 * RechargeTipInfo. The close icon first notifies dismissListener. For a model of type "1" it then
 * posts a request to a voucher endpoint, and finally it dismisses. The main button dismisses
 * first, then opens the button's link through SchemeRouter when that link is not empty. All views
 * and the Dialog itself are created in setupDialog during init. If the context is null, setup
 * stops before the Dialog exists, which is why showDialog checks initialization.
 */
package com.brilaria.xtrendlite.moudle.trade.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import callbacks2.DismissListener
import com.common.lib.language.AppTextView
import com.common.lib.tint.TintLinearLayout
import com.belrario.mobile.datastatistics.ClickTracker
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.moudle.trade.entity.RechargeTipInfo
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.view.widget.RotateTextView

class LossCompensateDialog(
    context: Context,
    firstVoucherModel: RechargeTipInfo,
    var dismissListener: DismissListener?
) {

    /**
     * Assigned only in setupDialog, after the context null check.
     */
    lateinit var dialog: Dialog
    var dialogType: Int = 0

    val mode: Int = 0
    val minCount: Int = 1
    val maxCount: Int = 3
    private var schemeUrl = "exampleapp://trade?productType=100"

    /**
     * Kept nullable; setupDialog returns early when it is null, leaving every lateinit view and
     * the dialog unassigned.
     */
    private var context: Context?
    private var voucherModel: RechargeTipInfo? = null
    private lateinit var imm_close: ImageView
    private lateinit var text_title: AppTextView
    private lateinit var text_loss_money: AppTextView
    private lateinit var text_subtitle: AppTextView
    private lateinit var text_sub_content: AppTextView
    private lateinit var lossPackageLayout: LinearLayout
    private lateinit var text_deposit_amount: TextView
    private lateinit var text_give_credit: TextView
    private lateinit var depositCouponLayout: TintLinearLayout
    private lateinit var secondTitleText: AppTextView
    private lateinit var secondSubtitleText: AppTextView
    private lateinit var secondButton: AppTextView
    private lateinit var loseMakeUpTipsLayout: LinearLayout
    private lateinit var accumulateCashBackLabel: AppTextView
    private lateinit var accumulateCashBackValue: AppTextView
    private lateinit var remainingAmountLabel: AppTextView
    private lateinit var remainingAmountValue: AppTextView
    private lateinit var netRechargeLabel: AppTextView
    private lateinit var netRechargeValue: AppTextView
    private lateinit var bottomTipsText: AppTextView
    private lateinit var spacerTopBtn: Space
    private lateinit var buttonLayout: LinearLayout
    private lateinit var text_first: AppTextView
    private lateinit var text_remark: TextView
    private lateinit var tv_cashin_giverate: RotateTextView

    init {
        this.context = context
        this.voucherModel = firstVoucherModel
        setupDialog()
    }


    private fun setupDialog() {
        // This local non-null copy shadows the field and is also the context the main button's
        // click handler routes with.
        val context = this.context ?: return
        dialog = Dialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
        dialog.setContentView(
            com.rynatsa.xtrendlite.R.layout.dialog_loss_compensate_bussiness
        )

        // The dimension is converted to pixels and truncated to an Int; the height wraps the
        // content.
        dialog.window?.attributes?.width =
            context.resources.getDimension(com.rynatsa.xtrendlite.R.dimen.margin_327dp)
                .toInt()

        dialog.window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Back presses do not close the dialog, so only the close icon and the main button dismiss
        // it.
        dialog.setCancelable(false)

        // Each id must exist in this layout, because a null lookup result cannot be stored in
        // these non-null lateinit fields.
        imm_close = dialog.findViewById(com.rynatsa.xtrendlite.R.id.imm_close)
        text_title = dialog.findViewById(com.rynatsa.xtrendlite.R.id.text_title)
        text_loss_money = dialog.findViewById(com.rynatsa.xtrendlite.R.id.text_loss_money)
        text_subtitle = dialog.findViewById(com.rynatsa.xtrendlite.R.id.text_subtitle)
        text_sub_content = dialog.findViewById(com.rynatsa.xtrendlite.R.id.text_sub_content)
        lossPackageLayout =
            dialog.findViewById(com.rynatsa.xtrendlite.R.id.rel_loss_package)
        text_deposit_amount =
            dialog.findViewById(com.rynatsa.xtrendlite.R.id.text_deposit_amount)
        text_give_credit = dialog.findViewById(com.rynatsa.xtrendlite.R.id.text_give_credit)
        depositCouponLayout =
            dialog.findViewById(com.rynatsa.xtrendlite.R.id.ll_deposit_coupon)
        secondTitleText =
            dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_second_two_title)
        secondSubtitleText =
            dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_second_two_subtitle)
        secondButton = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_second_module_btn)
        loseMakeUpTipsLayout =
            dialog.findViewById(com.rynatsa.xtrendlite.R.id.ll_lose_make_up_tips)
        accumulateCashBackLabel =
            dialog.findViewById(com.rynatsa.xtrendlite.R.id.label_accumulate_cash_back)
        accumulateCashBackValue =
            dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_accumulate_cash_back)
        remainingAmountLabel =
            dialog.findViewById(com.rynatsa.xtrendlite.R.id.label_remaining_amount)
        remainingAmountValue =
            dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_remaining_amount)
        netRechargeLabel =
            dialog.findViewById(com.rynatsa.xtrendlite.R.id.label_net_recharge)
        netRechargeValue =
            dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_net_recharge)
        bottomTipsText = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_tips_bottom)
        spacerTopBtn =
            dialog.findViewById(com.rynatsa.xtrendlite.R.id.v_placeholder_btn_top)
        buttonLayout = dialog.findViewById(com.rynatsa.xtrendlite.R.id.ll_button)
        text_first = dialog.findViewById(com.rynatsa.xtrendlite.R.id.text_first)
        text_remark = dialog.findViewById(com.rynatsa.xtrendlite.R.id.text_remark)
        tv_cashin_giverate = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_cashin_giverate)

        // With a model, the loss amount and sub content are hidden and the remark is shown. The
        // deposit, credit and percentage texts are copied straight from the model's strings.
        if (voucherModel != null) {
            text_loss_money.visibility = View.GONE
            text_subtitle.text = voucherModel?.topTip
            // The float overload of setTextSize is in sp, so this sets 14sp.
            text_deposit_amount.textSize = 14f
            text_deposit_amount.text = voucherModel?.rechargeAmt

            text_give_credit.text = voucherModel?.sendAmt
            tv_cashin_giverate.visibility = View.VISIBLE
            tv_cashin_giverate.setRotateText(voucherModel?.percent)


            val button = voucherModel?.button
            text_sub_content.visibility = View.GONE
            text_remark.visibility = View.VISIBLE

            // Without a button entry, text_first keeps the text from the layout.
            if (button != null) {
                text_first.text = button.text
            }
        }

        imm_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(v)
                dismissListener?.onDismiss()
                // The if has no braces, so only the request depends on the type; the listener call
                // and the dismiss run on every tap.
                if (voucherModel?.type == "1")
                requestClosePushOff()

                dismissDialog()
            }

        })

        // The dialog is dismissed before routing, and the link is read from the model at tap time.
        text_first.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(v)
                dismissDialog()

                val button = voucherModel?.button
                if (StringUtils2.isNotEmpty(button?.link)) {
                    SchemeRouter.openScheme(context, button?.link)
                }

            }

        })


        // Set after the model fields, so the title always comes from this string resource,
        // whatever the model holds.
        text_title.text = context.resources.getString(com.rynatsa.xtrendlite.R.string.s7_34)

    }


    /**
     * Sends an empty parameter map; the reply is handled by FirstClosePushCallback.
     */
    private fun requestClosePushOff() {
        val params = HashMap<String, String?>()
        HttpClient.submit(
            "/voucher/trade/firstClosePush/off",
            params,
            FirstClosePushCallback()
        )
    }

    /**
     * Ignores the response body and asks for delivery on the main thread.
     */
    class FirstClosePushCallback : ApiCallback<Any>() {
        override fun onResponse(response: HttpResponse<Any>) {
        }

        override fun shouldInMainThread(): Boolean {
            return true
        }
    }

    /**
     * Called by both buttons after their own work, and callable from outside as well.
     */
    fun dismissDialog() {
        dialog?.dismiss()
    }

    fun showDialog() {
        // The dialog is only created when a context was available
        if (this::dialog.isInitialized && dialog != null) {
            dialog.show()
        }
    }


}
