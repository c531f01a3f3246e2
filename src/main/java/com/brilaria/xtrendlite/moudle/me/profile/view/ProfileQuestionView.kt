/*
 * Renders one profile survey question as a title above a column of option rows, with a toggle that
 * either folds the list down to the chosen answers or shows every option again. setQueSurveyObj
 * binds a Question3Obj, builds or reuses a row for each option and wraps it in an OptionHolder
 * that paints its check state, icon, color and visibility. Taps on a row or its check icon go
 * through onOptionClick to updateOptionSelection, which rewrites optionSelected on the shared
 * answer objects and queAnswerStatus on the question, then hands the question to onOptionSelect.
 * optionExpand and optionHolders are shared by binding, selection and the toggle, so a bind must
 * come before any tap.
 */
package com.brilaria.xtrendlite.moudle.me.profile.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.model.Question3AnswerObj
import app.model.Question3Obj
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.ViewUtils3

class ProfileQuestionView : LinearLayout {
    lateinit var text_question_title: TextView
    lateinit var line_que_options: LinearLayout
    lateinit var rel_que_options_expand: View
    lateinit var text_que_options_expand: TextView
    lateinit var img_que_options_expand: ImageView
    /**
     * Called after every option tap with the whole question; it must be set before the first tap,
     * since onOptionClick dereferences it with !!.
     */
    var onOptionSelect: OnOptionSelectListener? = null
    /**
     * The question from the last bind; selection code changes its queAnswerStatus and its options
     * in place, so the caller sees the answers through this same object.
     */
    internal var currentQuestion3Obj: Question3Obj? = null
    /**
     * Pool of row views kept for reuse on the next bind; rows are taken from its front.
     */
    val optionViews: MutableList<View> = mutableListOf()
    /**
     * One holder per option row, in option order, rebuilt on every bind; selection and the toggle
     * walk this list, not the layout's children.
     */
    val optionHolders: MutableList<OptionHolder> = mutableListOf()
    /**
     * Status passed to the last bind; STATUS_LOCKED there turns off taps and hides the toggle.
     */
    var quesurvey_status: Int = STATUS_NONE
    /**
     * True while every row is shown, so the next toggle tap folds to the selected rows; false
     * while folded, so the next tap shows all rows.
     */
    var optionExpand = true
    /**
     * Default text colors of the first option row this view ever bound, kept so unlocked rows can
     * drop the grey given to locked ones when a row view is reused.
     */
    private var optionTextColors: ColorStateList? = null

    interface OnOptionSelectListener {
        fun onOptionSelected(queSurveyObj: Question3Obj)
    }

    companion object {
        /**
         * Values of Question3Obj.optionPattern; only the single and multi choice values get their
         * own icons and selection rules here.
         */
        const val TYPE_SINGLE_CHOICE = 1
        const val TYPE_MULTI_CHOICE = 2
        const val TYPE_TEXT_INPUT = 3
        const val TYPE_RATING = 4
        const val TYPE_DATE = 5

        /**
         * Values of Question3AnswerObj.optionSelected; any other value matches no branch below, so
         * a row with it keeps its state as it was.
         */
        const val OPTION_UNSELECTED = 0
        const val OPTION_SELECTED = 1

        const val CHOICE_NONE = 0
        const val CHOICE_SINGLE = 1
        const val CHOICE_MULTI = 2

        /**
         * Used both for the status argument of setQueSurveyObj and for
         * Question3Obj.queAnswerStatus: WARNING turns the title to the warning color, and LOCKED
         * marks an answered question whose rows fold to the selection.
         */
        const val STATUS_NONE = 0
        const val STATUS_VISIBLE = 1
        const val STATUS_LOCKED = 2
        const val STATUS_WARNING = 3
    }

