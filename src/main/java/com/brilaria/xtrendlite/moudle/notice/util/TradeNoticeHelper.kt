/*
 * Routes taps on trade notices. A "showTradeDetail" action first posts a relation check, then
 * fetches the order detail. A closed order opens the close-detail screen. An order with no close
 * price gets a close popup instead. Any other URL goes straight to SchemeRouter. While the popup
 * is up, orderListener, registered with HoldOrderManager, pushes live updates for the order held
 * in selectedOrder into closeDialog. submitTradeClose hands close parameters to TradeCloseManager
 * and unregisters the listener once a result arrives.
 */
package com.brilaria.xtrendlite.moudle.notice.util

import platform.device.TradeOrderAccountInfo
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import callbacks2.CloseCallback
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderManager
import com.brilaria.xtrendlite.moudle.product.util.ProductOrderPopupHelper
import com.brilaria.xtrendlite.moudle.trade.entity.TradeNoticeObj
import com.brilaria.xtrendlite.moudle.trade.entity.TradeOrderParams
import com.brilaria.xtrendlite.moudle.trade.order.act.TradeCloseDetailAct
import com.brilaria.xtrendlite.moudle.trade.utils.OrderSuccessDialogManager
import com.brilaria.xtrendlite.moudle.utils.TradeCloseManager
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.tools.TradeDialogs
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch
import com.brilaria.xtrendlite.trade.entity.TradeOrder
import de.greenrobot.event.EventBus
import app.settings.TradeSettings
import listener.AccountInfoListener2
import app.prefs.SpUtils

object TradeNoticeHelper {

    /**
     * Order shown in the current close popup; orderListener matches incoming updates against its
     * orderId.
     */
    var selectedOrder: TradeOrder? = null
    /**
     * Popup opened by openOrderDetail; a null value or a hidden popup tells orderListener to
     * unregister itself.
     */
    var closeDialog: ProductOrderPopupHelper? = null

    /**
     * 监听实时收益 更新弹窗收益
     */
    var orderListener: AccountInfoListener2 = object : AccountInfoListener2 {
        // Called by HoldOrderManager for each changed hold order, and only forwards the change
        // when it belongs to the popup's order.
        override fun onOrderChanged(position: Int, item: TradeOrder?) {
            // Once the popup is gone, the next update clears closeDialog and removes this
            // listener, so registration ends lazily on the first change after dismissal.
            if (closeDialog == null || closeDialog?.isPopupShowing() == false) {
                closeDialog = null
                HoldOrderManager.getInstance().removeCallback(this)
                return
            }
            // Updates for any other order are ignored; a null item passes only if the selected
            // order's id is also null.
            if (item?.orderId != selectedOrder?.orderId) {
                return
            }
            if (closeDialog != null && closeDialog?.isPopupShowing() == true) {
                closeDialog?.updatePopupOrder(item)
            }
        }

        // Account and hold-list callbacks are not needed to refresh the popup, so they do nothing.
        override fun onAccountInfo(obj: AccountInfoObj?) {
        }

        override fun onHoldOrders(accountInfo: TradeOrderAccountInfo?, item: MutableList<TradeOrder>?, type: String?) {
        }

    }

    /**
     * Null or empty URLs are ignored, and a "copyCowDetail" path does nothing. Only
     * "showTradeDetail" is handled here; every other path goes to SchemeRouter.
     */
    fun handleNoticeAction(context: Context, actionUrl: String?) {
        if (actionUrl.isNullOrEmpty()) return
        // lite 没有 复制跟单
        if (SchemeRouter.getSchemePath(context, actionUrl) == "copyCowDetail") {

        } else if (SchemeRouter.getSchemePath(context, actionUrl) == "showTradeDetail") {
            val schemeParams = SchemeRouter.parseSchemeParams(actionUrl)
            // The callback receives the orderId and the missed-order flag and opens the detail.
            checkCowRelation(context, schemeParams) { orderId, isMissOrder -> openOrderDetail(context, orderId, isMissOrder) }
        } else {
            SchemeRouter.openScheme(context, actionUrl)
        }
    }

