/*
 * Builds a non-cancelable dialog about a loss compensation offer and fills one of three layouts,
 * chosen by CompensationObj.type (0, 1 or 3). It also logs analytics events chosen by that type
 * and by userType ("0" or "1"). Both constructors store their arguments and call initView, which
 * creates the Dialog, binds every view, wires the close and first buttons, and sets text,
 * visibility and spacing. showDialog logs a show event for some type and userType pairs before
 * displaying, and dismiss2 closes it for the buttons or for callers. The Dialog is only built when
 * the context is non-null, and both public methods check that it was initialized before using it.
 */
package com.brilaria.xtrendlite.moudle.trade.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import callbacks2.DismissListener
import com.common.lib.language.AppTextView
import com.common.lib.tint.TintLinearLayout
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.entity.trade.CompensationObj
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeDialog
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.AmountFormatter
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.orDefault
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import com.brilaria.xtrendlite.view.badge.DensityUtils

/**
 * Dialog presenting a loss compensation offer; its content and tracked events
 * depend on the compensation type and the user type.
 */
class LossCompensateDialog2 {
    /**
     * Assigned only inside initView when a context exists, so it stays uninitialized if the
     * constructor got a null context.
     */
    lateinit var dialog: Dialog

    /**
     * When null, initView builds nothing; showDialog still passes it to the analytics call before
     * skipping dialog.show().
     */
    private var context: Context? = null
    /**
     * Holds every displayed value and the two branch keys, type (an Int) and userType (a String
     * compared to "0" and "1").
     */
    private lateinit var compensationObj: CompensationObj
    var listener: DismissListener? = null

    private lateinit var closeButton: ImageView
    private lateinit var titleText: AppTextView
    private lateinit var lossMoneyText: AppTextView
    private lateinit var subtitleText: AppTextView
    private lateinit var subContentText: AppTextView
    private lateinit var lossPackageLayout: LinearLayout
    private lateinit var depositAmountText: TextView
    private lateinit var giveCreditText: TextView
    private lateinit var depositCouponLayout: TintLinearLayout
    private lateinit var secondTwoTitle: AppTextView
    private lateinit var secondTwoSubtitle: AppTextView
    private lateinit var secondModuleBtn: AppTextView

    private lateinit var loseMakeUpTipsLayout: LinearLayout
    private lateinit var accumulateCashBackLabel: AppTextView
    private lateinit var accumulateCashBackText: AppTextView
    private lateinit var remainingAmountLabel: AppTextView
    private lateinit var remainingAmountText: AppTextView
    private lateinit var netRechargeLabel: AppTextView
    private lateinit var netRechargeText: AppTextView
    private lateinit var tipsBottomText: AppTextView

    /**
     * Space above the button row; each type branch gives it its own height (32, 24 or 20 dp).
     */
    private lateinit var placeholderBtnTop: Space
    private lateinit var buttonLayout: LinearLayout
    private lateinit var firstButton: AppTextView
    /**
     * Scheme opened through SchemeRouter when the first button is pressed for type 0.
     */
    private var tradeUrl = "bkfxgo://trade?productType=100"
    /**
     * Set only by the four-argument constructor; read only by the type 3 branch, which fills the
     * deposit coupon section and its button link from it.
     */
    private lateinit var giftPackage: RechargeDialog

    /**
     * Type codes compared with compensationObj.type to choose the layout and the first button's
     * target.
     */
    val threeType = 3
    val oneType = 1
    val zeroType = 0
    var flag = 0

    /**
     * giftPackage is left unset here; of the three layout branches in initView, only the type 3
     * branch reads it.
     */
    constructor(context: Context?, compensationObj: CompensationObj, listener: DismissListener?) {
        this.context = context
        this.flag = flag
        this.compensationObj = compensationObj
        this.listener = listener
        initView()
    }

    /**
     * Supplies the gift package that the type 3 layout reads its recharge offer text and link
     * from.
     */
    constructor(context: Context, compensationObj: CompensationObj, giftPackage: RechargeDialog, listener: DismissListener?) {
        this.context = context
        this.compensationObj = compensationObj
        this.giftPackage = giftPackage
        this.listener = listener
        initView()
    }

