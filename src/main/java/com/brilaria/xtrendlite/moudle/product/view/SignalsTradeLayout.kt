/*
 * Trading panel for a signal or opportunity article. bindProduct loads the product bundle (margin
 * and P/L formulas, account, first spec), picks a lever and restores the last saved lot.
 * bindSignals attaches the article, fills the pivot labels and, when the panel is shown, refreshes
 * the button text and checks the lot. Live quotes enter through updateQuote, which refreshes
 * prices, SL/TP text, formula prices and the margin estimate. checkLotAndBroadcast is the central
 * check: it range-checks the lot, sets currentErrorStatus, can save the lot and post
 * ModifyLeverEvent to sibling panels, then recomputes margin. attachView must supply the holder
 * before submitting, since the activity, toasts and reset/release all go through viewImp.
 */
package com.brilaria.xtrendlite.moudle.product.view

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.SignalsTradeBinding
import callbacks2.DismissListener
import callbacks2.OrderCreateCallback
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.entity.Optional
import com.brilaria.xtrendlite.moudle.colorsetting.ColorSettingManager
import com.brilaria.xtrendlite.moudle.ping.entity.PingRecord
import com.brilaria.xtrendlite.moudle.ping.utils.PingManager
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity
import com.brilaria.xtrendlite.moudle.product.dialog.ProductKeyPointDialog
import com.brilaria.xtrendlite.moudle.product.entity.SignalsObj
import com.brilaria.xtrendlite.moudle.product.event.LotsEvent
import com.brilaria.xtrendlite.moudle.product.event.ModifyLeverEvent
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct
import com.brilaria.xtrendlite.moudle.trade.dialog.LeverDialog
import com.brilaria.xtrendlite.moudle.trade.dialog.LotPickerDialog
import com.brilaria.xtrendlite.moudle.trade.entity.AccountInfo
import com.brilaria.xtrendlite.moudle.trade.entity.OrderResult
import com.brilaria.xtrendlite.moudle.trade.entity.TradeDataBundle
import com.brilaria.xtrendlite.moudle.trade.entity.TradeOrderRecord
import com.brilaria.xtrendlite.moudle.trade.entity.TradeSubmitParams
import com.brilaria.xtrendlite.moudle.trade.lotset.LotSettingManager
import com.brilaria.xtrendlite.moudle.trade.utils.OrderSuccessDialogManager
import com.brilaria.xtrendlite.moudle.trade.utils.TradeFormulaCalc
import com.brilaria.xtrendlite.moudle.trade.view.SelectionPulseDrawable as FlashDrawable
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.ImageUtils
import com.brilaria.xtrendlite.tools.KeyboardUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.SpannableUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.TradeDialogs
import com.brilaria.xtrendlite.tools.textfilter.DecimalAmountInputFilter
import com.brilaria.xtrendlite.trade.entity.TradeHoldPLFormulaObj
import com.brilaria.xtrendlite.trade.entity.TradeLotPutRuleObj
import com.brilaria.xtrendlite.trade.entity.TradePositionItemObj
import com.brilaria.xtrendlite.trade.entity.TradePositionsObj
import com.brilaria.xtrendlite.trade.entity.TradeProduct
import com.brilaria.xtrendlite.trade.entity.TradeProductLeversObj
import com.brilaria.xtrendlite.trade.entity.TradeProductMarginFormulaLiteObj
import com.brilaria.xtrendlite.trade.entity.TradeProductMarginFormulaObj
import com.brilaria.xtrendlite.trade.entity.TradeProductSpec
import com.brilaria.xtrendlite.trade.entity.TradeQueryProductLeversObj
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import de.greenrobot.event.EventBus
import kotlin.jvm.JvmOverloads
import listener.OrderResultListener
import app.prefs.LogUtil2
import app.prefs.SpUtils
import navigation.LoginNavigator
import app.ui.activity.ActivityHolder

/**
 * 产品详情 - 交易面板（信号交易、机会交易）
 */
class SignalsTradeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, OrderResultListener {

    /**
     * Values for viewPage; they select the analytics event names, the orderSource sent with orders
     * and the entrance source of pending orders. TYPE_CHART and TYPE_SIGNAL_TRADE get an empty
     * string from getOrderSource.
     */
    companion object {
        const val TYPE_PRIMARY = 1//信号交易
        const val TYPE_SECONDARY = 2//信号交易 弹窗
        const val TYPE_CHART = 5 //图标交易
        const val TYPE_PORTRAIT = 6//竖屏
        const val TYPE_LANDSCAPE = 7//横屏
        const val TYPE_SIGNAL_TRADE = 8//信号交易 信号页
        const val TYPE_OPPORTUNITY = 9//机会交易
    }

    /**
     * Set by bindProduct; the lever and lot pickers read their choices from its product, and P/L
     * quote updates write into that product's formula.
     */
    var tradeCreateDetailObj: TradeDataBundle? = null//产品详情数据
    var tradeProduct: TradeProduct? = null//合约对象
    /**
     * When non-null it takes priority over marginFormula, both in updateMarginText and in
     * updateMarginFormulas; quote updates patch its symbol prices in place.
     */
    var liteMarginFormula: TradeProductMarginFormulaLiteObj? = null
    var marginFormula: TradeProductMarginFormulaObj? = null//保证金计算方式
    var plFormula: TradeHoldPLFormulaObj? = null//持仓盈亏计算方式

    var userAccountInfo: AccountInfo? = null//客户信息
    var productSpec: List<TradeProductSpec>? = null//合约信息
    /**
     * First entry of productSpec; without it checkLotAndBroadcast, queryLevers and
     * submitOrderRequest return early, and margin math uses a contract size of "0".
     */
    var tradeProductSpec: TradeProductSpec? = null

    var signalsObj: SignalsObj? = null//文章对象
    /**
     * When true, the next keyboard-hidden event with the lot field focused is swallowed once and
     * the flag is reset, so that event runs no lot check.
     */
    var cc: Boolean = false
    /**
     * Sent as ayFrameFlag with every order; the onFrameUpgrade callback sets it to 1 and nothing
     * in this class sets it back.
     */
    var ayFrameFlag: Int = 0 //是否开启超快下单 ( 0:开，1:不开)

    /**
     * Rebuilt on every market submit; submitOrderRequest stores the lot in it and onOrderResult
     * reads the response handling and the lot to save from it.
     */
    var orderSuccessBuild: TradeSubmitParams? = null

    private var binding: SignalsTradeBinding? = null
    var viewImp: ActivityHolder? = null

    /**
     * True after the last lot check failed; while true, placeOrder only rechecks with a toast and
     * does not submit. It is cleared only by a passing check with restEditText false, such as the
     * one after typing in the lot field.
     */
    var currentErrorStatus = false//当前手数是否出现多次下单弹窗 提示异物，若出现点击调仓，则需要重新校验一次手数   true 有异常，false 无异常

    // 页面来源，取值见 TYPE_* 常量
    var viewPage = TYPE_PRIMARY
    /**
     * Side used for prices and for the order's type param; updateBuySellText resets it from the
     * article's buyType and setBuySellByPrice may then flip it against the pivot.
     */
    var typeBuy = 2//买入类型 1：买空、卖出(做空；2：买多、买入(做多)

    /**
     * Set from the article's contactCode; quotes for other codes are ignored, and it keys the
     * saved-lot prefs and lever requests.
     */
    var code: String? = ""//产品代码
    /**
     * Last bid and ask strings, set by product binding and by matching quotes and fed to margin
     * and lot calculations with a "0" default.
     */
    var valueSell = ""
    var valueBuy = ""

    var sourcePage = ""
    var articleId: String? = ""
    /**
     * SL and TP values chosen by setSPTPValue from the article's alternative values; they are
     * shown on the checkbox and passed to calculateStopPrice at submit.
     */
    var showTpStr = ""
    var showSPStr = ""
    /**
     * Price on the article's own side, set by setBuySellByPrice even when the shown side flips; it
     * is the base for stop price calculation.
     */
    var currSellBuy = ""//当前买卖点位

    //信号交易信息
    var newLotSize: String? = ""//新建手数
    /**
     * Lever number without the "1:" prefix; the lever field always shows "1:" followed by this
     * value.
     */
    var newLevers: String? = ""//新建杠杆
    /**
     * Lever picked while logged out; syncOffLineLever sends it after login, and any logged-in
     * change clears it.
     */
    var offLineLever: String? = ""//离线杠杆
    /**
     * Only affects the opportunity page's orderSource, "16" when true and "15" otherwise.
     */
    var showArrow: Boolean? = false//行情箭头显示
    /**
     * Cached copy of the per-user position mode pref, refreshed on every getPositionType call.
     */
    private var positionType = "" //当前账户的持仓状态
    val logTag = SignalsTradeLayout::class.java.simpleName

