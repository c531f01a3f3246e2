/*
 * Shows lot-setting option groups as rows, each with a selectable icon and, when the group is
 * selected and has options, a nested vertical list of SelectOption rows served by
 * RecommendAdapter. Tapping a group's icon clears every other group's flag, persists the switch
 * through LotSettingManager, restores that group's chosen option from the product's saved settings
 * and reports back through itemClickListener. Tapping an "other" option opens
 * TradeLotSetInputDialog, then rewrites that option's label and value from the entered text and
 * saves it. updateData supplies the list, lotCode and productSpec, so it must run before any
 * persistence call uses lotCode.
 */
package com.brilaria.xtrendlite.moudle.trade.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TradeLotsSettingParentBinding
import app.prefs.LogUtil2
import com.common.lib.language.LanguageUtils2
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.cashout.listener.ObjectIntObjectListener
import com.brilaria.xtrendlite.moudle.cashout.listener.ObjectIntStringListener
import com.brilaria.xtrendlite.moudle.trade.dialog.TradeLotSetInputDialog
import com.brilaria.xtrendlite.moudle.trade.entity.OptionGroup
import com.brilaria.xtrendlite.moudle.trade.entity.SelectOption
import com.brilaria.xtrendlite.moudle.trade.lotset.LotSettingManager
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.trade.entity.TradeProductSpec
import com.brilaria.xtrendlite.trade.utils.DecimalUtils

/**
 * context inflates rows, resolves strings and logs analytics, and it also decides which fragment
 * manager hosts the input dialog.
 */
class TradeLotAdapter(private var context: Context?) : RecyclerView.Adapter<TradeLotAdapter.LotViewHolder>() {
    private val logTag: String = TradeLotAdapter::class.java.simpleName
    /**
     * updateData replaces this list by reference, so the select, label and value changes made here
     * land on the caller's OptionGroup and SelectOption objects.
     */
    private var items: MutableList<OptionGroup> = mutableListOf()
    private var itemClickListener: ObjectIntObjectListener? = null
    private var itemLotClickListener : ObjectIntStringListener?=null
    /**
     * Key passed to every LotSettingManager call; it stays null until updateData runs.
     */
    private var lotCode:String ?=null
    private var productSpec: TradeProductSpec? = null
    /**
     * Read once at construction; only the exact value "en-US", together with a numeric value of
     * exactly 1.0, switches lot labels to string s8_9.
     */
    var language: String? =LanguageUtils2.getLanguage(MyApplication.getInstance())

    inner class LotViewHolder(var binding: TradeLotsSettingParentBinding) : RecyclerView.ViewHolder(binding.root) { }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LotViewHolder {
        val binding = TradeLotsSettingParentBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return LotViewHolder(binding)
    }

