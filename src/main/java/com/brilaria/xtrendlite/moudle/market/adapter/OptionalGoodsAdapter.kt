/*
 * Lists favourite-goods categories in a RecyclerView with one selected row, held in selectPos.
 * Binding styles the selected row bold, shows its icon and passes it to the EventCallback. Because
 * of that, tapping a name, calling updateSelectPos, and any refresh that rebinds that row all
 * report the selection. Each row shows an update dot when isUpdate is "1", and a payload bind of
 * "show" or "hide" then overrides only that dot.
 */
package com.brilaria.xtrendlite.moudle.market.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.EventCallback
import app.prefs.LogUtil2
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.entity.ThreeTabTypes

class OptionalGoodsAdapter(var goodsList: MutableList<ThreeTabTypes>?) :
    RecyclerView.Adapter<OptionalGoodsAdapter.GoodsViewHolder>() {
    /**
     * Starts at 0, so the first row is selected and reported on its first bind.
     */
    var selectPos = 0
    var listener: EventCallback? = null
    val tag: String = OptionalGoodsAdapter::class.java.simpleName
    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        // Empties the held list object itself, so any other reference to it also sees it empty; a
        // null list does nothing.
        goodsList?.let {
            it.clear()
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(
        myViewHolder: GoodsViewHolder,
        position: Int
    ) {
        goodsList?.let {
            val positionData = it[position]
            myViewHolder.nameView.text = positionData.name
            if(positionData.isUpdate == "1") {
                myViewHolder.redDotView.visibility = View.VISIBLE
            }else {
                myViewHolder.redDotView.visibility = View.GONE
            }

            // onEvent runs on every bind of the selected row, not only when the selection changes.
            if (selectPos == position) {
                listener?.onEvent(position, positionData)
                myViewHolder.nameView.isSelected = true
                myViewHolder.nameView.setTypeface(null, Typeface.BOLD)
                // 显示左侧的图标
                myViewHolder.selectIcon.visibility = View.VISIBLE
                //ai的小红点
                if (positionData.productType == "103") {
                    // For type "103" the selected row hides the dot even when isUpdate is "1";
                    // other types keep it.
                    myViewHolder.redDotView.visibility = View.GONE
                }
            } else {
                myViewHolder.nameView.isSelected = false
                // 隐藏左侧的图标
                myViewHolder.selectIcon.visibility = View.GONE
                myViewHolder.nameView.setTypeface(null, Typeface.NORMAL)
            }
            // The tap uses this bind's position and rebinds all rows, which moves the styling and
            // fires onEvent for the new row.
            myViewHolder.nameView.setOnClickListener { v ->
                selectPos = position
                notifyDataSetChanged()
            }
        }

    }

    override fun onBindViewHolder(
        holder: GoodsViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // The base implementation runs the full bind above first, so the payload below overrides
        // only the dot that bind set.
        super.onBindViewHolder(holder, position, payloads)
        if(payloads.isNotEmpty()) {//ai小红点
            // Only the first payload is read, as a String; values other than "show" and "hide"
            // leave the dot from the full bind.
            when(payloads[0] as String) {
                "show" -> {
                    holder.redDotView.visibility = View.VISIBLE
                    LogUtil2.debug(tag, "ai小红点  展示了")
                }

                "hide" -> {
                    LogUtil2.debug(tag, "ai小红点  隐藏了")
                    holder.redDotView.visibility = View.GONE
                }
            }
        }
    }

    class GoodsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var selectIcon: ImageView
        var nameView: TextView
        var redDotView: View
        init {
            selectIcon = itemView.findViewById(R.id.iv_select)
            nameView = itemView.findViewById(R.id.item_name)
            redDotView = itemView.findViewById(R.id.rd_optional_item)

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GoodsViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.market_goods_item_optional, parent, false)
        return GoodsViewHolder(itemView)
    }

    /**
     * Selects a row from code; the rebind reports it through onEvent just like a tap.
     */
    fun updateSelectPos(position: Int) {
        selectPos = position
        notifyDataSetChanged()
    }

    fun refreshData(mutableList: MutableList<ThreeTabTypes>?) {
        goodsList = mutableList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // goodsList must be non-null whenever the RecyclerView asks for the count.
        return goodsList!!.size
    }
}