    constructor(context: Context) : super(context) {
        // Made in code as a list row (ProfileQuestionAdapter, ProfileEconomicQueAdapter): it spans the list, where a
        // RecyclerView would give it wrap_content and an answered question, folded to its answer, would narrow to a few words.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_profile_question, this)
        text_question_title = view.findViewById(R.id.text_question_title)
        line_que_options = view.findViewById(R.id.line_que_options)
        rel_que_options_expand = view.findViewById(R.id.rel_que_options_expand)
        text_que_options_expand = view.findViewById(R.id.text_que_options_expand)
        img_que_options_expand = view.findViewById(R.id.img_que_options_expand)

        // Set up expand/collapse click listener
        rel_que_options_expand.setOnClickListener {
            // Handle expand/collapse state
            onExpandTitleClick(it)
        }
        // The title area forwards its taps here through performClick, so both targets share one
        // toggle path.
        img_que_options_expand.setOnClickListener {
            // Handle expand/collapse state
            toggleExpand(it)
        }
    }

    /**
     * Flips between the two display states according to optionExpand; see that field for what each
     * value means.
     */
    private fun toggleExpand(view: View) {
        if (optionExpand) {
            expandOptions()
        } else {
            collapseOptions()
        }
    }

    private fun onExpandTitleClick(view: View) {
        img_que_options_expand.performClick()
    }

    /**
     * Hides every unselected row and keeps the selected ones, then sets the control to the state
     * that offers to bring all rows back; for example, options A, B and C with only B selected
     * leave just B on screen.
     */
    fun expandOptions() {
        optionHolders.forEach{
            when(it.question3Answer.optionSelected){
                OPTION_SELECTED->it.itemView.visibility = View.VISIBLE
                OPTION_UNSELECTED->it.itemView.visibility = View.GONE
            }
        }
        optionExpand = false
        img_que_options_expand.setImageResource(R.drawable.profile_ic_que_expand)
        text_que_options_expand.text = context.getString(R.string.s32_171)
    }


    /**
     * Paints one option row when it is created: text, check state, icon by pattern, and, for a
     * locked question, a grey label with the row hidden unless it is selected. It also sets the
     * shared toggle label and icon; every holder of one question writes the same values, so the
     * last one made leaves them as they are.
     */
    inner class OptionHolder(
        val itemView: View,
        val cbOption: ImageView,
        val textOption: TextView,
        val question3Answer: Question3AnswerObj,
        val question3Obj: Question3Obj,
        val resources: Resources
    ) {
        init {
            // Taken only once per view, from the first row and before any grey is applied, so
            // later unlocked rows can restore it.
            if (optionTextColors == null) optionTextColors = textOption.textColors
            textOption.text = question3Answer.queOptionName
            when (question3Answer.optionSelected) {
                OPTION_UNSELECTED -> cbOption.isSelected = false
                OPTION_SELECTED -> cbOption.isSelected = true
            }

            when (question3Obj.optionPattern) {
                TYPE_SINGLE_CHOICE -> {
                    cbOption.setImageResource(R.drawable.profile_que_single_select)
                }
                TYPE_MULTI_CHOICE -> {
                    cbOption.setImageResource(R.drawable.profile_que_mul_select)
                }
            }
            when (question3Obj.queAnswerStatus) {
                STATUS_LOCKED -> {
                    textOption.setTextColor(this@ProfileQuestionView.resources.getColor(R.color.warmGreyTwo))
                    when (question3Answer.optionSelected) {
                        OPTION_UNSELECTED -> { this.itemView.visibility = View.GONE}
                        OPTION_SELECTED -> { this.itemView.visibility = View.VISIBLE}
                    }

                    text_que_options_expand.text = context.getString(R.string.s32_171)
                    img_que_options_expand.setImageResource(R.drawable.profile_ic_que_expand)
                }
                else->{
                    textOption.setTextColor(optionTextColors)
                    this.itemView.visibility = View.VISIBLE
                    text_que_options_expand.text = context.getString(R.string.s32_172)
                    img_que_options_expand.setImageResource(R.drawable.profile_ic_que_closed)
                }
            }
        }
    }

    /**
     * Row taps and check-icon taps both end in onOptionClick; the view argument is not used.
     */
    private fun onOptionItemClick(question3Answer: Question3AnswerObj, cbOption: ImageView, it: View) {
        onOptionClick(question3Answer, cbOption)
    }

