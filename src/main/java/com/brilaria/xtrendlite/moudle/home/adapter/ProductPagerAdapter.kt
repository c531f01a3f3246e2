package com.brilaria.xtrendlite.moudle.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.EconomicProductCardBinding
import com.brilaria.xtrendlite.entity.EconomicProduct

/**
 * The product pages of a calendar card (a ViewPager2 adapter): one product card per page, for the
 * first `pages` products. currentPage is kept by the card's page callback so that quotes and the
 * bubble refer to the product on screen.
 */
class ProductPagerAdapter(
    private var pages: Int,
    private var products: List<EconomicProduct>?,
    private val onProductClick: (Int, EconomicProduct, List<EconomicProduct>?) -> Unit
) : RecyclerView.Adapter<ProductPagerAdapter.PageViewHolder>() {

    var currentPage: Int = 0

    class PageViewHolder(val binding: EconomicProductCardBinding) : RecyclerView.ViewHolder(binding.root)

    /** New products for the card; the page count becomes min(product count, pageSize). */
    fun updateProducts(pageSize: Int, products: List<EconomicProduct>?) {
        this.products = products
        this.pages = minOf(products?.size ?: 0, pageSize)
        if (currentPage >= pages) {
            currentPage = 0
        }
        notifyDataSetChanged()
    }

    /** A new buy price for the product on the current page. */
    fun updateBuy(buy: String?) {
        val product = products?.getOrNull(currentPage) ?: return
        if (buy != null) {
            product.buy = buy
        }
        notifyItemChanged(currentPage)
    }

    /**
     * A card with a single product page shows the bubble variant that points at that one card;
     * several pages use the other one.
     */
    fun shouldShowBubble(): Boolean = itemCount == 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        return PageViewHolder(EconomicProductCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = minOf(pages, products?.size ?: 0)

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val product = products?.getOrNull(position) ?: return
        bindEconomicProductCard(holder.binding, product)
        val click = View.OnClickListener { onProductClick(position, product, products) }
        holder.binding.root.setOnClickListener(click)
        holder.binding.btnBuy.setOnClickListener(click)
        holder.binding.btnSell.setOnClickListener(click)
    }
}