    /**
     * Each bind builds a fresh nested adapter and re-attaches both click handlers, so they capture
     * this position and this OptionGroup.
     */
    override fun onBindViewHolder(holder: LotViewHolder, position: Int) {
        val optionGroup = items[position]
        holder.binding.tvTradeLabel.text = optionGroup.label
        holder.binding.ivDefaultRecommendLot.isSelected = optionGroup.select

        /**
         * 当前默认的是数据源
         */
        val currentDataList = optionGroup.list
        /**
         * 展示数据
         */
        if (optionGroup.select && ListUtils.isNotEmpty(currentDataList)) {
            // The nested list and its spacer show only for the selected group with a non-empty
            // list; any other combination hides both (GONE).
            holder.binding.rvDefaultRecommendLot.visibility = View.VISIBLE
            holder.binding.vDefaultRecommendLotSpace.visibility = View.VISIBLE

            // The !! is covered by the isNotEmpty check above; the nested adapter works on the
            // same SelectOption objects held in optionGroup.list.
            val recommendAdapter = RecommendAdapter(context, currentDataList!!)
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            holder.binding.rvDefaultRecommendLot.layoutManager = layoutManager
            holder.binding.rvDefaultRecommendLot.adapter = recommendAdapter
            //子条目点击事件
            recommendAdapter.setOnItemClickListener(object : ObjectIntObjectListener {
                // Two paths: an "other" option opens the input dialog, and any other option clears
                // the saved custom values for its type and resets the custom rows of types "1" and
                // "3" to their bare labels.
                override fun onItemChanged(option: Any?, pos: Int, unselectedOption: Any?) {
                    val o = option as SelectOption
                    if (o.other) {
                        val type = o.type
                        // The entered value is delivered later through the dialog's own listener,
                        // with the option's type, current value and productSpec passed in.
                        val newInstance = TradeLotSetInputDialog.newInstance(true, true, 80, type, o.value,productSpec)
                        newInstance.setItemClickListener(object : ObjectIntObjectListener {
                            override fun onItemChanged(option: Any?, pos: Int, unselectedOption: Any?) {
                                    val rate = option as String
                                    LogUtil2.error(logTag,"当前输入的是=$rate=pos=$pos")
                                // Type "1" keeps the typed lots text as the value; every other
                                // type is treated as a percentage, shown with "%" and stored as
                                // rate divided by "100" with scale 2, so typing 25 is meant to
                                // store 0.25.
                                if ("1"==o.type) {
                                    context?.let {
                                        it.getString(R.string.s6_639, rate)
                                        // Example: a rate of "1" or "1.0" under en-US builds the
                                        // label from s8_9; "2" uses s6_639.
                                        if (DecimalUtils.parseNumericOrZero(rate)==1.0&&StringUtils2.isNotBlank(language)&&"en-US"==language) {
                                            val countText=it.getString(R.string.s8_9,rate)
                                            o.label = it.resources.getString(R.string.s6_637) + " ("+countText+")"
                                        }else {
                                            o.label = it.resources.getString(R.string.s6_637) + "  (" + it.resources.getString(R.string.s6_639, rate) + ")"
                                        }
                                        o.value = rate
                                    }
                                    // Saved outside the context block, so with a null context the
                                    // option's previous value is saved unchanged.
                                    LotSettingManager.getInstance().saveOtherValue(o.type,lotCode, o.value)
                                }else {
                                    context?.let {
                                        o.label = it.resources.getString(R.string.s6_638) + "  (" + rate + "%)"
                                        o.value = DecimalUtils.divideStringsWithScale(rate,"100",2)
                                    }
                                    LotSettingManager.getInstance().saveOtherValue(o.type,lotCode, o.value)
                                }
                                // Keeps the nested list single-select: every selected row is
                                // cleared before the edited option is marked.
                                for (option in recommendAdapter.getItems().filterNotNull()){
                                    if (option.select){
                                        option.select=false
                                    }
                                }
                                o.select = true
                                // The dialog closes before the refresh and callback, so the
                                // listener sees the updated label and value.
                                newInstance.dismiss()
                                recommendAdapter.notifyDataSetChanged()
                                // This second callback carries the entered value; the outer one at
                                // the end of the tap has already fired with the old value when the
                                // dialog opened.
                                itemClickListener?.onItemChanged(optionGroup, position, o)
                            }
                        })
                        // A BaseFragment host uses its child fragment manager; any other context
                        // is cast to AppCompatActivity, so the host must be one of these two.
                        if(context is BaseFragment){
                            val supportFragmentManager = (context as Fragment).childFragmentManager
                            newInstance.show(supportFragmentManager, "inputDialog")
                        }else{
                            val supportFragmentManager = (context as AppCompatActivity).supportFragmentManager
                            newInstance.show(supportFragmentManager, "inputDialog")
                        }
                    } else {
                        // Choosing a fixed option discards the stored custom value for that type,
                        // and the loop blanks the custom rows so no stale custom amount stays
                        // visible.
                        LotSettingManager.getInstance().clearOtherValues(o.type,lotCode)
                        for (option in recommendAdapter.getItems().filterNotNull()){
                            if (option.other){
                                if ("1"==option.type) {
                                    context?.let {
                                        option.label = it.resources.getString(R.string.s6_637)
                                        option.value = null
                                    }
                                }else if ("3"==option.type){
                                    context?.let {
                                        option.label = it.resources.getString(R.string.s6_638)
                                        option.value = null
                                    }
                                }
                            }
                        }
                    }
                    LogUtil2.error(logTag, "最终的list=" + recommendAdapter.getItems())
                    recommendAdapter.notifyDataSetChanged()
                    // Runs for every nested tap, including "other" taps, where it fires right
                    // after the dialog is shown and before any input.
                    itemClickListener?.onItemChanged(optionGroup, position, o)
                }

            })
        } else {
            holder.binding.rvDefaultRecommendLot.visibility = View.GONE
            holder.binding.vDefaultRecommendLotSpace.visibility = View.GONE
        }

        // 默认推荐按钮点击事件
        holder.binding.ivDefaultRecommendLot.setOnClickListener {
            // The loop keeps the last group that was selected before this tap (null if none), then
            // clears every group's flag.
            ClickTracker.trackClick(it)
            var originPosititon:OptionGroup ?=null
            for (option in items) {
                if (option.select){
                    originPosititon=option
                }
                option.select = false
            }
            optionGroup.select = true
            context?.let {
                // Analytics event depends on the tapped group's type: "1", "2" and "3" each log a
                // different event, and other types log none.
                if ("1"==optionGroup.type) {
                    AnalyticsUtils.logEvent2(it,"click_switch_set_lot_layer")
                }else if ("2"==optionGroup.type) {
                    AnalyticsUtils.logEvent2(it,"click_remember_lot_switch")
                }else if ("3"==optionGroup.type) {
                    AnalyticsUtils.logEvent2(it,"click_switch_set_scale_layer")
                }
                // Re-tapping the active group returns from the whole click handler, which skips
                // the toast, the save, the option restore below and the final callback; with a
                // null context this check is skipped too.
                if (optionGroup.type==originPosititon?.type) {
                    return@setOnClickListener
                }
                DialogUtils.showDefaultToast(
                    it, it.resources.getString(R.string.s6_644, optionGroup.label))
                // Persists the switch from the previous type to the new one; the previous type is
                // null when no group was selected.
                LotSettingManager.getInstance().submitRecommendLot(originPosititon?.type,optionGroup.type,lotCode)
                // The first argument is "old,new", for example "1,3"; with no previous group it
                // reads "null,3".
                itemLotClickListener?.onStringChanged("${originPosititon?.type},${optionGroup.type}", 0, "")
            }

            // The settings map is keyed by group type, with an extra "other_value1" entry for a
            // custom lot value.
            val maps=LotSettingManager.getInstance().getProductSetting(lotCode)
            when {
                // Only types "1" and "3" are restored from a non-empty map; a type "2" group keeps
                // its options' flags as they are.
                maps!=null && maps.isNotEmpty() -> {
                        //1 手数  2 默认 推荐手数 3 百分比
                        if ("1" == optionGroup.type){
                            // Options not matching 0.01 keep their old select flags in the blank
                            // case, because nothing clears them here.
                            val lots = maps.get(optionGroup.type)
                            LogUtil2.error(logTag, "场景1 手数=" + lots)
                            optionGroup.list?.let {
                                if (StringUtils2.isBlank(lots)) { //如果没有默认都给成交量0.01
                                    for (option in it) {
                                        if (DecimalUtils.parseNumericOrZero(option.value)==0.01) {
                                            option.select=true
                                        }
                                    }
                                }else{
                                    // Matching compares the saved text with each option value as
                                    // strings, so "0.10" does not match an option valued "0.1"; a
                                    // match selects that option and deselects the rest.
                                    var isContains=false
                                    var otherOption:SelectOption ?=null
                                    for (option in it) {
                                        if (option.other) {
                                            otherOption=option
                                        }
                                        // Matching tests whether the saved lots string equals the
                                        // option value.
                                        if (lots == option.value) {
                                            isContains=true
                                            option.select=true
                                        }else {
                                            option.select=false
                                        }
                                    }
                                    // With no match and an "other" row present, the saved lots
                                    // move into that row (type forced to "1"), which becomes
                                    // selected; with no "other" row, nothing ends up selected.
                                    if (!isContains){
                                        otherOption?.let { option ->
                                            context?.resources?.getString(R.string.s6_639, lots)
                                            if (DecimalUtils.parseNumericOrZero(lots)==1.0&&StringUtils2.isNotBlank(language)&&"en-US"==language) {
                                                val countText=context?.resources?.getString(R.string.s8_9, lots)
                                                option.label = context?.resources?.getString(R.string.s6_637) + " ("+countText+")"
                                            }else {
                                                option.label = context?.resources?.getString(R.string.s6_637) + " (" + context?.resources?.getString(
                                                    R.string.s6_639,
                                                    lots
                                                ) + ")"
                                            }
                                            option.type="1"
                                            option.value = lots
                                            option.select =true
                                        }
                                    }
                                    // When "other_value1" exists it takes priority over the match
                                    // above: only the "other" rows stay selected and they take
                                    // that value and its label.
                                    val otherValue1 = maps.get("other_value1")
                                    if (otherValue1!=null){
                                        for ( option in optionGroup.list!!) {
                                            if (!option.other) {
                                                option.select =false
                                                continue
                                            }
                                            option.select =true
                                            context?.let {
                                                it.resources.getString(R.string.s6_639, otherValue1)
                                                if (DecimalUtils.parseNumericOrZero(otherValue1)==1.0&&StringUtils2.isNotBlank(language)&&"en-US"==language) {
                                                    val countText=it.resources.getString(R.string.s8_9, otherValue1)
                                                    option.label = it.resources.getString(R.string.s6_637) + " ("+countText+")"
                                                }else {
                                                    option.label = it.resources.getString(R.string.s6_637) + "  (" + it.resources.getString(
                                                        R.string.s6_639,
                                                        otherValue1
                                                    ) + ")"
                                                }
                                                option.value = otherValue1
                                            }
                                        }
                                    }
                                    LogUtil2.error(logTag, "最终的集合===" + optionGroup.list)
                                }
                            }

                        }else if ("3" == optionGroup.type){
                            //场景2 比例手数  有值的情况 也是要展示的是 百分比值  =值*100
                            val lots = maps.get(optionGroup.type)
                            // In the blank case only options whose value parses to 0.1 are
                            // selected; unlike type "1", the flags are not cleared first.
                            LogUtil2.error(logTag, "场景2 比例=" + lots)
                            optionGroup.list?.let {
                                if (StringUtils2.isBlank(lots)) {
                                    for (option in it) {
                                        if (DecimalUtils.parseNumericOrZero(option.value)==0.1) {
                                            option.select=true
                                        }
                                    }
                                }else{
                                    for (option in it) {
                                        option.select=false
                                    }
                                    var isContains=false
                                    var otherOption:SelectOption ?=null
                                    for (option in it) {
                                        if (option.other) {
                                            otherOption=option
                                        }
                                        // Unlike the type "1" branch, this stops at the first
                                        // match; other options were cleared beforehand.
                                        if (lots == option.value) {
                                            isContains=true
                                            option.select=true
                                            break
                                        }
                                    }
                                    if (!isContains){
                                        // The stored fraction is shown as a percentage, multiplied
                                        // by 100 with trailing zeros stripped, so a saved "0.25"
                                        // labels the row "(25%)".
                                        otherOption?.let { option ->
                                            option.label = context?.resources?.getString(R.string.s6_638) + " (" + DecimalUtils.stripZerosIfNumeric(DecimalUtils.multiplyToEngineeringString(lots,"100")) + "%)"
                                            option.type="3"
                                            option.value = lots
                                            option.select =true
                                        }
                                    }
                                }
                            }
                        }
                }
                else -> {
                    // With no saved settings, each option whose value parses to the default for
                    // its own type (0.01 for "1", 0.1 for "3") is selected.
                    optionGroup.list?.let {
                        for (option in it) {
                            if ("1" == option.type && DecimalUtils.parseNumericOrZero(option.value)==0.01) {
                                option.select=true
                            }else if ( "3" == option.type && DecimalUtils.parseNumericOrZero(option.value)==0.1){
                                option.select=true
                            }
                        }
                    }
                }
            }
            // Sent with a null third argument, so the listener can tell a group switch from a
            // nested option change.
            itemClickListener?.onItemChanged(optionGroup, position, null)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setOnItemClickListener(itemClickListener: ObjectIntObjectListener) {
        this.itemClickListener = itemClickListener
    }

    fun setOnItemLotClickListener(itemLotClickListener: ObjectIntStringListener) {
        this.itemLotClickListener = itemLotClickListener
    }

    /**
     * Replaces the whole list and redraws every row; lotCode and productSpec apply to later saves
     * and dialogs.
     */
    fun updateData(list: MutableList<OptionGroup>,code:String,productSpec:TradeProductSpec?) {
            this.items = list
            this.lotCode=code
            this.productSpec=productSpec
            notifyDataSetChanged()
    }
}