    init {
        //布局
        initViews(context)
    }


    /**
     * Recomputes the margin estimate from the lot field, the lever field with "1:" removed (for
     * example "1:100" gives rate "100"), the spec's contract size and the current bid and ask. The
     * lite formula is used when present, otherwise the full one; with no product or neither
     * formula the text is left unchanged.
     */
    private fun updateMarginText() {
        tradeProduct ?: return
        if (marginFormula != null || liteMarginFormula != null) {
            val volume = binding?.etSignalsNewLot?.text.toString()

            //乘数
            var rate = binding?.edSignalsNewLever?.text.toString()
            if (!TextUtils.isEmpty(rate)) {
                rate = rate.replace("1:", "")
            }

            //合约大小
            val contractSize = if (null != tradeProductSpec) {
                tradeProductSpec?.weight
            } else {
                "0"
            }

            //卖价
            val sellPrice = NumberUtils.valueOrDefault(valueSell, "0")
            //买价
            val buyPrice = NumberUtils.valueOrDefault(valueBuy, "0")

            // Copied into a local so Kotlin can smart-cast it to non-null for the lite call, which
            // a mutable property would not allow.
            val lite = liteMarginFormula
            val deposit = if (lite != null) {
                TradeFormulaCalc.calcLiteMarginPrice(
                    code,
                    typeBuy,
                    volume, // volume 手数
                    rate, // marginRate 乘数
                    contractSize, // contractSize 合约大小
                    sellPrice, // sellPrice 卖价
                    buyPrice, // buyPrice 买价
                    lite, //liteMarginFormula 保证金计算公式
                    "建仓Lite",
                )
            } else {
                TradeFormulaCalc.calcMarginPrice(
                    typeBuy,
                    volume, // volume 手数
                    rate, // marginRate 乘数
                    contractSize, // contractSize 合约大小
                    sellPrice, // sellPrice 卖价
                    buyPrice, // buyPrice 买价
                    marginFormula, //marginFormula 保证金计算公式
                    "建仓"
                )
            }
            binding?.tvSignalsDeposit?.let {
                it.text = CurrencyUtil.formatAmountWithSymbol(context, deposit!!)
            }
        }
    }

    /**
     * 提交订单 市价下单
     */
    private fun placeOrder() {
        // A pending lot error blocks submission: the lot is rechecked with a toast and, because
        // restEditText is true, the flag and margin are left as they were.
        if (currentErrorStatus) {
            checkLotAndBroadcast(false, false, true, true)
            return
        }

        val f1 = tradeProduct ?: return
        userAccountInfo ?: return
        // Uses the product's isClosed here, while the submit click decides between pending and
        // market orders from the article's isClosed.
        if (f1.isClosed == "2") {//当前市场是休市状态
            viewImp?.getActivity()?.showToast(resources.getString(R.string.s5_378))
            return
        }

        tradeProduct?.let {
            //杠杆价格
            var createPrice = valueSell//卖价
            //typeBuy 1卖 2买
            if (typeBuy == 2) {
                createPrice = valueBuy//买价
            }
            viewImp?.reset()

            // Builds the submit parameters and hands them to checkOrderBeforeMsg; the HTTP order
            // is only sent if that check later calls onAskPrice with a price record, and onFinish
            // releases the holder.
            orderSuccessBuild = TradeSubmitParams()
                .setActivity(viewImp?.getActivity())
                .setSourcePage(sourcePage)
                .setTradeProduct(tradeProduct)
                .setUserAccountInfo(userAccountInfo)
                .setQuan(false)
                .setPending(false)
                .setNotFinish(true)
                .setTypeBuy(typeBuy)
                .setTopActAlive(true)
                .setCreatePrice(createPrice)
                .setBtnSubmit(binding?.btnSubmit)
                .setCanCopy(false)
                .setCreateImp(object : OrderCreateCallback {
                    override fun onAskPrice(record: TradeOrderRecord?) {
                        submitOrderRequest(record)
                    }

                    override fun onCancel() {
                    }

                    override fun onFinish() {
                        viewImp?.release()
                    }

                    override fun onFrameUpgrade() {
                        // Sets the flag for this and every later order from this panel.
                        ayFrameFlag = 1
                    }
                })

            OrderSuccessDialogManager.getInstance().checkOrderBeforeMsg(orderSuccessBuild)
        }
    }

    // 创建挂单弹窗
    private fun createPendingOrder() {
        // Opens the pending order screen only when the activity is alive, code is non-empty and
        // the login check passes.
        if (ActivityUtils2.isAlive(viewImp?.getActivity()) && StringUtils2.isNotEmpty(
                code
            )
        ) {
            if (TradeHelper.checkLoggedIn(viewImp?.getActivity())) {
                // Opportunity and signal pages pass their own entrance source; every other page
                // passes an empty one, while orderSource still comes from getOrderSource.
                val entranceSource = when (viewPage) {
                    TYPE_OPPORTUNITY -> "86" //从机会列表点进来挂单
                    TYPE_SIGNAL_TRADE -> "82" //从信号列表点进来挂单
                    else -> ""
                }
                TradeCreatePendingAct.startWithSourcePage(
                    viewImp?.getActivity(), code, typeBuy, getOrderSource(),
                    "", entranceSource, "1",
                    tradeCreateDetailObj, false
                )
            }
        }
    }

    /**
     * 应用杠杆
     */
    private fun applyLevers(list: MutableList<TradeProductLeversObj?>?, list1: MutableList<TradeProductLeversObj?>?) {
        // Installs lever lists from a lever query, then resets the chosen lever so it is rederived
        // from the new list, restores the saved lot and refreshes the button text and margin.
        tradeProduct?.cashLevers = list
        tradeProduct?.creditLevers = list1
        tradeProduct?.let {
            //默认杠杆、上次选择的杠杆
            updateDefaultLever(true)
            binding?.edSignalsNewLever?.text = "1:$newLevers"
            restoreLastLot()

            updateBuySellText(it)
            updateMarginText()
        }
    }

