/*
 * Builds and shows the upgrade and recharge dialogs: a bottom-anchored web page, an upgrade tip,
 * an upgrade rule dialog, a two-product push dialog, and generic confirm and tip dialogs built
 * with DialogWrapper.Builder. Most entry points build their views, wire click lambdas and show the
 * dialog at once. The push dialog instead waits until BackSourceChecker hands product data to
 * ProductDataCallback, which fills both option rows and only then shows it. The two option rows
 * keep the user's choice in the views' selected state, and the confirm handler later reads that
 * state to pick the product code to open.
 */
package com.brilaria.xtrendlite.moudle.upgraderecharge.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.binding.DialogUpgradeRechargeBinding
import app.binding.UpgradeDialogRuleBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.entity.Optional
import com.brilaria.xtrendlite.moudle.baksource.BackSourceChecker
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity
import com.brilaria.xtrendlite.moudle.outterapp.entity.WebStartObj
import com.brilaria.xtrendlite.moudle.outterapp.util.WebUrlUtils
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.TradeDialogs
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2
import com.brilaria.xtrendlite.tools.dialog.DialogWrapper
import app.theme.NightModeHelper
import app.upgrade.UpgradePushObj
import util.url.UrlUtils2

/**
 * Has no fields; every function creates a fresh dialog and its views on each call, so no state is
 * shared between dialogs.
 */
object RechargeDialogs {
    /**
     * 升级充值dialog -------------------------------------------------------------------------------
     */

