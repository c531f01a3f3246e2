/*
 * Shows a dialog of profit and loss examples in one of two variants picked by sourceType.
 * TYPE_NOT_CURRENT_PRICE gets one example, and any other value gets two examples in a taller
 * window. onCreate inflates the layout, looks up the views and then fills them, so the view fields
 * stay null until the dialog is created. show sizes the window and logs a show event. Every
 * dismissal, whether from the close icon or otherwise, logs a close event for the same variant.
 */
package com.brilaria.xtrendlite.moudle.product.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.ScreenUtil2
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2

/**
 * 盈利亏损案例提示弹窗
 */
class ProfitLossExampleDialog(context: Context, var sourceType: String) : BaseDialog2(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle) {
    /**
     * Holds the second example block, which is hidden for the not-current-price variant.
     */
    private var exampleTwoLayout: View? = null
    var titleView: TextView? = null
    var subTitleView: TextView? = null
    var contentOneView: TextView? = null
    var contentTwoView: TextView? = null
    var imageOneView: ImageView? = null
    var imageTwoView: ImageView? = null
    var closeView: ImageView? = null

    /**
     * Must run after setContentView; otherwise each findViewById returns null and the safe calls
     * in bindContent silently skip every view.
     */
    private fun initView() {
        exampleTwoLayout = findViewById(R.id.layout_example_two)
        titleView = findViewById(com.netease.nim.uikit.R.id.tv_title)
        subTitleView = findViewById(R.id.tv_sub_title)
        contentOneView = findViewById(R.id.tv_example_content_one)
        contentTwoView = findViewById(R.id.tv_example_content_two)
        imageOneView = findViewById(R.id.iv_example_one)
        imageTwoView = findViewById(R.id.iv_example_two)
        closeView = findViewById(R.id.iv_dlg_close)
    }

    private fun bindContent() {
        // Only the exact TYPE_NOT_CURRENT_PRICE string takes this branch. TYPE_CURRENT_PRICE or
        // any other value falls to the two-example branch.
        if(sourceType == TYPE_NOT_CURRENT_PRICE) {
            exampleTwoLayout?.visibility = View.GONE
            titleView?.text = context.getString(R.string.s5_469)
            subTitleView?.text = context.getString(R.string.s5_470)
            contentOneView?.text = Html.fromHtml(context.getString(R.string.s5_471))
            imageOneView?.setImageResource(R.drawable.bmp_profitloss_negative_example_1)
        } else {
            exampleTwoLayout?.visibility = View.VISIBLE
            titleView?.text = context.getString(R.string.s5_464)
            subTitleView?.text = context.getString(R.string.s5_465)
            contentOneView?.text = Html.fromHtml(context.getString(R.string.s5_467))
            contentTwoView?.text = Html.fromHtml(context.getString(R.string.s5_468))
            imageOneView?.setImageResource(R.drawable.bmp_profitloss_same_example_1)
            imageTwoView?.setImageResource(R.drawable.bmp_profitloss_same_example_2)
        }
        closeView?.setOnClickListener { onCloseClick(this, it) }
        // The close event is logged from the dismiss listener rather than the close click, so it
        // also fires when the dialog is dismissed in other ways.
        setOnDismissListener { onDismiss(this, it) }
    }

    private fun onCloseClick(dialog: ProfitLossExampleDialog, view: View) {
        dialog.dismiss()
    }

    private fun onDismiss(dialog: ProfitLossExampleDialog, it: DialogInterface?) {
        if(dialog.sourceType == TYPE_NOT_CURRENT_PRICE) {
            AnalyticsTracker.logEvent2(dialog.context, "click_close_not_current_price_layer")
        } else {
            AnalyticsTracker.logEvent2(dialog.context, "click_close_current_price_layer")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dlg_profit_loss_line_exp)
        initView()
        bindContent()
    }

    /**
     * Does not call the plain super.show; the window is shown through showMatchWidth instead. The
     * current-price variant passes a height equal to the screen height minus the margin_66dp
     * dimension.
     */
    override fun show() {
        if(sourceType == TYPE_NOT_CURRENT_PRICE) {
            super.showMatchWidth(80)
            AnalyticsTracker.logEvent2(context, "show_not_current_price_layer")
        } else {
            super.showMatchWidth(80, ScreenUtil2.getScreenHeight()-context.resources.getDimensionPixelSize(R.dimen.margin_66dp))
            AnalyticsTracker.logEvent2(context, "click_qa_current_price")
        }
    }

    companion object {
        const val TYPE_NOT_CURRENT_PRICE = "notCurrentPrice"
        const val TYPE_CURRENT_PRICE = "currentPrice"
    }

}
