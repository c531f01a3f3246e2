/*
 * Runs a deposit amount screen: it reads a payment method and its currencies from the launching
 * intent, picks a currency, and rebuilds the payable, bonus and button text on every edit of the
 * amount field. calcRechargeAmount works out the bonus and min/max state, then calls updateRate
 * and calcRate, which convert between the typed currency, the account currency and the method's
 * pay currency through rateMap. calcRate leaves payAmount, amountInput and rateCalc in place, and
 * submitRecharge and onPayResult later read them. A RefreshTimer reloads exchange records every
 * 30_000 to rebuild rateMap. EventBus events and back actions close the screen through one shared
 * delayed finishRunnable.
 */
package com.brilaria.xtrendlite.moudle.cashin.activity

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.click.ClickThrottle
import app.click.DebouncedClickListener
import com.google.gson.internal.LinkedTreeMap
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.ApiConfig
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.entity.eventbus.LoginTokenCallbackEvent
import com.brilaria.xtrendlite.moudle.cashin.entity.CurrencyType
import com.brilaria.xtrendlite.moudle.cashin.entity.CurrencysObj
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeCreditInfo
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeInfo
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeQuestObj
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTexts
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeItem
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeOnlyResult
import com.brilaria.xtrendlite.moudle.cashin.event.CashInChangePayTypeEvent
import com.brilaria.xtrendlite.moudle.cashin.event.TouchPoint
import com.brilaria.xtrendlite.moudle.cashin.keyboard.CashInSimpleKeyBoardStyle
import com.brilaria.xtrendlite.moudle.cashin.keyboard.KeyboardManager
import com.brilaria.xtrendlite.moudle.cashin.keyboard.NumberKeyboard
import com.brilaria.xtrendlite.moudle.cashin.utils.DepositErrorHandler
import com.brilaria.xtrendlite.moudle.cashin.utils.RechargeManager
import com.brilaria.xtrendlite.moudle.cashin.view.CashInEditTextView
import com.brilaria.xtrendlite.moudle.cashin.view.CashInSimpleAmountManager
import com.brilaria.xtrendlite.moudle.cashin.vm.CashInViewModel
import com.brilaria.xtrendlite.moudle.product.event.GiftRecordEvent
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3
import com.brilaria.xtrendlite.moudle.profile.events.RechargeGuideEvent
import com.brilaria.xtrendlite.moudle.setting.CountryListViewModel
import com.brilaria.xtrendlite.moudle.trade.event.UpdateTypeEvent
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AmountFormatter
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.SpanTextUtils
import com.brilaria.xtrendlite.tools.SpannableUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.refresh.RefreshTimer
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import com.common.lib.language.LanguageUtils2
import app.binding.CashInSimpleAmountBinding2
import de.greenrobot.event.EventBus
import app.prefs.LogUtil2
import app.model2.CountryInfo
import util.url.UrlUtils2
import fendaria.TradeCategory
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Registers itself on EventBus in onCreate and unregisters in onDestroy. EventBus delivers the
 * onEventMainThread overloads by event type, and dispatchTouchEvent also calls the TouchPoint
 * overload directly.
 */
open class CashInSimpleAmountActV1 : BaseActivity()
{
    /**
     * Inflated first thing in onCreate. Every use goes through a safe call, so calls made before
     * inflation, or on views the layout lacks, do nothing.
     */
    var binding: CashInSimpleAmountBinding2? = null
    /**
     * Replaced by the params bundle's "source" when that bundle exists, even by null, with
     * "rechargeSource" as the fallback. It is sent as rechargeSource only when not empty.
     */
    private var source: String? = "app_tab"
    /**
     * A non-empty value is sent as packageId. When it is empty, "-1" is sent instead, but only
     * when singleMethod is false.
     */
    private var packageId: String? = null
    /**
     * The amount in the account currency that submitRecharge sends as "amount". calcRate sets it
     * to the typed text when the typed currency is the account currency, and otherwise to the
     * converted value.
     */
    var payAmount: String? = null
    /**
     * Rebuilt by each calcRate that gets past the empty-amount check. label holds the pay-currency
     * amount, hint the pay symbol, value the rate currency and extra the rate. submitRecharge
     * stores these, and onPayResult copies them into limit responses.
     */
    var rateCalc: RechargeTexts = RechargeTexts()
    private val logTag = "CashInActSimple"
    var amountEdited: Boolean = false
    /**
     * Read once when the activity is built. Every conversion that ends in the account balance
     * targets this code and the symbol below.
     */
    val accountCurrency = AppSettings.instance.fundsCurrency
    val accountSymbol = AppSettings.instance.fundsCurrencySymbol
    /**
     * Decimal places for account-currency amounts. It starts at 2 and is replaced by
     * receivePointStep from the intent data when that is present.
     */
    var accountPointStep = 2

    /**
     * The method whose currencysList supplies the selectable currencies. It comes from the intent
     * and is replaced in onUpdateCashinData by the entry with the same methodIdText.
     * submitRecharge sends nothing while it is null.
     */
    var defaultRechargeObj: RechargeTypeItem? = null
    /**
     * Set true in onResume and false in onPause.
     */
    var resumed2 = false
    var inputTime = 0L
    /**
     * Taken when the records observer runs. It is passed to the rate dialog together with rateMap.
     */
    var rateLoadTime = 0L
    /**
     * Maps a pair key built from two currency codes to its rate. The records observer clears it
     * and fills it again. The key is "<typed><account>" or the reverse, and a currency that equals
     * the account currency gets "1". It starts empty, so conversions before the first load see no
     * rates.
     */
    var rateMap: LinkedTreeMap<String, String> = LinkedTreeMap()

    private var keyboardHelper: KeyboardManager? = null
    private var numberKeyboard: NumberKeyboard? = null
    /**
     * The amount text last fed to calcRate. It is seeded from the params bundle's "amount" and
     * sent as inputAmount by submitRecharge and as the amount by refreshPayMethod.
     */
    var amountInput: String? = null
    /**
     * The bonus in the account currency. calcRechargeAmount resets it to null on each edit and
     * recomputes it only when singleMethod is true and rateInfo is set. calcRate reads it to
     * choose the bonus wording.
     */
    var extraAmount: String? = null

    /**
     * Taken from rechargeTypeResult.normalGift in showItemData. Its creditRate, creditMaxAmount
     * and currency drive the bonus math.
     */
    var rateInfo: RechargeCreditInfo? = null
    var itemList: CopyOnWriteArrayList<CurrencysObj>? = null

    var viewModel: CashInViewModel? = null
    var settingViewModel: CountryListViewModel? = null

    var refreshHelper: RefreshTimer? = null
    var handler: Handler? = null
    /**
     * Sets RESULT_OK and finishes. Every delayed close scheduled through postDelayedAction runs
     * this same instance.
     */
    var finishRunnable = Runnable { onBackAction() }

    /**
     * "1" makes a recharge GiftRecordEvent or a matching RechargeGuideEvent call goBack instead of
     * the delayed finish. It is also sent as couponSource by submitAmount.
     */
    var couponSource = "0"
    /**
     * goBack compares fragSource against this value to decide whether to close this screen
     * together with CashInAct.
     */
    var sourceType = "activity"
    var isRegister = false
    var fragSource: String? = "tab"
    var rechargeTypeResult: RechargeTypeOnlyResult? = null
    var selectedItem: CurrencyType? = null
    /**
     * Filled only from successful, non-null countryList results, and passed to the deposit error
     * dialog for limit responses.
     */
    var payTypes: List<CountryInfo>? = null
    /**
     * Suffix for the per-user preference keys. onCreate sets it before initView, because the first
     * calcRechargeAmount already writes the last-amount key.
     */
    var loginUserId: String = ""
    /**
     * A shared instance that holds the dialogs, the range formatting and the conversion helpers
     * used throughout the screen.
     */
    val cashInCalc: CashInSimpleAmountManager = CashInSimpleAmountManager.getInstance()
    /**
     * The rechargeTypes entry whose recommendFlag is true. submitAmount pays with it, and
     * onPayResult passes its payNameText on only when it differs from defaultRechargeObj.
     */
    var selectedMethod: RechargeTypeItem? = null
    var currencyItems: List<CurrencyType>? = null

