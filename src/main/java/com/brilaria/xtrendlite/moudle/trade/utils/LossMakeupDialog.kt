/*
 * Builds and drives a loss-compensation dialog. Construction inflates the layout at 90% of screen
 * width, binds the views and sets one debounced click listener, and show then displays it. A tap
 * on any of the three choices posts orderId to the open-gift endpoint. A successful, non-null
 * response is stored in lossPackage and swaps the choices for the discounts area, whose look is
 * picked by the response type. From then on, lossPackage changes which close event is logged and
 * what the right button does. Close, the type-one button and the remark link all end in
 * dismissDialog.
 */
package com.brilaria.xtrendlite.moudle.trade.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import callbacks2.DismissListener
import app.click.DebouncedClickListener
import com.netease.nim.uikit.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeDialog
import com.brilaria.xtrendlite.moudle.trade.entity.Dialog4MakeUpDayObj as MakeUpDayObj
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DrawableUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.SpanStyleTagHandler
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.TextViewUtils
import java.util.HashMap

/**
 * Loss compensation dialog for orderId. Tapping any of the three choices requests a gift, and the
 * returned type then decides the background, texts and button of the discounts area.
 */
class LossMakeupDialog(
    var context: Context,
    var orderId: Long,
    var lossAmount: String,
    var message: String,
    var giftPackage: RechargeDialog,
    var dismissListener: DismissListener?
) {
    /**
     * All lateinit views are assigned in setupDialog, which init calls, so they are ready as soon
     * as the constructor returns.
     */
    lateinit var dialog: Dialog
    lateinit var discountsLayout: View
    lateinit var chooseLayout: View
    lateinit var choose1Layout: View
    lateinit var choose2Layout: View
    lateinit var choose3Layout: View
    lateinit var closeButton: ImageView
    lateinit var lossAmountView: TextView
    lateinit var remarksView: TextView
    lateinit var messageView: TextView
    lateinit var showDiscountsView: TextView//给看到折扣文本
    lateinit var showDiscountsSubView: TextView//给看到折扣文本
    lateinit var rightButton: TextView
    /**
     * Stays null until an open-gift request succeeds with data. Close logging and the right button
     * both read it.
     */
    var lossPackage: MakeUpDayObj? = null

    init {
        setupDialog()
    }

    private fun setupDialog() {
        // The dialog style comes from the uikit R, while the layout, ids and drawables come from
        // the app's own R class.
        dialog = Dialog(context, R.style.dialog_Translucent_NoTitle)
        dialog.setContentView(com.rynatsa.xtrendlite.R.layout.dialog_4loss_makeup)
        val window = dialog.window
        val layoutParams = window?.attributes
        // For example, a 1080 px wide screen gives a 972 px wide dialog. The cast requires context
        // to be a BaseActivity, or construction throws a ClassCastException.
        layoutParams?.width =
            (ListUtils.getScreenWidth(context as BaseActivity) * 0.9).toInt()
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Back presses and outside taps do not close the dialog, so the close button, the right
        // button and the remark link are the only ways out.
        dialog.setCancelable(false)
        closeButton = dialog.findViewById(com.rynatsa.xtrendlite.R.id.imm_close)
        showDiscountsView = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_show_discounts)
        showDiscountsSubView = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_show_discounts_sub)
        lossAmountView = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_loss_amount)
        remarksView = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_remarks)
        discountsLayout = dialog.findViewById(com.rynatsa.xtrendlite.R.id.ll_discounts)
        chooseLayout = dialog.findViewById(com.rynatsa.xtrendlite.R.id.ll_choose)
        choose1Layout = dialog.findViewById(com.rynatsa.xtrendlite.R.id.rl_choose1)
        choose2Layout = dialog.findViewById(com.rynatsa.xtrendlite.R.id.rl_choose2)
        choose3Layout = dialog.findViewById(com.rynatsa.xtrendlite.R.id.rl_choose3)
        messageView = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_message)
        rightButton = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_right)
        // A dollar sign is inserted after every minus sign, so "-12.50" is shown as "-$12.50",
        // while a value with no minus sign is shown unchanged.
        val loss = lossAmount.replace("-", "-$")
        lossAmountView.text = loss
        messageView.text = message
        // The show event is logged during construction, not in show(), so it is recorded even if
        // show is never called.
        AnalyticsTracker.logEvent2(context, "show_popup_compensate_loss_single")
        // One listener serves all five clickable views and picks the action by view id.
        val clickListener = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                when (v.id) {
                    com.rynatsa.xtrendlite.R.id.imm_close -> {
                        AnalyticsTracker.logEvent2(context, "close_popup_compensate_loss_single")
                        // Before a gift is opened the close key comes from giftPackage, and
                        // afterwards from the response's closeKey.
                        if (lossPackage == null) {
                            AnalyticsTracker.logEvent2(context, giftPackage.closeKeyText)
                        } else {
                            AnalyticsTracker.logEvent2(
                                context,
                                lossPackage?.giftPackage?.closeKey
                            )
                        }
                        // The listener is told before the dialog is dismissed. Other dismiss paths
                        // do not call it.
                        if (dismissListener != null) {
                            dismissListener?.onDismiss()
                        }
                        dismissDialog()
                    }

                    // The button only becomes visible after a gift response. Type one routes the
                    // link and closes the dialog. Type two passes the dialog to openScheme and
                    // does not close it here. Other types only log.
                    com.rynatsa.xtrendlite.R.id.tv_right -> {
                        AnalyticsTracker.logEvent2(
                            context,
                            "reward_popup_compensate_loss_single"
                        )
                        if (lossPackage?.type == MakeUpDayObj.one) {
                            SchemeRouter.handleScheme(
                                context,
                                lossPackage?.giftPackage?.button?.link,
                                null
                            )
                            dismissDialog()
                        } else if (lossPackage?.type == MakeUpDayObj.two) {
                            SchemeRouter.openScheme(
                                context,
                                lossPackage?.giftPackage?.button?.link,
                                null, dialog
                            )
                        }
                        // The button key is logged after routing and for every type. It is null
                        // when no package has been loaded.
                        AnalyticsTracker.logEvent2(
                            context,
                            lossPackage?.giftPackage?.button?.key
                        )
                    }

                    // All three choices act the same. Nothing here disables them while a request
                    // is in flight, so each tap that gets past the debounce sends another request.
                    com.rynatsa.xtrendlite.R.id.rl_choose1, com.rynatsa.xtrendlite.R.id.rl_choose2, com.rynatsa.xtrendlite.R.id.rl_choose3 -> {
                        AnalyticsTracker.logEvent2(context, giftPackage.keyText)
                        requestOpenGift()
                    }
                }
            }
        }
        closeButton.setOnClickListener(clickListener)
        choose1Layout.setOnClickListener(clickListener)
        choose2Layout.setOnClickListener(clickListener)
        choose3Layout.setOnClickListener(clickListener)
        rightButton.setOnClickListener(clickListener)
    }

    fun show() {
        dialog.show()
    }

    //开礼包
    fun requestOpenGift() {
        // The request carries only the order id, as a decimal string.
        val param: MutableMap<String, String> = HashMap()
        param["orderId"] = orderId.toString()
        HttpClient.submit("/user/close/loss/open/gift",
            param, object : ApiCallback<MakeUpDayObj>() {
                // onResponse edits views directly, so it needs to run on the main thread, which
                // this override asks for.
                override fun shouldInMainThread(): Boolean {
                    return true
                }

                override fun onResponse(response: HttpResponse<MakeUpDayObj>) {
                    // A failed response or one with no data changes nothing: the choices stay
                    // visible and lossPackage keeps its previous value.
                    if (response.isSuccess && response.data != null) {
                        lossPackage = response.data
                        discountsLayout.visibility = View.VISIBLE
                        chooseLayout.visibility = View.GONE
                        rightButton.visibility = View.VISIBLE
                        // Inside run, giftPackage, type, remark and link resolve to lossPackage's
                        // members. So giftPackage here is the response's gift package, not the
                        // constructor's RechargeDialog.
                        lossPackage?.run {

                            // Type one shows the time-limited coupon background and a styled
                            // button, with title and content together in the main text view.
                            if (type == MakeUpDayObj.one) {
                                discountsLayout.background =
                                    context.resources.getDrawable(com.rynatsa.xtrendlite.R.drawable.bg_loss_makeup_time_limited_coupon)
                                rightButton.text = giftPackage.button.text
                                // An empty textColor keeps the default text colour, and an empty
                                // backgroundColor keeps the default background.
                                if (!StringUtils2.isEmpty(giftPackage.button.textColor)) {
                                    // Color.parseColor throws IllegalArgumentException on a string
                                    // it cannot parse, such as one without a leading '#'.
                                    rightButton.setTextColor(Color.parseColor(giftPackage.button.textColor))
                                }
                                if (!StringUtils2.isEmpty(giftPackage.button.backgroundColor)) {
                                    // The button background is the white 3dp rounded drawable,
                                    // tinted with the given colour.
                                    rightButton.setBackgroundDrawable(
                                        DrawableUtils.tintDrawableWithColor(
                                            MyApplication.getInstance(),
                                            R.drawable.white_round_3dp,
                                            Color.parseColor(giftPackage.button.backgroundColor)
                                        )
                                    )
                                }
                                // The title is drawn large in green, followed by a space and the
                                // content on the same line. The sub text view is left untouched
                                // for this type.
                                showDiscountsView.text = Html.fromHtml(
                                    ("<font color='#0AC27B'><big>"
                                            + giftPackage.title
                                            + "</big></font> "
                                            + giftPackage.content),
                                    null, SpanStyleTagHandler()
                                )
                            } else if (type == MakeUpDayObj.two) {
                                // Type two uses the recharge-voucher background and shows the
                                // title and the content in separate views.
                                discountsLayout.background =
                                    context.resources.getDrawable(com.rynatsa.xtrendlite.R.drawable.bg_loss_makeup_recharge_voucher)
                                rightButton.text = giftPackage.button.text
                                if (!StringUtils2.isEmpty(giftPackage.button.textColor)) {
                                    rightButton.setTextColor(Color.parseColor(giftPackage.button.textColor))
                                }
                                if (!StringUtils2.isEmpty(giftPackage.button.backgroundColor)) {
                                    rightButton.setBackgroundDrawable(
                                        DrawableUtils.tintDrawableWithColor(
                                            MyApplication.getInstance(),
                                            R.drawable.white_round_3dp,
                                            Color.parseColor(giftPackage.button.backgroundColor)
                                        )
                                    )
                                }

                                showDiscountsView.text = Html.fromHtml(
                                    giftPackage.title,
                                    null, SpanStyleTagHandler()
                                )
                                showDiscountsSubView.visibility = View.VISIBLE
                                // Unlike type one, the sub view is made visible here and holds the
                                // content.
                                showDiscountsSubView.text = Html.fromHtml(
                                    giftPackage.content,
                                    null, SpanStyleTagHandler()
                                )
                            } else if (type == MakeUpDayObj.three) { // 成长机制 growth value
                                // Types three to five make the button INVISIBLE rather than GONE,
                                // so it still takes up its space. Any type not matched below
                                // keeps the layout's default background and button text, with the
                                // button visible.
                                rightButton.visibility = View.INVISIBLE
                                // Growth-value background, with only the title shown.
                                discountsLayout.background =
                                    context.resources.getDrawable(com.rynatsa.xtrendlite.R.drawable.bg_loss_makeup_growth_value)
                                showDiscountsView.text = Html.fromHtml(
                                    giftPackage.title,
                                    null, SpanStyleTagHandler()
                                )
                            } else if (type == MakeUpDayObj.four) {
                                rightButton.visibility = View.INVISIBLE
                                // Type four shows both title and content, like type two, but
                                // without the button.
                                discountsLayout.background =
                                    context.resources.getDrawable(com.rynatsa.xtrendlite.R.drawable.operate_dialog_vip)
                                showDiscountsView.text = Html.fromHtml(
                                    giftPackage.title,
                                    null, SpanStyleTagHandler()
                                )
                                showDiscountsSubView.visibility = View.VISIBLE
                                showDiscountsSubView.text = Html.fromHtml(
                                    giftPackage.content,
                                    null, SpanStyleTagHandler()
                                )
                            } else if (type == MakeUpDayObj.five) {//inv reprot
                                rightButton.visibility = View.INVISIBLE
                                // Type five shows only the title, over the investment-report
                                // background.
                                discountsLayout.background =
                                    context.resources.getDrawable(com.rynatsa.xtrendlite.R.drawable.bg_loss_makeup_investment_report)
                                showDiscountsView.text = Html.fromHtml(
                                    giftPackage.title,
                                    null, SpanStyleTagHandler()
                                )
                            }

                            // Remarks are shown only when remark is non-empty. Tapping its link
                            // logs descKey and closes the dialog.
                            if (!TextUtils.isEmpty(remark)) {
                                remarksView.visibility = View.VISIBLE
                                //设置备注的链接
                                TextViewUtils.setPlainHtmlLinks(
                                    remarksView,
                                    remark,
                                    com.rynatsa.xtrendlite.R.color.app_btn_bgcolor_v3,
                                    null,
                                    {

                                        // The key is read from lossPackage when the link is
                                        // tapped, not when the remark is set up.
                                        AnalyticsTracker.logEvent2(
                                            context,
                                            lossPackage?.giftPackage?.descKey
                                        )
                                        dismissDialog()
                                        false
                                    },
                                    link
                                )
                            } else {
                                // Hiding the remarks explicitly also clears remarks shown by an
                                // earlier response.
                                remarksView.visibility = View.GONE
                            }
                        }
                    }
                }
            })
    }

    /**
     * Only dismisses the dialog. dismissListener is called from the close branch alone, never from
     * here.
     */
    fun dismissDialog() {
        dialog.dismiss()
    }
}
