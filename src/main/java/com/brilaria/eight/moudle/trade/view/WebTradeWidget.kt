/*
 * Shows a product's sell and buy prices on two buttons next to an order button, and opens the
 * trade screen when any of the three is tapped. setProductCode stores the product and subscribes
 * to its quotes. Quote events arrive through handleResponse, which posts them to the UI thread.
 * There updateQuote rewrites the labels, pulses both backgrounds and copies the prices into the
 * first stored trade product. Until a non-empty product code is set, taps open nothing and no
 * quote matches. The viewPager value picks the source key passed to the trade screen and whether
 * analytics events are logged.
 */
package com.brilaria.eight.moudle.trade.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import app.prefs.LogUtil2
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.entity.Optional
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct
import com.brilaria.xtrendlite.moudle.trade.view.SelectionPulseDrawable
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.FormViewUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.trade.entity.TradeProduct

/**
 * 交易widget
 */
class WebTradeWidget : LinearLayout, View.OnClickListener {
    /**
     * Null until setProductCode runs; while it is null, onClick returns early and updateQuote
     * matches no quote.
     */
    private var productCode: String? = null
    private val orderView: TextView
    private val buyDownView: TextView
    private val buyUpView: TextView
    /**
     * updateQuote writes the latest quote only into the first item of the first inner list, and
     * only when the outer list is non-empty.
     */
    private var tradeProducts: MutableList<MutableList<TradeProduct>>
    /**
     * A value of 0 sends source key "84" for the order button or "83" for sell and buy, and logs
     * analytics events; any other value sends "3" and logs nothing.
     */
    var viewPager = 0

    /**
     * All three constructors repeat the same setup, so any change to it must be made in each of
     * them.
     */
    constructor(context: Context?) : super(context) {
        LayoutInflater.from(this.context).inflate(R.layout.trade_layout_web_widget, this)
        orderView = findViewById(R.id.tv_order)
        buyDownView = findViewById(R.id.tv_buyDown)
        buyUpView = findViewById(R.id.tv_buyUp)

        orderView.setOnClickListener(this)
        // Both buttons get this same wrapped background instance, each inside a
        // SelectionPulseDrawable with its own direction color and animation color.
        val bg = DrawableCompat.wrap(resources.getDrawable(R.drawable.btn_app_normal))
        buyDownView.setOnClickListener(this)
        buyDownView.background = SelectionPulseDrawable(
            arrayOf(bg), this.context.resources.getColor(R.color.trade_down),
            this.context.resources.getColor(R.color.trade_down_anim)
        )
        buyUpView.setOnClickListener(this)
        // updateQuote casts these backgrounds back to SelectionPulseDrawable, so giving either
        // button another background type would make that cast throw.
        buyUpView.background = SelectionPulseDrawable(
            arrayOf(bg), this.context.resources.getColor(R.color.trade_up),
            this.context.resources.getColor(R.color.trade_up_anim)
        )
        tradeProducts = ArrayList()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(this.context).inflate(R.layout.trade_layout_web_widget, this)
        orderView = findViewById(R.id.tv_order)
        buyDownView = findViewById(R.id.tv_buyDown)
        buyUpView = findViewById(R.id.tv_buyUp)

        orderView.setOnClickListener(this)
        val bg = DrawableCompat.wrap(resources.getDrawable(R.drawable.btn_app_normal))
        buyDownView.setOnClickListener(this)
        buyDownView.background = SelectionPulseDrawable(
            arrayOf(bg), this.context.resources.getColor(R.color.trade_down),
            this.context.resources.getColor(R.color.trade_down_anim)
        )
        buyUpView.setOnClickListener(this)
        buyUpView.background = SelectionPulseDrawable(
            arrayOf(bg), this.context.resources.getColor(R.color.trade_up),
            this.context.resources.getColor(R.color.trade_up_anim)
        )
        tradeProducts = ArrayList()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(this.context).inflate(R.layout.trade_layout_web_widget, this)
        orderView = findViewById(R.id.tv_order)
        buyDownView = findViewById(R.id.tv_buyDown)
        buyUpView = findViewById(R.id.tv_buyUp)

        orderView.setOnClickListener(this)
        val bg = DrawableCompat.wrap(resources.getDrawable(R.drawable.btn_app_normal))
        buyDownView.setOnClickListener(this)
        buyDownView.background = SelectionPulseDrawable(
            arrayOf(bg), this.context.resources.getColor(R.color.trade_down),
            this.context.resources.getColor(R.color.trade_down_anim)
        )
        buyUpView.setOnClickListener(this)
        buyUpView.background = SelectionPulseDrawable(
            arrayOf(bg), this.context.resources.getColor(R.color.trade_up),
            this.context.resources.getColor(R.color.trade_up_anim)
        )
        tradeProducts = ArrayList()
    }

