/*
 * Runs the simplified deposit screen. It first shows the cached payment methods, then reloads them
 * through the view model. A tapped method goes either to a limit check and then the amount page
 * or, when a package id is present, straight to a recharge request. Results come back through
 * three LiveData streams observed in initBind and through EventBus main-thread events, and both
 * paths share mutable fields such as selectedPayMethod, couponSource, packageId and createCount.
 * putIntentParam, initPageData and clearOldParam set or reset the entry parameters that
 * requestCashData sends, so they must run before a reload for it to use them. createCount follows
 * pause and resume steps so that the unpaid-order dialog is offered only while it equals 1, and a
 * single main-thread Handler collapses delayed reloads into one.
 */
package com.brilaria.xtrendlite.moudle.cashin.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragCashinSimplePayBinding
import fendaria.TradeCategory
import app.click.ClickThrottle
import app.model2.CountryInfo
import app.prefs.LogUtil2
import util.url.UrlUtils2
import com.common.lib.language.LanguageUtils2
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.config.EchatHelper
import com.brilaria.xtrendlite.dao.DataCacheDao
import com.brilaria.xtrendlite.entity.cache.DataCacheObj
import com.brilaria.xtrendlite.entity.eventbus.LoginTokenCallbackEvent
import com.brilaria.xtrendlite.event.CouponEvent
import com.brilaria.xtrendlite.event.ErrorEvent
import com.brilaria.xtrendlite.event.RefreshState
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInSimpleAmountActV1
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInSimpleAmountActV2
import com.brilaria.xtrendlite.moudle.cashin.activity.RechargeWebAct
import com.brilaria.xtrendlite.moudle.cashin.adapter.PayMethodSimpleListAdapter
import com.brilaria.xtrendlite.moudle.cashin.dialog.PayConfirmDialog
import com.brilaria.xtrendlite.moudle.cashin.dialog.UnpaidRechargeDialog
import com.brilaria.xtrendlite.moudle.cashin.entity.CurrencyType
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeInfo
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeItem
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeOnlyResult
import com.brilaria.xtrendlite.moudle.cashin.event.CashInChangePayTypeEvent
import com.brilaria.xtrendlite.moudle.cashin.utils.DepositErrorHandler
import com.brilaria.xtrendlite.moudle.cashin.utils.RechargeManager
import com.brilaria.xtrendlite.moudle.cashin.view.CashInSimpleAmountManager
import com.brilaria.xtrendlite.moudle.cashin.vm.CashInViewModel
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.home.MainActivity
import com.brilaria.xtrendlite.moudle.product.event.GiftRecordEvent
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3
import com.brilaria.xtrendlite.moudle.profile.events.AboutYouRefreshCurrencyEvent
import com.brilaria.xtrendlite.moudle.setting.CountryListViewModel
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerManager
import com.brilaria.xtrendlite.moudle.trade.event.UpdateTypeEvent
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.JsonUtils2
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable
import de.greenrobot.event.EventBus
import com.rynatsa.xtrendlite.R

/**
 * Hosts the method list inside a pull-to-refresh NestedScrollView and acts as its refresh
 * listener; only pull-down starts a reload, because initViews disables pull-up loading.
 */
class CashinSimplePayFrag : BaseFragment(), PullToRefreshBase.OnRefreshListener<NestedScrollView> {
    /**
     * Null from onDestroyView until the next onCreateView, so every view access goes through safe
     * calls and does nothing while no view exists.
     */
    var binding: FragCashinSimplePayBinding? = null
    /**
     * Entry Bundle forwarded to the amount page; it can be the very object handed to
     * putIntentParam, so launchAmountPage writes its keys into that Bundle.
     */
    var params: Bundle? = null
    /**
     * Sent with every reload in requestCashData; putIntentParam and clearOldParam both fall back
     * to "0".
     */
    var normalGift: String = "0"
    /**
     * Compared with "1" throughout: it suppresses the unpaid-order dialog, sends a successful
     * recharge back to the voucher page, and picks which daily back-dialog key is used.
     */
    var couponSource: String? = null //0：非礼券流程   1：礼券流程
    /**
     * Equal to activitySource when the screen runs inside its own activity; then the back arrow
     * shows and a finished flow closes that activity instead of resetting to the tab.
     */
    var fragSource: String? = "tab" //来源
    /**
     * Sent with each reload and, in a package flow, resubmitted as the recharge amount by item
     * taps and CashInChangePayTypeEvent.
     */
    var amount: String? = null //充值金额
    /**
     * The currency the amount is typed in; findRechargeItem uses it as the preferred match and
     * submitRecharge sends it, null included.
     */
    var currency: String? = null //货币
    var rechargeSource: String? = "app_tab" //来源
    /**
     * When non-empty, tapping a method submits the recharge at once instead of running the limit
     * check and opening the amount page.
     */
    private var packageId: String? = null
    var toastMsg: String? = null
    /**
     * Latest method configuration; the reload observer skips all further work when a new response
     * equals it.
     */
    var rechargeTypes: RechargeTypeOnlyResult? = null
    var payMethods: List<RechargeTypeItem>? = null
    var payMethodAdapter: PayMethodSimpleListAdapter? = null
    var viewModel: CashInViewModel? = null
    var settingViewModel: CountryListViewModel? = null
    /**
     * Country list from settingViewModel, handed to the limit dialog in onRechargeResult; it stays
     * null until a successful country response arrives.
     */
    var listItems: List<CountryInfo>? = null
    var lastUpdateTime: Long = 0
    /**
     * Counts lifecycle steps: initPageData sets it to 1, onPause and onResume each add one, and
     * showUnpaidDialog acts only while it equals 1.
     */
    var createCount = 0
    /**
     * Method tapped by the user or switched to by an event; submitRecharge returns early while it
     * is null.
     */
    var selectedPayMethod: RechargeTypeItem? = null
    /**
     * Kept so UpdateTypeEvent and CashInChangePayTypeEvent can dismiss the dialog or change its
     * selection.
     */
    var unpaidDialog: UnpaidRechargeDialog? = null
    var extraParam: String? = null
    /**
     * Shared manager used for the more-info dialog and the message dialog for error code 30055.
     */
    val cashinDialogHelper = CashInSimpleAmountManager.getInstance()
    /**
     * Amount of the last submission, kept so onRechargeResult can convert it into the method's
     * currency.
     */
    var rechargeAmount: String? = null
    /**
     * Name of the recommended method, set together with defaultPayMethod in updatePayMethodList
     * and compared when building the recommended-name argument of error dialogs.
     */
    var selectedMethodName: String? = null
    /**
     * Created in initViews, passed to PayConfirmDialog and cancelled in onDestroyView.
     */
    var timer: CountDownTimerManager? = null
    /**
     * First method with recommendFlag set; CashInChangePayTypeEvent switches to it and
     * onCheckLimitResult names it.
     */
    var defaultPayMethod: RechargeTypeItem? = null
    var userId = ""
    /**
     * Set by a recharge gift event; once true, shouldShowBackDialog returns false until
     * clearOldParam resets it.
     */
    var rechargeSuccess = false //是否充值成功
    /**
     * Registered in onCreateView; an OK result from the amount page schedules a reload after 500
     * ms.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Replaced by rechargeTypeShowCount from each response or cache read; lists longer than this
     * get the More toggle.
     */
    var maxVisibleMethods = 3 // 默认显示3个
    /**
     * Created lazily on the main looper and reused, so removeCallbacks can find the runnable
     * posted earlier.
     */
    var handler: Handler? = null
    /**
     * One shared instance, so every delayed reload posts and removes the same object.
     */
    var refreshRunnable: Runnable = Runnable { runRefresh() }
    private var currentSelectKey: String = selectPayMethodKey

