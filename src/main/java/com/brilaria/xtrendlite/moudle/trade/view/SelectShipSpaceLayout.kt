/*
 * Shows a row of selectable lot-size chips inside a float layout and keeps the selected look in
 * sync. setData builds one chip per TradePositionItemObj, and it can also fill the row with blank
 * placeholders. Every rebuild and selection change is posted to the float layout's message queue,
 * so they run in the order they were called. The parallel lists allItemTextView and
 * allItemImageView hold each chip's label and check mark by index, and setSelectedPosition,
 * setInputLot and the click handler all read them. Those indices must line up with tradePositions.
 */
package com.brilaria.xtrendlite.moudle.trade.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.TradeSelectShipspaceBinding
import app.prefs.LogUtil2
import com.common.lib.language.AppTextView
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.trade.entity.TradePositionItemObj
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import com.brilaria.xtrendlite.view.QMUIFloatLayout

class SelectShipSpaceLayout : LinearLayout {

    interface SelectListener {
        fun onItemSelected(shipSpace: TradePositionItemObj,index: Int)
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each index here matches the same index in allItemImageView and tradePositions. Only setData
     * fills and clears this list.
     */
    var allItemTextView: MutableList<AppTextView> = mutableListOf()
    var allItemImageView: MutableList<ImageView> = mutableListOf()
    var tradePositions: MutableList<TradePositionItemObj> = ArrayList()
    var selectClickListener: SelectListener? = null
    /**
     * A value of -1 means each chip's initial look comes from its own isSelected flag. Any other
     * value picks the chip at that index when the row is rebuilt. Only setSelectedPosition sets
     * it, so a click does not change it.
     */
    var lastItemIndex = -1
    var service = false
    /**
     * When true, setInputLot returns at once and leaves the current selection alone.
     */
    var serviceInit = false

    var binding: TradeSelectShipspaceBinding? = null
    init {
        binding = TradeSelectShipspaceBinding.inflate(LayoutInflater.from(context),this,true)
    }


    /**
     * A null list still clears the chips, but tradePositions keeps its previous contents.
     */
    fun setData(lotArray: MutableList<TradePositionItemObj>?) {
        binding?.selectShipSpace?.post {
            val floatLayout = binding?.selectShipSpace ?: return@post
            clearFloatLayout(floatLayout)
            allItemTextView.clear()
            allItemImageView.clear()
            if (lotArray!=null) {
                tradePositions=lotArray
            }
            lotArray?.forEachIndexed { index, shipSpace ->
                addItemView(floatLayout, shipSpace,index)
            }
        }
    }

    /**
     * Adds one blank chip per element, so only the list's size matters. The label and check-mark
     * lists are not cleared here, so later selection calls still act on the views from the last
     * setData.
     */
    fun setDataEmpty(localArray: MutableList<TradePositionItemObj>) {
        binding?.selectShipSpace?.post {
            val floatLayout = binding?.selectShipSpace ?: return@post
            clearFloatLayout(floatLayout)
            localArray.forEach {
                addPlaceholderView(floatLayout)
            }

        }
    }

    /**
     * An index with no matching chip, such as -1, deselects every chip and hides every check mark.
     */
    fun setSelectedPosition(index: Int) {
        binding?.selectShipSpace?.post {
            lastItemIndex = index
            allItemTextView.forEachIndexed { indexText, value ->
                value.isSelected = index == indexText
            }
            allItemImageView.forEachIndexed { indexImage, value ->
                value.visibility =
                    if (index == indexImage) {
                        // Indexes tradePositions by the image's position, which relies on the
                        // lists lining up.
                        if ( tradePositions[indexImage].isCannotClick) {
                            View.GONE
                        }else {
                            View.VISIBLE
                        }
                    } else View.GONE
            }
        }
    }