    /**
     * True when normalReward is "1". It shows the bonus row, enables the bonus math, and decides
     * whether an empty packageId becomes "-1".
     */
    var singleMethod = true

    override fun onBackAction()
    {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Pads the whole layout by the status bar height so the content starts below it.
     */
    override fun setStatusBarHeight(height: Int)
    {
        super.setStatusBarHeight(height)
        binding?.layoutRoot?.setPadding(0, height, 0, 0)
    }

    override fun exitToHome()
    {
        super.exitToHome()
    }

    /**
     * Creates both view models and attaches every LiveData observer, then asks for the UK flag.
     * onCreate runs this after initView, so the first render uses intent data only and later
     * results update it.
     */
    private fun initBind()
    {
        viewModel = ViewModelProvider(this).get(CashInViewModel::class.java)
        settingViewModel = ViewModelProvider(this).get(CountryListViewModel::class.java)

        // Failed or empty country results are ignored, so payTypes keeps its last good value.
        settingViewModel?.countryList?.observe(this) { rst ->
            if (rst.isSuccess && rst.data != null)
            {
                payTypes = rst.data
            }
        }
        //充值方式返回
        viewModel?.simpleTypesLiveData?.observe(this) { rst ->
            dismissLoading2()
            // A successful result replaces the method data and reselects the currency. On failure
            // a toast shows errorInfo, except when errorCode is "99999" or errorInfo is empty.
            if (rst.isSuccess && rst.data != null)
            {
                onUpdateCashinData(rst.data!!)
            }
            else if ("99999" != rst.errorCode)
            {
                if (rst.errorInfo.isNotEmpty()) showToast(rst.errorInfo)
            }
        }
        //充值返回
        viewModel?.cashInLiveData?.observe(this) { rst ->
            onPayResult(
                rst
            )
        }

        // 是否充值
        viewModel?.ukLiveData?.observe(this) { rst ->
            if (rst.isSuccess && rst.data == true)
            {
                cashInCalc.applyAmountHint(true, binding?.tvAgreement)
            }
            else
            {
                cashInCalc.applyAmountHint(false, binding?.tvAgreement)
            }

        }
        viewModel?.recordsLiveData?.observe(this) { list ->
            rateLoadTime = System.currentTimeMillis()
            // Copied into a CopyOnWriteArrayList, and rateMap is cleared, so currencies missing
            // from the new list lose their old rates.
            itemList = CopyOnWriteArrayList(list)
            rateMap.clear()
            defaultRechargeObj?.currencysList?.forEach { item ->
                var symbol = "${item.currency}$accountCurrency"
                //相同币種不换汇
                if (item.currency == accountCurrency)
                {
                    rateMap[symbol] = "1"
                    return@forEach
                }
                // The rate is looked up first under "<typed><account>" and then under
                // "<account><typed>", and stored under whichever key matched. With typed "EUR" and
                // account "USD" it tries "EURUSD", then "USDEUR". Currencies with neither pair get
                // no entry.
                var itemTrasfer = itemList?.find { (it.currency == symbol) }
                if (itemTrasfer == null)
                {
                    symbol = "$accountCurrency${item.currency}"
                    itemTrasfer = itemList?.find { (it.currency == symbol) }
                }
                itemTrasfer?.let {
                    rateMap[symbol] = it.rate
                }
            }
        }
        viewModel?.firstAmountLiveData?.observe(this) { rst ->
            if (rst.isSuccess)
            {
                // Set only after the upload succeeds, so a failed upload is tried again on a later
                // validateAmount.
                val uploadKey = "key_user_upload_first_input_amount$loginUserId"
                AppPrefs.store.put(uploadKey, true)
            }
        }
        viewModel?.checkUkDict()
    }

    /**
     * Chooses selectedItem from defaultRechargeObj's currencies and shows it. A non-null argument
     * overwrites the selection with the matching item, or with null. A null argument keeps the
     * current selection. The call from initView passes "", which matches only a currency equal to
     * "".
     */
    private fun selectItem(currency: String? = "")
    {
        // The bonus row visibility is set before the early return, so it follows singleMethod even
        // when no type data exists yet.
        if (singleMethod)
        {
            binding?.layoutGive?.visibility = View.VISIBLE
        }
        else
        {
            binding?.layoutGive?.visibility = View.GONE
        }

        if (rechargeTypeResult == null) return
        currencyItems = defaultRechargeObj?.currencysList
        // The currency icon is shown only when the list has at most one entry.
        binding?.cietvEditAmount?.setIconVisible(!((currencyItems?.size ?: 0) > 1))
        //优先选中默认币种
        if (currency != null)
        {
            selectedItem = defaultRechargeObj?.currencysList?.find(predicate = { it.currency.equals(currency) == true })
        }
        //没有默认币种就选本地币种，再选用户币种，再选支持支付的币种
        if (selectedItem == null)
        {
            selectedItem = defaultRechargeObj?.currencysList?.find { it.local }
            if (selectedItem == null)
            {
                selectedItem = defaultRechargeObj?.currencysList?.find { it.currency.equals(accountCurrency) == true }

                if (selectedItem == null)
                {
                    selectedItem = defaultRechargeObj?.currencysList?.find { it.supportPay }
                }
            }
        }
        // isCreateFragCall is true, so an amount outside the new currency's range is replaced by
        // the default amount and recomputed right away.
        selectedItem?.let { showItemData(it, false, true) }
    }

    /**
     * Reads the method data and launch parameters. Nothing is read when the intent has no extras,
     * which leaves defaultRechargeObj and rechargeTypeResult null and makes selectItem return
     * early.
     */
    private fun initIntentData()
    {
        val bundle: Bundle? = intent.extras
        if (bundle != null)
        {
            defaultRechargeObj = intent.getSerializableExtra("RechargeTypeItemsModel") as RechargeTypeItem?
            rechargeTypeResult = intent.getSerializableExtra("RechargeTypeOnlyResultModel") as RechargeTypeOnlyResult?
            selectedMethod = rechargeTypeResult?.rechargeTypes?.find(predicate = { it.recommendFlag == true })

            // normalReward must equal "1" exactly. A null rechargeTypeResult gives false.
            singleMethod = rechargeTypeResult?.normalReward == "1"
            LogUtil2.error(logTag, "initIntentData defaultRechargeObj= $defaultRechargeObj")
            LogUtil2.error(logTag, "recharageTypeObj = $rechargeTypeResult")
            accountPointStep = rechargeTypeResult?.receivePointStep ?: 2
            val bundlePar = intent.getBundleExtra("params")
            LogUtil2.error(logTag, "params = $bundlePar")
            if (bundlePar != null)
            {
                isRegister = bundlePar.getBoolean("isRegister")
                couponSource = bundlePar.getString("couponSource", "0")
                fragSource = bundlePar.getString("fragSource")
                amountInput = bundlePar.getString("amount")
                source = bundlePar.getString("source")
                // "rechargeSource" is used only when "source" is null or empty.
                if (TextUtils.isEmpty(source)) source = bundlePar.getString("rechargeSource")
                packageId = bundlePar.getString("packageId")

            }
        }
        LogUtil2.error(logTag, "source = $source")
    }

    /**
     * Builds the number keyboard with the dot key enabled and ties it to the amount field and its
     * edit icon through KeyboardManager. The callbacks below are the only route by which keyboard
     * actions reach validation and payment.
     */
    private fun initKeyboard()
    {
        numberKeyboard = NumberKeyboard(this, R.xml.keyboard_number)
        numberKeyboard?.setDotEnabled(true)
        numberKeyboard?.keyStyle = CashInSimpleKeyBoardStyle(this)


        keyboardHelper = KeyboardManager(this, binding?.cietvEditAmount, numberKeyboard, binding?.cietvEditAmount?.getBinding()?.ivAmountEdit)
        keyboardHelper?.callback = object : KeyboardManager.KeyboardCallback
        {
            override fun onDismiss()
            {
                // Closing the keyboard clears focus and then validates, so tips and the
                // first-amount upload follow each edit session.
                binding?.cietvEditAmount?.setClearFocus()
                validateAmount()
            }

            override fun onRateClick()
            {
                cashInCalc.showRateDialog(this@CashInSimpleAmountActV1, selectedItem, rateMap, accountCurrency, rateLoadTime)
            }

            override fun onDone()
            {
                // A Done press that ClickThrottle reports as throttled for 2000 is dropped, so it
                // is neither logged nor paid.
                if (ClickThrottle.isThrottled(2000))
                {
                    return
                }
                AnalyticsUtils.logEvent2(this@CashInSimpleAmountActV1, "click_deposit_keyboard")
                checkAndPay()
            }
        }
    }

    /**
     * Polls the exchange records every 30_000. doWork only triggers loadRecords and returns null,
     * and the data arrives through recordsLiveData, so onResult has nothing to do. onDestroy stops
     * the timer.
     */
    private fun initRefresh()
    {
        refreshHelper = RefreshTimer(this)
        refreshHelper?.interval = 30_000L
        refreshHelper?.setCallback(object : RefreshTimer.RefreshCallback
        {
            override fun onResult(data: Any?)
            {
            }

            override fun doWork(): Any?
            {
                viewModel?.loadRecords()
                return null
            }
        })
        refreshHelper?.start()
    }

    /**
     * Three exits. If fragSource equals sourceType, this screen and CashInAct are finished by
     * class name. If this activity is on top, the voucher page opens over it. Otherwise
     * isBackCoupon is set and finishRunnable runs after 100.
     */
    private fun goBack()
    {
        if (fragSource == sourceType)
        {
            BaseActivity.finishActivitiesByClassNames(CashInSimpleAmountActV1::class.java.name, CashInAct::class.java.name)
        }
        else if (BaseActivity.getTopActivity() is CashInSimpleAmountActV1)
        {
            openVoucherPage()
        }
        else
        {
            AppSettings.instance.isBackCoupon = true
            postDelayedAction(100, "backToCouponAct")
        }
    }

    private fun openVoucherPage()
    {
        // Opens the "voucherPackage" route on the top activity with tabIndex "0".
        val map = HashMap<String, String>()
        map["tabIndex"] = "0"
        SchemeRouter.openUrlWithParams(BaseActivity.getTopActivity(), "voucherPackage", map)
    }

    /**
     * Handles reloaded method data. The new result is stored before the lookup, so it is kept even
     * when the current method is gone. In that case the screen closes after 100 instead of showing
     * stale currencies.
     */
    private fun onUpdateCashinData(result: RechargeTypeOnlyResult?)
    {
        inputTime = System.currentTimeMillis()
        rechargeTypeResult = result
        val resultObj = result?.rechargeTypes?.find(predicate = { it.methodIdText == defaultRechargeObj?.methodIdText })
        if (resultObj == null)
        {
            postDelayedAction(100, "onUpdateCashinData")
            return
        }
        defaultRechargeObj = resultObj
        singleMethod = rechargeTypeResult?.normalReward == "1"
        // Passes the current currency so a reload keeps the user's choice when that currency still
        // exists.
        selectItem(selectedItem?.currency)
    }

    /**
     * Pays again with the recommended method using the last amountInput. It runs only when that
     * method exists.
     */
    private fun refreshPayMethod()
    {
        if (selectedMethod != null)
        {
            submitAmount(amountInput)
        }
    }

    /**
     * Wires the title bar, the agreement links, the amount watcher, the currency icon and the
     * submit button. It builds the keyboard before selectItem, because showItemData and showHint
     * call keyboardHelper, and those calls would be skipped if it were still null.
     */
    private fun initView()
    {
        binding?.incluedTitle?.whiteShieldText?.visibility = View.VISIBLE
        binding?.incluedTitle?.titleText?.visibility = View.GONE
        binding?.incluedTitle?.actionBarRightImage?.visibility = View.VISIBLE
        binding?.incluedTitle?.actionBarRightImage?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_simple_cashin_more))
        binding?.incluedTitle?.actionBarRightImage?.setOnClickListener { showRechargeType(this, it) }
        binding?.incluedTitle?.backImage?.setOnClickListener { onGoBackClick(this, it) }
        binding?.incluedTitle?.whiteShieldText?.setOnClickListener { onAssureClick(this, it) }
        // Turns s10_60 into underlined links coloured with the resource and tied to the localized
        // client agreement, order execution policy and risk disclosure PDFs.
        SpanTextUtils.setUnderlinedLinksFromRes(
            binding?.tvAgreement,
            R.string.s10_60,
            R.color.color_3D56FF_or_327FFF,
            "pdf_pdf_pdf",
            ApiConfig.localizeUrlForLanguage(ApiConfig.URL_PDF_CLIENT_AGREEMENT),
            ApiConfig.localizeUrlForLanguage(ApiConfig.URL_PDF_ORDER_EXECUTION_POLICY),
            ApiConfig.localizeUrlForLanguage(ApiConfig.URL_PDF_RISK_DISCLOSURE)
        )

