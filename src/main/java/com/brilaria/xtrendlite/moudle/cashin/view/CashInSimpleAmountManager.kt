/*
 * Supports a cash-in amount screen by converting an entered amount between currencies, choosing
 * which payable currency to show, formatting its allowed amount range, and opening the related
 * dialogs while logging analytics events. Exchange rates come in as a map keyed by two
 * concatenated currency codes, and a rate found in that map takes precedence over the fallback
 * rate the caller supplies. The class keeps no mutable state: each method works only on its
 * arguments. One shared instance is reached through getInstance.
 */
package com.brilaria.xtrendlite.moudle.cashin.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.click.ClickThrottle
import app.prefs.LogUtil2
import com.google.gson.internal.LinkedTreeMap
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.ApiConfig
import com.brilaria.xtrendlite.config.EchatHelper
import com.brilaria.xtrendlite.moudle.cashin.dialog.CashInDialog
import com.brilaria.xtrendlite.moudle.cashin.dialog.RateDialog
import com.brilaria.xtrendlite.moudle.cashin.dialog.TradeModeDialog
import com.brilaria.xtrendlite.moudle.cashin.entity.CurrencyType
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeItem
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.SpanTextUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.orDefault
import com.brilaria.xtrendlite.trade.utils.DecimalUtils

/**
 * Stateless helper, so the single instance from getInstance can be used from any screen without
 * setup or call order.
 */
class CashInSimpleAmountManager {