    /**
     * Reads the cached quote of each subscribed symbol and applies those whose product code equals
     * widget.productCode; the trade product it writes comes from this instance's tradeProducts.
     * When several symbols match, each one rewrites the labels and restarts the animations, so the
     * last match is what stays shown.
     */
    private fun updateQuote(event: OptionalEvent, widget: WebTradeWidget) {
        // An event without a response changes nothing.
        val nettyResponse = event.nettyResponse ?: return
        //更新买入，方向，画出闪动效果
        if ("connect" != nettyResponse.type) {
            // Only responses of type "qp" are applied; every other type, including "connect", is
            // ignored.
            if ("qp" == nettyResponse.type) {
                val subsList: List<String>? = nettyResponse.subsList
                if (subsList != null) {
                    for (symbol in subsList) {

                        val optional: Optional =
                            OptionalQuoteCache.getInstance().getOptional(symbol)
                                ?: continue
                        val productCode = widget.productCode
                        // This is an exact match, so a stored code "AB1" does not accept a quote
                        // whose product code is "AB".
                        if (productCode != null && productCode == optional.productCode) {
                            //更新买入卖出价格
                            widget.buyDownView.text =
                                widget.context.getString(R.string.s6_69) + " - " + optional.sellone
                            // Each label reads as the direction string, " - ", then the price, the
                            // same format bindOptional uses; sellone goes on the sell button and
                            // buyone on the buy button.
                            widget.buyUpView.text =
                                widget.context.getString(R.string.s6_68) + " - " + optional.buyone

                            //开始执行动画
                            val downDrawable = widget.buyDownView.background as SelectionPulseDrawable
                            downDrawable.startAnimation(1000)

                            val upDrawable = widget.buyUpView.background as SelectionPulseDrawable
                            upDrawable.startAnimation(1000)
                            if (tradeProducts.isNotEmpty()) {
                                val tradeProduct = tradeProducts[0][0]
                                tradeProduct.sell = optional.sellone
                                tradeProduct.buy = optional.buyone
                                tradeProduct.margin = optional.margin
                                tradeProduct.mp = optional.mp
                            }

                        } else {
                            // A symbol that doesn't match is skipped. Later symbols in the same
                            // subsList are still checked.
                            continue
                        }
                    }
                }
            }
        }

    }

    /**
     * Sets the price labels once, without animation and without touching tradeProducts; a null
     * quote leaves the labels as they were.
     */
    fun bindOptional(optional: Optional?) {
        if (optional == null) return
        buyDownView.text = context.getString(R.string.s6_69) + " - " + optional.sellone
        buyUpView.text = context.getString(R.string.s6_68) + " - " + optional.buyone
    }

    /**
     * Tap handler for all three buttons; the direction argument is 1 for the order and sell
     * buttons and 2 for the buy button.
     */
    override fun onClick(v: View?) {
        // The click is tracked before the product-code check, so taps are counted even when
        // nothing opens.
        ClickTracker.trackClick(v)
        if (StringUtils2.isNullOrEmpty(productCode)) {
            return
        }
        val baseActivity = FormViewUtils.findBaseActivity(context)
        // A null view becomes id 0, which matches no button, so nothing opens.
        val id = v?.id ?: 0
        if (id == R.id.tv_order) {
            val key = if (viewPager == 0) "84" else "3"
            // The order button goes through startWithSourcePage with extra fixed arguments, while
            // sell and buy use start with only the product, direction and key.
            TradeCreatePendingAct.startWithSourcePage(
                baseActivity,
                productCode,
                1,
                key,
                "",
                "",
                "1",
                null,
                false
            )
            if (viewPager == 0) {
                AnalyticsUtils.logEvent2(context, "click_limit_trade_oppor")
            }
        } else if (id == R.id.tv_buyDown) {//卖出操作
            val key = if (viewPager == 0) "83" else "3"
            TradeCreatePendingAct.start(
                baseActivity,
                productCode,
                1,
                key
            )
            if (viewPager == 0) {
                AnalyticsUtils.logEvent2(context, "click_sell_chat_trade")
            }
        } else if (id == R.id.tv_buyUp) {//买入操作
            val key = if (viewPager == 0) "83" else "3"
            TradeCreatePendingAct.start(baseActivity, productCode, 2, key)
            if (viewPager == 0) {
                AnalyticsUtils.logEvent2(context, "click_buy_chat_trade")
            }
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtil2.error("WebTradeWidget", "----------onDetachedFromWindow-----------")
    }

    /**
     * Replaces the code that onClick and updateQuote read, then subscribes to its quotes through
     * MarketSocketUtil with BakSourceConfig.T.
     */
    fun setProductCode(productCode: String) {
        this.productCode = productCode
        MarketSocketUtil.subscribeByExchange(BakSourceConfig.T, productCode)
    }

    /**
     * Posting runs updateQuote on the UI thread, which it needs because it writes to views; a null
     * event is dropped before posting.
     */
    fun handleResponse(optionalEvent: OptionalEvent?) {
        if (optionalEvent == null) return
        this.post { updateQuote(optionalEvent, this@WebTradeWidget) }
    }


    companion object {
        const val DEFAULT_MODE = 0

        const val DEFAULT_TYPE = 0

    }
}
