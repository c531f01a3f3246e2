/*
 * Drives a RecyclerView with one row per question, each showing the question title and its chosen
 * option in a CofferTextInputLayout. Answers live in the shared `selected` list of SelectedAnswer
 * entries, each holding a question id and an option id stored as a string. onBindViewHolder reads
 * that list, showOptionDialog writes to it, and updateSelection replaces it and sets each
 * question's isShowError. updateDisabled and updateSelection only change state, so rows show the
 * change on their next bind, for example after appendItems calls notifyDataSetChanged.
 */
package com.brilaria.xtrendlite.moudle.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.binding.AboutYouQaItemBinding
import app.model.Question3AnswerObj
import app.model.Question3Obj
import app.prefs.LogUtil2
import com.google.gson.Gson
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.profile.utils.ProfileOptionDialog
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.holder.BindingHolder
import com.brilaria.xtrendlite.view.CofferTextInputLayout

class AboutYouQaAdapter(var activity: BaseActivity?) :
    RecyclerView.Adapter<AboutYouQaAdapter.QaViewHolder>() {
    val tagName: String = AboutYouQaAdapter::class.java.simpleName
    var disabled = false
    var allSelected = false
    val items = mutableListOf<Question3Obj>()
    /**
     * Entries are matched by queId, and queValue is compared with queOptionId.toString() during
     * binding. updateSelection swaps in the caller's list by reference, so later dialog picks are
     * added to that same list.
     */
    var selected: MutableList<ProfileEconomicQueAdapter.SelectedAnswer> = mutableListOf()
    /**
     * When true, binding counts options with optionSelected == 1 as answers and records them in
     * selected and defaultAnswers.
     */
    var showOptions = false
    /**
     * Holds the first preselected option found per question. It is filled only while binding with
     * showOptions set.
     */
    var defaultAnswers: MutableList<ProfileEconomicQueAdapter.SelectedAnswer> =
        mutableListOf()
    var scrollView: NestedScrollView? = null
    var listener: QaActionListener? = null

    /**
     * onStepChanged gets step 0 when the option dialog opens and step 1 after a pick, with the
     * question id. onFinished follows every pick.
     */
    interface QaActionListener {
        fun onStepChanged(step: Int, id: Int)
        fun onFinished()

    }
    class QaViewHolder(itemView: AboutYouQaItemBinding) : BindingHolder<AboutYouQaItemBinding>(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, id: Int): QaViewHolder {
        val binding = AboutYouQaItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return QaViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun updateDisabled(disabled: Boolean) {
        this.disabled = disabled
    }

    /**
     * The input text is cleared before it is filled because holders are recycled. Without this, a
     * row could keep another question's answer.
     */
    override fun onBindViewHolder(holder: QaViewHolder, i: Int) {
        val questionObj: Question3Obj = items[i]
        if (!disabled) {
            holder.binding.etQaMsg.setRightArrow(true)
        }else{
            holder.binding.etQaMsg.setRightArrow(false)
        }
        // The listener captures the bound position i. fromLast is true only for position 1, and
        // the dialog tag is built from the position, e.g. "show_3".
        holder.binding.iflQaClickLayout.setOnClickListener {
                scrollView?.let { it.smoothScrollBy(0, it.bottom) }
                if (!disabled) {
                    val fromLast = i == 1
                    val question: Question3Obj? = items[i]
                    val editText: CofferTextInputLayout = holder.binding.etQaMsg
                    val tag = "show_$i"
                    showOptionDialog(question, editText, tag, fromLast)
                }
            }
        holder.binding.etQaMsg.getTitleView().setText(questionObj.queName)
        holder.binding.etQaMsg.getInputView().setText("")
        var selContent = ""
        if (showOptions) {
            // options preselected on the server count as answered
            for (qit in questionObj.options) {
                if (qit.optionSelected == 1) {
                    LogUtil2.error(tagName, "选项内容= ${qit.queOptionName}")

                    holder.binding.etQaMsg.getInputView().setText(qit.queOptionName)
                    holder.binding.etQaMsg.getTitleView().setText(questionObj.queName)
                    val selectContent = qit.queOptionId.toString()
                    // A question that already has an entry keeps it, so a server preselection
                    // never overwrites an answer the user picked.
                    if (selected.none { it.queId == items[i].queId }) {
                        selected.add(ProfileEconomicQueAdapter.SelectedAnswer(items[i].queId, selectContent))
                    }
                    if (defaultAnswers.none { it.queId == items[i].queId }) {
                        defaultAnswers.add(ProfileEconomicQueAdapter.SelectedAnswer(items[i].queId, selectContent))
                    }
                }
            }
        }
        // Every option is checked against every stored answer. For example, an answer (queId 5,
        // "12") shows the option of question 5 whose queOptionId is 12. The last match sets
        // selContent, which later decides the top padding.
        for (qit in questionObj.options) {
            for (answer in selected) {
                if (questionObj.queId == answer.queId && qit.queOptionId.toString() == answer.queValue) {
                    LogUtil2.error(tagName, "===qit.queOptionName== ${qit.queOptionName}")
                    selContent = qit.queOptionName
                    holder.binding.etQaMsg.getInputView().setText(qit.queOptionName)
                    holder.binding.etQaMsg.getTitleView().setText(questionObj.queName)
                }
            }
        }
        // isShowError comes from updateSelection. It selects the error background and error state;
        // otherwise the normal background is used.
        if (questionObj.isShowError) {
            var drawable = activity?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.bg_line_edit_focused_ay_f42855
                )
            }
            (holder.binding.etQaMsg.getInputView().parent as FrameLayout).background =
                drawable
            holder.binding.etQaMsg.setShowError(true)
       } else {
            val drawable = activity?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.bg_line_edit_focused_ay_ffffff_1a1a1a
                )
            }
            (holder.binding.etQaMsg.getInputView().parent as FrameLayout).background =
                drawable
            holder.binding.etQaMsg.setShowError(false)
            activity?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.bg_line_edit_focused_ay_ffffff_1a1a1a
                )

                // Top padding is added only when an answer was found for this row.
                if (StringUtils2.isNotEmpty(selContent)){
                    holder.binding.etQaMsg.setPadding(
                        0,
                        it.resources.getDimensionPixelOffset(R.dimen.margin_16dp),
                        0,
                        0
                    )

                }
            }
        }
        LogUtil2.error(tagName, "UnEnabled==$disabled")

        // A disabled row overrides the background chosen above. Because setPadding sets all four
        // sides, the bottom padding here also removes any top padding set earlier.
        if (disabled) {
            (holder.binding.etQaMsg.getInputView().parent as FrameLayout).background =
                activity?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.bg_line_edit_focused_ay_normal
                    )
                }
            activity?.let {
                holder.binding.etQaMsg.setPadding(
                    0, 0, 0, it.resources.getDimensionPixelOffset(R.dimen.margin_16dp)
                )
            }

        }
    }

    /**
     * Example: with items holding queIds 1, 2 and 3 and selected holding only queId 2, an
     * all-selected check flags 1 and 3. When isAllSelected is false, every flag is cleared.
     */
    fun updateSelection(
        selectOptions: MutableList<ProfileEconomicQueAdapter.SelectedAnswer>,
        isAllSelected: Boolean
    ) {
        selected = selectOptions
        allSelected = isAllSelected
        if (isAllSelected) {
            // flag every question that has no answer yet
            for (question in items) {
                question.isShowError = true
                for (answer in selected) {
                    if (question.queId == answer.queId) {
                        question.isShowError = false
                        break
                    }
                }
            }
        } else {
            for (question in items) {
                question.isShowError = false

            }
        }
    }

    /**
     * Items are appended, never cleared. A null list still updates showOptions and rebinds every
     * row.
     */
    fun appendItems(questions: List<Question3Obj>?, showOptions: Boolean) {
        if (questions != null) {
            this.items.addAll(questions)
        }
        this.showOptions = showOptions
        notifyDataSetChanged()
    }

    /**
     * Nothing happens for a null question. The preselection passed to the dialog is the queValue
     * of the last matching entry, or an empty string if there is none.
     */
    fun showOptionDialog(
        question: Question3Obj?,
        edittext: CofferTextInputLayout,
        tag: String,
        fromLast: Boolean
    ) {
        if (question != null) {
            var selectValue = ""
            for (answer in selected) {
                if (answer.queId == question.queId) {
                    selectValue = answer.queValue
                }
            }
            LogUtil2.error(tagName, "保存答案的数= ${
                Gson().toJson(selected.size)
            }")
            
            val dialog = ProfileOptionDialog()
            dialog.initDataWithFullHeight(question.queName, question.options, selectValue,fromLast)
            dialog.listener = (object :
                ProfileOptionDialog.OnOptionSelectedListener {
                override fun onOptionSelected(position: Int?, qit: Question3AnswerObj?) {
                    LogUtil2.error(tagName, "点击的是啥 ${qit?.queOptionName}")
                    scrollView?.let { it.smoothScrollBy(0, it.bottom) }
                    edittext.getInputView().setText(qit?.queOptionName)
                    edittext.getChildAt(0).background =
                        activity?.let {
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.bg_line_edit_focused_ay_ffffff_1a1a1a
                            )
                        }
                    activity?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.bg_line_edit_focused_ay_ffffff_1a1a1a
                        )
                    }
                    edittext.setShowError(false)
                    // The last entry with this queId is updated in place; if none exists, a new
                    // entry is added. If the option is null, "" is stored as the value.
                    var metObj: ProfileEconomicQueAdapter.SelectedAnswer? = null
                    for (an2 in selected) {
                        if (an2.queId == question.queId) {
                            metObj = an2
                        }
                    }
                    if (metObj != null) {
                        metObj.queValue = qit?.queOptionId?.toString() ?: ""
                    } else {
                        if (question != null) {
                            selected.add(ProfileEconomicQueAdapter.SelectedAnswer(question.queId, qit?.queOptionId?.toString() ?: ""))
                        }
                    }
                    // Step 1 is reported only after selected has been updated, so listeners read
                    // the new answer.
                    listener?.onStepChanged(1, question.queId)
                    listener?.onFinished()
                }
            })
            // The dialog is shown, and step 0 reported, only when an activity is set.
            activity?.supportFragmentManager?.beginTransaction()?.let {
                dialog.show(it, tag)
                listener?.onStepChanged(0, question.queId)
            }
        }
    }

}
