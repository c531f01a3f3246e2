/*
 * Shows a list of CodeNameItem entries as chips inside the QMUIFloatLayout of the inflated
 * TradeSelectHisBinding. setData posts a rebuild: it clears the old chips and tracked views,
 * stores the list, and adds one chip per item that is not of type 999, using 1-based positions.
 * Tapping a chip's clear icon reports that item and its position to selectClickListener. The chip
 * whose position equals the list size also shows a delete icon, which reports a new item of type
 * 999.
 */
package com.brilaria.xtrendlite.moudle.trade.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import app.binding.TradeSelectHisBinding
import com.common.lib.language.AppTextView
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.trade.entity.CodeNameItem
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.view.QMUIFloatLayout

class FilterSpaceLayout : LinearLayout {
    var selectClickListener: OnSelectClickListener? = null
    /**
     * These lists collect each chip's text and clear views in the order they were added. Both are
     * emptied at the start of every rebuild.
     */
    var allItemTextView: MutableList<AppTextView> = ArrayList()
    var allItemImageView: MutableList<ImageView> = ArrayList()
    /**
     * Holds the list from the latest setData. addItemView uses its size to find the final
     * position.
     */
    var tradePositions: List<CodeNameItem> = ArrayList()

    var binding: TradeSelectHisBinding? =null


    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    init {
        // The binding root is attached to this layout straight away.
        binding = TradeSelectHisBinding.inflate(LayoutInflater.from(context),this, true)
    }

    /**
     * Adds a chip where the whole view is clickable and reports the given item and position. These
     * chips are not recorded in the tracking lists.
     */
    fun addDeleteItem(mFloatLayout: QMUIFloatLayout, shipSpace: CodeNameItem, position: Int) {
        val renameView = LayoutInflater.from(mFloatLayout.context).inflate(
            R.layout.select_filter_space_del_item,
            mFloatLayout, false
        )
        renameView.setOnClickListener {
            if (null != selectClickListener) {
                selectClickListener?.onSelect(shipSpace, position)
            }
        }

        mFloatLayout.addView(renameView)
    }

    fun addItemView(mFloatLayout: QMUIFloatLayout, shipSpace: CodeNameItem, position: Int) {
        val renameView =
            LayoutInflater.from(mFloatLayout.context).inflate(
                R.layout.select_filter_space_item,
                mFloatLayout,
                false
            )
        val tv_filter_space_item =
            renameView.findViewById<AppTextView>(R.id.tv_select_shipspace)
        val iv_clear = renameView.findViewById<ImageView>(R.id.iv_clear)
        val iv_del = renameView.findViewById<ImageView>(R.id.iv_del)
        // Both views carry the item as their tag, so it can be read back from either view.
        tv_filter_space_item.tag = shipSpace
        iv_clear.tag = shipSpace
        allItemTextView.add(tv_filter_space_item)
        allItemImageView.add(iv_clear)

        // Positions start at 1, so only the item at the last index matches the size. For 3 items,
        // the third gets position 3 and shows the delete icon. If that last item is type 999, it
        // is skipped and no chip shows the icon.
        if(ListUtils.isNotEmpty(tradePositions) && tradePositions.size==position){
            iv_del.visibility= VISIBLE
            iv_del.setOnClickListener {
                val shipSpace = CodeNameItem()
                // Type 999 tells the listener this is a delete and not a normal item. setData uses
                // the same value to skip entries.
                shipSpace.type=999
                if (null != selectClickListener) {
                    selectClickListener?.onSelect(shipSpace, position)
                }
            }
        }else{
            iv_del.visibility= GONE
        }


        tv_filter_space_item.setText(shipSpace.name)
        iv_clear.setOnClickListener {
            if (null != selectClickListener) {
                selectClickListener?.onSelect(shipSpace, position)
            }
        }
        mFloatLayout.addView(renameView)
    }

    fun clearViews() {
        val mFloatLayout: QMUIFloatLayout? = binding?.floatSelectShipSpace
        if (null == mFloatLayout || mFloatLayout.childCount == 0) {
            return
        }
        mFloatLayout.removeAllViews()
    }

    fun setData(localArray: List<CodeNameItem>){
        // The rebuild runs later through the float layout's message queue. Each call queues its
        // own rebuild, and nothing happens while binding is null.
        binding?.floatSelectShipSpace?.post {
            clearViews()
            allItemTextView.clear()
            allItemImageView.clear()
            tradePositions = localArray
            for (index in localArray.indices) {
                val shipSpace =   localArray[index]
                val id = shipSpace.type
                // type 999 marks the delete entry, which gets no item view
                if (id!=999){
                    val mFloatLayout: QMUIFloatLayout? = binding?.floatSelectShipSpace
                    mFloatLayout?.let { addItemView(it, shipSpace, index+1) }
                }
            }
        }
    }

    interface OnSelectClickListener {
        fun onSelect(shipSpace: CodeNameItem, position: Int)
    }



}
