/*
 * Lists received mission history entries, one item_mission_his row for each entry. updateHistories
 * either replaces or extends the backing list and then redraws everything. Each bind fills in the
 * formatted receive time and the title, then rebuilds the entry's reward rows inside awardLayout.
 */
package com.brilaria.xtrendlite.moudle.mission.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.mission.entity.MissionTaskHisRecordObj
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils

class MissionHistoryAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val histories = ArrayList<MissionTaskHisRecordObj>()

    /**
     * Pass clearExisting true to replace the list, as for a first page, and false to append a
     * further page; a received list that ListUtils reports as empty adds nothing.
     */
    fun updateHistories(receivedHistories: List<MissionTaskHisRecordObj>, clearExisting: Boolean) {
        if (clearExisting) histories.clear()
        if (!ListUtils.isEmpty(receivedHistories)) histories.addAll(receivedHistories)
        notifyDataSetChanged()
    }

    @SuppressLint("MissingInflatedId")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val receivedData = histories[position]
        // onCreateViewHolder only ever creates HistoryViewHolder, so this check always passes.
        if (holder is HistoryViewHolder) {
            holder.timeView.text =
                DateUtils.formatTimeString(context, NumberUtils.readString(receivedData.receiveTime, ""))
            holder.nameView.text = receivedData.title

            // Holders are recycled, so the reward rows left over from the previous entry must be
            // removed first; otherwise rows would pile up.
            holder.awardLayout.removeAllViews()
            // Adds one inflated reward row, showing its name and amount, for each element of
            // infoList; a null infoList leaves the layout empty.
            receivedData.infoList?.forEach { data ->
                val eachLayout =
                    LayoutInflater.from(context).inflate(R.layout.item_task_reward, null)
                eachLayout.findViewById<TextView>(R.id.tv_reward_name).text = data.name
                eachLayout.findViewById<TextView>(R.id.tv_reward_value).text =
                    data.amount
                holder.awardLayout.addView(eachLayout)
            }
        }
    }


    inner class HistoryViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        var nameView: TextView = itemView.findViewById(R.id.tv_task_name)
        var timeView: TextView = itemView.findViewById(R.id.tv_his_time)
        var awardLayout: LinearLayout = itemView.findViewById(R.id.layout_award)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_mission_his, parent, false)
        return HistoryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return histories.size
    }
}
