/*
 * Shows a questionnaire asking a logged-in user why they have not recharged, submits the chosen
 * reason, and answers the server result with a follow-up dialog. showIfNeeded opens the screen
 * only while a per-user boolean preference is unset, then sets it. In the activity, the
 * radio-group listener stores the checked button id in reasonId and enables submit. submitFeedback
 * validates the free text for the fourth option, maps the id to a choice code and calls the view
 * model. The response comes back through answerLiveData to onFeedbackResult, which picks a dialog
 * by the same reasonId.
 */
package com.brilaria.xtrendlite.moudle.cashin.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.cashin.vm.QuestionnaireViewModel
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import app.binding.NotRechargedQuestBinding
import app.prefs.SpUtils

class NotRechargedQuestAct : BaseActivity() {
    /**
     * Rather than leaving directly, logs the exit event and shows a two-button dialog. The first
     * callback goes to onGiveUpConfirm, which closes the screen; the second goes to onStayClick,
     * which only closes the dialog.
     */
    override fun exitToHome() {
        AnalyticsUtils.logEvent2(this,"exit_no_pay_feedback")
        DialogHelper.showNightDualButtonDialog(
            this@NotRechargedQuestAct, resources.getString(R.string.s6_387),
            resources.getString(R.string.s1_23),
            resources.getString(R.string.s1_73),
            { dialog, view -> onGiveUpConfirm(dialog, view) },
            { dialog, view -> onStayClick(dialog, view) })
    }

    companion object {
        private val TAG2: String = NotRechargedQuestAct::class.java.simpleName
        val tag: String
            get() = TAG2
        /**
         * Does nothing when no user is stored. Otherwise the key is the fixed prefix plus userId,
         * so user 42 gives "key_not_recharged_quest42". The method returns early when that flag is
         * already true, so each user sees the screen through this path once.
         */
        fun showIfNeeded(con: Context){
            val userDao = UserInfoDao(con)
            if (userDao.getUser()!=null) {
                if (SpUtils.getBoolean(
                        con,
                        "key_not_recharged_quest" + userDao.getUser().userId
                    )
                ) {
                    return
                }
                val intent = Intent(con, NotRechargedQuestAct::class.java)
                con.startActivity(intent)
                // Remember per user that the questionnaire has been shown
                SpUtils.putBoolean(
                    con,
                    "key_not_recharged_quest" + userDao.getUser().userId,
                    true
                )
            }
        }
    }