    @SuppressLint("SetJavaScriptEnabled")
    fun showWebDialog(context: Activity, text: String?, url: String, showEvent: String = "", closeEvent: String = "") {
        // Cancelable, bottom-gravity dialog hosting a web view. The url gets signed params and a
        // theme flag appended before it is localized and loaded. showEvent is logged just before
        // show(). closeEvent is logged only from the dismiss button, so a back-press dismissal
        // logs no close event.
        val dialog = BaseDialog2(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
        val binding = UpgradeDialogRuleBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        dialog.setOwnerActivity(context)
        dialog.setCancelable(true)
        val window = dialog.window
        DialogUtils.setWindowWidth350(window)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
        val wlp = window?.attributes
        wlp?.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.setWindowAnimations(R.style.dialog_trade_ani)
        window?.setGravity(Gravity.BOTTOM)
        binding.wvDialogContent.setCanShowLoading(true)
        // When the web view reports a network failure, the no-network layout is made visible.
        // Nothing in this function hides it again.
        binding.wvDialogContent.setNetWebViewListener(true) { _ ->
            binding.rlNoNetwork.visibility = View.VISIBLE
        }

        // Starts from an empty map, so the appended query carries only what ErrorHandler puts in
        // the map plus the theme key added below.
        val params = ErrorHandler.getSignedParams(context, HashMap<String, String>())


        // The theme is "1" in night mode and "0" otherwise. For example, a device in night mode
        // loads the url with theme=1 among its params.
        if(NightModeHelper.isNightModeActive(context)){
            params["theme"] = "1"
        }else{
            params["theme"] = "0"
        }


        //进行参数拼接
        val redirect = UrlUtils2.appendParams(url, params)

        // Localization runs after the params are appended, so it works on the full redirect url
        // rather than the bare one.
        val assordUrl = WebUrlUtils.localizeUrl(context, redirect)

        binding.wvDialogContent.loadUrl(assordUrl)
        binding.ibDialogDismiss.setOnClickListener {
            AnalyticsTracker.logEvent2(context,closeEvent)
            dialog.dismiss() }
        AnalyticsTracker.logEvent2(context,showEvent)
        dialog.show()
    }


    /**
     * Confirm dialog whose message is pushObj.sendAmount formatted by CurrencyUtil with the s6_294
     * template. Closing logs the exit event and dismisses. Confirming opens pushObj.activityUrl in
     * WebActivity only when it is non-empty, then logs the participate event and dismisses either
     * way.
     */
    fun showUpgradeTip(
        con: Context,
        pushObj: UpgradePushObj
    ) {
        val icon = ContextCompat.getDrawable(con, R.drawable.upgrade_dialog_top_icon)
        val title = con.resources.getString(R.string.s38_72)
        val sub = CurrencyUtil.formatWithSymbolChoice(
            con, pushObj.sendAmount, R.string.s6_294, false
        )
        val confirmBt = con.resources.getString(R.string.s9_32)


        showConfirmDialog(
            con,
            icon,
            title,
            sub,
            confirmBt,
            { dismiss, _ ->
                AnalyticsTracker.logEvent2(con, "exit_dialog_trade_raise_level")
                dismiss.dismiss()
            }
        ) { dialog, v ->
            if (StringUtils2.isNotEmpty(pushObj.activityUrl)) {
                WebActivity.startWithStartObj(
                    con,
                    WebStartObj(
                        pushObj.activityUrl
                    )
                )
            }
            AnalyticsTracker.logEvent2(con, "participate_dialog_trade_raise_level")
            dialog.dismiss()
        }

    }

    /**
     * Shows the rule dialog through TradeDialogs. The amount is formatted into the s38_70 template
     * twice: once as plain text for subMsg, and once inside the ContentCallback for the view it
     * receives. Close only dismisses; confirm opens url in WebActivity when non-empty, then
     * dismisses.
     */
    fun showUpgradeDialog(con: Context, amount: String, url: String) {
        val icon = ContextCompat.getDrawable(con, R.drawable.upgrade_dialog_top_icon)
        val title = con.resources.getString(R.string.s38_69)
        val sub = DialogWrapper.ContentCallback<DialogWrapper.WTextView> { view ->
            val res = con.resources
            val sub = res.getString(R.string.s38_70)
            val subAdjust = java.lang.String.format(sub, amount)
            // Only this path parses markup with Html.fromHtml; subMsg hands the same formatted
            // string over unparsed.
            view.text = Html.fromHtml(subAdjust)
        }
        val subMeg = con.resources.getString(R.string.s38_70)
        val subMsg = String.format(subMeg, amount)
        val rule = con.resources.getString(R.string.s38_71)

        TradeDialogs.showCustomContentDialog(
            con,
            icon,
            title,
            subMsg,
            sub,
            rule,
            { dismiss, _ -> dismiss.dismiss() },


            {dismiss, _ ->
                if (StringUtils2.isNotEmpty(url)) {
                    WebActivity.startWithStartObj(con, WebStartObj(url))
                }
                dismiss.dismiss()
            }
        )
    }


    //升级push
    fun showPushDialog(context: Activity, pushObj: UpgradePushObj) {
        // Not cancelable, and show() is not called here. The dialog appears only once
        // ProductDataCallback receives at least two products, so with a shorter list it stays
        // hidden.
        val dialog = Dialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
        val binding =
            DialogUpgradeRechargeBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        dialog.setOwnerActivity(context)
        dialog.setCancelable(false)
        DialogUtils.setWindowWidth350(dialog.window)

        // Two formatting passes run here. getString fills s38_63 using the device token, then
        // String.format fills the result again with pushObj.maxAmount. The text is then rendered
        // as HTML.
        val tips = context.resources.getString(
            R.string.s38_63,
            MyApplication.getInstance().getDeviceToken()
        )
        val tipsAdjust = String.format(
            tips, pushObj.maxAmount
        )
        binding.upgradePrice.text = Html.fromHtml(tipsAdjust)
        binding.closeIcon.setOnClickListener {
            onCloseDialogClick(dialog, it)
        }
        binding.submitButton.setOnClickListener {
            onProductConfirmClick(binding, context, dialog, it)
        }
        binding.upgradeBtcLayout.setOnClickListener {
            onSelectFirstOption(binding, it)
        }
        binding.upgradeXrpLayout.setOnClickListener {
            onSelectSecondOption(binding, it)
        }
        // Preselects the first row before any data arrives, so confirm has a selected row even if
        // the user never taps one.
        binding.upgradeBtcLayout.callOnClick()
        BackSourceChecker.loadProducts(
            pushObj.productCodeList,
            ProductDataCallback(binding, dialog)
        )
    }

    private fun onCloseDialogClick(dialog: Dialog, it: View) {
        dialog.dismiss()
    }

    /**
     * Selecting this row clears the other row and its check box. Together with the preselect, this
     * keeps one of the two layouts selected for onProductConfirmClick to read.
     */
    private fun onSelectFirstOption(binding: DialogUpgradeRechargeBinding, it: View) {
        it.setSelected(true)
        binding.upgradeBtcCheckBox.setSelected(true)
        binding.upgradeXrpCheckBox.setSelected(false)
        binding.upgradeXrpLayout.setSelected(false)
    }


    /**
     * Mirror of onSelectFirstOption: it selects the second row and its check box and clears the
     * first.
     */
    private fun onSelectSecondOption(binding: DialogUpgradeRechargeBinding, it: View) {
        it.setSelected(true)
        binding.upgradeXrpCheckBox.setSelected(true)
        binding.upgradeBtcCheckBox.setSelected(false)
        binding.upgradeBtcLayout.setSelected(false)
    }

    /**
     * Takes the product code from the title of the selected row, which ProductDataCallback filled.
     * If no row is selected or the title is still empty, no product page opens. The dialog is
     * dismissed in every case.
     */
    private fun onProductConfirmClick(
        binding: DialogUpgradeRechargeBinding, context: Activity, dialog: Dialog, it: View
    ) {
        var str = ""
        if (binding.upgradeBtcLayout.isSelected) {
            str = binding.upgradeTitle.text.toString()
        } else if (binding.upgradeXrpLayout.isSelected) {
            str = binding.upgradeTitleXrp.text.toString()
        }
        if (str.isNotEmpty()) {
            ProductActivity.start(context, str)
        }
        dialog.dismiss()
    }

    /**
     * Connects BackSourceChecker's product load to the push dialog. It holds the binding and the
     * dialog so it can fill the rows and show the dialog when the data arrives.
     */
    class ProductDataCallback(
        private val binding: DialogUpgradeRechargeBinding,
        private val dialog: Dialog
    ) : BackSourceChecker.ProductDataCallback {
        override fun onDataLoaded(data: MutableList<Optional>) {
            // Two items are needed because index 0 fills the first row and index 1 the second.
            // Items beyond the second are ignored, and a list with fewer than two leaves the views
            // untouched and the dialog hidden.
            if (data.size >= 2) {
                binding.upgradeTitle.text = data[0].productCode
                binding.upgradeBtcPrice.text = data[0].sellone
                // A positive rate picks the gt colour and a "+" prefix; zero or a negative rate
                // takes the lt colour and "-". For example, rate 0.3 with margin "12.5" and showMp
                // "1.2%" gives "+12.5(1.2%)". With rate 0, the same values give "-12.5(1.2%)".
                if (data[0].rate > 0) {
                    binding.upgradeBtcPriceSub.setTextColor(binding.upgradeBtcPriceSub.context.resources.getColor(R.color.color_opt_gt))
                    binding.upgradeBtcPriceSub.text =
                        "+" + data[0].margin + "(" + data[0].showMp + ")"
                } else {
                    binding.upgradeBtcPriceSub.setTextColor(binding.upgradeBtcPriceSub.context.resources.getColor(R.color.color_opt_lt))
                    binding.upgradeBtcPriceSub.text =
                        "-" + data[0].margin + "(" + data[0].showMp + ")"
                }
                binding.upgradeTitleXrp.text = data[1].productCode
                binding.upgradeXrpPrice.text = data[1].sellone
                // Same sign and colour rule as the first row, applied to data[1].
                if (data[1].rate > 0) {
                    binding.upgradeXrpPriceSub.setTextColor(binding.upgradeXrpPriceSub.context.resources.getColor(R.color.color_opt_gt))
                    binding.upgradeXrpPriceSub.text =
                        "+" + data[1].margin + "(" + data[1].showMp + ")"
                } else {
                    binding.upgradeXrpPriceSub.setTextColor(binding.upgradeXrpPriceSub.context.resources.getColor(R.color.color_opt_lt))
                    binding.upgradeXrpPriceSub.text =
                        "-" + data[1].margin + "(" + data[1].showMp + ")"
                }
                // The only place the push dialog is shown, after both rows are filled.
                dialog.show()
            }
        }

        /**
         * On failure no view is updated and show() is never reached.
         */
        override fun error(msg: String?) {
        }
    }
    /**
     * 升级充值dialog -------------------------------------------------------------------------------
     */
    /**
     * message dialog -------------------------------------------------------------------------------
     */

    fun showConfirmDialog(
        context: Context,
        icon: Drawable?,
        title: String,
        content: String,
        btnString: String,
        delete: DialogWrapper.ButtonCallback,
        Callback: DialogWrapper.ButtonCallback
    ) {
        // Non-cancelable confirm dialog. The close icon runs delete and the single button runs
        // Callback. Both callbacks receive the dialog, and each caller in this object dismisses it
        // from inside its callback.
        val dialog = DialogWrapper.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
            .setBackgroundResource(com.netease.nim.uikit.R.drawable.white_round_3dp)
            .setWindowMargins(-5, 0)
            .setCloseButton(ContextCompat.getDrawable(context, R.drawable.chat_room_close_pro), 0, 12, 12, 0, delete)
            .setTopIcon(icon)
            .setTitle(
                title,
                18,
                ContextCompat.getColor(context, R.color.app_main_black_v3),
                16,
                24,
                16,
                0
            ) { it?.setTypeface(null, Typeface.BOLD) }
            .setMessage(
                content,
                24,
                ContextCompat.getColor(context, R.color.color_11bf2d),
                16,
                24,
                16,
                0
            )
            .setConfirmButton(
                btnString, 16, ContextCompat.getColor(context, com.landaria.echatsdk.R.color.white),
                ContextCompat.getColor(context, R.color.app_btn_bgcolor_v3), 4, Callback
            )
            .setButtonMargins(16, 24, 16, 32)
            .setButtonHeight(44).setCancelable(false).create()
        // The width is applied to the built dialog's window after create() and before show().
        DialogUtils.setWindowWidth350(dialog.window)
        dialog.show()
    }

    fun showTipDialog(
        context: Context,
        icon: Drawable?,
        msg1: String,
        msg2: String
    ) {
        // Tip dialog with a bold headline (msg1) and a grey sub message (msg2). It adds no buttons
        // and is not cancelable. 2000 ms is passed to setAutoDismissDelay.
        val builder = DialogWrapper.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
        builder.setBackgroundResource(com.netease.nim.uikit.R.drawable.white_round_3dp).setWindowMargins(32, 32).setContentPadding(16, 16)
            .setTopIcon(icon).setHeadline(msg1,18,
            ContextCompat.getColor(context, R.color.app_theme_text_black),24,0) {
            it.setTypeface(null, Typeface.BOLD)
        }
            .setSubMessage(msg2, 16, ContextCompat.getColor(context, R.color.app_theme_text_gray), 6, 0)
        val dialog = builder
            .setAutoDismissDelay(2000L).setCancelable(false)
            .create()
        // As in showConfirmDialog, the width helper runs on the created dialog's window just
        // before it is shown.
        DialogUtils.setWindowWidth350(dialog.window)
        dialog.show()
    }


}
