/*
 * Shows the full details of one quick-trade order in a bottom-anchored dialog. setTradeOrder has
 * to be called before the view is created, because onViewCreated reads the stored order once,
 * after configuring the window and before attaching the dismiss listener; an order set later is
 * not shown unless bindOrder is called again. The view binding only exists between onCreateView
 * and onDestroyView. A tap in the consult-service block logs an event and opens a chat about the
 * order through EchatHelper from the top activity.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.dlg

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.EchatHelper
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.dialog.BaseDialogFragment
import app.binding.QuickTradeDetailBinding

/**
 * 订单详情弹窗
 */
class OrderDetailDialog : BaseDialogFragment() {

    /**
     * Held only in memory and never written to arguments or saved state, so it is null after the
     * fragment is recreated; bindOrder then does nothing and the layout defaults remain.
     */
    private var tradeOrder: OptionTradeOrder? = null

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared there so the fragment
     * drops its view references.
     */
    var vBinding: QuickTradeDetailBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frameless translucent style is set in onCreate, which is before the dialog is built.
        setStyle(STYLE_NO_FRAME, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        vBinding = QuickTradeDetailBinding.inflate(inflater, container, false)
        return vBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureDialogWindow()
        bindOrder(tradeOrder)
        initListener()
    }

    private fun configureDialogWindow() {
        // If the fragment has no dialog, window setup is skipped.
        val dialog = this.dialog ?: return
        val window = dialog.window!!

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // The dialog spans the full width, wraps its content height and sits at the bottom with a
        // y offset of -2.
        val params = window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            y = -2
        }

        window.setGravity(Gravity.BOTTOM)
        window.attributes = params
        window.setWindowAnimations(R.style.dialog_trade_ani)
        dialog.setCancelable(true)
    }

    /**
     * Binds only when both the order and an attached context exist; vBinding must also be
     * non-null, because the productIcon!! throws otherwise.
     */
    fun bindOrder(tradeOrder: OptionTradeOrder?) {
        tradeOrder?.let {

            context?.let { context ->
                // 产品icon
                Glide.with(context).load(it.icon).into(vBinding?.productIcon!!)
                vBinding?.product?.text = it.contractName

                // An isJuan of "1" shows the currency icon next to the product; any other value
                // hides it.
                if ("1" == it.isJuan) {
                    vBinding?.creditIcon?.setImageResource(CurrencyUtil.getCurrencyIconRes())
                    vBinding?.creditIcon?.visibility = View.VISIBLE
                } else {
                    vBinding?.creditIcon?.visibility = View.GONE
                }

                // An isTest of 2 hides the consult-service block here and the order number further
                // down.
                if (2 == tradeOrder.isTest) {
                    vBinding?.consultService?.layoutConsultService?.visibility = View.GONE
                } else {
                    vBinding?.consultService?.layoutConsultService?.visibility = View.VISIBLE
                }

                // The sign comes from a "-" in the text; non-negative values get an explicit "+",
                // so "12.5" is shown as "+" followed by the formatted amount, in green.
                if (it.profitLoss.contains("-")) {
                    vBinding?.totalMoney?.text = CurrencyUtil.formatWithCurrentSymbol(it.profitLoss)
                    vBinding?.totalMoney?.setTextColor(context.getResources().getColor(R.color.color_FF4063))
                } else {
                    vBinding?.totalMoney?.text = "+" + CurrencyUtil.formatWithCurrentSymbol(it.profitLoss)
                    vBinding?.totalMoney?.setTextColor(context.getResources().getColor(R.color.color_00be7c))
                }

                // 安全单标识
                if (!TextUtils.isEmpty(it.incomeProtectionMessage)) {
                    // This only ever sets VISIBLE; when there is no message, the view keeps the
                    // visibility the layout gives it.
                    vBinding?.safeMsg?.visibility = View.VISIBLE
                    vBinding?.safeMsg?.text = it.incomeProtectionMessage
                }

                // 买涨、买跌
                if ("1" == it.buyType) {
                    // A buyType of "1" means down, shown red; every other value means up, shown
                    // green, which matches the adapter treating "2" as up.
                    vBinding?.typeIcon?.setImageResource(R.drawable.order_hold_down_icon)
                    vBinding?.type?.setTextColor(context.getResources().getColor(R.color.color_FF4063))
                    vBinding?.type?.text = context.getString(R.string.s3_46)
                } else {
                    vBinding?.typeIcon?.setImageResource(R.drawable.order_hold_up_icon)
                    vBinding?.type?.setTextColor(context.getResources().getColor(R.color.color_00be7c))
                    vBinding?.type?.text = context.getString(R.string.s3_45)
                }

                // 投资金额
                vBinding?.investment?.text = CurrencyUtil.formatWithCurrentSymbol(it.amount)

                // 平仓方式
                if (4 == it.closeType) {
                    // closeType 4 and 5 map to fixed strings and 3 uses closeTypeDse from the
                    // order; any other value leaves the text as the layout sets it.
                    vBinding?.closingMethod?.text = context.getString(R.string.s6_216)
                } else if (5 == it.closeType) {
                    vBinding?.closingMethod?.text = context.getString(R.string.s6_233)
                } else if (3 == it.closeType) {
                    vBinding?.closingMethod?.text = it.closeTypeDse
                }

                // 服务费用
                vBinding?.serviceCharges?.text = CurrencyUtil.formatWithCurrentSymbol(it.fee)

                // 建仓价格
                vBinding?.positionBuildingPrice?.text = it.createPrice
                vBinding?.positionBuildingTime?.text = DateUtils.formatTime(context, it.createTime)

                // 平仓价格
                vBinding?.closePrice?.text = it.closePrice
                vBinding?.closeTime?.text = DateUtils.formatTime(context, it.closeTime)

                // 仓单号
                if (2 == it.isTest) {
                    vBinding?.labelNumber?.visibility = View.GONE
                    vBinding?.orderNumber?.visibility = View.GONE
                } else {
                    vBinding?.labelNumber?.visibility = View.VISIBLE
                    vBinding?.orderNumber?.visibility = View.VISIBLE
                    vBinding?.orderNumber?.text = it.orderNum
                }

                // E-chat消息
                vBinding?.consultService?.layoutGotoService?.setOnClickListener { view: View? ->
                    if ("1" == it.isJuan) {
                        AnalyticsUtils.logEvent2(context, "click_customer_credit_detail")
                    } else {
                        AnalyticsUtils.logEvent2(context, "click_customer_real_detail")
                    }
                    // The top activity must be a BaseActivity, otherwise the cast throws when the
                    // chat opens.
                    val activity = BaseActivity.getTopActivity()
                    val etChatHelper = EchatHelper.getInstance()
                    etChatHelper.openEchatWithOrder(activity as BaseActivity, "", it)
                }
            }
        }
    }

    fun initListener() {
        // Tapping the close line logs the event and then dismisses the dialog.
        vBinding?.closeWinLine?.setOnClickListener { view: View? ->
            AnalyticsUtils.logEvent2(context, "click_close_detail_layer")
            dismiss()
        }
    }

    fun setTradeOrder(tradeOrder: OptionTradeOrder) {
        // Only stores the order; nothing is rebound, so it has to be called before the dialog is
        // shown.
        this.tradeOrder = tradeOrder
    }
}
