/*
 * Shows a trading-experience questionnaire and handles loading it, submitting answers and retaking
 * it. onViewCreated registers the observers on a fragment-scoped ProfileV2VM, starts the load of
 * question set 4 and wires the list and submit button. The load result fills the adapter, sets the
 * adapter's select mode and picks the button's label and visibility. Submit and redo results come
 * back through their own LiveData and open result dialogs. Shared state lives in experience,
 * pepMode and the adapter; the observer and click code change completeStatus and redoStatus in
 * place to steer what the next button press and back press do.
 */
package com.brilaria.xtrendlite.moudle.profile.fragment

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragTradeingExpBinding
import app.click.DebouncedClickListener
import com.google.gson.Gson
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.me.profile.fragment.BaseProfileFragment
import com.brilaria.xtrendlite.moudle.me.util.OrderBeforeChecker
import com.brilaria.xtrendlite.moudle.profile.adapter.ProfileQuestionAdapter
import com.brilaria.xtrendlite.moudle.profile.vm.ProfileV2VM
import com.brilaria.xtrendlite.moudle.risktips.isSpainUser
import com.brilaria.xtrendlite.moudle.risktips.isSpanishLocale
import com.brilaria.xtrendlite.moudle.risktips.reportPopupOnly
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import app.prefs.LogUtil2
import app.model.QueSurvey
import app.model.TipsBtn

/**
 * 交易经验
 */