        binding?.layoutAmount?.setOnClickListener { onBoxClick(this, it) }

        binding?.cietvEditAmount?.setEditTextWatcher(object : TextWatcher
        {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
            {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
            {
            }

            override fun afterTextChanged(s: Editable?)
            {
                val str = s?.toString()
                // Every text change recomputes the bonus, the range state and the rate text from
                // the full current string.
                calcRechargeAmount(str)
            }
        })

        binding?.cietvEditAmount?.setKeyBoardModel(false)
        binding?.cietvEditAmount?.setEtCallBack(object : CashInEditTextView.OnEditTextListener
        {
            override fun onEditorDone()
            {

            }

            override fun onIconClick()
            {
                AnalyticsUtils.logEvent2(this@CashInSimpleAmountActV1, "click_currency_deposit")
                // Null currency codes become "". The picker opens only when there is more than one
                // code, and it hides the icon while open.
                val currencys = currencyItems?.map { it.currency ?: "" } ?: emptyList()
                if (currencys.size > 1)
                {
                    binding?.cietvEditAmount?.setIconVisible(false)
                    cashInCalc.showCurrencyPicker(this@CashInSimpleAmountActV1, currencys, selectedItem?.currency, 1, SelectItemCallback(this@CashInSimpleAmountActV1))
                }
                else
                {
                    binding?.cietvEditAmount?.setIconVisible(true)
                }
            }
        })
        binding?.btnSubmit?.setOnClickListener(object : DebouncedClickListener()
        {
            override fun onDebouncedClick(v: View?)
            {
                AnalyticsUtils.logEvent2(this@CashInSimpleAmountActV1, "click_pay_deposit_pages")
                checkAndPay()
            }
        })

        initKeyboard()
        selectItem()
    }

