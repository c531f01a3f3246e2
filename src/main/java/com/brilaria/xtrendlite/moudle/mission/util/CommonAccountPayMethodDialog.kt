/*
 * Shows a dialog fragment that lists payment methods for a purchase and sends the chosen one down
 * one of three paths: open the cash-in route through SchemeRouter, pay from the local account
 * balance, or request a cash-in order from the server and navigate to the page it returns. The
 * companion factory stores the host context and an arguments Bundle. onViewCreated then copies
 * those arguments into fields, wires the two buttons and builds the list. The selected
 * RechargeTypeV2 is shared state: the list listener replaces it, refreshPayButton relabels the
 * button from it, and the continue button dispatches on its payType. Every network callback asks
 * for main-thread delivery and casts hostContext to BaseActivity to hide the loading indicator.
 */
package com.brilaria.xtrendlite.moudle.mission.util

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.app.SchemeRouter
import app.binding.DlgChoosePayMethodBinding
import app.prefs.LogUtil2
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseDialogFragment
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.config.ApiConfig
import com.brilaria.xtrendlite.config.EchatHelper
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.moudle.cashin.activity.RechargeWebAct
import com.brilaria.xtrendlite.moudle.cashin.entity.CurrencysObj
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeInfo
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeV2
import com.brilaria.xtrendlite.moudle.cashin.utils.DepositErrorHandler
import com.brilaria.xtrendlite.moudle.cashin.utils.RechargeManager
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.mission.act.SignInGiftRewardDetailActivity
import com.brilaria.xtrendlite.moudle.mission.adapter.CopyCowerRechargeTypeRvAdapter
import com.brilaria.xtrendlite.moudle.mission.entity.RechargeChannelInfo
import com.brilaria.xtrendlite.moudle.mission.events.MissionUpdateEvent
import com.brilaria.xtrendlite.moudle.product.event.AccountPaySuccessEvent
import com.brilaria.xtrendlite.moudle.product.event.GiftRecordEvent
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import util.url.UrlUtils2
import fendaria.TradeCategory
import de.greenrobot.event.EventBus

/**
 * The host passed to create is expected to be a BaseActivity. startCashIn and every onResponse
 * cast hostContext to BaseActivity, while only the toast branches and showDialog also handle a
 * BaseFragment.
 */
class CommonAccountPayMethodDialog : BaseDialogFragment() {
    private var binding: DlgChoosePayMethodBinding? = null
    /**
     * Set by create. It supplies resources, navigation targets, toasts and the fragment manager
     * that showDialog uses.
     */
    var hostContext: Context? = null
    var fromPage: String? = null
    /**
     * Starts as the "rate" argument and is replaced by any payType "2" channel in loadPayMethods.
     * startCashIn multiplies the amount by it when the funds currency is not USD.
     */
    var rate: String? = null
    /**
     * Also yields pageTag, the text before the first underscore. Outgoing requests add a
     * "_deposit_page" or "_method" suffix to it.
     */
    var rechargeSource: String? = null
    var extraInfo: String? = null
    /**
     * Set to the first list entry by setupRecycler and replaced by the item listener. While it is
     * null, the continue button falls through to startCashIn.
     */
    private var selectedMethod: RechargeTypeV2? = null
    var methodNames: List<String>? = null // 充值通道列表（传给 RechargeWebAct）

    var extraSource: String? = null
    /**
     * When true, the dialog closes before redirecting to a profile-scheme page returned by
     * startCashIn. No other path reads it.
     */
    var dismissOnPay: Boolean = false
    /**
     * Written by startCashIn as the text form of the selected payType. A null selection produces
     * the text "null".
     */
    private var methodId: String? = null
    private var methodCurrency: String? = null
    /**
     * methodFee receives the matched currency's symbol and methodDiscount its rate, both inside
     * the limit-amount branch of startCashIn.
     */
    private var methodFee: String? = null
    private var methodDiscount: String? = null
    /**
     * loadPayMethods asserts this is non-null. The other two requests send it only when it is
     * present.
     */
    private var businessId: String? = null
    /**
     * payAmount and amount are both read from the same "payAmount" argument. payAmount feeds the
     * pay-list request, the local-account request and the balance check; amount feeds the cash-in
     * request and the amount tier.
     */
    private var payAmount: String? = null
    private var buySource: String? = null
    /**
     * Prefix for analytics event names. It stays null unless rechargeSource splits into two or
     * more parts, and string concatenation then writes "null" into the event name.
     */
    private var pageTag: String? = null