    /**
     * Picks one of four conversion paths by comparing the rate key cashInTypeCurrency with
     * concatenations of the currency codes, testing them in the order written, so the first match
     * wins. The first two paths use one rate and the last two chain two rates. The result is
     * rounded to mCashInAmountScale. Because Kotlin's nullable String plus yields text such as
     * "nullHKD", a null code simply fails to match. When no path matches, or any needed rate is
     * null or empty, the method falls through and returns "0".
     */
    fun convertAmount(refreshRateMap: LinkedTreeMap<String, String>, cashInType: RechargeTypeItem?, localCurrency: String?, srcAmt: String, selectCurrency: String?, localDepositAmount: String?, cashInTypeCurrency: String?,
                      depositCurrencyValue: String?, mCashInAmountScale: Int): String? {
        LogUtil2.debug(TAG, "汇率计算  start   srcCurrency：$selectCurrency targetCurrency= $localDepositAmount rateCurrency= $cashInTypeCurrency")
        // 汇率 ： cashInTypeCurrency 为本币对

        // 用户输入金额 srcAmt 处于 源货币 srcCurrency中
        // 目标货币 targetCurrency
        if (cashInTypeCurrency == selectCurrency + localDepositAmount) {
            // 输入金额 乘对 汇率
            val getRate = lookupRate(refreshRateMap, cashInTypeCurrency, depositCurrencyValue)
            if (!getRate.isNullOrEmpty()) {
                LogUtil2.debug(TAG, "汇率计算  1 $cashInTypeCurrency")
                val targetAmt = DecimalUtils.roundStringScaled(
                    DecimalUtils.multiplyToEngineeringString(srcAmt, getRate.orDefault("1")),
                    mCashInAmountScale
                )
                return targetAmt
            }
        } else if (cashInTypeCurrency == localDepositAmount + selectCurrency) {//hkdus
            // 输入金额 除对 汇率
            val getRate = lookupRate(refreshRateMap, cashInTypeCurrency, depositCurrencyValue)
            if (!getRate.isNullOrEmpty()) {
                LogUtil2.debug(TAG, "汇率计算  2 $cashInTypeCurrency")
                val targetAmt = DecimalUtils.roundStringScaled(
                    DecimalUtils.divideStringsScale5(srcAmt, getRate.orDefault("1")),
                    mCashInAmountScale
                )
                return targetAmt
            }
        } else if (cashInTypeCurrency == selectCurrency + localCurrency) {
            // 输入金额 乘对 汇率
            // 选中货币 下的 当前锁定支付方式 的币别 的汇率， cny  hkd
            LogUtil2.debug(
                TAG,
                "汇率计算  3-1  $cashInTypeCurrency"
            )
            val getRate =
                lookupRate(refreshRateMap, cashInTypeCurrency, depositCurrencyValue)
            LogUtil2.debug(
                TAG,
                "汇率计算  3-2  getRate=$getRate"
            )
            if (!getRate.isNullOrEmpty()) {

                val accountAmt =
                    DecimalUtils.multiplyToEngineeringString(
                        srcAmt,
                        getRate.orDefault("1")
                    )


                // 输入金额 乘汇率 的值 accountAmt
                // 1, 找到目标存款币别 usd  的汇率，
                // 2, 计算： accountAmt  除对  1中获得汇率
                LogUtil2.debug(
                    TAG,
                    "汇率计算  3-3  accountAmt=$accountAmt"
                )
                // The second-step rate comes from the cash-in type's own currency list. If no
                // entry has that key, both arguments to lookupRate are null, so it returns null
                // and the path ends with "0".
                val currencyTypeLast =
                    cashInType?.currencysList
                        ?.firstOrNull {
                            it.rateCurrency == localDepositAmount + localCurrency
                        } // 存款第二步需要
                val getRate2 = lookupRate(
                    refreshRateMap,
                    currencyTypeLast?.rateCurrency,
                    currencyTypeLast?.rate
                )
                LogUtil2.debug(
                    TAG,
                    "汇率计算  3-4  getRate=$getRate2"
                )
                if (!getRate2.isNullOrEmpty()) {
                    val targetAmt = DecimalUtils.roundStringScaled(
                        DecimalUtils.divideStringsScale5(
                            accountAmt,
                            getRate2.orDefault("1")
                        ),
                        mCashInAmountScale
                    )
                    LogUtil2.debug(
                        TAG,
                        "汇率计算  3-5  targetAmt=$targetAmt"
                    )
                    return targetAmt
                }
            }
        } else if (cashInTypeCurrency == localDepositAmount + localCurrency) {
            LogUtil2.debug(
                TAG,
                "汇率计算  4-1  $cashInTypeCurrency"
            )
            // Without a matching entry, getRate is null and nothing is computed for this path.
            val currencyTypeLast =
                cashInType?.currencysList
                    ?.firstOrNull {
                        it.rateCurrency == selectCurrency + localCurrency
                    } // 存款第二步需要
            val getRate = lookupRate(
                refreshRateMap,
                currencyTypeLast?.rateCurrency,
                currencyTypeLast?.rate
            )
            LogUtil2.debug(
                TAG,
                "汇率计算  4-2  getRate=$getRate"
            )
            if (!getRate.isNullOrEmpty()) {
                val accountAmt =
                    DecimalUtils.multiplyToEngineeringString(
                        srcAmt,
                        getRate.orDefault("1")
                    )

                // 用输入金额 乘汇率 的值 accountAmt
                // 1, 找到目标存款币别 usd  的汇率，
                // 2, 计算： accountAmt  除对  1中获得汇率
                LogUtil2.debug(
                    TAG,
                    "汇率计算  4-3  accountAmt=$accountAmt"
                )
                // The divisor is the key's own rate, looked up in the refreshed map first and
                // falling back to depositCurrencyValue.
                val getRate2 = lookupRate(
                    refreshRateMap,
                    cashInTypeCurrency,
                    depositCurrencyValue
                )
                LogUtil2.debug(
                    TAG,
                    "汇率计算  4-4  getRate=$getRate2"
                )
                if (!getRate2.isNullOrEmpty()) {
                    val targetAmt = DecimalUtils.roundStringScaled(
                        DecimalUtils.divideStringsScale5(
                            accountAmt,
                            getRate2.orDefault("1")
                        ),
                        mCashInAmountScale
                    )
                    LogUtil2.debug(
                        TAG,
                        "汇率计算  4-5  targetAmt=$targetAmt"
                    )
                    return targetAmt
                }
            }
        }


        // Reached when the key matches none of the four concatenations, or when a rate needed
        // along the matched path was missing.
        return "0"
    }

    /**
     * Returns a rate for the pair from-to. Equal codes give "1", including when both are null. If
     * only one code is missing, defaultValue is used, or "1" when that is null. Otherwise the
     * forward key is tried before the reverse key. A value found under the reverse key is returned
     * unchanged, not inverted: with from "USD", to "HKD" and only "HKDUSD"="7.8" in the map, the
     * result is "7.8".
     */
    fun resolveRate(
        refreshRateMap: LinkedTreeMap<String, String>,
        from: String?,
        to: String?,
        defaultValue: String?
    ): String {
        if (from == to) return "1"
        if (from.isNullOrEmpty() || to.isNullOrEmpty()) return defaultValue ?: "1"
        // 正向
        refreshRateMap[from + to]?.let { return it }
        // 反向
        refreshRateMap[to + from]?.let { return it }
        return defaultValue ?: "1"
    }


