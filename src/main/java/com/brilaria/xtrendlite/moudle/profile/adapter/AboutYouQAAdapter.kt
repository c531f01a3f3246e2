/*
 * Shows one question per row as a text field; tapping a row that is not read-only opens
 * ProfileOptionDialog. The pick is written into the field and stored in selectedOptions as the
 * option id string, keyed by queId. selectedOptions holds all answer state. setSelectOptions may
 * swap in a caller's list, so that caller sees each change. Binding seeds the list from options
 * marked optionSelected when showOptions is set, then shows the option matching the stored answer.
 * listener.onSelected fires after every pick.
 */
package com.brilaria.xtrendlite.moudle.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.profile.utils.ProfileOptionDialog
import com.brilaria.xtrendlite.tools.holder.BindingHolder
import app.binding.AboutYouQaItemOldBinding
import app.model.Question3Obj

class AboutYouQAAdapter(var activity: BaseActivity?) : RecyclerView.Adapter<AboutYouQAAdapter.QaViewHolder>() {
    /**
     * Set by addItems; when true, binding treats options with optionSelected == 1 as preselected
     * answers.
     */
    var showOptions = false
    var readOnly = false
    var listener: SelectListener? = null
    var scrollView: NestedScrollView? = null

    /**
     * Used only by setSelectOptions to choose how error flags are set.
     */
    var multiSelect = false
    private val TAG = AboutYouQAAdapter::class.java.simpleName

    val items: MutableList<Question3Obj> = ArrayList<Question3Obj>()

    var selectedOptions: MutableList<ProfileEconomicQueAdapter.SelectedAnswer> =
        ArrayList<ProfileEconomicQueAdapter.SelectedAnswer>()

    /**
     * Keeps each preselected (queId, option id) pair once; nothing in this adapter reads it back.
     */
    var allOptions: MutableList<ProfileEconomicQueAdapter.SelectedAnswer> =
        ArrayList<ProfileEconomicQueAdapter.SelectedAnswer>()

    val tag: String
        get() = TAG
    /**
     * Looks up the stored answer for the question, with the last match winning, and passes it or
     * "" to the dialog.
     */
    fun showOptionDialog(question: Question3Obj?, edittext: TextInputEditText, tag: String) {
        if (question != null) {
            var value: String? = ""
            for (answer in selectedOptions) {
                if (answer.queId == question.queId) {
                    value = answer.queValue
                }
            }
            app.prefs.LogUtil2.error(TAG, "保存答案的数= " + Gson().toJson(selectedOptions.size))
            val dialog = ProfileOptionDialog()
            // Pass the previously selected answer so the dialog can preselect it
            dialog.initData(question.queName, question.options, value)
            dialog.listener = ProfileOptionDialog.OnOptionSelectedListener { integer, option ->
                app.prefs.LogUtil2.error(
                    TAG,
                    "点击的是啥 " + option?.queOptionName
                )
                scrollView?.smoothScrollBy(0, scrollView!!.bottom)
                edittext.setText(option?.queOptionName)
                // Expects the edit text to sit two levels inside a TextInputLayout and hides the
                // first child of that layout's parent; another nesting would throw
                // ClassCastException.
                val data = edittext.parent.parent as TextInputLayout
                val parent = data.parent as ViewGroup
                parent.getChildAt(0).visibility = View.GONE
                var selectedAnswer: ProfileEconomicQueAdapter.SelectedAnswer? = null
                for (answer in selectedOptions) {
                    if (answer.queId == question.queId) {
                        selectedAnswer = answer
                    }
                }
                // Update or insert keeps one entry per queId: picking option 7 and then 9 for
                // question 3 leaves a single (3, "9").
                if (selectedAnswer != null) {
                    selectedAnswer.queValue = option?.queOptionId?.toString() ?: ""
                } else {
                    val answer =
                        ProfileEconomicQueAdapter.SelectedAnswer(
                            question.queId,
                            option?.queOptionId?.toString() ?: ""
                        )
                    selectedOptions.add(answer)
                }
                listener?.onSelected()
            }
            // With no activity, the dialog is never shown.
            activity?.let {
                val supportFragmentManager = it.supportFragmentManager
                val transaction = supportFragmentManager.beginTransaction()
                transaction?.let {
                    dialog.show(it, tag)
                }

            }
        }
    }

