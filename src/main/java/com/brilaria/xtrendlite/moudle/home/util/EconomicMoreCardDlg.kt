/*
 * A bottom-anchored dialog fragment that lists economic products in a RecyclerView and keeps the
 * market websocket subscription matched to the rows on screen. Callers pass the products and a
 * listener through setProductData before the view is created, and setupRecyclerView reads them in
 * onViewCreated. The subscription is refreshed 800 ms after setup, whenever scrolling stops, and
 * on a "connect" event. "qp" events copy cached buy prices into matching rows. Tapping a row
 * dismisses the dialog and forwards the selection to the listener.
 */
package com.brilaria.xtrendlite.moudle.home.util

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.EconomicMoreCardBinding
import app.listener2.EconomicProductListener
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseDialogFragment
import com.brilaria.xtrendlite.entity.EconomicProduct
import com.brilaria.xtrendlite.moudle.home.adapter.EconomicProductAdapter
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.StringUtils2

class EconomicMoreCardDlg : BaseDialogFragment() {

    var binding: EconomicMoreCardBinding? = null
    private var adapter: EconomicProductAdapter? = null
    var listener: EconomicProductListener? = null
    var products: MutableList<EconomicProduct>? = null
    private var refreshHandler: Handler? = null
    /**
     * Kept as a field so that onDestroyView can remove this exact instance from the handler.
     */
    private val refreshRunnable = Runnable { refreshWsSubscription() }

    /**
     * Registered on this fragment's lifecycle in setupRecyclerView, and it forwards every product
     * event to dispatchOptionalUpdate.
     */
    var wsObserver = object : WsOptionalLifecycleObserver("economic") {
        override fun onProductEvent(optionalEvent: OptionalEvent) {
            dispatchOptionalUpdate(optionalEvent)
        }
    }

    /**
     * Returns null when there is no layout manager or no adapter items. Otherwise it returns the
     * codes of the visible rows plus one row above them. For example, with 10 products, first = 3
     * and last = 6, the range 2..6 yields five products. Indices outside the list, such as the -1
     * that is returned when nothing is laid out, are skipped.
     */
    fun getVisibleProductCodes(): String? {
        val layoutManager = binding?.economicsList?.layoutManager as LinearLayoutManager? ?: return null
        var first = layoutManager.findFirstVisibleItemPosition()
        var last = layoutManager.findLastVisibleItemPosition()
        val products = adapter?.getItems() ?: return null
        if (first == 0 && last >= products.size - 1) {
            // 全部可见
            return MarketSocketUtil.buildEconomicCodes(products)
        } else {
            if (last > products.size - 1) {
                last = products.size - 1
            }
            val visibleList = mutableListOf<EconomicProduct>()
            // Starts one row before the first visible row, so a row that is only partly scrolled
            // off is still included.
            for (index in (first - 1)..last) {
                if (index in 0 until products.size) {
                    visibleList.add(products[index])
                }
            }
            return MarketSocketUtil.buildEconomicCodes(visibleList)
        }
    }

