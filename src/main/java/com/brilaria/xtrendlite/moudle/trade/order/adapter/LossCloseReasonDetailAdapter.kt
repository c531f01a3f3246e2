/*
 * Shows rows of closed-position details in a RecyclerView and keeps them current through an
 * AsyncListDiffer. Callers hand new lists to submitList; the differ compares them with
 * LossCloseReasonDiffCallback, matching rows by orderNum, then notifies this adapter, and
 * onBindViewHolder reads rows back from the differ's current list. Each row's horizontal scroll
 * area is registered with the shared RecycleViewNestHSv, and column widths are copied from the
 * header in nestScrollView when that is set. The context is captured in onCreateViewHolder and
 * then used during binding for strings and colours, so binding relies on a holder having been
 * created first.
 */
package com.brilaria.xtrendlite.moudle.trade.order.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.LossCloseReasonItemBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSettingVM
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.AmountFormatter
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.trade.entity.TradeOrder
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import com.brilaria.xtrendlite.view.rvnesthsv.RVNestHorizontalScrollView
import com.brilaria.xtrendlite.view.rvnesthsv.RecycleViewNestHSv
import model.LossCloseDetailHoldObj

class LossCloseReasonDetailAdapter(recycleView: RecycleViewNestHSv?, groupKey : String?, bindItem : Boolean) : RecyclerView.Adapter<LossCloseReasonDetailAdapter.LossCloseReasonViewHolder>(){
    val tag = LossCloseReasonDetailAdapter::class.java.simpleName
    /**
     * Null until onCreateViewHolder runs; the profit colour lookup in bindViewHolder dereferences
     * it with !!.
     */
    var context :Context? = null
    var recycleView : RecycleViewNestHSv? = null
    var bindItem : Boolean = false
    /**
     * Header scroll view whose right_scroll children give the column widths; while it is null,
     * syncColumnWidths returns without doing anything.
     */
    var nestScrollView : RVNestHorizontalScrollView? = null
    var groupKey : String? = null
    /**
     * Only read once, in init, when the differ is built, so assigning a new callback afterwards
     * does not change how lists are compared.
     */
    var itemCallback : DiffUtil.ItemCallback<LossCloseDetailHoldObj> = LossCloseReasonDiffCallback()
    private var differ : AsyncListDiffer<LossCloseDetailHoldObj>? = null

    init {
        this.bindItem = bindItem
        this.recycleView = recycleView
        this.groupKey = groupKey
        // The differ is given this adapter, so it sends its insert, remove and change
        // notifications here once each diff finishes.
        differ = AsyncListDiffer<LossCloseDetailHoldObj>(this, itemCallback)
    }

    /**
     * Returns an ArrayList copy, so editing the result does not touch the differ's list.
     */
    fun getCurrentList(): List<LossCloseDetailHoldObj>? = differ?.currentList?.let { ArrayList(it) }

    /**
     * bindItem is applied once, when the holder is created: true hides tvHoldSpec and false shows
     * it. Registering rightNestHsv with the shared view lets this row's columns scroll in step
     * with the others.
     */
    class LossCloseReasonViewHolder(recycleView: RecycleViewNestHSv?,var binding: LossCloseReasonItemBinding,bindItem: Boolean) : RecyclerView.ViewHolder(binding.root) {
        var hideRightLayout = false
        init {
            hideRightLayout = bindItem
            if(hideRightLayout){
                binding.tvHoldSpec.visibility = View.GONE
            }else{
                binding.tvHoldSpec.visibility = View.VISIBLE
            }
            recycleView?.let {
                binding.rightNestHsv.addRecycleViewNestHSv(it)
            }

        }
    }

