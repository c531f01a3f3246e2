/*
 * Shows the result screen after a cash-out request, and lets the user cancel it or return home.
 * One of the companion launchers starts it, and onCreate copies the intent extras into mutable
 * fields. When a CashoutRecord is passed, loadFundDetail fetches the server detail, overwrites
 * those fields and only then calls initView. Otherwise initView runs at once with a due date three
 * days ahead. initView fills the fee row, split list, step timeline, cancel button and optional
 * web banner, all from the same shared fields. A cancel goes through CashOutViewModel2 and comes
 * back through the cancelResult observer.
 */
package com.brilaria.xtrendlite.moudle.cashout.act

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CashoutResultBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.cashout.adapter.OrderSplitDetailAdapter
import com.brilaria.xtrendlite.moudle.cashout.adapter.SplitOrderAdapter
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutFeeResult
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutPopup
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutRecord
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutSplitItem
import com.brilaria.xtrendlite.moudle.cashout.entiy.WithdrawRecord
import com.brilaria.xtrendlite.moudle.cashout.event.CashOutSuccessEvent
import com.brilaria.xtrendlite.moudle.cashout.util.CashoutTracker
import com.brilaria.xtrendlite.moudle.cashout.vm.CashOutViewModel2
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.SpanStyleTagHandler
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import de.greenrobot.event.EventBus
import app.prefs.LogUtil2
import app.theme.NightModeHelper

class CashOutResultDisAct : BaseActivity() {

    /**
     * Each launcher builds an explicit intent only when context is non-null, so a null context
     * starts nothing. The extra keys must match the ones onCreate reads.
     */
    companion object Launcher {
        val TAG: String = CashOutResultDisAct::class.java.simpleName

        /**
         * fundStatus starts with this value; initView compares fundStatus against the literal 1,
         * which equals STATUS_DONE.
         */
        const val STATUS_PENDING: Int = 0

        const val STATUS_DONE: Int = 1

        /**
         * Only this launcher supplies tradeFundData, which is the one extra that sends onCreate
         * down the detail-fetch path.
         */
        fun launchWithTradeFund(context: Context?, tradeFund: CashoutRecord?) {
            context?.apply {
                val intent = Intent(this, CashOutResultDisAct::class.java)
                intent.putExtra("tradeFundData", tradeFund)
                startActivity(intent)
            }
        }

        /**
         * startType defaults to 0. A value of 1 makes initView clear the fee line and show the
         * split fee explanation instead.
         */
        fun launchWithCashOut(
            context: Context?,
            amount: String?,
            fee: String?,
            successPackage: CashoutPopup?,
            splitDialog: CashoutFeeResult?,
            h5Icon: String?,
            linkUrl: String?,
            startType: Int = 0
        ) {
            context?.apply {
                val intent = Intent(this, CashOutResultDisAct::class.java)
                intent.putExtra("amount", amount)
                intent.putExtra("fee", fee)
                intent.putExtra("cashOutSuccShowPackageObj", successPackage)
                intent.putExtra("splitCashoutDialogObj", splitDialog)
                intent.putExtra("h5Icon", h5Icon)
                intent.putExtra("linkUrl", linkUrl)
                intent.putExtra("startType", startType)
                startActivity(intent)
            }
        }

        /**
         * Same as launchWithCashOut, except it sends isDollarSymbol instead of startType. A true
         * value makes initView show fee through StringUtils2.fill instead of currency formatting.
         */
        fun launchWithDollarSymbol(
            context: Context?,
            amount: String?,
            fee: String?,
            successPackage: CashoutPopup?,
            splitDialog: CashoutFeeResult?,
            h5Icon: String?,
            linkUrl: String?,
            dollarSymbol: Boolean
        ) {
            context?.apply {
                val intent = Intent(this, CashOutResultDisAct::class.java)
                intent.putExtra("amount", amount)
                intent.putExtra("fee", fee)
                intent.putExtra("cashOutSuccShowPackageObj", successPackage)
                intent.putExtra("splitCashoutDialogObj", splitDialog)
                intent.putExtra("h5Icon", h5Icon)
                intent.putExtra("linkUrl", linkUrl)
                intent.putExtra("isDollarSymbol", dollarSymbol)
                startActivity(intent)
            }
        }

        /**
         * Passes no h5Icon, linkUrl or split data, so the web banner is hidden. The account list
         * falls back to one item built from account and amount.
         */
        fun launchWithAccount(
            context: Context?,
            account: String?,
            amount: String?,
            fee: String?,
            successPackage: CashoutPopup?
        ) {
            context?.apply {
                val intent = Intent(this, CashOutResultDisAct::class.java)
                intent.putExtra("amount", amount)
                intent.putExtra("fee", fee)
                intent.putExtra("account", account)
                intent.putExtra("cashOutSuccShowPackageObj", successPackage)
                startActivity(intent)
            }
        }

        /**
         * Account variant that also carries the web banner icon, the banner link and startType.
         */
        fun launchAccountWithType(
            context: Context?,
            account: String?,
            amount: String?,
            fee: String?,
            successPackage: CashoutPopup?,
            h5Icon: String?,
            linkUrl: String?,
            startType: Int = 0
        ) {
            context?.apply {
                val intent = Intent(this, CashOutResultDisAct::class.java)
                intent.putExtra("amount", amount)
                intent.putExtra("fee", fee)
                intent.putExtra("account", account)
                intent.putExtra("cashOutSuccShowPackageObj", successPackage)
                intent.putExtra("h5Icon", h5Icon)
                intent.putExtra("linkUrl", linkUrl)
                intent.putExtra("startType", startType)
                startActivity(intent)
            }
        }

        /**
         * Account variant carrying the banner extras plus isDollarSymbol in place of startType.
         */
        fun launchAccountWithDollarSymbol(
            context: Context?,
            account: String?,
            amount: String?,
            fee: String?,
            successPackage: CashoutPopup?,
            h5Icon: String?,
            linkUrl: String?,
            dollarSymbol: Boolean
        ) {
            context?.apply {
                val intent = Intent(this, CashOutResultDisAct::class.java)
                intent.putExtra("amount", amount)
                intent.putExtra("fee", fee)
                intent.putExtra("account", account)
                intent.putExtra("cashOutSuccShowPackageObj", successPackage)
                intent.putExtra("h5Icon", h5Icon)
                intent.putExtra("linkUrl", linkUrl)
                intent.putExtra("isDollarSymbol", dollarSymbol)
                startActivity(intent)
            }
        }
    }

