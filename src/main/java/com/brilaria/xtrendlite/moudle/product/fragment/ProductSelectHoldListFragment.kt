/*
 * List page that reads the held products from HoldOrderTabBuilder each time it loads: when the
 * view is created, when the fragment becomes visible again, and on pull-down refresh. The
 * arguments bundle from create supplies productType, and setPendingOrderParams supplies the order
 * fields used later. The adapter's add and remove callbacks both lead to onProductPicked, which
 * acts according to the host activity: an event for ProductActivity, a JavaScript callback for
 * WebActivity, and otherwise a pending-order screen in traditional mode.
 */
package com.brilaria.xtrendlite.moudle.product.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SelectProductChildBinding
import app.prefs.LogUtil2
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderTabBuilder
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity
import com.brilaria.xtrendlite.moudle.outterapp.util.JsBridge
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity
import com.brilaria.xtrendlite.moudle.product.adapter.ProductSelectAdapter
import com.brilaria.xtrendlite.moudle.product.event.EmptyEventD
import com.brilaria.xtrendlite.moudle.product.event.QuoteRequestEvent
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.trade.entity.TradeProduct
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView
import de.greenrobot.event.EventBus

/**
 * The "held" page (type 105) of the product selection: the products the user holds positions in,
 * newest first, built from the current hold orders. Picking one does what picking in the other
 * pages does: the product screen switches to it, a web page gets its code back, elsewhere a
 * pending order is opened for it (with the order parameters the selection was opened with).
 */
class ProductSelectHoldListFragment : BaseFragment(), PullToRefreshBase.OnRefreshListener<SwipeRecyclerView> {

    /**
     * Non-null only between onCreateView and onDestroyView. Every access is null-safe, so
     * callbacks that arrive outside that window touch no views.
     */
    var binding: SelectProductChildBinding? = null
    private var adapter: ProductSelectAdapter? = null

    /**
     * Read from the arguments in onViewCreated and passed on in QuoteRequestEvent.
     */
    var productType: String? = null
    var orderType: String? = null
    var orderSource: String? = null
    var orderChannel: String? = null

    companion object {
        fun create(type: String): ProductSelectHoldListFragment {
            val fragment = ProductSelectHoldListFragment()
            val bundle = Bundle()
            // This key is read back in onViewCreated.
            bundle.putString("productType", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /** The parameters of the pending order opened for a picked product (see ProductSelectFragment.setParams). */
    fun setPendingOrderParams(orderType: String?, orderSource: String?, orderChannel: String?) {
        this.orderType = orderType
        this.orderSource = orderSource
        this.orderChannel = orderChannel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SelectProductChildBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment instance itself
        // lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productType = arguments?.getString("productType")
        // The shared layout's add button is hidden on this page.
        binding?.btnOptionAdd?.visibility = View.GONE
        binding?.pullRefreshListOpt?.setOnRefreshListener(this)
        binding?.pullRefreshListOpt?.setPullRefreshEnabled(true)
        // Pull-up loading is off because loadData returns the whole list at once; there is no
        // paging.
        binding?.pullRefreshListOpt?.setPullLoadEnabled(false)
        // Without a binding or an attached activity, no adapter is created, and later loads only
        // update the empty view.
        val recyclerView = binding?.pullRefreshListOpt?.refreshableView as SwipeRecyclerView?
        val act = activity
        if (recyclerView != null && act != null) {
            recyclerView.layoutManager = LinearLayoutManager(act)
            val listAdapter = ProductSelectAdapter(act)
            listAdapter.setListener(object : ProductSelectAdapter.OnProductActionListener {
                override fun onAddRequested(product: TradeProduct?) {
                    // Both the add and the remove actions count as picking the product.
                    product?.let { onProductPicked(it) }
                }

                override fun onRemoveRequested(product: TradeProduct?) {
                    product?.let { onProductPicked(it) }
                }
            })
            recyclerView.adapter = listAdapter
            adapter = listAdapter
        }
        loadData()
    }

    private fun onProductPicked(product: TradeProduct) {
        when (val act = activity) {
            is ProductActivity -> EventBus.getDefault().post(QuoteRequestEvent(product.excode, product.contract, productType))
            is WebActivity -> {
                val params = HashMap<String, String>()
                params["code"] = product.contract
                JsBridge.emitCallback(act.mainWebView, params)
                EventBus.getDefault().post(EmptyEventD())
            }
            else -> if (TradeHelper.isTraditionMode(act)) {
                // With an order type from setPendingOrderParams, the pending order carries the
                // channel, type and source. Without one, it opens with the fixed arguments 0 and
                // "2".
                if (!orderType.isNullOrEmpty()) {
                    TradeCreatePendingAct.startWithChannel(act, product.contract, 0, orderChannel, orderType, orderSource)
                } else {
                    TradeCreatePendingAct.start(act, product.contract, 0, "2")
                }
            }
        }
    }

    /** Rebuilds the list from the hold orders; no holdings shows the empty view. */
    private fun loadData() {
        // A null tab list or a null product list is treated the same as having no holdings.
        val products = HoldOrderTabBuilder.getInstance().buildTabList(context)?.productList
        LogUtil2.debug(TAG, "持仓品种：" + (products?.size ?: 0))
        // Loading is synchronous, so the refresh indicator is stopped before either result is
        // applied.
        binding?.pullRefreshListOpt?.onPullDownRefreshComplete()
        if (products.isNullOrEmpty()) {
            adapter?.clear()
            binding?.llOptionalViewEmpty?.visibility = View.VISIBLE
        } else {
            binding?.llOptionalViewEmpty?.visibility = View.GONE
            adapter?.appendProducts(products, true)
        }
    }

    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        // The binding check skips visibility changes that arrive before the view exists or after
        // it is destroyed.
        if (visible && binding != null) {
            loadData()
        }
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<SwipeRecyclerView>?) {
        loadData()
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<SwipeRecyclerView>?) {
        // Pull-up is disabled, but any pull-up that does start is completed at once, so the footer
        // never stays in its loading state.
        binding?.pullRefreshListOpt?.onPullUpRefreshComplete()
    }
}
