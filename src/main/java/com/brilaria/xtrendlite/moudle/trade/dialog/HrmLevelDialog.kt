/*
 * Shows a dialog about a lever adjustment period: the start date, the formatted start–end range
 * and the leverage as "1:<lever>". onCreate inflates the binding and then calls bindData, which
 * fills the views and wires both click handlers. The link's text depends on subscribeStatus.
 * Tapping the link passes the model to callback and dismisses; the close icon hands the dialog to
 * close, then dismisses. show5 is the entry point that does nothing for a null context.
 */
package com.brilaria.xtrendlite.moudle.trade.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.rynatsa.xtrendlite.R
import app.binding.HrmLevelDetailBinding
import com.brilaria.xtrendlite.moudle.trade.entity.ProductHmrLeverPeriodModel
import com.brilaria.xtrendlite.moudle.utils.ProductTradeTimeUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2

/**
 * Description: 敬请留意杠杆调整时间提示弹框
 */

class HrmLevelDialog(
    context: Context,
    var hrmLevelObj: ProductHmrLeverPeriodModel,
    var callback: (hrmLevel: ProductHmrLeverPeriodModel) -> Unit,
    var close: (dialog: Dialog) -> Unit
) : BaseDialog2(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle) {

    /**
     * Assigned only in onCreate, so calling bindData before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HrmLevelDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HrmLevelDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindData()
        setCancelable(true)
    }


    fun bindData() {
        binding.tvHrmDate.text = DateUtils.formatDate(hrmLevelObj.startTime)
        binding.tvHmrAdjustTime.text = ProductTradeTimeUtils.formatRange(
            context,
            hrmLevelObj.startTime,
            hrmLevelObj.endTime
        )
        // Plain string template, e.g. a lever of 100 shows "1:100".
        binding.tvHmrNoticeLevel.text = "1:${hrmLevelObj.lever}"

        // Only status 1 and status 0 show the link, each with its own string and a trailing ">";
        // any other value hides it.
        if (hrmLevelObj.subscribeStatus==1){
            binding.tvHmrNoticeMe.visibility = View.VISIBLE
            binding.tvHmrNoticeMe.text =context.getString(R.string.s6_725)+ ">"
        }else if (hrmLevelObj.subscribeStatus==0){
            binding.tvHmrNoticeMe.visibility = View.VISIBLE
            binding.tvHmrNoticeMe.text =context.getString(R.string.s6_709)+ ">"
        }else{
            binding.tvHmrNoticeMe.visibility = View.GONE
        }

        // Runs after the status branch, so once the current time passes endTime the link
        // stays hidden whatever subscribeStatus is.
        if (System.currentTimeMillis() > NumberUtils.parseLong(hrmLevelObj.endTime,0)){
            binding.tvHmrNoticeMe.visibility = View.GONE
        }


        binding.ivClose.setOnClickListener {
            onCancelClick(it)
        }

        // the level shown now is the one handed to the callback, even if hrmLevelObj is replaced later
        val hrmLevel = hrmLevelObj
        binding.tvHmrNoticeMe.setOnClickListener {
            onConfirmClick(hrmLevel,it)
        }
    }




    /**
     * close runs before dismiss, so the caller gets the dialog while it is still showing.
     */
    private fun onCancelClick(view: View?) {
        close(this)
        dismiss()
    }

    /**
     * The callback runs before dismiss, with the model captured when bindData ran.
     */
    private fun onConfirmClick(hrmLevel: ProductHmrLeverPeriodModel,view: View?) {
        callback.invoke(hrmLevel)
        dismiss()
    }


    /**
     * Does not call super.show(), so every show of this dialog goes through showMatchWidth(80).
     */
    override fun show() {
       showMatchWidth(80)
    }


    companion object{
        /**
         * Each call builds and shows a new dialog instance.
         */
        fun show5(
            context: Context?,
            hrmLevelObj: ProductHmrLeverPeriodModel,
            callback: (hrmLevel: ProductHmrLeverPeriodModel) -> Unit,
            cancel: (dialog: Dialog) -> Unit
        ) {
            if (context != null) {
                val dialog = HrmLevelDialog(context, hrmLevelObj, callback, cancel)
                dialog.show()
            }
        }
    }
}