    lateinit var binding: CashoutResultBinding
    /**
     * These defaults are replaced in onCreate by getStringExtra, which returns null for any extra
     * the launcher did not send.
     */
    var amount: String? = ""
    var fee: String? = ""
    var account: String? = ""
    var h5Icon: String? = ""
    var linkUrl: String? = ""
    var startType = 0

    /**
     * 到账时间文本，默认三天到账
     */
    var expireText: String? = ""

    /**
     * 提现结果样式
     */
    var resultType: Int? = 1

    /**
     * Replaced by the fetched record's payType in loadFundDetail; initView then treats 1 as the
     * case with no fee amount to show.
     */
    var fundStatus: Int = STATUS_PENDING

    /**
     * 费用折合是否带符号
     */
    var dollarSymbol: Boolean = false

    /**
     * Supplies the record ids sent on cancel, the auto flag that shows the cancel button, and the
     * outer-layer fee data. exitToHome also posts it in CashOutSuccessEvent.
     */
    var successPackage: CashoutPopup? = null

    /**
     * Comes from the intent, or is built in loadFundDetail when the fetched record has split
     * items.
     */
    var splitDialog: CashoutFeeResult? = null

    var tradeFund: CashoutRecord? = null

    /**
     * Set only on a successful detail response; initView's second outer-layer branch runs only
     * when it is non-null.
     */
    private var fundResult: WithdrawRecord? = null