    /**
     * A non-empty value in the refreshed map for this key wins. A null or empty key, or a missing
     * or empty value, falls back to defaultValue, which may itself be null or empty, so callers
     * check the result with isNullOrEmpty.
     */
    fun lookupRate(
        refreshRateMap: LinkedTreeMap<String, String>,
        currency: String?,
        defaultValue: String?
    ): String? {
        if (!currency.isNullOrEmpty()) {
            val fetched = refreshRateMap[currency]
            LogUtil2.debug(TAG, "汇率计算 ，刷新： $currency")
            if (!fetched.isNullOrEmpty()) {
                return fetched
            }
        }
        LogUtil2.debug(TAG, "汇率计算 ，传入： $defaultValue")
        return defaultValue
    }

    /**
     * Only currencies with supportPay are returned. Priority runs from the exact currency match,
     * to the entry flagged local, to the first payable entry. The result is null when the list is
     * null or nothing is payable.
     */
    fun findAccount(
        currencyList: List<CurrencyType>?,
        localCurrency: String?
    ): CurrencyType? {
        // A null or empty localCurrency skips the exact-match search and goes straight to the
        // fallbacks.
        if (StringUtils2.isNotEmptyString(localCurrency)) {
            val match =
                currencyList?.firstOrNull { it.currency == localCurrency && it.supportPay }
            if (match != null) return match
        }
        return currencyList?.firstOrNull { it.local && it.supportPay }
            ?: currencyList?.firstOrNull { it.supportPay }
    }

    /**
     * Both branches fill the view from the same string resource, colour and marker text. Only the
     * three linked documents differ between the two URL sets, and ApiConfig localizes each URL for
     * the current language.
     */
    fun applyAmountHint(showScPdf: Boolean, textView: TextView?) {
        if (showScPdf) {
            SpanTextUtils.setUnderlinedLinksFromRes(
                textView,
                R.string.s10_60,
                R.color.color_3D56FF_or_327FFF,
                "pdf_pdf_pdf",
                ApiConfig.localizeUrlForLanguage(ApiConfig.URL_SC_CLIENT_AGREEMENT),
                ApiConfig.localizeUrlForLanguage(ApiConfig.URL_SC_ORDER_EXECUTION_POLICY),
                ApiConfig.localizeUrlForLanguage(ApiConfig.URL_SC_RISK_DISCLOSURE)
            )
        } else {
            SpanTextUtils.setUnderlinedLinksFromRes(
                textView,
                R.string.s10_60,
                R.color.color_3D56FF_or_327FFF,
                "pdf_pdf_pdf",
                ApiConfig.localizeUrlForLanguage(ApiConfig.URL_PDF_CLIENT_AGREEMENT),
                ApiConfig.localizeUrlForLanguage(ApiConfig.URL_PDF_ORDER_EXECUTION_POLICY),
                ApiConfig.localizeUrlForLanguage(ApiConfig.URL_PDF_RISK_DISCLOSURE)
            )
        }
    }


    /**
     * Builds text like "($50~$1000)". The lower bound is the larger of minAmount and
     * userDefaultMinAmount, so with "10" and "50" it shows 50. When no payable account is found,
     * the symbol and maximum print as "null" through the string template.
     */
    fun formatRateRange(
        currencyList: List<CurrencyType>?,
        localCurrency: CurrencyType?
    ): String {
        // The range follows the same currency that findAccount picks for payment, so it agrees
        // with the selected account.
        val useCurrency = findAccount(currencyList, localCurrency?.currency)
        val leftRate =
            maxOfParsed(
                useCurrency?.minAmount,
                useCurrency?.userDefaultMinAmount
            )
        return "(${useCurrency?.symbol}${DecimalUtils.trimTrailingZerosDouble(leftRate)}~${useCurrency?.symbol}${useCurrency?.maxAmount})"
    }


