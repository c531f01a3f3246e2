package com.brilaria.xtrendlite.moudle.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.EconomicProductCardBinding
import com.brilaria.xtrendlite.entity.EconomicProduct
import com.brilaria.xtrendlite.entity.OptionalObservable
import com.brilaria.xtrendlite.tools.StringUtils2

/**
 * The product cards of a calendar event in the "more" dialog. Each row listens on its own
 * observable, so a quote pushed through findByProductCode(...).set(...) redraws only that row.
 * prepare() builds the observables and must run before the list is shown.
 */
class EconomicProductAdapter(
    private val products: MutableList<EconomicProduct>?,
    private val onProductClick: (Int, EconomicProduct?, List<EconomicProduct>?) -> Unit
) : RecyclerView.Adapter<EconomicProductAdapter.CardViewHolder>() {

    private val observables = ArrayList<OptionalObservable<EconomicProduct>>()
    private val observableMap = HashMap<String, OptionalObservable<EconomicProduct>>()

    inner class CardViewHolder(val binding: EconomicProductCardBinding) :
        RecyclerView.ViewHolder(binding.root), OptionalObservable.Subscriber<EconomicProduct> {
        private var subscriberTag = 0

        override fun refresh(t: EconomicProduct) {
            bindEconomicProductCard(binding, t)
        }

        override fun setSubscriberTag(tag: Int) {
            subscriberTag = tag
        }

        override fun getSubscriberTag(): Int = subscriberTag
    }

    /** One observable per product, keyed by the product's quote key (excode|contract). */
    fun prepare() {
        observables.clear()
        observableMap.clear()
        products?.forEach { product ->
            val observable = OptionalObservable<EconomicProduct>()
            observable.set(product)
            observables.add(observable)
            observableMap[product.getEconomicObservableKey()] = observable
        }
    }

    fun getItems(): MutableList<EconomicProduct>? = products

    /** The observable of the product with this quote key, or null when none is listed. */
    fun findByProductCode(codeTag: String?): OptionalObservable<EconomicProduct>? {
        return observableMap[codeTag]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        return CardViewHolder(EconomicProductCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = products?.size ?: 0

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val product = products?.getOrNull(position) ?: return
        val observable = observables.getOrNull(position)
        if (observable != null) {
            observable.register(holder)
        }
        holder.refresh(observable?.get() ?: product)
        val click = View.OnClickListener { onProductClick(position, product, products) }
        holder.binding.root.setOnClickListener(click)
        holder.binding.btnBuy.setOnClickListener(click)
        holder.binding.btnSell.setOnClickListener(click)
    }
}

/**
 * Fills a product card: name, buy price, the tag label (hidden when empty), the buy and sell
 * prices on the two buttons, and the recent prices as a thumbnail curve.
 */
internal fun bindEconomicProductCard(binding: EconomicProductCardBinding, product: EconomicProduct) {
    binding.productName.text = if (StringUtils2.isNotEmpty(product.fullName)) product.fullName else product.contract
    binding.productPrice.text = product.buy
    if (StringUtils2.isNotEmpty(product.tagName)) {
        binding.productLab.text = product.tagName
        binding.productLab.visibility = View.VISIBLE
    } else {
        binding.productLab.visibility = View.GONE
    }
    binding.btnBuy.text = product.buy
    binding.btnSell.text = product.sell
    binding.productThumb.setData(product.lastPrices)
}