    /**
     * 初始化布局
     */
    private fun initViews(context: Context) {
        // Inflates the layout and attaches it to this FrameLayout.
        binding = SignalsTradeBinding.inflate(LayoutInflater.from(context), this, true)

        // Tints the up and down arrows with the user's up and down colors; bindSignals repeats
        // this when an article is bound.
        binding?.tvSignalsPointUp?.setCompoundDrawablesWithIntrinsicBounds(
            ImageUtils.tintDrawableWithColorInt(
                ContextCompat.getDrawable(context, R.drawable.signals_up),
                ColorSettingManager.getInstance().getUpColor()
            ), null, null, null
        )
        binding?.tvSignalsPointDown?.setCompoundDrawablesWithIntrinsicBounds(
            ImageUtils.tintDrawableWithColorInt(
                ContextCompat.getDrawable(context, R.drawable.signals_down),
                ColorSettingManager.getInstance().getDownColor()
            ), null, null, null
        )

        //提交订单
        binding?.btnSubmit?.setOnClickListener {
            // Logged-out users get a dialog whose first action only dismisses and whose second
            // opens login; the click then ends without submitting or logging analytics.
            if (!TradeHelper.isLoggedIn(context)) {
                val msg = context.getString(R.string.s42_112)
                val cancel = context.getString(R.string.s1_1)
                TradeDialogs.showDeleteDialogDefault(context, null, msg, "", cancel, { dialog: DialogInterface, view: View ->
                    dialog.dismiss()
                }) { dialog: DialogInterface, view: View ->
                    //跳登录页
                    LoginNavigator.navigateToLogin(context)
                    dialog.dismiss()
                }
                return@setOnClickListener
            }

            // A closed market ("2") on the article opens the pending order screen instead of
            // placing a market order.
            if (signalsObj?.isClosed == "2") {//当前市场是休市状态  2休市  1开市
                createPendingOrder()
            } else {
                placeOrder()
            }

            //埋点统计- 点击买空、卖出 按钮（提交订单）
            if (viewPage == TYPE_SIGNAL_TRADE) {//信号交易
                AnalyticsUtils.logEvent2(context, "click_buy_sell_trade_signal")
            } else if (viewPage == TYPE_OPPORTUNITY) {//机会交易
                AnalyticsUtils.logEvent2(context, "click_buy_sell_trade_oppor")
            }

        }

        //关键点查看
        binding?.tvSignalsPoint?.setOnClickListener {
            ProductKeyPointDialog(context, signalsObj).show()

            //埋点统计- KeyPoint
            if (viewPage == TYPE_SIGNAL_TRADE) {//信号交易
                AnalyticsUtils.logEvent2(context, "click_key_point_trade_signal")
            } else if (viewPage == TYPE_OPPORTUNITY) {//机会交易
                AnalyticsUtils.logEvent2(context, "click_key_point_trade_oppor")
            }

        }

        //杠杆选择
        binding?.edSignalsNewLever?.setOnClickListener {
            tradeCreateDetailObj?.let { d ->
                d.product?.let { p ->
                    val list = p.cashLevers
                    // The lever dialog only opens when the product has cash levers; it receives
                    // the current lever with "1:" removed so it can mark the current choice.
                    if (ListUtils.isNotEmpty(list)) {
                        val dialog = LeverDialog(context)
                        val level = binding?.edSignalsNewLever?.text?.toString() ?: ""
                        var showlevel = level
                        if (showlevel.isNotEmpty()) {
                            showlevel = showlevel.replace("1:", "")
                        }
                        dialog.setLevers(list, showlevel, false)
                        // A pick updates newLevers and the field, runs a check with changeLevers
                        // true so a ModifyLeverEvent reaches sibling panels, then persists the
                        // lever through changeLever.
                        dialog.setLeverSelectListener { position ->
                            val item = list?.get(position)
                            newLevers = item?.lever.toString()
                            binding?.edSignalsNewLever?.text = "1:$newLevers"

                            //对应乘数改变计算数字
                            checkLotAndBroadcast(false, true, false, false)
                            //修改杠杆
                            changeLever(code, newLevers)
                        }
                        dialog.show()
                    }
                }
            }

            //埋点统计- 点击 杠杆调节框
            if (viewPage == TYPE_SIGNAL_TRADE) {//信号交易
                AnalyticsUtils.logEvent2(context, "click_lever_box_trade_signal")
            } else if (viewPage == TYPE_OPPORTUNITY) {//机会交易
                AnalyticsUtils.logEvent2(context, "click_lever_box_trade_oppor")
            }

        }

        //手数选择
        binding?.tvSignalsNewLotMore?.setOnClickListener {
            tradeCreateDetailObj?.let { tbundle ->
                tbundle.product?.let {
                    // The product's minNumbers list supplies the lot choices; the dialog also gets
                    // the current field text.
                    val list = it.minNumbers
                    val dialog = LotPickerDialog(context)
                    dialog.setData(list, binding?.etSignalsNewLot?.text.toString())
                    dialog.setOnLotSelectListener(LotSizeSelectListener(list))
                    dialog.show()
                }
            }

            //埋点统计- 点击 手数调节框
            if (viewPage == TYPE_SIGNAL_TRADE) {//信号交易
                AnalyticsUtils.logEvent2(context, "click_lot_box_trade_signal")
            } else if (viewPage == TYPE_OPPORTUNITY) {//机会交易
                AnalyticsUtils.logEvent2(context, "click_lot_box_trade_oppor")
            }

        }

        //手数输入框控制
        val decimalAmountInputFilter = DecimalAmountInputFilter()
        // Lot input passes the decimal filter and is capped at six characters.
        val inputFilter = InputFilter.LengthFilter(6)
        binding?.etSignalsNewLot?.filters = arrayOf(decimalAmountInputFilter, inputFilter)
        binding?.etSignalsNewLot?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val str = s.toString()
                // Strips a leading zero that is not followed by a point: "05" parses to 5.0 and is
                // rewritten as "5.0". setText re-enters this watcher with the new text, which then
                // runs the check, so the early return avoids checking the intermediate text.
                if (str.length > 1 && !str.startsWith("0.") && str.startsWith("0")) {
                    val d = NumberUtils.toDouble(str, 0.01)
                    val res = "$d"
                    binding?.etSignalsNewLot?.setText(res)
                    binding?.etSignalsNewLot?.setSelection("$res".length)
                    return
                }
                if (newLotSize != str) {
                    newLotSize = str
                }
                //对应保证金 手数输入框改变计算数字
                checkLotAndBroadcast(false, false,false,false)
            }
        })

        //止损止盈
        binding?.cbSignalsSlTp?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {//选中
                if (viewPage == TYPE_SECONDARY) { // 弹窗
                    AnalyticsUtils.logEvent2(context, "click_sltp_signal_" + getLeverage() + "_pop")
                } else if (viewPage == TYPE_PRIMARY) { //信号交易
                    AnalyticsUtils.logEvent2(context, "click_sltp_signal_" + getLeverage())
                } else if (viewPage == TYPE_OPPORTUNITY) { //机会交易
                    AnalyticsUtils.logEvent2(context, "click_sltp_signal_" + getLeverage() + "_pg")
                } else if (viewPage == TYPE_CHART) { // 图标交易
                    // The chart page logs a fixed event name with no leverage or orientation part.
                    AnalyticsUtils.logEvent2(context, "click_sltp_signal_&value&_chart_new")
                } else if (TYPE_PORTRAIT == viewPage || TYPE_LANDSCAPE == viewPage) { //横竖屏
                    AnalyticsUtils.logEvent2(context, "click_sltp_lev_signal_pop_" + getOrientation())
                }

            } else {
                if (viewPage == TYPE_SECONDARY) { // 弹窗
                    AnalyticsUtils.logEvent2(context, "cancel_sltp_signal_" + getLeverage() + "_pop")
                } else if (viewPage == TYPE_PRIMARY) { //信号交易
                    AnalyticsUtils.logEvent2(context, "cancel_sltp_signal_" + getLeverage())
                } else if (viewPage == TYPE_OPPORTUNITY) { //机会交易
                    AnalyticsUtils.logEvent2(context, "cancel_sltp_signal_" + getLeverage() + "_pg")
                } else if (viewPage == TYPE_CHART) { // 图标交易
                    AnalyticsUtils.logEvent2(context, "cancel_sltp_signal_&value&_chart_new")
                } else if (TYPE_PORTRAIT == viewPage || TYPE_LANDSCAPE == viewPage) { //横竖屏
                    AnalyticsUtils.logEvent2(context, "cancel_sltp_lev_signal_pop_" + getOrientation())
                }
            }
        }
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View) {
        ClickTracker.trackClick(v)
        when (v.id) {
        }
    }

    /**
     * 更新交易面板的买入卖出文案显示
     */
    private fun updateBuySellText(product: TradeProduct?) {
        // Needs both a product and an article, so whichever of bindProduct and bindSignals runs
        // second produces the text. typeBuy is reset to the article's buyType (1 when absent)
        // before the pivot comparison in setBuySellByPrice may flip it.
        product ?: return
        signalsObj ?: return
        //1.卖出 2买入
        typeBuy = signalsObj?.buyType ?: 1

        //立即更新当前卖出买入价格
        valueSell = product.sell
        valueBuy = product.buy
        LogUtil2.error(logTag, "product.sell=" + product.sell)
        LogUtil2.error(logTag, "product.buy=" + product.buy)
        // A closed market shows a two-line bold and italic label instead of prices, and the side
        // stays as reset above.
        if (signalsObj?.isClosed == "2") {//当前市场是休市状态
            binding?.btnSubmit?.let {
                val sp0 = SpannableUtils.with(it)
                    .append(it.context.resources.getString(R.string.s6_9))
                    .setBold()
                    .setFontSize(16, true)
                    .append("\n")
                    .append(it.context.resources.getString(R.string.s6_595))
                    .setItalic()
                    .setFontSize(12, true)
                sp0.create()
            }
        } else {
            setBuySellByPrice(product.sell, product.buy)
        }
        //设置SL,TP
        setSPTPValue()
    }

    private fun updateSellBuyPrice(optional: Optional?) {
        // Quotes for other products and null quotes are ignored entirely.
        if (null != optional && optional.productCode == code) {
            //卖出
            this.valueSell = optional.sellone
            //买入
            this.valueBuy = optional.buyone

            if (signalsObj?.isClosed == "2") {//当前市场是休市状态
                binding?.btnSubmit?.let {
                    val sp0 = SpannableUtils.with(it)
                        .append(it.context.resources.getString(R.string.s6_9))
                        .setBold()
                        .setFontSize(16, true)
                        .append("\n")
                        .append(it.context.resources.getString(R.string.s6_595))
                        .setItalic()
                        .setFontSize(12, true)
                    sp0.create()
                }
            } else {
                //设置买价文案、卖价文案
                setBuySellByPrice(optional.sellone, optional.buyone)
            }

            //SL,TP
            setSPTPValue(optional)
            //重算数字
            checkLotAndBroadcast(false, false,false,false)
        }
    }

    /**
     * 改变交易保证金计算公式里的买价
     */
    private fun updateMarginFormulas(optional: Optional?) {
        // Patches quote prices into the margin formula in use. The lite formula is matched against
        // both of its symbols; the full formula is touched only when the lite one is null, because
        // the lite lambda's result is Unit and stops the elvis.
        optional ?: return

        var isReCheck = false
        liteMarginFormula?.let { f1 ->
            if (optional.productCode == liteMarginFormula?.marginSymbol) {
                liteMarginFormula?.symbolBuy1 = optional.buyone
                liteMarginFormula?.symbolSell1 = optional.sellone
                isReCheck = true
            }
            if (optional.productCode == liteMarginFormula?.marginSymbol2) {
                liteMarginFormula?.symbolBuy2 = optional.buyone
                liteMarginFormula?.symbolSell2 = optional.sellone
                isReCheck = true
            }
        } ?: marginFormula?.let { f1 ->
            if (optional.productCode == marginFormula?.marginSymbol) {
                marginFormula?.buy = optional.buyone
                marginFormula?.sell = optional.sellone
                isReCheck = true
            }
        }
        //持仓盈亏
        plFormula?.let { f1 ->
            if (optional.productCode == plFormula?.plSymbol) {
                tradeCreateDetailObj?.product?.plFormula?.let { formula ->
                    formula.sell = optional.sellone
                    formula.buy = optional.buyone
                }
            }
        }

        // Recalculates only when a margin formula price changed.
        if (isReCheck) {
            checkLotAndBroadcast(false, false,false,false)
        }
    }

    /**
     * 行情更新：刷新买卖价格与保证金公式
     */
    fun updateQuote(optional: Optional?) {
        // Prices are applied first, so a matching quote can recalculate twice, the second time
        // with the updated formula prices.
        updateSellBuyPrice(optional)
        updateMarginFormulas(optional)
    }


    /**
     * 报价小数位数与最小变动点位小数位数之差
     */
    private fun getSpreadPoints(product: TradeProduct?): Int {
        // Number of trailing quote digits finer than one step: the buy price's decimal places
        // minus the decimal digits of calculatePoint × pointStep. A quote with 5 decimals and a
        // 4-decimal step gives 1; a null product gives 0.
        product?.let {
            val b = DecimalUtils.countDecimalDigits(
                DecimalUtils.multiplyStrings(it.calculatePoint, it.pointStep).toDouble()
            )
            return DecimalUtils.countDecimalPlaces(it.buy) - b
        }
        return 0
    }

    /**
     * 修改杠杆，未登录时暂存为离线杠杆
     */
    private fun changeLever(productCode: String?, lever: String?) {
        // Logged-out changes are only kept in offLineLever; logged-in ones are posted and, on a
        // true response, pushed to the hosting ProductActivity. Failed or false responses change
        // nothing here.
        if (!TradeHelper.isLoggedIn(context)) {
            offLineLever = lever
            return
        }
        offLineLever = null
        val params = HashMap<String, String>()
        params["productCode"] = productCode ?: ""
        params["lever"] = lever ?: ""
        params["isJuan"] = "0"
        HttpClient.submit("/app/whwp/exchange/trade/product/lever/change", params, object : ApiCallback<Boolean>() {
            override fun onResponse(response: HttpResponse<Boolean>) {
                if (response.isSuccess) {
                    val data: Boolean = response.data
                    if (data) {
                        if (viewImp?.getActivity() is ProductActivity) {
                            (viewImp?.getActivity() as ProductActivity).setLever(lever)
                        }
                    }
                }
            }
        })
    }

    /**
     * 保存最后一次调仓的手数
     */
    private fun saveLot(productCode: String, lots: String) {
        // Saves the lot after a confirmed change. Lot setting type "2" also saves through
        // LotSettingManager.
        LogUtil2.error(logTag, "修改杠杆手数=" + lots + "=viewPager=" + viewPage)
        val productSetting = LotSettingManager.getInstance().getProductSetting(productCode)
        var type: String? = null
        if (productSetting != null && !productSetting.isEmpty()) {
            type = productSetting["type"]//lotSetting类型
        }
        if ("2" == type) {
            LotSettingManager.getInstance().saveProductSetting(type, productCode, lots)
        }

        positionType = getPositionType()//持仓页面模式
        var allSavedKeys =
            AppPrefs.getString("key_all_save_last_edit_lot" + UserInfoDao.getCurrentUserId(), "")

        // Mode "1" stores under a per-product SpUtils key with no user id; other modes store under
        // a per-user, per-product AppPrefs key.
        if ("1" == positionType) {//模式1 手动输入
            SpUtils.putString(context, "key_save_last_edit_lot_" + productCode, lots)

            val productKey = "key_save_last_edit_lot_$productCode"
            // Every key written is added once to a per-user comma list; wrapping the list in
            // commas makes the match exact, so key "A" is still added when only "AB" is listed.
            if (!"$allSavedKeys,".contains(",$productKey,")) {
                allSavedKeys = "$allSavedKeys,$productKey"
                AppPrefs.putString("key_all_save_last_edit_lot" + UserInfoDao.getCurrentUserId(), allSavedKeys)
            }
        } else { //其他模式
            // 存储当前选择的产品代码和手数
            val prefKey = "key_save_last_edit_lot_other_type" + UserInfoDao.getCurrentUserId() + "_" + productCode
            val multiPrefKey = "key_save_last_edit_lot_multi_type" + UserInfoDao.getCurrentUserId() + "_" + productCode
            AppPrefs.putString(prefKey, lots)

            // 更新全局存储键集合
            if (!"$allSavedKeys,".contains(",$prefKey,")) {
                allSavedKeys = "$allSavedKeys,$prefKey"
            }
            // Mode "3" also stores the lot under the multiplier key and clears the last clicked
            // rate for this product.
            if ("3" == positionType) {
                //模式-3按倍率加仓
                AppPrefs.putString(multiPrefKey, lots)
                //清空最后一次点击的倍率
                val lastClickRateKey = LotSettingManager.getInstance().getLastClickRateKey(productCode)
                AppPrefs.putString(lastClickRateKey, "")
                // 更新全局存储键集合
                if (!"$allSavedKeys,".contains(",$multiPrefKey,")) {
                    allSavedKeys = "$allSavedKeys,$multiPrefKey"
                }
            }
            AppPrefs.putString("key_all_save_last_edit_lot" + UserInfoDao.getCurrentUserId(), allSavedKeys)
        }

    }

    /**
     * 恢复上一次手数
     */
    private fun restoreLastLot() {
        //持仓页面模式
        val position = getPositionType()
        // Reads the saved lot for the current mode from the same keys saveLot writes, then fills
        // the lot field, whose watcher runs the check.
        val lastLot = if ("1" == position) {//手动输入
            SpUtils.getString(context, "key_save_last_edit_lot_$code")
        } else {
            val otherLot = AppPrefs.getString(
                "key_save_last_edit_lot_other_type" + UserInfoDao.getCurrentUserId() + "_" + code,
                ""
            )
            LogUtil2.error(
                logTag,
                "else lastLot=" + otherLot + "=code=" + code + "=userId=" + UserInfoDao.getCurrentUserId()
            )
            otherLot
        }
        if (null == tradeProduct) {
            return
        }
        //是否分仓
        val position1: TradePositionsObj? = tradeProduct?.positionsModel
        position1?.itemList
        //默认手数
        var minNumber = "0.02"
        // Fallback lot: the first of minNumbers (or "1") for cent accounts, "1" for modes "2", "4"
        // and "5", otherwise "0.02".
        if (CurrencyUtil.isCentCurrency()) {
            minNumber = tradeProduct?.minNumbers?.get(0) ?: "1"
        } else if ("2" == position || "4" == position || "5" == position) {
            minNumber = "1"
        }

        val et = binding?.etSignalsNewLot
        // A saved lot wins; without one, modes "4" and "5" always use the fallback, other modes
        // use positionsModel's defaultNumber when set, and mode "3" leaves the cursor where it is.
        try {
            val fixedNum = "4" == position || "5" == position
            val moneyNumber = "3" == position
            if (StringUtils2.isEmpty(lastLot)) {//无缓存
                //模式4、5 不使用默认手数
                if (!fixedNum && StringUtils2.isNotEmpty(position1?.defaultNumber)) {
                    et?.setText(position1?.defaultNumber)

                    if (!moneyNumber) {//不是按倍率加仓
                        et?.setSelection(position1?.defaultNumber?.length ?: 0)
                    }
                } else {
                    et?.setText(minNumber)
                    et?.setSelection(minNumber.length)
                }
            } else {
                et?.setText(lastLot)
                et?.setSelection(lastLot?.length ?: 0)
            }
        } catch (e: Exception) {
            // Errors are only printed; setSelection throws if the input filters shortened the text
            // below the length passed.
            e.printStackTrace()
        }
    }

    /**
     * 更新买入、卖出价格显示
     */
    fun setBuySellByPrice(currPriceSell: String, currPriceBuy: String) {
        // Picks the side to show by comparing the price with the article's pivot; unparseable
        // values count as 0.0. A buy signal whose ask is below the pivot switches to sell, so with
        // pivot 1.2000 and ask 1.1990 the button shows the sell label with the bid. A sell signal
        // whose bid is above the pivot switches to buy. Any other buyType leaves typeBuy unchanged
        // and the text empty.
        var highlightText = ""
        signalsObj?.let {
            val isBuy = it.buyType == 2
            if (isBuy) {//买入
                //更新买入价格
                currSellBuy = currPriceBuy

                val buyValue = NumberUtils.toDouble(currPriceBuy, 0.0)
                val pivotValue = NumberUtils.toDouble(it.pivot, 0.0)
                if (buyValue < pivotValue) {//买价低于关键点，高亮卖出
                    typeBuy = 1
                    highlightText =
                        resources.getString(R.string.s6_69) + "\t\t" + currPriceSell
                } else {//买价不低于关键点，高亮买入
                    typeBuy = 2
                    highlightText =
                        resources.getString(R.string.s6_68) + "\t\t" + currPriceBuy
                }
            } else if (it.buyType == 1) {// 卖出
                //更新卖出价格
                currSellBuy = currPriceSell

                val sellValue = NumberUtils.toDouble(currPriceSell, 0.0)
                val pivotValue = NumberUtils.toDouble(it.pivot, 0.0)
                if (sellValue > pivotValue) {//实际卖出>关键点，高亮显示买入
                    //当前选择买入，高亮
                    typeBuy = 2
                    highlightText =
                        resources.getString(R.string.s6_68) + "\t\t" + currPriceBuy

                } else {//实际卖出<=关键点，高亮卖出
                    //当前选择卖出，高亮
                    typeBuy = 1

                    highlightText =
                        resources.getString(R.string.s6_69) + "\t\t" + currPriceSell
                }
            }

            //上下三角收益文字配色
            if (1 == typeBuy) {
                binding?.tvSignalsPointUp?.setTextColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_9096bb_or_707479))
                binding?.tvSignalsPointDown?.setTextColor(ContextCompat.getColor(context, R.color.color_252c58_or_d7dadf))
            } else if (2 == typeBuy) {
                binding?.tvSignalsPointDown?.setTextColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_9096bb_or_707479))
                binding?.tvSignalsPointUp?.setTextColor(ContextCompat.getColor(context, R.color.color_252c58_or_d7dadf))
            } else {
                binding?.tvSignalsPointDown?.setTextColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_9096bb_or_707479))
                binding?.tvSignalsPointUp?.setTextColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_9096bb_or_707479))
            }

            /* 按钮文案显示 */
            binding?.btnSubmit?.let {
                // When the quote has digits finer than a step, the last spreadPoints characters of
                // the button text are drawn at three quarters of the text size.
                val spreadPoints = getSpreadPoints(tradeProduct)

                if (spreadPoints > 0) {
                    val extraIndex = highlightText.length - spreadPoints
                    val sImportantSize = (it.textSize * 0.75).toInt()
                    SpannableUtils.with(it)
                        .append(highlightText.substring(0, extraIndex))
                        .append(highlightText.substring(extraIndex))
                        .setFontSizePx(sImportantSize)
                        .create()
                } else {
                    it.text = highlightText
                }
                setRefreshBtnBg()//更新按钮背景
            }
        }

    }

    /**
     * 更新买入、卖出按钮颜色
     */
    fun setRefreshBtnBg() {
        // A FlashDrawable already built for the current side (its defaultColor against typeBuy,
        // the value its constructor received last) just replays its animation. Otherwise a new one
        // is built in the side's color pair, and a side other than 1 or 2 gets the plain tinted
        // drawable.
        binding?.btnSubmit?.let {
            val selected = it.background
            if (selected is FlashDrawable) {//FlashDrawable 闪烁颜色
                val mDefaultColor = selected.defaultColor
                if (mDefaultColor == null || mDefaultColor != typeBuy) {
                    buySellDrawable = ImageUtils.getTintedDrawable(
                        context, com.netease.nim.uikit.R.drawable.white_round_3dp,
                        com.landaria.echatsdk.R.color.white
                    )
                    if (1 == typeBuy) {//卖出按钮闪烁
                        buySellDrawable?.let { dl ->
                            it.background = FlashDrawable(
                                arrayOf<Drawable>(dl),
                                getContext().resources.getColor(R.color.trade_down),
                                getContext().resources.getColor(R.color.trade_down_anim),
                                typeBuy
                            )
                        }
                    } else if (2 == typeBuy) {//买入按钮闪烁
                        buySellDrawable?.let { dl ->
                            it.background = FlashDrawable(
                                arrayOf<Drawable>(dl),
                                getContext().resources.getColor(R.color.trade_up),
                                getContext().resources.getColor(R.color.trade_up_anim),
                                typeBuy
                            )
                        }
                    } else {
                        it.background = buySellDrawable
                    }
                } else {
                    selected.startAnimation(1000)
                }
            } else {
                // Any other background, such as the plain tint set by bindSignals, is replaced the
                // same way.
                buySellDrawable = ImageUtils.getTintedDrawable(
                    context, com.netease.nim.uikit.R.drawable.white_round_3dp,
                    com.landaria.echatsdk.R.color.white
                )
                if (1 == typeBuy) {
                    buySellDrawable?.let { dl ->
                        it.background = FlashDrawable(
                            arrayOf<Drawable>(dl),
                            getContext().resources.getColor(R.color.trade_down),
                            getContext().resources.getColor(R.color.trade_down_anim),
                            typeBuy
                        )
                    }
                } else if (2 == typeBuy) {
                    buySellDrawable?.let { dl ->
                        it.background = FlashDrawable(
                            arrayOf<Drawable>(dl),
                            getContext().resources.getColor(R.color.trade_up),
                            getContext().resources.getColor(R.color.trade_up_anim),
                            typeBuy
                        )
                    }
                } else {
                    it.background = buySellDrawable
                }
            }
        }

    }

    /**
     * Base layer wrapped by each new FlashDrawable; it is rebuilt every time the background is
     * replaced.
     */
    var buySellDrawable: Drawable? = null

    /**
     * 设置反手SL、TP
     */
    fun setSPTPValue(optional: Optional? = null) {
        // Chooses the SL and TP shown from the article's alternative values by comparing the price
        // with its result thresholds. Quote prices are used when given, otherwise the product's;
        // missing prices count as 0.0.
        signalsObj?.let {
            val isBuy = typeBuy == it.buyType
            val isSell = typeBuy != it.buyType
            // Same side as the signal: a sell signal uses the bid and takes tpPrice2 when bid ≤
            // tpPriceResult and slPrice2 when bid ≥ slPriceResult; a buy signal mirrors this with
            // the ask. For example, ask 1.1050 against tpPriceResult 1.1000 shows tpPrice2.
            if (isBuy) {//当前选择方向与信号方向相同
                if (it.buyType != null && 1 == it.buyType) {
                    val sellorBuyPrice = optional?.sellone ?: tradeProduct?.sell
                    val buyPrice = sellorBuyPrice.orEmpty()
                    showTpStr = if (NumberUtils.toDouble(buyPrice, 0.0) <= NumberUtils.toDouble(it.tpPriceResult, 0.0))
                        it.tpPrice2
                    else it.tpPrice1
                    showSPStr = if (NumberUtils.toDouble(buyPrice, 0.0) >= NumberUtils.toDouble(it.slPriceResult, 0.0))
                        it.slPrice2
                    else it.slPrice1
                } else if (it.buyType != null && 2 == it.buyType) {
                    val sellorBuyPrice = optional?.buyone ?: tradeProduct?.buy
                    val buyPrice = sellorBuyPrice.orEmpty()
                    showTpStr = if (NumberUtils.toDouble(buyPrice, 0.0) >= NumberUtils.toDouble(it.tpPriceResult, 0.0))
                        it.tpPrice2
                    else it.tpPrice1
                    showSPStr = if (NumberUtils.toDouble(buyPrice, 0.0) <= NumberUtils.toDouble(it.slPriceResult, 0.0))
                        it.slPrice2
                    else it.slPrice1
                }
            } else if (isSell) {//当前选择方向与信号方向相反
                if (it.buyType != null && 1 == it.buyType) {
                    val sellorBuyPrice = optional?.sellone ?: tradeProduct?.sell
                    val buyPrice = sellorBuyPrice.orEmpty()
                    showTpStr = if (NumberUtils.toDouble(buyPrice, 0.0) >= NumberUtils.toDouble(it.slPriceResult, 0.0))
                        it.slPrice2
                    else it.slPrice1
                    showSPStr = if (NumberUtils.toDouble(buyPrice, 0.0) <= NumberUtils.toDouble(it.tpPriceResult, 0.0))
                        it.tpPrice2
                    else it.tpPrice1
                } else if (it.buyType != null && 2 == it.buyType) {
                    val buyone = optional?.buyone ?: tradeProduct?.buy
                    val sellPrice = buyone.orEmpty()
                    showTpStr = if (NumberUtils.toDouble(sellPrice, 0.0) <= NumberUtils.toDouble(it.slPriceResult, 0.0))
                        it.slPrice2
                    else it.slPrice1
                    showSPStr = if (NumberUtils.toDouble(sellPrice, 0.0) >= NumberUtils.toDouble(it.tpPriceResult, 0.0))
                        it.tpPrice2
                    else it.tpPrice1
                }
            }
            // The checkbox text is rewritten even when buyType matched no branch, keeping the
            // earlier values.
            binding?.cbSignalsSlTp?.text = "${
                resources.getString(
                    R.string.s5_415,
                    showSPStr
                )
            }    |   ${resources.getString(R.string.s5_416, showTpStr)}"
        }
    }


    /* 区间检测并刷新数据 */
    /**
     * @param changeDefaultRate 是否切换了 默认手数倍率。优先使用value
     * @param changeLevers      是否修改了 杠杆，
     * @param showMsg           是否弹出 错误提示
     * @param restEditText      只校验手数，不刷新数据
     */
    fun checkLotAndBroadcast(
        changeDefaultRate: Boolean,
        changeLevers: Boolean = false,
        showMsg: Boolean = false,
        restEditText: Boolean = false
    ) {
        // 手数跟杠杆刷新数据使用
        tradeProduct ?: return
        // Without a product or spec nothing changes, not even the error state.
        tradeProductSpec ?: return
        val et = binding?.etSignalsNewLot
        val quantity = binding?.etSignalsNewLot?.text.toString()

        // An empty lot marks an error: red background, dashed amounts and the flag set; the toast
        // appears only with showMsg.
        if (TextUtils.isEmpty(quantity)) {
            showLotError(
                et,
                resources.getString(R.string.s6_529), showMsg
            )
            currentErrorStatus = true
            return
        }

        val lots = NumberUtils.toDouble(quantity, 0.0)
        val maxSL = "" + tradeProductSpec!!.maxSl
        val minSL = tradeProductSpec!!.minSl

        // Bounds are inclusive: with minSl 0.01 and maxSl 50, the lots 0.01 and 50 pass, while
        // 0.005 and 50.01 fail.
        if (lots < NumberUtils.toDouble(minSL, 0.0)) {
            showLotError(
                et,
                resources.getString(R.string.s6_528, minSL), showMsg
            )
            currentErrorStatus = true
            return
        }

        if (lots > NumberUtils.toDouble(maxSL, 0.0)) {
            showLotError(
                et,
                resources.getString(R.string.s6_544, maxSL), showMsg
            )
            currentErrorStatus = true
            return
        }

        //恢复正常背景
        et?.background = ContextCompat.getDrawable(context, R.drawable.select_r_3_s_e0e2f0_84888e_3d56ff_327fff)
        // restEditText stops after restoring the background, leaving currentErrorStatus and the
        // margin as they were.
        if (restEditText) {
            return
        }
        currentErrorStatus = false
        // 存储上次调仓的手数
        if (changeDefaultRate) {
            // Saving and the lot broadcast happen only on confirmed changes; receivers ignore
            // events that carry their own viewPage.
            saveLot(code!!, quantity)
            //修改手数加减输入框、其他交易弹窗数字跟着改变
            val event = ModifyLeverEvent(null, quantity, null, viewPage)
            event.setTag("22222222222")
            EventBus.getDefault().post(event)
        }

        var levers: String? = null

        /* 交易所下单 */
        if (changeLevers) {
            // A lever broadcast carries newLevers as picked in the lever dialog.
            levers = newLevers
            val event = ModifyLeverEvent(levers, null, null, viewPage)
            event.setTag("333333333333")
            EventBus.getDefault().post(event)
        }
        // The margin is recomputed at the end of every passing full check.
        updateMarginText()
    }

    /**
     * 刷新可用杠杆
     */
    fun queryLevers() {
        // Requires a spec; a successful response has both lever lists copied into mutable lists
        // and applied on the main thread. A failed or empty response changes nothing.
        tradeProductSpec ?: return
        val params: MutableMap<String, String> = HashMap()
        params["contactCode"] = code ?: ""
        params["productId"] = tradeProductSpec?.productId ?: ""
        HttpClient.submit(
            "/app/whwp/exchange/trade/product/lever/query/v2",
            params,
            object : ApiCallback<TradeQueryProductLeversObj?>() {
                override fun shouldInMainThread(): Boolean {
                    return true
                }

                override fun onResponse(response: HttpResponse<TradeQueryProductLeversObj?>) {
                    response.data?.let {
                        if (response.isSuccess) {
                            val cash = it.cashLevers
                            val defUid = it.creditLevers
                            applyLevers(cash?.let { c -> ArrayList<TradeProductLeversObj?>(c) }, defUid?.let { c -> ArrayList<TradeProductLeversObj?>(c) })
                        }
                    }
                }
            })
    }

    /**
     * 订单 orderSource
     */
    fun getOrderSource(): String {
        // Opportunity orders get "16" or "15" here, used for pending orders; submitOrderRequest
        // sends "86" for market orders instead.
        return when (viewPage) {
            TYPE_SECONDARY -> "14"
            TYPE_PRIMARY -> "14"
            TYPE_OPPORTUNITY ->
                if (showArrow == true) "16"
                else "15"
            TYPE_PORTRAIT -> "79" //竖屏
            TYPE_LANDSCAPE -> "78" //横屏
            else -> ""
        }
    }

    // 提交订单请求
    fun submitOrderRequest(currTradeOrderRecord: TradeOrderRecord?) {
        // Called from the pre-check's onAskPrice. The lot also goes into orderSuccessBuild so
        // onOrderResult can save it.
        tradeProduct ?: return
        tradeProductSpec ?: return
        val lots = binding?.etSignalsNewLot?.text.toString()
        orderSuccessBuild?.setEditLot(lots)
        val params: MutableMap<String, String> = HashMap()
        //产品id
        params["articleId"] = articleId ?: ""
        params["productId"] = "" + tradeProductSpec!!.productId
        //手数
        params["number"] = lots

        /* 1:卖出 2 买入*/
        params["type"] = "" + typeBuy

        /* 勾选止盈止损时计算并传递止盈止损价 */
        binding?.cbSignalsSlTp?.let {
            // Stop prices are sent only when the checkbox is enabled and checked, built from
            // currSellBuy and the shown values with 0 for TP and 1 for SL; otherwise both are
            // empty strings.
            if (it.isEnabled) {
                if (it.isChecked) {
                    val tpPrice = OrderSuccessDialogManager.getInstance().calculateStopPrice(
                        currSellBuy, showTpStr, typeBuy,
                        0, tradeProduct
                    )
                    params["stopProfit"] = tpPrice!!
                    val spPrice = OrderSuccessDialogManager.getInstance().calculateStopPrice(
                        currSellBuy, showSPStr, typeBuy,
                        1, tradeProduct
                    )
                    params["stopLoss"] = spPrice!!
                } else {
                    params["stopProfit"] = ""
                    params["stopLoss"] = ""
                }
            } else {
                params["stopProfit"] = ""
                params["stopLoss"] = ""
            }
        } ?: run {
            params["stopProfit"] = ""
            params["stopLoss"] = ""
        }

        params["deferred"] = "1"//是否允许市场波动下单 1：允许，2：不允许
        params["isJuan"] = "" //是否是体验金
        params["couponId"] = "" + tradeProductSpec!!.couponId

        //订单来源 82信号交易 86机会交易
        if (viewPage == TYPE_OPPORTUNITY) {
            params["orderSource"] = "86"
        } else if (viewPage == TYPE_SIGNAL_TRADE) {
            params["orderSource"] = "82"
        } else {
            params["orderSource"] = getOrderSource()
        }

        //超快下单 埋点
        PingManager.getInstance(context).startPing(context, PingRecord.openAction, params.toString())


        //将下单用的价格放在订单里面一份
        currTradeOrderRecord?.let {
            // The price comes from the record returned by the pre-check, on the side being traded.
            params["price"] = (if (1 == typeBuy) it.sell else it.buy)!! //产品价格
            params["requestTime"] = it.requestTime
        }

        //超快下单 ayFrameFlag 超快下单判断标记
        params["ayFrameFlag"] = ayFrameFlag.toString()
        viewImp?.reset()


        //快速下单杠杆
        val levers = binding?.edSignalsNewLever?.text.toString()
        // The lever is sent without its "1:" prefix and omitted when the field is empty.
        if (levers.isNotEmpty()) {
            params["lever"] = levers.replace("1:", "")
        }
        HttpClient.submit("/app/whwp/exchange/trade/lever/order/create/v2", params, object : ApiCallback<OrderResult>() {
            override fun shouldInMainThread(): Boolean {
                return true
            }

            override fun onResponse(response: HttpResponse<OrderResult>?) {
                onOrderResult(response)
            }

        })

    }

    /**
     * Error code "80825" shows the server's message and requeries levers, skipping the result
     * dialog. Any other outcome, including a null response, goes to the result dialog, whose
     * dismissal refreshes the holder.
     */
    override fun onOrderResult(response: HttpResponse<OrderResult>?) {
        orderSuccessBuild?.let {
            it.setCreateResponse(response)
            it.setPostTag(1)

            if (response != null && !response.isSuccess && "80825" == response.errorCode) {
                DialogUtils.showDefaultToast(context, response.errorInfo)
                // 重新查询合约杠杆
                queryLevers()
            } else {
                OrderSuccessDialogManager.getInstance().onTradeOrderResult(it, object : DismissListener {
                    override fun onDismiss() {
                        OrderSuccessDialogManager.getInstance().countOneTapCreate(true)
                        viewImp?.refresh() // 刷新界面
                    }
                })

            }
            //刷新持仓界面
            if (ActivityUtils2.isAlive(viewImp?.getActivity())) {
                viewImp?.release()
            }
        }

        val lots = orderSuccessBuild?.getEditLot()
        if (lots.isNullOrEmpty()) return

        // Saves the lot under the SpUtils key that restoreLastLot reads in mode "1", whatever the
        // current mode; nothing is saved without a lot in orderSuccessBuild.
        SpUtils.putString(context, "key_save_last_edit_lot_$code", lots)
    }

    /**
     * 按持仓规则填入手数
     */
    fun applyPositionItem(itemObj: TradePositionItemObj, ruleList: List<TradeLotPutRuleObj>) {
        // Requires a product, a margin formula and an account. Type "1" treats value as a share of
        // free margin: free margin rounded up to 2 places (1000.004 becomes 1000.01) times value
        // 0.1 gives a budget of about 100.001, and calcBuyLot turns it into a lot. Other types use
        // value as the lot itself.
        val value = if ("1" == itemObj.type) itemObj.value else null
        tradeProduct ?: return
        if (marginFormula == null && liteMarginFormula == null) return
        userAccountInfo ?: return
        val lots = if ("1" == itemObj.type) {
            val availableMargin = DecimalUtils.scaleRoundUp(userAccountInfo!!.freeMargin, 2)
            val marginPrice = DecimalUtils.multiplyToString(availableMargin, value)
            LogUtil2.error(
                logTag,
                "availableMargin 购买保证金金额:" + availableMargin + "shipSpace:" + value + "  marginPrice：" + marginPrice
            )
            var rate = binding?.edSignalsNewLever?.text.toString()
            if (!TextUtils.isEmpty(rate)) {
                rate = rate.replace("1:", "")
            }
            val weight = if (tradeProductSpec != null) {
                tradeProductSpec!!.weight
            } else {
                "0"
            }
            val sellPrice = NumberUtils.numberOrDefault(valueSell, "0")
            val buyPrice = NumberUtils.numberOrDefault(valueBuy, "0")
            val editLot = TradeFormulaCalc.calcBuyLot(
                code, typeBuy, marginPrice, rate, weight, sellPrice, buyPrice,
                marginFormula, liteMarginFormula, "建仓", ruleList
            )
            LogUtil2.error(logTag, "editLot =$editLot")
            editLot
        } else {
            itemObj.value
        }
        tradeProductSpec!!.maxSl
        tradeProductSpec!!.minSl
        NumberUtils.toDouble(lots, 0.0)
        // Filling the field fires the watcher, which runs the check.
        binding?.etSignalsNewLot?.setText(lots)
        binding?.etSignalsNewLot?.setSelection(lots!!.length)
    }

    /**
     * 显示手数错误提示
     *
     */
    private fun showLotError(text: EditText?, tip: String?, showMsg: Boolean = false) {
        // Marks the lot field red and blanks deposit and fee, so no stale margin is shown for an
        // invalid lot.
        text?.background = ContextCompat.getDrawable(context, R.drawable.bg_r_3_s_f42855)
        binding?.tvSignalsDeposit?.text = "- -"
        binding?.tvSignalsFee?.text = "- -"
        if (showMsg) {
            viewImp?.getActivity()?.showToast(tip)
        }
    }

    /**
     * Registers the keyboard listener on the holder activity's window, so a closing keyboard
     * confirms the lot.
     */
    fun attachView(viewImp: ActivityHolder? = null) {
        this.viewImp = viewImp
        viewImp?.getActivity()?.let {
            //软键盘监听
            KeyboardUtils.addSoftInputListener(it.window, softInputChangedListener)
        }
    }

    /**
     * Stores the passed holder, which is null by default, and removes the listener from that
     * holder's window; with no holder nothing is unregistered.
     */
    fun detachView(viewImp: ActivityHolder? = null) {
        this.viewImp = viewImp
        viewImp?.getActivity()?.let {
            KeyboardUtils.removeSoftInputListener(it.window)
        }
    }

    //软键盘收起时校验并同步手数
    var softInputChangedListener: KeyboardUtils.OnSoftInputChangedListener =
        object : KeyboardUtils.OnSoftInputChangedListener {
            override fun onSoftInputChanged(height: Int) {
                // A height of zero or less means the keyboard closed; with the lot field focused
                // this runs a full check that saves, broadcasts and shows any error.
                if (height <= 0) {
                    LogUtil2.debug(
                        "Log",
                        "输入框状态： viewpager:" + viewPage + " focus:" + binding?.etSignalsNewLot?.isFocused
                    )
                    if (binding?.etSignalsNewLot?.isFocused == true) {
                        if (cc) {
                            cc = false
                            return
                        }
                        checkLotAndBroadcast(true, false, true, false)
                    }
                }
            }
        }


    /**
     * 信号交易
     */
    fun bindSignals(article: SignalsObj? = null, viewPagePrimary: Int = TYPE_PRIMARY, showArrow: Boolean? = false) {
        // Binds the article and page. An opportunity with hasNewArticle "1" hides the trade block
        // and skips the check; otherwise the SL/TP box is disabled for expired or closed articles
        // and the button text and lot check are refreshed. Before bindProduct, updateBuySellText
        // returns at once.
        this.signalsObj = article
        this.viewPage = viewPagePrimary
        this.showArrow = showArrow
        article?.let {
            articleId = article.articleId
            // 产品代号
            code = it.contactCode
            // 更新关键点标题
            binding?.let { v ->
                v.tvSignalsPoint.text = resources.getString(R.string.s5_411, article.pivot)
                v.tvSignalsPointUp.text = resources.getString(R.string.s5_413, article.pivot)
                v.tvSignalsPointDown.text = resources.getString(R.string.s5_414, article.pivot)


                binding?.tvSignalsPointUp?.setCompoundDrawablesWithIntrinsicBounds(
                    ImageUtils.tintDrawableWithColorInt(
                        ContextCompat.getDrawable(context, R.drawable.signals_up),
                        ColorSettingManager.getInstance().getUpColor()
                    ), null, null, null
                )
                binding?.tvSignalsPointDown?.setCompoundDrawablesWithIntrinsicBounds(
                    ImageUtils.tintDrawableWithColorInt(
                        ContextCompat.getDrawable(context, R.drawable.signals_down),
                        ColorSettingManager.getInstance().getDownColor()
                    ), null, null, null
                )

                if (1 == article.buyType || 2 == article.buyType) {
                    if (1 == article.buyType) {
                        v.tvSignalsPointUp.setTextColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_9096bb_or_707479))
                        v.tvSignalsPointDown.setTextColor(ContextCompat.getColor(context, R.color.color_252c58_or_d7dadf))
                    } else if (2 == article.buyType) {
                        v.tvSignalsPointDown.setTextColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_9096bb_or_707479))
                        v.tvSignalsPointUp.setTextColor(ContextCompat.getColor(context, R.color.color_252c58_or_d7dadf))
                    }
                    //按钮背景颜色
                    if (1 == article.buyType) {//卖出
                        // Sets the side's plain tint, so the first setRefreshBtnBg call builds a
                        // fresh FlashDrawable.
                        v.btnSubmit.background = ImageUtils.getTintedDrawable(context, com.netease.nim.uikit.R.drawable.white_round_3dp, R.color.trade_down)
                    } else if (2 == article.buyType) {//买入
                        v.btnSubmit.background = ImageUtils.getTintedDrawable(context, com.netease.nim.uikit.R.drawable.white_round_3dp, R.color.trade_up)
                    }
                } else {
                    v.tvSignalsPointDown.setTextColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_9096bb_or_707479))
                    v.tvSignalsPointUp.setTextColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_9096bb_or_707479))
                }

                //若机会交易 - 当前机会的最新关键点仍未公布
                if (TYPE_OPPORTUNITY == viewPagePrimary && "1" == it.hasNewArticle) {
                    v.llSignalsTrade.visibility = View.GONE
                } else {
                    v.llSignalsTrade.visibility = View.VISIBLE
                    //交易时间
                    if (("1" == it.expired) || ("2" == it.isClosed)) {
                        v.cbSignalsSlTp.isEnabled = false
                        v.cbSignalsSlTp.buttonDrawable =
                            ContextCompat.getDrawable(context, R.drawable.ic_check_box_unenable_48_circel)
                    } else {
                        v.cbSignalsSlTp.buttonDrawable =
                            ContextCompat.getDrawable(context, R.drawable.select_check_box_48_blue_circel)
                        v.cbSignalsSlTp.isEnabled = true
                    }

                    v.llSignalsFee.visibility = View.GONE
                    updateBuySellText(tradeProduct)
                    checkLotAndBroadcast(false, false,false,false)
                }

            }
        }
    }

    fun onEventLot(event: LotsEvent) {
        LogUtil2.error(logTag, "event.lots=" + event.lots)
        // Filling the field fires the watcher, which checks the lot without saving or
        // broadcasting.
        binding?.etSignalsNewLot?.setText(event.lots)
        binding?.etSignalsNewLot?.setSelection(event.lots?.length ?: 0)
    }

    /**
     * 绑定产品详情
     */
    fun bindProduct(data: TradeDataBundle? = null) {
        // With an empty specs list the previous tradeProductSpec is kept.
        this.tradeCreateDetailObj = data
        LogUtil2.debug(logTag, ">> 产品详情 module ：$tradeCreateDetailObj")

        //交易品种详情 初始化
        data?.let {
            tradeProduct = it.product//交易品种
            tradeProduct?.let { product ->
                marginFormula = product.marginFormula //保证金计算公式
                liteMarginFormula = product.liteMarginFormula
                plFormula = product.plFormula //持仓盈亏计算方式
                userAccountInfo = it.user //客户信息
                productSpec = product.specs

                if (ListUtils.isNotEmpty(productSpec)) {
                    tradeProductSpec = productSpec?.get(0)
                }

                binding?.llSignalsTradeNew?.visibility = View.VISIBLE //显示布局
                //更新最新杠杆、分仓
                updateDefaultLever(false)
                binding?.edSignalsNewLever?.text = "1:$newLevers"//杠杆
                //恢复上一次手数
                restoreLastLot()
                //更新买入、卖出文案
                updateBuySellText(product)
                updateMarginText()

            }
        }

    }

    /**
     * 登录后同步离线时选择的杠杆
     */
    fun syncOffLineLever() {
        if (StringUtils2.isNotEmpty(offLineLever)) {
            changeLever(code, offLineLever)
        }
    }

    /**
     * 更新默认杠杆 / 或者设置默认杠杆
     */
    fun updateDefaultLever(isReset: Boolean = false) {
        // Chooses newLevers. Without cash levers it is the product lever, or "100". Otherwise the
        // product lever wins if it appears in the list; else a non-empty newLevers is kept; else
        // the last entry flagged isDefault "1", or "" if none. Example: list 50, 100 (default),
        // 200 with product lever 500 and isReset true gives "100".
        tradeProduct?.let {
            if (isReset) {
                newLevers = ""
            }
            var defaultLever = ""
            var cashLevers = it.cashLevers
            var defaultCheck = false
            if (cashLevers == null || cashLevers.isEmpty()) {
                newLevers = it.lever ?: "100"
            } else {
                for (i in cashLevers) {
                    val tempLever = i?.lever
                    if (tempLever == tradeProduct?.lever) {
                        defaultCheck = true
                    }
                    //判断是否是默认选中杠杆
                    if ("1" == i?.isDefault) {
                        defaultLever = i.lever
                    }
                }
                if (StringUtils2.isNotEmpty(tradeProduct?.lever) && defaultCheck) {
                    newLevers = tradeProduct?.lever.toString()
                } else if (StringUtils2.isEmpty(newLevers)) {
                    newLevers = defaultLever
                }
            }
        }
    }


    fun onLotChanged(event: ModifyLeverEvent?) {
        event ?: return
        LogUtil2.debug(logTag, "修改杠杆手数：" + event.toString())
        // Events from this panel's own page are ignored, so the sender does not react to its own
        // broadcast.
        if (event.viewPager == viewPage) return //来源页面 不设置
        LogUtil2.debug(logTag, "修改杠杆手数 - 修改")
        val lots = event.lots
        val lever = event.lever
        if (null != lever && newLevers != lever) {//杠杆
            binding?.edSignalsNewLever?.text = "1:$lever"
        }
        // Setting the lot fires the watcher's check, and the explicit check below then runs as
        // well.
        if (null != lots && newLotSize != lots) {//手数
            binding?.etSignalsNewLot?.setText(lots)
            binding?.etSignalsNewLot?.setSelection(lots.length)
        }
        //对应保证金 手数输入框改变计算数字
        checkLotAndBroadcast(false, false,false, false)
    }

    /**
     * Returns a fixed word that the SL/TP analytics names embed as is.
     */
    fun getLeverage(): String {
        return "leverage"
    }

    fun getOrientation(): String {
        return if (TYPE_PORTRAIT == viewPage) {
            "port"
        } else if (TYPE_LANDSCAPE == viewPage) {
            "land"
        } else {
            ""
        }
    }

    /**
     * Returns "" when the pref is unset, which saveLot and restoreLastLot handle like any mode
     * other than "1".
     */
    fun getPositionType(): String {
        positionType =
            AppPrefs.getString("key_trade_user_position_type" + UserInfoDao.getCurrentUserId(), "")
        return positionType
    }

    /**
     * Applies a lot taken from the lot picker: the submit button follows buttonEnable, the lot is
     * checked against the product limits (lotSizeVisiable shows the limit message when it fails)
     * and, unless it is still being modified (isModify), saved as this product's last lot and
     * broadcast to the other trade panels.
     */
    private fun refreshState(buttonEnable: Boolean, lotSizeVisiable: Boolean, isModify: Boolean) {
        binding?.btnSubmit?.isEnabled = buttonEnable
        // The code check guards saveLot, which needs a non-null code.
        checkLotAndBroadcast(changeDefaultRate = !isModify && code != null, showMsg = lotSizeVisiable)
    }

    inner class LotSizeSelectListener(val list: MutableList<String>) : LotPickerDialog.OnLotSelectListener {
        /**
         * A pick always replaces the lot; setText runs the watcher's check, and refreshState then
         * saves and broadcasts it.
         */
        override fun onSelected(index: Int) {
            newLotSize  = list[index]
            binding?.etSignalsNewLot?.setText(newLotSize)
            binding?.etSignalsNewLot?.setSelection(newLotSize?.length?:0)
            refreshState(buttonEnable = true, lotSizeVisiable = false, isModify = false)
        }
        override fun onPreview(index: Int) {
            // A preview only fills an empty lot field and never overwrites a typed lot.
            if (TextUtils.isEmpty(binding?.etSignalsNewLot?.text.toString())){
                newLotSize  = list[index]
                binding?.etSignalsNewLot?.setText(newLotSize)
                binding?.etSignalsNewLot?.setSelection(newLotSize?.length?:0)
                refreshState(buttonEnable = true, lotSizeVisiable = false, isModify = false)
            }
        }
    }

}