    /**
     * Opens a cancel/confirm dialog and then fills its titleHit view with the client agreement,
     * execution policy and risk disclosure links. Both buttons log an event, and only confirm runs
     * call.
     */
    fun showConfirmDialog(
        mContext: Activity,
        type: Int,
        call: () -> Unit
    ) {
        val dialog = DialogUtils.createNegPosDialog(
            mContext,
            null,
            mContext.resources.getString(R.string.s1_19),
            mContext.resources.getString(R.string.s10_61),
            true,
            { message: Message -> handleCancelCheckbox(mContext, message) },
            { message: Message ->
                handleConfirmCheckbox(
                    mContext, call, message
                )
            }
        )
        // The view is looked up after the dialog is created, because the link text goes into the
        // dialog's own layout.
        val titleHit = dialog.findViewById<TextView>(R.id.titleHit)
        SpanTextUtils.setUnderlinedLinksFromRes(
            titleHit,
            R.string.s10_60,
            com.netease.nim.uikit.R.color.common_blue,
            "pdf_pdf_pdf",
            ApiConfig.localizeUrlForLanguage(ApiConfig.URL_PDF_CLIENT_AGREEMENT),
            ApiConfig.localizeUrlForLanguage(ApiConfig.URL_PDF_ORDER_EXECUTION_POLICY),
            ApiConfig.localizeUrlForLanguage(ApiConfig.URL_PDF_RISK_DISCLOSURE)
        )
    }


    /**
     * Shows the rate from accountCurrency to the cursor currency, using that currency's own rate
     * as the fallback when the map has neither key order. If both rateTime and orderUpdateTime are
     * absent, the dialog gets 0.
     */
    fun showRateDialog(
        mContext: Context,
        mCursorCurrency: CurrencyType?,
        refreshRateMap: LinkedTreeMap<String, String>,
        accountCurrency: String,
        orderUpdateTime: Long
    ) {
        var updateTime: Long? =
            mCursorCurrency?.rateTime?.toLong()
        // a non-zero order time overrides the currency's rate time
        if (orderUpdateTime != 0L) {
            updateTime = orderUpdateTime
        }


        val dialog = RateDialog(
            mContext,
            resolveRate(
                refreshRateMap,
                accountCurrency,
                mCursorCurrency?.currency,
                mCursorCurrency?.rate
            ),
            updateTime ?: 0L
        )
        dialog.show()
    }

    /**
     * For source 0 the payment event names are used. Sources 1 and 2 both use the deposit names.
     * Any other source logs nothing but still shows the sheet.
     */
    fun showAmountMoreDialog(mContext: BaseActivity, qaUrl: String?, source: Int) {
        when (source) {
            0 -> {
                AnalyticsUtils.logEvent2(
                    mContext,
                    "click_point_right_payment"
                )
            }

            1 -> {
                AnalyticsUtils.logEvent2(
                    mContext,
                    "click_point_right_deposit"
                )
            }

            2 -> {
                AnalyticsUtils.logEvent2(
                    mContext,
                    "click_point_right_deposit"
                )
            }
        }



        // Bottom-anchored sheet with two actions: index 0 opens the help web page and index 1
        // opens the Q&A page.
        val cashInDialog = CashInDialog.create(false, false, Gravity.BOTTOM)
        // When ClickThrottle.isThrottled(1300L) returns true the tap is dropped, which keeps
        // repeated taps from opening several pages.
        cashInDialog.setCallBack { index ->
            if (ClickThrottle.isThrottled(1300L)) {
                return@setCallBack
            }
            when (index) {
                // 这里需要判断是存款还是支付跳转入金规则提示
                0 -> {
                    when (source) {
                        0 -> {
                            AnalyticsUtils.logEvent2(
                                mContext,
                                "click_customer_point_payment"
                            )
                        }

                        1 -> {
                            AnalyticsUtils.logEvent2(
                                mContext,
                                "click_customer_point_deposit"
                            )
                        }

                        2 -> {
                            AnalyticsUtils.logEvent2(
                                mContext,
                                "click_customer_point_deposit"
                            )
                        }
                    }
                    EchatHelper.getInstance().openHelpWebPageAlt(mContext)
                }

                1 -> {
                    when (source) {
                        0 -> {
                            AnalyticsUtils.logEvent2(
                                mContext,
                                "click_common_qa_payment"
                            )
                        }

                        1 -> {
                            AnalyticsUtils.logEvent2(
                                mContext,
                                "click_common_qa_deposit"
                            )
                        }

                        2 -> {
                            AnalyticsUtils.logEvent2(
                                mContext,
                                "click_common_qa_deposit"
                            )
                        }
                    }
                    // The page title is the app name string, and qaUrl is passed through
                    // unchecked, even when null.
                    WebActivity.startWithUrl(mContext, mContext.resources.getString(com.appsflyer.oaid.R.string.app_name), qaUrl)
                }
            }
        }
        // The fragment tag includes source, so sheets opened for different sources get different
        // tags. The show event is logged after the sheet is requested.
        cashInDialog.show(mContext.supportFragmentManager, "amountMore_$source")
        when (source) {
            0 -> {
                AnalyticsUtils.logEvent2(
                    mContext,
                    "show_point_payment"
                )
            }

            1 -> {
                AnalyticsUtils.logEvent2(
                    mContext,
                    "show_point_deposit"
                )
            }

            2 -> {
                AnalyticsUtils.logEvent2(
                    mContext,
                    "show_point_deposit"
                )
            }
        }
    }




