/*
 * Builds a non-cancelable dialog from a fixed layout and fills it from a HomeStartObj. It shows
 * the HTML title, optional remarks with a tappable link, the first infoList entry's amount, label
 * and up to two gift lines, the rate, and a styled button. The views are looked up and filled
 * during construction, so callers only need show(). The button opens its link through
 * SchemeRouter, passing the dialog, and logs its key. The close icon and the remarks link each log
 * their own key and call dismiss().
 */
package com.brilaria.xtrendlite.moudle.trade.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.click.DebouncedClickListener
import com.common.lib.language.AppTextView
import com.netease.nim.uikit.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.moudle.operateDialog.HomeStartObj
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DrawableUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.SpanTextUtils

class MakeupDialog (context: Context, homeStartObj: HomeStartObj) {


    var homeStartObj: HomeStartObj
    /**
     * Every lateinit view below is assigned in setupDialog, which runs from init, so they are
     * ready once the constructor returns.
     */
    lateinit var dialog: Dialog
    lateinit var imm_close: ImageView
    lateinit var tv_make_up_amount: TextView
    lateinit var tv_cashin_giverate:TextView
    lateinit var text_deposit_amount:TextView
    lateinit var text_feedback1:TextView
    lateinit var text_feedback2:TextView
    lateinit var tv_remarks: AppTextView
    lateinit var tv_buttom: AppTextView
    lateinit var text_cash_back: TextView
    var context: Context

    /**
     * Both properties must be assigned before setupDialog runs, because it reads context and
     * homeStartObj.
     */
    init {
        this.context = context
        this.homeStartObj = homeStartObj
        setupDialog()
    }

    private fun setupDialog() {
        dialog = Dialog(context, R.style.dialog_Translucent_NoTitle)
        dialog.setContentView(com.rynatsa.xtrendlite.R.layout.dialog_4week_loss_makeup)

        val dialogWindow = dialog.window
        val lp = dialogWindow?.attributes

        // The width is fixed by a dimension resource and the height wraps the content. Both are
        // written onto the window's own attributes object.
        lp?.width = context.resources.getDimension(com.rynatsa.xtrendlite.R.dimen.margin_327dp).toInt()
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Back presses and outside touches do not close the dialog. In this class it closes only
        // through the close icon or the remarks link.
        dialog.setCancelable(false)

        imm_close = dialog.findViewById(com.rynatsa.xtrendlite.R.id.imm_close)
        tv_make_up_amount = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_make_up_amount)
        tv_cashin_giverate = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_cashin_giverate)
        text_deposit_amount = dialog.findViewById(com.rynatsa.xtrendlite.R.id.text_deposit_amount)
        text_feedback1 = dialog.findViewById(com.rynatsa.xtrendlite.R.id.text_feedback1)
        text_feedback2 = dialog.findViewById(com.rynatsa.xtrendlite.R.id.text_feedback2)
        tv_remarks = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_remarks)
        tv_buttom = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_buttom)
        text_cash_back = dialog.findViewById(com.rynatsa.xtrendlite.R.id.text_cash_back)
        if (homeStartObj!=null){
            tv_make_up_amount.text = Html.fromHtml(homeStartObj!!.title)

            // Remarks (bottomContent, with bottomProtocol as its link) are hidden when null or empty.
            if (!TextUtils.isEmpty(homeStartObj!!.bottomContent)){
                tv_remarks.visibility= View.VISIBLE
            }else{
                tv_remarks.visibility= View.GONE
            }

            // The link callback logs descKey, closes the dialog, then returns false to
            // SpanTextUtils.
            SpanTextUtils.setPlainHtmlLinks(
                tv_remarks, homeStartObj!!.bottomContent,com.rynatsa.xtrendlite.R.color.color_FFE800,null,
                Handler.Callback {
                    AnalyticsTracker.logEvent2(context, homeStartObj!!.descKey)
                    dismiss()
                    false
                }, homeStartObj!!.bottomProtocol)

            // Only the first infoList entry is shown. When the list is empty, the deposit,
            // cash-back, gift, rate and button views keep their layout defaults, because rate and
            // button are also set inside this block.
            if (homeStartObj!!.infoList.isNotEmpty()) {
                var listObj = homeStartObj!!.infoList.get(0)
                text_deposit_amount.text = Html.fromHtml(listObj.content1)
                text_cash_back.text = listObj.label
                val gifts = listObj.gifts
                // With gifts ["A","B","C"], A and B are shown and C is dropped. With ["A"], only
                // the first line shows. With null or an empty list, both lines are hidden.
                if (gifts != null && gifts.size >= 2){
                    text_feedback1.text = gifts[0]
                    text_feedback2.text = gifts[1]
                }else if (gifts != null && gifts.size == 1){
                    text_feedback1.text = gifts[0]
                    text_feedback2.visibility= View.GONE
                } else{
                    text_feedback1.visibility= View.GONE
                    text_feedback2.visibility= View.GONE
                }
                tv_cashin_giverate.text =homeStartObj!!.rate
                tv_buttom.text = homeStartObj!!.button.text
                // Color.parseColor throws IllegalArgumentException on an unparsable string, so
                // a set textColor must be a valid color such as "#RRGGBB".
                if (!StringUtils2.isEmpty(homeStartObj!!.button.textColor)) {
                    tv_buttom.setTextColor(Color.parseColor(homeStartObj!!.button.textColor))
                }
                if (!StringUtils2.isEmpty(homeStartObj!!.button.backgroundColor)) {
                    // The background is a white rounded drawable tinted with the parsed color. It
                    // follows the same parse rule as textColor.
                    tv_buttom.setBackgroundDrawable(DrawableUtils.getTintedDrawable(MyApplication.getInstance(),R.drawable.white_round_3dp,Color.parseColor(homeStartObj!!.button.backgroundColor)))
                }
            }

        }
        // A single debounced listener serves both clickable views and dispatches on the view id.
        val listener = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                when (v.getId()) {
                    com.rynatsa.xtrendlite.R.id.tv_buttom -> {
                        if(homeStartObj!=null){
                            // The dialog goes to the router together with the link. This branch
                            // does not call dismiss itself.
                            SchemeRouter.openScheme(context,homeStartObj!!.button.link,null,dialog)
                            AnalyticsTracker.logEvent2(context, homeStartObj!!.button.key)
                        }
                    }

                    com.rynatsa.xtrendlite.R.id.imm_close -> {
                        if(homeStartObj!=null){
                            AnalyticsTracker.logEvent2(context, homeStartObj!!.closeKey)
                        }
                        dismiss()
                    }
                }
            }
        }
        tv_buttom.setOnClickListener(listener)
        imm_close.setOnClickListener(listener)

    }

    /**
     * This can run more than once, for example from the link callback and from the close icon.
     */
    fun dismiss() {
        if (dialog != null) {
            dialog.dismiss()
        }
    }

    fun show() {
        dialog.show()
    }
}
