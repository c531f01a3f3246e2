/*
 * Shows a guide dialog that cannot be cancelled, built from a TradeModelDialog, and decides per
 * user whether it should appear. The companion's show3 is the entry point: any jumpType other than
 * 2 shows at once, while jumpType 2 passes through per-user preference flags so the prompt appears
 * only on certain paths. Once shown, onCreate inflates the binding and fills the views from the
 * model. Each button then logs an analytics event chosen by jumpType and dismisses.
 */
package com.brilaria.xtrendlite.moudle.home.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.ChangeTradeModeDialogBinding
import com.netease.nim.uikit.R
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.moudle.optiontrade.entity.TradeModelDialog
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2

class TradeGuideDialog(con: Context, var tradeModel: TradeModelDialog) :
    BaseDialog2(con, R.style.dialog_Translucent_NoTitle) {

    companion object {
        /**
         * Example for jumpType 2: showerdialog false, stored flag 1 and an empty record stores
         * "local" and shows; a later call with showerdialog true, flag 0 and "local" stores
         * "socket" and shows nothing.
         */
        fun show3(context: Context?, tradeModel: TradeModelDialog, showerdialog: Boolean) {
            if (tradeModel.jumpType != 2){
                context?.let {  TradeGuideDialog(it, tradeModel).show()}

            } else{
                //sp记录是否双击顺输  同一个用户只提示一次
                var isshow = false
                val key = "key_user_level_guide_quick" + TradeHelper.getUserId4(context)
                // Kept in this local before the stored flag is reset to 0, so the branches below
                // still see 1 on this call while later calls see 0.
                val levelGuideFinished =AppPrefs.instance.get(key, 0) as Int
                if(levelGuideFinished == 1){
                    AppPrefs.instance.put("key_user_level_guide_quick" + TradeHelper.getUserId4(context), 0)
                }

                // Empty when nothing was stored; "local" is written by the non-showerdialog path
                // when it shows, and "socket" by the showerdialog path.
                val routerActType = AppPrefs.instance.get( "key_user_level_guide_quick_dialog_show" + TradeHelper.getUserId4(context), "") as String
                //點線圖+在新手引導完成後顯示雙擊弹窗
                if (showerdialog){
                    //雙擊弹窗只顯示一次
                    if(levelGuideFinished==1) {
                        AppPrefs.instance.put("key_user_level_guide_quick_dialog_show" + TradeHelper.getUserId4(context), "socket")
                        isshow = true
                    }else {
                        if("local"==routerActType) {//点线图+  记录显示  paddingIntent不再显示
                            AppPrefs.instance.put("key_user_level_guide_quick_dialog_show" + TradeHelper.getUserId4(context), "socket")
                        }else {
                            //未显示时从点线图+过来跳转 显示
                            isshow = true
                        }
                    }
                }else {
                    //回到首页回来 首页显示新手引导完成  主动显示一次 之后不显示
                    if (levelGuideFinished==1 && StringUtils2.isEmptyText(routerActType)){
                        AppPrefs.instance.put("key_user_level_guide_quick_dialog_show" + TradeHelper.getUserId4(context), "local")
                        isshow = true
                    }
                }

                // With a null context nothing is shown, but the preference writes above have
                // already happened.
                if(isshow){
                    context?.let {  TradeGuideDialog(it, tradeModel).show()}
                }
            }

        }
    }

    /**
     * Assigned in onCreate before bindViews runs; reading it earlier would throw.
     */
    lateinit var binding: ChangeTradeModeDialogBinding

    @SuppressLint("StringFormatInvalid")
    fun bindViews() {
        val model = tradeModel
        binding.title.text = model.title

        // The subtitle is hidden when null or empty, while the title, content and button text are
        // set unconditionally.
        if (!model.subTitle.isNullOrEmpty()) {
            binding.subtitle.text = model.subTitle
            binding.subtitle.visibility = View.VISIBLE
        } else {
            binding.subtitle.visibility = View.GONE
        }

        binding.content.text = model.content
        binding.action.text = model.btnTitle

        binding.action.setOnClickListener(::onConfirmClick)
        binding.close.setOnClickListener(::onCloseClick)
        //彈出屏 加埋點
        if(tradeModel.jumpType==1)AnalyticsTracker.logEvent2(context,"qutost_jump_pop_show")
        else if(tradeModel.jumpType==2)AnalyticsTracker.logEvent2(context,"A8_sttoqu_pop_show")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangeTradeModeDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindViews()
        // Back presses and outside touches can't close it, so only the action and close buttons
        // dismiss it.
        setCancelable(false)
    }

    override fun onStart() {
        super.onStart()
        DialogUtils.setWindowWidth350(window)
    }

    private fun onConfirmClick(v: View) {
        val protocol = tradeModel.btnProtocol
        // A non-empty btnProtocol always takes priority; otherwise the target comes from jumpType,
        // and any other jumpType opens nothing and logs nothing.
        if (!protocol.isNullOrEmpty()) {
            SchemeRouter.openScheme(context, protocol)
        } else {


            if (tradeModel.jumpType == 1){
                SchemeRouter.openScheme(context, "market")
            } else if (tradeModel.jumpType == 2) {

                SchemeRouter.openScheme(context, "optionTradeRR")
            }
        }
        //彈出屏 加埋點
        if (tradeModel.jumpType == 1) AnalyticsTracker.logEvent2(
            context,
            "qutost_jump_pop_go"
        ) else if (tradeModel.jumpType == 2) AnalyticsTracker.logEvent2(
            context,
            "A8_sttoqu_pop_go"
        )
        // Dismisses whether or not a scheme was opened.
        dismiss()
    }

    private fun onCloseClick(v: View) {
        //彈出屏 加埋點
        if (tradeModel.jumpType == 1) {
            AnalyticsTracker.logEvent2(context, "qutost_jump_pop_close")
        } else if (tradeModel.jumpType == 2) {
            AnalyticsTracker.logEvent2(context, "A8_sttoqu_pop_close")
        }
        dismiss()
    }
}