    /**
     * Nullable and set in onCreate; every access below uses safe calls, so a null binding silently
     * skips the UI work.
     */
    var binding: NotRechargedQuestBinding? = null
    /**
     * Created lazily and scoped to this activity; it is first touched in observeViewModel during
     * onCreate.
     */
    val viewModel: QuestionnaireViewModel by lazy { ViewModelProviders.of(this).get(QuestionnaireViewModel::class.java) }
    /**
     * Holds the checked radio button's view id, not an index, and stays -1 until a choice is made.
     * It is read both when submitting and again when the response arrives, so the shown dialog
     * follows whatever is checked at that moment.
     */
    var reasonId = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotRechargedQuestBinding.inflate(layoutInflater)
        setContentView2(binding?.root)
        initView()
        observeViewModel()
    }

    private fun initView() {
        // 设置选项监听器
        binding?.rbgReason?.setOnCheckedChangeListener { _, checkedId ->
            reasonId = checkedId
            // The free-text box is visible only for the fourth option and hidden for the other
            // three.
            binding?.etReasonContent?.visibility = if (reasonId==R.id.rb_reason_t4) View.VISIBLE else View.GONE
            // Any check enables submit, and nothing here disables it again.
            binding?.btnSubmit?.isEnabled = true
        }
        binding?.btnSubmit?.setOnClickListener {
                submitFeedback()
        }
    }
    private fun observeViewModel() {
        // The observer is tied to this activity's lifecycle; every response the view model posts
        // is handled by onFeedbackResult.
        viewModel.answerLiveData.observe(this){
                onFeedbackResult(it)
        }

    }

    private fun submitFeedback() {
        // The text is read for every option and sent along, but only the fourth option validates
        // it.
        val content = binding?.etReasonContent?.text.toString()
        // Checks run in order and stop at the first failure, each with its own toast: empty,
        // shorter than 10 characters, longer than 500. For example, 9 characters fails, while 10
        // or 500 pass.
        if (R.id.rb_reason_t4 == reasonId) {
            if (content.isEmpty()) {
                showToast(resources.getString(R.string.s3_86))
                return
            }
            if (content.length < 10) {
                showToast(resources.getString(R.string.s6_391))
                return
            }
            if (content.length > 500) {
                showToast(resources.getString(R.string.s6_390))
                return
            }
        }
        // Maps the checked id to the codes "1" through "4" and logs a per-option event. Any other
        // id, including the initial -1, yields "1" with no event logged.
        val choice = when (reasonId) {
            R.id.rb_reason_t1 -> {
                AnalyticsUtils.logEvent2(this,"submit_option_1_no_pay_feedback")
                "1"
            }
            R.id.rb_reason_t2 -> {
                AnalyticsUtils.logEvent2(this,"submit_option_2_no_pay_feedback")
                "2"
            }
            R.id.rb_reason_t3 -> {
                AnalyticsUtils.logEvent2(this,"submit_option_3_no_pay_feedback")
                "3"
            }
            R.id.rb_reason_t4 -> {
                AnalyticsUtils.logEvent2(this,"submit_option_4_no_pay_feedback")
                "4"
            }
            else -> "1"
        }
        // The loading indicator is shown before the request and cleared in onFeedbackResult for
        // both outcomes.
        showLoadingDelayed()
        viewModel.submitQuestionnaire(choice, content)
    }

    private fun onFeedbackResult(response: HttpResponse<*>) {
        if (response.isSuccess) {
            // The payload is treated as a nullable String; only the second option's dialog uses
            // it.
            val answer=response.data as String?
            showSuccessDialog(answer)
        } else {
            showToast(response.errorInfo)
        }
        // Runs after either branch, so the loading indicator is cleared on failure too.
        dismissLoading2()
    }
    /**
     * Options one to three get two-button dialogs and option four a single-button one; any other
     * reasonId shows nothing. Every button dismisses the dialog, logs its own event and finishes
     * the activity.
     */
    private fun showSuccessDialog(answer: String?) {
        when (reasonId) {
            R.id.rb_reason_t1 ->{
                // First option: the message is formatted with no arguments. The second callback
                // also routes to "myHome" before finishing.
                DialogHelper.showHeaderDualButtonWithMargins(
                    this,56,32,16,
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.dlg_new_ic_top_success
                    ),
                    resources.getString(R.string.s32_378),
                    java.lang.String.format(resources.getString(R.string.s6_388),*arrayOf()),
                    resources.getString(R.string.s6_389),
                    resources.getString(R.string.s2_17),
                    object : DialogModule.DialogClickListener {
                        override fun onClick(dialog: DialogInterface?, view: View?) {
                            dialog?.dismiss()
                            AnalyticsUtils.logEvent2(this@NotRechargedQuestAct,"pay_dialog_1_no_pay_feedback")
                            finish()
                        }

                    },
                    object : DialogModule.DialogClickListener {
                        override fun onClick(dialog: DialogInterface?, view: View?) {
                            dialog?.dismiss()
                            AnalyticsUtils.logEvent2(this@NotRechargedQuestAct,"me_dialog_1_no_pay_feedback")
                            SchemeRouter.open(this@NotRechargedQuestAct,"myHome")
                            finish()
                        }

                    }
                )
            }
            R.id.rb_reason_t2 ->{

                // Second option: the server answer is formatted into the message. Here it is the
                // first callback that routes to "myHome" before finishing.
                DialogHelper.showHeaderDualButtonWithMargins(
                    this,56,32,16,
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.dlg_new_ic_top_success
                    ),
                    resources.getString(R.string.s32_378),
                    java.lang.String.format(resources.getString(R.string.s6_384),*arrayOf(answer)),
                    resources.getString(R.string.s10_53),
                    resources.getString(R.string.s6_122),
                    object : DialogModule.DialogClickListener {
                        override fun onClick(dialog: DialogInterface?, view: View?) {
                            dialog?.dismiss()
                            AnalyticsUtils.logEvent2(this@NotRechargedQuestAct,"later_dialog_2_no_pay_feedback")
                            SchemeRouter.open(this@NotRechargedQuestAct,"myHome")
                            finish()
                        }

                    },
                    object : DialogModule.DialogClickListener {
                        override fun onClick(dialog: DialogInterface?, view: View?) {
                            dialog?.dismiss()
                            AnalyticsUtils.logEvent2(this@NotRechargedQuestAct,"pay_dialog_2_no_pay_feedback")
                            finish()
                        }

                    }
                )
            }
            R.id.rb_reason_t3 ->{

                // Third option: the message is a plain string, and both callbacks just finish
                // after logging different events.
                DialogHelper.showHeaderDualButtonWithMargins(
                    this,56,32,16,
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.dlg_new_ic_top_success
                        ),
                    resources.getString(R.string.s32_378),
                    resources.getString(R.string.s6_385),
                    resources.getString(R.string.s10_53),
                    resources.getString(R.string.s6_122),
                    object : DialogModule.DialogClickListener {
                        override fun onClick(dialog: DialogInterface?, view: View?) {
                            dialog?.dismiss()
                            AnalyticsUtils.logEvent2(this@NotRechargedQuestAct,"pay_dialog_3_no_pay_feedback")
                            finish()
                        }

                    },
                    object : DialogModule.DialogClickListener {
                        override fun onClick(dialog: DialogInterface?, view: View?) {
                            dialog?.dismiss()
                            AnalyticsUtils.logEvent2(this@NotRechargedQuestAct,"home_dialog_3_no_pay_feedback")
                            finish()
                        }

                    }
                )
            }
            R.id.rb_reason_t4 ->{

                // Fourth option: a single button that logs and finishes.
                DialogHelper.showHeaderSingleButtonWithMargins(
                    this,56,32,16,
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.dlg_new_ic_top_success
                    ),
                    resources.getString(R.string.s32_378),
                    resources.getString(R.string.s6_386),
                    resources.getString(R.string.s6_122),
                    object : DialogModule.DialogClickListener {
                        override fun onClick(dialog: DialogInterface?, view: View?) {
                            dialog?.dismiss()
                            AnalyticsUtils.logEvent2(this@NotRechargedQuestAct,"home_dialog_4_no_pay_feedback")
                            finish()
                        }

                    },
                )
            }

        }
    }
    /**
     * Finishes the activity before dismissing the dialog; the non-null assertion throws if the
     * dialog callback passes null.
     */
    private fun onGiveUpConfirm(dialog: DialogInterface?, which: View?) {
        AnalyticsUtils.logEvent2(this@NotRechargedQuestAct,"give_up_dialog_exit_no_pay_feedback")
        finish()
        dialog!!.dismiss()
    }

    /**
     * Only closes the dialog and logs, leaving the user on the questionnaire.
     */
    private fun onStayClick(dialog: DialogInterface?, which: View?) {
        AnalyticsUtils.logEvent2(this@NotRechargedQuestAct,"stay_dialog_exit_no_pay_feedback")
        dialog!!.dismiss()
    }
}
