/*
 * Runs the trade panel from its arguments bundle. onViewCreated reads the product list, the
 * starting product and the top offset, picks the starting mode, wires the clicks and then starts
 * the loads. Three OptionTradeViewModel results drive the rest: the option products give the
 * amounts, the periods give the chart cycle, and the order result ends a quick order.
 * currentProduct, tradeModel, selectedAmount and cycle are shared by all the show methods.
 * showProduct re-derives the mode, prices, amounts and chart whenever the chosen product changes.
 * The chart appears only once a cycle has arrived.
 */
package com.brilaria.xtrendlite.moudle.home.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.EconomicTradeBinding
import app.prefs.LogUtil2
import com.bumptech.glide.Glide
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.entity.EconomicProduct
import com.brilaria.xtrendlite.kchart.entity.KlineCycle
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig
import com.brilaria.xtrendlite.moudle.holdorder.utils.AccountInfoManager
import com.brilaria.xtrendlite.moudle.home.adapter.CodeChangeAdapter
import com.brilaria.xtrendlite.moudle.optiontrade.beautychart.frag.KLineFragment2
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder
import com.brilaria.xtrendlite.moudle.optiontrade.entity.PeriodInfo
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.trade.entity.TradeProduct
import com.brilaria.xtrendlite.trade.utils.DecimalUtils

/**
 * The trade panel that opens under a calendar card (EconomicsFrag adds it below the tapped card,
 * offset by the card's height): the card's products as a row of codes, the chosen product with
 * its chart and prices, and either the quick trade (an amount and up/down orders on the real
 * account) or the lever trade (buy and sell open the order screen). The mode switch offers only
 * the modes the chosen product supports.
 */