    /**
     * Runs once per instance from the constructors. It binds all views first, because the
     * listeners and the type branches below write to them.
     */
    private fun initView() {
        context?.let {
            dialog = Dialog(it, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
            dialog.setContentView(R.layout.dialog_loss_compensate_bussiness)
            val windows = dialog.window
            val layoutParams = windows?.attributes
            // Width is a fixed dimension resource; height wraps the content so the three layouts
            // can differ in length.
            layoutParams?.width = it.resources.getDimension(R.dimen.margin_327dp).toInt()
            layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Back press and outside touches do not close it; only the close button, the first
            // button or an external dismiss2 call do.
            dialog.setCancelable(false)
            dialog?.run {
                closeButton = findViewById(R.id.imm_close)
                titleText = findViewById(R.id.text_title)
                lossMoneyText = findViewById(R.id.text_loss_money)
                subtitleText = findViewById(R.id.text_subtitle)
                subContentText = findViewById(R.id.text_sub_content)
                lossPackageLayout = findViewById(R.id.rel_loss_package)
                depositAmountText = findViewById(R.id.text_deposit_amount)
                giveCreditText = findViewById(R.id.text_give_credit)
                depositCouponLayout = findViewById(R.id.ll_deposit_coupon)
                secondTwoTitle = findViewById(R.id.tv_second_two_title)
                secondTwoSubtitle = findViewById(R.id.tv_second_two_subtitle)
                secondModuleBtn = findViewById(R.id.tv_second_module_btn)

                loseMakeUpTipsLayout = findViewById(R.id.ll_lose_make_up_tips)
                accumulateCashBackLabel = findViewById(R.id.label_accumulate_cash_back)
                accumulateCashBackText = findViewById(R.id.tv_accumulate_cash_back)
                remainingAmountLabel = findViewById(R.id.label_remaining_amount)
                remainingAmountText = findViewById(R.id.tv_remaining_amount)
                netRechargeLabel = findViewById(R.id.label_net_recharge)
                netRechargeText = findViewById(R.id.tv_net_recharge)
                tipsBottomText = findViewById(R.id.tv_tips_bottom)
                placeholderBtnTop = findViewById(R.id.v_placeholder_btn_top)

                buttonLayout = findViewById(R.id.ll_button)
                firstButton = findViewById(R.id.text_first)

                // Logs a close event and then dismisses. For userType "0", any type other than 0
                // or 1 falls to the last branch, so type 3 logs the boon event; for userType "1",
                // only types 0 and 3 log anything.
                closeButton.setOnClickListener { view ->
                    ClickTracker.trackClick(view).apply {
                        if ("0" == compensationObj.userType) {
                            if (compensationObj.type == 0) {
                                AnalyticsTracker.logEvent2(it, "trade_protect_pop_x_click")
                            } else if (compensationObj.type == 1) {
                                AnalyticsTracker.logEvent2(it, "close_new_lim0_earnings_prot_dlg")
                            } else {
                                AnalyticsTracker.logEvent2(it, "close_new_boon_earnings_prot_dlg")
                            }
                        } else if ("1" == compensationObj.userType) {
                            if (compensationObj.type == 0) {
                                AnalyticsTracker.logEvent2(it, "close_leet_nor_earnings_prot_dlg")
                            } else if (compensationObj.type == 3) {
                                AnalyticsTracker.logEvent2(it, "close_leet_boon_earnings_prot_dlg")
                            }
                        }
                        dismiss2()
                    }
                }

                // Dismisses first, then logs by userType and type, then routes: type 0 opens the
                // trade scheme and type 1 opens the local cash-in scheme. For type 3 the button
                // row is hidden further down.
                firstButton.setOnClickListener { view ->
                    ClickTracker.trackClick(view).apply {
                        dismiss2()
                        if ("0" == compensationObj.userType) {
                            if (compensationObj.type == 0) {
                                AnalyticsTracker.logEvent2(it, "trade_protect_pop_continue_click")
                            } else if (compensationObj.type == 1) {
                                AnalyticsTracker.logEvent2(it, "deposit_new_lim0_earnings_prot_dlg")
                            }
                        } else if ("1" == compensationObj.userType) {
                            if (compensationObj.type == 0) {
                                AnalyticsTracker.logEvent2(it, "trade_leet_nor_earnings_prot_dlg")
                            } else if (compensationObj.type == 3) {
                                AnalyticsTracker.logEvent2(it, "show_leet_boon_earnings_prot_dlg")
                            }
                        }
                        if (compensationObj.type == zeroType) {
                            SchemeRouter.openScheme(it, tradeUrl)
                        } else if (compensationObj.type == oneType) {
                            SchemeRouter.openScheme(it, "bkfxgo://cashin?appLocalCashIn=1")
                        } else if (compensationObj.type == threeType) {

                        }
                    }
                }

                // TextUtils.isEmpty is true for both null and an empty string, so either one shows
                // the default title resource.
                if (!TextUtils.isEmpty(compensationObj.topMessage)){
                    titleText.setText(compensationObj.topMessage)
                }else{
                    titleText.setText(it.resources.getString(R.string.s7_34))
                }

                // lossAmount is a String, and its sign is read only from a leading minus
                // character.
                var flunum = compensationObj.lossAmount
                // AmountFormatter picks the text color from the amount, with the given color
                // resource as the default.
                lossMoneyText.setTextColor(AmountFormatter.getAmountColor(lossMoneyText.context, flunum, ContextCompat.getColor(lossMoneyText.context, R.color.color_opt_gt)))
                // A value without a leading minus gets an explicit plus, so "12.5" shows as "+"
                // followed by the formatted amount, while "-12.5" is formatted as it stands.
                lossMoneyText.text = if (!flunum.startsWith("-")) {
                    "+${CurrencyUtil.formatWithCurrentSymbol(compensationObj.lossAmount)}"
                } else {
                    CurrencyUtil.formatWithCurrentSymbol(flunum)
                }


                // Type 0 shows the subtitle and content from the server text, with resource
                // fallbacks, and the package block with the send amount. It hides the coupon and
                // tips sections and shows the button row after a 32 dp gap.
                if (zeroType == compensationObj.type) {
                    subtitleText.visibility = View.VISIBLE
                    subContentText.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(compensationObj.threeMessage)){
                        subtitleText.setText(compensationObj.threeMessage)
                    }else{
                        subtitleText.setText(it.resources.getString(R.string.s10_262))
                    }
                    if (!TextUtils.isEmpty(compensationObj.fourMessage)){
                        subContentText.setText(compensationObj.fourMessage)
                    }else{
                        subContentText.setText(it.resources.getString(R.string.s12_36))
                    }
                    lossPackageLayout.visibility = View.VISIBLE
                    // The amount is formatted with a currency symbol through the s6_294 string
                    // resource; the final false argument is passed unchanged to
                    // formatWithSymbolChoice.
                    depositAmountText.text = CurrencyUtil.formatWithSymbolChoice(it, compensationObj.sendAmount, R.string.s6_294, false)
                    giveCreditText.text = it.resources.getString(R.string.s9_6)
                    depositCouponLayout.visibility = View.GONE

                    loseMakeUpTipsLayout.visibility = View.GONE

                    // The edited params are assigned back because setting layoutParams is what
                    // makes the view request a new layout with the new height.
                    var layoutParams = placeholderBtnTop.layoutParams
                    layoutParams.height = DensityUtils.dpToPx(it, 32f)
                    placeholderBtnTop.layoutParams = layoutParams
                    buttonLayout.visibility = View.VISIBLE
                    firstButton.text = it.resources.getString(R.string.s12_43)
                } else if (threeType == compensationObj.type) {
                    subtitleText.visibility = View.VISIBLE
                    subContentText.visibility = View.VISIBLE
                    subtitleText.text = it.resources.getString(R.string.s10_262)
                    subContentText.text = it.resources.getString(R.string.s12_36)
                    lossPackageLayout.visibility = View.VISIBLE
                    depositAmountText.text = CurrencyUtil.formatWithSymbolChoice(it, compensationObj.sendAmount, R.string.s6_294, false)
                    giveCreditText.text = it.resources.getString(R.string.s9_6)
                    depositCouponLayout.visibility = View.VISIBLE
                    giftPackage?.let { module ->
                        if (module.currencySymbolText.isNotEmpty()) {
                            secondTwoTitle.text = it.getString(
                                R.string.s10_201,
                                module.currencySymbolText + DecimalUtils.formatAmountByCurrency(module.currencyText, module.rechargeAmountText)
                            )
                            secondTwoSubtitle.text =
                                it.getString(
                                    R.string.s10_264,
                                    module.currencySymbolText + DecimalUtils.formatAmountByCurrency(module.currencyText, module.giveAmountText)
                                ) + " " + module.creditTypeText.orDefault(
                                    it.getString(
                                        R.string.s9_6
                                    )
                                )
                        } else {
                            secondTwoSubtitle.text =
                                it.getString(R.string.s10_264, MyApplication.getInstance().getDeviceToken() + module.giveAmountText + " " + module.creditTypeText.orDefault(it.getString(R.string.s9_6)))
                            // Without a currency symbol, the recharge amount is formatted through
                            // CurrencyUtil with the s10_177 resource instead.
                            secondTwoTitle.text = CurrencyUtil.formatWithSymbolChoice(it, module.rechargeAmountText, R.string.s10_177, false)
                        }

                        secondModuleBtn.text = it.getString(R.string.s10_9)
                        // Logs a deposit event by userType and then opens linkText only when it is
                        // non-null; this listener does not call dismiss2.
                        secondModuleBtn.setOnClickListener { v ->
                            ClickTracker.trackClick(v).apply {
                                if ("0" == compensationObj.userType) {
                                    AnalyticsTracker.logEvent2(it, "deposit_new_boon_earnings_prot_dlg")
                                } else if ("1" == compensationObj.userType) {
                                    AnalyticsTracker.logEvent2(it, "deposit_leet_boon_earnings_prot_dlg")
                                }
                                module.linkText?.run {
                                    SchemeRouter.openScheme(it, this)
                                }
                            }
                        }
                    }

                    loseMakeUpTipsLayout.visibility = View.GONE
                    var layoutParams = placeholderBtnTop.layoutParams
                    layoutParams.height = DensityUtils.dpToPx(it, 24f)
                    placeholderBtnTop.layoutParams = layoutParams
                    buttonLayout.visibility = View.GONE
                } else if (oneType == compensationObj.type) {
                    subtitleText.visibility = View.VISIBLE
                    subContentText.visibility = View.GONE
                    subtitleText.text = it.getString(R.string.s12_37)
                    subContentText.text = ""
                    lossPackageLayout.visibility = View.GONE

                    depositCouponLayout.visibility = View.GONE
                    loseMakeUpTipsLayout.visibility = View.VISIBLE
                    accumulateCashBackText.text = CurrencyUtil.formatWithSymbolChoice(it, compensationObj.totalCashBack, R.string.s6_294, false)
                    // remainAmount is shown as received, while the other two summary amounts pass
                    // through CurrencyUtil formatting.
                    remainingAmountText.text = compensationObj.remainAmount
                    netRechargeText.text = CurrencyUtil.formatWithCurrentSymbol(compensationObj.rechargeAmount)
                    // Each label is built from its resource with a trailing colon appended in
                    // code.
                    accumulateCashBackLabel.text = it.getString(R.string.s12_38) + ":"
                    remainingAmountLabel.text = it.getString(R.string.s35_108) + ":"
                    netRechargeLabel.text = it.getString(R.string.s12_39) + ":"
                    tipsBottomText.visibility = View.GONE // 默认情况下隐藏
                    // The tips line appears only when tips is non-null and StringUtils2 reports it
                    // non-empty; otherwise the hidden state set above remains.
                    compensationObj.tips?.run {
                        if (StringUtils2.isNotEmpty(this)) {
                            tipsBottomText.visibility = View.VISIBLE
                            tipsBottomText.text = this
                        }
                    }
                    var layoutParams = placeholderBtnTop.layoutParams
                    layoutParams.height = DensityUtils.dpToPx(it, 20f)
                    placeholderBtnTop.layoutParams = layoutParams
                    // Sets the first button's label for type 1, whose click opens the cash-in
                    // scheme.
                    firstButton.text = it.getString(R.string.s12_10)
                }
            }
        }
    }

    /**
     * Does nothing when no dialog was built, so both buttons and outside callers can call it
     * without checking first.
     */
    fun dismiss2() {
        if (::dialog.isInitialized && dialog != null) {
            dialog.dismiss()
        }
    }

    /**
     * Logs a show event chosen like the close event: userType "0" with a type other than 0 or 1
     * logs the boon event, and userType "1" logs only for type 0. The dialog is shown only if
     * initView built it, but the event is logged either way.
     */
    fun showDialog() {
        if ("0" == compensationObj.userType) {
            if (compensationObj.type == 0) {
                AnalyticsTracker.logEvent2(context, "trade_protect_pop_show")
            } else if (compensationObj.type == 1) {
                AnalyticsTracker.logEvent2(context, "show_new_lim0_earnings_prot_dlg")
            } else {
                AnalyticsTracker.logEvent2(context, "show_new_boon_earnings_prot_dlg")
            }
        } else if ("1" == compensationObj.userType) {
            if (compensationObj.type == 0) {
                AnalyticsTracker.logEvent2(context, "show_leet_nor_earnings_prot_dlg")
            } else if (compensationObj.type == 3) {

            }
        }
        if (::dialog.isInitialized && dialog != null) {
            dialog.show()
        }

    }


}