    /**
     * Leaves the purchase flow after a coupon-flow outcome. Inside its own activity it finishes
     * that activity; otherwise it opens the voucher page now if MainActivity is on top, or sets
     * isBackCoupon so onResume opens it once this screen is shown again.
     */
    private fun backToCoupon() {
        LogUtil2.error(TAG, "backToCouponAct fragSource=$fragSource")
        if (activitySource == fragSource) {
            getActivity()?.finish()
        } else {
            val act = BaseActivity.getTopActivity()
            if (act is MainActivity) {
                openVoucherPackage()
            } else {
                AppSettings.getInstance().isBackCoupon = true
            }
        }
    }

    /**
     * Back-arrow action; does nothing unless the host is CashInAct.
     */
    private fun closeCashInAct() {
        if (getActivity() is CashInAct) {
            val act = getActivity() as CashInAct?
            act!!.onBackAction()
        }
    }

    /**
     * Resets every entry parameter to the plain tab state, so a later reload is not filtered by an
     * old package, amount or currency; rechargeSource takes the given value.
     */
    private fun clearOldParam(source: String) {
        LogUtil2.debug(TAG, "clearOldParam  rechargeSource：$source")
        params = null
        amount = null
        currency = null
        rechargeSource = source
        packageId = null
        toastMsg = null
        normalGift = "0"
        rechargeSuccess = false
        couponSource = "0"
    }

    /**
     * Picks the currency the payment is made in. It tries a supported local currency first, then a
     * supported entry equal to preferredCurrency, then any supported entry. Returns null when the selected method
     * has no list or no supported entry.
     */
    private fun findRechargeItem(preferredCurrency: String?): CurrencyType? {
        var rechargeItem = selectedPayMethod?.currencysList?.find { item ->
            (item.local && item.supportPay)
        }
        if (rechargeItem == null) {
            rechargeItem = selectedPayMethod?.currencysList?.find { item -> item.currency == preferredCurrency && item.supportPay }
        }

        if (rechargeItem == null) {
            rechargeItem = selectedPayMethod?.currencysList?.find { item -> item.supportPay }
        }
        return rechargeItem
    }

    /**
     * Opens the amount page for selectedPayMethod, with the result coming back through
     * activityResultLauncher; nothing is launched while no method is selected.
     */
    private fun launchAmountPage() {
        if (params == null) {
            params = Bundle()
        }

        // Overwrites these two keys so the amount page sees the current flow, even when params
        // came from the fragment arguments.
        params?.putString("couponSource", couponSource)
        params?.putString("rechargeSource", rechargeSource)
        val g = selectedPayMethod
        if (g != null) {
            // uiType 2 opens the V2 amount page; any other value, including a missing
            // configuration, opens V1.
            val intent =
                if (rechargeTypes?.uiType == UI_TYPE_2) Intent(getContext(), CashInSimpleAmountActV2::class.java) else Intent(
                    getContext(),
                    CashInSimpleAmountActV1::class.java
                )
            intent.putExtra("params", params)
            intent.putExtra("RechargeTypeOnlyResultModel", rechargeTypes)
            intent.putExtra("RechargeTypeItemsModel", g)
            activityResultLauncher?.launch(intent)
        }
    }

    /**
     * 初始化ViewModel和观察者
     */
    private fun initBind() {
        // Both view models are scoped to the fragment and outlive the view, while the observers
        // below are bound to viewLifecycleOwner and removed with it.
        viewModel = ViewModelProvider(this)[CashInViewModel::class.java]
        settingViewModel = ViewModelProvider(this)[CountryListViewModel::class.java]
        settingViewModel!!.countryList.observe(viewLifecycleOwner) { p: HttpResponse<List<CountryInfo>?>? ->
            if (p!!.isSuccess && p.data != null) {
                listItems = p.data
            }
        }

        // Result of the full reload started by requestCashData. Refresh indicators and the loading
        // dialog are cleared first, for success and failure alike.
        viewModel!!.simpleTypesLiveData.observe(viewLifecycleOwner) { p ->
            binding?.payScrollview?.apply {
                onPullDownRefreshComplete()
                onPullUpRefreshComplete()
                setLastUpdatedLabel()
            }
            hideNetLoadingProgressDialog()

            if (p.isSuccess && p.data != null) {
                binding?.inclSteleton?.root?.visibility = View.GONE
                // Data equal to the current configuration ends here, leaving the list, the
                // unpaid-order dialog and the cache untouched; the skeleton has still been hidden.
                if (rechargeTypes == p.data) {
                    return@observe
                }
                rechargeTypes = p.data
                lastUpdateTime = System.currentTimeMillis()
                payMethods = rechargeTypes!!.rechargeTypes
                // 保存配置的显示数量
                maxVisibleMethods = rechargeTypes!!.rechargeTypeShowCount
                updatePayMethodList()
                // Runs after each changed response, but it only shows anything while createCount
                // is 1.
                showUnpaidDialog()

                if (StringUtils2.isEmpty(userId)) {
                    userId = TradeHelper.getUserId4(MyApplication.getInstance())
                }
                // 缓存充值方式数据
                if (rechargeTypes != null) {
                    // The cache entry is keyed by the request path and user id, the same pair
                    // loadCachedRechargeTypes reads back on the next start.
                    val obj = DataCacheObj()
                    obj.cacheResponseStr = JsonUtils2.toJson(rechargeTypes)
                    obj.urlAddress = "/app/recharge/lite/getSimpleRechargeTypes"
                    obj.userId = userId
                    DataCacheDao.getInstance().save(obj)
                }
            } else {
                // 显示错误提示
                if ("99999" != p.errorCode) {
                    // Reached only for error codes other than 99999; a response without error text
                    // shows nothing.
                    if (!p.errorInfo.isNullOrEmpty()) {
                        showCusToast(p.errorInfo)
                    }
                }
            }
        }

        // Result of the limit check started when a method is tapped without a package id.
        viewModel!!.onlyTypesLiveData.observe(viewLifecycleOwner) { p: HttpResponse<RechargeInfo?> ->
            onCheckLimitResult(p)
        }

        // 观察充值结果
        viewModel!!.cashInLiveData.observe(viewLifecycleOwner) { p: HttpResponse<RechargeInfo?>? ->
            onRechargeResult(p)
        }
    }