    /**
     * Copies widths pairwise by index, up to the smaller child count. For example, a header with 5
     * children and a row with 4 sets only the first 4. It reads measuredWidth, so the header must
     * already be measured, and the new widths show on the row's next layout pass.
     */
    private fun syncColumnWidths(holder: RecyclerView.ViewHolder?) {
        if(nestScrollView == null || holder == null) return
        val itemLayout: LinearLayout? =
            holder.itemView.findViewById(R.id.ll_right_scroll)
        val headerLayout: ViewGroup? = nestScrollView?.findViewById(R.id.right_scroll)
        if (itemLayout == null || headerLayout == null) return

        val count = minOf(headerLayout.childCount, itemLayout.childCount)
        for (i in 0 until count) {
            val headerChild: View = headerLayout.getChildAt(i)
            val itemChild: View = itemLayout.getChildAt(i)
            itemChild.layoutParams.width = headerChild.measuredWidth
        }
    }
    
    /**
     * Column widths are synced before the holder type and item checks, so they are applied even
     * when the method then returns early for another holder type or a null item.
     */
    fun bindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, item: LossCloseDetailHoldObj?) {
        syncColumnWidths(holder)
        if (holder !is LossCloseReasonViewHolder) return
        val binding = holder.binding
        item ?: return

        binding.tvHoldProductCode.text = item.code
        // 是否是代金券
        if("1" == item.voucher){
            // 代金券
            binding.imgQuan.visibility = View.VISIBLE
            // A voucher row shows only the currency icon in imgQuan. The VIP and entrust badges
            // are hidden whatever their own fields say.
            binding.ivEntrust.visibility = View.GONE
            binding.ivVip.visibility = View.GONE
            binding.imgQuan.setImageResource(CurrencyUtil.getCurrencyIconRes())
        }else{
            // 判断是否能自主
            if(TradeOrder.IS_SELF_CANABLE == item.isSelf){
                binding.imgQuan.visibility = View.VISIBLE
                binding.imgQuan.setImageResource(R.drawable.entrust_ic_pub_copy)
            }else{
                binding.imgQuan.visibility = View.GONE
            }
            // Only 1 and 2 map to icons; any other value hides the VIP badge.
            if(1 == item.isVip){
                // vip
                binding.ivVip.visibility = View.VISIBLE
                binding.ivVip.setImageResource(R.drawable.img_huiyuan)
            }else if(2 == item.isVip){
                binding.ivVip.visibility = View.VISIBLE
                binding.ivVip.setImageResource(R.drawable.icon_4live_week)
            }else{
                binding.ivVip.visibility = View.GONE
            }
            // 跟单，委托
            // ic_entrust 委托
            if(item.copyId > 0L){
                binding.ivEntrust.visibility = View.VISIBLE
                binding.ivEntrust.setImageResource(R.drawable.entrust_ic_copy)
            }else{
                if(item.isEntrust == 1){
                    binding.ivEntrust.visibility = View.VISIBLE
                    binding.ivEntrust.setImageResource(R.drawable.ic_entrust)
                }else{
                    binding.ivEntrust.visibility = View.GONE
                }
            }
        }
        // 买涨买跌
        if("2" == item.buyType){
            // Only "2" gets the up icon; any other value, including null, gets the down icon.
            binding.ivHoldUpIcon.setImageResource(R.drawable.order_hold_up_icon)
        }else{
            binding.ivHoldUpIcon.setImageResource(R.drawable.order_hold_down_icon)
        }
        binding.tvHoldLot.text = item.number.toString() + context?.resources?.getString(R.string.s6_545)
        binding.tvHoldSpec.text = item.weight + item.unit
        // 是否显示实时或者是平仓损益
        // 获取是否显示实时价格
        // Gross mode (not the net setting) shows the real-time figure, as the other order lists
        // do; net mode shows profitLoss.
        var holdProfit = if(!TradeSettingVM.isNetMode()){
            item.realTimeProfitLoss
        } else {
            item.profitLoss
        }
        // A bare "-" placeholder is turned into "0" before rounding to 2 decimals, so it formats
        // as zero instead of reaching the number helpers.
        if((StringUtils2.isNotNullOrEmpty(holdProfit) && holdProfit=="-")){
            holdProfit = "0"
        }
        holdProfit = DecimalUtils.roundStringScaled(holdProfit,2)
        var profitStr = context?.let {
            CurrencyUtil.formatWithSymbolChoice(it, DecimalUtils.formatAmountFixed2(
                NumberUtils.orDefault(
                    holdProfit,
                    "0"
                )
            ),R.string.s39_6,false)
        }
        // Wherever the formatter put a minus sign, every '-' is removed and a single one is placed
        // at the front. Any string without '-' gets a leading '+'.
        if(profitStr != null && profitStr.contains("-")){
            profitStr= "$profitStr".replace("-","")
            binding.tvHoldProfit.text = "-$profitStr"
        }else{
            binding.tvHoldProfit.text = "+$profitStr"
        }
        // 损益颜色
        val profitColor = AmountFormatter.getAmountTextColor(context!!,holdProfit)
        binding.tvHoldProfit.setTextColor(profitColor)
        
        binding.tvHoldCreatePrice.text = item.createPrice
        binding.tvHoldChangePoint.text = item.changePoint
        // Null or empty stop prices are shown as "-".
        if(StringUtils2.isNotNullOrEmpty(item.stopProfitPrice)){
            binding.tvHoldProfitStop.text = item.stopProfitPrice
        }else{
            binding.tvHoldProfitStop.text = "-"
        }
        if(StringUtils2.isNotNullOrEmpty(item.stopLossPrice)){
            binding.tvHoldLossStop.text = item.stopLossPrice
        }else{
            binding.tvHoldLossStop.text = "-"
        }
        binding.tvHoldDeferred.text = item.deferred
        binding.tvHoldOrderId.text = item.orderNum
        // blastMark alone decides whether the credit tip row is shown.
        binding.llCreditTips.visibility = if (item.blastMark) View.VISIBLE else View.GONE
    }

    override fun onBindViewHolder(holder: LossCloseReasonViewHolder, position: Int) {
        // Uses the holder's bindingAdapterPosition instead of the position argument when reading
        // the differ's list.
        val holderPosition = holder.bindingAdapterPosition
        val item = differ?.currentList?.get(holderPosition)
        bindViewHolder(holder, holderPosition, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LossCloseReasonViewHolder {
        context = parent.context
        val binding = LossCloseReasonItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return LossCloseReasonViewHolder(recycleView,binding,bindItem)
    }

    /**
     * When differ is null, the count is 0.
     */
    override fun getItemCount(): Int = differ?.currentList?.size ?: 0

    class LossCloseReasonDiffCallback : DiffUtil.ItemCallback<LossCloseDetailHoldObj>() {
        /**
         * Rows are the same item when their orderNum values are equal. Whether their contents
         * changed is decided by LossCloseDetailHoldObj's equals.
         */
        override fun areItemsTheSame(
            oldItem: LossCloseDetailHoldObj,
            newItem: LossCloseDetailHoldObj
        ): Boolean = oldItem.orderNum == newItem.orderNum

        override fun areContentsTheSame(
            oldItem: LossCloseDetailHoldObj,
            newItem: LossCloseDetailHoldObj
        ): Boolean = oldItem == newItem

        /**
         * Every changed item gets an empty Bundle as its payload. The payload form of
         * onBindViewHolder is not overridden here, so RecyclerView's default rebinds the whole row
         * through onBindViewHolder.
         */
        override fun getChangePayload(oldItem: LossCloseDetailHoldObj, newItem: LossCloseDetailHoldObj): Any? {
            val diff = Bundle()
            return diff
        }
    }

    /**
     * The diff runs off the main thread and updates are posted back to this adapter. Passing null
     * clears the list.
     */
    fun submitList(list: List<LossCloseDetailHoldObj>?) {
        differ?.submitList(list)
    }
}