    /**
     * Writes the rate text to tvRechargeAmount and mirrors it into the keyboard through
     * setRateText. With isShowMark, a 16-size text gets an icon at 2 and a clickable span that
     * opens the rate dialog, and the transparent highlight stops the tap from tinting the text.
     */
    private fun showHint(text: String, isShowMark: Boolean)
    {
        if (isShowMark)
        {
            binding?.tvRechargeAmount?.highlightColor = ContextCompat.getColor(this, com.netease.nim.uikit.R.color.transparent)
            val drawable = ContextCompat.getDrawable(binding?.tvRechargeAmount?.context!!, R.drawable.ic_qa_9096bb_or_707479_14)
            drawable?.let {
                SpannableUtils.of(binding?.tvRechargeAmount)
                    .text(text)
                    .size(16)
                    .icon(drawable, 2)
                    .clickable(object : ClickableSpan()
                    {
                        override fun onClick(widget: View)
                        {
                            cashInCalc.showRateDialog(this@CashInSimpleAmountActV1, selectedItem, rateMap, accountCurrency, rateLoadTime)
                        }
                    })
                    .show()
            }
        }
        else
        {
            SpannableUtils.of(binding?.tvRechargeAmount)
                .text(text)
                .show()
        }
        keyboardHelper?.setRateText(text, isShowMark)
    }


    /**
     * Checks run in order: any visible tip blocks payment and is toasted; empty input shows
     * s10_419; an amount below the lower bound shows s10_218. A too-large amount needs no check
     * here, because calcRechargeAmount has already made the tip visible, and the first check
     * catches it. A bound of 0 or less disables the minimum test.
     */
    fun checkAndPay()
    {
        if (binding?.tvTips?.visibility == View.VISIBLE)
        {
            val tip = binding?.tvTips?.text.toString()
            showToast(tip)
            return
        }
        val inputStr = binding?.cietvEditAmount?.getInputText()
        if (inputStr.isNullOrEmpty())
        {
            binding?.tvTips?.visibility = View.VISIBLE
            binding?.tvTips?.text = getString(R.string.s10_419)
            binding?.cietvEditAmount?.setEditBg(true)

            showToast(getString(R.string.s10_419))
            return
        }

        val minValue = cashInCalc.maxOfParsed(selectedItem?.minAmount, selectedItem?.userDefaultMinAmount)
        val amount = NumberUtils.parseOrDefault(inputStr, 0.0)
        if (minValue > 0 && amount < minValue)
        {
            val mAmount = DecimalUtils.formatPriceByCurrency(selectedItem?.currency, minValue)
            binding?.tvTips?.text = getString(R.string.s10_218, mAmount, selectedItem?.symbol)
            binding?.tvTips?.visibility = View.VISIBLE
            binding?.cietvEditAmount?.setEditBg(true)
        }
        else
        {
            checkAgreementAndSubmit()
        }

    }

    /**
     * Pays directly when the agreement box is ticked. Otherwise the confirm dialog's callback
     * ticks it and pays, but only if defaultRechargeObj is present. Both paths send amountInput
     * and payAmount from the last calcRate.
     */
    private fun checkAgreementAndSubmit()
    {
        AnalyticsUtils.logEvent2(this, "deposit_btn_me")
        if (binding?.cbAgreement?.isChecked == true)
        {
            submitRecharge(amountInput, payAmount)
        }
        else
        {
            cashInCalc.showConfirmDialog(this, 1) {
                binding?.cbAgreement?.isChecked = true
                if (defaultRechargeObj != null)
                {
                    submitRecharge(amountInput, payAmount)
                }
            }
        }
    }

    /**
     * Makes item the selection and refreshes rateInfo, the keyboard symbol data (with the
     * recommend entry for the same currency), the range text and the arrow. An amount outside
     * [min, max] is replaced by defaultAmount, or by "" when that is out of range too. For
     * example, with min 10, max 1000 and input "5", a default of "50" is used and "2000" gives "".
     * A max of 0 or less disables the upper bound.
     */
    fun showItemData(item: CurrencyType?, isCheckcUsd: Boolean = false, isCreateFragCall: Boolean = false)
    {
        LogUtil2.debug(logTag, ">> 充值：showItemDataCash isCheckcUsd:$isCheckcUsd;isCreateFragCall =$isCreateFragCall")
        item ?: return
        selectedItem = item
        rateInfo = rechargeTypeResult?.normalGift
        val rateObj = rechargeTypeResult?.recommend?.find { it.currency == item.currency }

        keyboardHelper?.updateSymbolData(item.symbol, rateObj)

        val minValue = cashInCalc.maxOfParsed(selectedItem?.minAmount, selectedItem?.userDefaultMinAmount)
        val maxValue = NumberUtils.parseOrDefault(selectedItem?.maxAmount, -1.0)

        val minAmount = cashInCalc.formatRateRange(defaultRechargeObj?.currencysList, selectedItem)
        binding?.tvMinAmount?.text = minAmount
        binding?.cietvEditAmount?.setArrowUtil(item.currency)

        amountEdited = false
        val editAmount = binding?.cietvEditAmount?.getInputText()
        if (((minValue > 0 && NumberUtils.parseOrDefault(editAmount, 0.0) < minValue) || (maxValue > 0 && NumberUtils.parseOrDefault(editAmount, 0.0) > maxValue)))
        {
            var defAmount = selectedItem?.defaultAmount
            if (minValue > 0 && NumberUtils.parseOrDefault(defAmount, 0.0) < minValue
                || maxValue > 0 && NumberUtils.parseOrDefault(defAmount, 0.0) > maxValue)
            {
                defAmount = ""
            }
            binding?.cietvEditAmount?.setDefaultAmount(defAmount)
            // Only the call from selectItem recomputes right after setting the default amount,
            // with isEmpty true so an existing tip is not hidden.
            if (isCreateFragCall)
            {
                calcRechargeAmount(defAmount, true)
            }
        }
        else
        {
            calcRechargeAmount(editAmount, false)
        }
    }

    /**
     * No request is sent when inputAmount is empty (null passes), when showAmount is null or empty, or
     * when no method is set.
     */
    fun submitRecharge(inputAmount: String? = "", showAmount: String? = "")
    {
        if ((inputAmount != null && inputAmount.isEmpty()) || showAmount.isNullOrEmpty()) return

        // submitRecharge returns before showing loading when no method is set, so no spinner is
        // left open.
        defaultRechargeObj ?: return
        showLoading2(null)
        val item = selectedItem
        val params: MutableMap<String, String?> = HashMap()
        // amount is payAmount in the account currency and inputAmount is the typed text.
        // methodCurrency is the method account that findAccount pairs with the typed currency.
        params["amount"] = showAmount
        params["inputAmount"] = inputAmount
        params["methodId"] = defaultRechargeObj?.methodIdText
        params["currency"] = accountCurrency
        val match = cashInCalc.findAccount(defaultRechargeObj?.currencysList, item?.currency)
        params["methodCurrency"] = match?.currency
        params["versionNo"] = "5"

        if (StringUtils2.isNotEmpty(source)) params["rechargeSource"] = source
        if (StringUtils2.isNotEmpty(packageId))
        {
            params["packageId"] = packageId
        }
        else if (!singleMethod)
        {
            params["packageId"] = "-1"
        }

        //存一份key
        val rechargeParams: MutableMap<String, String?> = HashMap()
        rechargeParams.putAll(params)
        rechargeParams["rechargeCurrencyAmount"] = rateCalc.label
        rechargeParams["rechargeSymbol"] = rateCalc.hint
        rechargeParams["rechargeToRate"] = rateCalc.extra
        rechargeParams["rechargeCurrency"] = rateCalc.value
        RechargeManager.getInstance().applyParams(rechargeParams)

        viewModel?.submitCashIn(params)
    }

