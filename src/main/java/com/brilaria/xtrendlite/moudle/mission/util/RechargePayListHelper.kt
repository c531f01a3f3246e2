/*
 * Shows a payment-method dialog for a recharge. It first asks the server at "/pay/dialog/payList"
 * for the available channels. showPayList copies up to three optional entries (rechargeSource,
 * payAmount, businessId) from the caller's map into both the request parameters and a Bundle.
 * RechargePayListCallback turns each returned channel into RechargeTypeV2 entries according to its
 * payType. It then adds symbol, rate and the entry list to that same bundle and shows
 * CommonAccountPayMethodDialog on the top valid activity. A failed response shows the error info
 * as a toast instead.
 */
package com.brilaria.xtrendlite.moudle.mission.util

import android.content.Context
import android.os.Bundle
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeV2
import com.brilaria.xtrendlite.moudle.mission.entity.RechargeChannelInfo
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.trade.utils.DecimalUtils

object RechargePayListHelper {

    /**
     * Keys missing from param are left out of both the request and the bundle, so an empty map
     * sends a request with no parameters and an empty bundle.
     */
    fun showPayList(mContext: Context, param: Map<String, String>) {
        val params = mutableMapOf<String, String>()
        // payAmount is kept apart from the map because the callback compares it with the account
        // balance for payType "3"; it stays null when the key is absent.
        var payAmount: String? = null
        // The bundle is handed to the callback, which adds more entries before passing it to the
        // dialog, so the caller's values reach the dialog through it.
        val bundle = Bundle()

        param["rechargeSource"]?.let { rechargeSource ->
            params["rechargeSource"] = rechargeSource
            bundle.putString("rechargeSource", rechargeSource)
        }

        param["payAmount"]?.let { amount ->
            params["payAmount"] = amount
            payAmount = amount
            bundle.putString("payAmount", amount)
        }

        param["businessId"]?.let { businessId ->
            params["businessId"] = businessId
            bundle.putString("businessId", businessId)
        }

        // Nothing is shown here; the dialog only appears once the response reaches the callback.
        HttpClient.submit("/pay/dialog/payList", params, RechargePayListCallback(mContext, payAmount, bundle))
    }

    /**
     * 充值支付列表回调
     */
    class RechargePayListCallback(
        private val context: Context,
        private val payAmount: String?,
        private val bundle: Bundle
    ) : ApiCallback<List<RechargeChannelInfo>>() {

        /**
         * dismissLoading2 runs first on every response, success or not, and the cast requires the
         * context to be a BaseActivity.
         */
        override fun onResponse(response: HttpResponse<List<RechargeChannelInfo>>) {
            (context as BaseActivity).dismissLoading2()
            if (response.isSuccess) {
                // A successful response with a null or empty list only dismisses the loading
                // indicator: no dialog and no toast.
                if (ListUtils.isNotEmpty(response.data as Collection<*>?)) {
                    val rechargeTypeList = ArrayList<RechargeTypeV2>()
                    // Elements are typed nullable here, and the `!!` below throws if the server
                    // list contains a null entry.
                    val remoteData = response.data as List<RechargeChannelInfo?>
                    var symbol: String? = null
                    var rate: String? = null

                    // Entries are added in response order, and a payType other than "1", "2" or
                    // "3" contributes nothing.
                    for (i in remoteData.indices) {
                        val channelInfo = remoteData[i]!!
                        when (channelInfo.payType) {
                            "1" -> {
                                // payType "1" adds a single entry built with the fixed code 2221
                                // and "USD", carrying the channel's prompt, description and
                                // balance, with 0 as the last argument.
                                AnalyticsUtils.logEvent2(context, "deposit_pay_copy_fee_pop")
                                val recharge = RechargeTypeV2(
                                    2221,
                                    context.resources.getString(R.string.s10_9),
                                    0,
                                    0,
                                    "",
                                    "",
                                    "",
                                    "",
                                    null,
                                    "USD",
                                    0,
                                    channelInfo.channelAccountPrompt,
                                    channelInfo.rechargePromptDesc,
                                    channelInfo.accountBalance,
                                    0
                                )
                                rechargeTypeList.add(recharge)
                            }

                            "2" -> {
                                AnalyticsUtils.logEvent2(context, "channel_pay_copy_fee_pop")
                                // payType "2" adds its nested list, and each item first receives
                                // the channel's channelAccountPrompt; an empty nested list adds
                                // nothing and leaves symbol and rate unchanged.
                                if (ListUtils.isNotEmpty(channelInfo.rechargeTypeList)) {
                                    val mList = channelInfo.rechargeTypeList!!
                                    for (j in mList.indices) {
                                        mList[j].channelAccountPrompt = channelInfo.channelAccountPrompt
                                    }
                                    rechargeTypeList.addAll(mList)
                                    // If several "2" channels carry lists, the symbol and rate of
                                    // the last one win.
                                    symbol = channelInfo.currencySymbol
                                    rate = channelInfo.rate
                                }
                            }

                            "3" -> {
                                AnalyticsUtils.logEvent2(context, "available_pay_copy_fee_pop")
                                // 1 when the available balance is below the requested amount
                                val flag = if (DecimalUtils.parseNumericOrZero(channelInfo.accountBalance) <
                                    DecimalUtils.parseNumericOrZero(payAmount)
                                ) 1 else 0
                                // With balance "50" and payAmount "100" the last argument is 1;
                                // with "100" and "100" it is 0, since the comparison is strict.
                                val recharge = RechargeTypeV2(
                                    3331,
                                    context.resources.getString(R.string.s10_424),
                                    0,
                                    0,
                                    "",
                                    "",
                                    "",
                                    "",
                                    null,
                                    "USD",
                                    0,
                                    channelInfo.channelAccountPrompt,
                                    channelInfo.rechargePromptDesc,
                                    channelInfo.accountBalance,
                                    flag
                                )
                                rechargeTypeList.add(recharge)
                            }
                        }
                    }

                    // symbol and rate are stored even when null, which happens when no "2" channel
                    // had entries.
                    bundle.putString("symbol", symbol)
                    bundle.putString("rate", rate)
                    // ArrayList is Serializable, which putSerializable requires.
                    bundle.putSerializable("rechargeTypeList", rechargeTypeList)

                    // The dialog is attached to the top valid activity's fragment manager rather
                    // than to context, and that activity must also be a BaseActivity for the cast
                    // below.
                    val topActivity = BaseActivity.getTopValidActivity()
                    val payDialog = CommonAccountPayMethodDialog.create(false, false, 17, context, bundle)
                    val supportFragmentManager = (topActivity as BaseActivity).supportFragmentManager
                    payDialog.show(supportFragmentManager, "commonAccountPayMethodDialog")
                }
            } else {
                // 请求失败
                if ((context as Any) is BaseFragment) {
                    (context as BaseFragment).showCusToast(response.errorInfo)
                } else {
                    (context as BaseActivity).showToast(response.errorInfo)
                }
            }
        }

        /**
         * onResponse dismisses loading, shows a dialog and shows toasts, which Android requires on
         * the main thread.
         */
        override fun shouldInMainThread(): Boolean = true
    }
}