    fun addItemView(mFloatLayout: QMUIFloatLayout, shipSpace: TradePositionItemObj,index:Int) {
        val itemView =
            LayoutInflater.from(mFloatLayout.context).inflate(R.layout.select_ship_space_item, mFloatLayout, false)
        val value =  itemView.findViewById<AppTextView>(R.id.tv_select_shipspace)
        val imageView =  itemView.findViewById<ImageView>(R.id.iv_space_selected)
        value.tag=shipSpace
        imageView.tag=shipSpace

        allItemTextView.add(value)
        allItemImageView.add(imageView)
        if (value is TextView) {
            // For type "1" the value is a fraction shown as a percentage. For example, "0.25"
            // becomes "25%" and a null value becomes "0%". If the product is exactly "100", the
            // s6_603 string is shown instead. For any other type, the raw value is shown.
            value.text=
            if ("1" == shipSpace.type&& DecimalUtils.trimTrailingZeros(DecimalUtils.multiplyToEngineeringString("100",NumberUtils.valueOrDefault(shipSpace.value,"0"))) == "100"){
                    context.getString(R.string.s6_603)
                }else if ("1" == shipSpace.type) {
                    DecimalUtils.trimTrailingZeros(DecimalUtils.multiplyToEngineeringString("100",NumberUtils.valueOrDefault(shipSpace.value,"0"))) +"%"
               }else{
                   shipSpace.value
               }


            // Only the first build after construction uses the item flags. Once a position has
            // been set, that index wins on every rebuild.
            if (lastItemIndex == -1) {
                //默认选中
                if(shipSpace.isSelected){
                    imageView.visibility = View.VISIBLE
                    value.isSelected=true
                }else {
                    imageView.visibility = View.GONE
                    value.isSelected=false
                }
            } else {
                //第二次进行判断
                if (lastItemIndex == index) {
                    imageView.visibility = View.VISIBLE
                    value.isSelected=true
                } else {
                    imageView.visibility = View.GONE
                    value.isSelected=false

                }
            }
            // A disabled chip never shows its check mark, even when it counts as selected.
            // setInputLot also skips chips whose label is not enabled.
            value.isEnabled= !shipSpace.isCannotClick
            if (shipSpace.isCannotClick){
                imageView.visibility = View.GONE
            }

            itemView.setOnClickListener {
                if (shipSpace.isCannotClick){
                   return@setOnClickListener
                }
                // The listener is told before the visuals change. The visual update then selects
                // only this chip's label and check mark.
                selectClickListener?.onItemSelected(shipSpace, index)
                for (i in allItemTextView.indices) {
                    val item = allItemTextView[i]
                    if (item == value) {
                        item.isSelected=true
                    } else {
                        item.isSelected=false
                    }
                }
                for (i in allItemImageView.indices) {
                    val item = allItemImageView[i]
                    if (item == imageView) {
                        item.visibility= View.VISIBLE
                    } else {
                        item.visibility=View.GONE
                    }
                }
            }
        }
        mFloatLayout.addView(itemView)
    }

    fun addPlaceholderView(layout: QMUIFloatLayout?) {
        layout?.addView(LayoutInflater.from(layout.context).inflate(R.layout.select_ship_space_item, layout, false))
    }

    fun clearFloatLayout(floatLayout: QMUIFloatLayout) {
        // Skips removeAllViews when there is nothing to remove.
        if (floatLayout.childCount == 0) return
        floatLayout.removeAllViews()
    }

    /**
     * Selects the enabled chip whose plain numeric label equals the whole-number part of inputLot.
     * For example, "5.9" becomes "5" and matches a chip labelled "5", while an empty string is
     * treated as "0". Percentage chips never match.
     */
    fun setInputLot(inputLot: String) {
        if (serviceInit) return

        binding?.selectShipSpace?.post {
            var inputLot = inputLot
            if (StringUtils2.isEmpty(inputLot)) {
                inputLot = "0"
            }
            LogUtil2.error("SelectShipSpaceLayout","allItemTextView${allItemTextView.size}")
            if (inputLot.contains(".")) {
                inputLot = inputLot.substring(0, inputLot.indexOf("."))
            }
            var isSelectedIndex  = -1
            allItemTextView.forEachIndexed { index, value ->
                LogUtil2.error("SelectShipSpaceLayout", "value.text.toString()=" + value.text.toString() + "= NumberUtil.getDouble(inputLot)=" + DecimalUtils.parseNumericOrZero(inputLot))
                if (value.isEnabled && StringUtils2.isNumeric(value.text.toString()) && !value.text.toString().contains("%") && DecimalUtils.parseNumericOrZero(value.text.toString()) == DecimalUtils.parseNumericOrZero(inputLot)) {
                    // If several labels match, all of them become selected, but only the last
                    // match shows its check mark.
                    isSelectedIndex=index
                    value.isSelected = (true)
                }else {
                    value.isSelected=(false)
                }
            }
            //再次进行判断
            allItemImageView.forEachIndexed { index, value ->
                value.visibility=if ( isSelectedIndex == index)View.VISIBLE else View.GONE
            }
        }
    }

}
