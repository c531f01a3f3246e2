/*
 * Shows a list of daily sign-in records. Each row has a day label, a reward line and an icon, and
 * is coloured by its sign status. Assigning items swaps the whole list and redraws every row. The
 * darkMode flag picks one of two row layouts when a holder is created, and one of two colour sets
 * each time a row is bound. A row tap is first passed to ClickTracker and then forwarded to the
 * optional listener with the record, the tapped view and its position.
 */
package com.brilaria.xtrendlite.moudle.mission.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.SignInItemBinding
import app.binding.SignInItemBinding2
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.moudle.mission.entity.SignRecordNew
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.glideutil.GlideLoader
import listener.ItemClickListener

class SignInAdapter(private val context: Context, var darkMode: Boolean) : RecyclerView.Adapter<SignInAdapter.SignInViewHolder>(){

	private val tag: String = "SignInAdapter"


	/**
	 * The setter refreshes every row because the whole list is replaced at once, so there are no
	 * finer-grained changes to report.
	 */
	var items: List<SignRecordNew> =  ArrayList<SignRecordNew>()
		@SuppressLint("NotifyDataSetChanged")
		set(value) {
			field = value;
			notifyDataSetChanged()
		}

	var listener: ItemClickListener? = null;

	/**
	 * Views are found by id rather than through a binding, so both row layouts inflated in
	 * onCreateViewHolder must contain all four of these ids.
	 */
	inner class SignInViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView){
		var signInItem = itemView.findViewById<View>(R.id.ll_signIn_item)
		val timeView = itemView.findViewById<TextView>(R.id.tv_time)
		val rewardsView = itemView.findViewById<TextView>(R.id.tv_sign_rewards)
		val iconView = itemView.findViewById<ImageView>(R.id.iv_sign_icon)
	}

	override fun onBindViewHolder(holder: SignInViewHolder, position: Int) {
		val item = items[position]
		// Both dates go through the same day formatter, so a record whose timestamp falls on the
		// current day gets the fixed string resource instead of its formatted time.
		val dateStr =  DateUtils.formatDay(context, NumberUtils.parseLong(item.date, 0L))
		val todayDateStr = DateUtils.formatDay(context, System.currentTimeMillis())
		if(todayDateStr == dateStr){
			holder.timeView.text =  context.resources.getString(R.string.s2_38)
		}else{
			holder.timeView.text =  DateUtils.formatTime(context, NumberUtils.parseLong(item.date, 0L))
		}
		GlideLoader.getInstance().loadDefault(holder.itemView.context, item.icon, holder.iconView)
		holder.rewardsView.text =  "+"+ MyApplication.getInstance().deviceToken + item.credit
		// The listener is attached again on every bind, and the lambda captures the item and
		// position of that bind.
		holder.signInItem.setOnClickListener {
			ClickTracker.trackClick(it)
			listener?.onItemClick(item, it, position)
		}
		// Colours come from three branches: the unsigned status, the makeup status, and any other
		// status. Each branch starts from the light-mode resources and overrides them when
		// darkMode is set.
		if(item.signStatus == SignRecordNew.getUnsignedValue()){
			var colorTime = R.color.color_252C58_or_F2F4F7

			var colorRw = R.color.color_252C58_or_D7DADF

			if(darkMode){
				colorTime = R.color.color_D7DADF
				colorRw = R.color.color_D7DADF

			}
			holder.timeView.setTextColor(holder.itemView.context.resources.getColor(colorTime))
			holder.rewardsView.setTextColor(holder.itemView.context.resources.getColor(colorRw))
		}else{
			if(item.signStatus == SignRecordNew.getMakeupValue()){


				var colorTime = R.color.color_9096BB_or_84888E

				var colorRw = R.color.color_707479

				// In this branch, dark mode changes only the time colour and light mode changes
				// only the reward colour; the other colour keeps its initial value.
				if(darkMode){
					colorTime = R.color.color_707479
				}else{
					colorRw = R.color.color_9096BB_or_707479

				}
				holder.timeView.setTextColor(holder.itemView.context.resources.getColor(colorTime))
				holder.rewardsView.setTextColor(holder.itemView.context.resources.getColor(colorRw))


			}else{

				var colorTime = R.color.color_9096BB_or_84888E

				var colorRw = R.color.color_00CB6F

				if(darkMode){
					colorTime = R.color.color_707479
					colorRw = R.color.color_00BE7C
				}
				holder.timeView.setTextColor(holder.itemView.context.resources.getColor(colorTime))
				holder.rewardsView.setTextColor(holder.itemView.context.resources.getColor(colorRw))

			}
		}
	}

	/**
	 * The layout is fixed when the holder is created, so a later change to darkMode only affects
	 * colours on rebind, not the layout of holders already made.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignInViewHolder {

		var binding : ViewBinding? = null
		binding = if (darkMode) {
			SignInItemBinding2.inflate(LayoutInflater.from(context), parent, false)
		} else {
			SignInItemBinding.inflate(LayoutInflater.from(context), parent, false)
		}
		return SignInViewHolder(binding.root)

	}

	override fun getItemCount(): Int {
		return items.size
	}

}