class TradingExperienceFragment : BaseProfileFragment() {
    /**
     * Survey from the last successful load; null until then, which makes the submit button and
     * supportsBackPress's completion check do nothing. Its completeStatus and redoStatus are
     * changed locally after submit and redo results, without a reload.
     */
    var experience: QueSurvey? = null
    /**
     * Copied from southAfricaFlag on every successful load; it picks between the resultType
     * dialogs and the points-versus-limit check when a submission succeeds.
     */
    var pepMode = false
    var binding: FragTradeingExpBinding? = null
    /**
     * Created with the fragment, not the view, so collected answers and the header survive view
     * recreation while binding does not.
     */
    val adapter = ProfileQuestionAdapter()
    /**
     * Set in observeViewModel, so any use before onViewCreated reaches that call throws for an
     * uninitialized lateinit.
     */
    lateinit var profileQuestionVM: ProfileV2VM

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragTradeingExpBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every later access goes through binding?., so callbacks that arrive after the view is
        // gone become no-ops instead of touching a dead view.
        binding = null
    }

    /**
     * 初始化占位视图
     */
    private fun setupViews() {
        // Prepares the error placeholder shown by the load observer on failure; its default tip
        // text is replaced by errorInfo when a failure arrives.
        binding?.inclEmpty?.imgEmptySource?.setImageResource(R.drawable.common_bg_no_network)
        activity?.let { theme ->
            binding?.inclEmpty?.emptyRootView?.setBackgroundColor(ContextCompat.getColor(theme, R.color.color_FFFFFF))
            binding?.inclEmpty?.textEmptyTips?.setTextColor(ContextCompat.getColor(theme, R.color.color_9096BB))
        }
        binding?.inclEmpty?.textEmptyTips?.text = resources.getString(R.string.s1_168)
        binding?.inclEmpty?.btnEmpty?.visibility = View.VISIBLE
        binding?.inclEmpty?.btnEmpty?.text = resources.getString(R.string.s1_169)
        // Retry repeats the initial load; the loading indicator it starts is dismissed by the
        // profileQuestionState observer.
        binding?.inclEmpty?.btnEmpty?.setOnClickListener {
            (activity as BaseActivity).showLoadingDelayed()
            profileQuestionVM.loadProfileQuestion(4)
        }
    }

    private fun observeViewModel() {
        // Scoped to this fragment, and must run before loadProfileQuestion in onViewCreated
        // because profileQuestionVM is lateinit.
        profileQuestionVM = ViewModelProvider(this)[ProfileV2VM::class.java]

        // Loading is dismissed on every emission, even a null one, before the result is examined;
        // the cast assumes the host is a BaseActivity.
        profileQuestionVM.profileQuestionState.observe(viewLifecycleOwner) { result ->
            (activity as BaseActivity).dismissLoading2()
            result?.let {
                if (it.isSuccess) {
                    binding?.inclEmpty?.noticeEmptyView?.visibility = View.GONE
                    binding?.layoutTradeExp?.visibility = View.VISIBLE
                    experience = it.data
                    experience?.apply {
                        // Unqualified names inside this apply resolve to the survey's fields, so
                        // the label is needed to write the fragment's own pepMode.
                        this@TradingExperienceFragment.pepMode = southAfricaFlag
                        // A completed survey switches the adapter to mode 2 and hides submit,
                        // unless redoStatus is 1; then the button stays to start a retake.
                        if (completeStatus) {
                            adapter.applySelectMode(2)
                            binding?.btnSubmit?.visibility = View.GONE
                            if (redoStatus == 1) {
                                binding?.btnSubmit?.visibility = View.VISIBLE
                                binding?.btnSubmit?.text = getString(R.string.s25_240)
                            }
                        }
                        // Runs after the completion block, so btnStatus overrides its visibility
                        // and label; a btnStatus outside 0 to 3 leaves that earlier state as it
                        // was.
                        if (southAfricaFlag) {
                            when (btnStatus) {
                                0 -> {
                                    binding?.btnSubmit?.visibility = View.VISIBLE
                                    binding?.btnSubmit?.text = getString(R.string.s32_33)
                                }
                                1 -> {
                                    binding?.btnSubmit?.visibility = View.VISIBLE
                                    binding?.btnSubmit?.text = getString(R.string.s25_240)
                                }
                                2 -> {
                                    binding?.btnSubmit?.visibility = View.VISIBLE
                                    binding?.btnSubmit?.text = getString(R.string.s25_240)
                                    // Only this branch disables the button; the other branches
                                    // here do not set isEnabled back.
                                    binding?.btnSubmit?.isEnabled = false
                                }
                                3 -> {
                                    binding?.btnSubmit?.visibility = View.GONE
                                }
                            }
                        }
                        val list = ques
                        // A null or empty question list leaves the adapter unchanged while the
                        // content layout still becomes visible.
                        if (!list.isNullOrEmpty()) {
                            adapter.appendItems(list, true)
                        }
                    }
                } else {
                    binding?.inclEmpty?.noticeEmptyView?.visibility = View.VISIBLE
                    binding?.layoutTradeExp?.visibility = View.GONE
                    binding?.inclEmpty?.textEmptyTips?.text = it.errorInfo
                }
            }
        }
        profileQuestionVM.redoTradingExpState.observe(viewLifecycleOwner) { result ->
            result?.let {
                if (it.isSuccess) {
                    // Back to mode 0 and completeStatus false, so the next button press takes the
                    // answer-submission path instead of the redo path.
                    adapter.applySelectMode(0)
                    binding?.btnSubmit?.text = getString(R.string.s32_33)
                    experience?.completeStatus = false
                    // Scrolling is wrapped so an exception from the list cannot break the rest of
                    // the redo handling.
                    try {
                        binding?.recyclerView?.smoothScrollToPosition(0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showCusToast(it.errorInfo)
                }
            }
        }

        profileQuestionVM.submitTradingExpState.observe(viewLifecycleOwner) { result ->
            result?.let {
                if (it.isSuccess) {
                    it.data?.apply {
                        if (pepMode) {
                            // Set before any dialog is shown, so a back press now returns true
                            // from supportsBackPress whatever dialog button is chosen.
                            experience!!.completeStatus = true
                            when (resultType) {
                                0 -> {
                                    //未通过，不可重测
                                    binding?.btnSubmit?.visibility = View.GONE
                                    activity?.let { host ->
                                        AnalyticsUtils.logEvent2(activity, "show_no_pep_pass_dialog")
                                        // Not passed and no retake: the button is hidden; the
                                        // positive action opens the "trade" scheme and calls
                                        // reset().
                                        OrderBeforeChecker.showOrderDialog(
                                            "4", host,
                                            title = getString(R.string.s25_236),
                                            content = content,
                                            btnStr = getString(R.string.s25_16),
                                            subContent = null,
                                            function = { dialog, _ ->
                                                dialog.dismiss()
                                            },
                                            okClick = { dialog, _ ->
                                                dialog.dismiss()
                                                AnalyticsUtils.logEvent2(activity, "click_trade__no_pep_pass")
                                                SchemeRouter.openScheme(context, "trade")
                                                reset()
                                            }
                                        )
                                    }
                                }
                                1 -> {
                                    //未通过，可重测
                                    activity?.let { host ->
                                        AnalyticsUtils.logEvent2(activity, "show_have_chance_no_pass_dia")
                                        // Dismissing without retaking sets redoStatus to 1, so a
                                        // later button press, with completeStatus already true,
                                        // calls redoTradingExp; the positive button retakes at
                                        // once.
                                        OrderBeforeChecker.showOrderDialog(
                                            "5", host,
                                            title = getString(R.string.s25_238),
                                            content = content,
                                            btnStr = getString(R.string.s25_240),
                                            subContent = null,
                                            function = { dialog, _ ->
                                                dialog.dismiss()
                                                experience!!.redoStatus = 1
                                                binding?.btnSubmit?.text = resources.getString(R.string.s25_240)
                                            },
                                            okClick = { dialog, _ ->
                                                dialog.dismiss()
                                                AnalyticsUtils.logEvent2(activity, "click_retest_no_pass_dia")
                                                profileQuestionVM.redoTradingExp()
                                            }
                                        )
                                    }
                                }
                                2 -> {
                                    //未通过，不可重测
                                    activity?.let { host ->
                                        AnalyticsUtils.logEvent2(activity, "show_no_chance_no_pass_dia")
                                        // No cancel callback; confirming leaves the button showing
                                        // the retake label but disabled.
                                        OrderBeforeChecker.showOrderDialog(
                                            "3", host,
                                            title = getString(R.string.s25_238),
                                            content = content,
                                            btnStr = getString(R.string.s25_27),
                                            subContent = null,
                                            function = null,
                                            okClick = { dialog, _ ->
                                                dialog.dismiss()
                                                binding?.btnSubmit?.text = resources.getString(R.string.s25_240)
                                                binding?.btnSubmit?.isEnabled = false
                                                AnalyticsUtils.logEvent2(activity, "click_know_no_pass_dia")
                                            }
                                        )
                                    }
                                }
                                3 -> {
                                    //通过
                                    activity?.let { host ->
                                        AnalyticsUtils.logEvent2(activity, "show_pep_pass_dialog")
                                        // Pass: confirming calls reset() after the event is logged
                                        // and the dialog is dismissed.
                                        OrderBeforeChecker.showOrderDialog(
                                            "2", host,
                                            title = resources.getString(R.string.s25_230),
                                            content = content,
                                            btnStr = resources.getString(R.string.s25_27),
                                            subContent = null,
                                            function = null,
                                            okClick = { dialog, _ ->
                                                AnalyticsUtils.logEvent2(activity, "click_know_pep_pass")
                                                dialog.dismiss()
                                                reset()
                                            }
                                        )
                                    }
                                }
                            }
                        } else {
                            // Elvis binds tighter than <, so a missing score counts as 0. With
                            // limitPoints 8, points 6 fails and points 8 passes, since equality is
                            // not "less than".
                            if (it.data?.points ?: 0 < experience!!.limitPoints) {
                                //不合格
                                if (it.data?.redoStatus == 1) {
                                    // Retake allowed: both buttons call redoTradingExp, and the
                                    // one passed first also calls refreshProfile.
                                    DialogUtils.createNegPosDialog(
                                        activity, it.data?.content,
                                        getString(R.string.s25_121), getString(R.string.s25_122),
                                        true,
                                        { message: Message? ->
                                            profileQuestionVM.redoTradingExp()
                                            refreshProfile()
                                            true
                                        }
                                    ) { message: Message? ->
                                        AnalyticsUtils.logEvent2(activity, "re_test_dialog_trading_experience")
                                        profileQuestionVM.redoTradingExp()
                                        true
                                    }
                                } else {
                                    // No retake: one button, which hands the result's link to
                                    // handleTipsButton.
                                    DialogUtils.createNegPosDialog(
                                        activity, it.data?.content,
                                        null, getString(R.string.s32_167), false,
                                        null
                                    ) {
                                        AnalyticsUtils.logEvent2(
                                            activity, "study_dialog_trading_experience"
                                        )
                                        handleTipsButton(TipsBtn("", link, true, null))
                                        true
                                    }
                                }
                            } else {
                                //合格
                                val summeryRes = if (
                                    isSpanishLocale(activity) ||
                                    isSpainUser()
                                ) {
                                    // Users matched by isSpanishLocale or isSpainUser get s32_322;
                                    // all others get s32_323, and only the former trigger
                                    // reportPopupOnly(10) when the dialog is confirmed.
                                    R.string.s32_322
                                } else {
                                    R.string.s32_323
                                }
                                DialogHelper.showNightSingleButtonDialog(activity, 0, 0,
                                    getString(summeryRes),
                                    getString(R.string.s32_104),
                                    object : DialogModule.DialogClickListener {
                                        override fun onClick(dialog: DialogInterface?, v: View?) {
                                            dialog?.dismiss()
                                            // Completion is marked only when the pass dialog is
                                            // confirmed, not when the result arrives.
                                            experience!!.completeStatus = true
                                            if (
                                                isSpanishLocale(activity) ||
                                                isSpainUser()
                                            ) {
                                                reportPopupOnly(10)
                                            }
                                            reset()
                                        }
                                    }
                                )
                            }
                        }
                    }
                } else {
                    showCusToast(it.errorInfo)
                }
            }
        }
    }

    /**
     * Builds the list and installs the submit behaviour; called from onViewCreated after the first
     * load has been requested.
     */
    private fun setupList() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        val header = LayoutInflater.from(activity)
            .inflate(R.layout.head_profile_tradingexp, null)
        // The header sits at adapter position 0, which is why scrolling to a question index adds
        // 1.
        adapter.addHeaderView(header)
        binding?.recyclerView?.adapter = adapter

        setupViews()

        binding?.btnSubmit?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Presses before any survey has loaded are ignored.
                if (experience == null) {
                    return
                }
                if (!experience!!.completeStatus) {
                    val answers = adapter.collectAnswers()
                    // Checked after collectAnswers; a value of 0 or more blocks submission. For
                    // example, firstEmptyIndex 2 scrolls to list position 3 because of the header.
                    if (adapter.firstEmptyIndex >= 0) {
                        AnalyticsUtils.logEvent2(activity, "show_compele_ques_dialog")
                        DialogHelper.showNightSingleButtonDialog(activity, 0, 0,
                            getString(R.string.s32_103),
                            getString(R.string.s32_104),
                            object : DialogModule.DialogClickListener {
                                override fun onClick(dialog: DialogInterface, v: View?) {
                                    dialog.dismiss()
                                    binding?.recyclerView?.smoothScrollToPosition(adapter.firstEmptyIndex + 1)
                                    AnalyticsUtils.logEvent2(activity, "click_ok_ques_dialog")
                                }
                            })
                    } else {
                        AnalyticsUtils.logEvent2(activity, "submit_trading_experience")
                        AnalyticsUtils.logEvent2(activity, "click_submit_trading_page")
                        // Sends question set 4 with the toolbar title and the answers serialized
                        // to JSON by Gson; the result arrives through submitTradingExpState.
                        profileQuestionVM.submitTradingExp(
                            4,
                            getToolbarTitle(), Gson().toJson(answers)
                        )
                    }
                    // Logs the answers on both paths, including when submission was blocked by an
                    // unanswered question.
                    LogUtil2.error(TAG, Gson().toJson(answers))
                } else {
                    // A completed survey can be retaken only when redoStatus is 1; otherwise the
                    // press does nothing.
                    if (experience!!.redoStatus == 1) {
                        AnalyticsUtils.logEvent2(activity, "click_retest_trading_page")
                        profileQuestionVM.redoTradingExp()
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        LogUtil2.error(TAG, "onResume")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered before the load so the response cannot be missed, and this
        // initializes profileQuestionVM, which the next lines need.
        observeViewModel()
        (activity as BaseActivity).showLoadingDelayed()
        profileQuestionVM.loadProfileQuestion(4)

        AnalyticsUtils.logEvent2(activity, "trading_experience")
        AnalyticsUtils.logEvent2(activity, "show_trading_experience")
        setupList()
        setTitle(getString(R.string.s32_8))
    }

    /**
     * Back press is allowed at once for a completed survey and delegated to the base class when
     * nothing was answered.
     */
    override fun supportsBackPress(): Boolean {
        if (experience?.completeStatus == true) {
            return true
        }
        // collectAnswers(false) counts what has been answered so far; any answer holds the back
        // press behind a confirm dialog.
        if (adapter.collectAnswers(false).size > 0) {
            //没有完成，提示是否退出
            DialogUtils.createNegPosDialog(
                context as Activity, getString(R.string.s32_110),
                getString(R.string.s32_111), getString(R.string.s32_33),
                true,
                { message: Message? ->
                    refreshProfile()
                    true
                }, { message: Message? ->
                    binding?.btnSubmit?.performClick()
                    true
                })
            // Returning false leaves the screen open while the dialog is shown; leaving now
            // depends on the dialog's callbacks.
            return false
        }
        return super.supportsBackPress()
    }

    companion object {
        const val REQUEST_TEST = 1
    }
}