    /**
     * Pays with selectedMethod. If that method supports paying in the typed currency, the typed
     * amount is sent in that currency. Otherwise payAmount is sent in the account currency, with
     * methodCurrency taken from defaultRechargeObj's account match. An empty amount or a null
     * method sends nothing.
     */
    fun submitAmount(amount: String? = "")
    {
        if ((amount != null && amount.isEmpty())) return
        selectedMethod ?: return

        showLoading2(null)
        val item = selectedItem
        val params: MutableMap<String, String?> = HashMap()
        val methodItem = selectedMethod?.currencysList?.find(predicate = { (it.currency == item?.currency && it.supportPay) })
        if (methodItem == null)
        {
            params["amount"] = payAmount
            params["currency"] = accountCurrency
            val match = cashInCalc.findAccount(defaultRechargeObj?.currencysList, accountCurrency)
            params["methodCurrency"] = match?.currency
        }
        else
        {
            params["amount"] = amount
            params["currency"] = item?.currency
            params["methodCurrency"] = item?.currency
        }

        params["methodId"] = selectedMethod?.methodIdText
        params["versionNo"] = "5"

        if (StringUtils2.isNotEmpty(source)) params["rechargeSource"] = source
        if (StringUtils2.isNotEmpty("")) params["cashAmount"] = ""
        if (StringUtils2.isNotEmpty("")) params["credit"] = ""
        if (StringUtils2.isNotEmpty("")) params["extraCredit"] = ""
        if (StringUtils2.isNotEmpty(packageId))
        {
            params["packageId"] = packageId
        }
        else if (!singleMethod)
        {
            params["packageId"] = "-1"
        }
        // Unlike submitRecharge, this request carries couponSource, and RechargeManager stores the
        // request map itself with no rateCalc fields.
        params["couponSource"] = couponSource
        RechargeManager.getInstance().applyParams(params)
        viewModel?.submitCashIn(params)
    }

    /**
     * 校验输入金额
     */
    fun validateAmount()
    {
        // Runs when the keyboard closes. Empty input shows s10_419 and clears the saved last
        // amount. An amount below the bound shows s10_218 and clears it as well. The upper bound
        // is not checked here.
        val minValue = cashInCalc.maxOfParsed(selectedItem?.minAmount, selectedItem?.userDefaultMinAmount)
        val inputStr = binding?.cietvEditAmount?.getInputText()
        //没输入
        if (inputStr.isNullOrEmpty())
        {
            binding?.tvTips?.visibility = View.VISIBLE
            binding?.tvTips?.text = getString(R.string.s10_419)
            binding?.cietvEditAmount?.setEditBg(true)
            val saveLastKey = "key_cashin_save_last_amount$loginUserId"
            AppPrefs.store.put(saveLastKey, "")
        }
        else
        {
            val amount = NumberUtils.parseOrDefault(inputStr, 0.0)
            if (minValue > 0 && amount < minValue)
            {
                val mAmount = DecimalUtils.formatPriceByCurrency(selectedItem?.currency, minValue)
                binding?.tvTips?.text = getString(R.string.s10_218, mAmount, selectedItem?.symbol)
                binding?.tvTips?.visibility = View.VISIBLE
                binding?.cietvEditAmount?.setEditBg(true)
                val saveLastKey = "key_cashin_save_last_amount$loginUserId"
                AppPrefs.store.put(saveLastKey, "")
            }

            //首次充值
            val uploadKey = "key_user_upload_first_input_amount$loginUserId"
            // A positive amount is uploaded once per user, even when it is below the minimum. The
            // flag flips only when firstAmountLiveData reports success.
            val firstInputAmount = AppPrefs.store.get(uploadKey, false)
            if (amount > 0 && !firstInputAmount)
            {
                viewModel?.insertFirstAmount(selectedItem?.currency, inputStr)
            }
        }
    }

    fun updateRate()
    {
        // The zero-bonus wording appears only when both singleMethod is true and bonus data
        // exists.
        val haveRate = singleMethod && rateInfo != null
        calcRate(amountInput, haveRate)
    }


