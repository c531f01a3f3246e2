/*
 * Shows a country question as a numbered title above a row that holds the chosen country's name,
 * and tapping that row opens SearchCountryAct so a country can be picked. setQueSurveyObj binds
 * the question and must run before any tap, since the tap handler reads currentQuestion3Obj with
 * !!.
 */
package com.brilaria.xtrendlite.moudle.me.profile.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.ProfileSelectCountryBinding
import app.model.Question3Obj
import com.netease.nim.uikit.R
import com.brilaria.xtrendlite.moudle.me.SearchCountryAct

class ProfileSelectCountryView : LinearLayout {
    internal var currentQuestion3Obj: Question3Obj? = null
    lateinit var binding: ProfileSelectCountryBinding

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Clears any warning on both the question and the title, then starts the country search with
     * request code 106 and the question, so the answer comes back to the hosting activity; the
     * view's context must be an Activity, or the cast throws.
     */
    private fun onSelectCountryClick(view: View) {
        currentQuestion3Obj!!.queAnswerStatus = ProfileQuestionView.STATUS_VISIBLE
        binding.textQuestionTitle.setTextColor(resources.getColor(R.color.black))
        SearchCountryAct.startForQuestion3(
            context as Activity, 106,
            currentQuestion3Obj,
            context.resources.getString(com.rynatsa.xtrendlite.R.string.s32_62),
        )
    }

    fun initView(){
        binding = ProfileSelectCountryBinding.inflate(LayoutInflater.from(context),this,true)
        binding.lineSelectCountry.setOnClickListener {
            onSelectCountryClick(it)
        }
    }

    /**
     * Shows the name of the first selected option, and if no option is selected the row keeps its
     * previous text. STATUS_LOCKED stops taps on the row.
     */
    fun setQueSurveyObj(index: Int, queSurveyObj: Question3Obj, status: Int) {
        this.currentQuestion3Obj = queSurveyObj
        binding.textQuestionTitle.text = "${index}.${queSurveyObj.queName}"
        when(queSurveyObj.queAnswerStatus){
            ProfileQuestionView.STATUS_WARNING->{binding.textQuestionTitle.setTextColor(resources.getColor(com.rynatsa.xtrendlite.R.color.profile_warning_tc))}
            else->{binding.textQuestionTitle.setTextColor(resources.getColor(R.color.black))}
        }
        for (option in queSurveyObj.options) {
            if(option.optionSelected == ProfileQuestionView.OPTION_SELECTED){
                binding.textSelectCountry.text = option.queOptionName
                break
            }
        }
        if (status == ProfileQuestionView.STATUS_LOCKED) {
            binding.lineSelectCountry.isClickable = false
        }
    }
}
