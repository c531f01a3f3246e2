/*
 * Shows, fills and submits the personal profile form. The form covers names, birth date, address
 * country, nationality, a contact phone with an SMS code, the political-exposure (PEP) and
 * US-citizen answers, an ID field chosen by nationality, and a question list. onViewCreated reads
 * the arguments, builds the views and attaches the ProfileV2VM observers, then starts the country,
 * profile, component, question and dictionary loads. Each response lands in a handler that fills,
 * locks or restyles fields. Edits, radio changes and answered questions recompute a completion
 * bar, and submitAboutYou validates the form, builds a parameter map and sends either a first
 * submit or an update. After a submit or a back press, accountSelectType and fromNewStep decide
 * which onboarding page opens next, and an unsubmitted draft is kept per user in preferences.
 */
package com.brilaria.xtrendlite.moudle.profile.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.ApiConfig
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.config.StartupConfigManager
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.event.ErrorEvent
import com.brilaria.xtrendlite.event.NoviceFlowEvent
import com.brilaria.xtrendlite.event.SyncEvent
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.dialog.module.business.BusinessDialog
import com.brilaria.xtrendlite.moudle.login.act.AccountSelectAct
import com.brilaria.xtrendlite.moudle.me.SearchCountryAct
import com.brilaria.xtrendlite.moudle.me.profile.fragment.BaseProfileFragment
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon
import com.brilaria.xtrendlite.moudle.notice.util.GuideStepApi
import com.brilaria.xtrendlite.moudle.notice.util.NoviceSignStepHelper
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3
import com.brilaria.xtrendlite.moudle.profile.adapter.AboutYouQaAdapter
import com.brilaria.xtrendlite.moudle.profile.adapter.ProfileEconomicQueAdapter
import com.brilaria.xtrendlite.moudle.profile.utils.ProfileComponentUtil
import com.brilaria.xtrendlite.moudle.profile.utils.ProfileDialogs
import com.brilaria.xtrendlite.moudle.profile.utils.ScoreTable
import com.brilaria.xtrendlite.moudle.profile.vm.ProfileV2VM
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.ImageUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.SpanTextUtils
import com.brilaria.xtrendlite.tools.SpannableUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.neteasecheck.CaptchaHelper
import com.brilaria.xtrendlite.tools.textfilter.EmojiInputFilter
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch
import com.brilaria.xtrendlite.view.CofferTextInputLayout
import com.brilaria.xtrendlite.view.picker.wheelPicker.picker.WheelDatePicker
import app.binding.AboutYouBinding
import com.brilaria.xtrendlite.moudle.profile.events.AboutYouRefreshCurrencyEvent
import com.brilaria.xtrendlite.moudle.profile.events.RechargeGuideEvent
import de.greenrobot.event.EventBus
import app.model.AboutYouComponents
import app.model.AboutYouInfo
import app.model.AboutYouInfoObj
import app.model.AboutYouSubmitObj
import app.model.ComponentObj
import app.model.QueSurvey
import app.model.Question3Obj
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.brilaria.xtrendlite.tools.NumberUtils
import navigation.LoginNavigator
import app.model2.CountryInfo
import app.prefs.LogUtil2
import app.prefs.SpUtils
import java.lang.ref.WeakReference
import java.util.Date

class AboutYouFrag : BaseProfileFragment(), View.OnClickListener {
    /**
     * Source of the visit; "ibApply" relabels the page and lets supportsBackPress refuse at once,
     * while "register" routes a successful submit through continueAfterSubmit.
     */
    var sourcePage: String? = null
    var credit: String? = null
    var rechargeType: String? = null
    var taskCredit: String? = null
    var mobileStatus: Int? = null
    var bubble: Int? = 0
    var amount: String? = null
    var url: String? = null
    /**
     * packageId, currency and rechargeAmount are optional arguments, copied into the submit map
     * only when present.
     */
    var packageId: String? = null
    var currency: String? = null
    var rechargeAmount: String? = null
    /**
     * Scheme string whose payType and methodCurrency parameters are copied into the submit map.
     */
    var continueRecharge: String? = null
    var datePicker: WheelDatePicker? = null
    /**
     * Required fields checked on submit and watched for edits. They are assigned in initViews, so
     * that method must run before any observer or back press reads them.
     */
    lateinit var editTexts: List<EditText>
    /**
     * The eight text fields that each add one point to the completion count.
     */
    lateinit var calculateEditTexts: List<EditText>
    var noviceCashUrl: String? = null
    var clickRechargeStatus: Int = 0
    lateinit var viewModel: ProfileV2VM
    /**
     * Counts question-list requests made through handleLoadError; once it passes 2, loading stops
     * and the page refreshes.
     */
    var retryCount = 0
    /**
     * Ids of the chosen address country and nationality; 0 means nothing was picked or restored,
     * and submit is blocked until both are set.
     */
    var countryId: Long = 0
    var nationalityId: Long = 0
    var questionAdapter: AboutYouQaAdapter? = null
    /**
     * Copied from the loaded profile. A value of 1 marks a profile that was submitted before: it
     * locks fields, sets pageSuffix to "2" and skips the local draft.
     */
    var aboutYouStatus = 0
    /**
     * Set when ErrorHandler recognised a failed profile load, so onResume loads the profile once
     * more.
     */
    var reLoadProfileFlag = false
    /**
     * Draft written by saveAboutYouCache; a fresh object is created in initViews and then only
     * filled with non-empty values.
     */
    var aboutYouDraft: AboutYouInfo? = null
    /**
     * Component groups per nationality; until they load, updateNationalityComponents leaves the ID
     * field alone.
     */
    var countryGroups: List<AboutYouComponents>? = null
    /**
     * Draft read back by restoreAboutYouCache; its selectOptions are applied when the question
     * list arrives in setupCalculate.
     */
    var aboutYouCache: AboutYouInfo? = null
    /**
     * Last loaded profile. Its extra drives the tax section and the local ID number, and its
     * mobileStatus steers the onboarding routing.
     */
    var profileInfo: AboutYouInfoObj? = null
    var sourceOfEntry: String? = null
    /**
     * Required fields added by the nationality component; the list is cleared and rebuilt on every
     * updateNationalityComponents call and checked together with editTexts on submit.
     */
    val dynamicEditTexts = ArrayList<EditText>()
    /**
     * "1" when opened from the new-user flow. Together with accountSelectType it chooses where
     * back and submit lead; both are cleared when an error or NoviceFlowEvent ends the flow.
     */
    var fromNewStep: String? = null
    /**
     * Picked address country and nationality; each is handed to the other picker as context.
     */
    var selectedCountry: CountryInfo? = null
    /**
     * Account type from the arguments (A1, A2, A3, A4, A6-x, A7-x, A8-x, A9); each routing method
     * switches on it.
     */
    var accountSelectType: String? = null
    var selectedNationality: CountryInfo? = null
    /**
     * Non-null when a cash-in guide opened the page; a successful plain-visit submit then posts it
     * back through RechargeGuideEvent and AboutYouRefreshCurrencyEvent.
     */
    var rechargeGuide: String? = null
    /**
     * Recharge status from the survey or the profile, whichever response arrives last; 0 together
     * with aboutYouStatus 1 turns submit into an update and keeps the questions editable.
     */
    var surveyStatus = -1
    lateinit var profileQuestionVM: ProfileV2VM
    /**
     * Only its firstEmptyIndex and items are read here, to block submit and scroll to an
     * unanswered question.
     */
    val questionNavigator = ProfileEconomicQueAdapter()
    lateinit var binding: AboutYouBinding
    /**
     * Latest survey response; a complete survey lets a plain visit leave without the retention
     * dialog.
     */
    var queSurveyObj: QueSurvey? = null
    /**
     * Set once this page has moved on or the user gave up in the retention dialog; from then on
     * supportsBackPress no longer holds the user back.
     */
    var tempSubmitFlag = false
    /**
     * All questions from both survey parts, in order; setupCalculate appends to it and hands it to
     * the adapter.
     */
    var questionItems: MutableList<Question3Obj> = ArrayList()
    /**
     * Item total passed with the answered count to ScoreTable; showTaxSection raises it to 14 so
     * the citizen answer counts.
     */
    var questionNum = 13
    /**
     * Shared by the gender, PEP and citizen radio groups so any change recomputes progress.
     */
    private var radioGroupListener = RadioChangeListener()
    /**
     * When false, the next change of rbPepYes skips the confirmation dialog; that listener sets it
     * back to true after every change.
     */
    var showPepDialog = true
    /**
     * Lets the close action log a different event for the first tap than for later ones.
     */
    var firstCloseClick = true
    /**
     * Appended to analytics event names: "0" in the new-user flow, "1" otherwise, and "2" once a
     * submitted profile loads.
     */
    var pageSuffix: String? = ""

    /**
     * Returns true only for an Enter key event, so that key is consumed; IME actions that arrive
     * with a null event keep their default handling.
     */
    private val editorActionListener = TextView.OnEditorActionListener { _, _, event ->
        event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
    }

    /**
     * Seconds left before the code button is enabled again; sendSmsCode and resetCountdown set it
     * back to 60.
     */
    var countdownSeconds = 60
    val countdownMessageId = 10
    /**
     * One handler per fragment; its pending ticks are dropped by resetCountdown and before each
     * new countdown.
     */
    private val countdownHandler = CountdownHandler(this)

    // Ticks the "get code" button once per second until the countdown runs out
    class CountdownHandler(fragment: AboutYouFrag) : Handler(Looper.getMainLooper()) {

        // A weak reference, so a pending delayed message does not keep a destroyed fragment alive.
        private val fragmentRef = WeakReference(fragment)

        // Ignores ticks once the fragment is collected or its activity is no longer alive.
        override fun handleMessage(msg: Message) {
            val fragment = fragmentRef.get() ?: return
            if (!ActivityUtils2.isActivityAlive(fragment.activity)) {
                return
            }
            if (msg.what == fragment.countdownMessageId) {
                // The count drops before it is shown: the first tick, sent right after a
                // successful send, shows 59S, and the tick that reaches 0 resets the button, about
                // 59 seconds later.
                fragment.countdownSeconds--
                if (fragment.countdownSeconds > 0) {
                    fragment.binding.btnGetCode.text = "${fragment.countdownSeconds}S"
                    sendEmptyMessageDelayed(fragment.countdownMessageId, 1000)
                } else {
                    fragment.resetCountdown()
                }
            }
        }
    }