    /**
     * Handles the response to submitCashIn. A success either fills a limit-amount dialog or sends
     * the user to the payment page: in-app for profile-scheme URLs and in a web view otherwise. A
     * failure goes through the code 30055 dialog, token expiry and deposit-error handling before
     * falling back to a toast.
     */
    private fun onRechargeResult(p: HttpResponse<RechargeInfo?>?) {
        // Closes the dialog opened in submitRecharge before any branch runs.
        hideNetLoadingProgressDialog()
        if (p != null) {
            if (p.isSuccess && p.data != null) {
                val data = p.data
                if (data != null) {
                    // 保存支付订单信息
                    AppSettings.getInstance().setPayOrderInfo(Pair(data.id, data.amount))
                    // With isLimitAmount set, no payment page opens; the response is enriched with
                    // the typed and converted amounts and shown through DepositErrorHandler with
                    // type "2".
                    if (data.isLimitAmount) {
                        // Looked up by currency alone, without the supportPay filter, so its
                        // symbol and rate describe what the user typed.
                        val typedItem = selectedPayMethod?.currencysList?.find { item ->
                            item.currency == currency
                        }
                        // The to-fields keep the input as typed, for example currency INR and
                        // rechargeAmount 1000 are stored unchanged.
                        data.setToCurrency(currency)
                        data.setToCurrencySymbol(typedItem?.symbol)
                        data.setToAmount(rechargeAmount)

                        // typedRate is the rate of the entry matching the typed currency. rechargeItem comes from
                        // findRechargeItem and may be a different currency. Both are needed for
                        // the conversions below, and a missing rate falls back to "0".
                        val typedRate = typedItem?.rate
                        // Uses the same selection rule as submitRecharge, so the converted figure
                        // is in the currency that was sent as methodCurrency.
                        val rechargeItem = findRechargeItem(currency)
                        // Without a payable currency the recharge fields stay unset, and the
                        // dialog below still opens.
                        if (rechargeItem != null) {
                            val pointStep = rechargeItem.pointStep
                            val rechargeRate = rechargeItem.rate
                            val rechargeCurrency = rechargeItem.currency
                            data.setRechargeCurrencySymbol(rechargeItem.symbol)
                            data.setRechargeCurrency(rechargeCurrency)
                            data.setRechargeRate(rechargeRate)
                            // Converts rechargeAmount, which is in `currency`, into the method's
                            // recharge currency (rechargeCurrency). If they are the same currency, the amount is
                            // copied as is. From USD, the amount is divided by rechargeRate at scale 5, then
                            // rounded to pointStep places. For example, 100 / 7.2 =
                            // 13.88889, and with pointStep = 2 that gives 13.89.
                            if (currency == rechargeCurrency) {
                                data.setRechargeCurrencyAmount(rechargeAmount)
                            } else if ("USD" == currency) {
                                data.setRechargeCurrencyAmount(
                                    DecimalUtils.trimTrailingZeros(
                                        DecimalUtils.roundStringScaled(
                                            DecimalUtils.divideStringsScale5(
                                                rechargeAmount,
                                                NumberUtils.stringOrDefault(rechargeRate, "0")
                                            ),
                                            pointStep
                                        )
                                    )
                                )
                            } else if ("USD" == rechargeCurrency) {
                                // Into USD, the amount is multiplied by typedRate (the rate of the entry
                                // matching `currency`), rounded to 2 places and trimmed. For
                                // example, 1000 × 0.14 = 140.00, shown as 140.
                                data.setRechargeCurrencyAmount(
                                    DecimalUtils.trimTrailingZeros(
                                        DecimalUtils.roundStringScaled(
                                            DecimalUtils.multiplyToEngineeringString(
                                                rechargeAmount,
                                                NumberUtils.stringOrDefault(typedRate, "0")
                                            ), 2
                                        )
                                    )
                                )
                            } else {
                                // When neither side is USD, the amount goes through USD first. It
                                // is multiplied by typedRate and rounded to 2 places, then divided by rechargeRate
                                // and rounded to pointStep places. For example, 1000 × 0.14 = 140, then
                                // 140 / 7.2 = 19.44444, and t = 2 gives 19.44.
                                data.setRechargeCurrencyAmount(
                                    DecimalUtils.trimTrailingZeros(
                                        DecimalUtils.roundStringScaled(
                                            DecimalUtils.divideStringsScale5(
                                                DecimalUtils.trimTrailingZeros(
                                                    DecimalUtils.roundStringScaled(
                                                        DecimalUtils.multiplyToEngineeringString(
                                                            rechargeAmount,
                                                            NumberUtils.stringOrDefault(typedRate, "0")
                                                        ), 2
                                                    )
                                                ),
                                                NumberUtils.stringOrDefault(rechargeRate, "0")
                                            ), pointStep
                                        )
                                    )
                                )
                            }
                        }
                        // The minimum shown is the method's own text, not a converted value.
                        data.setRechargeMinAmount(selectedPayMethod?.minAmountText)
                        var recommendedName = selectedPayMethod?.payNameText
                        // recommendedName ends up null when the selected method is the recommended one;
                        // otherwise it holds the recommended name for the dialog.
                        if (recommendedName == selectedMethodName) {
                            recommendedName = null
                        } else {
                            recommendedName = selectedMethodName
                        }
                        // The final "2" sets this call apart from the limit-check calls in
                        // onCheckLimitResult, which pass "1".
                        DepositErrorHandler.showErrorDialog(
                            data.code,
                            data.message,
                            data.url,
                            data.transferWindowTip,
                            data.transferBannerTip,
                            data.callback,
                            data,
                            null,
                            listItems,
                            recommendedName,
                            "2"
                        )
                    } else {
                        // Profile-scheme URLs become an in-app intent; a null intent ends here
                        // without any navigation.
                        if (SchemeRouter.isProfileScheme(
                                getActivity(),
                                data.url
                            )
                        ) {
                            // 是profile域名的URL
                            val intent = SchemeRouter.parseSchemeIntent(
                                getActivity(),
                                data.url
                            )
                            if (intent != null) {
                                // The same simplePay string is what the
                                // AboutYouRefreshCurrencyEvent handler matches on.
                                intent.putExtra("recharge_guide", "simplePay")
                                // 解析 URL 中的参数
                                val queryParams =
                                    UrlUtils2.parseQueryParams(data.url)

                                // When a manager bundle exists, a rechargeSource in the URL query
                                // takes precedence over the fragment's own source.
                                val querySource = queryParams["rechargeSource"] as String?

                                val bundle = RechargeManager.getInstance().buildBundle()
                                if (bundle != null) {
                                    if (StringUtils2.isNotEmpty(querySource)) {
                                        ProfileAct3.redirectWithIntent(getActivity(), intent, querySource, bundle)
                                    } else {
                                        ProfileAct3.redirectWithIntent(
                                            getActivity(),
                                            intent,
                                            rechargeSource,
                                            bundle
                                        )
                                    }
                                } else {
                                    // Without a manager bundle, the redirect uses the fixed source
                                    // rechargePage and empty extras.
                                    ProfileAct3.redirectWithSource(
                                        getActivity(),
                                        intent,
                                        "rechargePage",
                                        "",
                                        "",
                                        ""
                                    )
                                }
                            }
                        } else {
                            // 不是profile域名的URL，用WebView打开
                            RechargeWebAct.startRecharge(
                                getActivity() as BaseActivity?,
                                data.url,
                                data.transferWindowTip,
                                data.transferBannerTip,
                                data.callback,
                                rechargeTypes?.resultUrls,
                                rechargeTypes?.webviewJs ?: 0,
                                0,
                                "",
                                null
                            )
                        }
                    }
                }
            } else {
                // Code 30055 shows a two-button message dialog: one button only dismisses it, the
                // other opens the help page and then dismisses.
                if ("30055" == p.errorCode) {
                    DialogHelper.showMessageDialogWithStrings(
                        getActivity(),
                        p.errorInfo,
                        DialogModule.DialogClickListener { di: DialogInterface?, view: View? ->
                            di?.dismiss()
                            AnalyticsTracker.logEvent2(getActivity(), "")
                        },
                        DialogModule.DialogClickListener { di: DialogInterface?, view: View? ->
                            EchatHelper.getInstance().openHelpWebPageAlt(getActivity() as BaseActivity?)
                            di?.dismiss()
                            AnalyticsTracker.logEvent2(getActivity(), "")
                        })
                } else {
                    //登陆过期或被踢
                    if (ErrorHandler.handleTokenExpired(
                            getActivity(),
                            p.errorCode,
                            p.errorInfo,
                            LoginTokenCallbackEvent(3)
                        )
                    ) {
                        // A handled token expiry ends processing here, so no deposit dialog or
                        // toast is shown on top of it.
                        return
                    }
                    // 充值失败，处理错误
                    if (!DepositErrorHandler.handleErrorResponse(
                            p.errorCode,
                            p.errorInfo,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null
                        )
                    ) {
                        // 显示错误提示
                        showCusToast(p.errorInfo)
                    }
                }
            }
        } else {
            // 显示错误提示
            showCusToast(ErrorHandler.getAppName("15"))
        }
    }

