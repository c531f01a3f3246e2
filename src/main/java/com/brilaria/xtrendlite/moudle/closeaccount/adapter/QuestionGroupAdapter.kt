/*
 * Lists groups of account-closing questions. Each row has a title, a nested ReasonAdapter of
 * options and a free-text box. Tapping an option or typing in the box writes into the group's
 * answer, and then the whole group is passed to the listener set through setItemClickListener. The
 * box is visible only while the group's type-1 option is selected, and its text is joined to that
 * option's name as "name:text". Assigning groups rebinds every row.
 */
package com.brilaria.xtrendlite.moudle.closeaccount.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CloseAccountParentQuestionBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.closeaccount.ItemClickListener
import o3.AskQueObj
import o3.QuestionIssueObj
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable

class QuestionGroupAdapter(context: Context) : RecyclerView.Adapter<QuestionGroupAdapter.QuestionGroupHolder>() {
    private val tag: String = QuestionGroupAdapter::class.java.simpleName

    /**
     * Holds only the most recently created nested adapter; binding reads each holder's own adapter
     * from its RecyclerView instead.
     */
    private var reasonAdapter: ReasonAdapter? = null
    var groups: MutableList<AskQueObj> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private var itemClickListener: ItemClickListener? = null
    /**
     * This flag and selectedName are shared by all groups, so they reflect whichever group's
     * type-1 option was toggled last.
     */
    private var itemSelected = false
    private var selectedName = ""

    inner class QuestionGroupHolder(val binding: CloseAccountParentQuestionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept so that a recycled holder can remove the watcher from its previous bind before a
         * new one is added; otherwise old watchers would keep writing into the earlier group.
         */
        var textWatcher: TextWatcher? = null
    }

    private var context: Context?

    init {
        this.context = context
    }

    override fun onBindViewHolder(holder: QuestionGroupHolder, position: Int) {
        val group = groups[position]
        val list = group.questionIssues
        holder.binding.questionName.text = group.name
        val adapter = holder.binding.questionList.adapter as? ReasonAdapter
        adapter?.items = list
        // The listener is replaced on every bind so that it captures this holder and this group.
        adapter?.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(index: Int, obj: Any?) {
                val questionIssueObj = obj as QuestionIssueObj
                // Type 1 is the option whose selection reveals the free-text box.
                if (questionIssueObj.type == 1) {
                    if (questionIssueObj.isSelected) {
                        itemSelected = true
                        selectedName = questionIssueObj.name
                        holder.binding.otherReasonEdit.visibility = View.VISIBLE
                        // Text already in the box is folded into the answer at once, for example
                        // "Other" and "too slow" give "Other:too slow". An empty box leaves the
                        // answer unchanged.
                        if (StringUtils2.isNotEmpty(holder.binding.otherReasonEdit.text.toString())) {
                            group.answer = selectedName + ":" + holder.binding.otherReasonEdit.text
                        }

                    } else {
                        itemSelected = false
                        holder.binding.otherReasonEdit.visibility = View.GONE
                    }
                }
                // Clears the answer once no type-1 option is selected, so unticking it drops any
                // typed text. Toggling a plain option while type-1 stays ticked leaves the answer
                // as it is.
                if (selectedOtherReason(group) == null) {
                    group.answer = ""
                }
                // Passes the tapped option's index together with the group, not the group's
                // position.
                itemClickListener?.onItemClick(index, group)
            }


        })

        holder.textWatcher?.let { holder.binding.otherReasonEdit.removeTextChangedListener(it) }
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Cut the input down to 200 characters
                if ((s?.length ?: 0) > 200) {
                    holder.binding.otherReasonEdit.setText(
                        holder.binding.otherReasonEdit.text.toString().substring(0, 200)
                    )
                    holder.binding.otherReasonEdit.setSelection(200)
                }
                // Typing updates the answer only while the group's type-1 option is selected;
                // otherwise edits are ignored.
                val selectedIssue = selectedOtherReason(group)
                if (selectedIssue != null) {
                    group.answer = selectedIssue.name + ":" + holder.binding.otherReasonEdit.text
                    // Emptying the box clears the answer instead of leaving "name:".
                    if (!StringUtils2.isNotEmpty(holder.binding.otherReasonEdit.text.toString())) {
                        group.answer = ""
                    }
                    // Passes the group position captured at bind time, unlike the option-tap path,
                    // which passes the option's index.
                    itemClickListener?.onItemClick(position, group)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }
        holder.textWatcher = textWatcher
        holder.binding.otherReasonEdit.addTextChangedListener(textWatcher)
    }

    /**
     * The layout manager, divider and nested adapter are set once per created holder rather than
     * in bind, so recycling does not stack extra decorations.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionGroupHolder {
        val binding = CloseAccountParentQuestionBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL

        context?.let {
            val decoration = DividerItemDecoration(it, DividerItemDecoration.VERTICAL)
            decoration.setDrawable(
                SizedColorDrawable(
                    ContextCompat.getColor(it, com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A),
                    it.resources.getDimensionPixelOffset(R.dimen.margin_12dp)
                )
            )
            binding.questionList.addItemDecoration(decoration)
        }
        // Replaced each time a holder is created; onBindViewHolder feeds the holder's own one.
        reasonAdapter = ReasonAdapter(context)
        binding.questionList.layoutManager = manager
        binding.questionList.adapter = reasonAdapter
        return QuestionGroupHolder(binding)
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    /**
     * Returns the first selected type-1 option, or null when none is selected or the list is null.
     */
    private fun selectedOtherReason(group: AskQueObj): QuestionIssueObj? =
        group.questionIssues?.firstOrNull { it.type == 1 && it.isSelected }

    fun setItemClickListener(itemClickAdapter: ItemClickListener) {
        itemClickListener = itemClickAdapter
    }
}
