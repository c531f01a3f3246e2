/*
 * Shows one group's answer options as tappable rows, each with a selected or unselected icon. A
 * tap flips that option's isSelected in place and reports its position and the option to the
 * listener. It then rebinds every row so the icons match. Several options can be selected at once,
 * because a tap changes only the tapped item.
 */
package com.brilaria.xtrendlite.moudle.closeaccount.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CloseAccountQuestionBinding
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.closeaccount.ItemClickListener
import o3.QuestionIssueObj

class ReasonAdapter(context: Context?) : RecyclerView.Adapter<ReasonAdapter.ReasonHolder>() {
    private val tag: String = ReasonAdapter::class.java.simpleName

    /**
     * Taps change these objects directly, so the caller's list holds the selection state.
     */
    var items: MutableList<QuestionIssueObj> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private var itemClickListener: ItemClickListener? = null

    inner class ReasonHolder(val binding: CloseAccountQuestionBinding) :
        RecyclerView.ViewHolder(binding.root)

    private var context: Context?

    init {
        this.context = context
    }

    override fun onBindViewHolder(holder: ReasonHolder, position: Int) {
        val item = items[position]
        holder.binding.tvQuestionName.text = item.name
        if (item.isSelected) {
            holder.binding.ivQuestion
                .setImageResource(R.drawable.img_agreemengt_select)
        } else {
            holder.binding.ivQuestion
                .setImageResource(R.drawable.img_agreemengt_normal)
        }

        holder.itemView.setOnClickListener {
            ClickTracker.trackClick(it)
            // Flipped before the listener is called, so the callback sees the new state;
            // QuestionGroupAdapter checks isSelected there.
            item.isSelected = !item.isSelected
            itemClickListener?.onItemClick(position, item)
            // Rebinds all rows, which redraws the icons and re-attaches click listeners.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonHolder {
        val binding = CloseAccountQuestionBinding
            .inflateAndAttach(LayoutInflater.from(parent.context), parent, false)
        return ReasonHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItemClickListener(itemClickAdapter: ItemClickListener) {
        itemClickListener = itemClickAdapter
    }
}