    /**
     * On ACTION_DOWN outside the focused EditText's global bounds, the raw touch point goes to the
     * TouchPoint handler so the custom keyboard can close. The event is always passed on to super
     * afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean
    {
        if (ev?.action == MotionEvent.ACTION_DOWN)
        {
            val view = currentFocus
            if (view is EditText)
            {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt()))
                {
                    onEventMainThread(TouchPoint(ev.rawX.toInt(), ev.rawY.toInt()))
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Builds the rate text and button label and fills payAmount and rateCalc. Locking on the
     * activity keeps two calls from interleaving their writes to these fields. An empty amount
     * returns before anything changes, so the previous values stay.
     */
    @Synchronized
    fun calcRate(amount: String?, haveRate: Boolean)
    {
        if (TextUtils.isEmpty(amount))
        {
            return
        }
        this.amountInput = amount
        rateCalc = RechargeTexts()

        // match is the account in the method for the typed currency. Its currency, symbol, rate
        // and point step describe the pay side used below.
        val match = cashInCalc.findAccount(defaultRechargeObj?.currencysList, selectedItem?.currency)
        var isFile = false
        // Without a match or a selection, the button shows no amount and the hint shows zero
        // without the rate icon. rateCalc stays empty, and payAmount keeps its old value.
        if (match == null || selectedItem == null)
        {
            binding?.btnSubmit?.text = getResources().getString(R.string.s10_311, "")
            showHint(
                getResources().getString(R.string.s10_84) + " " + AmountFormatter.formatAmountSingle("0")
                    + getResources().getString(R.string.s10_318), isFile
            )
            return
        }
        val payPointStep = match.pointStep
        LogUtil2.debug(logTag, "汇率计算 payPointStep:" + payPointStep + " point:" + defaultRechargeObj?.pointStep)
        val rate = match.rate
        val symbol = match.symbol
        val currency = match.currency
        val rateCurrencyAlt = match.rateCurrency
        val buffer = StringBuffer()
        //支付金额 = 充值金额
        if (accountCurrency == selectedItem?.currency)
        {
            // The typed currency is the account currency, so no conversion is needed. Typing "100"
            // with account "USD" makes payAmount "100".
            payAmount = amount
            val selected = AmountFormatter.formatWithSymbol(selectedItem?.symbol, DecimalUtils.formatAmountByPoint(selectedItem?.symbol, amount, accountPointStep))
            // A bonus of zero, or none at all, is shown as a zero bonus only when haveRate is
            // true. Otherwise the bonus part is left out.
            if (NumberUtils.parseOrDefault(extraAmount, 0.0) <= 0.0)
            {
                if (haveRate)
                {
                    val give = AmountFormatter.formatWithSymbol(selectedItem?.symbol, "0")
                    buffer.append(getResources().getString(R.string.s10_84) + " " + selected + getResources().getString(R.string.s10_318) + " + " + give + getResources().getString(R.string.s10_361))
                }
                else
                {
                    buffer.append(getResources().getString(R.string.s10_84) + " " + selected + getResources().getString(R.string.s10_318))
                }
            }
            else
            {
                val give = AmountFormatter.formatWithSymbol(selectedItem?.symbol, DecimalUtils.formatAmountByPoint(selectedItem?.symbol, extraAmount, accountPointStep))
                buffer.append(getResources().getString(R.string.s10_84) + " " + selected + getResources().getString(R.string.s10_318) + " + " + give + getResources().getString(R.string.s10_361))
            }
            //充值账户 = 支付账户
            if (selectedItem?.currency == currency)
            {
                // The pay currency equals the typed one, so rateCalc records the typed amount with
                // the rate fixed at "1".
                buffer.append("," + getResources().getString(R.string.s10_433))
                buffer.append(AmountFormatter.formatWithSymbol(symbol, DecimalUtils.trimTrailingZeros(DecimalUtils.roundStringScaled(amount, payPointStep))))

                val accountSelected =
                    if (NumberUtils.parseOrDefault(amount, 0.0) == 0.0) " " + AmountFormatter.formatWithSymbol(symbol, DecimalUtils.trimTrailingZeros(DecimalUtils.roundStringScaled("0", payPointStep)))
                    else " " + AmountFormatter.formatWithSymbol(symbol, DecimalUtils.trimTrailingZeros(DecimalUtils.roundStringScaled(amount, payPointStep)))
                // The button shows no amount when the input parses to 0.
                binding?.btnSubmit?.text =
                    if (NumberUtils.parseOrDefault(amount, 0.0) == 0.0) getResources().getString(R.string.s10_311, "")
                    else getResources().getString(R.string.s10_311, accountSelected)

                rateCalc.label = amount
                rateCalc.hint = symbol
                rateCalc.value = rateCurrencyAlt
                rateCalc.extra = "1"
                isFile = false
            }
            else
            {
                buffer.append("," + getResources().getString(R.string.s10_433))

                // The pay currency differs, so the typed amount is converted into it at the pay
                // point step. The parenthesis shows typed ≈ converted, and extra takes whatever
                // lookupRate returns for the rate currency.
                val amtOut = NumberUtils.nvl(amount, "0")
                val calcRate = convertCurrencyAmount(amtOut, selectedItem?.currency, currency, rateCurrencyAlt, rate, payPointStep)
                LogUtil2.debug(logTag, "汇率计算  充值USD,支付非USD   calcRate：" + calcRate + " payPointStep:" + payPointStep)

                val accountSelected =
                    if (NumberUtils.parseOrDefault(amount, 0.0) == 0.0) " " + AmountFormatter.formatWithSymbol(symbol, DecimalUtils.formatAmountByPoint(symbol, "0", payPointStep))
                    else " " + AmountFormatter.formatWithSymbol(symbol, DecimalUtils.formatAmountByPoint(symbol, calcRate, payPointStep))
                buffer.append(accountSelected)

                buffer.append("(" + AmountFormatter.formatWithSymbol(selectedItem?.symbol, DecimalUtils.trimTrailingZeros(DecimalUtils.roundStringScaled(amount, accountPointStep))) + "≈" + AmountFormatter.formatWithSymbol(symbol, DecimalUtils.formatAmountByPoint(symbol, calcRate, payPointStep)) + ")")
                binding?.btnSubmit?.text =
                    if (NumberUtils.parseOrDefault(amount, 0.0) == 0.0) getResources().getString(R.string.s10_311, "")
                    else getResources().getString(R.string.s10_311, accountSelected)

                rateCalc.label = calcRate
                rateCalc.hint = symbol
                rateCalc.value = rateCurrencyAlt
                rateCalc.extra = cashInCalc.lookupRate(rateMap, rateCurrencyAlt, rate)
                // isFile true makes showHint attach the clickable rate icon. Only the
                // same-currency branch and the no-match path leave it false.
                isFile = true
            }
        }
        else //充值币种不等于 充值账户 支付账户等于充值账户，要转换
        {
            //充值币种转成对应的用户账户币种金额，用于支付
            isFile = true
            val amtIn = NumberUtils.nvl(amount, "0")
            val transMoney = convertCurrencyAmount(amtIn, selectedItem?.currency, accountCurrency, selectedItem?.rateCurrency, selectedItem?.rate, accountPointStep)
            payAmount = transMoney
            LogUtil2.debug(
                logTag, "汇率计算 用户输入币种转用户账户币种    calcRate：" + transMoney + " accountPointStep= " + accountPointStep,
            )
            val transSymbol = accountSymbol
            val accountSelected = AmountFormatter.formatWithSymbol(transSymbol, DecimalUtils.formatAmountByPoint(transSymbol, transMoney, accountPointStep))
            // The typed amount is shown at the selected item's point step, or at 2 when that is
            // missing.
            val selected = AmountFormatter.formatWithSymbol(selectedItem?.symbol, DecimalUtils.formatAmountByPoint(selectedItem?.symbol, amount, selectedItem?.pointStep ?: 2))

            val cash = "($selected≈$accountSelected)"
            if (NumberUtils.parseOrDefault(extraAmount, 0.0) <= 0.0)
            {
                if (haveRate)
                {
                    val give = AmountFormatter.formatWithSymbol(accountSymbol, "0")
                    buffer.append(getResources().getString(R.string.s10_84) + " " + accountSelected + getResources().getString(R.string.s10_318) + cash + " + " + give + getResources().getString(R.string.s10_361))
                }
                else
                {
                    buffer.append(getResources().getString(R.string.s10_84) + " " + accountSelected + getResources().getString(R.string.s10_318) + cash)
                }
            }
            else
            {
                // With a bonus present, it is recomputed here as payAmount × creditRateValue,
                // capped at creditMaxAmountValue, and written back to extraAmount. For example,
                // payAmount "100" and rate "0.2" give "20".
                val rateAmount = NumberUtils.nvl(payAmount, "0")
                val calcRate = DecimalUtils.multiplyToEngineeringString(rateAmount, NumberUtils.nvl(rateInfo?.creditRate, "0"))
                extraAmount = if (NumberUtils.parseOrDefault(calcRate, 0.0) > NumberUtils.parseOrDefault(rateInfo?.creditMaxAmount, 0.0)) rateInfo?.creditMaxAmount else calcRate

                val late = AmountFormatter.formatWithSymbol(accountSymbol, DecimalUtils.formatAmountByPoint(accountSymbol, extraAmount, accountPointStep))
                buffer.append(getResources().getString(R.string.s10_84) + " " + accountSelected + getResources().getString(R.string.s10_318) + cash + " + " + late + getResources().getString(R.string.s10_361))
            }
            LogUtil2.debug(logTag, "汇率计算  充值 非USD    tvRechargeAmount-text：" + binding?.tvRechargeAmount?.text)

            //更新提示
            buffer.append("," + getResources().getString(R.string.s10_433))
            // The pay-side figure depends on the pay currency. If it is the account currency, the
            // converted amount is used. If it is the typed currency, the raw input is used.
            // Otherwise the account amount is converted again into the pay currency.
            val temp = if (currency == accountCurrency)
            {
                transMoney
            }
            else if (currency == selectedItem?.currency)
            {
                amount
            }
            else
            {
                val rateAmount = NumberUtils.nvl(transMoney, "0")
                convertCurrencyAmount(rateAmount, accountCurrency, currency, rateCurrencyAlt, rate, payPointStep)
            }

            val accAmt = AmountFormatter.formatWithSymbol(symbol, DecimalUtils.formatAmountByPoint(symbol, temp, payPointStep))
            buffer.append(accAmt)

            binding?.btnSubmit?.text =
                if (NumberUtils.parseOrDefault(amount, 0.0) == 0.0) getResources().getString(R.string.s10_311, "")
                else getResources().getString(R.string.s10_311, accAmt)

            rateCalc.label = temp
            rateCalc.hint = symbol
            rateCalc.value = rateCurrencyAlt
            rateCalc.extra = cashInCalc.lookupRate(rateMap, rateCurrencyAlt, rate)
        }
        showHint(buffer.toString(), isFile)
    }

