/*
 * Fills a day-by-day sign-in reward table, one row per RewardDetailObj. Each row shows the day
 * label, an HTML reward description, an optional yellow tip and a status icon. The text color
 * follows both the status and the theme flag set by the constructor. setRewards replaces the list
 * and rebinds all rows. The footer divider is hidden on the last row.
 */
package com.brilaria.xtrendlite.moudle.mission.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rynatsa.xtrendlite.R
import app.binding.SignGiftDetailTableBinding
import com.brilaria.xtrendlite.moudle.mission.entity.RewardDetailObj
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.SpanStyleTagHandler
import com.brilaria.xtrendlite.tools.StringUtils2

/**
 * Day-by-day reward table. status "1" shows the checked icon with normal text, "2" shows the
 * missed icon with muted text, and any other value shows no icon.
 */
class SignInRewardTableItemAdapter : RecyclerView.Adapter<SignInRewardTableItemAdapter.RewardViewHolder> {

    private val TAG = "SignInRewardTableItemAdapter"
    private var context: Context? = null
    /**
     * Empty until setRewards runs, so getItemCount starts at 0.
     */
    private var items: List<RewardDetailObj> = ArrayList()
    private var isDarkTheme = false

    inner class RewardViewHolder(val binding: SignGiftDetailTableBinding) :
            RecyclerView.ViewHolder(binding.root)

    constructor(context: Context) {
        this.context = context
    }
    /**
     * The dark flag controls the divider colors and which of the paired text colors is used.
     */
    constructor(context: Context,isDarkTheme: Boolean) {
        this.context = context
        this.isDarkTheme = isDarkTheme
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        val binding = SignGiftDetailTableBinding.inflate(LayoutInflater.from(context), parent, false)
        return RewardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RewardViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val item = items[position]
        // day fills the s25_288 format string. A null context leaves the text empty.
        holder.binding.dayNumText.text = context?.resources?.getString(R.string.s25_288, item.day)
        // Raw newlines would be collapsed by HTML parsing, so they become <br>. For example, "10
        // coins\n1 card" shows on two lines. A null reward shows as empty text, and
        // SpanStyleTagHandler receives any tags Html does not handle itself.
        holder.binding.dayRewardDescText.text = Html.fromHtml(item.reward?.replace("\n", "<br>") ?: "", null, SpanStyleTagHandler())
        // The tip view's visibility is set in both branches, so a recycled row never keeps an
        // earlier tip.
        if (StringUtils2.isNotEmpty(item.yellowTip)) {
            holder.binding.dayYellowTipText.visibility = View.VISIBLE
            holder.binding.dayYellowTipText.text = item.yellowTip
        } else {
            holder.binding.dayYellowTipText.visibility = View.GONE
        }
        // Only the dark theme recolors the dividers. Light rows keep the colors from the layout.
        if(isDarkTheme){
            holder.binding.middleLineView.setBackgroundColor(ContextCompat.getColor(context!!,R.color.color_25304F))
            holder.binding.tableFooterDividerView.setBackgroundColor(ContextCompat.getColor(context!!,R.color.color_25304F))
        }
        // Picks the normal text color: white for dark, or the light-theme color resource.
        val colorRes: (isDarkTheme:Boolean) -> Int={isDark->
            if(isDark){
                R.color.color_FFFFFF
            }else{
                R.color.color_252C58_or_F2F4F7
            }
        }
        // Status "1" and any unknown status share the normal colors. Only "2" switches to the
        // muted pair below.
        if (item.status == "1") {
            holder.binding.statusImage.visibility = View.VISIBLE
            holder.binding.statusImage
                    .setImageResource(R.drawable.sign_status_ic_checked)
            holder.binding.dayNumText
                    .setTextColor(ContextCompat.getColor(context!!, colorRes(isDarkTheme)))
            holder.binding.dayRewardDescText
                    .setTextColor(
                            ContextCompat.getColor(
                                    context!!,
                                    colorRes(isDarkTheme)
                            )
                    )
        } else if (item.status == "2") {
            // Muted text color for missed days, again chosen by the theme flag.
            val colorRes2 :(isDarkTheme:Boolean) -> Int={isDark->
                if(isDark){
                    R.color.color_707479
                }else{
                    R.color.color_9096BB_or_84888E
                }
            }
            holder.binding.dayNumText
                    .setTextColor(ContextCompat.getColor(context!!, colorRes2(isDarkTheme)))
            holder.binding.dayRewardDescText
                    .setTextColor(
                            ContextCompat.getColor(
                                    context!!,
                                    colorRes2(isDarkTheme)
                            )
                    )
            holder.binding.statusImage.visibility = View.VISIBLE
            holder.binding.statusImage
                    .setImageResource(R.drawable.sign_status_ic_miss)
        } else {
            // Unknown statuses hide the icon instead of leaving the one from a recycled row.
            holder.binding.statusImage.visibility = View.GONE
            holder.binding.dayNumText
                    .setTextColor(ContextCompat.getColor(context!!, colorRes(isDarkTheme)))
            holder.binding.dayRewardDescText
                    .setTextColor(
                            ContextCompat.getColor(
                                    context!!,
                                    colorRes(isDarkTheme)
                            )
                    )
        }
        // With a single item, position 0 is also the last row, so no divider shows.
        if(ListUtils.isNotEmpty(items) && position == items.size-1){
            holder.binding.tableFooterDividerView.visibility = View.GONE
        }else{
            holder.binding.tableFooterDividerView.visibility = View.VISIBLE
        }
    }

    /**
     * Replaces the whole list, and every visible row is bound again.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setRewards(list: List<RewardDetailObj>) {
        this.items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
