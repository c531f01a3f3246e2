/*
 * Shows a list of questions behind a one-row offset, so content position p reads items[p - 1].
 * Header and bottom positions are decided by the base class. optionPattern 5 questions and the
 * bottom row get an inflated country layout that binds no data, and the other questions get a
 * ProfileQuestionView bound with the current selectMode. applySelectMode(0) clears every selection
 * and status before redrawing. collectAnswers joins the selected option ids for each question and
 * flags the unanswered ones.
 */
package com.brilaria.xtrendlite.moudle.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.Question3Obj
import app.prefs.LogUtil2
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.me.profile.view.ProfileQuestionView
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter
import java.io.Serializable

class ProfileQuestionAdapter : BaseRecyclerAdapter() {

    val items: MutableList<Question3Obj> =  mutableListOf()
    var selectMode = 0

    /**
     * With clear false, the new questions are appended after the current ones; either way every
     * row is redrawn.
     */
    fun appendItems(question3Obj: List<Question3Obj>, clear: Boolean) {
        if (clear) {
            items.clear()
        }
        items.addAll(question3Obj)
        notifyDataSetChanged()
    }

    /**
     * Mode 0 also clears every selected option and resets queAnswerStatus to 0 on all items, which
     * changes the shared question objects and not just the views.
     */
    fun applySelectMode(mode: Int) {
        selectMode = mode
        if (mode == 0) {
            items.forEach { question ->
                question.options.forEach { option ->
                    if (option.optionSelected == 1) {
                        option.optionSelected = 0
                    }
                }
                question.queAnswerStatus = 0
            }
        }
        notifyDataSetChanged()
    }

    override fun getContentItemCount(): Int = items?.size ?: 0

    override fun getItem(position: Int): Any = items[position]

    /**
     * Header rows get type 0 and bottom rows get TYPE_COUNTRY. Other positions are offset by one,
     * so position 1 reads items[0].
     */
    override fun getItemViewType(position: Int): Int {
        if (isHeaderView(position)) {
            return 0
        }
        if (isBottomView(position)) {
            return TYPE_COUNTRY
        }
        val questionObj = items[position - 1]
        return if (questionObj.optionPattern == 5) TYPE_COUNTRY else TYPE_QUESTION
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_COUNTRY -> {
                // Country rows, including the bottom row, all use this same inflated layout.
                val view = LayoutInflater.from(parent!!.context).inflate(R.layout.item_que_selectcontry, parent, false)
                CountryHolder(view)
            }
            else -> {
                val questionView = ProfileQuestionView(parent!!.context)
                QuestionHolder(questionView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_COUNTRY -> {
                // Country rows are only type-checked; no data is bound to them.
                if (holder !is CountryHolder) return
            }
            else -> {
                if (holder !is QuestionHolder) return
                val questionObj = items[position - 1]
                // Writes status 2 into the question object itself whenever selectMode is 2.
                if (selectMode == 2) {
                    questionObj.queAnswerStatus = 2
                }
                holder.profileQuestionView.setQueSurveyObj(position, questionObj, selectMode)
                // Replaces any listener left from the holder's previous binding; this one only
                // logs.
                holder.profileQuestionView.onOptionSelect = (object : ProfileQuestionView.OnOptionSelectListener {
                    override fun onOptionSelected(question3Obj: Question3Obj) {
                        LogUtil2.error("onOptionSelect","onOptionSelect")
                    }
                })
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>) {
        LogUtil2.error("tag",payloads.toString())
        // Non-empty payloads rebind only question views and leave the listener and status as they
        // were.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            LogUtil2.error("tag","partRefresh")
            when (getItemViewType(position)) {
                TYPE_COUNTRY -> {
                }
                else -> {
                    if (holder !is QuestionHolder) return
                    val questionObj = items[position - 1]
                    holder.profileQuestionView.setQueSurveyObj(position, questionObj, selectMode)
                }
            }
        }
    }

    class QuestionHolder(val profileQuestionView: ProfileQuestionView) : RecyclerView.ViewHolder(profileQuestionView)
    class CountryHolder(val view: View) : RecyclerView.ViewHolder(view)
    /**
     * A question id with its selected option ids joined by commas, built by collectAnswers.
     */
    class AnswerItem(val queId: Int, val queValue: String) : Serializable

    companion object {
        const val TYPE_QUESTION = 1
        const val TYPE_COUNTRY = 2
    }



    /** 记录首个未作答题目的索引（内容区） */
    var firstEmptyIndex = -1

    /** 记录所有未作答的题目 */
    val unansweredItems: MutableList<Question3Obj> = ArrayList()

    /**
     * 收集当前页面的作答，并记录首个未作答的位置（内容区）
     */
    fun collectAnswers(refresh: Boolean = true): List<AnswerItem> {
        // Selected options 3 and 7 give "3,7". A question with nothing selected is marked status 3
        // and listed in unansweredItems. firstEmptyIndex is its index in items, which is one less
        // than its adapter position.
        val collected: MutableList<AnswerItem> = ArrayList()
        firstEmptyIndex = -1
        unansweredItems.clear()

        items.forEach { question ->
            var selectedValues = ""
            question.options.forEach { option ->
                if (option.optionSelected == 1) {
                    selectedValues += option.queOptionId.toString() + ","
                }
            }
            if (selectedValues.isNotBlank()) {
                selectedValues = selectedValues.substring(0, selectedValues.length - 1)
                collected.add(AnswerItem(question.queId, selectedValues))
            } else {
                if (firstEmptyIndex < 0) {
                    firstEmptyIndex = items.indexOf(question)
                }
                question.queAnswerStatus = 3
                unansweredItems.add(question)
            }
        }

        if (unansweredItems.isNotEmpty() && refresh) {
            notifyDataSetChanged()
        }
        return collected
    }

    fun hasSelectedAnswer(question3Obj: Question3Obj): Boolean {
        // Returns true if at least one option is marked selected; an empty options list gives
        // false.
        return question3Obj.options.any { it.optionSelected == 1 }
    }

    
}