    /**
     * The text is reset first because holders are recycled. Preselected options are applied next.
     * Stored answers then overwrite them, so a user's pick wins over the server's.
     */
    override fun onBindViewHolder(holder: QaViewHolder, position: Int) {
        val question = items[position]
        if (!readOnly) {
            holder.binding!!.ivQaMsg.visibility = View.VISIBLE
        } else {
            holder.binding!!.ivQaMsg.visibility = View.GONE
        }
        // The click captures the bound position, which becomes stale if items change without a
        // rebind.
        holder.binding!!.iflQaClickLayout.setOnClickListener { view: View? ->
            onItemClick(
                this,
                position,
                holder,
                view
            )
        }
        val layout = holder.binding!!.tilQaLayout
        layout.hint = items[position].queName
        holder.binding!!.etQaMsg.setText("")
        if (showOptions) {
            for (option in question.options) {
                if (option.optionSelected == 1) {
                    app.prefs.LogUtil2.error(TAG, "选项内容= " + option.queOptionName)
                    holder.binding!!.etQaMsg.setText(option.queOptionName)
                    val answer = ProfileEconomicQueAdapter.SelectedAnswer(
                        items[position].queId,
                        option.queOptionId.toString()
                    )
                    // Only seeds an answer when the question has none, so rebinding never undoes a
                    // user's pick.
                    if (selectedOptions.none { it.queId == answer.queId }) {
                        selectedOptions.add(answer)
                    }

                    val queIdValue = items[position].queId
                    val queOptionIdValue = option.queOptionId
                    val selectedAnswer = ProfileEconomicQueAdapter.SelectedAnswer(
                        queIdValue, queOptionIdValue.toString()
                    )
                    if (allOptions.none { it.queId == selectedAnswer.queId && it.queValue == selectedAnswer.queValue }) {
                        allOptions.add(selectedAnswer)
                    }
                }
            }
        }
        // If several options match answers, the last one in option order is shown.
        for (option in question.options) {
            for (answer in selectedOptions) {
                if (question.queId == answer.queId && option.queOptionId.toString() == answer.queValue) {
                    app.prefs.LogUtil2.error(
                        TAG,
                        "===qit.queOptionName== " + option.queOptionName
                    )
                    holder.binding!!.etQaMsg.setText(option.queOptionName)
                }
            }
        }
        // The flag is computed in setSelectOptions.
        if (question.isShowError) {
            holder.binding!!.vQuestionError.visibility = View.VISIBLE
        } else {
            holder.binding!!.vQuestionError.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QaViewHolder {
        val binding =
            AboutYouQaItemOldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QaViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the list reference, so later picks write into the caller's list. With multiSelect,
     * each question without an answer is flagged; for example, answers for question 1 only flag
     * questions 2 and 3. Otherwise every flag is cleared. There is no notify, so the flags appear
     * on the next bind.
     */
    fun setSelectOptions(selectOptions: MutableList<ProfileEconomicQueAdapter.SelectedAnswer>, multiSelect: Boolean) {
        selectedOptions = selectOptions
        this.multiSelect = multiSelect
        if (multiSelect) {
            for (question in items) {
                question.isShowError = true
                for (answer in selectedOptions) {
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
     * Appends without clearing, so calling it twice duplicates rows. showOptions applies to all
     * rows.
     */
    fun addItems(list: List<Question3Obj>?, showOptions: Boolean) {
        if (list != null) {
            items.addAll(list)
        }
        this.showOptions = showOptions
        notifyDataSetChanged()
    }

    /**
     * There is no notify, so the change shows only when rows are rebound.
     */
    fun setReadOnlyMode(readOnly: Boolean) {
        this.readOnly = readOnly
    }

    interface SelectListener {
        fun onSelected()
    }

    class QaViewHolder(itemView: AboutYouQaItemOldBinding) : BindingHolder<AboutYouQaItemOldBinding>(itemView)


    /**
     * Scrolls even in read-only mode. The dialog is tagged "show_" plus the position, for example
     * "show_2".
     */
    private fun onItemClick(adapter: AboutYouQAAdapter, position: Int, holder: QaViewHolder, view: View?) {
        adapter.scrollView?.smoothScrollBy(0, adapter.scrollView!!.bottom)
        if (!adapter.readOnly) {
            val question: Question3Obj = adapter.items[position]
            val editText: TextInputEditText = holder.binding!!.etQaMsg
            adapter.showOptionDialog(question, editText, "show_$position")
        }
    }
}