    /**
     * Handles the limit check for a tapped method. A success without a code, or without data,
     * opens the amount page. A code or a failure shows a deposit dialog, and when
     * DepositErrorHandler shows nothing the user gets a toast and a reload after 200 ms.
     */
    private fun onCheckLimitResult(httpResponse: HttpResponse<RechargeInfo?>) {
        if (httpResponse.isSuccess) {
            val httpData = httpResponse.data
            if (httpData != null) {
                if (StringUtils2.isNotEmpty(httpData.code)) {
                    val selectedMethodId = selectedPayMethod?.methodIdText
                    val defaultMethodId = defaultPayMethod?.methodIdText

                    // Names the recommended method only when the user picked another one. Example:
                    // default id 12 and selected id 15 give the default's name; equal ids give
                    // null.
                    val recommendedName = if (selectedMethodId != defaultMethodId) defaultPayMethod?.payNameText else null

                    if (!DepositErrorHandler.showErrorDialog(
                            httpData.code,
                            httpData.message,
                            httpData.url,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            recommendedName,
                            "1"
                        )
                    ) {
                        // Only reached when DepositErrorHandler showed no dialog for this code.
                        showCusToast(httpResponse.errorInfo)
                        // 延迟后再刷新数据
                        refreshCashDataDelayed(200, "check-limit")
                    }
                } else {
                    launchAmountPage()
                }
            } else {
                launchAmountPage()
            }
        } else {
            // Code 30055 uses the manager's message dialog and, unlike the other failures,
            // schedules no reload.
            if ("30055" == httpResponse.errorCode) {
                if (getActivity() is BaseActivity) {
                    cashinDialogHelper.showMessageDialog(
                        getActivity() as BaseActivity,
                        httpResponse.errorInfo
                    )
                }
            } else {
                //登陆过期或被踢
                if (ErrorHandler.handleTokenExpired(
                        getActivity(),
                        httpResponse.errorCode,
                        httpResponse.errorInfo,
                        LoginTokenCallbackEvent(3)
                    )
                ) {
                    return
                }
                // Here the check compares names with selectedMethodName, which holds the
                // recommended method's name.
                val recommendedName =
                    if (selectedPayMethod?.payNameText != selectedMethodName) selectedMethodName else null

                if (!DepositErrorHandler.showErrorDialog(
                        httpResponse.errorCode,
                        httpResponse.errorInfo,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        recommendedName,
                        "1"
                    )
                ) {
                    showCusToast(httpResponse.errorInfo)
                    // 延迟后再刷新数据
                    refreshCashDataDelayed(200, "check-error")
                }
            }
        }
    }

