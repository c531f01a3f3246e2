/*
 * Lists common sign-in questions, numbering each one from one and showing its title, content and
 * optional extra tips. Assigning items refreshes every row. When darkMode is set, each bind also
 * recolours the row background and three of the text views, and sets all four text views to 14sp.
 * Otherwise the styling from the layout is left as it is.
 */
package com.brilaria.xtrendlite.moudle.mission.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SignInCommonQuestionBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.mission.entity.GiftPackProblem
import com.brilaria.xtrendlite.tools.StringUtils2

class SignInCommonQuestionAdapter(private val context: Context, private val darkMode: Boolean): RecyclerView.Adapter<SignInCommonQuestionAdapter.CommonQuestionViewHolder>()  {

	private val tag = "SignInCommonQuestionAdapter"

	var items: List<GiftPackProblem> =  ArrayList<GiftPackProblem>()
		@SuppressLint("NotifyDataSetChanged")
		set(value) {
			field = value;
			notifyDataSetChanged()
		}

	/**
	 * The holder keeps the generated binding so that onBindViewHolder can reach each view
	 * directly, without id lookups.
	 */
	inner class CommonQuestionViewHolder(val binding: SignInCommonQuestionBinding) : RecyclerView.ViewHolder(binding.root)

	override fun onBindViewHolder(holder: CommonQuestionViewHolder, position: Int) {
		/**
		 * darkMode cannot change after construction, so every row gets the same styling and
		 * recycled rows need no reset branch.
		 */
		if(darkMode){
			holder.binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.color_25304F))
			holder.binding.tvQuestionIndex.setTextColor(ContextCompat.getColor(context, R.color.color_D7DADF))
			holder.binding.tvQuestionTitle.setTextColor(ContextCompat.getColor(context, R.color.color_D7DADF))
			holder.binding.tvQuestionContent.setTextColor(ContextCompat.getColor(context, R.color.color_D7DADF))
			holder.binding.tvQuestionIndex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
			holder.binding.tvQuestionTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
			holder.binding.tvQuestionContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
			holder.binding.tvQuestionExtraContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
		}


		val item = items[position]

		/**
		 * The number comes from the list position rather than the item, so position 0 shows "1."
		 * and position 4 shows "5.".
		 */
		holder.binding.tvQuestionIndex.text = "${position + 1}."
		holder.binding.tvQuestionTitle.text = item.title
		holder.binding.tvQuestionContent.text = item.content
		/**
		 * Visibility is set in both branches because a recycled row may still be showing tips from
		 * the item it displayed before.
		 */
		if(StringUtils2.isNotEmpty(item.extraTips)){
			holder.binding.tvQuestionExtraContent.visibility = View.VISIBLE
			holder.binding.tvQuestionExtraContent.text = item.extraTips
		}else{
			holder.binding.tvQuestionExtraContent.visibility = View.GONE
		}

	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonQuestionViewHolder {
		val binding = SignInCommonQuestionBinding.inflateAndAttach(LayoutInflater.from(context), parent, false)
		return CommonQuestionViewHolder(binding)
	}

	override fun getItemCount(): Int {
		return items.size
	}



}
