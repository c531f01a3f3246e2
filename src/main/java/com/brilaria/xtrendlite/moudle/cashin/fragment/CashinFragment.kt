package com.brilaria.xtrendlite.moudle.cashin.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.binding.CashInFragmentBinding
import app.binding.CashinTabBinding
import app.prefs.LogUtil2
import com.belrario.mobile.datastatistics.ClickTracker
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.config.EchatHelper
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct
import com.brilaria.xtrendlite.moudle.cashin.adapter.PayTypeAdapter
import com.brilaria.xtrendlite.moudle.cashin.dialog.CashInBeforeAmountDialog
import com.brilaria.xtrendlite.moudle.cashin.dialog.NoviceGiftDialog
import com.brilaria.xtrendlite.moudle.cashin.entity.CashInObj
import com.brilaria.xtrendlite.moudle.cashin.entity.CashInRechargeExtra
import com.brilaria.xtrendlite.moudle.cashin.entity.CashInRechargeInfo
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTab
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeV2
import com.brilaria.xtrendlite.moudle.cashin.utils.RechargeManager
import com.brilaria.xtrendlite.moudle.cashin.vm.CashInViewModel
import com.brilaria.xtrendlite.moudle.home.MainActivity
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerManager
import com.brilaria.xtrendlite.moudle.trade.fragment.CashinConventionFragment
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.view.widget.TabLayout
import com.rynatsa.xtrendlite.R
import kotlin.jvm.internal.Ref

/**
 * The regular deposit page: one CashinConventionFragment per recharge tab (amount and currency),
 * the pay methods below, the limited-time offers at the top right and the submit button. It is
 * the recharge tab of MainActivity (through HomeCashinFragment) and the page of CashInAct when the
 * simple recharge mode is off.
 */
class CashinFragment : BaseFragment() {

    var binding: CashInFragmentBinding? = null
    var viewModel: CashInViewModel? = null

    /** The recharge source sent with the order; "app_tab" when the page is the main tab. */
    var sourceTab: String? = "app_tab"
    private var fragSource: String? = null
    private var packageId: String? = null
    private var presetCurrency: String? = null
    var userId = ""

    var cashInObj: CashInObj? = null
    var cashInExtra: CashInRechargeExtra? = null

    /** Index of the selected recharge tab (and page). */
    var currentIndex = 0

    /** The offer widget picked at the top right: 1 the 2-hour offer, 2 the 7-day offer. */
    var selectedPosition = 0

    /** True while a refresh started by the end of the 2-hour offer is pending. */
    var isRefreshing = false
    /** True while a refresh started by the end of the 7-day offer is pending. */
    var isShown = false
    /** True until the first data of this page has been shown. */
    var isFirstLoad = true

    /**
     * Time left on the selected tab's offer, in ms. -1 until the data has arrived (the pages ask
     * again each second while it is -1), 0 when there is no running offer.
     */
    var countdownMillis: Long = -1

    /** The retention dialog with the offers; it flies into the offer widget when it closes. */
    var rechargeDialog: CashInBeforeAmountDialog? = null

