/*
 * Shows option trade orders in a RecyclerView through a HoldOrderAdapter, with thin dividers and
 * an empty view. A list handed to setOrders before the view exists is kept and applied once the
 * adapter is built. updateOrdersByOptional rewrites the profit text of matching rows as quotes
 * arrive. Each adapter gets a fresh CountDownTimerManager, which is detached and cancelled when
 * the view is destroyed.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragAccountHoldBinding
import com.netease.nim.uikit.R
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.entity.Optional
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.HoldOrderAdapter
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder as OptionTradeOrderObj
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionAmountUtils
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerManager
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable
import cyvaro.OptionUpdateCallback

class QuickHoldFrag : BaseFragment() {
    private var viewModel: OptionTradeViewModel? = null
    /**
     * Only one of the two codes is set, by onViewCreated from accountType; the other stays 0.
     */
    private var firstAccountCode = 0
    private var secondAccountCode = 0
    var productType = 1
    var adapter: HoldOrderAdapter? = null
    var binding: FragAccountHoldBinding? = null
    var listView: ListView? = null
    var orderClickListener: ((orderObj: OptionTradeOrderObj) -> Unit)? = null
    /**
     * Set by newInstance and passed to the adapter's constructor, so it must be set before
     * initRecyclerView runs.
     */
    var operateCallback: OptionUpdateCallback? = null
    var timer: CountDownTimerManager? = null
    private var visible = false

    private fun startTimer() {
        timer = CountDownTimerManager.create()
        adapter?.setTimerHelper(timer)
    }

    private fun stopTimer() {
        // Detaches the adapter first, then calls cancelAll; the field keeps the cancelled manager
        // until the next startTimer.
        adapter?.setTimerHelper(null)
        timer?.cancelAll()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragAccountHoldBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Does nothing when optional is null or before initRecyclerView has built the adapter.
     */
    fun updateOrdersByOptional(optional: Optional?) {
        if (optional != null && adapter != null) {
            val orders: List<OptionTradeOrderObj>? = adapter?.getOrders()
            if (ListUtils.isNotEmpty(orders)) {
                if (orders != null) {
                    var i = 0
                    for (order in orders) {
                        // Only orders with isManualClose equal to 1 whose contract equals
                        // optional.productCode are recalculated; with three orders where only the
                        // third matches, only position 2 is refreshed.
                        if (1 == order.isManualClose) {
                            if (order.contract == optional.productCode) {
                                // The text is computed from the quote's sellone price and written
                                // onto the order object itself.
                                val fProfitText: String = OptionAmountUtils.calcProfitText(
                                    order,
                                    optional.sellone
                                )
                                order.profitLoss = fProfitText
                                // The "Optional" payload reaches the adapter's payload bind
                                // instead of asking for a plain full rebind.
                                adapter?.notifyItemChanged(i, "Optional")
                            }
                        }
                        // Incremented for every order, matched or not, so i stays equal to the
                        // order's position in the list.
                        i++
                    }
                }
            }
        }
    }

    /** Shows these orders in place of the ones listed. */
    fun setOrders(orders: List<OptionTradeOrderObj>?) {
        this.orders = orders
        adapter?.setData(orders, true)
    }

    /** The orders last handed to setOrders: a list handed before the view exists is shown once its adapter is built. */
    private var orders: List<OptionTradeOrderObj>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        stopTimer()
        binding = null
    }

    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        this.visible = visible
        if (this.visible) {
            // Each time the fragment turns visible, the first history page is requested with
            // productType as a string and both account codes.
            viewModel?.loadHistoryFirstPage(
                productType.toString(),
                firstAccountCode,
                secondAccountCode
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            val argument = arguments
            // accountType 1 sets firstAccountCode to 2, and 2 sets secondAccountCode to 1. Any
            // other value, including the 0 getInt returns for a missing key, leaves both at 0.
            val accountType: Int = argument!!.getInt("accountType")
            when (accountType) {
                1 -> firstAccountCode = 2
                2 -> secondAccountCode = 1
                else -> {}
            }
        }
        initRecyclerView()
    }

    fun initRecyclerView() {
        val binding = this.binding
        val recyclerView: RecyclerView? = binding?.rvOrderList
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            // The adapter starts empty; orders stored earlier by setOrders are applied at the end
            // of this block, once it is attached.
            adapter = HoldOrderAdapter(recyclerView, ArrayList(), operateCallback)
            adapter!!.addEmptyView(this.binding?.emptyView)
            adapter?.setOnItemClickListener { item, _, _ ->
                orderClickListener?.invoke(item as OptionTradeOrderObj)
            }
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    recyclerView.context,
                    DividerItemDecoration.VERTICAL
                ).apply {
                    setDrawable(
                        SizedColorDrawable(
                            ContextCompat.getColor(
                                recyclerView.context,
                                R.color.color_E0E2F0_or_33363E
                            ),
                            recyclerView.context.resources.getDimensionPixelOffset(com.rynatsa.xtrendlite.R.dimen.margin_0_5dp)
                        )
                    )
                })
            recyclerView.adapter = adapter
            orders?.let { adapter?.setData(it, true) }
        }
        // Runs even without a RecyclerView, creating a timer that no adapter receives.
        startTimer()
    }

    companion object {
        fun newInstance(
            accountType: Int,
            orderClick: (orderObj: OptionTradeOrderObj) -> Unit,
            callback: OptionUpdateCallback?
        ): QuickHoldFrag {
            val args = Bundle()
            val frag = QuickHoldFrag()
            // Only accountType goes into the arguments; the click listener and callback are held
            // as plain fields.
            args.putInt("accountType", accountType)
            frag.orderClickListener = orderClick
            frag.operateCallback = callback
            frag.arguments = args
            return frag
        }
    }
}