    /**
     * Drops events while the fragment is hidden or has no activity. It does its work on the UI
     * thread because it touches the adapter's rows.
     */
    fun dispatchOptionalUpdate(optionalEvent: OptionalEvent?) {
        if (isHidden) {
            return
        }
        activity?.runOnUiThread {
            if (optionalEvent == null) {
                return@runOnUiThread
            }
            val wsReceiver = optionalEvent.nettyResponse

            if (wsReceiver == null) {
                return@runOnUiThread
            }

            // "connect" resubscribes to the visible codes. The extra-time and heartbeat types are
            // ignored, and unlisted types fall through with no effect.
            when (wsReceiver.type) {
                "connect" -> {
                    // 连接成功后，重新获取可见区域的产品数据，并发送到ws
                    MarketSocketManager.obtainInstance(getActivity()).subscribeCodes(getVisibleProductCodes())
                }

                "TYPE_NORES_EXTRATIME" -> {}
                "RECIVE_HEART" -> {}
                "qp" -> {
                    // For each code in the event, the cached quote is looked up and the row is
                    // matched by its codeTag. The row's buy field takes the cached buyone value
                    // and is written back through set.
                    val subsList = wsReceiver.subsList
                    if (subsList != null) {
                        for (productCode in subsList) {
                            val optional = OptionalQuoteCache.getInstance().getOptional(productCode)
                            if (optional != null && adapter != null) {
                                val findByProductCodeInObservable = adapter!!.findByProductCode(optional.codeTag)
                                findByProductCodeInObservable?.let {
                                    val product = findByProductCodeInObservable.get()
                                    val newBuyOnePrice = optional.buyone
                                    product.buy = newBuyOnePrice
                                    findByProductCodeInObservable.set(product)
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Must be called before the view is created, because setupRecyclerView captures products at
     * that point. The listener is read at click time, so replacing it later still takes effect.
     */
    fun setProductData(productList: MutableList<EconomicProduct>?,  listener: EconomicProductListener) {
        this.products = productList
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EconomicMoreCardBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    /**
     * Removes the pending refresh so it cannot run after the view is gone. Once binding is
     * cleared, getVisibleProductCodes returns null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        refreshHandler?.removeCallbacks(refreshRunnable)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.closeButton?.setOnClickListener { onCloseClicked(it) }

        setupRecyclerView()

        AnalyticsTracker.logEvent2(context, "show_more_variety_calander")
    }

    private fun setupRecyclerView() {
        // A row tap dismisses the dialog first, then logs the tap and passes the position, product
        // and list to the listener.
        adapter = EconomicProductAdapter(products) { position, product, list ->
            dismiss()
            AnalyticsTracker.logEvent2(context, "click_event_more_variety")
            listener?.onProductSelected(position, product, list)
        }.apply {
            prepare()
        }
        binding?.economicsList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        binding?.economicsList?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)

                // 在第一个项目上不添加 margin，在后续项目上添加 margin
                val index = parent.getChildAdapterPosition(view)
                // Only rows after the first get a top gap. A view with no adapter position (-1)
                // also gets none. If the context is missing, the gap falls back to 16 px.
                if (index > 0) {
                    outRect.top = context?.resources?.getDimensionPixelSize(R.dimen.margin_16dp) ?: (16)
                }
            }
        })

        binding?.economicsList?.adapter = adapter

        // The observer is attached after the adapter is set, so that a "connect" event can read
        // the visible rows.
        lifecycle.addObserver(wsObserver)
        setupScrollListener()
        scheduleRefresh()
    }

    fun setupScrollListener() {
        binding?.economicsList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Resubscribes only when scrolling has fully stopped and the adapter has rows.
                // Empty codes clear the subscription, and any others replace it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止后，重新获取可见区域的产品数据，并发送到ws
                    if (adapter != null && (adapter?.getItemCount() ?: 0) > 0) {
                        val visibleCodes = getVisibleProductCodes()
                        if (StringUtils2.isEmpty(visibleCodes)) {
                            MarketSocketManager.obtainInstance(getActivity()).clearCodes()
                        } else {
                            MarketSocketManager.obtainInstance(getActivity()).subscribeCodes(visibleCodes)
                        }
                    }
                }
            }
        })
    }

    /**
     * A one-shot refresh. The no-argument Handler binds to the calling thread's looper, which here
     * is the main thread, because this runs from onViewCreated.
     */
    fun scheduleRefresh() {
        refreshHandler = Handler().apply {
            postDelayed(refreshRunnable, 800)
        }
    }

    /**
     * Uses the same rule as the scroll listener: empty codes clear the subscription, and any other
     * codes are subscribed.
     */
    private fun refreshWsSubscription() {
        // 更新ws订阅中可见区域的产品
        val visibleCodes = getVisibleProductCodes()
        if (StringUtils2.isEmpty(visibleCodes)) {
            MarketSocketManager.obtainInstance(getActivity()).clearCodes()
        } else {
            MarketSocketManager.obtainInstance(getActivity()).subscribeCodes(visibleCodes)
        }
    }

    private fun onCloseClicked(view: View?) {
        AnalyticsTracker.logEvent2(context, "click_close_more_variety")
        dismiss()
    }

    /**
     * Builds an instance that takes the full width and 80% of the height and sits at the bottom,
     * with the given cancel behavior. setProductData must still be called before it is shown.
     */
    companion object Factory {
        fun create(isCancelable: Boolean, isCanceledOnTouchOutside: Boolean): EconomicMoreCardDlg {
            val manifestSimpleDialog = EconomicMoreCardDlg()
            manifestSimpleDialog.setDialogCancelable(isCancelable)
            manifestSimpleDialog.setDialogCanceledOnTouchOutside(isCanceledOnTouchOutside)
            manifestSimpleDialog.setGravity(Gravity.BOTTOM)
            manifestSimpleDialog.setFullScreen(false)
            manifestSimpleDialog.setWidthRatio(1f)
            manifestSimpleDialog.setHeightRatio(0.8f)
            return manifestSimpleDialog
        }
    }
}