    /**
     * Handles every edit. It recomputes the bonus, calls updateRate, then sets the tip and
     * saved-amount state by range. A null string only clears the added-amount display.
     */
    fun calcRechargeAmount(editStr: String?, isEmpty: Boolean = false)
    {
        if (editStr != null)
        {
            LogUtil2.debug(logTag, ">>>> 计算充值金额逻辑： editStr:$editStr")
            extraAmount = null
            val amount = NumberUtils.parseOrDefault(editStr, 0.0)
            val minValue = cashInCalc.maxOfParsed(selectedItem?.minAmount, selectedItem?.userDefaultMinAmount)
            val maxValue = NumberUtils.parseOrDefault(selectedItem?.maxAmount, -1.0)
            val buffer = StringBuffer()
            // The bonus is amount × creditRate, capped at creditMaxAmount. For example, 100 ×
            // "0.1" gives 10, and a cap of "5" leaves "5". For a foreign typed currency, the
            // product is converted into rateInfo's currency at 2 places before the cap.
            if (singleMethod && rateInfo != null)
            {
                binding?.layoutGive?.visibility = View.VISIBLE
                val rateAmount = NumberUtils.nvl(amount, "0")
                val calcRate = DecimalUtils.multiplyToEngineeringString(rateAmount, NumberUtils.nvl(rateInfo?.creditRate, "0"))
                //充值币种 = 账户币种
                if (selectedItem?.currency == accountCurrency)
                {
                    extraAmount = if (NumberUtils.parseOrDefault(calcRate, 0.0) > NumberUtils.parseOrDefault(rateInfo?.creditMaxAmount, 0.0))
                    {
                        rateInfo?.creditMaxAmount
                    }
                    else
                    {
                        calcRate
                    }
                }
                else
                {
                    val temp = convertCurrencyAmount(calcRate, selectedItem?.currency, rateInfo?.currency, selectedItem?.rateCurrency, selectedItem?.rate, 2)
                    val total = if (NumberUtils.parseOrDefault(temp, 0.0) > NumberUtils.parseOrDefault(rateInfo?.creditMaxAmount, 0.0))
                    {
                        rateInfo?.creditMaxAmount
                    }
                    else
                    {
                        temp
                    }
                    extraAmount = total
                }

                // The bonus is rounded to accountPointStep with trailing zeros trimmed, and
                // rendered as HTML through s10_385. A zero or missing bonus shows the account
                // symbol followed by 0.
                if (NumberUtils.parseOrDefault(extraAmount, 0.0) > 0.0)
                {
                    val late = DecimalUtils.trimTrailingZeros(DecimalUtils.roundStringScaled(extraAmount, accountPointStep))
                    buffer.append("+" + getResources().getString(R.string.s10_385, accountSymbol + late))
                }
                else
                {
                    buffer.append("+" + getResources().getString(R.string.s10_385, "${accountSymbol}0"))
                }
                binding?.tvRealGive?.text = Html.fromHtml(buffer.toString())
            }
            else
            {
                binding?.cietvEditAmount?.setAddAmount("")
                binding?.layoutGive?.visibility = View.GONE
                binding?.tvRealGive?.text = Html.fromHtml(buffer.toString())
            }
            // amountInput must be set before updateRate, because calcRate reads it.
            amountInput = NumberUtils.nvl(editStr, "0")
            updateRate()
            LogUtil2.debug(logTag, "输入金额：$editStr > $amount;;minAmount >$minValue")
            // Below the minimum, the tip is hidden while typing unless isEmpty is true, and the
            // saved amount is cleared. validateAmount or checkAndPay shows the minimum tip later.
            if (minValue > 0 && amount < minValue)
            {
                if (!isEmpty)
                {
                    binding?.tvTips?.visibility = View.GONE
                    binding?.cietvEditAmount?.setEditBg(false)
                }
                binding?.cietvEditAmount?.setAddAmount("")
                val lastAmountKey = "key_cashin_save_last_amount$loginUserId"
                AppPrefs.store.put(lastAmountKey, "")
            }
            else if (maxValue > 0 && amount > maxValue)
            {
                // Above the maximum, the tip appears at once. This visible tip is what makes
                // checkAndPay refuse to pay.
                binding?.tvTips?.text = getString(R.string.s10_85, selectedItem?.symbol, selectedItem?.maxAmount)
                binding?.tvTips?.visibility = View.VISIBLE
                binding?.cietvEditAmount?.setEditBg(true)
                binding?.cietvEditAmount?.setAddAmount("")
                val lastAmountKey = "key_cashin_save_last_amount$loginUserId"
                AppPrefs.store.put(lastAmountKey, "")
            }
            else
            {
                binding?.tvTips?.visibility = View.GONE
                binding?.cietvEditAmount?.setEditBg(false)
                //保存输入金额
                val lastAmountKey = "key_cashin_save_last_amount$loginUserId"
                // Only an in-range amount is saved under the per-user last-amount key.
                AppPrefs.store.put(lastAmountKey, editStr)
            }
        }
        else
        {
            binding?.cietvEditAmount?.setAddAmount("")
        }
    }

    /**
     * tag does not affect what runs. Each call cancels the pending finishRunnable and posts it
     * again, so only the latest delay counts: a 2000 delay followed by a 100 call finishes after
     * 100. The main-looper handler is created on first use.
     */
    fun postDelayedAction(delay: Long, tag: String)
    {
        if (handler == null)
        {
            handler = Handler(Looper.getMainLooper())
        }
        handler?.removeCallbacks(finishRunnable)
        handler?.postDelayed(finishRunnable, delay)
    }

    /**
     * @param srcAmt         输入的充值金额
     * @param srcCurrency    输入的充值币种
     * @param targetCurrency 用户充值 支持币种余额
     */

    fun convertCurrencyAmount(
        srcAmt: String,
        srcCurrency: String?,
        targetCurrency: String?,
        baseTorCNY: String?,
        baseToTCY: String?,
        targetPoint: Int
    ): String?
    {
        LogUtil2.debug(logTag, "汇率计算  currencyConvertAmt   srcCurrency：$srcCurrency targetCurrency= $targetCurrency rateCurrency= $baseTorCNY")

        // Hands the live rateMap, defaultRechargeObj and account currency to
        // cashInCalc.convertAmount together with the other arguments unchanged, and returns its
        // result, which may be null.
        return cashInCalc.convertAmount(
            rateMap,
            defaultRechargeObj,
            accountCurrency,
            srcAmt,
            srcCurrency,
            targetCurrency,
            baseTorCNY,
            baseToTCY,
            targetPoint
        )
    }

    /**
     * Order matters here. The binding is inflated, the intent is read so selectItem has method
     * data, and loginUserId is set before initView starts writing per-user keys. Observers attach
     * only after the first render, and the refresh timer starts last.
     */
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = CashInSimpleAmountBinding2.inflate(layoutInflater)
        if (!EventBus.getDefault().isRegistered(this))
        {
            // The registration check avoids registering the same instance twice.
            EventBus.getDefault().register(this)
        }
        initIntentData()
        setContentView2(binding?.root)
        loginUserId = TradeHelper.getUserId4(this)
        AppSettings.instance.isBackCoupon = false

        initView()

        // Focus moves to the amount field only when the selected currency's defaultAmount exists
        // and is empty.
        selectedItem?.defaultAmount?.let {
            if (it.isEmpty())
            {
                binding?.cietvEditAmount?.setGetFocus()
            }
        }
        initBind()
        initRefresh()