    private fun onOptionCheckClick(question3Answer: Question3AnswerObj, cbOption: ImageView, it: View) {
        onOptionClick(question3Answer, cbOption)
    }

    /**
     * Toggles the tapped option: an unselected one is marked selected at once and passed on as
     * chosen, and a selected one is passed on as cleared. The listener then gets the whole
     * question, so currentQuestion3Obj must already be bound.
     */
    fun onOptionClick(question3Answer: Question3AnswerObj, cbOption: ImageView) {
        when (question3Answer.optionSelected) {
            OPTION_UNSELECTED -> {
                question3Answer.optionSelected = OPTION_SELECTED
                cbOption.isSelected = true
                updateOptionSelection(true, question3Answer)
            }
            OPTION_SELECTED -> {
                updateOptionSelection(false, question3Answer)
            }
        }
        onOptionSelect!!.onOptionSelected(currentQuestion3Obj!!)
    }

    /**
     * Applies the choice rule for the bound question's pattern. Single choice ignores isSelected:
     * a tap on B among A, B and C always leaves B as the only selected and visible row, locks the
     * question and folds the list, so the answer can be changed only after the toggle shows the
     * other rows again. Multi choice only sets or clears the tapped option's flag and keeps every
     * row visible.
     */
    fun updateOptionSelection(isSelected: Boolean, optionAnswer: Question3AnswerObj) {
        // Set first, together with the black title below, so a question that was flagged with a
        // warning no longer is; single choice then moves it on to STATUS_LOCKED.
        currentQuestion3Obj!!.queAnswerStatus = STATUS_VISIBLE
        text_question_title.setTextColor(resources.getColor(com.netease.nim.uikit.R.color.black))
        when (currentQuestion3Obj!!.optionPattern) {
            TYPE_SINGLE_CHOICE -> {
                optionHolders.forEach {
                    when (optionAnswer.queOptionId) {
                        it.question3Answer.queOptionId -> {
                            it.question3Answer.optionSelected = OPTION_SELECTED
                            it.itemView.visibility = View.VISIBLE
                        }
                        else -> {
                            it.question3Answer.optionSelected = OPTION_UNSELECTED
                            it.cbOption.isSelected = false
                            it.itemView.visibility = View.GONE
                        }
                    }
                }

                // Kept on the shared question, so a later rebind through setQueSurveyObj shows it
                // folded to this answer.
                currentQuestion3Obj!!.queAnswerStatus = STATUS_LOCKED
                optionExpand = false
                rel_que_options_expand.visibility = View.VISIBLE
                img_que_options_expand.visibility = View.VISIBLE
                img_que_options_expand.setImageResource(R.drawable.profile_ic_que_expand)
                text_que_options_expand.text = context.getString(R.string.s32_171)
            }
            TYPE_MULTI_CHOICE -> {
                when(isSelected){
                    true->{
                        optionHolders.forEach {
                            // Matches by queOptionId, so every holder that has the tapped option's
                            // id is updated.
                            when (optionAnswer.queOptionId) {
                                it.question3Answer.queOptionId -> {
                                    it.question3Answer.optionSelected = OPTION_SELECTED
                                }
                            }
                        }
                    }
                    else->{
                        optionHolders.forEach {
                            when (optionAnswer.queOptionId) {
                                it.question3Answer.queOptionId -> {
                                    it.question3Answer.optionSelected = OPTION_UNSELECTED
                                    it.cbOption.isSelected = false
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Reverses expandOptions: every row becomes visible and the control switches back to the state
     * that offers to fold.
     */
    fun collapseOptions() {
        // Show all options again
        optionHolders.forEach { it.itemView.visibility = View.VISIBLE }
        optionExpand = true

        // Update UI for collapsed state
        img_que_options_expand.setImageResource(R.drawable.profile_ic_que_closed)
        text_que_options_expand.text = context.getString(R.string.s32_172)
    }

    /**
     * Binds a question under the number index; index 3 and the name Age give the title 3.Age. The
     * status argument decides whether rows take taps and whether the toggle shows, while the
     * question's own queAnswerStatus decides the title color and whether rows start folded.
     */
    internal fun setQueSurveyObj(index: Int, queSurveyObj: Question3Obj, status: Int) {
        this.currentQuestion3Obj = queSurveyObj
        this.quesurvey_status = status
        this.text_question_title.text = "${index}.${queSurveyObj.queName}"
        // Only the first current row goes to the pool, and removeAllViews below detaches it before
        // any reuse, since addView rejects a view that still has a parent. The other rows are
        // dropped, so rebinding three options reuses one row and inflates two.
        if (line_que_options.childCount > 0) {
            optionViews.add(line_que_options.getChildAt(0))
        }
        line_que_options.removeAllViews()
        optionHolders.clear()
        when(queSurveyObj.queAnswerStatus){
            STATUS_WARNING->{text_question_title.setTextColor(resources.getColor(R.color.profile_warning_tc))}
            else->{text_question_title.setTextColor(resources.getColor(com.netease.nim.uikit.R.color.black))}
        }

        val options = queSurveyObj.options
        if (!options.isNullOrEmpty()) {
            options.forEach { option ->
                val childView = when {
                    // A pooled row keeps any state that the OptionHolder below does not repaint.
                    optionViews.size > 0 -> optionViews.removeAt(0)
                    else -> LayoutInflater.from(context).inflate(R.layout.layout_profile_question_fuxuan, null)
                }
                line_que_options.addView(childView)

                val cbOption  = ViewUtils3.findViewCached<View>(childView, R.id.cb_option)
                val textOption = ViewUtils3.findViewCached<TextView>(childView, R.id.text_option)

                // The cb_option view in the row layout must be an ImageView, or this cast throws.
                val optionHolder = OptionHolder(childView, cbOption as ImageView, textOption, option, queSurveyObj, resources)
                optionHolders.add(optionHolder)

                // Set click listeners
                childView.setOnClickListener { onOptionItemClick(option, cbOption, it) }
                cbOption.setOnClickListener { onOptionCheckClick(option, cbOption, it) }

                // Handle special status
                when(status){
                    STATUS_LOCKED -> {
                        // Both the row and the icon are turned off, because each has its own
                        // listener.
                        childView.isClickable = false
                        cbOption.isFocusable = false
                        cbOption.isClickable = false
                    }
                    else->{
                        childView.isClickable = true
                        cbOption.isFocusable = true
                        cbOption.isClickable = true
                    }
                }
            }
        }

        // A locked answer has already been folded by its holders, so the next toggle shows all
        // rows; otherwise every row is visible and the next toggle folds them.
        optionExpand = queSurveyObj.queAnswerStatus != STATUS_LOCKED

        when(status){
            STATUS_LOCKED->{
                rel_que_options_expand.visibility = View.GONE
                img_que_options_expand.visibility = View.GONE
            }
            else->{
                rel_que_options_expand.visibility = View.VISIBLE
                img_que_options_expand.visibility = View.VISIBLE
                // For an editable question the toggle shows for single choice only once it is
                // answered and locked; multi choice never folds on its own, so it gets no toggle,
                // and other patterns keep it visible.
                when (queSurveyObj.optionPattern) {
                    TYPE_SINGLE_CHOICE -> {
                        when(queSurveyObj.queAnswerStatus){
                            STATUS_LOCKED->{
                                rel_que_options_expand.visibility = View.VISIBLE
                                img_que_options_expand.visibility = View.VISIBLE
                            }
                            else->{
                                rel_que_options_expand.visibility = View.GONE
                                img_que_options_expand.visibility = View.GONE
                            }
                        }
                    }
                    TYPE_MULTI_CHOICE -> {
                        rel_que_options_expand.visibility = View.GONE
                        img_que_options_expand.visibility = View.GONE
                    }
                }
            }
        }
    }
}
