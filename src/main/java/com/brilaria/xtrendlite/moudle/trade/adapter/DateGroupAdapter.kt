/*
 * Shows groups of periods, where each group row hosts a nested vertical list driven by a
 * PeriodListAdapter. Row taps and bell taps from an inner list reach callBack as (isBell, group
 * index, index within group, period). updateGroups swaps in a whole new list of groups.
 * updatePeriod replaces one period, located by its parentIdx and subIdx, and refreshes only that
 * group row.
 */
package com.brilaria.xtrendlite.moudle.trade.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductHrmLevelBinding
import com.brilaria.xtrendlite.moudle.trade.entity.HrmLeverObj
import com.brilaria.xtrendlite.moudle.trade.entity.ProductHmrLeverPeriodModel

/**
 * The Boolean given to callBack is true for a bell tap and false for a row tap.
 */
class DateGroupAdapter(var context: Context,var callBack:Function4<Boolean, Int, Int, ProductHmrLeverPeriodModel, Unit>) : RecyclerView.Adapter<DateGroupAdapter.DateGroupViewHolder>() {
    private val tag = DateGroupAdapter::class.java.simpleName

    /**
     * Holds the list given to updateGroups by reference, not as a copy.
     */
    private var groups: MutableList<HrmLeverObj> = arrayListOf()
    private var code:String ? = null

    inner class DateGroupViewHolder(var binding: ProductHrmLevelBinding) :
        RecyclerView.ViewHolder(binding.root) {}

    /**
     * A fresh layout manager and inner adapter are built on every bind, so a rebound row always
     * shows the group's current period list.
     */
    override fun onBindViewHolder(holder: DateGroupViewHolder, position: Int) {
        val hrmLeverObj = groups[position]
        val recyclerView = holder.binding.recyclerViewDate
        val layoutManager = LinearLayoutManager(context)
        val periodAdapter =
            PeriodListAdapter(
                context,
                hrmLeverObj.time,
                hrmLeverObj.list,
                object : PeriodListAdapter.PeriodClickListener {
                    override fun onItemClick(position1: Int, hrmLevelObj: ProductHmrLeverPeriodModel) {
                        // position is the group index captured when this row was bound.
                        callBack.invoke(false,position, position1, hrmLevelObj)
                    }

                    override fun onBellClick(position1: Int, hrmLevelObj: ProductHmrLeverPeriodModel) {
                        callBack.invoke(true,position, position1, hrmLevelObj)
                    }
                })
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = periodAdapter
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DateGroupViewHolder {

        val inflater = LayoutInflater.from(context)
        val binding = ProductHrmLevelBinding.inflate(inflater, parent, false)
        return DateGroupViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    fun updateGroups(list: MutableList<HrmLeverObj>,code:String) {
        this.groups = list
        this.code = code
        notifyDataSetChanged()
    }

    /**
     * The period's parentIdx and subIdx must point inside groups and inside that group's list;
     * otherwise the indexing throws.
     */
    fun updatePeriod(period: ProductHmrLeverPeriodModel) {
        val parentIdx = period.parentIdx
        val pos = parentIdx
        val sub = period.subIdx
        val obj = groups[pos]
        if (obj.list != null) {
            // The list from the response is read-only here, so a copy with the period replaced
            // takes its place.
            obj.list = obj.list.toMutableList().also { it[sub] = period }
        }
        groups[pos] = obj
        // 局部刷新所在分组
        val bundle = Bundle()
        bundle.putInt("changeContent", pos)
        // Changes only the single row at pos, which is rebound through onBindViewHolder and so
        // gets a new inner adapter holding the replaced period.
        notifyItemRangeChanged(pos, 1, bundle)
    }
}