    /**
     * Shows the last cached configuration for this user so the list appears before the network
     * reload; nothing happens without a user id or a stored string.
     */
    private fun loadCachedRechargeTypes() {
        if (StringUtils2.isEmpty(userId)) {
            userId = TradeHelper.getUserId4(MyApplication.getInstance())
        }
        if (StringUtils2.isNotEmpty(userId)) {
            val cacheObj = DataCacheDao.getInstance().find(
                "/app/recharge/lite/getSimpleRechargeTypes",
                userId
            )
            if (cacheObj != null && !TextUtils.isEmpty(cacheObj.cacheResponseStr)) {
                try {
                    // The skeleton is hidden before parsing, so a parse failure leaves it hidden
                    // with the list unchanged.
                    binding?.inclSteleton?.root?.visibility = View.GONE
                    // 解析 JSON 响应体
                    val payData1 =
                        JsonUtils2.fromJson3<RechargeTypeOnlyResult?>(
                            cacheObj.cacheResponseStr,
                            RechargeTypeOnlyResult::class.java
                        )
                    rechargeTypes = payData1
                    // With retentionDialog dropped, a back press before fresh data arrives makes
                    // showBackDialog skip PayConfirmDialog.
                    rechargeTypes?.retentionDialog = null
                    payMethods = rechargeTypes?.rechargeTypes
                    // 保存配置的显示数量
                    maxVisibleMethods = rechargeTypes?.rechargeTypeShowCount ?: 3
                    updatePayMethodList()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Creates the adapter once and attaches it to the current RecyclerView. Its click listener
     * sends a tap to submitRecharge when a package id exists and to the limit check otherwise.
     */
    private fun initPayMethodList() {
        if (payMethodAdapter == null) {
            payMethodAdapter = PayMethodSimpleListAdapter(requireContext(), false)
            payMethodAdapter!!.setOnItemClickListener(object :
                PayMethodSimpleListAdapter.OnItemClickListener {
                override fun onItemClick(item: RechargeTypeItem?, position: Int) {
                    LogUtil2.debug(TAG, ">>>>>> 充值列表 1")
                    // Returns before the selection changes, so a throttled tap leaves
                    // selectedPayMethod as it was.
                    if (ClickThrottle.isThrottled(1300)) {
                        return
                    }
                    selectedPayMethod = item

                    if (StringUtils2.isNotEmpty(packageId)) {
                        submitRecharge(amount)
                    } else {
                        // 加载支付币种信息
                        viewModel?.loadOnlyRechargeTypes(
                            selectedPayMethod?.methodIdText
                        )
                    }
                }
            })
        }
        // The layout manager and divider are set again on every call; the adapter object is reused
        // across view recreation.
        binding?.payScrollview?.binding?.rvPayList?.setLayoutManager(
            LinearLayoutManager(
                getContext(),
                LinearLayoutManager.VERTICAL, false
            )
        )
        val dividerItemDecoration =
            DividerItemDecoration2(
                getContext(),
                3
            )
        val drawable = SizedColorDrawable(
            ContextCompat.getColor(
                requireContext(),
                com.netease.nim.uikit.R.color.color_E0E2F0_or_33363E
            ),
            resources.getDimensionPixelSize(R.dimen.margin_0_5dp)
        )
        dividerItemDecoration.setDrawable(drawable)
        binding?.payScrollview?.binding?.rvPayList?.addItemDecoration(dividerItemDecoration)
        binding?.payScrollview?.binding?.rvPayList
            ?.setAdapter(
                payMethodAdapter
            )
    }

    /**
     * Sets up the title bar, pull-to-refresh and method list; it reads fragSource, so
     * putIntentParam must run first.
     */
    private fun initViews() {
        currentSelectKey = selectPayMethodKey
        if (activitySource == fragSource) {
            binding?.incluedTitle?.backImage?.visibility = View.VISIBLE
        } else {
            binding?.incluedTitle?.backImage?.visibility = View.GONE
        }
        binding?.incluedTitle?.whiteShieldText?.visibility = View.GONE
        binding?.incluedTitle?.titleText?.text = resources.getString(R.string.s6_322)
        binding?.incluedTitle?.actionBarRightImage?.visibility = View.VISIBLE
        binding?.incluedTitle?.actionBarRightImage?.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_simple_cashin_more
            )
        )
        binding?.incluedTitle?.actionBarRightImage?.setOnClickListener { v: View? ->
            showRechargeInfo(v)
        }
        binding?.payScrollview?.setPullRefreshEnabled(true) // 启用下拉刷新
        binding?.payScrollview?.setPullLoadEnabled(false) // 禁用上拉加载更多
        binding?.payScrollview?.setLastUpdatedLabel()
        binding?.payScrollview?.setOnRefreshListener(this)
        binding?.incluedTitle?.backImage?.setOnClickListener { closeCashInAct() }
        // 初始化支付方式列表
        initPayMethodList()
        // A new timer for each created view; onDestroyView cancels it.
        timer = CountDownTimerManager.create()
        // 添加"更多"按钮点击事件
        binding?.payScrollview?.binding?.tvMore?.setOnClickListener {
            // Each tap flips the saved show-all choice and redraws the list.
            updatePayMethodList(true)
        }
    }

    /**
     * Opens the more-info dialog with the configuration's qaUrl, which is null before any data has
     * loaded.
     */
    private fun showRechargeInfo(v: View?) {
        if (getActivity() is BaseActivity) {
            cashinDialogHelper.showAmountMoreDialog(
                getActivity() as BaseActivity,
                rechargeTypes?.qaUrl,
                0
            )
        }
    }

    /**
     * Clearing isBackCoupon keeps onResume from opening the voucher page again, and clearOldParam
     * sets couponSource to "0", which ends the coupon flow.
     */
    private fun openVoucherPackage() {
        // 打开礼券页面
        AppSettings.getInstance().isBackCoupon = false

        clearOldParam("app_tab")

        val map = HashMap<String, String>()

        map["tabIndex"] = "0"
        SchemeRouter.openUrlWithParams(
            BaseActivity.getTopActivity(),
            "voucherPackage",
            map
        )
    }

    /**
     * Body of refreshRunnable. A count of exactly 1 is left alone so a pending unpaid-order check
     * still applies; any other value moves up by one.
     */
    private fun runRefresh() {
        if (createCount != 1) {
            createCount++
        }
        requestCashData("refreshRunnable")
    }

    fun updateRechargeSource(source: String?) {
        rechargeSource = source
    }

    /**
     * Re-initializes only while MainActivity.sCashinExtras holds pending extras; initPageData then
     * applies and clears them.
     */
    fun handleMainBundle(bundle: Bundle?) {
        if (MainActivity.sCashinExtras != null) {
            initPageData(false)
        }
        LogUtil2.debug(
            TAG,
            "充值来源 addSource source ：" + rechargeSource + ",currency =" + currency + " ,amt=" + amount + " ,packageId =" + packageId
        )
    }

    /**
     * Decides whether a back press goes through showBackDialog. The answer is never after a
     * successful recharge, and otherwise at most once a day per user and flow, based on the
     * timestamp showBackDialog saves when it shows the dialog.
     */
    fun shouldShowBackDialog(): Boolean {
        LogUtil2.error(
            TAG,
            "backShowDialogStatus isRechargeSucc= " + rechargeSuccess
        )
        if (rechargeSuccess) { //充值成功
            return false
        } else {
            // 当天已展示过则不再展示
            if ("1" == couponSource) {
                val k = "key_cashin_simple_ticket$userId"
                // A missing value reads as 0, which is never the same day as now.
                val m = NumberUtils.longOrDefault(AppPrefs.get(k, 0L), 0)
                if (DateUtils.isSameDay(m, System.currentTimeMillis())) {
                    return false
                }
            } else {
                val k = "key_cashin_simple_common$userId"
                val m = NumberUtils.longOrDefault(AppPrefs.get(k, 0L), 0)
                if (DateUtils.isSameDay(m, System.currentTimeMillis())) {
                    return false
                }
            }
            return true
        }
    }

    /**
     * Shows PayConfirmDialog when the configuration carries a retention dialog, saving today's
     * display time first; callBack(1) then runs only on confirm, not on dismiss. Without a
     * retention dialog, callBack(1) runs at once and nothing is saved.
     */
    fun showBackDialog(callBack: (Int) -> Unit) {
        AnalyticsTracker.logEvent2(getContext(), "click_back_select_payment")
        val retentionDialog = rechargeTypes?.retentionDialog
        if (retentionDialog != null) {
            var subsource = 1
            if ("1" == couponSource) {//礼券
                AppPrefs.put("key_cashin_simple_ticket" + userId, System.currentTimeMillis())

                // subsource is 1 for a coupon flow with a package, 2 for a coupon flow without
                // one, and 3 outside the coupon flow.
                subsource = if (StringUtils2.isNotEmpty(this.packageId)) {
                    1
                } else {
                    2
                }
            } else {
                AppPrefs.put("key_cashin_simple_common" + userId, System.currentTimeMillis())
                subsource = 3
            }
            val dialog = PayConfirmDialog(requireContext())
            dialog.setup(retentionDialog, timer, rechargeTypes?.normalGift, retentionDialog.symbol, subsource)
            dialog.setListener(object : PayConfirmDialog.OnPayDialogListener {
                override fun onDialogShow(dialog: Dialog?) {
                }

                override fun onDialogDismiss(dialog: Dialog?) {
                }

                override fun onDialogConfirm(dialog: Dialog?) {
                    callBack(1)
                }
            })
            dialog.show()
        } else {
            callBack(1)
        }
    }

    /**
     * Shows payMethods cut to maxVisibleMethods unless the saved per-user show-all flag is set.
     * For example, 5 methods and a limit of 3 show 3 rows plus More; a click flips the flag to
     * true and all 5 rows appear. isClick flips and saves the flag and logs the matching analytics
     * event.
     */
    fun updatePayMethodList(isClick: Boolean = false) {
        // 支付方式超过配置的显示数量时，显示"更多"按钮
        var itemsToShow: MutableList<RechargeTypeItem?> =
            payMethods?.toMutableList() ?: ArrayList()
        if (itemsToShow.size > maxVisibleMethods) {
            // 显示"更多"按钮
            binding?.payScrollview?.binding?.tvMore?.visibility = View.VISIBLE

            var showAll =
                (AppPrefs.get(("key_cashin_simple_pay_method_show" + userId), false) as Boolean)
            if (isClick) {//点击切换
                showAll = !showAll
                AppPrefs.put("key_cashin_simple_pay_method_show$userId", showAll)
            }

            // The recommended method and its name are refreshed only in this branch; when the list
            // fits, both keep their earlier values.
            defaultPayMethod = itemsToShow.find { it?.recommendFlag == true }
            selectedMethodName = defaultPayMethod?.payNameText

            if (showAll) {
                // 显示所有支付方式
                if (isClick) {
                    AnalyticsTracker.logEvent2(
                        getContext(),
                        "click_more_select_payment"
                    )
                }

                binding?.payScrollview?.binding?.tvMore?.text =
                    resources.getString(R.string.s25_176)
                binding?.payScrollview?.binding?.tvMore?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, resources.getDrawable(
                        R.drawable.cash_in_limit_arrow_top_blue
                    ), null
                )
            } else {
                // 只显示前 maxVisibleMethods 个支付方式
                if (isClick) {
                    AnalyticsTracker.logEvent2(
                        getContext(),
                        "click_close_select_payment"
                    )
                }

                // Keeps indices 0 to maxVisibleMethods - 1.
                itemsToShow = itemsToShow.filterIndexed { index, _ -> index < maxVisibleMethods
                }.toMutableList()
                binding?.payScrollview?.binding?.tvMore?.text =
                    resources.getString(R.string.s12_11)
                binding?.payScrollview?.binding?.tvMore?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, resources.getDrawable(
                        R.drawable.common_icon_blue_more_16_16
                    ), null
                )
            }
        } else {
            // 隐藏"更多"按钮
            binding?.payScrollview?.binding?.tvMore?.visibility = View.GONE
        }

        // Null entries are dropped before the adapter gets the list.
        payMethodAdapter?.updateItems(itemsToShow.filterNotNull(), true)
    }

