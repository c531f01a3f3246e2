/*
 * RecyclerView adapter that shows GuessTaskObj records, each inflated from
 * GuessItemWinRecordBinding. setItems swaps in a new list and redraws every row. onBindViewHolder
 * fills the title and formatted amount, then uses status to choose between the received block and
 * a styled action button. Button taps go to the GuessResultCallback registered with
 * setItemClickListener. getContentItemCount and getItem both read the same items list for
 * BaseRecyclerAdapter.
 */
package com.brilaria.eight.moudle.guess.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.guess.GuessTaskObj
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.eight.moudle.guess.util.GuessResultCallback
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.ImageUtils
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter
import com.brilaria.xtrendlite.tools.holder.BindingHolder
import app.binding.GuessItemWinRecordBinding

class GuessAdapter(private val context: Context):BaseRecyclerAdapter() {
    val tag=GuessAdapter::class.java.simpleName
    private var items= mutableListOf<GuessTaskObj>()
    var listener:GuessResultCallback?=null
    fun setItems(mList: MutableList<GuessTaskObj>) {
        // The caller's list is kept by reference, not copied. notifyDataSetChanged rebinds all
        // rows.
        items = mList
        notifyDataSetChanged()
    }
    fun setItemClickListener(mListener: GuessResultCallback){
        listener=mListener
    }
    inner class GuessViewHolder(itemView: GuessItemWinRecordBinding) :
        BindingHolder<GuessItemWinRecordBinding>(itemView)


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GuessViewHolder) {
            // The item is looked up by the holder's bindingAdapterPosition, not by the position
            // parameter.
            val item = items[holder.bindingAdapterPosition]
            holder.binding.tvTitle.text=item.name
            // The amount is formatted by CurrencyUtil using string resource s6_294, with false
            // passed as the last option.
            holder.binding.tvMoney.text = CurrencyUtil.formatWithSymbolChoice(
                context,
                item.sendAmount,
                R.string.s6_294,
                false
            )
            // Status 0 shows the received block and hides the button. Status 2 shows a grey-tinted
            // button with s38_27. Status 1 shows a blue button with white s6_183 text. Any other
            // value matches no branch, so a recycled row keeps the visibility from its previous
            // bind.
            if (item.status==0){
                holder.binding.llReceived.visibility=View.VISIBLE
                holder.binding.tvButton.visibility=View.GONE
            }else if (item.status==2){
                holder.binding.llReceived.visibility=View.GONE
                holder.binding.tvButton.visibility=View.VISIBLE
                holder.binding.tvButton.background = ImageUtils.tintDrawableResWithColorRes(
                    context,
                    com.netease.nim.uikit.R.drawable.white_round_3dp,
                    com.netease.nim.uikit.R.color.color_F2F3F9
                )
                holder.binding.tvButton.text= context.getString(R.string.s38_27)
                holder.binding.tvButton.setTextColor(context.resources.getColor(R.color.color_9096BB))
            }else if (item.status==1){
                holder.binding.llReceived.visibility=View.GONE
                holder.binding.tvButton.visibility=View.VISIBLE
                holder.binding.tvButton.background = ImageUtils.tintDrawableResWithColorRes(
                    context,
                    com.netease.nim.uikit.R.drawable.white_round_3dp,
                    R.color.color_3f7af9
                )
                holder.binding.tvButton.text= context.getString(R.string.s6_183)
                holder.binding.tvButton.setTextColor(context.resources.getColor(R.color.color_FFFFFF))
            }
            // The click handler is replaced on each bind and captures this row's item. The
            // position is read again at click time. The analytics event is logged only for status
            // 1, and nothing is forwarded if no listener is set.
            holder.binding.tvButton.setOnClickListener {
                ClickTracker.trackClick(it)
                if (item.status==1) AnalyticsUtils.logEvent2(context, "receive_quiz")
                listener?.onResult(holder.bindingAdapterPosition,item)
            }
        }

    }



    override fun onCreateHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = GuessItemWinRecordBinding.inflate(LayoutInflater.from(context), group, false)
        return GuessViewHolder(binding)
    }

    override fun getContentItemCount(): Int {
        return items.size
    }

    /**
     * Indexes items directly, so an index outside 0 until items.size throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(i: Int): Any {
        return items[i]
    }

}