    @Deprecated(message = "lite 没有跟单关系!!!!")
    private fun checkCowRelation(context: Context, param: Map<String, String>, callback: ((String, Boolean) -> Unit)?) {
        // Missing query keys default to empty strings, and the tab defaults to "0".
        val userId = param["cowUserId"] ?: ""
        val settingId = param["settingId"] ?: ""
        val orderId = param["orderId"] ?: ""
        val tabIndex = param["defaultTab"] ?: "0"
        // Only the user and setting ids are sent; orderId and the tab stay local.
        val map = hashMapOf("cowUserId" to userId, "settingId" to settingId)

        // The loading indicator appears only for a BaseActivity. Every path that does not go on to
        // openOrderDetail dismisses it here.
        if (context is BaseActivity) {
            context.showLoadingDelayed()
        }
        HttpClient.submit("/app/cowUser/check/cow/relation", map, object : ApiCallback<Boolean>() {
            override fun onResponse(resp: HttpResponse<Boolean>) {
                if (resp.isSuccess) {
                    // Only a false result leads on to the order detail. Loading stays visible
                    // because openOrderDetail dismisses it when its own response arrives. The
                    // missed-order flag depends only on whether the "isMessed" key is present, not
                    // on its value.
                    if (!resp.data) {
                        if (callback != null) {
                            callback(orderId, param.containsKey("isMessed"))
                        } else {
                            if (context is BaseActivity) {
                                context.dismissLoading2()
                            }
                            // the tab index is parsed but not used in lite
                            tabIndex.toInt()
                        }
                    } else {
                        // A true result just ends loading, and nothing is opened.
                        if (context is BaseActivity) {
                            context.dismissLoading2()
                        }
                        // the tab index is parsed but not used in lite
                        tabIndex.toInt()
                    }
                } else {
                    // On failure the server's error text is toasted, but only when it is
                    // non-empty.
                    if (context is BaseActivity) {
                        context.dismissLoading2()
                        if (!TextUtils.isEmpty(resp.errorInfo)) {
                            context.showToast(resp.errorInfo)
                        }
                    }
                }
            }

            // Asks for the response on the main thread, since the handler touches views and
            // dialogs.
            override fun shouldInMainThread(): Boolean = true
        })
    }

    /**
     * Missed orders and normal history orders use different detail endpoints, chosen by
     * isMissOrder.
     */
    private fun openOrderDetail(context: Context, orderId: String, isMissOrder: Boolean) {
        val param = hashMapOf("orderId" to orderId)
        HttpClient.submit(
            if (isMissOrder) "/app/cowUser/missed/detail" else "/app/whwp/exchange/trade/history/detail/v2",
            param,
            object : ApiCallback<TradeOrder>() {
                override fun onResponse(resp: HttpResponse<TradeOrder>) {
                    // Loading is dismissed first, whether the request succeeded or failed.
                    if (context is BaseActivity) {
                        context.dismissLoading2()
                    }
                    if (resp.isSuccess && resp.data != null) {
                        val item = resp.data
                        if (isMissOrder) {
                            // A missed order gets copyStatus "2", and its createTime falls back to
                            // openTime when blank, before the close-detail screen opens.
                            item.copyStatus = "2"
                            if (TextUtils.isEmpty(item.createTime)) {
                                item.createTime = item.openTime
                            }
                            val intent = Intent(context, TradeCloseDetailAct::class.java).apply {
                                putExtra("object", item)
                            }
                            context.startActivity(intent)
                        } else {
                            // An empty closePrice means the order is still open, so the close
                            // popup is shown. An order with a close price opens the detail screen
                            // instead.
                            if (TextUtils.isEmpty(item.closePrice)) {
                                item.apply {
                                    // Blank popup fields are filled from their counterparts, for
                                    // example code from productId and buyMoney from amount.
                                    if (TextUtils.isEmpty(code)) {
                                        code = productId
                                    }
                                    if (TextUtils.isEmpty(buyMoney)) {
                                        buyMoney = amount
                                    }
                                    if (TextUtils.isEmpty(realTimeProfitLoss)) {
                                        realTimeProfitLoss = profitLoss
                                    }
                                }
                                // selectedOrder and closeDialog must be set before the listener is
                                // added, or its first update would unregister it.
                                selectedOrder = item
                                closeDialog = ProductOrderPopupHelper()
                                // If the top activity is not a BaseActivity, the safe cast passes
                                // null to the popup.
                                closeDialog?.showOrderSettingPopup(BaseActivity.getTopActivity() as? BaseActivity?, item) { order, type ->
                                    var price = order.buy
                                    // The confirm price is order.buy, but order.sell when type is
                                    // "2". For example, buy 1.10 and sell 1.08 with type "2"
                                    // confirm at 1.08.
                                    if ("2" == order.type) {
                                        price = order.sell
                                    }
                                    // The preference is stored per user id. A value of -1 with the
                                    // module switch on shows the one-tap close dialog. A value of
                                    // 1 closes at once. Any other value goes through manual
                                    // confirmation.
                                    val one_click_close = SpUtils.getInt(context, "key_trade_one_close_click" + TradeHelper.getUserId4(context))
                                    val isConfig = ModuleSwitch.isOneClickClose()
                                    //一键平仓 第一次点击
                                    if (one_click_close == -1 && isConfig) {
                                        // 一键平仓弹窗
                                        OrderSuccessDialogManager.getInstance().showOneTapCloseDialog("9")
                                    } else if (one_click_close == 1) {
                                        submitTradeClose(order)
                                    } else {
                                        // Manual path: a copied-order notice is followed by a
                                        // price confirmation, and only its positive button submits
                                        // the close.
                                        TradeDialogs.showManualCloseCopiedPop(
                                            BaseActivity.getTopActivity(),
                                            order
                                        ) { _, _ ->
                                            TradeDialogs.showPriceConfirm(BaseActivity.getTopActivity(), price!!,
                                                { di, _ ->
                                                    submitTradeClose(order)
                                                    di.dismiss()
                                                }
                                            ) { di, _ ->
                                                di.dismiss()
                                            }
                                        }
                                    }
                                }
                                // Registered after the popup is shown, so the first update finds
                                // it showing.
                                HoldOrderManager.getInstance().addCallback(orderListener)
                            } else {
                                val intent = Intent(context, TradeCloseDetailAct::class.java).apply {
                                    putExtra("object", item)
                                }
                                context.startActivity(intent)
                            }
                        }
                    } else {
                        if (context is BaseActivity) {
                            if (!TextUtils.isEmpty(resp.errorInfo)) {
                                context.showToast(resp.errorInfo)
                            }
                        }
                    }
                }

                override fun shouldInMainThread(): Boolean = true
            }
        )
    }

