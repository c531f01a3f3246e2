/*
 * Shows a list of ThreeTabTypes names with one selected row and an optional red-dot view on each
 * row. The selection lives only in selectPos. Tapping a name or calling setSelectPosAndRefresh
 * changes it and redraws every row. Each time the selected row is bound it reports itself through
 * the EventCallback, so the callback can fire many times for the same selection. Partial updates
 * with a "show" or "hide" payload toggle just the dot after the normal bind has run.
 */
package com.brilaria.xtrendlite.moudle.market.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.EventCallback
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.entity.ThreeTabTypes
import app.prefs.LogUtil2

/**
 * Description  ：分类列表的数据
 *
 */
class GoodsOptionalAdapter(goodsList: MutableList<ThreeTabTypes>?) :
    RecyclerView.Adapter<GoodsOptionalAdapter.GoodsViewHolder>() {
    private var goodsList: MutableList<ThreeTabTypes>? = goodsList
    /**
     * Index into goodsList of the highlighted row. It is not range-checked, so a value at or past
     * the list size leaves no row selected and fires no callback.
     */
    private var selectPos = 0
    private var listener: EventCallback? = null
    private val tag: String = GoodsOptionalAdapter::class.java.simpleName

    class GoodsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(R.id.item_name)
        var optionalView: View = itemView.findViewById(R.id.rd_optional_item)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.market_goods_item_4optional, parent, false)
        return GoodsViewHolder(view)
    }

    fun setSelectPosAndRefresh(selectPos: Int) {
        this.selectPos = selectPos
        notifyDataSetChanged()
    }

    fun refreshData(goodsList: MutableList<ThreeTabTypes>?) {
        this.goodsList = goodsList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(myViewHolder: GoodsViewHolder, position: Int) {
        goodsList?.let {
            val threeTabTypes = it[position]
            myViewHolder.nameView.text = threeTabTypes.name
            if (threeTabTypes.isUpdate == "1") {//有新币播放
                myViewHolder.optionalView.visibility = View.VISIBLE
            } else {
                myViewHolder.optionalView.visibility = View.GONE
            }
            if (selectPos == position) {//选中
                listener?.onEvent(position, threeTabTypes)
                myViewHolder.nameView.isSelected = true
                // This check runs after the dot visibility is set above, so a selected row whose
                // productType is "103" hides the dot even when isUpdate is "1".
                if (threeTabTypes.productType == "103") {
                    myViewHolder.optionalView.visibility = View.GONE
                }
            } else {
                myViewHolder.nameView.isSelected = false
            }
            // The click captures the position from bind time. It stays current because every
            // selection change rebinds all rows through notifyDataSetChanged.
            myViewHolder.nameView.setOnClickListener {
                selectPos = position
                notifyDataSetChanged()
            }
        }
    }


    override fun getItemCount(): Int {
        goodsList?.let { return it.size }
        return 0
    }

    fun getSelectPos(): Int {
        return selectPos
    }


    fun getGoodsList(): MutableList<ThreeTabTypes>? {
        return goodsList
    }

    /**
     * Unlike refreshData and setSelectPosAndRefresh, setGoodsList and setSelectPos do not notify,
     * so the caller must trigger a redraw.
     */
    fun setGoodsList(goodsList: MutableList<ThreeTabTypes>?) {
        this.goodsList = goodsList
    }

    fun setSelectPos(selectPos: Int) {
        this.selectPos = selectPos
    }

    fun setOnItemSelectListener(listener: EventCallback?) {
        this.listener = listener
    }

    fun getOnItemSelectListener(): EventCallback? {
        return listener
    }

    fun getTag(): String {
        return tag
    }

    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int, payloads: List<Any?>) {
        // The default super implementation calls the two-argument onBindViewHolder, so the full
        // bind runs first and the payload only overrides the dot. Only the first payload is read,
        // and it is read as a String.
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isNotEmpty()) {
            (payloads[0] as String).let {
                if (it == "show") {
                    holder.optionalView.visibility = View.VISIBLE
                    LogUtil2.debug(tag, "ai小红点  展示了")
                } else if ("hide" == it) {
                    LogUtil2.debug(tag, "ai小红点  隐藏了")
                    holder.optionalView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Empties the stored list in place, so the list object handed to the constructor or to
     * refreshData is emptied too. A null list does nothing.
     */
    fun clear() {
        goodsList?.let {
            it.clear()
            notifyDataSetChanged()
        }
    }
}