    /**
     * Created lazily, so the first access (the cancelResult observer or loadFundDetail) binds it
     * to this activity's ViewModel store.
     */
    private val viewModel: CashOutViewModel2 by lazy {
        ViewModelProvider(this)[CashOutViewModel2::class.java]
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CashoutResultBinding.inflate(layoutInflater)
        setContentView2(binding.root)
        amount = getIntent().getStringExtra("amount")
        fee = getIntent().getStringExtra("fee")
        account = getIntent().getStringExtra("account")
        h5Icon = getIntent().getStringExtra("h5Icon")
        linkUrl = getIntent().getStringExtra("linkUrl")
        startType = getIntent().getIntExtra("startType", 0)

        // Each serializable extra is read once to test for presence and again to cast, so an
        // absent extra leaves the field null.
        if (getIntent().getSerializableExtra("cashOutSuccShowPackageObj") != null) {
            successPackage =
                getIntent().getSerializableExtra("cashOutSuccShowPackageObj") as CashoutPopup
        }
        if (getIntent().getSerializableExtra("splitCashoutDialogObj") != null) {
            splitDialog =
                getIntent().getSerializableExtra("splitCashoutDialogObj") as CashoutFeeResult?
        }
        if (getIntent().getSerializableExtra("tradeFundData") != null) {
            tradeFund = getIntent().getSerializableExtra("tradeFundData") as CashoutRecord?
        }

        dollarSymbol = getIntent().getBooleanExtra("isDollarSymbol", false)


        // Order matters: with a trade record, initView is deferred until the detail response has
        // filled amount, fee, splitDialog and resultType. Without one, the intent values are used
        // directly.
        if (tradeFund != null) {
            loadFundDetail()
        } else {
            // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms (three days), which still fits in Int
            // before it is added to the Long timestamp.
            expireText = DateUtils.formatDate(
                this,
                System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000
            )
            initView()
        }
        // Receives the outcome of the cancel request started from the cancel dialog.
        viewModel.cancelResult.observe(this, object : Observer<HttpResponse<String>> {
            override fun onChanged(response: HttpResponse<String>) {
                val app = MyApplication.getInstance()
                // On success the toast text is the localized s29_66 string. On failure the else
                // branch below shows response.errorInfo itself.
                val message: String = if (response.isSuccess()) app.getLocalResources().getString(
                    R.string.s29_66
                ) else response.getErrorInfo()
                if (response.isSuccess) {

                   DialogUtils.showToast(MyApplication.getInstance(),message)
                   // After a successful cancel, the home scheme is opened without going through
                   // exitToHome, so no CashOutSuccessEvent is posted on this path.
                   SchemeRouter.startScheme(this@CashOutResultDisAct, "bkfxgo://myHome")

                } else {
                    showToast(response.errorInfo)
                }
            }
        })
    }
    /**
     * Reads amount, fee, account, splitDialog, tradeFund, fundStatus, resultType, expireText,
     * successPackage, h5Icon and linkUrl, so it must run after onCreate or loadFundDetail has set
     * them.
     */
    private fun initView() {
        AnalyticsTracker.logEvent2(this, "show_result_withdraw")
        // The back control is hidden, so the right-side text (which calls exitToHome) is the
        // visible way out.
        binding.backLayout.gobackView.visibility = View.INVISIBLE
        setTitleText(getString(R.string.s11_171))
        setRightText(
            getString(R.string.s27_18),
            { exitToHome() }
        )

        binding.lineCashoutAccount.visibility = View.GONE
        binding.textCashoutResStepdoneSubtitle.text =
            Html.fromHtml(getString(R.string.s11_173), null, SpanStyleTagHandler())

        binding.textCashoutMoney.text =
            CurrencyUtil.formatAmountWithSecondarySymbol(this, DecimalUtils.trimTrailingZeros(amount))

        // Fee text priority: a non-empty methodIdFeeDsc on the trade record wins. Next, fundStatus
        // 1 shows the explanation text. Next, an empty fee or startType 1 clears the fee.
        // Otherwise the fee amount is shown.
        if (!TextUtils.isEmpty(tradeFund?.methodIdFeeDsc)) {
            binding.textCashoutFee.text = StringUtils2.fill(tradeFund?.methodIdFeeDsc)
            binding.textSplitCashoutFeeExplain.visibility = View.GONE
            binding.lineCashoutFee.visibility = View.VISIBLE
        } else {
            if (fundStatus == 1) {
                binding.textSplitCashoutFeeExplain.visibility = View.VISIBLE
                binding.lineCashoutFee.visibility = View.GONE
            } else if(StringUtils2.isEmpty(fee)||startType==1){
                binding.textCashoutFee.text=""
                binding.textSplitCashoutFeeExplain.visibility = View.VISIBLE
                binding.lineCashoutFee.visibility = View.GONE

            }else {

                // With dollarSymbol true, the fee string is shown as given, for example a
                // description copied from methodIdFeeDsc in loadFundDetail.
                if (intent != null && dollarSymbol) {
                    binding.textCashoutFee.text = StringUtils2.fill(fee)
                } else {
                    // A fee that already contains $, ￡ or € is shown verbatim. A bare number such
                    // as "2.5" goes through CurrencyUtil to get a symbol.
                    if (fee?.contains("$") == true) {
                        binding.textCashoutFee.text = fee
                    } else if (fee?.contains("￡") == true) {
                        binding.textCashoutFee.text = fee
                    } else if (fee?.contains("€") == true) {
                        binding.textCashoutFee.text = fee
                    } else {
                        binding.textCashoutFee.text =
                            CurrencyUtil.formatAmountWithSecondarySymbol(this, fee ?: "")
                    }
                }

                binding.textSplitCashoutFeeExplain.visibility = View.GONE
                binding.lineCashoutFee.visibility = View.VISIBLE
            }
        }

        var mialAdapter: SplitOrderAdapter?


        val list = ArrayList<CashoutSplitItem?>()
        //手续费按卡分割
        if (splitDialog == null) {
            val cardSplitItem = CashoutSplitItem()
            cardSplitItem.cardNum = account
            cardSplitItem.cashoutAmount = amount
            list.add(cardSplitItem)
        } else {
            splitDialog?.splitList?.let {
                list.addAll(it)
            }
        }

        binding.accountRecyclerView.layoutManager = LinearLayoutManager(this)

        mialAdapter = SplitOrderAdapter(
            this,
            list
        )
        binding.accountRecyclerView.adapter = mialAdapter

        binding.textCashoutArrivetime.text=getString(R.string.s11_234)

        // The dialog's first action sends the cancel request; the second only dismisses the
        // dialog.
        binding.btnSubmit.setOnClickListener {
            AnalyticsTracker.logEvent2(this, "click_cancel_result_withdraw")

            DialogHelper.showNightDualButtonDialogWithIcons(this, true, getString(R.string.s11_191), getString(R.string.s11_166), getString(
                R.string.s11_167),{ di: DialogInterface, p: View ->
                AnalyticsTracker.logEvent2(this, "revoke_dialog_cancel_withdraw_funds")
                // Record ids are joined with commas and the trailing comma is cut off: ids 12 and
                // 34 give "12,34". Null ids leave the parameter as "".
                val sbFundsRecordIds = StringBuilder()
                var fundsRecordIdsStr = ""
                successPackage?.fundsRecordIds?.apply {
                    forEach {
                        sbFundsRecordIds.append(it).append(",")
                    }
                    fundsRecordIdsStr =
                        sbFundsRecordIds.toString().substring(0, sbFundsRecordIds.length - 1);
                }
                val params: MutableMap<String, String> = LinkedHashMap()
                LogUtil2.debug("CashOutResultDisAct", "fundsRecordIdsStr=$fundsRecordIdsStr")
                params["fundsRecordIdsStr"] = fundsRecordIdsStr
                // The response arrives in the cancelResult observer registered in onCreate.
                viewModel.cancelCashOut(params)
                di.dismiss()
            },
                { d, _ ->
                    d.dismiss()
                })

        }
        // Status 1 puts the due date into step two's subtitle and hides step three's subtitle.
        // Status 2 recolors step three and replaces both steps' texts. Any other value leaves the
        // layout's own texts.
        if(resultType==1){
            binding.tvTwoTextSub.text=getString(R.string.s11_312,expireText)
            binding.tvThreeTextSub.visibility=View.GONE
        } else if(resultType==2){
            binding.ivThree.background=resources.getDrawable(R.drawable.bg_app_oval_color_3d56ff_327ffff)
            binding.lineThree.setLineColor(resources.getColor(R.color.color_3D56FF_or_327FFF))
            binding.tvTwoText.text = getString(R.string.s11_313)
            binding.tvTwoText.setTextColor(resources.getColor(R.color.color_252C58_or_D7DADF))
            binding.tvTwoTextSub.text = getString(R.string.s11_314)
            binding.tvThreeText.text = getString(R.string.s11_315)
            binding.tvThreeText.setTextColor(resources.getColor(R.color.color_252C58_or_D7DADF))
            binding.tvThreeTextSub.text = getString(R.string.s11_316)

        }

        // In this code the cancel button is made visible only when auto equals 0, and the matching
        // exposure event is logged then.
        successPackage?.apply {
            if (auto == 0) {
                binding.btnSubmit.visibility = View.VISIBLE
                AnalyticsTracker.logEvent2(this@CashOutResultDisAct, "cancel_result_withdraw")
            }
        }

        // The web banner is shown only when h5Icon is non-empty; inside apply, this refers to the
        // h5Icon string.
        if(StringUtils2.isEmpty(h5Icon)){
            binding.webview.visibility=View.GONE
        }else{
            h5Icon?.apply {
                binding.webview.getSettings().setSupportZoom(true)
                binding.webview.getSettings().setBuiltInZoomControls(true)
                //自适应屏幕
                binding.webview.getSettings().setUseWideViewPort(true)
                binding.webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
                binding.webview.getSettings().setLoadWithOverviewMode(false)

                binding.webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
                binding.webview.getSettings().setAllowUniversalAccessFromFileURLs(false)
                binding.webview.getSettings().setAllowFileAccessFromFileURLs(false)
                binding.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
                binding.webview.getSettings().setDefaultTextEncodingName("UTF-8")
                // Page script reaches JsBridge.emit through the global name "inject", so the page
                // and this name must agree.
                binding.webview.addJavascriptInterface(JsBridge(this@CashOutResultDisAct,binding.webview), "inject")
                binding.webview.getSettings().setJavaScriptEnabled(true)
                binding.webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
                binding.webview.getSettings().setDomStorageEnabled(true)
                binding.webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND)
                binding.webview.setBackgroundColor(Color.TRANSPARENT)
                val background: Drawable? = binding.webview.background
                background?.alpha = 0

                val isDarkTheme: Boolean =
                    NightModeHelper.isNightModeActive(this@CashOutResultDisAct)
                // Night mode is passed to the page as theme=1 and day mode as theme=0. If the URL
                // already has a query, it is appended with &: "page?a=b" becomes
                // "page?a=b&theme=0".
                val theme = if ((isDarkTheme)) "1" else "0"



                var toUrl = if (h5Icon!!.contains("?")) {
                    "$this&theme=$theme"
                } else {
                    "$this?theme=$theme"
                }

                binding.webview.loadUrl(toUrl)
            }
            // The click event name is chosen by exact match of linkUrl against three scheme
            // strings, and any other non-empty link uses the new-clients events. An empty linkUrl
            // logs no view event and leaves the click event name as "".
            var clickAgent = ""
            if(!StringUtils2.isEmpty(linkUrl)){
                if ("bkfxgo://dialLottery".equals(linkUrl)) {
                    // 大转盘banner
                    AnalyticsTracker.logEvent2(this, "view_banner_lucky_draw")

                    clickAgent="click_banner_lucky_draw"
                } else if ("bkfxgo://dailyGuess".equals(linkUrl)) {
                    // 竞猜banner
                    AnalyticsTracker.logEvent2(this, "view_banner_guessing_game")
                    clickAgent="click_banner_guessing_game"

                } else if ("bkfxgo://treasure".equals(linkUrl)) {
                    // 找宝藏banner
                    AnalyticsTracker.logEvent2(this, "dream_result_withdraw")
                    clickAgent="click_dream_result_withdraw"

                } else {
                    AnalyticsTracker.logEvent2(this, "view_banner_new_clients")
                    clickAgent="click_banner_new_clients"
                }
            }
            // The click handler is attached whenever the banner is shown, even if linkUrl is
            // empty.
            binding.view.setOnClickListener{
                SchemeRouter.openScheme(this, linkUrl)
                AnalyticsTracker.logEvent2(this, clickAgent)
            }
        }




