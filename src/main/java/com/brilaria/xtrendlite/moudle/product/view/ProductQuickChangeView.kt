/*
 * Shows a horizontal strip of exchange categories above a four-column grid of the selected
 * category's products, and reports a tapped product with its category's type to an
 * OnProSelectListener. setExchangeList loads the categories and shows the first one's codes;
 * selectFirstType or setSelectProInfo then decide which category and product are highlighted. Both
 * adapters keep a selectedPosition that their bind code compares with each row, and each change
 * ends in notifyDataSetChanged. The category adapter rewrites exchangeName on the shared Exchange
 * objects so that only the selected entry shows a product count.
 */
package com.brilaria.xtrendlite.moudle.product.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProQuickChangeBinding
import app.binding.ProQuickChangeItemProductBinding
import app.prefs.LogUtil2
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.entity.Exchange
import com.brilaria.xtrendlite.entity.Optional2
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter
import com.brilaria.xtrendlite.view.UnderLineTextView

/**
 * 快速切换品种视图
 */
class ProductQuickChangeView : LinearLayout {
    val TAG = ProductQuickChangeView::class.java.simpleName

    /**
     * Holds a copy of the categories passed to setExchangeList, in the same order as the adapter's
     * list, because the click handler and setSelectProInfo use category adapter positions as
     * indexes into it.
     */
    val exchangeList: MutableList<Exchange> = ArrayList()
    val typeNameAdapter: TypeNameAdapter = TypeNameAdapter()
    val productAdapter = ProductAdapter()

    // LinearLayoutManager的监听
    var onScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            // Runs on scroll state changes, not on each scrolled pixel. The layoutIcon overlay is
            // hidden when the last category is completely visible and shown otherwise. For
            // example, with 6 categories it hides only while position 5 is fully on screen.
            // Nothing happens while no categories are loaded.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (typeNameAdapter.contentItemCount > 0) {
                    val layoutManager =
                        recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition =
                        layoutManager.findLastCompletelyVisibleItemPosition()
                    val totalItemCount = layoutManager.itemCount
                    // binding is a nullable var, so the visibility changes are skipped once it
                    // holds null.
                    val btnIcon = binding?.layoutIcon
                    if (lastVisibleItemPosition == totalItemCount - 1) {
                        LogUtil2.error(
                            TAG, "recycleView 最后一项显示时,遮罩层不可见"
                        )
                        btnIcon?.visibility = INVISIBLE
                    } else {
                        LogUtil2.error(TAG, "recycleView 遮罩层可见")
                        btnIcon?.visibility = VISIBLE
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        }

    /**
     * Each constructor ends up running the binding inflation, the recycler lookups and the init
     * block below, because Kotlin runs property initializers and init blocks after whichever super
     * call is used.
     */
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout.
     * That is why the findViewById calls on the next lines can find both recyclers, and why this
     * line must stay above them.
     */
    var binding: ProQuickChangeBinding? = ProQuickChangeBinding.inflate(LayoutInflater.from(context), this, true)
    val typeNameRecycler: RecyclerView = findViewById(R.id.rv_type_name)
    val productRecycler: RecyclerView = findViewById(R.id.rv_type_products)

    init {
        typeNameRecycler.layoutManager = LinearLayoutManager(
            typeNameRecycler.context, LinearLayoutManager.HORIZONTAL, false
        )
        typeNameRecycler.adapter = typeNameAdapter
        typeNameRecycler.addOnScrollListener(onScrollListener)
        // Products are laid out four per row.
        productRecycler.layoutManager = GridLayoutManager(productRecycler.context, 4)
        productRecycler.adapter = productAdapter

        typeNameAdapter.setOnItemClickListener { entity, view, position ->
            LogUtil2.debug(
                "Log",
                "产品分类选择 6 ： position:$position  typeNameAdapter.selPos:${typeNameAdapter.selectedPosition}"
            )
            // Updates the highlight, the count suffix and the scroll position before the product
            // grid is refilled.
            typeNameAdapter.selectPosition(position, exchangeList, typeNameRecycler)
            LogUtil2.debug(
                "Log",
                "产品分类选择 7 ："
                        + " position:$position  typeNameAdapter.selPos:${typeNameAdapter.selectedPosition}"
                        + " mapList: " + exchangeList.size
            )
            // Walks to the exchange at the new index. indexOf returns -1 when selectProductList is
            // not in that category, so no product is highlighted there. Returning to the product's
            // own category highlights it again.
            var i = -1
            for (entry in exchangeList) {
                i++
                LogUtil2.debug("Log", "产品分类选择 8 ：i:$i")
                if (i == typeNameAdapter.selectedPosition) {
                    LogUtil2.debug("Log", "产品分类选择 5 ： entry.codeList:${entry.codeList.size}")
                    val indexOf = entry.codeList.indexOf(selectProductList)
                    productAdapter.selectAndShowCodes(indexOf, entry.codeList, context)
                    break
                }
            }
        }
        // Highlights the tapped product, then passes it along with the type of the category
        // selected now. The type is null when the category adapter has no list.
        productAdapter.setOnItemClickListener { entity, view, position ->
            val optional = entity as Optional2
            productAdapter.setSelectedPosition(position)
            onProSelect?.onSelected(optional, typeNameAdapter.getItem(typeNameAdapter.selectedPosition)?.type)
        }
    }

