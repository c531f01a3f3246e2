/*
 * Runs the Facebook sharing of closed orders. showCloseOrderShareDialog offers a share, and its
 * share button makes fetchAndShareOrder fetch ShareInfo from the server. shareLossOrder then opens
 * the Facebook ShareDialog, and a successful share triggers reportShareSuccess and a success
 * dialog. If no confirmation is stored for the current user (or for the device when logged out),
 * checkShareRisk first decides from the startup config or an IP lookup whether to show a risk
 * dialog; the confirmation is then stored through SpUtils. callbackManager is shared state: each
 * share call replaces it and each Facebook outcome clears it.
 */
@file:JvmName("FacebookShareHelper")

package com.brilaria.xtrendlite.moudle.share.utils

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.prefs.LogUtil2
import app.prefs.SpUtils
import app.share.ShareInfo
import callbacks2.DismissListener
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.gson.Gson
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.StartupConfigManager
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.share.ShareHelper2
import com.brilaria.xtrendlite.moudle.share.ShareType
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.net.HttpClientHelper
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.DialogNetCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.SpanStyleTagHandler
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.trade.entity.TradeOrder
import com.brilaria.xtrendlite.trade.entity.startup.IpApiObj

    /**
     * Manager for the share in flight; both share functions replace it and every Facebook callback
     * resets it to null.
     */
    var callbackManager: CallbackManager? = null
    /**
     * Used alone as the preference key when logged out, or after the userId when logged in; for
     * example, user 42 gives "42confirmShare2FB".
     */
    val confirmShareTag = "confirmShare2FB"

    /**
     * 稍后按钮点击
     */
    private fun onLaterClick(isLoss: Boolean, dialog: Dialog, dismissListener: DismissListener?, v: View) {
        // The event name depends on whether the order lost money. The dismiss listener is told
        // only on this path, never when the user shares instead.
        AnalyticsTracker.logEvent2(v.getContext(), if (isLoss) "later_loss" else "later_profit")
        dialog.dismiss()
        if (dismissListener != null) {
            dismissListener.onDismiss()
        }
    }

    fun fetchAndShareOrder(activity: Activity, orderId: String, name: String) {
        // Requests the close-order ShareInfo. shouldInMainThread returning true lets the risk
        // dialog and ShareDialog be shown straight from onResponse.
        HttpClient.submit("/user/activity/facebook/share/show", mapOf<String, String>(
             "orderId" to orderId,
             "shareOrderType" to ShareType.CLOSEORDER.type.toString()
        ) , object: ApiCallback<ShareInfo>() {
            override fun shouldInMainThread(): Boolean {
                return true
            }

            override fun onResponse(response: HttpResponse<ShareInfo>?) {
                // A response without data ends the flow silently, with no share and no dialog.
                if(response?.data == null)
                    return
                // Users without a stored confirmation go through the risk check, and sharing waits
                // until that check calls back. Confirmed users share at once.
                if(!hasConfirmedShare(activity)){
                    checkShareRisk(activity) { message ->
                        handleShareResult(activity = activity, response = response, name = name, message = message)
                    }
                } else {
                    shareLossOrder(activity,response.data, name)
                }
            }

        })
    }

    /**
     * The !! relies on onResponse having already returned when data was null. Sharing starts
     * first, and then the flag is stored so that later shares skip the check.
     */
    private fun handleShareResult(activity: Activity,response: HttpResponse<ShareInfo>?,name : String , message: Message): Boolean {
        shareLossOrder(activity = activity, tradeShareObj = response!!.data!!, name)
        markShareConfirmed(activity = activity)
        return true
    }

    /**
     * Must read the same key that markShareConfirmed writes. A logged-in user uses the
     * userId-prefixed key, so that user does not inherit the logged-out flag.
     */
    fun hasConfirmedShare(activity: Activity): Boolean {
        if (!UserInfoDao(activity).hasUser()) return SpUtils.getBoolean(activity, confirmShareTag)
        return SpUtils.getBoolean(activity, UserInfoDao(activity).user.userId.toString() + confirmShareTag)
    }

    fun markShareConfirmed(activity: Activity) {
        if (!UserInfoDao(activity).hasUser()) {
            SpUtils.putBoolean(activity, confirmShareTag, true)
        } else {
            SpUtils.putBoolean(activity, UserInfoDao(activity).user.userId.toString() + confirmShareTag, true)
        }
    }

    /**
     * Feeds the country result into handleRiskCheckResult, which either shows the warning dialog
     * or calls callback straight away.
     */
    fun checkShareRisk(activity: Activity, callback: Handler.Callback) {
        checkRiskCountry(activity){message ->
            handleRiskCheckResult(activity = activity, callback,message)

        }

    }

    /**
     * Passes the text positionally as amount, so showShareSuccessDialog formats it with s6_153
     * instead of showing it raw.
     */
    fun showShareSuccessMessage(temptationText : String? = null){
        showShareSuccessDialog(temptationText)
    }
    /**
     * Returns if the activity is no longer alive. The link is tagged through
     * ShareHelper2.appendAppsFlyerParams with "lossorder", "facebook" and name, and the
     * server-supplied content becomes the quote.
     */
    fun shareLossOrder(activity: Activity, tradeShareObj: ShareInfo, name : String) {
        if(!ActivityUtils2.isActivityAlive(activity)) return
        val shareUrl = ShareHelper2.appendAppsFlyerParams(tradeShareObj.shareUrl,"lossorder","facebook",name)
        val content  = ShareLinkContent.Builder().setContentUrl(Uri.parse(shareUrl)).setShareHashtag(ShareHashtag.Builder().setHashtag(activity.getString(R.string.s6_144)).build()).setQuote(tradeShareObj.content).build()
        ShareDialog(activity).apply {
            // A fresh manager is created before registering and overwrites any earlier one held in
            // callbackManager.
            callbackManager = CallbackManager.Factory.create()
            registerCallback(callbackManager!!,object : FacebookCallback<Sharer.Result>{
                override fun onSuccess(result: Sharer.Result) {
                    LogUtil2.error("FacebookShare", "share success")
                    callbackManager = null
                    // Reports shareId rather than an order id, even though reportShareSuccess
                    // sends it under the orderId field.
                    reportShareSuccess(tradeShareObj.shareId)
                }

                override fun onCancel() {
                    LogUtil2.error("FacebookShare", "share cancel")
                    callbackManager = null
                }

                override fun onError(error: FacebookException) {
                    LogUtil2.error("FacebookShare", error.message?:"share Exception")
                    callbackManager = null
                }

            })
            show(content)
        }
    }


    /**
     * Builds the quote locally from the TradeOrder instead of asking the server. Nothing happens
     * when the activity is gone or mobileWebUrl is empty.
     */
    fun shareOrderToFacebook(activity: Activity, order: TradeOrder) {
        if (ActivityUtils2.isActivityAlive(activity)) {
            val url: String? = StartupConfigManager.getInstance().startupConfig?.mobileWebUrl
            if (!StringUtils2.isEmpty(url)) {
                var content: String
                val profitLoss: String? = order.profitLoss
                // A null or negative profitLoss such as "-3.20" gets the fixed s6_154 line; a
                // value such as "3.20" is formatted into s6_141.
                content = if (null == profitLoss || profitLoss.startsWith("-")) {
                    activity.getString(R.string.s6_154) + "\n"
                } else {
                    CurrencyUtil.formatWithSymbolChoice(activity, profitLoss, R.string.s6_141, false) + "\n"
                }
                // Order type "1" picks the s6_142 template and any other type picks s6_143. Both
                // take the product name, order number, open price and close price.
                content += if ("1" == order.type) activity.getString(R.string.s6_142, order.productName, order.orderNumber, order.createPrice, order.closePrice) else activity.getString(R.string.s6_143, order.productName, order.orderNumber, order.createPrice, order.closePrice)

                val shareLinkContent: ShareLinkContent = ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(url))
                        .setShareHashtag(ShareHashtag.Builder().setHashtag(activity.getString(R.string.s6_144)).build()) // 设置分享hashtag主题
                        .setQuote(content)
                        .build()
                val shareDialog: ShareDialog = ShareDialog(activity)

                // 创建回调管理器
                callbackManager = CallbackManager.Factory.create()

                // 注册回调
                shareDialog.registerCallback(callbackManager!!, object : FacebookCallback<Sharer.Result> {
                    override fun onError(e: FacebookException) {
                        LogUtil2.error("FacebookShare", if (e.message != null) e.message!! else "share Exception")
                        callbackManager = null
                    }

                    override fun onSuccess(result: Sharer.Result) {
                        LogUtil2.error("FacebookShare", "share success")
                        callbackManager = null
                        // Unlike shareLossOrder, this path reports the order's own orderId.
                        reportShareSuccess(order.orderId.toString())
                    }

                    override fun onCancel() {
                        LogUtil2.error("FacebookShare", "share cancel")
                        callbackManager = null
                    }
                })

                // 分享
                shareDialog.show(shareLinkContent)
            }
        }
    }

    // 上报分享成功并显示成功弹窗
    fun reportShareSuccess(orderId: String) {
        // Whatever data reaches onResponse is handed on as the reward amount of the success
        // dialog.
        HttpClient.submit("/user/activity/facebook/share/success/v2", mapOf<String, String>(
             "orderId" to orderId,
             "shareOrderType" to ShareType.CLOSEORDER.type.toString()
        ), object : ApiCallback<String>() {
            override fun onResponse(response: HttpResponse<String>?) {
                showShareSuccessMessage(response?.data)
            }

            override fun shouldInMainThread(): Boolean {
                return true
            }
        })
    }

    /**
     * Returns silently if there is no top activity. Both amount and text fill tv_credit_reward, so
     * when both are given, text shows because it is set second.
     */
    fun showShareSuccessDialog(amount : String ? = null, text : String ? = null, shareType: Int ? = null) {
        val activity = BaseActivity.getTopActivity()?:return
        val dialog: Dialog = Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
        dialog.setContentView(R.layout.dialog_share_success)
        DialogUtils.setWindowWidth350(dialog.window)
        if (!StringUtils2.isEmpty(amount)) {
            val tv_credit_reward: TextView = dialog.findViewById<View>(R.id.tv_credit_reward) as TextView
            tv_credit_reward.setVisibility(View.VISIBLE)

            tv_credit_reward.text = Html.fromHtml(
                CurrencyUtil.formatWithSymbolChoice(activity, amount, R.string.s6_153, false),null, SpanStyleTagHandler())
        }

        if (!StringUtils2.isEmpty(text)) {
            val tv_credit_reward: TextView = dialog.findViewById<View>(R.id.tv_credit_reward) as TextView
            tv_credit_reward.setVisibility(View.VISIBLE)
            tv_credit_reward.text = text
        }

        dialog.findViewById<View>(R.id.btn_confirm).setOnClickListener { v ->
            if (null != shareType && shareType == ShareType.INVITEFRIENDS.type) {
                AnalyticsTracker.logEvent2(v.context, "ok_shared_invite")
            } else {
                AnalyticsTracker.logEvent2(v.context, "ok_dialog_share_successfully")
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * 显示平仓订单分享弹窗
     * @param activity
     * @param profitLoss
     * @param message
     * @param dismissListener
     */
    fun showCloseOrderShareDialog(activity: Activity, orderId: String, profitLoss: String, amount: String?, message: String, name: String, dismissListener: DismissListener?) {
        // An empty profitLoss shows nothing, and a leading "-" marks a loss.
        if (StringUtils2.isEmpty(profitLoss)) return
        val isLoss = profitLoss.startsWith("-")

        val dialog: Dialog = Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
        dialog.setContentView(R.layout.trade_dlg_close_share)

        DialogUtils.setWindowWidth350(dialog.getWindow())
        // Every "-" is stripped, so "-12.5" becomes "12.5". A loss is formatted with s6_151 in the
        // trade_down colour, and a profit with s6_155 in trade_up.
        val number = profitLoss.replace("-", "")
        var color : Int
        var string : String
        if (isLoss) {
             string = CurrencyUtil.formatWithSymbolChoice(activity, number, R.string.s6_151, false)
            color = activity.getResources().getColor(R.color.trade_down)
        }else{
             string = CurrencyUtil.formatWithSymbolChoice(activity, number, R.string.s6_155, false)
            color = activity.getResources().getColor(R.color.trade_up)
        }

        val titleSpannableString: SpannableString = SpannableString(string)
        // Only the first occurrence of the plain number is coloured. If formatting alters its
        // digits, indexOf gives -1 and the title stays uncoloured.
        val start: Int = string.indexOf(number)
        if (-1 != start) titleSpannableString.setSpan(ForegroundColorSpan(color), start, start + number.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        (dialog.findViewById<View>(com.netease.nim.uikit.R.id.tv_title) as TextView).text = titleSpannableString
        // A blank message hides the content view instead of leaving it empty.
        if (!StringUtils2.isBlank(message)) {
            (dialog.findViewById<View>(com.netease.nim.uikit.R.id.tv_content) as TextView).text = message
        } else {
            (dialog.findViewById<View>(com.netease.nim.uikit.R.id.tv_content) as TextView).visibility = View.GONE
        }

        dialog.findViewById<View>(R.id.ll_share).setOnClickListener { v ->
            onShareFacebookClick(isLoss, activity, orderId, name, dialog, v)
        }
        dialog.findViewById<View>(R.id.tv_cancel).setOnClickListener { v ->
            onLaterClick(isLoss, dialog, dismissListener, v)
        }
        // Not cancelable, so a back press or an outside tap will not close it; it closes through
        // its buttons.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * The request starts before the dialog is dismissed. Its callbacks use activity rather than
     * this dialog, and dismissListener is not called on this path.
     */
    private fun onShareFacebookClick(isLoss: Boolean, activity: Activity, orderId: String, name: String, dialog: Dialog, v: View) {
        AnalyticsTracker.logEvent2(v.context, if (isLoss) "share_to_facebook_loss" else "share_to_facebook_profit")
        fetchAndShareOrder(activity, orderId, name)
        dialog.dismiss()
    }

    /**
     * Only stores the confirmation, without sharing; returning true marks the Message as handled.
     */
    private fun onRiskCheckConfirmed(activity: Activity, message: Message): Boolean {
        markShareConfirmed(activity)
        return true
    }

    // 检查当前国家是否需要风险提示，结果以Boolean放在Message.obj中回调
    fun checkRiskCountry(activity: Activity, callback: Handler.Callback) {
        // Fast path: when the config already has showRiskCC and a countryCode, the answer is
        // whether showRiskCC contains that code, and no network call is made.
        if(StartupConfigManager.getInstanceForContext(activity).startupConfig != null && StartupConfigManager.getInstanceForContext(activity).startupConfig?.showRiskCC != null && !StringUtils2.isBlank(StartupConfigManager.getInstanceForContext(activity).startupConfig?.countryCode)){
            val message = Message().apply {
                this.what = resultFailure
                this.obj = StartupConfigManager.getInstanceForContext(activity).startupConfig?.showRiskCC!!.contains(StartupConfigManager.getInstanceForContext(activity).startupConfig?.countryCode)
            }
            callback.handleMessage(message)
        }else{
            // Falls back to looking up the country by IP. activity must be a BaseActivity here, or
            // the cast throws.
            HttpClientHelper.postWithResponseCallback(activity as BaseActivity, "https://pro.ip-api.com/json?key=IP_API_KEY", null, null, object : DialogNetCallback() {
                override fun onError(errCode: String?, msg: String?) {
                    val message = Message().apply {
                        this.what = resultSuccess
                        this.obj = true//网络请求失败也弹出
                    }
                    callback.handleMessage(message)
                }
                override fun onSuccess(data: String?) {
                    val message = Message().apply {
                        this.what = resultFailure
                        this.obj = true
                    }
                    // When the config, showRiskCC and the parsed entity all exist, the country
                    // code is cached into the startup config so a later call can take the fast
                    // path. Otherwise the warning is shown.
                    val entity: IpApiObj? = Gson().fromJson(data, IpApiObj::class.java)
                    if(StartupConfigManager.getInstanceForContext(activity).startupConfig != null && StartupConfigManager.getInstanceForContext(activity).startupConfig?.showRiskCC != null && entity != null){
                        StartupConfigManager.getInstanceForContext(activity).startupConfig?.countryCode = entity.countryCode
                        message.obj = StartupConfigManager.getInstanceForContext(activity).startupConfig?.showRiskCC!!.contains(entity.countryCode)
                    }else{
                        message.obj = true
                    }
                    callback.handleMessage(message)
                }
            }, false)
        }

    }
    /**
     * checkRiskCountry stores these in Message.what, but handleRiskCheckResult decides only from
     * obj.
     */
    val resultSuccess = 1
    val resultFailure = 2

    /**
     * obj must be the Boolean set by checkRiskCountry. When it is true, the dialog gets two
     * callbacks: onRiskCheckConfirmed, which only stores the confirmation, and the caller's
     * callback. When it is false, the caller's callback runs at once with an empty Message.
     */
    private fun handleRiskCheckResult(activity : Activity, callback: Handler.Callback, msg: Message) : Boolean {
        val isRisk = msg.obj as Boolean
        if (isRisk) {
            DialogUtils.createNegPosDialog(activity, activity.getString(R.string.s34_24), activity.getString(R.string.s34_25), activity.getString(R.string.s34_26), true,
                    Handler.Callback { msg -> onRiskCheckConfirmed(activity, msg) },
                    callback)
        } else {
            callback.handleMessage(Message())
        }
        return true
    }