    /**
     * 提交充值
     */
    fun submitRecharge(q: String? = "") {
        // An empty or null amount, or no selected method, ends here before the loading dialog
        // opens.
        if (q.isNullOrEmpty()) {
            return
        }
        if (selectedPayMethod == null) {
            return
        }
        // Saved for the currency conversion in onRechargeResult.
        rechargeAmount = q

        showNetLoadingProgressDialog()

        // 构建充值参数
        val params: MutableMap<String, String?> =
            HashMap()
        params["amount"] = q
        params["methodId"] = selectedPayMethod!!.methodIdText

        params["currency"] = currency
        val rechargeItem = findRechargeItem(currency)
        // The currency picked by findRechargeItem, null when the method has no payable entry;
        // currency itself can also be null.
        params["methodCurrency"] = rechargeItem?.currency
        params["versionNo"] = "5"

        // 添加来源
        if (StringUtils2.isNotEmpty(rechargeSource)) {
            params["rechargeSource"] = rechargeSource
        }

        if (StringUtils2.isNotEmpty("")) {
            params["cashAmount"] = ""
        }

        if (StringUtils2.isNotEmpty("")) {
            params["credit"] = ""
        }
        if (StringUtils2.isNotEmpty("")) {
            params["extraCredit"] = ""
        }
        if (StringUtils2.isNotEmpty(packageId)) {
            params["packageId"] = packageId
        }

        // The map passes through RechargeManager.applyParams before submission, so the map as left
        // by that call is what gets sent.
        RechargeManager.getInstance().applyParams(params)

        // 通过ViewModel发起充值请求
        viewModel?.submitCashIn(params)
    }