class EconomicTradeFrag : BaseFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView; every method that touches views returns
     * early while it is null.
     */
    var binding: EconomicTradeBinding? = null

    /**
     * Filled from the "products" argument, or replaced by updateProduct; the code row shows this
     * list.
     */
    private var products: MutableList<EconomicProduct> = ArrayList()
    private var currentProduct: EconomicProduct? = null
    /**
     * MODEL_QUICK or MODEL_LEVER. showProduct can flip it when the chosen product supports only
     * the other mode.
     */
    private var tradeModel: String = MODEL_QUICK
    private var codeAdapter: CodeChangeAdapter<EconomicProduct>? = null
    /**
     * Created in initBind; the loads in refresh are skipped while it is null.
     */
    private var optionTradeViewModel: OptionTradeViewModel? = null

    /** The option products, for the amounts of the chosen product. */
    private var tradeProducts: List<TradeProduct> = ArrayList()
    /**
     * The amounts of the tradeProducts entry whose contract matches the chosen product; empty when
     * there is no match.
     */
    private var amounts: List<String> = ArrayList()
    /**
     * Kept across product changes as long as the new amounts still contain it, otherwise reset to
     * the first amount.
     */
    private var selectedAmount: String? = null
    /**
     * Built from the first non-empty period code; showChart does nothing until it is set.
     */
    private var cycle: KlineCycle? = null
    /**
     * True from sending a quick order until its result arrives, so repeated taps send only one
     * request.
     */
    private var placing = false

    companion object {
        const val MODEL_QUICK = "economicQuickTrade"
        const val MODEL_LEVER = "economicLeverTrade"

        /**
         * position indexes products to choose the first product. scrollY becomes the height of the
         * top space. An empty or null bubble text hides that bubble.
         */
        fun newInstance(
            position: Int,
            scrollY: Int,
            products: ArrayList<EconomicProduct>,
            bubbleText2: String?,
            bubbleText3: String?,
            bubbleBtnText2: String?,
            bubbleBtnText3: String?
        ): EconomicTradeFrag {
            val fragment = EconomicTradeFrag()
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putInt("scrollY", scrollY)
            // Read back in onViewCreated as an ArrayList, so the list must stay an ArrayList.
            bundle.putSerializable("products", products)
            bundle.putString("bubbleText2", bubbleText2)
            bundle.putString("bubbleText3", bubbleText3)
            bundle.putString("bubbleBtnText2", bubbleBtnText2)
            bundle.putString("bubbleBtnText3", bubbleBtnText3)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EconomicTradeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        @Suppress("UNCHECKED_CAST")
        (args?.getSerializable("products") as? ArrayList<EconomicProduct>)?.let { products = it }
        val position = args?.getInt("position", 0) ?: 0
        // An out-of-range position falls back to the first product. An empty list leaves
        // currentProduct null, and the show methods then return early.
        currentProduct = products.getOrNull(position) ?: products.firstOrNull()
        // The comparison is with false, so a missing product starts in quick mode; only a product
        // that explicitly lacks quick trade starts in lever mode.
        tradeModel = if (currentProduct?.quickTradeEnable == false) MODEL_LEVER else MODEL_QUICK

        val b = binding ?: return
        // The panel starts under the tapped card; the space above it closes the panel.
        b.spaceProductK.layoutParams?.let {
            // Example: a card ending 600 px down gives a 600 px transparent strip above the panel.
            it.height = args?.getInt("scrollY", 0) ?: 0
            b.spaceProductK.layoutParams = it
        }
        b.topView.setOnClickListener { close() }
        b.ivDlgClose.setOnClickListener { close() }
        showBubble(b.mstbChangeBubble, args?.getString("bubbleText2"), args?.getString("bubbleBtnText2"))
        showBubble(b.mstbMoveBubble, args?.getString("bubbleText3"), args?.getString("bubbleBtnText3"))

        codeAdapter = CodeChangeAdapter(products)
        codeAdapter?.listener = object : CodeChangeAdapter.OnProductSelectedListener {
            override fun onProductSelected(position: Int, product: EconomicProduct) {
                // A tap on the product already shown does not rebuild the prices or the chart.
                if (product !== currentProduct) {
                    currentProduct = product
                    showProduct()
                }
            }
        }
        b.recyCodes.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        b.recyCodes.adapter = codeAdapter
        b.tvTradeMode.setOnClickListener { chooseTradeMode() }
        b.lineOptionSelectamount.setOnClickListener { chooseAmount() }
        b.optiontradeBuy.setOnClickListener { placeQuickOrder(true) }
        b.optiontradeSell.setOnClickListener { placeQuickOrder(false) }
        // typeBuy 2 is buy and 1 is sell, matching the analytics event chosen in openLeverOrder.
        b.leverBuy.setOnClickListener { openLeverOrder(2) }
        b.leverSell.setOnClickListener { openLeverOrder(1) }
        b.btnGotoLever.setOnClickListener { switchTradeModel(MODEL_LEVER, getString(R.string.economic_trade_mode_lever)) }

        // initBind runs before refresh, because refresh starts loads through the view model.
        // applyTradeModel runs before showProduct, which may change the mode and apply it again.
        initBind()
        applyTradeModel()
        showProduct()
        refresh()
    }

    private fun initBind() {
        // Scoped to this fragment, so each panel has its own view model and results.
        val vm = ViewModelProviders.of(this).get(OptionTradeViewModel::class.java)
        optionTradeViewModel = vm
        // Observed with the view's lifecycle, so callbacks stop when the view is destroyed and do
        // not pile up when it is recreated.
        vm.tradeProducts.observe(viewLifecycleOwner) { response -> onTradeProducts(response) }
        vm.initResult.observe(viewLifecycleOwner) { response -> onPeriods(response) }
        vm.createOrderResult.observe(viewLifecycleOwner) { response -> onOrderCreated(response) }
    }

    private fun showBubble(bubble: com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout, text: String?, button: String?) {
        if (StringUtils2.isNotEmpty(text)) {
            bubble.setMsgTitleText(text)
            bubble.setTipMsgClose(button)
            bubble.visibility = View.VISIBLE
            // A tap anywhere on the bubble hides it until the panel is opened again.
            bubble.setOnClickListener { bubble.visibility = View.GONE }
        } else {
            bubble.visibility = View.GONE
        }
    }

    private fun close() {
        (parentFragment as? EconomicsFrag)?.removeEconomicTradeFrag()
    }

    /** A new product and list for the open panel, from another card or the "more" dialog. */
    fun updateProduct(product: EconomicProduct, products: List<EconomicProduct>) {
        // A copy is kept, so later changes to the caller's list do not reach the panel.
        this.products = products.toMutableList()
        currentProduct = product
        // Before the view exists only the fields change; no views or adapters are touched.
        if (binding == null) return
        codeAdapter?.updateData(product, tradeModel, this.products, binding?.recyCodes)
        showProduct()
    }

    /** Reloads the prices, the balance and the option products. */
    fun refresh() {
        if (!isAdded || binding == null) return
        showPrices()
        // Asks for fresh account info; showBalance below still uses whatever info is cached at
        // this moment.
        AccountInfoManager.getInstance().requestAccountInfo()
        // Results come back through the observers as onTradeProducts and onPeriods.
        optionTradeViewModel?.loadTradeProducts()
        optionTradeViewModel?.loadInit()
        showBalance()
    }

    /**
     * type is MODEL_QUICK or MODEL_LEVER, mode the name shown for it. The code row keeps only the
     * products that support the mode.
     */
    fun switchTradeModel(type: String, mode: String?) {
        tradeModel = type
        binding?.tvTradeMode?.text = mode
        codeAdapter?.updateData(currentProduct, type, products, binding?.recyCodes)
        applyTradeModel()
    }

    /** The quick trade amounts of the chosen product; empty when it has none. */
    fun getAmountsOrEmpty(): List<String> = amounts

    /** The free margin of the real account, rounded to 2 decimals ("0" before it is known). */
    fun getBalanceText(): String {
        // Before any account info has arrived the balance reads "0", so a logged-in user sees the
        // short-balance notice for any positive amount.
        val info = AccountInfoManager.getInstance().accountInfo ?: return "0"
        return DecimalUtils.round(StringUtils2.ensureText(info.freeMargin), 2)
    }

    /**
     * Index 0 is quick and 1 is lever; chooseTradeMode and applyTradeModel rely on this order.
     */
    private fun modeNames(): MutableList<String> =
        mutableListOf(getString(R.string.economic_trade_mode_quick), getString(R.string.economic_trade_mode_lever))

    private fun chooseTradeMode() {
        val context = context ?: return
        val names = modeNames()
        // The choice goes to TradeModeDialogListener with a null dialog and the chosen index; a
        // cancel passes -1.
        val listener = TradeModeDialogListener(this, names)
        AlertDialog.Builder(context)
            .setSingleChoiceItems(names.toTypedArray(), if (tradeModel == MODEL_QUICK) 0 else 1) { dialog, which ->
                dialog.dismiss()
                listener.onConfirm(null, which)
            }
            .setOnCancelListener { listener.onCancel(null, -1) }
            .show()
    }

    private fun applyTradeModel() {
        val b = binding ?: return
        val quick = tradeModel == MODEL_QUICK
        b.tvTradeMode.text = modeNames()[if (quick) 0 else 1]
        b.layoutOptionCreate.visibility = if (quick) View.VISIBLE else View.GONE
        b.layoutLeverBottom.visibility = if (quick) View.GONE else View.VISIBLE
        // The shortcut to lever shows only in quick mode, and only for products that also allow
        // market trading.
        b.btnGotoLever.visibility = if (quick && currentProduct?.marketTradeEnable == true) View.VISIBLE else View.GONE
        updateAvailability()
    }

    private fun showProduct() {
        val b = binding ?: return
        val product = currentProduct ?: return
        b.tvProductName.text = if (StringUtils2.isNotEmpty(product.fullName)) product.fullName else product.contract
        if (StringUtils2.isNotEmpty(product.icon)) {
            // An empty icon skips the load, so the image view keeps whatever it showed before.
            Glide.with(b.imgCurrentProduct).load(product.icon).into(b.imgCurrentProduct)
        }
        // A product that supports only the other mode switches the panel to that mode.
        if (tradeModel == MODEL_QUICK && !product.quickTradeEnable && product.marketTradeEnable) {
            tradeModel = MODEL_LEVER
        } else if (tradeModel == MODEL_LEVER && !product.marketTradeEnable && product.quickTradeEnable) {
            tradeModel = MODEL_QUICK
        }
        applyTradeModel()
        showPrices()
        selectAmounts()
        showChart()
    }

    private fun showPrices() {
        val b = binding ?: return
        val product = currentProduct ?: return
        b.tvProductPrice.text = product.buy
        // A null rate shows an empty text instead of the previous product's rate.
        b.tvProductMp.text = product.buyRate ?: ""
        b.textOrderbuyPrice.text = product.buy
        b.textOrdersellPrice.text = product.sell
        b.leverBuyPrice.text = product.buy
        b.leverSellPrice.text = product.sell
        updateAvailability()
    }

    /** Closed markets and unsupported modes replace the order buttons with a notice. */
    private fun updateAvailability() {
        val b = binding ?: return
        val product = currentProduct ?: return
        // Only the exact string "2" counts as closed; null or any other value means open.
        val closed = "2" == product.isClosed
        b.layoutProductClose.visibility = if (closed) View.VISIBLE else View.GONE
        val supported = if (tradeModel == MODEL_QUICK) product.quickTradeEnable else product.marketTradeEnable
        // A closed market takes precedence, so the not-supported notice never shows together with
        // the closed one.
        b.layoutNotSupport.visibility = if (!supported && !closed) View.VISIBLE else View.GONE
        // Example: open and supported shows the buttons. Open and unsupported shows only the
        // notice. Closed shows only the closed layout.
        b.bottomView.visibility = if (closed || !supported) View.GONE else View.VISIBLE
    }

    private fun showChart() {
        val product = currentProduct ?: return
        // No chart until onPeriods has supplied a cycle; onPeriods calls this again when one
        // arrives.
        val interval = cycle?.code ?: return
        if (binding == null || !isAdded) return
        val args = Bundle()
        args.putString("type", product.typeId)
        args.putString("code", product.contract)
        args.putString("source", product.typeId)
        args.putString("interval", interval)
        args.putBoolean("showSPSLLine", false)
        // The matching option product is passed only once onTradeProducts has filled
        // tradeProducts; earlier charts get none.
        tradeProducts.firstOrNull { it.contract == product.contract }?.let { args.putSerializable("currentTradeProduct", it) }
        // replace keeps one chart in the container. Each product or cycle change builds a new
        // chart fragment.
        childFragmentManager.beginTransaction()
            .replace(R.id.frag_chart_container, KLineFragment2.newInstance(args))
            .commitAllowingStateLoss()
    }

    private fun onPeriods(response: HttpResponse<PeriodInfo>?) {
        // Failed or empty responses leave the current cycle and chart in place.
        val period = response?.takeIf { it.isSuccess }?.data?.period ?: return
        // Empty entries are skipped. Example: ",a,b" gives "a", and "," gives nothing, so the
        // method returns.
        val code = period.split(",").firstOrNull { it.isNotEmpty() } ?: return
        // The same code as before does not rebuild the chart.
        if (cycle?.code != code) {
            cycle = KlineCycle(BakSourceConfig.cycleMap[code], code)
            showChart()
        }
    }

    private fun onTradeProducts(response: HttpResponse<List<TradeProduct>>?) {
        if (response == null || !response.isSuccess || response.data == null) return
        // Replaces the list, then re-derives the amounts for the product on screen.
        tradeProducts = response.data
        selectAmounts()
    }

    private fun selectAmounts() {
        val contract = currentProduct?.contract
        amounts = tradeProducts.firstOrNull { it.contract == contract }?.amounts ?: ArrayList()
        // Example: with "100" chosen, a new list of "50" and "100" keeps "100", a list of "20" and
        // "50" picks "20", and an empty list gives null, which shows "--".
        if (selectedAmount == null || !amounts.contains(selectedAmount)) {
            selectedAmount = amounts.firstOrNull()
        }
        binding?.textOrderAmount?.text = selectedAmount ?: "--"
        showBalance()
    }

    private fun showBalance() {
        val b = binding ?: return
        val amount = selectedAmount
        // The quick order needs a balance of at least the chosen amount on the real account.
        val short = tradeModel == MODEL_QUICK && amount != null && TradeHelper.isLoggedIn(context) &&
            (getBalanceText().toDoubleOrNull() ?: 0.0) < (amount.toDoubleOrNull() ?: 0.0)
        b.layoutCashBalanceErr.visibility = if (short) View.VISIBLE else View.GONE
    }

    private fun chooseAmount() {
        val context = context ?: return
        // Without amounts the dialog does not open.
        if (amounts.isEmpty()) return
        AlertDialog.Builder(context)
            .setSingleChoiceItems(amounts.toTypedArray(), amounts.indexOf(selectedAmount)) { dialog, which ->
                dialog.dismiss()
                selectedAmount = amounts[which]
                binding?.textOrderAmount?.text = selectedAmount
                showBalance()
            }
            .show()
    }

    private fun placeQuickOrder(up: Boolean) {
        val product = currentProduct ?: return
        val amount = selectedAmount ?: return
        // Only one quick order can be in flight at a time.
        if (placing) return
        if (!TradeHelper.isLoggedIn(context)) {
            // Logged-out users go to login, and no order is sent.
            navigation.LoginNavigator.navigateToLogin(context)
            return
        }
        AnalyticsUtils.logEvent2(context, if (up) "click_buy_up_calendar_trade" else "click_buy_down_calendar_trade")
        // Set before the request and cleared in onOrderCreated.
        placing = true
        // Real account (0), the chosen cycle, type "2" up and "1" down, without vouchers.
        optionTradeViewModel?.createOrder(product.contract, amount, if (up) "2" else "1", 0, cycle, ArrayList(), false)
    }

    private fun onOrderCreated(response: HttpResponse<OptionTradeOrder>?) {
        // Cleared before any check, so even a null or failed result allows the next tap.
        placing = false
        if (response == null) return
        if (response.isSuccess && response.data != null) {
            (parentFragment as? EconomicsFrag)?.showTradeSuccess(response.data)
            AccountInfoManager.getInstance().requestAccountInfo()
        } else {
            LogUtil2.error(TAG, "create order failed " + response.errorInfo)
            // The server's error text is shown to the user as well as logged.
            showCusToast(response.errorInfo)
        }
    }

    private fun openLeverOrder(typeBuy: Int) {
        val product = currentProduct ?: return
        val act = activity ?: return
        if (!TradeHelper.isLoggedIn(act)) {
            navigation.LoginNavigator.navigateToLogin(act)
            return
        }
        AnalyticsUtils.logEvent2(act, if (typeBuy == 2) "click_lever_buy_calendar_trade" else "click_lever_sell_calendar_trade")
        TradeCreatePendingAct.start(act, product.contract, typeBuy, "1")
    }
}