    private val pages: MutableList<CashinConventionFragment> = ArrayList()
    private var tabs: List<RechargeTab> = ArrayList()
    private var payTypeAdapter: PayTypeAdapter? = null
    private var selectedPayType: RechargeTypeV2? = null
    private var showAllPayTypes = false
    private var canSubmit = false
    private var inputAmount: String? = null
    private var totalAmount: String? = null
    private var countDown2h: CashinCountDown2h? = null
    private var countDown7d: CashinCountDown7d? = null
    private val timerManager: CountDownTimerManager = CountDownTimerManager.create()
    private var handler: Handler? = null
    private val refreshRunnable = Runnable { refreshData("schedule") }
    /** The package picked on each package page, by the page's key. */
    private val tabPositions: MutableMap<String, Int> = HashMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CashInFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { putIntentParam(it) }
        userId = TradeHelper.getUserId4(context)
        initViews()
        initViewModel()
        AnalyticsTracker.logEvent2(context, "show_deposit")
        initPageData()
    }

    private fun putIntentParam(bundle: Bundle) {
        fragSource = bundle.getString("fragSource")
        // "source" wins; "rechargeSource" is read only when "source" is empty.
        val source = bundle.getString("source")
        if (StringUtils2.isNotEmpty(source)) {
            sourceTab = source
        } else if (StringUtils2.isNotEmpty(bundle.getString("rechargeSource"))) {
            sourceTab = bundle.getString("rechargeSource")
        }
        packageId = bundle.getString("packageId")
        presetCurrency = bundle.getString("currency")
    }

    private fun initViews() {
        val b = binding ?: return
        // Inside CashInAct the page has its own title bar with a back arrow; as a main tab it
        // uses the tab title.
        val inActivity = activity is CashInAct
        b.backLayout.root.visibility = if (inActivity) View.GONE else View.VISIBLE
        b.backLayoutIn.root.visibility = if (inActivity) View.VISIBLE else View.GONE
        b.backLayout.titleTv.text = getString(R.string.s6_322)
        b.backLayoutIn.titleTv.text = getString(R.string.s6_322)
        b.backLayoutIn.gobackView.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            (activity as? CashInAct)?.onBackAction()
        }
        val helpClick = View.OnClickListener { v ->
            ClickTracker.trackClick(v)
            AnalyticsTracker.logEvent2(context, "click_help_deposit")
            EchatHelper.getInstance().openHelpWebPageAlt(activity as? BaseActivity)
        }
        b.backLayout.includeTitleRight.btnHelp.setOnClickListener(helpClick)
        b.backLayoutIn.includeTitleRight.btnHelp.setOnClickListener(helpClick)

        b.tabCash.addOnTabSelectedListener(CashinTabSelectedListener())
        b.tabCash.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                if (position != currentIndex) {
                    selectTab(position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        b.vpRechargeSpec.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position != currentIndex) {
                    selectTab(position)
                }
            }
        })

        b.rvPayList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        payTypeAdapter = PayTypeAdapter(b.rvPayList, ArrayList())
        payTypeAdapter?.setListener { payType, pos ->
            selectedPayType = payType
            payTypeAdapter?.selectPayType(payType, b.rvPayList)
            AnalyticsTracker.logEvent2(context, "click_pay_type_deposit_" + (pos + 1))
            showPayType(payType)
        }
        b.rvPayList.adapter = payTypeAdapter
        b.tvInMorePayType.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            showAllPayTypes = !showAllPayTypes
            showPayTypes()
        }

        b.cbAgreement.setOnCheckedChangeListener { _, _ -> refreshAmountState() }
        b.btnSubmit.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            submit()
        }
        // A tap on an offer explains it with the retention dialog of that offer.
        b.rlRightLayout2h.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            showOfferDialog(1)
        }
        b.rlRightLayout7d.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            showOfferDialog(2)
        }
        b.rlRightLayout2h.visibility = View.GONE
        b.rlRightLayout7d.visibility = View.GONE
    }

    private fun initViewModel() {
        val model = ViewModelProvider(this)[CashInViewModel::class.java]
        viewModel = model
        model.listLiveData.observe(viewLifecycleOwner, CashinLiveDataObserver { onListResult(it) })
        model.extraLiveData.observe(viewLifecycleOwner, CashinLiveDataObserver { onExtraResult(it) })
        model.firstAmountLiveData.observe(viewLifecycleOwner) { response ->
            // The first amount is reported once per user.
            if (response?.isSuccess == true) {
                AppPrefs.put("key_user_upload_first_input_amount$userId", true)
            }
        }
    }

    /**
     * Loads the page anew; the bundle MainActivity left for the recharge tab is applied once and
     * then cleared.
     */
    fun initPageData() {
        userId = TradeHelper.getUserId4(context)
        val args = MainActivity.sCashinExtras
        if (args != null) {
            putIntentParam(args)
            MainActivity.sCashinExtras = null
        }
        refreshData("init")
    }

    fun addSource(bundle: Bundle?) {
        if (bundle != null) {
            putIntentParam(bundle)
        }
        LogUtil2.debug(TAG, "充值来源 addSource source ：$sourceTab")
    }

    /**
     * Asks for the page data again; tag only tells the log who asked.
     */
    fun refreshData(tag: String) {
        LogUtil2.debug(TAG, "refreshData tag=$tag")
        handler?.removeCallbacks(refreshRunnable)
        if (TradeHelper.isLoggedIn(context)) {
            viewModel?.loadList()
            viewModel?.loadExtra()
        }
    }

    /** Refreshes the page a little later; calls close together are merged into one refresh. */
    fun scheduleRefresh() {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        handler?.removeCallbacks(refreshRunnable)
        handler?.postDelayed(refreshRunnable, REFRESH_DELAY)
    }

    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        if (visible && !isFirstLoad) {
            scheduleRefresh()
        }
    }

    private fun onListResult(value: Any?) {
        val response = value as? HttpResponse<*> ?: return
        if (!response.isSuccess) {
            showCusToast(response.errorInfo)
            return
        }
        val data = response.data as? CashInObj ?: return
        cashInObj = data
        binding?.let { b ->
            b.tvInTopAdver.text = data.topMessage
            b.tvInTopAdver.visibility = if (StringUtils2.isEmpty(data.topMessage)) View.GONE else View.VISIBLE
            b.llExchangRate.visibility = if (StringUtils2.isEmpty(data.cashRate)) View.GONE else View.VISIBLE
            b.tvExchangRateStart.text = getString(R.string.s10_296)
            b.tvExchangRateEnd.text = data.cashRate
        }
        showPayTypes()
        buildPages(data)
        updateCountdown()
        isFirstLoad = false
    }

    private fun onExtraResult(value: Any?) {
        val response = value as? HttpResponse<*> ?: return
        if (!response.isSuccess) {
            return
        }
        val extra = response.data as? CashInRechargeExtra ?: return
        cashInExtra = extra
        // The deposit answer asks for proof of the payment account: the next screen that resumes
        // shows the ownership dialog, once (a later answer would show it again over the proof screen).
        if (extra.getPaypalAuthDialogFlag() && !BaseActivity.authDialogShown) {
            BaseActivity.pendingAuthDialog = true
        }
        binding?.llInQa?.setQaData(extra.getQaList(), extra.getQaUrlValue(), 0)
        startOfferCountdowns(extra)
    }

    // ---------- pages ----------

    private fun buildPages(data: CashInObj) {
        val b = binding ?: return
        val newTabs = data.tabs ?: ArrayList()
        // Pages that already exist take the new data; they are rebuilt only when the tabs change.
        if (pages.isNotEmpty() && newTabs.size == tabs.size && newTabs.indices.all { newTabs[it].type == tabs[it].type }) {
            tabs = newTabs
            pages.forEach { page ->
                page.cashInInfo = data
                if (page.isAdded && page.view != null) {
                    page.initData()
                }
            }
            return
        }
        tabs = newTabs
        pages.clear()
        val pageCount = if (tabs.isEmpty()) 1 else tabs.size
        for (i in 0 until pageCount) {
            pages.add(CashinConventionFragment.newInstance(pageArguments(data)))
        }
        b.vpRechargeSpec.adapter = PagesAdapter(childFragmentManager)
        b.vpRechargeSpec.offscreenPageLimit = pageCount
        b.tabCash.removeAllTabs()
        b.tabCash.visibility = if (tabs.size > 1) View.VISIBLE else View.GONE
        b.tabBottomSpit.visibility = b.tabCash.visibility
        tabs.forEachIndexed { index, tab ->
            val tabBinding = CashinTabBinding.inflate(layoutInflater)
            tabBinding.tvCashinTab.text = tab.tableName
            val expire = NumberUtils.longOrDefault(tab.willExpireTime, 0L)
            if (expire > System.currentTimeMillis()) {
                // The tab shows how long its offer still runs.
                timerManager.startCountDown(tabBinding.tvCashinTabLimitTime,
                    CountDownTimerManager.elapsedRealtime() + expire - System.currentTimeMillis(), 1000L,
                    CashinTimerListener(tabBinding.tvCashinTabLimitTime))
            } else {
                tabBinding.tvCashinTabLimitTime.visibility = View.GONE
            }
            b.tabCash.addTab(b.tabCash.newTab().setCustomView(tabBinding.root), index == currentIndex)
        }
        if (currentIndex >= pageCount) {
            currentIndex = 0
        }
        b.vpRechargeSpec.currentItem = currentIndex
    }

    private fun pageArguments(data: CashInObj): Bundle {
        val bundle = Bundle()
        bundle.putSerializable("cashInObj", data)
        bundle.putSerializable("lastRechargeObj", findStartCurrency(data))
        bundle.putString("userId", userId)
        return bundle
    }

    /**
     * The currency a page starts with: the one passed in, else the last one used by this user,
     * else the one flagged as default, else the first.
     */
    private fun findStartCurrency(data: CashInObj): CashInRechargeInfo? {
        val list = data.list
        if (list.isNullOrEmpty()) {
            return null
        }
        val saved = AppPrefs.get("key_cashin_save_last_curr$userId", "")
        return list.firstOrNull { StringUtils2.isNotEmpty(presetCurrency) && it.currency == presetCurrency }
            ?: list.firstOrNull { StringUtils2.isNotEmpty(saved) && it.currency == saved }
            ?: list.firstOrNull { it.isDefault == 1 }
            ?: list[0]
    }

    private fun currentPage(): CashinConventionFragment? = pages.getOrNull(currentIndex)

    private fun selectTab(position: Int) {
        val b = binding ?: return
        currentIndex = position
        if (b.vpRechargeSpec.currentItem != position) {
            b.vpRechargeSpec.currentItem = position
        }
        if (b.tabCash.selectedTabPosition != position) {
            b.tabCash.getTabAt(position)?.select()
        }
        tabs.getOrNull(position)?.buriedKey?.let { AnalyticsTracker.logEvent2(context, it) }
        updateCountdown()
        currentPage()?.let { page ->
            page.startCountDown()
            page.showEditKeyboard()
            // The tab shows the amount it holds.
            updateAmountDisplay(page.amount, page.totalAmount, "1")
        }
    }

    /**
     * Called by a page when its currency changed: the other pages follow it.
     */
    fun updateCurrencyFragments(flag: String) {
        val currency = currentPage()?.lastRecharge?.currency ?: return
        LogUtil2.debug(TAG, "updateCurrencyFragments flag=$flag currency=$currency")
        pages.forEachIndexed { index, page ->
            if (index != currentIndex && page.isAdded && page.view != null) {
                page.selectCurrencyByCode(currency)
            }
        }
        showPayTypes()
    }

    // ---------- amounts ----------

    /**
     * A page reports the amount typed and the total with the gift.
     */
    fun updateAmountDisplay(amount: String?, totalAmount: String?, flag: String) {
        inputAmount = amount
        this.totalAmount = totalAmount
        val symbol = currentPage()?.lastRecharge?.symbol ?: ""
        val shown = if (StringUtils2.isNotEmpty(totalAmount)) totalAmount else amount
        binding?.tvRechargeAmount?.text = if (StringUtils2.isEmpty(shown)) "" else "$symbol$shown"
        refreshAmountState()
    }

    /**
     * A page tells whether its amount is within the limits, and so whether a recharge can be
     * made with it.
     */
    fun setDialogShown(shown: Boolean, flag: String) {
        canSubmit = shown
        refreshAmountState()
    }

    /** Enables the submit button for an amount within the limits with the agreement accepted. */
    fun refreshAmountState() {
        val b = binding ?: return
        val ready = canSubmit && NumberUtils.parseDouble(inputAmount, 0.0) > 0 &&
                (b.cbAgreement.visibility != View.VISIBLE || b.cbAgreement.isChecked)
        b.btnSubmit.alpha = if (ready) 1f else 0.5f
    }

    /** The soft keyboard's height: the space under the pages grows by it so the field stays visible. */
    fun setContainerHeight(height: Int) {
        val b = binding ?: return
        val params = b.viewKeyboard.layoutParams ?: return
        params.height = if (height > 0) height else 0
        b.viewKeyboard.layoutParams = params
        if (height > 0) {
            b.scrollView.post { b.scrollView.smoothScrollTo(0, b.vpRechargeSpec.top) }
        }
    }

    fun scrollToOffset(offset: Int) {
        binding?.scrollView?.smoothScrollTo(0, offset)
    }

    /** Scrolls so the pages start at the top of the screen. */
    fun scrollToCurrentPage() {
        val b = binding ?: return
        b.scrollView.post { b.scrollView.smoothScrollTo(0, b.vpRechargeSpec.top) }
    }

    /** A page with a package list reports which package is picked under its key. */
    fun putTabPosition(key: String, position: Int) {
        tabPositions[key] = position
    }

    /** The first amount a user types is reported once (the page checks uploadFirstAmt). */
    fun sendAmountToViewModel(currency: String?, amount: String?) {
        if (StringUtils2.isEmpty(currency) || StringUtils2.isEmpty(amount)) {
            return
        }
        viewModel?.insertFirstAmount(currency, amount)
    }

    // ---------- pay types ----------

    private fun showPayTypes() {
        val b = binding ?: return
        val all = (currentPage()?.lastRecharge?.list ?: cashInObj?.methods ?: ArrayList<RechargeTypeV2>())
            .sortedBy { it.sort }
        if (all.isEmpty()) {
            b.rvPayList.visibility = View.GONE
            b.tvInMorePayType.visibility = View.GONE
            return
        }
        b.rvPayList.visibility = View.VISIBLE
        val selected = all.firstOrNull { it.payType == selectedPayType?.payType }
            ?: all.firstOrNull { it.isDefault == RechargeTypeV2.TYPE_DEFAULT_YES }
            ?: all[0]
        selectedPayType = selected
        // Only ITEM_LIMIT methods show until the user asks for all of them.
        val shown = if (showAllPayTypes || all.size <= CashinConstants.ITEM_LIMIT) all else {
            val first = all.take(CashinConstants.ITEM_LIMIT).toMutableList()
            if (!first.contains(selected)) {
                first[first.size - 1] = selected
            }
            first
        }
        b.tvInMorePayType.visibility = if (all.size > CashinConstants.ITEM_LIMIT) View.VISIBLE else View.GONE
        b.tvInMorePayType.text = getString(if (showAllPayTypes) R.string.s25_176 else R.string.s12_11)
        payTypeAdapter?.setListDataAndSelect(shown, selected.payType, b.rvPayList)
        payTypeAdapter?.notifyChanged(b.rvPayList)
        showPayType(selected)
    }

    private fun showPayType(payType: RechargeTypeV2) {
        val item = binding?.includePayType ?: return
        item.tvTitle.text = payType.payName
        item.tvContext.text = payType.prompt
    }

    // ---------- submit ----------

    private fun submit() {
        val page = currentPage() ?: return
        val amount = inputAmount
        // An amount outside the limits is pointed out by the page itself.
        if (!canSubmit || NumberUtils.parseDouble(amount, 0.0) <= 0) {
            page.showInputError()
            return
        }
        val b = binding ?: return
        if (b.cbAgreement.visibility == View.VISIBLE && !b.cbAgreement.isChecked) {
            showCusToast(b.tvAgreement.text.toString())
            return
        }
        val payType = selectedPayType ?: return
        val recharge = page.lastRecharge
        val currency = recharge?.currency
        val methodCurrency = payType.findCurrency(currency)
        AnalyticsTracker.logEvent2(context, "click_submit_deposit")
        RechargeManager.getInstance().requestRecharge(
            amount, currency, payType.payType.toString(), methodCurrency?.currency ?: currency,
            sourceTab, packageId, recharge?.symbol, methodCurrency?.symbol, cashInObj?.cashRate,
            methodCurrency?.rate
        )
    }

    // ---------- offers and back dialog ----------

    private fun startOfferCountdowns(extra: CashInRechargeExtra) {
        val b = binding ?: return
        countDown2h?.cancel()
        countDown7d?.cancel()
        val now = System.currentTimeMillis()
        val end2h = NumberUtils.longOrDefault(extra.creditEndTime, 0L)
        val end7d = NumberUtils.longOrDefault(extra.extraCreditEndTime, 0L)
        if (end2h > now) {
            b.rlRightLayout2h.visibility = View.VISIBLE
            b.rlRightLayout7d.visibility = View.GONE
            countDown2h = CashinCountDown2h(end2h - now, this).also { it.start() }
        } else {
            b.rlRightLayout2h.visibility = View.GONE
        }
        if (end7d > now && end2h <= now) {
            b.rlRightLayout7d.visibility = View.VISIBLE
            countDown7d = CashinCountDown7d(end7d - now, this).also { it.start() }
        } else if (end7d <= now) {
            b.rlRightLayout7d.visibility = View.GONE
        }
        // Both timers run from this data; later refreshes restart them.
        isRefreshing = false
        isShown = false
    }

    /**
     * The 2-hour offer has ended: its widget gives way to the 7-day offer while that one runs.
     */
    fun invokeA2() {
        val b = binding ?: return
        b.rlRightLayout2h.visibility = View.GONE
        val now = System.currentTimeMillis()
        val end7d = NumberUtils.longOrDefault(cashInExtra?.extraCreditEndTime, 0L)
        if (end7d > now) {
            b.rlRightLayout7d.visibility = View.VISIBLE
            countDown7d?.cancel()
            countDown7d = CashinCountDown7d(end7d - now, this).also { it.start() }
        }
    }

    /**
     * Runs a refresh of the offers of one product type once the recharge state is known. The refs
     * are read when the runnable runs: ref and entity hold the page's recharge data, backType the
     * offer (1: 2 hours, 2: 7 days).
     */
    fun invokeRechargeUpdate(ref: Ref.ObjectRef<*>, productType: String, backType: Ref.IntRef, entity: Ref.ObjectRef<*>, product_entity: Ref.ObjectRef<*>) {
        LogUtil2.debug(TAG, "invokeRechargeUpdate type=$productType back=${backType.element} data=${ref.element} ${entity.element} ${product_entity.element}")
        selectedPosition = backType.element
        refreshData("rechargeUpdate-$productType")
    }

    private fun updateCountdown() {
        val tab = tabs.getOrNull(currentIndex)
        val expire = NumberUtils.longOrDefault(tab?.willExpireTime, 0L)
        val now = System.currentTimeMillis()
        countdownMillis = if (expire > now) expire - now else 0L
    }

    private fun showOfferDialog(index: Int) {
        val dialog = buildRechargeDialog(CashInBeforeAmountDialog.MODE_DEPOSIT_REWARD) ?: return
        selectedPosition = index
        dialog.setListener(CashinRechargeActionListener(Ref.IntRef().apply { element = index }, this))
        showRechargeDialogAnimated(dialog)
    }

    private fun buildRechargeDialog(mode: Int): CashInBeforeAmountDialog? {
        val context: Context = activity ?: return null
        val obj = cashInObj ?: return null
        val page = currentPage()
        val recharge = page?.lastRecharge
        return CashInBeforeAmountDialog(context, mode, obj.cashRate, obj.lowCashRate, obj.creditRate,
            recharge?.rechargeAmount, NumberUtils.longOrDefault(cashInExtra?.creditEndTime, 0L),
            NumberUtils.longOrDefault(cashInExtra?.extraCreditEndTime, 0L), timerManager, page?.amount,
            page?.checkedRecharge, recharge?.expireExtraCredit ?: "", recharge?.symbol ?: "",
            cashInExtra?.limitCountry ?: false, 0, recharge?.expireExtraCredit, obj.backAlert)
    }

    /**
     * Shows the dialog; when it closes it shrinks into the offer widget at the top right, so the
     * offer is seen to wait there.
     */
    private fun showRechargeDialogAnimated(dialog: CashInBeforeAmountDialog) {
        val anchor = binding?.llRightTopDown
        rechargeDialog = dialog
        if (anchor != null && anchor.visibility == View.VISIBLE) {
            val location = IntArray(2)
            anchor.getLocationOnScreen(location)
            dialog.setDialogListener(CashinAnimatedDismissListener(location[1], anchor.height, location[0], anchor.width, this))
        }
        dialog.show()
    }

    /**
     * Leaving shows the retention dialog once a day, while the page has a back alert to offer and
     * no recharge was made.
     */
    fun shouldShowBackDialog(): Boolean {
        val alert = cashInObj?.backAlert ?: return false
        if (!alert.useBackAlertData || alert.backAlertData == null) {
            return false
        }
        val last = NumberUtils.longOrDefault(AppPrefs.get("key_cashin_back_dialog$userId", 0L), 0L)
        return !DateUtils.isSameDay(last, System.currentTimeMillis())
    }

    /**
     * The retention dialog of the back action. callback gets 0 when the user leaves from the
     * dialog's close, 1 when the user gives the offer up; a recharge choice stays on the page.
     */
    fun showRechargeDialog(callback: (Int) -> Unit) {
        AppPrefs.put("key_cashin_back_dialog$userId", System.currentTimeMillis())
        val dialog = buildRechargeDialog(CashInBeforeAmountDialog.MODE_DEPOSIT_REWARD)
        if (dialog == null) {
            callback(1)
            return
        }
        AnalyticsTracker.logEvent2(context, "show_deposit_reten")
        dialog.setListener(object : CashInBeforeAmountDialog.DialogActionListener {
            override fun onCloseRequested(d: android.app.Dialog?) {
                d?.dismiss()
                callback(0)
            }

            override fun onConfirmWithModel(d: android.app.Dialog?, model: com.brilaria.xtrendlite.moudle.cashin.entity.RechargeAmount?) {
                // Staying: the offered amount goes into the page.
                model?.amount?.let { currentPage()?.binding?.editAmount?.setDefaultAmount(it) }
            }

            override fun onAlternateWithModel(d: android.app.Dialog?, model: com.brilaria.xtrendlite.moudle.cashin.entity.RechargeAmount?) {
                callback(1)
            }
        })
        rechargeDialog = dialog
        dialog.show()
    }

    /** The new-user gift pack of this page, in its own dialog. */
    fun showNewbieGiftPack() {
        val act = activity ?: return
        AnalyticsTracker.logEvent2(context, "click_newbie_gift_deposit")
        NoviceGiftDialog.newInstance(true, true, android.view.Gravity.BOTTOM)
            .withData(null, NoviceGiftDialog.TYPE_CASHIN)
            .show(act.supportFragmentManager, "NoviceGiftDialog")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler?.removeCallbacks(refreshRunnable)
        countDown2h?.cancel()
        countDown7d?.cancel()
        timerManager.cancelAll()
        rechargeDialog?.setDialogListener(null)
        rechargeDialog?.dismiss()
        rechargeDialog = null
        binding = null
        pages.clear()
    }

    private inner class PagesAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment = pages[position]
        override fun getCount(): Int = pages.size
        override fun getPageTitle(position: Int): CharSequence? = tabs.getOrNull(position)?.tableName
    }

    companion object {
        private const val REFRESH_DELAY = 300L

        fun newInstance(context: Context, extras: Bundle?): CashinFragment {
            val fragment = CashinFragment()
            fragment.arguments = extras
            return fragment
        }
    }
}