        // The combined fee item and split section start hidden; only one of the two outer-layer
        // branches below shows them.
        setBoldTypeface()
        binding.includeCashoutItem.itemContent.visibility = View.GONE
        binding.llSplitContentItem.visibility = View.GONE

        //请求未完成展示外部接口数据
        if(successPackage!=null&&successPackage!!.isUseOuterLayer&&successPackage!!.splitCashoutDialogObj!=null&& !successPackage!!.isSofort) {
            val splitCashoutDialogObj = successPackage!!.splitCashoutDialogObj!!
            // 设置费用
            showFeeRow(
                CurrencyUtil.formatAmountWithSecondarySymbol(
                    this,
                    StringUtils2.fill(splitCashoutDialogObj.amount)

                ),
                splitCashoutDialogObj.originalFee,
                splitCashoutDialogObj.fee
            )

            // 显示多卡拆分记录
            if (successPackage!!.splitCashoutDialogObj != null && successPackage!!.splitCashoutDialogObj?.splitList!=null && ListUtils.isNotEmpty(successPackage!!.splitCashoutDialogObj?.splitList)) {
                showSplitList(successPackage!!.splitCashoutDialogObj?.splitList!!,
                    splitCashoutDialogObj.cashFeeReduceRemaindTimes,
                    splitCashoutDialogObj.cashFeeReduceTimes,
                    successPackage!!.splitCashoutDialogObj
                )
            }
            if (successPackage!!.splitCashoutDialogObj != null) {
                // Called after showFeeRow, so its bracket and original price visibility overrides
                // what showFeeRow set.
                setFeeDetailVisible(successPackage!!.splitCashoutDialogObj!!.isDiscount)
            }

        }
        else if(tradeFund!=null && tradeFund!!.isUseOuterLayer && fundResult != null){
            var title=""
            title = (if (!TextUtils.isEmpty(tradeFund?.methodIdFeeDsc)) {
                getString(R.string.s11_355)
            } else if (fundStatus == 1 || StringUtils2.isEmpty(fee)||startType==1) {
                getString(R.string.s11_355)
            } else {
                CurrencyUtil.formatAmountWithSecondarySymbol(this, StringUtils2.fill(fundResult!!.charge))
            })!!
             // The fee row and split list appear here only when splitDialog has split items, as
             // loadFundDetail builds it from the record's items.
             splitDialog?.apply {  // 请求完成-直接在原来的数据结构内赋值
            if (ListUtils.isNotEmpty(splitList)) {
            showFeeRow(CurrencyUtil.formatAmountWithSecondarySymbol(this@CashOutResultDisAct, fundResult!!.amount), CurrencyUtil.formatAmountWithSecondarySymbol(this@CashOutResultDisAct, fundResult!!.originalFee.toString()), title)
            splitList?.apply {

                // 只有一条拆分记录时，使用展示的手续费
                if(size==1){
                    val spItem = get(0)
                    spItem.fee = StringUtils2.fill(binding.includeCashoutItem.chargeAmount.text)
                }

            }
            showSplitList(splitList, fundResult!!.cashFeeReduceRemaindTimes, fundResult!!.cashFeeReduceTimes,splitDialog)
          }
        }

            splitDialog?.apply {
                setFeeDetailVisible(splitDialog!!.isDiscount)
            }

       }

    }
    
    private fun setBoldTypeface(){
        binding.includeCashoutItem.chargeAmount.typeface= Typeface.DEFAULT_BOLD
        binding.includeCashoutItem.amount.typeface= Typeface.DEFAULT_BOLD
        binding.includeCashoutItem.leftBracket.typeface=Typeface.DEFAULT_BOLD
        binding.includeCashoutItem.originalPrice.typeface= Typeface.DEFAULT_BOLD
        binding.includeCashoutItem.rightBracket.typeface= Typeface.DEFAULT_BOLD
    }
    /**
     * Replaces the separate money, fee and account rows with one combined item showing amount,
     * struck-through original fee and charged fee. Brackets are hidden when originalFee is empty.
     */
    private fun showFeeRow(cashAmount: String?, originalFee: String?, fee: String?) {
        binding.accountRecyclerView.visibility=View.GONE
        binding.recyclerView.visibility=View.GONE
        binding.lineCashoutFee.visibility = View.GONE
        binding.lineCashoutAccount.visibility = View.GONE
        binding.llCashoutMoney.visibility = View.GONE
        binding.includeCashoutItem.itemContent.visibility = View.VISIBLE
        binding.includeCashoutItem.amount.text = StringUtils2.fill(cashAmount)
        binding.includeCashoutItem.originalPrice.text = StringUtils2.fill(originalFee)
        binding.includeCashoutItem.originalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        binding.includeCashoutItem.chargeAmount.text = StringUtils2.fill(fee)
        if (TextUtils.isEmpty(originalFee)) {
            binding.includeCashoutItem.leftBracket.visibility = View.GONE
            binding.includeCashoutItem.rightBracket.visibility = View.GONE
        }

        // Currency symbols are stripped before the numeric check: "$1.50" becomes "1.50", which is
        // numeric, so the original price is shown. A text title such as the s11_355 string hides
        // it.
        val cleanedString = fee.orEmpty()
            .replace("$", "")
            .replace("￡", "")
            .replace("€", "")

        // 去掉币种符号后是数字时才显示原价
        if (DecimalUtils.isNumericOrScientific(cleanedString)) {
            binding.includeCashoutItem.originalPriceLayout.visibility = View.VISIBLE
        } else {
            binding.includeCashoutItem.originalPriceLayout.visibility = View.GONE
        }
    }

    /**
     * True shows the brackets and original price, and false hides all three. Callers pass the
     * split data's isDiscount.
     */
    private fun setFeeDetailVisible(param: Boolean) {
        if (param) {
            binding.includeCashoutItem.leftBracket.visibility = View.VISIBLE
            binding.includeCashoutItem.originalPrice.visibility = View.VISIBLE
            binding.includeCashoutItem.rightBracket.visibility = View.VISIBLE
        } else {
            binding.includeCashoutItem.leftBracket.visibility = View.GONE
            binding.includeCashoutItem.originalPrice.visibility = View.GONE
            binding.includeCashoutItem.rightBracket.visibility = View.GONE
        }
    }

    /**
     * An empty list hides the split section and returns before the fee-reduction description is
     * handled. A non-empty list gets a vertical layout manager whose vertical scrolling is
     * disabled, and the header toggles the list.
     */
    private fun showSplitList(
        splitList: MutableList<CashoutSplitItem>,
        cashFeeReduceRemaindTimes: Int,
        cashFeeReduceTimes: Int,
        splitDialog: CashoutFeeResult?
    ) {
        if (ListUtils.isEmpty(splitList)) {
            // 无拆分记录
            binding.llSplitContentItem.visibility = View.GONE
            return
        } else {
            binding.llSplitContentItem.visibility = View.VISIBLE
            binding.recyclerView.setLayoutManager(object : LinearLayoutManager(this@CashOutResultDisAct, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            })
            val adapter = OrderSplitDetailAdapter(splitList)
            binding.recyclerView.setAdapter(adapter)
            binding.llSplitDetailItem.setOnClickListener { view -> onToggleListClick(this@CashOutResultDisAct, view) }

        }




        // The activity's splitDialog field is checked before the parameter. The parameter's
        // description is used only when the field has none, as in the success-package branch,
        // where the field can be null.
        if (StringUtils2.isNotEmpty(this.splitDialog?.feeReduceDesc)) {
            binding.includeCashoutItem.feeState.tvFeeDesc.text = this.splitDialog?.feeReduceDesc

            binding.includeCashoutItem.feeState.rltFeeState.visibility = View.VISIBLE

        } else if (StringUtils2.isNotEmpty(splitDialog?.feeReduceDesc)) {

            binding.includeCashoutItem.feeState.tvFeeDesc.text = splitDialog?.feeReduceDesc


            binding.includeCashoutItem.feeState.rltFeeState.visibility = View.VISIBLE

        } else {
            binding.includeCashoutItem.feeState.rltFeeState.visibility = View.GONE
        }
    }


    /**
     * Uses the list's current visibility as the toggle state. showFeeRow hides the list, so the
     * first click expands it, swapping the header text, arrow icon and tracking call.
     */
    private fun onToggleListClick(activity: CashOutResultDisAct, view: View?) {
        if (activity.binding.recyclerView.getVisibility() == View.VISIBLE) {
            activity.binding.tvSplitDetail.setText(activity.getString(R.string.s11_361))
            activity.binding.ivSplitDetail.setBackground(ContextCompat.getDrawable(activity, R.drawable.icon_order_allow_down_32))
            activity.binding.recyclerView.setVisibility(View.GONE)
            CashoutTracker.clickCloseDetailsResultPage(MyApplication.getInstance())
        } else {
            activity.binding.tvSplitDetail.setText(activity.getString(R.string.s11_362))
            activity.binding.ivSplitDetail.setBackground(ContextCompat.getDrawable(activity, R.drawable.icon_order_allow_up_32))
            activity.binding.recyclerView.setVisibility(View.VISIBLE)
            CashoutTracker.clickOpenDetailsResultPage(MyApplication.getInstance())
        }
    }




    /**
     * The event is posted before the base class navigates home; successPackage may be null in the
     * event.
     */
    override fun exitToHome() {
        //发出提现成功通知
        EventBus.getDefault().post(CashOutSuccessEvent(successPackage))
        super.exitToHome()
    }

    /**
     * The observer is registered before the request is sent. On failure only a toast is shown and
     * initView is not called.
     */
    private fun loadFundDetail() {
        viewModel.cashOutDetail.observe(this) { response ->
            if (response.isSuccess && response.data != null) {
                fundResult = response.data
                fundStatus = fundResult!!.payType
                // 设置金额、手续费
                amount = fundResult!!.amount
                fee = fundResult!!.charge

                // A "0" or empty charge with a non-empty methodIdFeeDsc replaces fee with that
                // description. dollarSymbol is set so initView shows it unformatted.
                if (!TextUtils.isEmpty(fundResult!!.methodIdFeeDsc ) && ("0" == fundResult!!.charge || "" == fundResult!!.charge)) {
                    fee = fundResult!!.methodIdFeeDsc
                    dollarSymbol = true
                }
                // 显示多卡拆分记录
                val items = fundResult!!.items
                // The discount test parses both values with 0.0 as the fallback passed in: an
                // original fee of 5 against a fee of 2 sets isDiscount and keeps the original fee
                // text.
                if (items.size > 0) {
                    splitDialog = CashoutFeeResult()
                    splitDialog?.amount=amount
                    splitDialog?.fee=fee
                        if (NumberUtils.parseDouble(fundResult!!.originalFee, 0.0) >
                           NumberUtils.parseDouble(fee, 0.0)
                         ) {
                        splitDialog?.isDiscount = true
                        splitDialog?.originalFee = fundResult!!.originalFee.toString()
                    }
                    val splitItems: MutableList<CashoutSplitItem> = ArrayList()

                    // Each fetched split record becomes one CashoutSplitItem with card number,
                    // amount and charge.
                    for (splitFundsDetailModel in items) {
                        val item = CashoutSplitItem()
                        item.cardNum = splitFundsDetailModel.cardNo
                        item.cashoutAmount = splitFundsDetailModel.amount
                        item.fee = splitFundsDetailModel.charge
                        splitItems.add(item)
                    }
                    splitDialog?.splitList = splitItems
                    splitDialog?.feeReduceDesc = fundResult!!.feeReduceDesc

                }

                fundStatus = fundResult!!.payType
                // status drives the step timeline in initView, and planHandleTime replaces the
                // three-day default due date.
                resultType = fundResult!!.status
                expireText=DateUtils.formatDate(this@CashOutResultDisAct,fundResult!!.planHandleTime)
                initView()
            } else {
                showToast(response.errorInfo)
            }
        }

        // tradeFund is non-null here because onCreate calls this method only in that case.
        val params: MutableMap<String, String> = HashMap<String, String>()
        params["orderId"] = tradeFund?.dataId.toString()
        params["payType"] = tradeFund?.payType.toString()
        viewModel!!.loadCashOutDetailV4(params)
    }

    /** H5 事件 bridge */

    // H5 回调给 Native 里的函数
    class JsBridge(baseActivity: BaseActivity, webView: WebView?) {
        var activity: BaseActivity
        var webView: WebView? = null

        init {
            this.activity = baseActivity
            this.webView = webView
        }

        @JavascriptInterface
        fun emit(type: String, params: String) {

            LogUtil2.debug(TAG, "type====$type")
            LogUtil2.debug(TAG, "params====$params")
            activity.runOnUiThread{
               com.brilaria.xtrendlite.moudle.outterapp.util.JsBridge.handleJsCall(activity,webView,type,params,"")

            }

        }
    }


}