    /**
     * Builds close parameters from the order, with order source "0" and trade hall "1", and sends
     * them. The callback object drives loading, the toast and listener cleanup.
     */
    fun submitTradeClose(item: TradeOrder) {
        val params = TradeOrderParams().apply {
            setOrderId(item.orderId.toString())
                .setSell(item.sell)
                .setBuy(item.buy)
                .setCode(item.code)
                .setProductName(item.productName)
                .setOrderSource("0")
                .setIsTradeHall("1")
                .setCallBackClose(object : CloseCallback {
                    // Loading is shown only when the top activity is a live BaseActivity.
                    // onRequestFinish dismisses it under the same check.
                    override fun onRequestStart() {
                        val topAct = BaseActivity.getTopActivity()
                        if (topAct is BaseActivity) {
                            if (ActivityUtils2.isActivityAlive(topAct)) {
                                topAct.showLoadingDelayed()
                            }
                        }
                    }

                    // Runs when a close result arrives. It toasts on the top activity, posts a
                    // TradeSettings event on EventBus and stops live popup updates.
                    override fun beforeHandleResult(tradeCloseObj: TradeNoticeObj) {
                        (BaseActivity.getTopActivity() as BaseActivity).showToast(BaseActivity.getTopActivity().getString(R.string.s7_34))
                        EventBus.getDefault().post(TradeSettings(false, true))
                        // Removing the listener here ends popup updates even while the popup is
                        // still open.
                        HoldOrderManager.getInstance().removeCallback(orderListener)
                    }

                    override fun afterHandleResult(tradeCloseObj: TradeNoticeObj) {
                    }

                    override fun onRequestFinish() {
                        val topAct = BaseActivity.getTopActivity()
                        if (topAct is BaseActivity) {
                            if (ActivityUtils2.isActivityAlive(topAct)) {
                                topAct.dismissLoading2()
                            }
                        }
                    }

                })
        }
        // Sends the close request; the request lifecycle is reported back through the callbacks
        // set above.
        TradeCloseManager.getInstance().requestCloseOrder(params)
    }
}
