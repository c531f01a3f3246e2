/*
 * Shows product contract codes as a selectable list and reports the selected product to a
 * listener. The adapter owns two pieces of state, `products` and `selectedPosition`, and every
 * change to either ends in a full `notifyDataSetChanged`. `updateData` filters the source list,
 * recomputes the selection and scrolls to it. A click moves the selection, and the rebind that
 * follows calls the listener when the newly selected row is bound.
 */
package com.brilaria.xtrendlite.moudle.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.entity.EconomicProduct
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder

class CodeChangeAdapter<T : EconomicProduct>(var products: List<T>?) :
    RecyclerView.Adapter<CommonViewHolder>() {
    interface OnProductSelectedListener {
        fun onProductSelected(position: Int, product: EconomicProduct)
    }

    val tag = CodeChangeAdapter::class.java.simpleName

    /**
     * Index into `products`; it is reset to 0 when the chosen product is absent.
     */
    var selectedPosition: Int = 0
    var listener: OnProductSelectedListener? = null

    var tradeModel: String = "economicQuickTrade"

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        // A null `products` leaves the row unbound.
        val product = products?.get(position) ?: return
        val tvProductCode = holder.get<TextView>(R.id.tv_product_code)
        tvProductCode.text = product.contract
        tvProductCode.setSelected(position == selectedPosition)
        holder.itemView.setOnClickListener { v: View? ->
            onProductClick(
                this,
                position,
                v
            )
        }
        // The listener fires every time the selected row is bound, not only on clicks. It can
        // therefore repeat after any `notifyDataSetChanged` or when the row scrolls back into
        // view.
        if (position == selectedPosition) listener?.onProductSelected(position, product)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        return CommonViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.economic_change_code_item, parent, false)
        )
    }

    override fun getItemCount(): Int = products?.size ?: 0

    // Keeps only the products enabled for the given trade model and reselects the given product
    fun updateData(product: T?, tradeModel: String, oldProducts: List<T>?, mRecyclerView: RecyclerView?) {
        this.tradeModel = tradeModel
        // Any trade model other than "economicQuickTrade" filters on `marketTradeEnable`. For
        // example, [A quick, B not quick, C quick] in quick mode becomes [A, C].
        this.products = if (tradeModel == "economicQuickTrade") oldProducts?.filter { it.quickTradeEnable } else oldProducts?.filter { it.marketTradeEnable }
        // If `product` is C, the index is 1. A product that is null or filtered out gives -1,
        // which the next line turns into 0. A null list also gives 0.
        this.selectedPosition = this.products?.indexOf(product) ?: 0
        if (selectedPosition < 0) this.selectedPosition = 0
        this.notifyDataSetChanged()
        mRecyclerView?.scrollToPosition(selectedPosition)
    }

    private fun onProductClick(adapter: CodeChangeAdapter<*>, position: Int, view: View?) {
        // Tapping the row that is already selected skips the rebind and the extra listener call.
        if (adapter.selectedPosition == position) return
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
    }
}