    var onProSelect: OnProSelectListener? = null
        private set

    fun setOnProSelect(onProSelect: OnProSelectListener?) {
        this.onProSelect = onProSelect
    }

    interface OnProSelectListener {
        fun onSelected(optional: Optional2, type: String?)
    }

    /**
     * The product last matched by setSelectProInfo. The category click handler looks for it so the
     * highlight comes back whenever its category is shown again.
     */
    var selectProductList: Optional2? = null

    // 在所有分类中查找指定产品，并选中其分类和产品
    fun setSelectProInfo(excode: String, code: String) {
        // Stops at the first product whose excode and code both match, and changes nothing if none
        // does. Any exception thrown inside is caught and ignored, so updates made before it
        // remain.
        try {
            var j = -1
            for (exchange in exchangeList) {
                j++
                val codeList = exchange.codeList
                for (opt in codeList) {
                    if (excode == opt.excode && code == opt.code) {
                        // j counts exchanges in list order, so it is the matching category's
                        // adapter position.
                        typeNameAdapter.selectPosition(j, exchangeList, typeNameRecycler)
                        selectProductList = opt

                        LogUtil2.debug("Log", "产品分类选择 4 ： selectProductList:$selectProductList")
                        productAdapter.selectAndShowCodes(codeList.indexOf(opt), codeList, context)
                        return
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 设置不同分类产品的名称
     */
    fun setExchangeList(mapList: List<Exchange>?) {
        // A null list keeps the current categories and products.
        if (mapList == null) return
        exchangeList.clear()
        exchangeList.addAll(mapList)
        LogUtil2.debug("Log", "产品分类选择 2 ： mainList:${mapList.size}")
        // The adapter keeps mapList itself, which holds the same Exchange objects as exchangeList.
        typeNameAdapter.setExchangeList(mapList)

        // An empty list shows no products. The first category's codes are
        // shown, but the product selectedPosition is left as it was.
        productAdapter.setCodes(mapList.firstOrNull()?.codeList, context)
    }

    /**
     * Highlights the first category and shows its products with none selected. With no categories,
     * the category index still becomes 0 and the grid keeps its current codes.
     */
    fun selectFirstType() {
        typeNameAdapter.selectPosition(0, exchangeList, typeNameRecycler)
        exchangeList.firstOrNull()?.let {
            productAdapter.showCodesUnselected(it.codeList, context)
        }
    }

    class TypeNameAdapter : BaseRecyclerAdapter() {
        /**
         * Starts at 0, so the first category is bold and carries the count before any selection is
         * made.
         */
        var selectedPosition: Int = 0
            private set
        private var exchangeList: List<Exchange>? = null

        /**
         * 选中项名称后追加产品数量，其余项去掉数量后缀
         */
        @SuppressLint("SetTextI18n")
        fun formatExchangeNames(position: Int) {
            // Adds a count to the selected name and strips the count from the others. For example,
            // if index 0 "Forex" has 12 codes and index 1 is "Metals(5)", selecting 0 gives
            // "Forex(12)" and "Metals". Names that already contain "(" are not suffixed again.
            val list = exchangeList ?: return
            for (i in list.indices) {
                if (i == position) {
                    val exchangeName = exchangeList?.get(i)?.exchangeName
                    val contains = exchangeName?.contains("(")
                    if (!contains!!) {
                        val lastIndexOf: Any = exchangeList?.get(i)?.codeList?.size ?: ""
                        exchangeList?.get(i)?.exchangeName =
                            exchangeList?.get(i)?.exchangeName + "(" + lastIndexOf + ")"
                    }
                } else {
                    val name = exchangeList?.get(i)?.exchangeName
                    val contains = name?.contains("(")
                    if (contains!! && name != null) {
                        // Cuts at the first "(", so any text after it is dropped along with the
                        // count.
                        val substring = name.substring(0, name.indexOf("("))
                        exchangeList?.get(i)?.exchangeName = substring
                    }
                }
            }
        }

        override fun getItem(position: Int): Exchange? {
            return exchangeList?.get(position)
        }

        override fun getContentItemCount(): Int {
            return exchangeList?.size ?: 0
        }

        /**
         * 核心刷新方法，外部必须调用 （刷新不同交易所的产品列表） {@link ProductQuickChangeView#setExchangeList(List)}
         */
        fun setExchangeList(list: List<Exchange>) {
            // The suffixes are applied right away for the current selectedPosition, before the
            // rows are rebound.
            this.exchangeList = list
            formatExchangeNames(selectedPosition)
            notifyDataSetChanged()
        }

        /**
         * 主动改变选中位置
         * @see [selectedPosition]
         */
        fun selectPosition(position: Int, map: List<Exchange>, typeNameRecycler: RecyclerView?) {
            selectedPosition = position
            formatExchangeNames(selectedPosition)
            notifyDataSetChanged()
            // Selecting index 1 scrolls to index 0 instead, which brings the first entry into view
            // as well. Any other index scrolls to itself.
            if (position == 1) {
                typeNameRecycler?.smoothScrollToPosition(0)
            } else {
                typeNameRecycler?.smoothScrollToPosition(selectedPosition)
            }
        }

        /**
         * 仅内部静默改变选中position，不触发任何动画或监听回调方法
         * @param position Int
         * @see [selectedPosition]
         */
        fun setSelectedPositionSilently(position: Int) {
            // No names are reformatted and nothing is notified, so rows keep their old highlight
            // until the next rebind.
            selectedPosition = position
        }

        override fun onCreateHolder(viewGroup: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(viewGroup?.context)
                .inflate(R.layout.pro_quickchange_goods_item, viewGroup, false)
            return TypeNameViewHolder(view)
        }

        @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            LogUtil2.debug(
                "Log", "产品分类选择 3 ： mainList:${exchangeList?.size}"
            )
            val viewHolder = viewHolder as TypeNameViewHolder
            // A missing entry or name is bound as an empty string.
            val name: String = exchangeList?.get(position)?.exchangeName ?: ""
            viewHolder.nameView.text = name
            // Selection drives both the selected state of the view and the bold typeface, so the
            // two always change together.
            viewHolder.nameView.isSelected = position == selectedPosition
            if (position == selectedPosition) {
                viewHolder.nameView.typeface = Typeface.DEFAULT_BOLD
            } else {
                viewHolder.nameView.typeface = Typeface.DEFAULT
            }
        }

        private inner class TypeNameViewHolder(itemView: View) : BaseRecyclerAdapter.BaseViewHolder(itemView) {
            /**
             * Each category label is set up once per holder: 14sp text, with the underline options
             * set through its setters and the underline width taken from margin_32dp.
             */
            val nameView: UnderLineTextView = itemView.findViewById<UnderLineTextView>(R.id.item_name).apply {
                setOpenThemeSwitch(true)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setIsLineEnable(false)
                setIsLineEnableWhileSelected(true)
                setLineWidth(itemView.context.resources.getDimensionPixelOffset(R.dimen.margin_32dp))
            }
        }
    }

    class ProductAdapter : BaseRecyclerAdapter() {
        private var codeList: List<Optional2>? = null
        /**
         * -1 means no product is highlighted, because it matches no row position.
         */
        var selectedPosition = 0
            private set

        override fun getItem(position: Int): Any? {
            return codeList?.get(position)
        }

        override fun getContentItemCount(): Int {
            return codeList?.size ?: 0
        }

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding =
                ProQuickChangeItemProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ProductViewHolder(binding)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            viewHolder as ProductViewHolder
            val s = codeList?.get(position)?.name
            viewHolder.binding?.productNameText?.text = s
            // Only the row whose position equals selectedPosition is marked selected.
            viewHolder.binding?.productNameText?.isSelected = position == selectedPosition
        }

        /**
         * Clears the highlight by setting -1 before the new codes are bound.
         */
        fun showCodesUnselected(codes: List<Optional2>?, mCon: Context) {
            selectedPosition = -1
            codeList = codes
            notifyDataSetChanged()
        }

        /**
         * position may be -1 when indexOf found no match, and then nothing is highlighted.
         */
        fun selectAndShowCodes(position: Int, codes: List<Optional2>?, mCon: Context) {
            selectedPosition = position
            codeList = codes
            notifyDataSetChanged()
        }

        /**
         * Leaves selectedPosition unchanged, so the same index stays highlighted in the new list
         * if the list is long enough.
         */
        fun setCodes(codes: List<Optional2>?, mCon: Context) {
            codeList = codes
            notifyDataSetChanged()
        }

        /**
         * 仅内部静默改变选中position，不触发任何动画或监听回调方法
         * @param position Int
         * @see [selectedPosition]
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setSelectedPositionSilently(position: Int) {
            // Nothing is notified, so the old highlight stays visible until the next rebind.
            selectedPosition = position
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setSelectedPosition(position: Int) {
            // Rebinds every row, because both the old and the new highlighted rows must be
            // redrawn.
            selectedPosition = position
            notifyDataSetChanged()
        }

        inner class ProductViewHolder(itemView: ProQuickChangeItemProductBinding) :
            BaseRecyclerAdapter.BaseItemViewHolder<ProQuickChangeItemProductBinding?>(itemView)
    }

}
