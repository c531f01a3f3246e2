/*
 * Shows a questionnaire in a RecyclerView in this order: a header, the filtered main questions, a
 * middle view, then the extra questions. Adapter positions map back to items by subtracting 1
 * before the middle view and 2 after it. loadQuestions stores the raw and extra questions.
 * filterQuestions drops questions hidden by the selected option of optionPattern 1 questions and
 * records visibleItems and middleIndex, which every binder uses for the offset. Option changes
 * reported by a question view can rerun the filter, selectAnswer updates the optionPattern 5
 * question with a partial refresh, and collectAnswers gathers selected option ids while flagging
 * unanswered questions.
 */
package com.brilaria.xtrendlite.moudle.profile.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.Question3AnswerObj
import app.model.Question3Obj
import app.prefs.LogUtil2
import com.brilaria.xtrendlite.moudle.me.profile.view.ProfileQuestionView
import com.brilaria.xtrendlite.moudle.me.profile.view.ProfileSelectCountryView
import java.io.Serializable

class ProfileEconomicQueAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Everything shown as content: the filtered sourceItems followed by extraItems. Every
     * position-to-question lookup indexes into this list.
     */
    val items: MutableList<Question3Obj> = ArrayList()
    /**
     * All questions loaded since the last refresh, before filtering; filterQuestions reads this
     * list by default.
     */
    val sourceItems: MutableList<Question3Obj> = ArrayList()
    /**
     * The filtered main questions. Its size fixes where the middle view sits, so it must match the
     * front of items whenever items is rebuilt.
     */
    val visibleItems: MutableList<Question3Obj> = ArrayList()
    /**
     * Questions placed after the middle view; they are appended to items without filtering.
     */
    val extraItems: MutableList<Question3Obj> = ArrayList()

    /** 记录首个未作答题目的索引（内容区） */
    var firstEmptyIndex = -1

    /** 记录所有未作答的题目 */
    val unansweredItems: MutableList<Question3Obj> = ArrayList()

    lateinit var headerView: View
    /**
     * Passed to every bound question view. When it is 2, a full bind of a plain question sets that
     * question's queAnswerStatus to 2.
     */
    var selectMode = 0
    lateinit var middleView: View

    /** 中间视图所在的位置 */
    var middleIndex = -1;

    /**
     * Stores the mode and redraws every row so that each view is rebound with it.
     */
    fun applySelectMode(selectMode: Int) {
        this.selectMode = selectMode
        notifyDataSetChanged()
    }


    /**
     * Acts only on the first optionPattern 5 question in items. It clears the first option marked
     * selected and marks the option whose queOptionId matches the given answer. It then redraws
     * just that row with the partRefresh payload, so the payload overload of onBindViewHolder
     * handles it. If no option matches, the question is left with nothing selected.
     */
    fun selectAnswer(question3AnswerObj: Question3AnswerObj) {
        LogUtil2.error("tag", "question3AnswerObj" + question3AnswerObj.queOptionId)
        for (que3Obj in items) {
            if (que3Obj.optionPattern == 5) {

                for (option in que3Obj.options) {
                    if (option.optionSelected == 1) {
                        option.optionSelected = 0
                        break
                    }
                }
                var option = que3Obj.options.firstOrNull { option-> option.queOptionId ==question3AnswerObj.queOptionId }
                option?.run {
                    this.optionSelected = 1
                }
                // Turns the items index into an adapter position: 1 is added for the header, and 1
                // more for the middle view when the index is at or past visibleItems.size.
                var index = items.indexOf(que3Obj)
                if (index >= visibleItems.size) {
                    index = index + 2
                } else {
                    index = index + 1
                }
                notifyItemChanged(index,"partRefresh")
                break
            }
        }
    }

    /**
     * With 3 visible questions, middleIndex is 4. So position 3 reads items[2], position 4 is the
     * middle view, and position 5 reads items[3], the first extra question. optionPattern 5 picks
     * the country view.
     */
    override fun getItemViewType(position: Int): Int {
        if (isHeaderView(position)) {
            return TYPE_HEADER
        }
        if (isMiddleView(position)) {
            return TYPE_MIDDLE
        }
        // 去掉头部视图，位于中间视图之后的再去掉中间视图
        val actualPosition = if (position > middleIndex) {
            position - 2
        } else {
            position - 1
        }
        val questionObj = items[actualPosition]
        if (questionObj.optionPattern == 5) {
            return TYPE_COUNTRY
        } else {
            return TYPE_QUESTION
        }
    }


    /**
     * Builds holders for every type except the header. The middle holder wraps the single shared
     * middleView, while question and country rows get new views built from the parent's context.
     */
    fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_MIDDLE -> {
                return MiddleHolder(middleView)
            }
            TYPE_COUNTRY -> {
                val selectCountry = ProfileSelectCountryView(parent!!.context)
                return CountryHolder(selectCountry)
            }
            else -> {
                val questionView = ProfileQuestionView(parent!!.context)
                return QuestionHolder(questionView)
            }
        }

    }

    /**
     * The header reuses the one headerView; all other types go to onCreateHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_HEADER -> {
                return HeaderHolder(headerView)
            }

            else -> {
                return onCreateHolder(parent, viewType)
            }
        }
    }

    /**
     * Collects the comma-separated hideQuestionIds of the selected option in each optionPattern 1
     * question. For each id, it removes from a copy of the list the first question whose queId
     * equals it, and the input list is not changed. For example, a selected option with
     * hideQuestionIds "12,15" drops questions 12 and 15. visibleItems and middleIndex are always
     * reset from the result, but items is rebuilt and redrawn only when isItems is true.
     */
    fun filterQuestions(question3Objs: List<Question3Obj> = sourceItems, isItems: Boolean = false): List<Question3Obj> {
        val filterQuestionArray = ArrayList<Question3Obj>()
        filterQuestionArray.addAll(question3Objs)
        val removeQuestionIds: MutableList<String> = ArrayList()
        for (question in question3Objs) {
            if (question.optionPattern == 1) {
                val selectedOption = question.options.firstOrNull { it.optionSelected == 1 }
                val hideIds = selectedOption?.hideQuestionIds ?: ""
                if (hideIds.isNotEmpty()) {
                    removeQuestionIds.addAll(hideIds.split(","))
                }
            }
        }
        for (removeQuestionId in removeQuestionIds) {
            for (question in filterQuestionArray) {
                if (question.queId == removeQuestionId.toInt()) {
                    filterQuestionArray.remove(question)
                    break
                }
            }
        }
        if (isItems) {
            items.clear()
            items.addAll(filterQuestionArray)
            items.addAll(extraItems)
            notifyDataSetChanged()
        }
        visibleItems.clear()
        visibleItems.addAll(filterQuestionArray)
        // The header is at 0 and the visible questions at 1..size, so the middle view goes right
        // after them, the same position isMiddleView checks.
        middleIndex = visibleItems.size+1;
        return filterQuestionArray
    }


    /**
     * refresh clears sourceItems and extraItems first. Either way, items is rebuilt with the filtered
     * questions followed by the extra questions, the order the middle-view offset relies on.
     */
    fun loadQuestions(
        questionList: List<Question3Obj>?,
        extraQuestions: List<Question3Obj>?,
        refresh: Boolean
    ) {
        // Without refresh, the new lists are appended to the ones already held.
        if (refresh) {
            sourceItems.clear()
            extraItems.clear()
        }

        if (questionList != null) {
            sourceItems.addAll(questionList)
        }
        if (extraQuestions != null) {
            extraItems.addAll(extraQuestions)
        }
        items.clear()
        // Passing false stops filterQuestions from rebuilding items and notifying, because this
        // method does both once itself.
        items.addAll(filterQuestions(sourceItems, false))
        items.addAll(extraItems)
        notifyDataSetChanged()
    }

    /**
     * A question id with its selected option ids joined by commas, as built by collectAnswers.
     */
    class SelectedAnswer(var queId: Int, var queValue: String) :
        Serializable {

    }

    /**
     * The header and middle views are bound once when created, so they need nothing here. Question
     * rows read items through the same 1-or-2 offset as getItemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        LogUtil2.error("tag", "onBindViewHolder payloads")
        when (getItemViewType(position)) {

            TYPE_COUNTRY -> {
                if (holder !is CountryHolder) {
                    return
                }
                var index  = if (position > middleIndex) position - 2 else position - 1
                val questionObj = items[index]
                LogUtil2.error("ProfileEconomicQueAdapter",questionObj.queName)
                // The first argument is the position without the middle view, which equals the
                // 1-based index into items.
                holder.profileSelectCountryView.setQueSurveyObj(if (position > middleIndex) position - 1 else position, questionObj, selectMode)
            }

            TYPE_HEADER -> {

            }

            TYPE_MIDDLE -> {

            }

            else -> {
                if (holder !is QuestionHolder) {
                    return
                }
                val questionObj = items[if (position > middleIndex) position - 2 else position - 1]
                // Mode 2 writes status 2 into the question object itself, not only into the view.
                if (selectMode == 2) {
                    questionObj.queAnswerStatus = 2;
                }
                holder.profileQuestionView.setQueSurveyObj(
                        if (position > middleIndex) position - 1 else position,
                    questionObj,
                    selectMode
                )
                // Holders are reused, so each bind replaces the listener set by the previous one.
                holder.profileQuestionView.onOptionSelect = (object :
                    ProfileQuestionView.OnOptionSelectListener {
                    override fun onOptionSelected(question3Obj: Question3Obj) {
                        LogUtil2.error("onOptionSelect","onOptionSelect")
                        // optionPattern 2 items are skipped unless they have a selection and are
                        // the changed question. At the first optionPattern 1 item, the loop reruns
                        // the filter with isItems true and stops, but only if the changed question
                        // has an option with hideQuestionIds.
                        for (item in items) {
                            if (item.optionPattern == 2) {
                                if (!hasSelectedAnswer(item)) {
                                    continue
                                } else {
                                    if (question3Obj.queId != item.queId) {
                                        continue
                                    }

                                }
                            }
                            if (item.optionPattern == 1 && hasTextAnswer(question3Obj)) {
                                filterQuestions(sourceItems, true)
                                break
                            }
                        }
                    }
                })

            }
        }
    }

    /**
     * Returns true when any option of the question has a non-empty hideQuestionIds, whichever
     * option is selected.
     */
    fun hasTextAnswer(question3Obj: Question3Obj): Boolean {
        for (option in question3Obj.options) {
            if (option.hideQuestionIds.length > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Walks items in order and joins each question's selected option ids with commas, so options 3
     * and 7 give "3,7". Questions with nothing selected get queAnswerStatus 3 and go to
     * unansweredItems. firstEmptyIndex is the first such index in items, not an adapter position:
     * its row is 1 further on, or 2 past the middle view. The list is redrawn only when refresh is
     * true and something is unanswered.
     */
    fun collectAnswers(refresh: Boolean = true): List<SelectedAnswer> {
        val result: MutableList<SelectedAnswer> = ArrayList()
        firstEmptyIndex = -1
        unansweredItems.clear()
        for (question in items) {
            var selectedValues = ""
            for (option in question.options) {
                if (option.optionSelected == 1) {
                    selectedValues += option.queOptionId.toString() + ","
                }
            }
            if (selectedValues.isNotBlank()) {
                selectedValues = selectedValues.substring(0, selectedValues.length - 1)
                result.add(SelectedAnswer(question.queId, selectedValues))
            } else {

                if (firstEmptyIndex < 0) {
                    firstEmptyIndex = items.indexOf(question)
                }
                question.queAnswerStatus = 3
                unansweredItems.add(question)
            }
        }
        if (unansweredItems.size > 0 && refresh) {
            notifyDataSetChanged()
        }
        return result
    }

    fun hasSelectedAnswer(question3Obj: Question3Obj): Boolean {

        for (option in question3Obj.options) {
            if (option.optionSelected == 1) {
                return true
            }
        }
        return false
    }

    override fun getItemCount(): Int {
        // The header, the content and the middle view each add to the count. The middle view takes
        // one row even when there are no extra questions.
        return (if (headerView == null) 0 else 1) + contentItemCount+( if (middleView == null) 0 else 1)
    }

    /***
     * 获取内容item的 itemCount
     * @return
     */
    val contentItemCount: Int
        get() = if (items == null) 0 else items.size

    /***
     * 获取item对应的数据对象
     * @param position
     * @return
     */
    fun getItem(position: Int): Any {
        // Indexes items directly, so the argument is a content index, not an adapter position.
        return items[position]
    }

    /***
     * 判断position是否为headerView所在的位置，是则返回true
     * @param position
     * @return
     */
    fun isHeaderView(position: Int): Boolean {
        // Only position 0 is the header.
        return if (headerView == null) false else position < 1
    }

    fun isMiddleView(position: Int): Boolean {
        // After filterQuestions has run, this is the same position as middleIndex.
        return if (middleView == null) false else position == visibleItems.size + 1
    }

    class HeaderHolder(val view: View) : RecyclerView.ViewHolder(view)

    class MiddleHolder(val view: View) : RecyclerView.ViewHolder(view)


    class QuestionHolder(val profileQuestionView: ProfileQuestionView) :
        RecyclerView.ViewHolder(profileQuestionView)

    class CountryHolder(val profileSelectCountryView: ProfileSelectCountryView) :
        RecyclerView.ViewHolder(profileSelectCountryView)

    /**
     * Distinct view-type ids; getItemViewType returns only these four.
     */
    companion object {
        const val TYPE_HEADER = 0

        const val TYPE_QUESTION = 16
        const val TYPE_COUNTRY = 17;
        const val TYPE_MIDDLE = 18;

    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        LogUtil2.error("tag", "onBindViewHolder payloads")
        // An empty payload list means a full rebind. Otherwise only the country and question views
        // are rebound, without replacing the listener or applying the selectMode 2 status.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            LogUtil2.error("tag","partRefresh")
            when (getItemViewType(position)) {
                TYPE_COUNTRY -> {
                    if (holder !is CountryHolder) {
                        return
                    }
                    val questionObj = items[if (position > middleIndex) position - 2 else position - 1]
                    LogUtil2.error("ProfileEconomicQueAdapter ","partRefresh"+questionObj.queName+hasSelectedAnswer(questionObj))
                    holder.profileSelectCountryView.setQueSurveyObj(
                        if (position > middleIndex) position - 1 else position,
                        questionObj,
                        selectMode
                    )
                }
                TYPE_QUESTION -> {
                    if (holder !is QuestionHolder) {
                        return
                    }
                    val questionObj = items[if (position > middleIndex) position - 2 else position - 1]

                    holder.profileQuestionView.setQueSurveyObj(
                        position,
                        questionObj,
                        selectMode
                    )
                }
                else -> {

                }
            }


        }
    }
}
