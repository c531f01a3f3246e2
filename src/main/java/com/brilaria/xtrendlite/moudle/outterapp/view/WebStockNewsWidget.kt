/*
 * Shows a live quote for one product, with latest price, margin and rate, and opens
 * ProductActivity for that product on tap. setProductCode stores the code, registers wsObserver
 * with OptionalQuoteCache and subscribes through MarketSocketManager, then subscribes again one
 * second later. Each event reaches onOptionalChanged, which posts handleResponse to the view's
 * queue. handleResponse keeps only "qp" responses, subscribes again if the socket's subCode lacks
 * the code, and passes matching cached quotes to setTextProduct. The observer is removed on
 * detach, and only setProductCode registers it.
 */
package com.brilaria.xtrendlite.moudle.outterapp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.StockNewsWebWidgetBinding
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.entity.Optional
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import ws.observer.ProductWsListener

class WebStockNewsWidget : LinearLayout, View.OnClickListener {

    var binding: StockNewsWebWidgetBinding? = null
    private var productCode: String? = null

    /**
     * Forwards every product event to onOptionalChanged; it is registered in setProductCode and
     * removed in onDetachedFromWindow.
     */
    var wsObserver: ProductWsListener = object : ProductWsListener("") {

        override fun onProductEvent(optional: OptionalEvent) {
            onOptionalChanged(optional)
        }
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        binding = StockNewsWebWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        // A tap anywhere on the inflated root goes to onClick.
        binding?.root?.setOnClickListener(this)
    }

    private fun handleResponse(optional: OptionalEvent, widget: WebStockNewsWidget) {
        val response = optional.getNettyResponse() ?: return

        // "connect" and every type other than "qp" are dropped, so only "qp" responses reach the
        // subscription check and display update.
        if (response.getType() == "connect") {
            return
        }

        if (response.getType() != "qp") {
            return
        }

        // Re-subscribe when the socket's current subscription does not cover this product
        val s = MarketSocketManager.getInstance().subCode
        // Subscribes again when subCode is empty or does not contain the code; with subCode "A|B",
        // code "C" subscribes and code "B" does not, and because contains is a substring test, a
        // code found inside another one counts as covered.
        if (widget.productCode != null) {
            if (StringUtils2.isEmpty(s) || (StringUtils2.isNotEmpty(s) && StringUtils2.isNotEmpty(
                    widget.productCode
                ) && !s.contains(widget.productCode!!))
            ) {
                if (StringUtils2.isNotEmpty(widget.productCode)) {
                    MarketSocketManager.getInstance()
                        .subscribeCodes(BakSourceConfig.PREFIX + "|" + widget.productCode)
                }
            }
        }


        // A null subs list stops here, after the subscription check has already run.
        val subsList =
            response.getSubsList() ?: return

        // Only cached quotes whose productCode equals this widget's code
        // update the text.
        for (subs in subsList) {
            val quote = OptionalQuoteCache.getInstance().getOptional(subs)
            // Passing false means a case-sensitive comparison, so only an exact code match updates
            // the text.
            if (quote != null && widget.productCode != null && widget.productCode!!.equals(
                    quote.productCode,
                    false
                )
            ) {
                widget.setTextProduct(quote)
            }
        }
    }

    override fun onClick(view: View?) {
        ClickTracker.trackClick(view)
        // Copying to a local lets the null check hold; with no code set, a tap is only tracked.
        val code = productCode
        if (code != null) {
            ProductActivity.start(getContext(), code)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        OptionalQuoteCache.getInstance().unregisterObserver(wsObserver)
    }

    /**
     * A nested class without inner holds only the code, so the delayed post does not keep a
     * reference to the widget.
     */
    private class SubscribeProductRunnable(private val code: String) : Runnable {
        override fun run() {
            if (StringUtils2.isNotEmpty(code)) {
                MarketSocketManager.getInstance().subscribeCodes(BakSourceConfig.PREFIX + "|" + code)
            }
        }
    }

    fun setProductCode(productCode: String) {
        this.productCode = productCode
        OptionalQuoteCache.getInstance().registerObserver(wsObserver)
        MarketSocketManager.getInstance().subscribeCodes(BakSourceConfig.PREFIX + "|" + productCode)

        // The second subscription runs 1000 ms later through the margin TextView's handler; if the
        // binding or that view is null, no retry is posted.
        binding?.tvWebMargin?.postDelayed(SubscribeProductRunnable(productCode), 1000)
    }

    fun setTextProduct(optional: Optional) {
        // Colour follows the sign of getRate: color_opt_lt by default for negative rates,
        // color_opt_gt above 0, color_opt_eq for exactly 0.0; a rate of -0.5 stays lt.
        var green = this.resources.getColor(R.color.color_opt_lt)
        if (optional.getRate() > 0) {
            green = this.resources.getColor(R.color.color_opt_gt)
        }
        if (optional.getRate() == 0.0) {
            green = this.resources.getColor(R.color.color_opt_eq)
        }

        // sellone is the first argument, with newest and then "" passed as the defaults to
        // NumberUtils.orDefault.
        binding?.tvWebLatest?.setTextByAnimation(
            NumberUtils.orDefault(
                optional.sellone,
                NumberUtils.orDefault(
                    optional.newest,
                    ""
                )
            )
        )
        binding?.tvWebLatest?.setTextColor(green)
        binding?.tvWebMargin?.setTextColor(green)
        binding?.tvWebRate?.setTextColor(green)

        binding?.tvWebMargin?.setText(optional.margin)
        val mp = optional.mp
        if (mp != null) {
            // Values that contain "-" are shown unchanged. Others get a leading
            // "+", so "1.25%" becomes "+1.25%". A null mp leaves the previous text.
            if (mp.contains("-")) {
                binding?.tvWebRate?.setText(mp)
            } else {
                binding?.tvWebRate?.setText("+$mp")
            }
        }
    }

    fun onOptionalChanged(optional: OptionalEvent?) {
        // A null event is ignored without posting anything.
        if (optional == null) {
            return
        }
        val widget = this
        // post runs handleResponse on the thread that owns the view's message queue rather than on
        // the caller's thread, so all text updates happen there.
        post(object : Runnable {

            override fun run() {
                handleResponse(
                    optional,
                    widget
                )
            }
        })
    }
}