    /**
     * Saves the draft before anything else, so each exit path keeps what was entered. "ibApply"
     * returns false at once. Without the welfare switch, routing runs and the base decision is
     * returned. With it, a plain visit to an unsubmitted profile gets the retention dialog when
     * any visible field, answer or choice holds input. After a give-up, a move-on or an earlier
     * submit, a guided visit runs the not-submitted routing instead. Every path that shows the
     * dialog returns false.
     */
    override fun supportsBackPress(): Boolean {
        LogUtil2.error(TAG, "是否走的这里！！！！")
        AnalyticsTracker.logEvent2(activity, "back_about_you")

        saveAboutYouCache()

        LogUtil2.error(TAG, "sourcePage =${sourcePage};aboutYouStatus =$aboutYouStatus;tempSubmitFlag=$tempSubmitFlag")

        if ("ibApply" == sourcePage) {
            return false
        }
        // Without welfare the retention dialog is not shown: a plain visit goes straight to the
        // base decision, and a guided visit first runs the not-submitted routing of
        // handleDepositNavigation.
        if (!ModuleSwitch.userExistWelfare()) {
            if (!StringUtils2.isNotEmpty(accountSelectType) && !StringUtils2.isNotEmpty(fromNewStep)) {
                return super.supportsBackPress()
            }
            handleDepositNavigation(false)
            return super.supportsBackPress()
        }
        // Welfare exists from here on. A guided visit with an unsubmitted profile and no
        // tempSubmitFlag skips this block and reaches the retention dialog at the end.
        if (!StringUtils2.isNotEmpty(accountSelectType) && !StringUtils2.isNotEmpty(fromNewStep)
            || tempSubmitFlag || aboutYouStatus != 0 || !ModuleSwitch.userExistWelfare()
        ) {
            if (!StringUtils2.isNotEmpty(accountSelectType) && !StringUtils2.isNotEmpty(fromNewStep)) {
                LogUtil2.error(
                    TAG,
                    "right 111 isCanGoBack= acc=$accountSelectType,fromNewStep=$fromNewStep"
                )
                // The user already moved on or gave up, so the plain visit is let through without
                // a dialog.
                if (tempSubmitFlag) {
                    return true
                }
                if (aboutYouStatus == 0) {
                    LogUtil2.error(
                        TAG,
                        "right STATUS_UNDO isCanGoBack= acc=$accountSelectType,fromNewStep=$fromNewStep"
                    )
                    // Hidden inputs are not counted: PEP text when flPep is gone, the tax id when
                    // flTax is gone, and phone and code when codeView is gone.
                    for (view: EditText in editTexts) {
                        if (!StringUtils2.isEmpty(view.text.toString())
                            && (view != binding.etPep || binding.flPep.visibility != View.GONE)
                            && (view != binding.etTax || binding.flTax.visibility != View.GONE)
                            && (view != binding.etPhone && view != binding.etCode || binding.codeView.visibility != View.GONE)
                        ) {
                            showBackRetentionDialog()
                            return false
                        }
                    }
                }
                LogUtil2.error(
                    TAG,
                    "right STATUS_UNDO isCanGoBack= acc=$accountSelectType,fromNewStep=$fromNewStep;queSurveyObj=$queSurveyObj"
                )
                val survey = queSurveyObj
                if (survey != null) {
                    // A completed survey lets the user leave even with answers chosen.
                    if (survey.getCompleteStatus()) {
                        return super.supportsBackPress()
                    }
                }
                // Any selected question answer counts as input worth keeping.
                if ((questionAdapter?.selected?.size ?: 0) > 0) {
                    showBackRetentionDialog()
                    return false
                }
                // With no gender, no PEP yes and no middle name, a PEP no answer shows the dialog
                // once per user, remembered under an isHideBackDialog key, and otherwise the base
                // decision applies. A chosen gender, PEP yes or a middle name falls through to the
                // dialog below.
                if (!binding.rbSexMale.isChecked && !binding.rbSexFemale.isChecked) {
                    val pepYes = binding.rbPepYes
                    if (!(pepYes != null && pepYes.isChecked) && StringUtils2.isEmpty(binding.etMiddleName.editText.text.toString())) {
                        val pepNo = binding.rbPepNo
                        if (pepNo != null && pepNo.isChecked) {
                            // Without stored user info there is no key for the once-per-user flag,
                            // so false is returned without a dialog.
                            val userInfo = UserInfoDao.getInstance().getUserInfo() ?: return false
                            if (!SpUtils.getBoolean(context, "isHideBackDialog" + userInfo.getUserId())) {
                                SpUtils.putBoolean(context, "isHideBackDialog" + userInfo.getUserId(), true)
                                showBackRetentionDialog()
                                return false
                            }
                        }
                        LogUtil2.error(
                            TAG,
                            "right ???? isCanGoBack= acc=$accountSelectType,fromNewStep=$fromNewStep;queSurveyObj=$queSurveyObj"
                        )
                        return super.supportsBackPress()
                    }
                }
                showBackRetentionDialog()
                return false
            }
            // A guided visit after a submit, a give-up or a move-on: the not-submitted routing
            // opens the next onboarding page before the base decision.
            handleDepositNavigation(false)
            return super.supportsBackPress()
        }
        showBackRetentionDialog()
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in a field because every handler below reads views through it.
        binding = AboutYouBinding.inflate(inflater, container, false)
        val view = binding.root
        return view ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Recomputes progress whenever any of the three radio groups changes.
     */
    inner class RadioChangeListener : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            updateCompletionProgress()
        }
    }

    /**
     * Paired with the guarded register in onViewCreated, so a recreated view registers only once.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * An error during the new-user flow drops both routing values, so later back presses and
     * submits take the plain-visit paths, then sends the user to login.
     */
    fun onEventMainThread(event: ErrorEvent) {
        if ("1" == fromNewStep) {
            accountSelectType = null
            fromNewStep = null
            LoginNavigator.navigateToLogin(context)
            refreshProfile()
        }
    }

    /**
     * Retries the profile load once after returning to the page, when the previous load failed
     * with an error that ErrorHandler recognised.
     */
    override fun onResume() {
        super.onResume()
        if (reLoadProfileFlag) {
            reLoadProfileFlag = false
            viewModel.loadAboutYouInfo(sourcePage, credit, rechargeType, taskCredit)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read before initViews and the observers, which use them for routing,
        // titles and analytics.
        sourcePage = arguments?.getString("sourcePage")
        credit = arguments?.getString("credit")
        rechargeType = arguments?.getString("rechargeType")
        taskCredit = arguments?.getString("taskCredit")
        bubble = arguments?.getInt("bubble")
        amount = arguments?.getString("amount")
        url = arguments?.getString("url")
        mobileStatus = arguments?.getInt("mobileStatus", -1)
        LogUtil2.info(TAG, "是否绑定了手机号码:$mobileStatus")
        packageId = arguments?.getString("packageId")
        currency = arguments?.getString("currency")
        rechargeAmount = arguments?.getString("rechargeAmount")
        continueRecharge = arguments?.getString("continueRecharge")
        sourceOfEntry = arguments?.getString("sourceOfEntry")
        noviceCashUrl = arguments?.getString("noviceCashUrl")
        clickRechargeStatus = arguments?.getInt("clickRechargeStatus", 0)!!
        fromNewStep = arguments?.getString("fromNewStep")
        accountSelectType = arguments?.getString("accountSelectType")
        rechargeGuide = arguments?.getString("recharge_guide")
        LogUtil2.error(
            TAG,
            "continueRecharge 1:$continueRecharge   来源source sourcePage：$sourcePage" + "  fromNewStep=$fromNewStep;rechargeGuide=$rechargeGuide;account=$accountSelectType"
        )
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // initViews must run first: it creates questionAdapter and the field lists, which the
        // observers and the question request started in initViewModel rely on.
        initViews()
        initViewModel()
        // Suffix for the analytics events logged while the page loads; onProfileLoaded changes it
        // to "2" for a submitted profile.
        pageSuffix = if ("1" == fromNewStep) {
            "0"
        } else {
            "1"
        }
        // Hidden again by onProfileLoaded whatever the response.
        showNetLoadingProgressDialog()

        // Results come back through the observers registered in initViewModel.
        viewModel.loadProfileCountry()
        viewModel.loadAboutYouInfo(sourcePage, credit, rechargeType, taskCredit)
        viewModel.loadAboutYouComponents()
        AnalyticsTracker.logEvent2(context, "page_about_you")
        setSubtitle(
            getString(R.string.s32_2),
            getResources().getColor(R.color.color_252C58_or_F2F4F7)
        )
        // Partner applications relabel the title and the submit button; supportsBackPress refuses
        // a back press for this source.
        if ("ibApply" == sourcePage) {
            setTitle(getString(R.string.s13_233))
            binding.btnSubmit.text = getString(R.string.s6_115)
        }
        // From a cash-in guide, the close action logs the skip and resets through onSkipClick.
        if (rechargeGuide != null) {
            AnalyticsTracker.logEvent2(context, "show_deposit_ay")
            AnalyticsTracker.logEvent2(activity, "ayli_page_show_$pageSuffix")
            setRightAction(R.drawable.dlg_icon_close_48) { v -> onSkipClick(v) }
        }
        // New-user flow: the page is saved as the current guide step as a "profileAboutYou" scheme
        // with the routing values, which the NoviceFlowEvent handler later compares against. This
        // close action is set after the cash-in guide one, and any non-null fromNewStep sends
        // sourceOfEntry "register" with the submit.
        fromNewStep?.let {
            if ("1" == it) {
                AnalyticsTracker.logEvent2(context, "show_new_process_ay")
                AnalyticsTracker.logEvent2(activity, "ayli_page_show_$pageSuffix")
                val map = HashMap<String, String>()
                map["fromNewStep"] = it
                map["accountSelectType"] = accountSelectType ?: ""
                val schemeUrl = SchemeRouter.buildSchemeUrl("profileAboutYou", map)
                GuideStepApi.saveGuideStep(schemeUrl, null)
            }
            setRightAction(R.drawable.dlg_icon_close_48, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ClickTracker.trackClick(v)
                    AnalyticsTracker.logEvent2(activity, "ayli_skip_click_$pageSuffix")
                    LogUtil2.error(TAG, "right close= acc=$accountSelectType" + " fromNewStep=$fromNewStep")
                    if (fromNewStep != null) {
                        // Only the first close tap logs the _1 event; later taps log _2.
                        if (firstCloseClick) {
                            firstCloseClick = false
                            AnalyticsTracker.logEvent2(
                                activity,
                                "click_close_new_process_ay_1"
                            )
                        } else {
                            AnalyticsTracker.logEvent2(
                                activity,
                                "click_close_new_process_ay_2"
                            )
                        }
                    }
                    reset()
                }
            })
            sourceOfEntry = "register"
        }
    }

    /**
     * Logs the skip and calls reset; both close actions end there.
     */
    private fun onSkipClick(v: View?) {
        AnalyticsTracker.logEvent2(activity, "click_back_deposit_ay")
        AnalyticsTracker.logEvent2(activity, "ayli_skip_click_${pageSuffix}")
        reset()
    }

    fun initViewModel() {
        // Both properties come from this fragment's ViewModel store with the same class and the
        // default key, so they refer to one ProfileV2VM instance.
        viewModel = ViewModelProviders.of(this).get(ProfileV2VM::class.java)
        // Each observer is tied to viewLifecycleOwner, so responses stop reaching a destroyed
        // view.
        viewModel.countryList.observe(viewLifecycleOwner) {
            onTelCodesLoaded(it)
        }
        viewModel.aboutYouComponentsState.observe(viewLifecycleOwner) {
            onCountryGroupsLoaded(it)
        }
        viewModel.aboutYouInfoState.observe(viewLifecycleOwner) { response ->
            onProfileLoaded(response)
        }
        viewModel.aboutYouSubmitState.observe(viewLifecycleOwner) { response ->
            onSubmitResult(response)
        }
        viewModel.updateAboutYouState.observe(viewLifecycleOwner) { res ->
            onLeaveResult(res)
        }
        requireActivity().intent.getBooleanExtra("editFlag", false)
        profileQuestionVM = ViewModelProviders.of(this).get(ProfileV2VM::class.java)
        profileQuestionVM.profileQuestionState.observe(viewLifecycleOwner) {
            onSurveyLoaded(it)
        }
        // Starts the first question-list request; handleLoadError doubles as the retry counter.
        handleLoadError("")
        // A true dictionary flag switches the declaration links to the SC documents; false, any
        // other value or a failure keeps the PDF set.
        profileQuestionVM.dictIsUkState.observe(viewLifecycleOwner) {
            if (it.isSuccess && "true" == it.data) {
                setPdfLinks(true)
            } else {
                setPdfLinks(false)
            }
        }
        profileQuestionVM.requestDictIsUk()
    }

    /**
     * Fills the first country's dial code only while the field is empty, so a code from the
     * profile or the picker is kept.
     */
    private fun onTelCodesLoaded(response: HttpResponse<List<CountryInfo>>?) {
        val result = response?.data ?: return
        if (StringUtils2.isEmpty(binding.tvTelCode.text.toString()) && result.isNotEmpty()) {
            val tel = result[0]
            binding.tvTelCode.text = tel.telCode
        }
    }

    /**
     * Handles the first-submit response. It dismisses the loading shown by submitAboutYou and
     * records the special-crowd flag that suppresses the PEP confirmation for this user. It also
     * updates the welfare switch when the server returns one, then routes: "register" and guided
     * visits go to continueAfterSubmit, and a plain visit goes to onSubmitted.
     */
    private fun onSubmitResult(response: HttpResponse<AboutYouSubmitObj>?) {
        (activity as BaseActivity).dismissLoading2()
        val response2 = response ?: return
        if (response2.isSuccess) {
            // Taken once: the page that refreshProfile builds again observes this state anew.
            viewModel.aboutYouSubmitState.value = null
            SpUtils.putBoolean(requireActivity(), "key_special_crowd_tag" + TradeHelper.getUserId4(requireActivity()), true)
            val submit = response2.data
            if (submit != null) {
                // A non-empty welfareUser is parsed to Int and stored in the cached startup switch
                // before SyncEvent is posted, so the config already holds the new value when
                // subscribers run.
                if (StringUtils2.isNotEmpty(submit.welfareUser)) {
                    val moduleSwitch = StartupConfigManager.getInstance().getStartupConfig()?.moduleSwitch
                    if (moduleSwitch != null) {
                        moduleSwitch.setWelfareUser(submit.welfareUser?.toInt()!!)
                    }
                    EventBus.getDefault().post(SyncEvent())
                }
            }
            // refresh the personal center
            NoviceGiftIcon.refreshNoviceGift(BaseActivity.getLaunchActivity())
            if ("register" == sourcePage) {
                continueAfterSubmit(response2.data!!)
            } else if (!StringUtils2.isNotEmpty(fromNewStep) &&
                !StringUtils2.isNotEmpty(accountSelectType)
            ) {
                onSubmitted(response2.data, sourcePage, rechargeGuide)
            } else {
                continueAfterSubmit(response2.data)
            }
        } else {
            // ErrorHandler gets the first chance at the error code; the message is toasted in both
            // outcomes.
            if (!ErrorHandler.handleWithdrawError(
                    context,
                    response2.errorCode, response2.errorInfo
                )
            ) {
                showCusToast(response2.errorInfo)
            } else {
                showCusToast(response2.errorInfo)
            }
        }
    }

    /**
     * Routes a successful submit by account type. A1, A2, A6-1 and A6-2 open account selection
     * with the server's aySubmitType. A3, A7-1 and A7-2 go to cash in with the guide tip, and A4
     * shows the completion dialog before quick trade. Any other type, including none, A8-x and A9,
     * follows aySubmitType, where "2" takes the quick-trade path.
     */
    private fun continueAfterSubmit(submit: AboutYouSubmitObj) {
        when (accountSelectType) {
            "A1", "A2", "A6-1", "A6-2" -> {
                AccountSelectAct.start(requireContext(), submit.aySubmitType, accountSelectType)
                // Set before refreshProfile so a later back press is not held by the retention
                // dialog.
                tempSubmitFlag = true
                refreshProfile()
            }
            "A3", "A7-1", "A7-2" -> {
                gotoCashInOrFinish(true)
            }
            "A4" -> {
                gotoQuickTradePage(true, true)
            }
            else -> {
                if ("2" == submit.aySubmitType) {
                    gotoQuickTradePage(true, true)
                } else {
                    gotoCashInOrFinish(true)
                }
            }
        }
    }

    /**
     * A plain visit has submitted the profile. When a cash-in page guided the user here, it is told
     * through RechargeGuideEvent and AboutYouRefreshCurrencyEvent whether the deposit can go on;
     * then this page follows the same path as the other submit results.
     */
    private fun onSubmitted(submit: AboutYouSubmitObj?, sourcePage: String?, rechargeGuide: String?) {
        LogUtil2.debug(TAG, "onSubmitted sourcePage=$sourcePage rechargeGuide=$rechargeGuide")
        if (rechargeGuide != null) {
            // canContinueRecharge travels as its string form, or null when the response had no
            // data.
            val canContinue = submit?.canContinueRecharge?.toString()
            EventBus.getDefault().post(RechargeGuideEvent(rechargeGuide, canContinue))
            EventBus.getDefault().post(AboutYouRefreshCurrencyEvent(rechargeGuide, canContinue))
            activity?.finish()
        } else {
            gotoCashInOrFinish(true)
        }
    }

    /**
     * Handles the update sent for a submitted profile whose survey is still open; a failure only
     * dismisses the loading.
     */
    private fun onLeaveResult(res: HttpResponse<*>) {
        (activity as BaseActivity).dismissLoading2()
        if (res.isSuccess) {
            refreshProfile()
        }
    }

    /**
     * A successful response with a survey feeds both question parts to setupCalculate and updates
     * surveyStatus. Success without data does nothing, and a failure goes back to handleLoadError,
     * which retries or gives up.
     */
    private fun onSurveyLoaded(response: HttpResponse<*>?) {
        (activity as BaseActivity).dismissLoading2()
        if (null == response) {
            return
        }
        if (response.isSuccess) {
            LogUtil2.debug(TAG, "是不是请求 成功了")
            queSurveyObj = response.data as QueSurvey?
            if (queSurveyObj != null) {
                surveyStatus = (response.data as QueSurvey).getRechargeStatus()
                val survey = queSurveyObj!!
                setupCalculate(
                    survey.getQues(), survey.getQuesPart2(),
                    survey.getCompleteStatus()
                )
            }
        } else {
            LogUtil2.debug(TAG, "是不是请求失败了")
            handleLoadError(response.errorInfo)
        }
    }

    /**
     * Fills the form from the server profile, then locks and restyles it by aboutYouStatus and
     * rechargeStatus. Status 1 with rechargeStatus 0 locks the country, nationality and PEP answer
     * and shows names and address with showReadOnly. Status 1 with any other rechargeStatus
     * disables every field and hides the submit row. Finally, a profile not yet submitted is
     * overlaid with the local draft.
     */
    private fun onProfileLoaded(response: HttpResponse<AboutYouInfoObj>?) {
        hideNetLoadingProgressDialog()
        if (response == null) {
            return
        }
        if (response.isSuccess) {
            val info = response.data
            if (info != null) {
                profileInfo = info
                // A present but empty topMessage is replaced with a default tip chosen by the
                // welfare switch; a null one stays null and hides the tip.
                if (info.topMessage != null) {
                    if (profileInfo?.topMessage?.isEmpty() == true) {
                        if (ModuleSwitch.userExistWelfare()) {
                            profileInfo?.topMessage = resources.getString(R.string.s32_515)
                        } else {
                            profileInfo?.topMessage = resources.getString(R.string.s32_520)
                        }
                    }
                }

                binding.etFirstName.editText.setText(info.firstName)
                binding.etMiddleName.editText.setText(info.middleName)
                binding.etLastName.editText.setText(info.lastName)

                // A stored contact number locks the dial code and phone and hides codeView, which
                // also drops phone and code from validation, from progress and from the submit
                // map.
                if (!StringUtils2.isEmpty(info.contactTelNum)) {
                    binding.tvTelCode.text = info.contactTelCode
                    binding.tvTelCode.isEnabled = false
                    binding.etPhone.setText(info.contactTelNum)
                    binding.etPhone.isEnabled = false
                    binding.codeView.visibility = View.GONE
                }
                binding.etBirth.editText.setText(info.birth)
                binding.etCountry.editText.setText(info.countryName)
                binding.etCity.editText.setText(info.city)
                binding.etStreet.editText.setText(info.fullAddress)
                binding.etPostal.editText.setText(info.zipCode)
                binding.etNationality.editText.setText(info.nationalityName)
                countryId = info.countryId
                nationalityId = info.nationalityId
                aboutYouStatus = info.aboutYouStatus
                surveyStatus = info.rechargeStatus

                // usCitizen 1 checks yes and copies the stored tax id into the summary views; any
                // other value checks no.
                if (info.usCitizen == 1) {
                    binding.rbCitizenYes.isChecked = true
                    val text = info.usTaxId
                    if (text != null) {
                        binding.etTax.setText(text)
                        binding.tvCitizenHadChoose.text = getString(R.string.s32_27) + ","
                        binding.tvCitizenHadInput.text = text
                    }
                } else {
                    binding.rbCitizenNo.isChecked = true
                    binding.tvCitizenHadChoose.text = "${getString(R.string.s32_28)},"
                }
                // official 1 clears showPepDialog before checking yes, so this restore shows no
                // confirmation, then replaces the question with the stored answer text.
                if (info.official == 1) {
                    showPepDialog = false
                    binding.rbPepYes.isChecked = true
                    binding.rgPep.visibility = View.GONE
                    binding.flPep.visibility = View.GONE
                    val text = info.officialText
                    if (text != null) {
                        binding.etPep.setText(text)
                        binding.tvPepHadChoose.text = getString(R.string.s32_27) + ","
                        binding.tvPepHadInput.text = text
                        binding.etPep.visibility = View.GONE
                        binding.tvPepHadChoose.visibility = View.VISIBLE
                        binding.tvPepHadInput.visibility = View.VISIBLE
                    }
                } else {
                    binding.rbPepNo.isChecked = true
                }

                // A submitted profile: analytics switch to suffix "2".
                if (info.aboutYouStatus == 1) {
                    pageSuffix = "2"
                    AnalyticsTracker.logEvent2(activity, "ayli_page_show_${pageSuffix}")
                    // rechargeStatus 0 keeps the submit row visible (the parent of btnSubmit) and
                    // locks only the country, nationality and PEP answer; submitAboutYou then
                    // sends an update instead of a submit.
                    if (info.rechargeStatus == 0) {
                        binding.flCountry.isEnabled = false
                        binding.flNationality.isEnabled = false
                        val childCount = binding.rgPep.childCount
                        for (y in 0 until childCount) {
                            binding.rgPep.getChildAt(y).isEnabled = false
                        }
                        binding.etPep.isEnabled = false
                        val closeButton = binding.btnSubmit.parent as View
                        closeButton.visibility = View.VISIBLE
                        binding.etCountry.editText.setTextColor(ContextCompat.getColor(
                            binding.etCountry.context,
                            R.color.color_252C58_or_F2F4F7
                        ))
                        binding.etCountry.setRightArrow(false)
                        binding.etNationality.editText.setTextColor(ContextCompat.getColor(
                            binding.etCountry.context,
                            R.color.color_252C58_or_F2F4F7
                        ))
                        binding.etNationality.setRightArrow(false)
                        binding.etPep.setTextColor(ContextCompat.getColor(
                            binding.etCountry.context, R.color.color_252C58_or_F2F4F7
                        ))
                        if (info.usCitizen == 1) {
                            binding.rgCitizen.visibility = View.VISIBLE
                            binding.flTax.visibility = View.VISIBLE
                            binding.tvCitizenHadChoose.visibility = View.GONE
                            binding.tvCitizenHadInput.visibility = View.GONE
                        } else {
                            binding.rgCitizen.visibility = View.VISIBLE
                            binding.flTax.visibility = View.GONE
                            binding.tvCitizenHadChoose.visibility = View.GONE
                            binding.tvCitizenHadInput.visibility = View.GONE
                        }
                        if (info.official == 1) {
                            showPepDialog = false
                            binding.rbPepYes.isChecked = true
                            binding.rgPep.visibility = View.GONE
                            binding.flPep.visibility = View.GONE
                            val text = info.officialText
                            if (text != null) {
                                binding.etPep.setText(text)
                                binding.tvPepHadChoose.text = getString(R.string.s32_27) + ","
                                binding.tvPepHadInput.text = text
                                binding.etPep.visibility = View.GONE
                                binding.tvPepHadChoose.visibility = View.VISIBLE
                                binding.tvPepHadInput.visibility = View.VISIBLE
                                binding.llPepResult.visibility = View.VISIBLE
                            }
                        } else {
                            binding.rbPepNo.isChecked = true
                            binding.rgPep.visibility = View.GONE
                            binding.flPep.visibility = View.GONE
                            binding.tvPepHadChoose.text = "${getString(R.string.s32_28)},"
                            binding.tvPepHadChoose.visibility = View.VISIBLE
                            binding.tvPepHadInput.visibility = View.GONE
                        }
                        binding.rbCitizenYes.setTextColor(ContextCompat.getColor(
                            binding.rbCitizenYes.context, R.color.color_252C58_or_F2F4F7
                        ))
                        binding.rbCitizenNo.setTextColor(ContextCompat.getColor(
                            binding.rbCitizenNo.context, R.color.color_252C58_or_F2F4F7
                        ))
                        val line1 = (binding.etCountry.editText.parent as FrameLayout)
                        line1.background = activity?.let {
                            ContextCompat.getDrawable(
                                it, R.drawable.bg_line_edit_focused_ay_normal
                            )
                        }
                        val line2 = (binding.etNationality.editText.parent as FrameLayout)
                        line2.background = activity?.let {
                            ContextCompat.getDrawable(
                                it, R.drawable.bg_line_edit_focused_ay_normal
                            )
                        }
                        // Read-only fields get the fixed 64dp height from setFieldHeight.
                        setFieldHeight(binding.etCountry)
                        setFieldHeight(binding.etNationality)
                        binding.etFirstName.showReadOnly()
                        binding.etMiddleName.showReadOnly()
                        binding.etLastName.showReadOnly()
                        binding.etCity.showReadOnly()
                        binding.etStreet.showReadOnly()
                        binding.etPostal.showReadOnly()
                    } else {
                        // Any other rechargeStatus hides the submit row and disables or flattens
                        // every field, and gender moves from the radio buttons to tvSex.
                        val closeButton = binding.btnSubmit.parent as View
                        closeButton.visibility = View.GONE

                        binding.etFirstName.editText.isEnabled = false
                        binding.etFirstName.setUseClean(false)
                        setFieldHeight(binding.etFirstName)
                        binding.etMiddleName.setUseClean(false)
                        setFieldHeight(binding.etMiddleName)
                        binding.etMiddleName.editText.isEnabled = false

                        binding.etLastName.setUseClean(false)
                        setFieldHeight(binding.etLastName)
                        binding.etLastName.editText.isEnabled = false

                        binding.divider.visibility = View.GONE
                        binding.etLastName.setPadding(0, 0, 0, 0)

                        binding.flBirth.isEnabled = false
                        binding.flCountry.isEnabled = false

                        binding.etCity.editText.isEnabled = false
                        binding.etCity.setPadding(0, 0, 0, 0)
                        binding.etStreet.editText.isEnabled = false
                        binding.etPostal.editText.isEnabled = false
                        binding.flNationality.isEnabled = false
                        binding.cbDeclare.isChecked = true
                        binding.cbDeclare.isClickable = false
                        binding.vSexDivider.visibility = View.GONE

                        binding.rbSexMale.isEnabled = false
                        binding.rbSexFemale.isEnabled = false

                        binding.rgSex.visibility = View.GONE

                        setFieldHeight(binding.etBirth)
                        binding.etBirth.setRightArrow(false)
                        setFieldHeight(binding.etCountry)
                        binding.etCountry.setRightArrow(false)
                        binding.etCity.setUseClean(false)
                        setFieldHeight(binding.etCity)
                        binding.etStreet.setUseClean(false)
                        setFieldHeight(binding.etStreet)
                        binding.etPostal.setUseClean(false)
                        setFieldHeight(binding.etPostal)
                        setFieldHeight(binding.etNationality)
                        binding.etNationality.setRightArrow(false)

                        // Gender 1 and 2 map to the two labels; any other value leaves tvSex with
                        // its layout text.
                        if (info.gender == 1) {
                            binding.tvSex.text = getString(R.string.s32_35)
                        } else if (info.gender == 2) {
                            binding.tvSex.text = getString(R.string.s32_36)
                        }
                        binding.tvSex.visibility = View.VISIBLE

                        binding.rgCitizen.visibility = View.GONE
                        val all = ArrayList<EditText>()
                        all.addAll(editTexts)
                        all.addAll(dynamicEditTexts)

                        // Fields hidden with their section are skipped. The rest get the neutral
                        // underline; phone and code take it on themselves only when their first
                        // sibling is gone.
                        for (text in all) {
                            if (text == binding.etPep && binding.flPep.visibility == View.GONE
                                || text == binding.etTax && binding.flTax.visibility == View.GONE
                                || (text == binding.etPhone || text == binding.etCode) && binding.codeView.visibility == View.GONE
                            ) {
                                continue
                            }
                            if (text != binding.etPhone && text != binding.etCode) {
                                (text.parent as FrameLayout).background = activity?.let { it1 ->
                                    ContextCompat.getDrawable(
                                        it1, R.drawable.bg_line_edit_focused_ay_normal
                                    )
                                }
                                continue
                            }
                            val child: View = (text.parent as ViewGroup).getChildAt(0)
                            if (child.visibility == View.GONE) {
                                child.visibility = View.GONE
                                text.setPadding(0, 0, 0, 0)
                                text.background = activity?.let { it1 ->
                                    ContextCompat.getDrawable(
                                        it1, R.drawable.bg_line_edit_focused_ay_normal
                                    )
                                }
                            }
                        }
                        (binding.etMiddleName.editText.parent as FrameLayout).background = activity?.let { it1 ->
                            ContextCompat.getDrawable(
                                it1, R.drawable.bg_line_edit_focused_ay_normal
                            )
                        }
                    }

                    // Recomputes the tax section and ID component for the loaded ids.
                    // showLocalIdNumber runs after it, so a stored ID number decides the ID
                    // field's visibility last.
                    updateNationalityComponents()
                    showLocalIdNumber()
                    // Once rechargeStatus is not 0, the PEP and citizen questions are replaced by
                    // their recorded answers and the tax input is hidden.
                    if (info.rechargeStatus != 0) {
                        if (info.official == 1) {
                            showPepDialog = false
                            binding.rbPepYes.isChecked = true
                            binding.rgPep.visibility = View.GONE
                            binding.flPep.visibility = View.GONE
                            val text = info.officialText
                            if (text != null) {
                                binding.etPep.setText(text)
                                binding.tvPepHadChoose.text = getString(R.string.s32_27) + ","
                                binding.tvPepHadInput.text = text
                                binding.etPep.visibility = View.GONE
                                binding.tvPepHadChoose.visibility = View.VISIBLE
                                binding.tvPepHadInput.visibility = View.VISIBLE
                                binding.llPepResult.visibility = View.VISIBLE
                            }
                        } else {
                            binding.rbPepNo.isChecked = true
                            binding.rgPep.visibility = View.GONE
                            binding.flPep.visibility = View.GONE
                            binding.tvPepHadChoose.text = "${getString(R.string.s32_28)},"
                            binding.tvPepHadChoose.visibility = View.VISIBLE
                            binding.tvPepHadInput.visibility = View.GONE
                        }
                        binding.tvCitizen.visibility = View.VISIBLE
                        binding.rgCitizen.visibility = View.GONE
                        binding.flTax.visibility = View.GONE
                        if (info.usCitizen == 1) {
                            binding.tvCitizenHadChoose.text = "${getResources().getString(R.string.s32_27)},"
                            binding.tvCitizen.visibility = View.VISIBLE
                            binding.tvCitizenHadChoose.visibility = View.VISIBLE
                            if (StringUtils2.isNotEmpty(info.usTaxId)) {
                                binding.tvCitizenHadInput.text = info.usTaxId
                                binding.tvCitizenHadInput.visibility = View.VISIBLE
                                binding.llTaxAnswer.visibility = View.VISIBLE
                            } else {
                                binding.tvCitizenHadInput.visibility = View.GONE
                                binding.llTaxAnswer.visibility = View.VISIBLE
                            }
                        } else {
                            binding.tvCitizenHadChoose.visibility = View.VISIBLE
                            binding.tvCitizenHadInput.visibility = View.GONE
                            binding.llTaxAnswer.visibility = View.VISIBLE
                        }

                        binding.vTaxDivider.visibility = View.GONE
                    }

                    val activity = activity
                    if (activity != null) {
                        binding.tvPep.setTextColor(
                            activity.resources.getColor(
                                R.color.color_9096BB_or_84888E
                            )
                        )
                        binding.tvPep.textSize = 12f
                        binding.tvCitizen.setTextColor(
                            activity.resources.getColor(
                                R.color.color_9096BB_or_84888E
                            )
                        )
                        binding.tvCitizen.textSize = 12f
                    }

                    // The help icons open the PEP explanation and the citizen explanation dialogs;
                    // no span is built when the tinted drawable is missing.
                    val drawable = ImageUtils.getTintedDrawable(
                        context,
                        R.drawable.ic_about_you_help_small,
                        R.color.color_9096BB_or_84888E
                    )
                    if (drawable != null) {
                        SpannableUtils.with(binding.tvPep)
                            .append(getResources().getString(R.string.s32_26))
                            .setFontSize(20)
                            .appendImage(drawable, 2)
                            .setClickSpan(AboutYouPepSpan())
                            .create()
                    }
                    binding.tvCitizen.textSize = 12f
                    val drawable1 = ImageUtils.getTintedDrawable(
                        context,
                        R.drawable.ic_about_you_help_small,
                        R.color.color_9096BB_or_84888E
                    )
                    if (drawable1 != null) {
                        SpannableUtils.with(binding.tvCitizen).append(getResources().getString(R.string.s32_29))
                            .setFontSize(20)
                            .appendImage(drawable1, 2)
                            .setClickSpan(AboutYouDialogSpan())
                            .create()
                    }

                    // The declaration checkbox is hidden for any submitted profile.
                    binding.cbDeclare.visibility = View.GONE
                }
                // Gender is set after the status branch, so the radio buttons hold it even when
                // hidden, which submit and progress read.
                if (info.gender == 1) {
                    binding.rbSexMale.isChecked = true
                } else if (info.gender == 2) {
                    binding.rbSexFemale.isChecked = true
                }
                if (!StringUtils2.isEmpty(info.topMessage)) {
                    binding.tvTip.visibility = View.VISIBLE
                    binding.tvTip.text = info.topMessage
                } else {
                    binding.tvTip.visibility = View.GONE
                }
            }
            // Runs even when the response had no data: it hides the tax section while both country
            // and nationality are empty.
            updateHiddenSections()
            // The local draft overrides server values only for a profile not yet submitted; it
            // runs after the fields are filled, so draft values win.
            if (aboutYouStatus != 1) {
                restoreAboutYouCache()
            }
        } else if (ErrorHandler.handleWithdrawError(context, response.errorCode, response.errorInfo)) {
            // A recognised error shows a dialog and marks the page to reload in onResume; any
            // other failure is only toasted.
            reLoadProfileFlag = true
            DialogHelper.showMessageDialogWithStrings(
                context, response.errorInfo, null, null
            )
        } else {
            showCusToast(response.errorInfo)
        }
    }

    /**
     * submitted is true after continuing from the retention dialog and false when leaving without
     * submitting. Both route on accountSelectType.
     */
    private fun handleDepositNavigation(submitted: Boolean = true) {
        // Submitted branch: A1, A2, A6-1 and A6-2 open account selection with the profile's
        // mobileStatus and refresh. A3, A7-x, A8-x and A9 go through gotoCashInOrFinish, and A4
        // through gotoQuickTradePage without the completion dialog. Other types open cash in when
        // mobileStatus is "1" and otherwise close the pages above the launch activity.
        if (submitted) {
            // submitted
            tempSubmitFlag = true
            when (accountSelectType) {
                "A1", "A2", "A6-1", "A6-2" -> {
                    val obj = profileInfo
                    AccountSelectAct.start(requireContext(), obj?.mobileStatus, accountSelectType)
                    refreshProfile()
                }
                "A3", "A7-1", "A7-2", "A8-1", "A8-2", "A9" -> {
                    gotoCashInOrFinish()
                }
                "A4" -> {
                    gotoQuickTradePage()
                }
                else -> {
                    // Nothing opens while the profile has not loaded, but refreshProfile still
                    // runs.
                    profileInfo?.let {
                        val pb = HashMap<String, String>()
                        pb["fromNewStep"] = "1"
                        pb["rechargeSource"] = "new_process_deposit"
                        pb["accountSelectType"] = accountSelectType ?: ""
                        if ("1" == it.mobileStatus) {
                            SchemeRouter.openUrlWithParams(activity, "cashin", pb)
                        } else {
                            BaseActivity.finishActivitiesAboveLaunch()
                        }
                    }
                    refreshProfile()
                }
            }
        } else {
            // leaving without submitting
            when (accountSelectType) {
                "A1", "A2", "A6-1", "A6-2" -> {
                    // Leaving without submit: account selection opens without setting
                    // tempSubmitFlag. Every branch below that opens a page sets it, and other
                    // types go to cash in when mobileStatus is "1" and to option trade otherwise.
                    val obj = profileInfo
                    AccountSelectAct.start(requireContext(), obj?.mobileStatus, accountSelectType)
                }
                "A3", "A7-1", "A7-2", "A8-1", "A8-2", "A9" -> {
                    tempSubmitFlag = true
                    val pb = HashMap<String, String>()
                    pb["fromNewStep"] = "1"
                    pb["accountSelectType"] = accountSelectType ?: ""
                    pb["rechargeSource"] = "new_process_deposit"
                    SchemeRouter.openUrlWithParams(activity, "cashin", pb)
                }
                "A4" -> {
                    tempSubmitFlag = true
                    val pb = HashMap<String, String>()
                    pb["fromNewStep"] = "1"
                    pb["accountSelectType"] = accountSelectType ?: ""
                    SchemeRouter.openUrlWithParams(activity, "optionTradeRR", pb)
                }
                else -> {
                    profileInfo?.let {
                        tempSubmitFlag = true
                        val pb = HashMap<String, String>()
                        pb["fromNewStep"] = "1"
                        pb["accountSelectType"] = accountSelectType ?: ""
                        pb["rechargeSource"] = "new_process_deposit"
                        if ("1" == it.mobileStatus) {
                            SchemeRouter.openUrlWithParams(activity, "cashin", pb)
                        } else {
                            SchemeRouter.openUrlWithParams(activity, "optionTradeRR", pb)
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens cash in for the new-user flow, then closes this page.
     */
    private fun gotoCashInOrFinish(withGuideTip: Boolean = false) {
        val fromNewStep = fromNewStep
        // Only the new-user flow opens cash in; every call ends in refreshProfile.
        if (fromNewStep != null && "1" == fromNewStep) {
            tempSubmitFlag = true
            val pb = HashMap<String, String>()
            pb["fromNewStep"] = fromNewStep
            // A missing account type is sent as an empty string so the key is present.
            pb["accountSelectType"] = accountSelectType ?: ""
            // withGuideTip adds the guide tip that the cash-in page shows after a submit.
            if (withGuideTip) {
                activity?.let {
                    pb["guide_msg_tips"] = it.resources.getString(R.string.s32_378)
                }
            }
            pb["rechargeSource"] = "new_process_deposit"
            SchemeRouter.openUrlWithParams(
                requireContext(), "cashin", pb
            )
        }
        refreshProfile()
    }

    /**
     * success and isQueFinish default to false. With isQueFinish the completion dialog decides,
     * and only step 0 acts. success on a plain visit refreshes the page, and any other case closes
     * all pages above the launch activity.
     */
    private fun gotoQuickTradePage(success: Boolean = false, isQueFinish: Boolean = false) {
        LogUtil2.error(TAG, "gotoQuickTradePage check =$success;false =false")
        if (isQueFinish) {
            NoviceSignStepHelper.showCompleteDialog(requireActivity()) { step ->
                if (step == 0) {
                    tempSubmitFlag = true
                    if (success) {
                        if (!StringUtils2.isNotEmpty(accountSelectType) && !StringUtils2.isNotEmpty(fromNewStep)) {
                            refreshProfile()
                        } else {
                            BaseActivity.finishActivitiesAboveLaunch()
                        }
                    } else {
                        BaseActivity.finishActivitiesAboveLaunch()
                    }
                }
            }
        } else {
            tempSubmitFlag = true
            if (success) {
                if (!StringUtils2.isNotEmpty(accountSelectType) && !StringUtils2.isNotEmpty(fromNewStep)) {
                    refreshProfile()
                } else {
                    BaseActivity.finishActivitiesAboveLaunch()
                }
            } else {
                BaseActivity.finishActivitiesAboveLaunch()
            }
        }
    }

    fun showFillDialog() {
        // Asks the helper for the next step after filling: step 2 switches tab through
        // popAndSelectTab(3), any other step advances ProfileAct3, and any other host does
        // nothing.
        NoviceSignStepHelper.requestNextStep(requireContext(), "ayFill") { step ->
            if (step == 2) {
                popAndSelectTab(3)
            } else {
                val act: ProfileAct3? = activity as? ProfileAct3
                act?.goNextPage()
            }
        }
    }

    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        when (v?.id) {
            R.id.tv_tel_code -> {
                // The dial-code picker reuses SearchCountryAct; its result returns under request
                // code 107.
                SearchCountryAct.startForTitle(activity, 107, resources.getString(R.string.s32_62))
            }
            R.id.btnGetCode -> getVerifyCode()
            R.id.fl_birth -> {
                AnalyticsTracker.logEvent2(v!!.context, "ayli_birth_birth_click_${pageSuffix}")
                // The picker is built on the first tap and reused, keeping the last selection and
                // range.
                if (datePicker == null) {
                    showBirthPicker()
                }
                datePicker?.show()
            }
            R.id.fl_country -> {
                AnalyticsTracker.logEvent2(v!!.context, "ayli_add_country_click_${pageSuffix}")
                val title = resources.getString(R.string.s32_20)
                // Each picker receives the other selection: the country picker gets the
                // nationality and the nationality picker gets the country.
                SearchCountryAct.startForCountry(activity, 101, selectedNationality, title)
            }
            R.id.fl_nationality -> {
                AnalyticsTracker.logEvent2(context, "ayli_nat_nat_click_${pageSuffix}")
                val title = resources.getString(R.string.s32_24)
                SearchCountryAct.startForNationality(activity, 102, selectedCountry, title)
            }
            R.id.btn_submit -> {
                AnalyticsTracker.logEvent2(context, "ayli_render_click_${pageSuffix}")
                submitAboutYou()
            }
        }
    }

    /**
     * Results arrive as a Serializable CountryInfo under "object"; a null intent or a missing
     * extra changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            101 -> {
                // address country
                data?.getSerializableExtra("object")?.let {
                    AnalyticsTracker.logEvent2(context,
                        "ayli_add_country_enter_${pageSuffix}"
                    )
                    val country = it as CountryInfo
                    selectedCountry = country
                    countryId = country.countryId
                    binding.etCountry.editText.setText(country.countryName)
                    LogUtil2.debug(TAG, "选择了国家：$countryId")
                    // A new country or nationality recomputes the tax section and rebuilds the ID
                    // component.
                    updateNationalityComponents()
                }
            }
            102 -> {
                // nationality
                data?.getSerializableExtra("object")?.let {
                    AnalyticsTracker.logEvent2(context,
                        "ayli_nat_nat_enter_${pageSuffix}"
                    )
                    val country = it as CountryInfo
                    selectedNationality = country
                    nationalityId = country.countryId
                    binding.etNationality.editText.setText(country.countryName)
                    LogUtil2.debug(TAG, "选择了国籍：$nationalityId")
                    updateNationalityComponents()
                }
            }
            107 -> {
                // phone country code
                data?.getSerializableExtra("object")?.let {
                    val country = it as CountryInfo
                    binding.tvTelCode.text = country.telCode
                }
            }
            else -> {}
        }
    }

    /**
     * Validates, then sends the form. A logged-out user goes to login. Empty visible fields are
     * marked red and the first is kept. The question count, unanswered questions, country and
     * nationality, and gender each stop the submit with a dialog. When all pass, the map is built,
     * the optional ID is matched against its component regex, and the map is sent as an update or
     * a submit.
     */
    fun submitAboutYou() {
        val isLogin = TradeHelper.isLoggedIn(context)
        if (!isLogin) {
            LoginNavigator.navigateToLogin(context)
            // In the new-user flow a logged-out submit also ends the flow, so later back presses
            // take the plain-visit paths.
            if ("1" == fromNewStep) {
                accountSelectType = null
                fromNewStep = null
                refreshProfile()
            }
            return
        }
        // Updates to a submitted profile with an open survey are not logged as submit_about_you.
        if (aboutYouStatus != 1 || surveyStatus != 0) {
            AnalyticsTracker.logEvent2(context, "submit_about_you")
        }
        val pageSource = sourcePage
        if (pageSource != null && "ibApply" == pageSource) {
            AnalyticsTracker.logEvent2(
                context,
                "next_about_you_apply_global_partner_me"
            )
        }
        if (fromNewStep != null) {
            AnalyticsTracker.logEvent2(context, "click_submit_new_process_ay")
        }
        if (rechargeGuide != null) {
            AnalyticsTracker.logEvent2(context, "click_submit_deposit_ay")
        }
        // mark every empty required field and remember the first one
        var b: EditText? = null
        val allEditTexts = ArrayList<EditText>()
        allEditTexts.addAll(editTexts)
        allEditTexts.addAll(dynamicEditTexts)
        for (etView in allEditTexts) {
            // Clearing focus fires the focus listeners, which log their enter events for filled
            // fields.
            etView.clearFocus()
            if (StringUtils2.isEmpty(etView.text.toString())) {
                // Hidden sections do not count as empty.
                if (etView == binding.etPep && binding.flPep.visibility == View.GONE
                    || etView == binding.etTax && binding.flTax.visibility == View.GONE
                    || (etView == binding.etPhone || etView == binding.etCode) && binding.codeView.visibility == View.GONE
                ) {
                    continue
                }
                // Ordinary fields show the error on their CofferTextInputLayout and underline;
                // PEP, tax, phone and code use their own selected state and background.
                if (etView != binding.etPhone && etView != binding.etCode) {
                    if (etView != binding.etPep && etView != binding.etTax) {
                        (etView.parent.parent as CofferTextInputLayout).setShowError(true)
                        (etView.parent as FrameLayout).background = activity?.let { it1 ->
                            ContextCompat.getDrawable(
                                it1, R.drawable.bg_line_edit_focused_ay_f42855
                            )
                        }
                    } else {
                        val parent = etView.parent.parent as TextInputLayout
                        val parentCon = parent.parent as ViewGroup
                        val child: View = parentCon.getChildAt(0)
                        if (child.visibility == View.GONE) {
                            child.visibility = View.GONE
                            parent.isSelected = true
                            etView.background = activity?.let { it1 ->
                                ContextCompat.getDrawable(
                                    it1, R.drawable.bg_line_edit_focused_ay_f42855
                                )
                            }
                        }
                    }
                } else {
                    val parent = etView.parent as ViewGroup
                    val child: View = parent.getChildAt(0)
                    if (child.visibility == View.GONE) {
                        child.visibility = View.GONE
                        etView.isSelected = true
                        etView.background = activity?.let { it1 ->
                            ContextCompat.getDrawable(
                                it1, R.drawable.bg_line_edit_focused_ay_f42855
                            )
                        }
                    }
                }
                if (b == null) {
                    b = etView
                }
            }

            // The gender label and divider turn red when no gender is chosen;
            // updateCompletionProgress restores them once one is picked.
            if (binding.rgSex.checkedRadioButtonId == -1) {
                activity?.let {
                    binding.labelSex.setTextColor(ContextCompat.getColor(it, R.color.app_errortips))
                    binding.vSexDivider.background = ContextCompat.getDrawable(it, R.color.app_errortips)
                }
            }
        }
        questionAdapter?.let {
            val selected = it.selected
            // Exactly three answers are required. Any other count shows the dialog, refreshes the
            // adapter's selection and scrolls past the declaration box; a null selection list
            // skips this check.
            if (selected != null && selected.size != 3) {
                BusinessDialog.showSimpleDialog(
                    activity,
                    32,
                    24,
                    getString(R.string.s32_103),
                    getString(R.string.s32_104),
                    object : DialogModule.DialogClickListener {
                        override fun onClick(di: DialogInterface?, view: View?) {
                            di?.dismiss()
                            val adapter = questionAdapter
                            if (adapter != null) {
                                adapter.updateSelection(adapter.selected, true)
                                adapter.notifyDataSetChanged()
                            }
                            val top = (binding.cbDeclare.parent as View).top
                            binding.sv.smoothScrollTo(0, top + binding.sv.bottom)
                        }
                    }
                )
                return
            }
        }

        // b is null only when every visible required field is filled. The declaration must also be
        // ticked, otherwise the final branch scrolls to whichever part is missing.
        if (b == null && binding.cbDeclare.isChecked) {
            if (questionNavigator.firstEmptyIndex >= 0 && aboutYouStatus != 1) {
                BusinessDialog.showSimpleDialog(
                    activity,
                    32,
                    24,
                    getString(R.string.s32_103),
                    getString(R.string.s32_104),
                    object : DialogModule.DialogClickListener {
                        override fun onClick(di: DialogInterface?, view: View?) {
                            di?.dismiss()
                            // The scroll target is one past firstEmptyIndex, or two past it when
                            // the index exceeds items.size: index 3 among 10 items scrolls to 4,
                            // and index 12 among 10 to 14.
                            binding.recyclerView.smoothScrollToPosition(
                                if (questionNavigator.firstEmptyIndex > questionNavigator.items.size)
                                    questionNavigator.firstEmptyIndex + 2
                                else questionNavigator.firstEmptyIndex + 1
                            )
                            val height: Int
                            if (binding.recyclerView == null) {
                                height = (binding.cbDeclare.parent as View).top
                            } else {
                                val container = binding.recyclerView.parent.parent.parent as View
                                height = (container.parent as View).top + container.top
                            }
                            binding.sv.smoothScrollTo(0, height + binding.recyclerView.top)
                        }
                    }
                )
                return
            }
            // 0 means no country or nationality was picked, loaded or restored.
            if (countryId == 0L || nationalityId == 0L) {
                BusinessDialog.showSimpleDialog(
                    activity,
                    32,
                    24,
                    getString(R.string.s32_103),
                    getString(R.string.s32_104),
                    object : DialogModule.DialogClickListener {
                        override fun onClick(di: DialogInterface?, view: View?) {
                            di?.dismiss()
                        }
                    }
                )
                return
            }
            // Progress and the back check also read gender from these two buttons, so one of them
            // must be checked.
            if (!binding.rbSexMale.isChecked && !binding.rbSexFemale.isChecked) {
                LogUtil2.error(TAG, "用户性别没有选择!!!!")
                BusinessDialog.showSimpleDialog(
                    activity,
                    32,
                    24,
                    getString(R.string.s32_103),
                    getString(R.string.s32_104),
                    object : DialogModule.DialogClickListener {
                        override fun onClick(di: DialogInterface?, view: View?) {
                            di?.dismiss()
                            val height = binding.llSex.top
                            LogUtil2.error(
                                TAG,
                                "height= $height"
                            )
                            binding.sv.smoothScrollTo(0, height)
                        }
                    }
                )
                return
            }
            (activity as BaseActivity).showLoading2(null)

            val map = HashMap<String, String>()
            map["firstName"] = binding.etFirstName.editText.text.toString().trim()
            map["middleName"] = binding.etMiddleName.editText.text.toString().trim()
            map["lastName"] = binding.etLastName.editText.text.toString().trim()
            map["birth"] = binding.etBirth.editText.text.toString()
            map["countryId"] = countryId.toString()
            map["city"] = binding.etCity.editText.text.toString()
            map["fullAddress"] = binding.etStreet.editText.text.toString()
            map["zipCode"] = binding.etPostal.editText.text.toString()
            map["nationalityId"] = nationalityId.toString()
            // official is "0" only when no is checked; usCitizen is "1" unless no is checked.
            map["official"] = if (binding.rbPepNo.isChecked) "0" else "1"
            map["officialText"] = binding.etPep.text.toString()
            map["usCitizen"] = if (!binding.rbCitizenNo.isChecked) "1" else "0"
            map["usTaxId"] = binding.etTax.text.toString()
            // Phone and code are sent only while codeView is visible, that is, when the profile
            // had no stored contact number.
            if (binding.codeView.visibility == View.VISIBLE) {
                map["contactTelCode"] = binding.tvTelCode.text.toString()
                map["contactTelNum"] = binding.etPhone.text.toString()
                map["verifiCode"] = binding.etCode.text.toString()
            }
            // The visible ID field's tag holds the ComponentObj set by
            // updateNationalityComponents. containsMatchIn accepts a match anywhere in the trimmed
            // text: with the regex \d{6}, "AB123456" passes unless the pattern is anchored.
            if (binding.flIdCard.visibility == View.VISIBLE) {
                val obj = binding.flIdCard.tag as ComponentObj
                val reg = Regex(obj.regex)
                if (!reg.containsMatchIn(binding.etIdCard.editText.text.toString().trim())) {
                    LogUtil2.logError(
                        TAG,
                        "证件类型不匹配=" + resources.getString(R.string.s32_306) + "==" + obj.regex + "paramName=" + obj.paramName
                    )
                    (activity as BaseActivity).dismissLoading2()
                    // A failure to set the red background is swallowed so the error dialog still
                    // appears.
                    try {
                        binding.etIdCard.background = activity?.let { it1 ->
                            ContextCompat.getDrawable(
                                it1, R.drawable.bg_line_edit_focused_ay_f42855
                            )
                        }
                    } catch (e: Exception) {
                    }
                    DialogUtils.createNegPosDialog(
                        activity, getString(R.string.s32_306), null,
                        getString(R.string.s32_104),
                        false, null, null
                    )
                    return
                }
                // The ID text goes under the component's own paramName, untrimmed.
                map[obj.paramName] = binding.etIdCard.editText.text.toString()
            }
            // Optional routing and recharge values are added only when present.
            sourcePage?.let {
                map["sourcePage"] = it
            }
            packageId?.let {
                map["packageId"] = it
            }
            currency?.let {
                map["currency"] = it
            }
            rechargeAmount?.let {
                map["rechargeAmount"] = it
            }
            sourceOfEntry?.let {
                map["sourceOfEntry"] = it
            }
            // The continueRecharge scheme is parsed and its payType and methodCurrency, when
            // present, are sent with the form.
            if (StringUtils2.isNotEmpty(continueRecharge)) {
                val obj = SchemeRouter.parseSchemeParams(continueRecharge)
                LogUtil2.debug(
                    TAG,
                    "continueRecharge  4: $continueRecharge  $obj"
                )
                if (obj != null) {
                    LogUtil2.debug(TAG, "continueRecharge  3: $continueRecharge")
                    val payType = obj["payType"] as String?
                    if (payType != null) {
                        map["payType"] = payType
                    }
                    val methodCurrency = obj["methodCurrency"] as String?
                    if (methodCurrency != null) {
                        map["methodCurrency"] = methodCurrency
                    }
                }
            }

            // gender is "2" unless male is checked; the gender check above ensures one of the two
            // is checked.
            map["gender"] = if (!binding.rbSexMale.isChecked) "2" else "1"
            map["queType"] = "3"
            val gson = Gson()
            // Answers are sent as JSON; a null adapter serialises as the text null.
            map["queAndValue"] = gson.toJson(questionAdapter?.selected)

            // ProfileComponentUtil.collectValues adds the values held in llComponents to the same
            // map.
            ProfileComponentUtil.collectValues(map, binding.llComponents)
            // The chosen country id is written into the cached startup config before the request.
            if (StartupConfigManager.getInstance().getStartupConfig() != null) {
                StartupConfigManager.getInstance().getStartupConfig().setCountryId(countryId.toString())
            }
            // Unlike the earlier question check, this one does not depend on aboutYouStatus.
            if (questionNavigator.firstEmptyIndex >= 0) {
                BusinessDialog.showSimpleDialog(
                    activity,
                    32,
                    24,
                    getString(R.string.s32_103),
                    getString(R.string.s32_104),
                    object : DialogModule.DialogClickListener {
                        override fun onClick(di: DialogInterface?, view: View?) {
                            di?.dismiss()
                            binding.recyclerView.smoothScrollToPosition(
                                if (questionNavigator.firstEmptyIndex > questionNavigator.items.size)
                                    questionNavigator.firstEmptyIndex + 2
                                else questionNavigator.firstEmptyIndex + 1
                            )
                        }
                    })
                return
            }
            // The update result reaches onLeaveResult, and the submit result reaches
            // onSubmitResult.
            if (aboutYouStatus == 1 && surveyStatus == 0) {
                viewModel.updateAboutYou(map)
            } else {
                viewModel.submitAboutYou(map)
            }
        } else {
            // scroll to the first empty field, or to the agreement box
            val height1: Int = if (b == null) {
                (binding.cbDeclare.parent as View).top
            } else {
                // The target is the field's container offset by its parent's top inside the scroll
                // view.
                val container = b.parent.parent.parent as View
                (container.parent as View).top + container.top
            }
            binding.sv.smoothScrollTo(0, height1)
            // With every field filled, only the declaration is missing: the dialog's message
            // callback, onHelpMessage, ticks it.
            if (b == null) {
                val dialog = DialogUtils.createNegPosDialog(
                    activity,
                    null,
                    resources.getString(R.string.s1_19),
                    resources.getString(R.string.s10_61),
                    true,
                    null) { msg -> onHelpMessage(msg) }
                SpanTextUtils.setPlainLinksFromRes(
                    dialog.findViewById<View>(R.id.titleHit) as TextView, R.string.s10_60,
                    R.color.color_454CFF_or_327FFF, null, *arrayOfNulls<String>(1)
                )
            } else {
                BusinessDialog.showSimpleDialog(
                    activity, 32, 24, getString(R.string.s32_103),
                    getString(R.string.s32_104), SectionClickListener()
                )
            }
        }
    }

    internal inner class SectionClickListener : DialogModule.DialogClickListener {
        override fun onClick(di: DialogInterface?, view: View?) {
            di?.dismiss()
        }
    }

    private fun onHelpMessage(msg: Message): Boolean {
        binding.cbDeclare.isChecked = true
        return false
    }

    /**
     * Sends the verification code after the captcha check.
     */
    fun getVerifyCode() {
        // Dial code and phone are read at tap time, before the captcha, and carried into the
        // coroutine.
        val areaCode = binding.tvTelCode.text.toString()
        val phone = binding.etPhone.text.toString()
        CaptchaHelper.verifyForResult(
            activity
        ) { st, neCheckResult, neCheckMessage ->
            viewModel.viewModelScope.launch {
                sendSmsCode(areaCode, phone, st, neCheckResult, neCheckMessage)
            }
        }
    }

    /**
     * Requests the SMS code with the dial code, phone, a fixed 0 argument and the three captcha
     * results in the order they arrive. Success restarts the countdown from 60 and shows the
     * server's message, if any. Failure toasts the error or a default text and enables the button
     * again.
     */
    private suspend fun sendSmsCode(
        telCode: String,
        phone: String,
        machineVerifyType: Int,
        validate: String,
        captchaId: String,
    ) {
        val requestAboutYouRecord = viewModel.requestAboutYouRecord(
            telCode, phone, 0, machineVerifyType, validate, captchaId
        )
        // The page may have been left while the request was pending.
        if (view == null || !isAdded) {
            return
        }
        if (requestAboutYouRecord.isSuccess) {
            countdownSeconds = 60
            // Pending ticks are removed so a second send does not run two countdowns.
            if (countdownHandler.hasMessages(countdownMessageId)) {
                countdownHandler.removeMessages(countdownMessageId)
            }
            binding.btnGetCode.isEnabled = false
            countdownHandler.sendEmptyMessage(countdownMessageId)
            requestAboutYouRecord.data?.let {
                it.msg?.let {
                    DialogUtils.createNegPosDialog(
                        activity, it, null, resources.getString(R.string.s32_104),
                        false, null, null
                    )
                }
            }
        } else {
            // A null error text falls back to the default string.
            showCusToast(
                NumberUtils.valueOrDefault(
                    requestAboutYouRecord.errorInfo,
                    resources.getString(R.string.s1_31)
                )
            )
            resetCountdown()
        }
    }

    /**
     * Enables the code button with its default label, resets the count and drops any pending tick;
     * called by the handler at 0 and after a failed send.
     */
    fun resetCountdown() {
        val b1 = binding.btnGetCode
        b1?.isEnabled = true
        val b2 = binding.btnGetCode
        b2?.setText(R.string.s1_15)
        countdownSeconds = 60
        countdownHandler.removeMessages(countdownMessageId)
    }

    /**
     * A stored local ID number is shown locked; an extra without one hides the ID field; with no
     * profile or no extra the field is left as it is.
     */
    fun showLocalIdNumber() {
        val profileInfo = profileInfo
        if (profileInfo != null) {
            val obj = profileInfo.extra
            if (obj != null) {
                if (!TextUtils.isEmpty(obj.idNumber)) {
                    binding.etIdCard.isEnabled = false
                    binding.etIdCard.editText.setText(obj.idNumber)
                    binding.flIdCard.visibility = View.VISIBLE
                } else {
                    binding.flIdCard.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sets the tax section and the ID component for the current countryId and nationalityId. When
     * the profile's extra matches either id, the tax section shows with the s32_363 label and the
     * help span is not rebuilt. Otherwise it shows only when both the country and nationality text
     * are filled. Then the group whose nationalityId equals the current one builds the ID field.
     */
    private fun updateNationalityComponents() {
        LogUtil2.debug(
            TAG,
            "当前选择的国籍:$nationalityId 国家:$countryId"
        )
        // Ids are compared as strings: countryId 5 matches an extra countryId of "5" but not "05".
        profileInfo?.extra?.let { localInfo ->
            if (countryId.toString() == localInfo.countryId) {
                showTaxSection()
                binding.tvCitizen.text = getResources().getString(R.string.s32_363)
            } else if (nationalityId.toString() == localInfo.nationalityId) {
                showTaxSection()
                binding.tvCitizen.text = getResources().getString(R.string.s32_363)
            } else {
                // Both texts must be filled to show the tax section; either empty hides it.
                if (binding.etNationality?.editText?.text?.isNotEmpty() == true) {
                    if (binding.etCountry?.editText?.text?.isNotEmpty() == true) {
                        showTaxSection()
                    } else {
                        hideTaxSection()
                    }
                } else {
                    hideTaxSection()
                }
                updateWhyAskSpan()
            }
        } ?: run {
            if (binding.etNationality?.editText?.text?.isNotEmpty() == true) {
                if (binding.etCountry?.editText?.text?.isNotEmpty() == true) {
                    showTaxSection()
                } else {
                    hideTaxSection()
                }
            } else {
                hideTaxSection()
            }
            updateWhyAskSpan()
        }
        // Nothing here changes until the component groups have loaded; onCountryGroupsLoaded calls
        // back in.
        if (countryGroups != null) {
            binding.llComponents.removeAllViews()
            dynamicEditTexts.clear()
            var componentsObj: AboutYouComponents? = null
            // The ID field and its notice are hidden before each group is tested; with groups
            // present and none matching, the method returns with them hidden. A nationalityId of 0
            // never matches.
            for (gr: AboutYouComponents in countryGroups!!) {
                binding.flIdCard.visibility = View.GONE
                binding.tvNoticeIdNumber.visibility = View.GONE
                if (gr.nationalityId == nationalityId && gr.nationalityId != 0L) {
                    componentsObj = gr
                    break
                }
            }

            if (componentsObj == null) return

            val components = componentsObj.components
            if (components != null) {
                // Every component reuses the single ID field, so with several components the last
                // one sets the tag, title and notice.
                for (comm: ComponentObj in components) {
                    LogUtil2.logError(
                        TAG,
                        "componentsObj.nationalityId=" +
                                componentsObj.nationalityId + "当前的nationalityId =${nationalityId}" +
                                "showName${componentsObj.components[0].showName}"
                    )
                    binding.flIdCard.visibility = View.VISIBLE
                    binding.flIdCard.tag = comm
                    // showName holds a title and an optional notice joined by "||": "Passport||As
                    // printed" gives the title "Passport" and the notice "As printed". The notice
                    // shows only on an unsubmitted profile.
                    val showName = comm.showName.split("||")
                    binding.etIdCard.titleView.text = showName[0]
                    if (showName.size > 1 && aboutYouStatus == 0) {
                        binding.tvNoticeIdNumber.visibility = View.VISIBLE
                        binding.tvNoticeIdNumber.text = showName[1]
                    }
                    // Required components join dynamicEditTexts, cleared above, so submit checks
                    // the ID field too; each such call adds another text watcher.
                    if (comm.required == 1) {
                        addEditTextCheck(binding.etIdCard.editText)
                        dynamicEditTexts.add(binding.etIdCard.editText)
                    }
                    binding.etIdCard.editText.setOnEditorActionListener(editorActionListener)
                }
            }
        }
    }

    /**
     * Rebuilds the citizen label as the s32_29 text plus a help icon that logs and opens an
     * explanation dialog, with the underline removed.
     */
    fun updateWhyAskSpan() {
        val drawable1 = ContextCompat.getDrawable(
            binding.tvCitizen.context,
            R.drawable.ic_about_you_help
        )
        if (drawable1 != null) {
            SpannableUtils.with(binding.tvCitizen).append(getResources().getString(R.string.s32_29))
                .setFontSize(20)
                .appendImage(drawable1, 2)
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        AnalyticsTracker.logEvent2(
                            context,
                            "icon_pep_about_you"
                        )
                        DialogUtils.showSingleContentDialog(context) { }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }).create()
        }
    }

    /**
     * Shows the citizen question unless its recorded answer is already shown, and raises
     * questionNum to 14 so the citizen answer counts toward progress.
     */
    fun showTaxSection() {
        binding.tvCitizen.visibility = View.VISIBLE
        if (binding.tvCitizenHadChoose.visibility == View.VISIBLE) {
            binding.rgCitizen.visibility = View.GONE
        } else {
            binding.rgCitizen.visibility = View.VISIBLE
        }
        binding.llPepAgreement.visibility = View.GONE
        questionNum = 14
        updateCompletionProgress()
    }

    /**
     * hideTaxSection leaves questionNum as it is.
     */
    fun hideTaxSection() {
        binding.tvCitizen.visibility = View.GONE
        binding.rgCitizen.visibility = View.GONE
        binding.llPepAgreement.visibility = View.GONE
    }

    /**
     * Counts answered items and turns the count into a percentage through ScoreTable. Each filled
     * field in calculateEditTexts, each selected question answer, a PEP answer and a chosen gender
     * score one point each. The citizen answer (no, or yes with a tax id) adds one more when
     * questionNum is 14. Example: 8 fields, 3 answers, PEP no and a gender give 13 against 13;
     * with the tax section shown and citizen no, 14 against 14.
     */
    private fun updateCompletionProgress() {
        binding.sbAboutyouValue.isEnabled = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.sbAboutyouValue.min = 0
        }
        binding.sbAboutyouValue.max = 100
        var itemCheckingTotal = 0
        for (view: EditText in calculateEditTexts) {
            if (StringUtils2.isNotEmpty(view.text.toString())) {
                itemCheckingTotal++
            }
        }
        questionAdapter?.let {
            itemCheckingTotal += it.selected.size
        }
        // PEP no and PEP yes each score one point, whether or not the PEP text is filled.
        if (binding.rbPepNo != null && binding.rbPepNo.isChecked) {
            itemCheckingTotal++
        } else if (binding.rbPepYes.isChecked) {
            itemCheckingTotal++
            StringUtils2.isNotEmpty(binding.etPep.text.toString())
        }

        if (questionNum == 14) {
            LogUtil2.error(
                TAG,
                "into into questionNum == 14"
            )
            if (binding.rbCitizenNo.isChecked || binding.rbCitizenYes.isChecked && StringUtils2.isNotEmpty(binding.etTax.text.toString())) {
                itemCheckingTotal++
            }
        }

        if (binding.rbSexMale.isChecked || binding.rbSexFemale.isChecked) {
            // gender chosen: restore the normal colours
            binding.labelSex.setTextColor(ContextCompat.getColor(binding.labelSex.context, R.color.color_252C58_or_F2F4F7))
            binding.vSexDivider.background =
                ContextCompat.getDrawable(binding.vSexDivider.context, com.netease.nim.uikit.R.color.color_E0E2F0_or_33363E)
            itemCheckingTotal++
        }

        LogUtil2.error(TAG, "计算答题次数=$itemCheckingTotal")
        // The same percentage is written to the tip text and the seek bar, which then repositions
        // its tip.
        val complete = ScoreTable.lookupScore(itemCheckingTotal, questionNum)
        binding.tvProcessTips.text = "$complete%"
        binding.sbAboutyouValue.setTextView(binding.tvProcessTips)
        binding.sbAboutyouValue.setProgress(complete)
        binding.sbAboutyouValue.refreshTipPosition()
        val info = profileInfo
        // A submitted profile shows 100% and its top tip; its questions stay editable only while
        // rechargeStatus is 0.
        if (info != null && info.aboutYouStatus == 1) {
            binding.sbAboutyouValue.setProgress(100)
            if (StringUtils2.isNotEmpty(info.topMessage)) {
                binding.tvTip.text = info.topMessage
                binding.tvTip.visibility = View.VISIBLE
            } else {
                binding.tvTip.visibility = View.GONE
            }
            if (info.rechargeStatus == 0) {
                questionAdapter?.updateDisabled(false)
            } else {
                questionAdapter?.updateDisabled(true)
            }
        }
    }

    class CancelDialogListener : DialogModule.DialogClickListener {
        override fun onClick(di: DialogInterface?, view: View?) {
            di?.dismiss()
        }
    }

    class DismissDialogListener : DialogModule.DialogClickListener {
        override fun onClick(di: DialogInterface?, view: View?) {
            di?.dismiss()
        }
    }

    /**
     * Clickable help icon for the PEP label: logs the tap and opens the service options dialog,
     * drawn without an underline.
     */
    inner class AboutYouPepSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            AnalyticsTracker.logEvent2(context, "icon_pep_about_you")
            DialogUtils.showServiceOptionsDialog(activity) {
                onDialogViewClick(it)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    /**
     * Clickable help icon for the citizen label: logs the tap and opens the single-content dialog,
     * drawn without an underline.
     */
    inner class AboutYouDialogSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            AnalyticsTracker.logEvent2(context, "icon_pep_about_you")
            DialogUtils.showSingleContentDialog(context) {
                onDialogViewClick(it)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    private fun onDialogViewClick(v: View?) {
        // DO NOTHING
    }

    /**
     * Reads the per-user draft saved by saveAboutYouCache and copies each non-null value back into
     * the form; ids were stored as strings and are parsed to Long. An empty stored string restores
     * nothing, and the parsed object stays in aboutYouCache so setupCalculate can restore its
     * answers.
     */
    private fun restoreAboutYouCache() {
        val userId = UserInfoDao.getInstance().getUserInfo().getUserId()
        val str = SpUtils.getString(
            MyApplication.getInstance(),
            "KEY_ABOUT_YOU_CACHE$userId"
        )
        if (StringUtils2.isNotEmpty(str)) {
            aboutYouCache = Gson().fromJson(str, AboutYouInfo::class.java)
            if (aboutYouCache == null) return
            aboutYouCache?.firstName?.let {
                binding.etFirstName.editText.setText(it)
            }
            aboutYouCache?.middleName?.let {
                binding.etMiddleName.editText.setText(it)
            }
            aboutYouCache?.lastName?.let {
                binding.etLastName.editText.setText(it)
            }
            aboutYouCache?.birth?.let {
                binding.etBirth.editText.setText(it)
            }
            aboutYouCache?.countryName?.let {
                binding.etCountry.editText.setText(it)
            }
            aboutYouCache?.countryId?.let {
                countryId = it.toLong()
            }
            aboutYouCache?.city?.let {
                binding.etCity.editText.setText(it)
            }
            aboutYouCache?.fullAddress?.let {
                binding.etStreet.editText.setText(it)
            }
            aboutYouCache?.zipCode?.let {
                binding.etPostal.editText.setText(it)
            }
            aboutYouCache?.nationalityName?.let {
                binding.etNationality.editText.setText(it)
            }
            aboutYouCache?.nationalityId?.let {
                nationalityId = it.toLong()
            }
            aboutYouCache?.gender?.let {
                if (it == "1") {
                    binding.rbSexMale.isChecked = true
                } else if (it == "2") {
                    binding.rbSexFemale.isChecked = true
                }
            }

            // Restoring PEP yes clears showPepDialog first so no confirmation dialog appears.
            if (aboutYouCache != null && aboutYouCache!!.official == 0) {
                binding.rbPepNo.isChecked = true
            } else if (aboutYouCache != null && aboutYouCache!!.official == 1) {
                showPepDialog = false
                binding.rbPepYes.isChecked = true
                if (StringUtils2.isNotEmpty(aboutYouCache?.officialText)) {
                    binding.etPep.setText(aboutYouCache?.officialText)
                }
            }
            // A stored citizen answer also opens the tax section, since saveAboutYouCache stores
            // it only while that question is visible.
            if ("0" == aboutYouCache?.usCitizen) {
                showTaxSection()
                binding.rbCitizenNo.isChecked = true
            } else if ("1" == aboutYouCache?.usCitizen) {
                binding.rbCitizenYes.isChecked = true
                showTaxSection()
                if (StringUtils2.isNotEmpty(aboutYouCache?.usTaxId)) {
                    binding.etTax.setText(aboutYouCache?.usTaxId)
                }
            }
        }
    }

    /**
     * Date counts years from 1900 and months from 0, hence the +1900 and +1. The range runs from
     * 100 to 18 years before today and starts on 25 years before. The pick is written as unpadded
     * day/month/year.
     */
    private fun showBirthPicker() {
        val picker = WheelDatePicker(activity)
        datePicker = picker
        picker.setLabel("", "", "")
        val curDate = Date()
        val nowYear = curDate.year + 1900
        val nowMonth = curDate.month + 1
        datePicker?.setRangeStart(
            nowYear - 100,
            nowMonth,
            curDate.date
        )
        datePicker?.setRangeEnd(
            nowYear - 18,
            nowMonth,
            curDate.date
        )
        datePicker?.setSelectedItem(
            nowYear - 25,
            nowMonth,
            curDate.date
        )
        datePicker?.setOnDatePickListener { year, month, day ->
            if (binding.etBirth != null) {
                AnalyticsTracker.logEvent2(
                    binding.etBirth.context,
                    "ayli_birth_birth_enter_${pageSuffix}"
                )
                binding.etBirth.editText.setText("$day/$month/$year")
            }
        }
    }

    /**
     * Builds the static parts of the form: help spans, declaration links, click listeners, the
     * required and scored field lists, emoji filters, analytics focus listeners, default radio
     * answers and the question adapter. The ViewModel observers set up afterwards depend on the
     * lists and the adapter.
     */
    fun initViews() {
        aboutYouDraft = AboutYouInfo()
        val drawable1 = ContextCompat.getDrawable(
            binding.tvPep.context, R.drawable.ic_about_you_help
        )
        if (drawable1 != null) {
            mutableListOf(
                resources.getString(R.string.s32_422),
                resources.getString(R.string.s32_423),
                resources.getString(R.string.s32_424)
            )

            SpannableUtils.with(binding.tvPep).append(getResources().getString(R.string.s32_26)).setFontSize(20)
                .appendImage(drawable1, 2).setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        DialogUtils.showServiceOptionsDialog(activity) { }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }).create()
        }
        updateWhyAskSpan()

        // The declaration links start with the PDF set; the dictionary response in initViewModel
        // may replace them.
        SpanTextUtils.setPlainLinksFromRes(
            binding.tvDeclare,
            R.string.s32_31,
            R.color.color_3D56FF_or_327FFF,
            "pdf_pdf_pdf",
            ApiConfig.localizeUrlForLanguage(ApiConfig.URL_PDF_CLIENT_AGREEMENT),
            ApiConfig.localizeUrlForLanguage(ApiConfig.URL_PDF_ORDER_EXECUTION_POLICY),
            ApiConfig.localizeUrlForLanguage(ApiConfig.URL_PDF_CONFLICTS_OF_INTEREST_POLICY),
            ApiConfig.localizeUrlForLanguage(ApiConfig.URL_PDF_PRIVACY_POLICY),
            ApiConfig.localizeUrlForLanguage(ApiConfig.URL_PDF_COMPLAINT_HANDLING_PROCEDURE_POLICY),
            ApiConfig.localizeUrlForLanguage(ApiConfig.URL_PDF_RISK_DISCLOSURE)
        )

        binding.tvTelCode.setOnClickListener(this)
        binding.btnGetCode.setOnClickListener(this)
        binding.flBirth.setOnClickListener(this)
        binding.flCountry.setOnClickListener(this)
        binding.flNationality.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        // Middle name is in neither list, so it is optional and earns no progress point.
        editTexts = listOf(
            binding.etFirstName.editText, binding.etLastName.editText,
            binding.etPhone, binding.etCode, binding.etBirth.editText, binding.etCountry.editText,
            binding.etCity.editText, binding.etStreet.editText, binding.etPostal.editText, binding.etNationality.editText,
            binding.etPep, binding.etTax
        )
        calculateEditTexts = listOf(
            binding.etFirstName.editText, binding.etLastName.editText,
            binding.etBirth.editText, binding.etCountry.editText, binding.etCity.editText,
            binding.etStreet.editText, binding.etPostal.editText, binding.etNationality.editText
        )
        // Each required field clears its error background and refreshes progress on every edit.
        for (etView: EditText in editTexts) {
            addEditTextCheck(etView)
            etView.setOnEditorActionListener(editorActionListener)
        }

        // Emoji are filtered from the free-text fields that go into the submit map.
        binding.etFirstName.editText.filters = arrayOf<InputFilter>(EmojiInputFilter())
        binding.etMiddleName.editText.filters = arrayOf<InputFilter>(EmojiInputFilter())
        binding.etLastName.editText.filters = arrayOf<InputFilter>(EmojiInputFilter())
        binding.etCity.editText.filters = arrayOf<InputFilter>(EmojiInputFilter())
        binding.etStreet.editText.filters = arrayOf<InputFilter>(EmojiInputFilter())
        binding.etPostal.editText.filters = arrayOf<InputFilter>(EmojiInputFilter())
        binding.etPep.filters = arrayOf<InputFilter>(EmojiInputFilter())
        binding.etTax.filters = arrayOf<InputFilter>(EmojiInputFilter())
        binding.etFirstName.settOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                AnalyticsTracker.logEvent2(v.context, "ayli_base_firstname_click_${pageSuffix}")
            } else if (StringUtils2.isNotEmpty(binding.etFirstName.editText.text.toString())) {
                AnalyticsTracker.logEvent2(v.context, "ayli_base_firstname_enter_${pageSuffix}")
            }
        }
        binding.etMiddleName.settOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                AnalyticsTracker.logEvent2(v.context, "ayli_base_middlename_click_${pageSuffix}")
            } else if (StringUtils2.isNotEmpty(binding.etMiddleName.editText.text.toString())) {
                AnalyticsTracker.logEvent2(v.context, "ayli_base_middlename_enter_${pageSuffix}")
            }
        }
        binding.etLastName.settOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                AnalyticsTracker.logEvent2(v.context, "ayli_base_surname_click_${pageSuffix}")
            } else if (StringUtils2.isNotEmpty(binding.etLastName.editText.text.toString())) {
                AnalyticsTracker.logEvent2(v.context, "ayli_base_surname_enter_${pageSuffix}")
            }
        }
        binding.etCity.settOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                AnalyticsTracker.logEvent2(v.context, "ayli_add_city_click_${pageSuffix}")
            } else if (StringUtils2.isNotEmpty(binding.etCity.editText.text.toString())) {
                AnalyticsTracker.logEvent2(v.context, "ayli_add_city_enter_${pageSuffix}")
            }
        }
        binding.etStreet.settOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                AnalyticsTracker.logEvent2(v.context, "ayli_add_add_click_${pageSuffix}")
            } else if (StringUtils2.isNotEmpty(binding.etStreet.editText.text.toString())) {
                AnalyticsTracker.logEvent2(v.context, "ayli_add_add_enter_${pageSuffix}")
            }
        }
        binding.etPostal.settOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                AnalyticsTracker.logEvent2(v.context, "ayli_add_post_click_${pageSuffix}")
            } else if (StringUtils2.isNotEmpty(binding.etPostal.editText.text.toString())) {
                AnalyticsTracker.logEvent2(v.context, "ayli_add_post_enter_${pageSuffix}")
            }
        }
        binding.rbSexMale.setOnClickListener { v ->
            AnalyticsTracker.logEvent2(v.context, "ayli_base_gender_man_click_${pageSuffix}")
        }
        binding.rbSexFemale.setOnClickListener { v ->
            AnalyticsTracker.logEvent2(v.context, "ayli_base_gender_woman_click_${pageSuffix}")
        }
        binding.rbCitizenYes.setOnClickListener { v ->
            AnalyticsTracker.logEvent2(v.context, "ayli_nat_taxpayer_yes_click_${pageSuffix}")
        }
        binding.rbCitizenNo.setOnClickListener { v ->
            AnalyticsTracker.logEvent2(v.context, "ayli_nat_taxpayer_no_click_${pageSuffix}")
        }
        binding.etPep.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                AnalyticsTracker.logEvent2(v.context, "ayli_nat_sen_role_click_${pageSuffix}")
            } else if (StringUtils2.isNotEmpty(binding.etPep.text.toString())) {
                AnalyticsTracker.logEvent2(v.context, "ayli_nat_sen_role_enter_${pageSuffix}")
            }
        }
        binding.etTax.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                AnalyticsTracker.logEvent2(v.context, "ayli_nat_taxpayer_num_click_$pageSuffix")
            } else if (StringUtils2.isNotEmpty(binding.etTax.text.toString())) {
                AnalyticsTracker.logEvent2(v.context, "ayli_nat_taxpayer_num_enter_$pageSuffix")
            }
        }

        // Notched screens pad the content by 48dp plus the status bar height; others use 70dp.
        val defaultTop = resources.getDimensionPixelSize(R.dimen.margin_70dp)
        val statusBarHeight = ListUtils.getStatusBarHeight(context)
        val topMargin = if (ListUtils.isNotchScreen(context)) {
            resources.getDimensionPixelOffset(R.dimen.margin_48dp) + statusBarHeight
        } else {
            defaultTop
        }
        binding.llAboutYouContent.setPadding(0, topMargin, 0, 0)

        binding.etMiddleName.editText.setOnEditorActionListener(editorActionListener)
        // PEP defaults to no before its listener is attached, so this default fires no analytics.
        // The listener then swaps between the answer summary for no and the PEP text field for
        // yes.
        binding.rbPepNo.isChecked = true
        binding.rbPepNo.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                AnalyticsTracker.logEvent2(
                    MyApplication.instance,
                    "ayli_nat_sen_no_click_${pageSuffix}"
                )
                binding.flPep.visibility = View.GONE
                binding.llPepResult.visibility = View.VISIBLE
            } else {
                binding.flPep.visibility = View.VISIBLE
                binding.llPepResult.visibility = View.GONE
            }
        }

        // The confirmation needs showPepDialog, a logged-in user and no special-crowd flag;
        // onSubmitResult sets that flag after a successful submit.
        binding.rbPepYes.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.llPepAgreement.visibility = View.GONE
                AnalyticsTracker.logEvent2(
                    buttonView.context,
                    "ayli_nat_sen_yes_click_${pageSuffix}"
                )
                // the confirmation is shown once per user
                if (showPepDialog && TradeHelper.isLoggedIn(requireActivity()) && !SpUtils.getBoolean(
                        requireActivity(),
                        "key_special_crowd_tag" + TradeHelper.getUserId4(requireActivity())
                    )
                ) {
                    // The dialog's button only logs and dismisses; the yes answer stays checked.
                    DialogHelper.showNightAwareStyleLevelDialog(
                        requireActivity(), true, 0,
                        requireActivity().getString(R.string.s32_425),
                        requireActivity().getString(R.string.s32_426),
                        requireActivity().getString(R.string.s10_61),
                        true,
                        17) { di, _ ->
                        AnalyticsTracker.logEvent2(
                            MyApplication.instance,
                            "ayli_nat_sen_confirm_click_${pageSuffix}"
                        )
                        AnalyticsTracker.logEvent2(
                            MyApplication.instance, "ay_pep_comfire_ok"
                        )
                        di.dismiss()
                    }
                    AnalyticsTracker.logEvent2(
                        MyApplication.instance, "ay_pep_comfire_show"
                    )
                }
            }
            // Reset after every change, so a suppressed restore affects only that one check.
            showPepDialog = true
        }

        // Citizen defaults to no before its listener is attached; afterwards flTax is shown only
        // while no is unchecked.
        binding.rbCitizenNo.isChecked = true
        binding.rbCitizenNo.setOnCheckedChangeListener { _, isChecked ->
            binding.flTax.visibility = if (isChecked) View.GONE else View.VISIBLE
        }

        // Any radio change recomputes progress.
        binding.rgSex.setOnCheckedChangeListener(radioGroupListener)
        binding.rgPep.setOnCheckedChangeListener(radioGroupListener)
        binding.rgCitizen.setOnCheckedChangeListener(radioGroupListener)

        binding.sbAboutyouValue.isEnabled = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.sbAboutyouValue.min = 0
        }
        binding.sbAboutyouValue.max = 100
        binding.sbAboutyouValue.setProgress(0)

        updateHiddenSections()

        // The adapter is built with the host cast to BaseActivity, so this page must sit in a
        // BaseActivity.
        val adapter = AboutYouQaAdapter(activity as BaseActivity)
        questionAdapter = adapter
        // For the rows handled here, step 0 logs the click event and step 1 the enter event;
        // onFinished recomputes progress.
        adapter.listener = (object : AboutYouQaAdapter.QaActionListener {
            override fun onStepChanged(step: Int, row: Int) {
                when (row) {
                    120 -> {
                        if (step == 0) {
                            AnalyticsTracker.logEvent2(context, "ayli_finance_job_click_${pageSuffix}")
                        } else if (step == 1) {
                            AnalyticsTracker.logEvent2(context, "ayli_finance_job_enter_${pageSuffix}")
                        }
                    }
                    121 -> {
                        if (step == 0) {
                            AnalyticsTracker.logEvent2(context, "ayli_finance_business_click_${pageSuffix}")
                        } else if (step == 1) {
                            AnalyticsTracker.logEvent2(context, "ayli_finance_business_enter_${pageSuffix}")
                        }
                    }
                    122 -> {
                        if (step == 0) {
                            AnalyticsTracker.logEvent2(context, "ayli_finance_income_click_${pageSuffix}")
                        } else if (step == 1) {
                            AnalyticsTracker.logEvent2(context, "ayli_finance_income_enter_${pageSuffix}")
                        }
                    }
                }
            }

            override fun onFinished() {
                updateCompletionProgress()
            }
        })
        // The adapter gets the scroll view, and the scroll-down button scrolls by the view's
        // bottom.
        questionAdapter?.scrollView = binding.sv
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = questionAdapter
        binding.ivScrollDown.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(v)
                binding.sv.smoothScrollBy(0, binding.sv.bottom)
            }
        })
    }

    /**
     * Appends both question parts to questionItems without clearing it, applies answers from the
     * restored draft, sets progress, and then sets the disabled state from surveyStatus (editable
     * only at 0). It then hands the list to the adapter. Draft answers apply only if
     * restoreAboutYouCache already ran, which needs the profile response first.
     */
    fun setupCalculate(list: List<Question3Obj>?, list1: List<Question3Obj>?, completeStatus: Boolean) {
        if (list != null) {
            questionItems.addAll(list)
        }
        if (list1 != null) {
            questionItems.addAll(list1)
        }
        if (questionItems.isNotEmpty()) {
            aboutYouCache?.selectOptions?.let {
                questionAdapter?.updateSelection(it, false)
            }
            updateCompletionProgress()
            if (surveyStatus == 0) {
                questionAdapter?.updateDisabled(false)
            } else {
                questionAdapter?.updateDisabled(true)
            }
            questionAdapter?.appendItems(questionItems, completeStatus)
        }
    }

    /**
     * Hides the tax section when both country and nationality are empty; it never shows it.
     */
    fun updateHiddenSections() {
        if (binding.etCountry?.editText?.text?.isEmpty() == true) {
            if (binding.etNationality?.editText?.text?.isEmpty() == true) {
                hideTaxSection()
            }
        }
    }

    /**
     * Watches a field so that any edit puts back the normal background that submitAboutYou
     * replaced with the red one, then recomputes progress.
     */
    private fun addEditTextCheck(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                LogUtil2.error(TAG, "addEditTextCheck!")
                if (editText != binding.etPhone && editText != binding.etCode) {
                    if (editText != binding.etPep && editText != binding.etTax) {
                        (editText.parent as FrameLayout).background = activity?.let { it1 ->
                            ContextCompat.getDrawable(
                                it1, R.drawable.bg_line_edit_focused_ay_ffffff_1a1a1a
                            )
                        }
                    } else {
                        val parent = editText.parent.parent as TextInputLayout
                        val parentCon = parent.parent as ViewGroup
                        val child: View = parentCon.getChildAt(0)
                        if (child.visibility == View.GONE) {
                            child.visibility = View.GONE
                            parent.isSelected = false
                            editText.background = activity?.let { it1 ->
                                ContextCompat.getDrawable(
                                    it1, R.drawable.bg_line_edit_focused_ay_ffffff_1a1a1a
                                )
                            }
                        }
                    }
                } else {
                    val parent = editText.parent as ViewGroup
                    val child: View = parent.getChildAt(0)
                    if (child.visibility == View.GONE) {
                        child.visibility = View.GONE
                        editText.isSelected = false
                        editText.background = activity?.let { it1 ->
                            ContextCompat.getDrawable(
                                it1, R.drawable.bg_line_edit_focused_ay_ffffff_1a1a1a
                            )
                        }
                    }
                }
                updateCompletionProgress()
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Stores the component groups and rebuilds the ID field for the nationality already chosen; a
     * response without data leaves the old groups.
     */
    private fun onCountryGroupsLoaded(response: HttpResponse<List<AboutYouComponents>>?) {
        if (response == null) {
            return
        }
        response.data?.let {
            countryGroups = it
            updateNationalityComponents()
        }
    }

    /**
     * Writes the draft under KEY_ABOUT_YOU_CACHE plus the user id. Only non-empty values overwrite
     * it, so a field cleared after an earlier save keeps its older value, and the citizen answer
     * is stored only while its question is visible.
     */
    private fun saveAboutYouCache() {
        if (StringUtils2.isNotEmpty(binding.etFirstName.editText.text.toString())) {
            aboutYouDraft?.firstName = binding.etFirstName.editText.text.toString()
        }
        if (StringUtils2.isNotEmpty(binding.etMiddleName.editText.text.toString())) {
            aboutYouDraft?.middleName = binding.etMiddleName.editText.text.toString()
        }
        if (StringUtils2.isNotEmpty(binding.etLastName.editText.text.toString())) {
            aboutYouDraft?.lastName = binding.etLastName.editText.text.toString()
        }
        if (StringUtils2.isNotEmpty(binding.etBirth.editText.text.toString())) {
            aboutYouDraft?.birth = binding.etBirth.editText.text.toString()
        }
        if (StringUtils2.isNotEmpty(binding.etCountry.editText.text.toString())) {
            aboutYouDraft?.countryName = binding.etCountry.editText.text.toString()
            aboutYouDraft?.countryId = "$countryId"
        }
        if (StringUtils2.isNotEmpty(binding.etCity.editText.text.toString())) {
            aboutYouDraft?.city = binding.etCity.editText.text.toString()
        }
        if (StringUtils2.isNotEmpty(binding.etStreet.editText.text.toString())) {
            aboutYouDraft?.fullAddress = binding.etStreet.editText.text.toString()
        }
        if (StringUtils2.isNotEmpty(binding.etPostal.editText.text.toString())) {
            aboutYouDraft?.zipCode = binding.etPostal.editText.text.toString()
        }
        if (StringUtils2.isNotEmpty(binding.etNationality.editText.text.toString())) {
            aboutYouDraft?.nationalityName = binding.etNationality.editText.text.toString()
            aboutYouDraft?.nationalityId = "$nationalityId"
        }
        // Answers are kept only when at least one is selected.
        if (!ListUtils.isEmpty(questionAdapter?.selected)) {
            aboutYouDraft?.selectOptions = questionAdapter?.selected
        }
        if (binding.rbSexMale.isChecked) {
            aboutYouDraft?.gender = "1"
        } else if (binding.rbSexFemale.isChecked) {
            aboutYouDraft?.gender = "2"
        }
        if (binding.rbPepNo.isChecked) {
            aboutYouDraft?.official = 0
        } else if (binding.rbPepYes.isChecked) {
            aboutYouDraft?.official = 1
            if (StringUtils2.isNotEmpty(binding.etPep.text.toString())) {
                aboutYouDraft?.officialText = binding.etPep.text.toString()
            }
        }
        if (binding.rgCitizen.visibility == View.VISIBLE) {
            if (binding.rbCitizenNo.isChecked) {
                aboutYouDraft?.usCitizen = "0"
            } else if (binding.rbCitizenYes.isChecked) {
                aboutYouDraft?.usCitizen = "1"
                if (StringUtils2.isNotEmpty(binding.etTax.text.toString())) {
                    aboutYouDraft?.usTaxId = binding.etTax.text.toString()
                }
            }
        }
        // The whole draft is stored as one JSON string, which restoreAboutYouCache parses back
        // into AboutYouInfo.
        val json = Gson().toJson(aboutYouDraft)
        LogUtil2.error(TAG, "当前页面保存的数据=$json")
        val userId = TradeHelper.getUserId4(activity)
        SpUtils.putString(
            MyApplication.getInstance(),
            "KEY_ABOUT_YOU_CACHE$userId",
            json
        )
    }

    /**
     * Sets the declaration links to the SC documents when b is true and to the PDF set otherwise;
     * both sets pass six localised URLs in the same order.
     */
    private fun setPdfLinks(b: Boolean) {
        if (b) {
            SpanTextUtils.setPlainLinksFromRes(
                binding.tvDeclare,
                R.string.s32_31,
                R.color.color_3D56FF_or_327FFF,
                "pdf_pdf_pdf",
                ApiConfig.localizeUrlForLanguage(ApiConfig.URL_SC_CLIENT_AGREEMENT),
                ApiConfig.localizeUrlForLanguage(ApiConfig.URL_SC_ORDER_EXECUTION_POLICY),
                ApiConfig.localizeUrlForLanguage(ApiConfig.URL_SC_CONFLICTS_OF_INTEREST_POLICY),
                ApiConfig.localizeUrlForLanguage(ApiConfig.URL_SC_PRIVACY_POLICY),
                ApiConfig.localizeUrlForLanguage(ApiConfig.URL_SC_COMPLAINT_HANDLING_PROCEDURE_POLICY),
                ApiConfig.localizeUrlForLanguage(ApiConfig.URL_SC_RISK_DISCLOSURE)
            )
        } else {
            SpanTextUtils.setPlainLinksFromRes(
                binding.tvDeclare,
                R.string.s32_31,
                R.color.color_3D56FF_or_327FFF,
                "pdf_pdf_pdf",
                ApiConfig.localizeUrlForLanguage(ApiConfig.URL_PDF_CLIENT_AGREEMENT),
                ApiConfig.localizeUrlForLanguage(ApiConfig.URL_PDF_ORDER_EXECUTION_POLICY),
                ApiConfig.localizeUrlForLanguage(ApiConfig.URL_PDF_CONFLICTS_OF_INTEREST_POLICY),
                ApiConfig.localizeUrlForLanguage(ApiConfig.URL_PDF_PRIVACY_POLICY),
                ApiConfig.localizeUrlForLanguage(ApiConfig.URL_PDF_COMPLAINT_HANDLING_PROCEDURE_POLICY),
                ApiConfig.localizeUrlForLanguage(ApiConfig.URL_PDF_RISK_DISCLOSURE)
            )
        }
    }

    /**
     * Fixes a field's height at 64dp for the read-only layout.
     */
    fun setFieldHeight(view: ViewGroup) {
        val params = view.layoutParams
        params.height = resources.getDimensionPixelOffset(R.dimen.margin_64dp)
        view.layoutParams = params
    }

    /**
     * Requests the question list while retryCount is at most 2, so three requests in all: the
     * first and two retries. The third failure, at count 3, toasts a non-empty error and calls
     * refreshProfile.
     */
    fun handleLoadError(errorInfo: String) {
        val retry = retryCount
        if (retry <= 2) {
            retryCount = retry + 1
            LogUtil2.debug(TAG, "开始请求了")
            profileQuestionVM.loadProfileQuestion(3)
        } else {
            if (errorInfo.isNotEmpty()) {
                showCusToast(errorInfo)
            }
            refreshProfile()
        }
    }

    /**
     * Shows the retention dialog. The first listener refreshes a plain visit or runs the submitted
     * routing of handleDepositNavigation. The second only sets tempSubmitFlag, so the next back
     * press is let through or routed.
     */
    fun showBackRetentionDialog() {
        ProfileDialogs.showTwoButtonDialog(
            context, requireContext().resources.getString(R.string.s32_515),
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ClickTracker.trackClick(v)
                    AnalyticsTracker.logEvent2(
                        context, "ayli_retention_render_click_${pageSuffix}"
                    )
                    LogUtil2.error(
                        TAG,
                        "right showBackDialog= acc=$accountSelectType,fromNewStep=$fromNewStep"
                    )
                    if (!StringUtils2.isNotEmpty(accountSelectType) &&
                        !StringUtils2.isNotEmpty(fromNewStep)
                    ) {
                        refreshProfile()
                    } else {
                        handleDepositNavigation(true)
                    }
                }
            },
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ClickTracker.trackClick(v)
                    AnalyticsTracker.logEvent2(
                        context,
                        "ayli_retention_giveup_click_${pageSuffix}"
                    )
                    tempSubmitFlag = true
                }
            }
        )
        AnalyticsTracker.logEvent2(
            context,
            "ayli_retention_page_show_${pageSuffix}"
        )
    }

    /**
     * Ends the new-user flow on this page: both routing values are cleared first. Status "0" with
     * a saved last step opens that step unless it is this page, in which case nothing more
     * happens. An empty step or any other status closes the pages above the launch activity.
     */
    fun onEventMainThread(event: NoviceFlowEvent) {
        LogUtil2.error(
            TAG, " accountSelect NoviceProcessEvent =" + event.noviceFlowStatus + ";" + event.noviceFlowLastStep + ";fromNewStep=$fromNewStep"
        )
        if ("1" == fromNewStep) {
            accountSelectType = null
            fromNewStep = null
            if ("0" == event.noviceFlowStatus) {
                val schemeUrl = event.noviceFlowLastStep
                if (schemeUrl != null && schemeUrl.isNotEmpty()) {
                    // The saved step is compared by scheme path, so the "profileAboutYou" step
                    // saved in onViewCreated does not reopen this page.
                    if (SchemeRouter.getSchemePath(context, schemeUrl) != "profileAboutYou") {
                        SchemeRouter.openScheme(context, schemeUrl)
                        tempSubmitFlag = true
                        refreshProfile()
                    }
                } else {
                    tempSubmitFlag = true
                    BaseActivity.finishActivitiesAboveLaunch()
                }
            } else {
                tempSubmitFlag = true
                BaseActivity.finishActivitiesAboveLaunch()
            }
        }
    }
}