    /**
     * 显示未支付充值弹窗
     */
    fun showUnpaidDialog() {
        // Offers the unpaid order only when all of these hold: a configuration is loaded,
        // createCount is 1, this is not the coupon flow, unPay has a positive id, the stored
        // display day differs from today, and expireTime is at most 3 seconds in the past.
        if (rechargeTypes == null) {
            return
        }
        LogUtil2.error(TAG, "unpaidDialog isCreateCount=" + createCount)
        if (createCount == 1) {
            //展示未支付充值弹窗
            if ("1" == couponSource) { //礼券 不再弹窗
                return
            }
            // The stored value is compared with today's date formatted as yyyy-MM-dd, so the
            // dialog is skipped on a day already recorded under this key.
            val display =
                AppPrefs.get(userId + "key_to_be_recharged_dialog_display_time_tab", "") as String?
            val timeDay = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd")
            LogUtil2.error(
                TAG, "unpaidDialog displayTime=" + display + ";timeDay=" + timeDay
                        + ";id =" + rechargeTypes?.unPay?.id
            )
            if (rechargeTypes?.unPay != null && (rechargeTypes?.unPay?.id ?: 0) > 0
                && !(timeDay == display)) {
                LogUtil2.debug(
                    TAG,
                    "unpaidDialog >>>> 充值，有待支付订单 "
                )
                // Example: an expireTime 5000 ms ago is skipped, one 1000 ms ago is still shown; a
                // missing expireTime reads as 0 and is skipped.
                if (NumberUtils.longOrDefault(rechargeTypes?.unPay?.expireTime, (0)) < System.currentTimeMillis() - 3000) {
                    return
                }
                // The dialog needs the method list; without one nothing is shown.
                val items1 = rechargeTypes?.rechargeTypes
                if (items1 != null) {
                    // 传入充值选项列表
                    unpaidDialog = UnpaidRechargeDialog(
                        getActivity(),
                        3,
                        rechargeTypes?.unPay,
                        items1,
                        rechargeTypes?.resultUrls,
                        rechargeTypes?.webviewJs ?: 0,
                        0
                    )
                    unpaidDialog!!.show()
                    AnalyticsTracker.logEvent2(
                        getActivity(),
                        "show_unpaid_layer_deposit"
                    )
                }
            }
        }
    }