        AnalyticsUtils.logEvent2(this, "show_deposit_pages")
    }

    override fun onDestroy()
    {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // A failure while stopping the timer is printed and does not stop onDestroy from
        // completing.
        try
        {
            refreshHelper?.stop()
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }


    /**
     * Only recharge-category events act. With couponSource "1", goBack runs. Otherwise the screen
     * finishes after 2000, unless a later postDelayedAction replaces that delay.
     */
    fun onEventMainThread(event: GiftRecordEvent?)
    {
        LogUtil2.error(logTag, "WsMsgTypeEvent event =$event")
        if (event?.category == TradeCategory.RECHARGE.category)
        {
            if ("1" == couponSource)
            {
                goBack()
            }
            else
            {
                postDelayedAction(2000, "WsMsgTypeEvent")
            }

        }
    }

    override fun onPause()
    {
        super.onPause()
        resumed2 = false
    }

    override fun onResume()
    {
        super.onResume()
        LanguageUtils2.refreshLanguage(this)
        resumed2 = true
    }

    /**
     * Update types "12", "21" and "1" all reload the simple recharge types with the same
     * arguments, and the result returns through simpleTypesLiveData. Other types are ignored.
     */
    fun onEventMainThread(res: UpdateTypeEvent)
    {
        if (("12" == res.updateType) || "21" == res.updateType)
        {
            viewModel?.loadSimpleRechargeTypes(couponSource, packageId, null, null)
        }
        else if ("1" == res.updateType)
        {
            viewModel?.loadSimpleRechargeTypes(couponSource, packageId, null, null)
        }

    }

    fun onEventMainThread(event: RechargeGuideEvent)
    {
        // Reacts to guide strings starting with "simpleAmt", the same prefix this screen puts in
        // the recharge_guide extra, unless canContinue is "1".
        if (event.rechargeGuideStr.startsWith("simpleAmt") && event.canContinue != "1")
        {
            if (couponSource == "1")
            {
                goBack()
            }
            else
            {
                postDelayedAction(100, "AboutYouRefreshCurrencyEvent")
            }
        }
    }


    fun onEventMainThread(event: TouchPoint)
    {
        // Gives the raw screen point to the keyboard helper, which decides whether the touch falls
        // outside the keyboard.
        keyboardHelper?.dismissIfTouchOutside(event.x, event.y)
    }

    fun onEventMainThread(event: CashInChangePayTypeEvent?)
    {
        // A null event or an empty payName closes the screen after 100.
        if (event == null || !StringUtils2.isNotEmpty(event.payName))
        {
            postDelayedAction(100, "CashInChangePayTypeEvent")
            return
        }
        if (defaultRechargeObj?.payNameText != event.payName)
        {
            val currency = event.rechargeType
            // A pay name that differs from the default method's triggers a new payment through
            // selectedMethod, but only when rechargeType is "5" and such a method exists.
            if (selectedMethod != null && currency == "5")
            {
                refreshPayMethod()
            }
        }
    }

    /**
     * Routes the payment response. A success carrying data either opens the deposit error dialog
     * for limit responses, redirects to a profile scheme, or opens the web recharge page. A
     * failure goes to a message dialog, the token check, the deposit error handler, or finally a
     * toast. A null response shows a toast built from ErrorHandler.getAppName("15").
     */
    private fun onPayResult(rst: HttpResponse<RechargeInfo>?)
    {
        dismissLoading2()
        if (rst != null)
        {
            if (rst.isSuccess && rst.data != null)
            {
                val data = rst.data
                if (data != null)
                {
                    // The amount and id are stored on AppSettings before any branch runs, so every
                    // success path records the order.
                    AppSettings.instance.payOrderInfo = Pair(data.amount, data.id)
                    if (data.isLimitAmount)
                    {
                        data.toCurrency = accountCurrency
                        data.toCurrencySymbol = accountSymbol
                        data.toAmount = payAmount
                        data.rechargeCurrencySymbol = rateCalc.hint
                        data.rechargeCurrencyAmount = rateCalc.label
                        data.rechargeCurrency = rateCalc.value
                        data.rechargeRate = rateCalc.extra
                        val item = selectedItem
                        // Each bound defaults to -1 when it does not parse. For example, "10" and
                        // "20" give "20.0", and two missing values give "-1.0".
                        val minValue = NumberUtils.parseOrDefault(item?.minAmount, -1.0)
                        val maxValue = NumberUtils.parseOrDefault(item?.userDefaultMinAmount, -1.0)
                        data.rechargeMinAmount = maxOf(minValue, maxValue).toString()
                        val methodIdText = defaultRechargeObj?.methodIdText
                        val selectedMethodId = selectedMethod?.methodIdText
                        //不相同的传
                        val selectedPayName = if (methodIdText == selectedMethodId)
                        {
                            null
                        }
                        else
                        {
                            selectedMethod?.payNameText
                        }

                        var questObj: RechargeQuestObj? = null
                        val singleMethodObj = rechargeTypeResult
                        if (singleMethodObj != null)
                        {
                            questObj = RechargeQuestObj(singleMethodObj.stayStatus, singleMethodObj.resultUrls, singleMethodObj.webviewJs)
                        }
                        DepositErrorHandler.showErrorDialog(
                            data.code,
                            data.message, data.url,
                            data.transferWindowTip,
                            data.transferBannerTip,
                            data.callback,
                            data, questObj,
                            payTypes,
                            selectedPayName,
                            "5"
                        )
                    }
                    else if (SchemeRouter.isProfileScheme(this, data.url))
                    {
                        val intent = SchemeRouter.parseSchemeIntent(this, data.url)
                        if (intent != null)
                        {
                            intent.putExtra("recharge_guide", "simpleAmt")
                            val params = UrlUtils2.parseQueryParams(data.url)
                            // A rechargeSource in the URL's query takes precedence over the
                            // screen's source. If RechargeManager has no saved bundle, the
                            // redirect uses "rechargePage" with empty extras instead.
                            val rechargeSource = params.get("rechargeSource")
                            //充值成功时的source
                            val valInfo = RechargeManager.getInstance().buildBundle()
                            if (valInfo != null)
                            {
                                if (StringUtils2.isNotEmpty(rechargeSource))
                                {
                                    ProfileAct3.redirectWithIntent(this, intent, rechargeSource, valInfo)
                                }
                                else
                                {
                                    ProfileAct3.redirectWithIntent(this, intent, source, valInfo)
                                }
                            }
                            else
                            {
                                ProfileAct3.redirectWithSource(this, intent, "rechargePage", "", "", "")
                            }
                        }
                    }
                    else
                    {
                        // Passes the result URLs and the webview settings from rechargeTypeResult,
                        // with 0 used when that data is missing.
                        RechargeWebAct.startRecharge(
                            this,
                            data.url, data.transferWindowTip, data.transferBannerTip, data.callback,
                            rechargeTypeResult?.resultUrls, rechargeTypeResult?.webviewJs ?: 0,
                            rechargeTypeResult?.stayStatus ?: 0, "",
                            null
                        )
                    }

                }
            }
            else
            {
                if ("30055" == rst.errorCode)
                {
                    cashInCalc.showMessageDialog(this, rst.errorInfo)
                }
                else
                {
                    // When the token handler takes the error, nothing else is shown.
                    if (ErrorHandler.handleTokenExpired(this, rst.errorCode, rst.errorInfo, LoginTokenCallbackEvent(3)))
                    {
                        return
                    }
                    //拦截错误
                    val isHandled = DepositErrorHandler.handleErrorResponse(rst.errorCode, rst.errorInfo, null, null, null, null, null, null, null, null)
                    if (!isHandled)
                    {
                        showToast(rst.errorInfo)
                    }
                }

            }
        }
        else
        {
            showToast(ErrorHandler.getAppName("15"))
        }
    }

    /**
     * The click handlers receive the activity as an argument rather than capturing it, and each
     * one reads its state through that reference.
     */
    companion object
    {

        private fun showRechargeType(activity: CashInSimpleAmountActV1, view: View?)
        {
            // Opens the more dialog with the question URL from the current method data, which may
            // be null.
            activity.cashInCalc.showAmountMoreDialog(activity, activity.rechargeTypeResult?.qaUrl, 1)
        }

        private fun onGoBackClick(activity: CashInSimpleAmountActV1, view: View?)
        {
            // The back arrow closes the screen through the shared delayed finish after 100. That
            // also replaces any other pending close.
            activity.postDelayedAction(100, "gobackView")
        }

        private fun onAssureClick(activity: CashInSimpleAmountActV1, view: View?)
        {
            AnalyticsUtils.logEvent2(activity, "click_assure_deposit_pages")
            // Logs the tap and then opens the asset guarantee page scheme.
            SchemeRouter.openScheme(activity, ApiConfig.URL_ASSET_GUARANTEE_PAGE)
        }

        private fun onBoxClick(activity: CashInSimpleAmountActV1, view: View?)
        {
            // A tap on the amount box is only logged. Focus and the keyboard are handled by the
            // amount view itself.
            AnalyticsUtils.logEvent2(activity, "click_box_deposit_pages")
        }

    }



}