    /**
     * Unparsable or null input counts as -1.0, so a single valid value always wins, and two
     * invalid values give -1.0.
     */
    fun maxOfParsed(a: String?, b: String?): Double =
        NumberUtils.toDoubleOrDefault(a, -1.0).coerceAtLeast(
            NumberUtils.toDoubleOrDefault(b, -1.0)
        )

    /**
     * The currency list is shown with localCurrency as the current choice. Only confirm reports
     * back, passing the chosen index to call, and cancel does nothing.
     */
    fun showCurrencyPicker(
        mContext: Context,
        currencyList: List<String>,
        localCurrency: String?,
        type: Int,
        call: (Int) -> Unit
    ) {
        TradeModeDialog.show(
            mContext,
            mContext.resources.getString(R.string.s10_296),
            currencyList,
            localCurrency,
            object : TradeModeDialog.TradeModeListener {
                override fun onCancel(dialog: TradeModeDialog?, which: Int) {

                }

                override fun onConfirm(dialog: TradeModeDialog?, which: Int) {
                    call.invoke(which)
                }
            }
        )
    }

    /**
     * Cancel only dismisses the dialog. Confirm opens the help web page before dismissing. Both
     * then log an analytics event.
     */
    fun showMessageDialog(mContext: BaseActivity, message: String) {
        DialogHelper.showMessageDialogWithStrings(
            mContext,
            message,
            { dialog, which ->
                onCancelClick(mContext, dialog, which)
            },
            { dialog, which ->
                onConfirmClick(mContext, dialog, which)
            },
        )
    }



    companion object {
        const val TAG = "CashInSimpleAmountManager"
        /**
         * SYNCHRONIZED mode creates exactly one instance even when getInstance is first called
         * from several threads at once.
         */
        private val lazyInstance: Lazy<CashInSimpleAmountManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CashInSimpleAmountManager()
        }

        fun getInstance() = lazyInstance.value


        private fun onCancelClick(
            mContext: BaseActivity,
            dialog: DialogInterface?,
            which: View?
        ) {
            dialog?.dismiss()
            AnalyticsUtils.logEvent2(
                mContext,
                ""
            )
        }

        private fun onConfirmClick(
            mContext: BaseActivity,
            dialog: DialogInterface?,
            which: View?
        ) {
            EchatHelper.getInstance().openHelpWebPageAlt(mContext)
            dialog?.dismiss()
            AnalyticsUtils.logEvent2(
                mContext,
                ""
            )
        }


        /**
         * Logs the cancel event and returns false without any other action.
         */
        private fun handleCancelCheckbox(mContext: Activity, message: Message): Boolean {
            AnalyticsUtils.logEvent2(
                mContext,
                "cancel_checkbox_deposit"
            )
            return false
        }

        /**
         * The event is logged before call runs, so it is recorded even if call throws.
         */
        private fun handleConfirmCheckbox(mContext: Activity, call: () -> Unit, message: Message): Boolean {
            AnalyticsUtils.logEvent2(
                mContext,
                "confirm_checkbox_deposit"
            )
            call.invoke()
            return false
        }
    }
}