    /**
     * Restarts the page state. createCount goes back to 1 so the next response can offer the
     * unpaid-order dialog, old parameters are cleared, and any extras parked in
     * MainActivity.sCashinExtras are applied once before the reload.
     */
    fun initPageData(isFirstLoad: Boolean = true) {
        createCount = 1
        userId = TradeHelper.getUserId4(getContext())
        LogUtil2.debug(
            TAG, "充值来源 initPageData reachargeBundle ：" + MainActivity.sCashinExtras
        )
        clearOldParam("app_tab")

        val args = MainActivity.sCashinExtras
        if (args != null) {
            LogUtil2.debug(TAG, "充值来源 initPageData reachargeBundle ：$args")
            putIntentParam(args)

            // Cleared so the same extras are not applied again by handleMainBundle or a later
            // initPageData.
            MainActivity.sCashinExtras = null
        }
        requestCashData("init")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragCashinSimplePayBinding.inflate(layoutInflater, container, false)

        // The isRegistered check prevents a second registration when the view is created again;
        // the onEventMainThread methods below are the receivers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Registered during view creation, before the fragment is started, as the Activity Result
        // API requires.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                refreshCashDataDelayed(500, "back")
            }
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timers, then drops the binding so later callbacks skip their view work.
        timer?.cancelAll()
        binding = null
    }

    /**
     * Reacts only to recharge gift records. It marks success so the back dialog is suppressed,
     * then returns to vouchers in the coupon flow, closes or resets a package flow, or otherwise
     * reloads.
     */
    fun onEventMainThread(event: GiftRecordEvent?) {
        LogUtil2.error(
            TAG, "WsMsgTypeEvent event::" + event?.msgType + ";" + event?.category + ";" + event?.giftRecordId
        )
        if (event != null && event.category == TradeCategory.RECHARGE.category) {
            rechargeSuccess = true
            if ("1" == couponSource) {
                backToCoupon()
            } else {
                if (StringUtils2.isNotEmpty(packageId)) {
                    if (fragSource == activitySource) {
                        getActivity()?.finish()
                    } else {
                        // A package flow on the tab is reset to plain tab state and reloaded, with
                        // createCount back at 1.
                        updateRechargeSource("app_tab")
                        initPageData(false)
                    }
                } else {
                    requestCashData("recharge")
                }
            }
        }
    }

    /**
     * Each pause moves createCount away from 1, so later reloads do not offer the unpaid-order
     * dialog.
     */
    override fun onPause() {
        super.onPause()
        createCount++
    }

    /**
     * Applies the language, then either opens the voucher page for a pending coupon return or
     * reloads unless createCount is exactly 1. Example: a first resume sees 0, reloads and leaves
     * 1; after a pause it sees 2, reloads and leaves 3.
     */
    override fun onResume() {
        super.onResume()
        LanguageUtils2.applyLanguage(getActivity())
        if ("1" == couponSource && AppSettings.getInstance().isBackCoupon) { //礼券流程
            openVoucherPackage()
        } else if (createCount != 1) {
            requestCashData("check-Resume")
        }
        createCount++
    }

    /**
     * Order matters here: arguments are applied before initViews reads fragSource, and userId is
     * set before the cache is read. No network reload starts here; onResume starts it while
     * createCount is not 1.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 获取参数
        val bundle = getArguments()
        if (bundle != null) {
            putIntentParam(bundle)
        }

        // 初始化视图
        initViews()

        // 初始化ViewModel
        initBind()

        // 初始化用户ID
        userId = TradeHelper.getUserId4(getContext())

        AnalyticsTracker.logEvent2(getContext(), "show_select_payment")

        loadCachedRechargeTypes()
    }

    /**
     * Copies entry parameters from a Bundle and keeps the Bundle itself in params. The key source
     * wins over rechargeSource; a missing couponSource or normalGift reads as "0", and a missing
     * fragSource becomes null, which hides the back arrow.
     */
    fun putIntentParam(it: Bundle) {
        // Clears any pending coupon return left over from an earlier flow.
        AppSettings.getInstance().isBackCoupon = false
        LogUtil2.error(TAG, "putIntentParam call source=$rechargeSource")
        params = it
        normalGift = it.getString("normalGift", "0")
        couponSource = it.getString("couponSource", "0")
        fragSource = it.getString("fragSource")
        amount = it.getString("amount")
        currency = it.getString("currency")
        rechargeSource = it.getString("source")
        if (TextUtils.isEmpty(rechargeSource)) {
            rechargeSource = it.getString("rechargeSource")
        }
        packageId = it.getString("packageId")
        toastMsg = it.getString("toastMsg")

        LogUtil2.error(TAG, "putIntentParam call end source=$rechargeSource")
    }

    /**
     * 延迟后再刷新数据
     *
     * @param refreshRunnableSpace 延迟毫秒数
     */
    fun refreshCashDataDelayed(refreshRunnableSpace: Long, tag: String) {
        // One main-looper handler is created on first use and reused afterwards.
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }

        // 移除之前的刷新任务
        if (handler != null) {
            LogUtil2.error(
                TAG,
                "refreshCashData delayed=" + refreshRunnableSpace + ";tag =" + tag
            )
            // Removing the pending runnable first makes repeated calls collapse into one reload: a
            // 200 ms call followed 100 ms later by a 500 ms call reloads once, 500 ms after the
            // second call.
            handler!!.removeCallbacks(refreshRunnable)
            // 延迟后再刷新数据
            handler!!.postDelayed(refreshRunnable, refreshRunnableSpace)
        }
    }

    /**
     * Starts the full reload with the current entry parameters; nothing is requested while the
     * user is logged out, and the result arrives in the simpleTypesLiveData observer.
     */
    fun requestCashData(tag: String) {
        LogUtil2.error(TAG, "requestCashData tag==$tag")
        if (TradeHelper.isLoggedIn(getActivity())) {
            // The skeleton is shown only if it is not already GONE, so once data has been
            // displayed, later reloads keep the list on screen.
            if (binding?.inclSteleton?.root?.visibility != View.GONE) {
                binding?.inclSteleton?.root?.visibility = View.VISIBLE
            }
            viewModel?.loadSimpleRechargeTypes(
                normalGift, packageId, amount, currency
            )
        }
    }

    /**
     * This event and ErrorEvent both cancel a pending return to the voucher page.
     */
    fun onEventMainThread(event: RefreshState) {
        AppSettings.getInstance().isBackCoupon = false
    }

    fun onEventMainThread(event: ErrorEvent) {
        AppSettings.getInstance().isBackCoupon = false
    }

    /**
     * Acts only on events whose rechargeGuide is simplePay, the value onRechargeResult puts on the
     * profile intent. When canContinue is not "1", the coupon flow returns to vouchers and other
     * flows reload after 1000 ms under a loading dialog, which the reload observer closes.
     */
    fun onEventMainThread(event: AboutYouRefreshCurrencyEvent?) {
        LogUtil2.error(
            TAG, "AboutYouRefreshCurrencyEvent =" + event?.rechargeGuide + ";canContinueRecharge =" + event?.canContinue + ";couponSource=" + couponSource
        )
        if (event != null && event.rechargeGuide == "simplePay") {
            if ("1" != event.canContinue) {
                if ("1" == couponSource) { //礼券流程，返回我的礼券tab
                    backToCoupon()
                } else {
                    showNetLoadingProgressDialog()
                    refreshCashDataDelayed(1000, "YouRefresh")
                }
            }
        }
    }

    /**
     * Outside the coupon flow, a coupon change triggers a reload only for uiType 2 configurations.
     */
    fun onEventMainThread(event: CouponEvent) {
        if ("1" != couponSource) {
            if (rechargeTypes?.uiType == UI_TYPE_2) {
                requestCashData("couponChange")
            }
        }
    }

    /**
     * Types 12, 21 and 1 each dismiss the unpaid dialog and reload only when a package id is set;
     * other types are ignored.
     */
    fun onEventMainThread(event: UpdateTypeEvent?) {
        if (event?.updateType == "12" || event?.updateType == "21") {
            unpaidDialog?.dismiss()
            if (StringUtils2.isNotBlank(this.packageId)) {
                requestCashData("TreasureBlockEvent")
            }
        } else if (event?.updateType == "1") {
            unpaidDialog?.dismiss()
            if (StringUtils2.isNotBlank(this.packageId)) {
                requestCashData("TreasureBlockEvent")
            }
        }
    }

    /**
     * Acts when the event names a method other than the current one, and only once
     * defaultPayMethod is known. payType 1 switches to the recommended method and reruns the limit
     * check. payType 2 switches and resubmits a package recharge when the amount is above zero.
     * payType 3 only asks the unpaid dialog to pick its recommended type.
     */
    fun onEventMainThread(event: CashInChangePayTypeEvent?) {
        LogUtil2.error(
            TAG, "CashInChangePayTypeEvent call:" + event?.payTypeName + ";" + event?.payType
        )
        if (event != null && StringUtils2.isNotEmpty(event.payTypeName)) {
            if (selectedPayMethod?.payNameText != event.payTypeName) {
                val payType = event.payType

                val recommendedMethod = defaultPayMethod
                if (recommendedMethod == null) {
                    return
                }
                if (payType == "1") {
                    // Already being on the recommended method means no new request.
                    if (selectedPayMethod?.methodIdText != recommendedMethod.methodIdText) {
                        selectedPayMethod = recommendedMethod
                        viewModel?.loadOnlyRechargeTypes(
                            selectedPayMethod?.methodIdText
                        )
                    }
                } else if (payType == "2") {
                    if (selectedPayMethod?.methodIdText != recommendedMethod.methodIdText) {
                        selectedPayMethod = recommendedMethod

                        if (NumberUtils.doubleOrDefault(amount, 0.0) > 0
                            && StringUtils2.isNotEmpty(packageId)
                        ) {
                            submitRecharge(amount)
                        }
                    }
                } else if (payType == "3") {
                    unpaidDialog?.selectRecommendedPayType()
                }
            }
        }
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {
        requestCashData("pull")
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {
    }

    companion object {
        /**
         * The extras become the arguments that onViewCreated passes to putIntentParam.
         */
        fun newInstance(context: Context, extras: Bundle?): CashinSimplePayFrag {
            val fragment =
                CashinSimplePayFrag()
            fragment.setArguments(extras)
            return fragment
        }

        const val INITIAL_CREATE_COUNT: Int = 1
        /**
         * uiType value that selects the V2 amount page and enables reloads on coupon changes.
         */
        private const val UI_TYPE_2: Int = 2
        var selectPayMethodKey: String = "cashin_select_pay_method"
        var selectRechargeAmountKey: String = "cashin_select_recharge_amount"
        /**
         * fragSource value meaning the screen runs inside its own activity.
         */
        var activitySource: String = "activity"
    }
}