    private val logTag = "CommonAccountPayMethodDialog"


    // ====== rv相关
    /** 列表最大显示行数 */
    var maxVisibleItems: Int = 4

    /**
     * Recreated on every setupRecycler call, so any reference held elsewhere goes stale after the
     * list reloads.
     */
    var adapter: CopyCowerRechargeTypeRvAdapter? = null
    /**
     * Filled from the "rechargeTypeList" argument and rebuilt from scratch when loadPayMethods
     * gets a non-empty reply.
     */
    var methodList: MutableList<RechargeTypeV2>? = null
    // ====== rv相关


    var currency: String? = null
    /**
     * Target currency symbol from the arguments or a payType "2" channel. startCashIn copies it
     * onto RechargeInfo in the limit-amount branch.
     */
    var symbol: String? = null
    var amount: String? = null // 充值金额


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept in a field because the click listeners, the RecyclerView setup and the posted
        // height Runnable all reach their views through it.
        binding = DlgChoosePayMethodBinding.inflate(inflater, container, false)

        return binding?.root
    }

    /**
     * greenrobot EventBus delivers this on the main thread while the instance is registered. Any
     * AccountPaySuccessEvent closes the dialog, whatever its content.
     */
    fun onEventMainThread(event: AccountPaySuccessEvent?) {
        LogUtil2.error(logTag, "本地账户支付成功关闭!!!!")
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        // Must run before setupRecycler, which needs methodList. The click listeners also build
        // their event names from the pageTag set here.
        readArguments()
        // The funds currency always comes from app settings, never from the arguments. startCashIn
        // compares it with the method's currency to decide whether to convert the amount.
        this.currency = AppSettings.getInstance().fundsCurrency

        //初始化点击事件
        initListener()

        initBind()

        setupRecycler()
    }

    fun onEventMainThread(event: GiftRecordEvent?) {
        // Only gift records in the recharge category close the dialog. A null event or any other
        // category is ignored.
        val isEvent = event != null && event.category == TradeCategory.RECHARGE.category
        if (isEvent) {
            LogUtil2.error(logTag, "充值支付成功关闭!!!!")
            dismiss()
        }
    }

    private fun computeAmountTier(): String? {
        val tier: String?
        val amountStr: String = NumberUtils.NVL(this.amount, "0")
        val amountVal: Double = amountStr.toDouble()
        tier = if (amountVal >= 50 && amountVal <= 20000) {
            "1" // 金额 50-20000
        } else if (amountVal > 20000) {
            "2" // 金额 >20000
        } else {
            "" // 默认空串
        }
        return tier
    }

    private fun initBind() {
    }

    /** 初始化点击事件 */
    private fun initListener() {
        // Closes the dialog first and logs afterwards. The event name needs the pageTag that
        // readArguments set.
        binding?.closeButton?.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            dismiss()
            AnalyticsUtils.logEvent2(context, pageTag + "_pay_pop_close_click")
        }

        // payType 2221 opens the cash-in route and 3331 pays from the local account. Any other
        // payType, or no selection at all, calls startCashIn.
        binding?.continueButton?.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            AnalyticsUtils.logEvent2(context, pageTag + "_pay_pop_button_click")

            // 跳转充值页
            if (this.selectedMethod != null && this.selectedMethod!!.payType == 2221) {
                val paramsNeedCashIn: HashMap<String, String> = HashMap<String, String>()
                // The source is fixed when the top activity is SignInGiftRewardDetailActivity.
                // Otherwise it is rechargeSource plus "_deposit_page", so "mission_task" gives
                // "mission_task_deposit_page" and a null rechargeSource gives "null_deposit_page".
                if (BaseActivity.getTopActivity() is SignInGiftRewardDetailActivity) {
                    paramsNeedCashIn["source"] = "sign_in_buy_detail"
                } else {
                    var needCashInSource: String? = rechargeSource + "_deposit_page"
                    needCashInSource = NumberUtils.NVL(needCashInSource, "")
                    paramsNeedCashIn["source"] = needCashInSource
                }
                paramsNeedCashIn["appLocalCashIn"] = "1"
                SchemeRouter.openUrlWithParams(hostContext, "cashin", paramsNeedCashIn)
                // 本地账户支付
            } else if (this.selectedMethod != null && this.selectedMethod!!.payType == 3331) {
                this.payWithLocalAccount()
            } else {
                this.startCashIn()
            }
        }
    }




    /** 加载付款方式数据 */
    private fun loadPayMethods() {
        // Requests the payable channels and rebuilds methodList in server order. Each entry with
        // payType "1" becomes one synthetic 2221 item. A "2" entry contributes its own
        // rechargeTypeList items and sets symbol and rate. A "3" entry becomes one synthetic 3331
        // item. Other payTypes are skipped. setupRecycler then redraws the list with the first
        // item selected.
        val params: MutableMap<String?, String?> = HashMap<String?, String?>()

        if (rechargeSource != null) params.put("rechargeSource", rechargeSource)
        if (payAmount != null) params.put("payAmount", payAmount)
        // If the businessId argument was absent, the !! throws here before any request is sent.
        params.put("businessId", businessId!!)

        // 请求付款方式数据
        HttpClient.submit<Any?>(
            "/pay/dialog/payList",
            params,
            object : ApiCallback<Any?>() {
                public override fun onResponse(response: HttpResponse<Any?>) {
                    (hostContext as BaseActivity).dismissLoading2()

                    //如果接口返回成功
                    if (response.isSuccess) {
                        // A successful reply with an empty list leaves methodList and the visible
                        // rows exactly as they were.
                        if (ListUtils.isNotEmpty(response.data as MutableCollection<*>?)) {
                            // 初始化列表
                            methodList = ArrayList<RechargeTypeV2>()

                            // Unchecked cast: the HTTP layer must already have deserialized data
                            // into RechargeChannelInfo items, and a null element fails at the !!
                            // below.
                            val channelInfoList =
                                response.data as MutableList<RechargeChannelInfo?>

                            for (i in channelInfoList.indices) {
                                val channelInfo = channelInfoList.get(i)
                                if ("1" == channelInfo!!.payType) {
                                    AnalyticsUtils.logEvent2(hostContext, "deposit_pay_copy_fee_pop")
                                    // 添加存款方式
                                    val paymentChannel = RechargeTypeV2(
                                        2221,
                                        if (hostContext != null)
                                            hostContext!!.resources.getString(R.string.s10_9)
                                        else
                                            "",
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
                                        0,
                                    )
                                    methodList?.add(paymentChannel)
                                } else if ("2" == channelInfo.payType) {
                                    AnalyticsUtils.logEvent2(
                                        hostContext,
                                        "channel_pay_copy_fee_pop"
                                    )

                                    // Each child item gets the parent's channelAccountPrompt, so
                                    // refreshPayButton can show that prompt when the child is
                                    // selected.
                                    if (ListUtils.isNotEmpty(channelInfo.rechargeTypeList)) {
                                        //所有的充值方式也取父对象的这些对象
                                        for (k in channelInfo.rechargeTypeList!!.indices) {
                                            channelInfo.rechargeTypeList!!.get(k)
                                                .channelAccountPrompt = channelInfo.channelAccountPrompt
                                        }
                                        //所有的充值方式加到MethodList中
                                        //获取法币货币符号&汇率
                                        methodList?.addAll(channelInfo.rechargeTypeList!!)
                                        // If several payType "2" entries have children, the last
                                        // one processed sets symbol and rate.
                                        symbol = channelInfo.currencySymbol
                                        rate = channelInfo.rate
                                    }
                                } else if ("3" == channelInfo.payType) {
                                    // The balance-account item passes resFee as its last
                                    // constructor argument. It is 1 only when the balance is
                                    // strictly below payAmount: a balance of 30 against 50 gives
                                    // 1, and 50 against 50 gives 0.
                                    AnalyticsUtils.logEvent2(
                                        hostContext,
                                        "available_pay_copy_fee_pop"
                                    )

                                    // 余额不足时为 1
                                    val resFee =
                                        if (DecimalUtils.parseNumericOrZero(channelInfo.accountBalance) <
                                                DecimalUtils.parseNumericOrZero(payAmount)) 1 else 0
                                    val methodName =
                                        if (hostContext != null) hostContext!!.resources.getString(R.string.s10_424) else ""
                                    // 可用账户抵扣
                                    val withdrawChannel = RechargeTypeV2(
                                        3331,
                                        methodName,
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
                                        resFee,
                                    )
                                    methodList?.add(withdrawChannel)
                                }
                            }

                            // Creates a fresh adapter, so the server list replaces the one
                            // supplied in the arguments.
                            setupRecycler()
                        }
                    } else {
                        if (hostContext is BaseFragment) {
                            (hostContext as BaseFragment).showCusToast(response.errorInfo)
                        } else {
                            (hostContext as BaseActivity).showToast(response.errorInfo)
                        }
                    }
                }

                // Main-thread delivery is required here because onResponse touches views, dialogs
                // and toasts.
                override fun shouldInMainThread(): Boolean {
                    return true
                }
            })
    }

    /** 本地账户支付 */
    private fun payWithLocalAccount() {
        // Sends the account payment with whichever of the four ids are non-null, and LinkedHashMap
        // keeps them in insertion order. On success it shows a toast, closes the dialog and then
        // posts MissionUpdateEvent.
        val params: MutableMap<String?, String?> = LinkedHashMap<String?, String?>()

        if (businessId != null) {
            params.put("businessId", businessId)
        }
        if (payAmount != null) params.put("payAmount", payAmount)
        if (buySource != null) params.put("buySource", buySource)
        if (rechargeSource != null) params.put("rechargeSource", rechargeSource)

        HttpClient.submit<Any?>(
            "/pay/dialog/account/pay",
            params,
            object : ApiCallback<Any?>() {
                public override fun onResponse(response: HttpResponse<Any?>) {
                    (hostContext as BaseActivity).dismissLoading2()
                    //如果接口返回成功
                    if (response.isSuccess) {
                        LogUtil2.error(logTag, "本地账户支付成功!")
                        if (hostContext is BaseFragment) {
                            val text = if (hostContext != null)
                                hostContext!!.resources.getString(R.string.s30_327)
                            else
                                null
                            (hostContext as BaseFragment).showCusToast(text)
                        } else {
                            val text = if (hostContext != null)
                                hostContext!!.resources.getString(R.string.s30_327)
                            else
                                null
                            (hostContext as BaseActivity).showToast(text)
                        }
                        dismiss()

                        // 发送事件
                        EventBus.getDefault().post(MissionUpdateEvent())
                    } else {
                        LogUtil2.error(logTag, "本地账户支付失败!=" + response.errorInfo)

                        // The server's errorInfo only goes to the log. The user sees the fixed
                        // s8_26 resource text, or null when there is no host.
                        if (hostContext is BaseFragment) {
                            val text = if (hostContext != null)
                                hostContext!!.resources.getString(R.string.s8_26)
                            else
                                null
                            (hostContext as BaseFragment).showCusToast(text)
                        } else {
                            val text = if (hostContext != null)
                                hostContext!!.resources.getString(R.string.s8_26)
                            else
                                null
                            (hostContext as BaseActivity).showToast(text)
                        }
                    }
                }

                override fun shouldInMainThread(): Boolean {
                    return true
                }
            })
    }


    /** 初始化 RV */
    private fun setupRecycler() {
        // Each call replaces both the layout manager and the adapter, which lets it run again
        // after loadPayMethods. The adapter starts empty and setListDataWithSelected fills it with
        // index 0 marked.
        binding?.listView?.layoutManager = LinearLayoutManager(hostContext)

        adapter = CopyCowerRechargeTypeRvAdapter(binding?.listView, ArrayList())

        adapter!!.setCashCurr(currency)
        // The first entry becomes the selection and sets the button label, matching the index 0
        // passed to the adapter below.
        if (methodList != null) selectedMethod = methodList!!.get(0)
        if (selectedMethod != null) refreshPayButton(selectedMethod!!) //默认选中第一个
        adapter?.setListDataWithSelected(methodList, 0, binding?.listView)

        adapter?.setListener { rechargeTypeV2, position ->
            LogUtil2.debug("TAG", ">>>>>> 充值列表 2")
            // Analytics suffix chosen by payType. For example, with pageTag "mission" a 2221 item
            // logs "mission_pay_pop_choose_depositclick".
            val s = if (rechargeTypeV2.payType == 2221) "deposit" else if (rechargeTypeV2.payType == 3331) "account" else "channel"
            AnalyticsUtils.logEvent2(context, pageTag + "_pay_pop_choose_" + s + "click")
            selectedMethod = rechargeTypeV2
            adapter?.setSelectedPos(position)
            adapter?.notifyChanged(binding?.listView)
            refreshPayButton(rechargeTypeV2!!)
        }

        binding?.listView?.adapter = adapter

        // 列表超过 maxVisibleItems 条时，按前 maxVisibleItems 条的真实高度设置列表高度
        binding?.listView?.post(Runnable {
            val size = methodList!!.size
            if (size <= maxVisibleItems) {
                // 数量不超过上限：不处理
                return@Runnable
            }

            // 超过上限：只按前几条的真实高度来设置 RecyclerView 高度
            var firstFourHeight = 0
            for (i in 0..<maxVisibleItems) {
                // Rows that are not attached yet are skipped, so the sum can cover fewer rows. If
                // the total is 0, the existing height is kept.
                val child = (if (binding != null) binding!!.listView.getChildAt(i) else null) ?: continue
                val height = child.height
                firstFourHeight += height
            }

            if (firstFourHeight > 0) {
                var params = if (binding != null) binding!!.listView.getLayoutParams() else null
                if (params != null) {
                    params.height = firstFourHeight
                }
                binding?.listView?.setLayoutParams(params)
            }
        })
    }

    /**
     * 显示弹窗
     */
    fun showDialog() {
        // Uses the fragment's child manager when the host is a BaseFragment and the activity's
        // support manager otherwise. Without a host, nothing is shown.
        if (this.hostContext != null) {
            if (this.hostContext is BaseFragment) {
                show(
                    (this.hostContext as Fragment).childFragmentManager,
                    "commonAccountPayMethodDialog"
                )
            } else {
                show(
                    (this.hostContext as AppCompatActivity).supportFragmentManager,
                    "commonAccountPayMethodDialog"
                )
            }
        }
    }

    /**
     * Requests a cash-in order for the selected method and routes on the reply. A limit-amount
     * reply gets conversion fields and goes to DepositErrorHandler. A profile-scheme URL opens
     * ProfileAct3, and any other URL opens RechargeWebAct. If TradeHelper disallows trading, the
     * loading indicator and dialog are closed and DialogUtils.checkLoginToken takes over.
     */
    fun startCashIn() {
        (hostContext as BaseActivity).showLoadingDelayed()

        val trdAllowed: Boolean =
            TradeHelper.isAllowed(hostContext as BaseActivity?)

        //如果不允许，校验是否登录
        if (!trdAllowed) {
            (hostContext as BaseActivity).dismissLoading2()
            if (dialog != null) this.dialog!!.dismiss()
            DialogUtils.checkLoginToken(hostContext as BaseActivity?, null, null, null)
            return
        }

        val params: MutableMap<String?, String?> = HashMap<String?, String?>()
        params.put("amount", if (amount != null) amount else "")

        // Sent as methodId. The !! further down in this method also relies on a selection being
        // present.
        methodId = (if (selectedMethod != null) selectedMethod!!.payType else null).toString()

        params.put("methodId", methodId)
        if (!StringUtils2.isEmpty(currency)) {
            params.put("currency", currency!!)
            // This local amount is the CurrencysObj matched for the funds currency and shadows the
            // amount field. Its currency is sent as methodCurrency when it is non-null.
            val amount = selectedMethod!!.findCurrency(currency)
            if (amount != null) {
                methodCurrency = amount.currency
                if (methodCurrency != null) params.put("methodCurrency", methodCurrency)
            }
        }
        if (StringUtils2.isNotEmpty(businessId)) {
            params.put("businessId", if (businessId != null) businessId else "")
        }
        params.put("versionNo", "5")
        if (StringUtils2.isNotEmpty(rechargeSource)) {
            // For example, "mission_task" is sent as "mission_task_method".
            params.put("rechargeSource", "${rechargeSource}_method")
        }

        RechargeManager.getInstance().applyParams(params)

        HttpClient.submit<RechargeInfo?>(
            ApiConfig.getPathByKey(hostContext, "URL_TRADE_CASH_IN"),
            params,
            object : ApiCallback<RechargeInfo?>() {
                public override fun onResponse(httpResponse: HttpResponse<RechargeInfo?>) {
                    (hostContext as BaseActivity).dismissLoading2()

                    //如果接口返回成功
                    if (httpResponse.isSuccess && httpResponse.data != null) {
                        val rechargeInfo = httpResponse.data

                        // In this branch the reply is enriched with target currency, symbol and
                        // amount before DepositErrorHandler receives it.
                        if (rechargeInfo!!.isLimitAmount) {
                            rechargeInfo.setToCurrency(currency)
                            rechargeInfo.setToCurrencySymbol(symbol)
                            rechargeInfo.setToAmount(amount)

                            if (selectedMethod != null) {
                                val currencyValue: CurrencysObj? = selectedMethod!!.findCurrency(
                                    currency
                                )

                                if (currencyValue != null) {
                                    methodFee = currencyValue.symbol //符号
                                    methodDiscount = currencyValue.rate // 汇率
                                    rechargeInfo.setRechargeCurrencySymbol(currencyValue.symbol)
                                    // Used as the rounding scale for the converted amount and
                                    // falls back to 2 when the method has none.
                                    val pointStep = if (selectedMethod!!.pointStep != null)
                                        selectedMethod!!.pointStep
                                    else
                                        2 // 设置默认值为2

                                    val rechargeAmount: String?
                                    if (currency != currencyValue.currency) {
                                        // Conversion runs only when the funds currency differs
                                        // from the method's currency. From USD, amount is divided
                                        // by the method's rate, so 100 / 8 gives 12.50000, rounds
                                        // to 12.50 at pointStep 2 and trims to 12.5. From any
                                        // other currency, amount is multiplied by the dialog-level
                                        // rate, so 100 × 7.2 gives 720.
                                        if ("USD" == currency) {
                                            val rechargeAmountToUSD: String? =
                                                DecimalUtils.divideStringsScale5(
                                                    amount,
                                                    NumberUtils.NVL(
                                                        currencyValue.rate,
                                                        "0"
                                                    )
                                                )

                                            rechargeAmount = DecimalUtils.trimTrailingZeros(
                                                DecimalUtils.roundStringScaled(
                                                    rechargeAmountToUSD,
                                                    pointStep!!
                                                )
                                            )
                                        } else {
                                            //非USD先USD×充值比率
                                            val rechargeAmountToCurrency: String? =
                                                DecimalUtils.multiplyToEngineeringString(
                                                    amount,
                                                    NumberUtils.NVL(rate, "0")
                                                )

                                            rechargeAmount = DecimalUtils.trimTrailingZeros(
                                                DecimalUtils.roundStringScaled(
                                                    rechargeAmountToCurrency,
                                                    pointStep!!
                                                )
                                            )
                                        }
                                        rechargeInfo.setRechargeCurrencyAmount(rechargeAmount)
                                    } else {
                                        // When the currencies match, the amount passes through
                                        // unconverted.
                                        rechargeAmount = amount
                                        val rechargeRate: String? = rate
                                        rechargeInfo.setRechargeRate(rechargeRate)
                                    }

                                    // Runs after both branches, so the same-currency case also
                                    // carries an amount. Currency and rate come from the matched
                                    // CurrencysObj.
                                    rechargeInfo.setRechargeCurrencyAmount(rechargeAmount)
                                    rechargeInfo.setRechargeCurrency(currencyValue.currency)
                                    rechargeInfo.setRechargeRate(currencyValue.rate)
                                }
                            }

                            LogUtil2.debug("Log", "充值数据：" + rechargeInfo)
                            // The reply's own code, message, URL, tips and callback drive
                            // DepositErrorHandler, which also receives the enriched rechargeInfo.
                            DepositErrorHandler.handleErrorResponse(
                                rechargeInfo.code,
                                rechargeInfo.message,
                                rechargeInfo.url,
                                rechargeInfo.transferWindowTip,
                                rechargeInfo.transferBannerTip,
                                rechargeInfo.callback, rechargeInfo, null, null, null
                            )
                        } else if (SchemeRouter.isProfileScheme(hostContext, rechargeInfo.url)) {
                            if (dismissOnPay && dialog != null) {
                                dialog!!.dismiss()
                            }
                            // If the URL does not parse to an Intent, the flow ends here with the
                            // loading indicator already hidden and no message.
                            val intent = SchemeRouter.parseSchemeIntent(
                                hostContext, rechargeInfo.url
                            ) ?: return
                            intent.putExtra("recharge_guide", "1")
                            // fromPage wins when set. Otherwise the source is the URL's
                            // rechargeSource query value, or this dialog's rechargeSource when
                            // that value is empty. If RechargeManager gives no bundle, the
                            // redirect uses "rechargePage" with the amount tier instead.
                            if (!TextUtils.isEmpty(fromPage)) {
                                ProfileAct3.redirect(hostContext, intent, fromPage)
                            } else {
                                val queryParams = UrlUtils2.parseQueryParams(rechargeInfo.url)
                                val url_rechargeSource = queryParams["rechargeSource"] as String?
                                val extra = RechargeManager.getInstance().buildBundle()
                                if (extra != null) {
                                    if (StringUtils2.isNotEmpty(url_rechargeSource)) {
                                        ProfileAct3.redirectWithIntent(
                                            hostContext, intent, url_rechargeSource, extra
                                        )
                                    } else {
                                        ProfileAct3.redirectWithIntent(
                                            hostContext, intent, rechargeSource, extra
                                        )
                                    }
                                } else {
                                    ProfileAct3.redirectWithSource(
                                        hostContext, intent, "rechargePage", "", computeAmountTier(), ""
                                    )
                                }
                            }
                        } else {
                            // Every other URL opens the recharge web page, which receives
                            // methodNames and the amount tier.
                            RechargeWebAct.startRechargeSimple(
                                hostContext as BaseActivity?, rechargeInfo.url, rechargeInfo.transferWindowTip, rechargeInfo.transferBannerTip, rechargeInfo.callback, methodNames, computeAmountTier()
                            )
                        }
                    } else {
                        // Error code 30055 shows errorInfo in a two-button dialog. The first
                        // button only closes it; the second opens Echat from the current activity
                        // and then closes it.
                        if ("30055" == httpResponse.errorCode) {
                            DialogHelper.showMessageDialogWithStrings(hostContext, httpResponse.errorInfo,
                                DialogModule.DialogClickListener { dialog, v -> dialog.dismiss() },
                                DialogModule.DialogClickListener { dialog, v ->
                                    EchatHelper.getInstance().openEchatFromCurrent(hostContext as BaseActivity?)
                                    dialog.dismiss()
                                })
                        } else if (ErrorHandler.handleTokenError(
                                hostContext as BaseActivity?, httpResponse.errorCode, httpResponse.errorInfo
                            )
                        ) {
                            // When ErrorHandler reports the token error as handled, no toast
                            // follows.
                            return
                        } else {
                            val processed: Boolean = DepositErrorHandler
                                .handleErrorResponse(
                                    httpResponse.errorCode, httpResponse.errorInfo,
                                    null, null, null,
                                    null, null, null, null, null
                                )
                            // The raw errorInfo toast appears only when DepositErrorHandler did
                            // not process the code.
                            if (!processed) {
                                if (hostContext is BaseFragment) {
                                    (hostContext as BaseFragment).showCusToast(httpResponse.errorInfo)
                                } else {
                                    (hostContext as BaseActivity).showToast(httpResponse.errorInfo)
                                }
                            }
                        }
                    }
                }

                override fun shouldInMainThread(): Boolean {
                    return true
                }
            })
    }


    /**
     * Shows the method's channelAccountPrompt as the tip. The button label is s30_316 for 3331,
     * s10_73 for 2221 and s10_167 for every other payType, and stays null without a host.
     */
    private fun refreshPayButton(data: RechargeTypeV2) {
        binding?.tipsMsgText?.text = data.channelAccountPrompt
        var title: String? = if (hostContext != null) hostContext!!.resources.getString(R.string.s10_167) else null
        if (data.payType == 3331) {
            title = if (hostContext != null) hostContext!!.resources.getString(R.string.s30_316) else null
        } else if (data.payType == 2221) {
            title = if (hostContext != null) hostContext!!.resources.getString(R.string.s10_73) else null
        }
        binding?.continueButton?.text = title
    }


    /**
     * Copies the arguments Bundle into fields. The rechargeTypeList cast is non-nullable, so a
     * missing Bundle or key throws here.
     */
    fun readArguments() {
        businessId = arguments?.getString("businessId")
        payAmount = arguments?.getString("payAmount")
        amount = arguments?.getString("payAmount")
        buySource = arguments?.getString("buySource")
        rechargeSource = arguments?.getString("rechargeSource")
        symbol = arguments?.getString("symbol")
        rate = arguments?.getString("rate")
        methodList = arguments?.getSerializable("rechargeTypeList") as MutableList<RechargeTypeV2>

        if (StringUtils2.isNotEmpty(rechargeSource)) {
            // pageTag is the first part only when at least two parts remain after trailing empty
            // parts are dropped. For example, "mission_task" gives "mission", "_task" gives "",
            // and "mission" or "mission_" leave it null, so the show event logs
            // "null_pay_pop_show".
            val arrays =
                rechargeSource!!.split("_".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            if (arrays.size > 1) {
                pageTag = arrays[0]
            }
            AnalyticsUtils.logEvent2(context, "${pageTag}_pay_pop_show")
        }
    }

    companion object {
        /**
         * Applies the cancel rules, gravity and a 0.9 dim amount, then stores the host and
         * arguments. styleType only feeds setGravityType; setStyleType always receives 1.
         */
        fun create(
            dismissOnBack: Boolean,
            dismissOnOutside: Boolean,
            styleType: Int,
            context: Context,
            argument: Bundle?,
        ): CommonAccountPayMethodDialog {
            val dialog = CommonAccountPayMethodDialog()
            dialog.setCancelableOnBackPress(dismissOnBack)
            dialog.setCancelableOnTouchOutside(dismissOnOutside)
            dialog.setGravityType(styleType)
            dialog.setDimAmount(0.9f)
            dialog.hostContext = context
            dialog.setArguments(argument)
            dialog.setStyleType(1)
            return dialog
        }
    }
}
