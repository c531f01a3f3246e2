/*
 * Drives a screen where the user binds an email address and a phone number, and either value can
 * arrive prefilled and locked through the launch intent. Submitting runs a chain of LiveData
 * callbacks. The email is checked first, then the SMS code when its row is shown, then the phone.
 * Finally the pwdMode flag either opens a password-creation screen or sends the contact details
 * directly. Getting a code first passes a captcha, then starts a one-minute countdown on the
 * button. The emailFilled and phoneFilled flags decide whether an "already exists" answer blocks
 * the chain, and results from the country picker and password screen return through
 * onActivityResult.
 */
package com.brilaria.xtrendlite.moudle.me.bind.act

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.EchatHelper
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.entity.me.BindEmailPhoneReqObj
import com.brilaria.xtrendlite.moudle.login.vm.LoginViewModel2
import com.brilaria.xtrendlite.moudle.me.SelectCountryAct
import com.brilaria.xtrendlite.moudle.me.bind.utils.BindPhoneHelper
import com.brilaria.xtrendlite.moudle.me.bind.utils.BindPhoneHelper2
import com.brilaria.xtrendlite.moudle.me.bind.utils.CountDownTextTimer
import com.brilaria.xtrendlite.moudle.me.bind.utils.EmailBindSaver
import com.brilaria.xtrendlite.moudle.me.bind.vm.AccountBindViewModel
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.FormViewUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.neteasecheck.CaptchaHelper
import com.brilaria.xtrendlite.view.KeyboardUtil
import app.binding.ActBindEmailPhoneBinding
import app.model2.CountryInfo
import app.model2.VoiceMessage
import account.BindLoginPwdObj
import account.CheckEmailObj

/**
 * The activity is itself the click listener for every clear, error and action view registered in
 * bindListeners, and onClick tells them apart by identity or by id.
 */
class BindEmailPhoneAct : BaseActivity(), View.OnClickListener {
    /**
     * Created on first access from this activity's ViewModelProvider, so it survives configuration
     * changes; observeViewModels first touches it during onCreate.
     */
    private val bindViewModel by lazy {
        ViewModelProvider(this)[AccountBindViewModel::class.java]
    }
    /**
     * Dialing code without the plus sign. It is read from the intent, replaced by the country
     * picker, and sent with every SMS, code-check and phone-check request.
     */
    lateinit var telCode: String

    /**
     * Assigned in readIntentData, which must run before initView because initView builds the email
     * field's icons through it.
     */
    lateinit var emailPhoneActHelp: BindPhoneHelper
        /**
         * Both icons are created in initView and must exist before bindListeners attaches clicks
         * to them. The gray one clears the email; the red one marks an email error and clears the
         * field when tapped.
         */
        lateinit var iv_username_clear: ImageView
        lateinit var usernameErrorView: ImageView
    /**
     * When false, a successful phone check opens the password-creation screen; when true, the
     * details go straight to updateContactWay.
     */
    private var pwdMode = false
    private lateinit var email: String
    private lateinit var telPhone: String
    /**
     * Built in initView on the get-code button with 60 * 1000 = 60 000 ms, and started only after
     * an SMS send succeeds.
     */
    private lateinit var countDownTimerUtilsV2: CountDownTextTimer

    private lateinit var  binding: ActBindEmailPhoneBinding
    /**
     * Never null once readIntentData returns, because a missing or wrongly typed extra is replaced
     * by a default instance.
     */
    private var reqObj: BindEmailPhoneReqObj ?=null
    /**
     * Assigned in observeViewModels, before the user can submit; used only to check the SMS code.
     */
    private var loginViewModel: LoginViewModel2 ?=null
    /**
     * Set only when the value came from the intent and its field was locked. An existing value is
     * then accepted instead of being reported as taken.
     */
    private var phoneFilled = false
    private var emailFilled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated first because readIntentData already writes into the email, phone and code
        // views.
        binding = ActBindEmailPhoneBinding.inflate(layoutInflater)
        setContentView2(binding.root)
        setTitleText(getString(R.string.s16_178))
        // Order matters. readIntentData sets the helper, flags and reqObj that initView reads.
        // initView creates the icons bindListeners uses. loadTelCodes receives the telCode read
        // here.
        readIntentData()
        FormViewUtils.setupEmailAutoComplete(binding.edEmail)
        initView()
        bindListeners()
        observeViewModels()
        emailPhoneActHelp.loadTelCodes(telCode, binding.tvTelCode)
        AnalyticsUtils.onEvent(this, "three_emapho_page_show")
    }

    private fun initView() {
        // With isRemoveBackAndCust the back arrow is hidden and the right icon becomes a close
        // button; otherwise the right icon opens customer service.
        if (reqObj?.isRemoveBackAndCust == true) {
            setGobackVisibility(View.GONE)
            setRightIconRes(R.drawable.icon_close_48_252c58_9498a3 , this::onBackClick)
        } else {
            setRightIconDrawable(
                ContextCompat.getDrawable(this, R.drawable.img_me2_help),
                this::onServiceIconClick
            )
        }
        // Both icons are attached to the email layout. Which one shows is switched by
        // onEditFocusChange and by the check-email observer.
        iv_username_clear = emailPhoneActHelp.createErrorIcon(binding.tilEmail, ContextCompat.getDrawable(this, R.drawable.icon_gray_clear_24_24))
        usernameErrorView = emailPhoneActHelp.createErrorIcon(binding.tilEmail, ContextCompat.getDrawable(this, R.drawable.icon_red_clear_24_24))
      binding.viewSmsCodeHelp.attachTo(binding.rootView1).setCodeLength(7)
        countDownTimerUtilsV2 = BindPhoneHelper2.createCountDownTimer(binding.btnGetCode, (60 * 1000).toLong())
        // Each of these three focus listeners only logs an analytics event when its field gains
        // focus.
        binding.edEmail.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (true == hasFocus) {
                AnalyticsUtils.onEvent(this, "three_emapho_il_edit_click")
            }
        }
        binding.etPhone.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (true == hasFocus) {
                AnalyticsUtils.onEvent(
                    this@BindEmailPhoneAct,
                    "three_emapho_ne_edit_click"
                )
            }
        }
        binding.edCode.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (true == hasFocus) {
                AnalyticsUtils.onEvent(this@BindEmailPhoneAct, "three_emapho_code_edit_click")
            }
        }
        // the banner is shown only for handle types -3 and 500
        if (reqObj != null && (reqObj!!.otherHandleType == -3 || reqObj!!.otherHandleType == 500)) {
            AnalyticsUtils.onEvent(this, "show_binding_all_banner")
            binding.tvAutoBeforeBindTips.visibility = View.VISIBLE
        } else {
            binding.tvAutoBeforeBindTips.visibility = View.GONE
        }
    }

    private fun readIntentData() {
        // Created here rather than in initView because initView and the end of onCreate need it
        // ready.
        emailPhoneActHelp = BindPhoneHelper(this)
        val intent = intent
        if (null != intent) {
            pwdMode = (intent.getBooleanExtra(EXTRA_IS_PWD, false))
            email = (StringUtils2.fill(intent.getStringExtra("email")))
            telCode = (StringUtils2.fill(intent.getStringExtra("telCode")))
            telPhone = (StringUtils2.fill(intent.getStringExtra("telPhone")))
            if (StringUtils2.isEmpty(telCode) && StringUtils2.isEmpty(
                    telPhone
                )
            ) {
                if (StringUtils2.isNotEmpty(email)) {
                    binding.tvInputEmailHint.visibility = View.GONE
                    binding.edEmail.setText(StringUtils2.fill(email))
                    // Non-focusable and non-clickable, so the prefilled value cannot be edited.
                    binding.edEmail.isFocusable = false
                    binding.edEmail.isClickable = false
                    emailFilled = true
                }
                AnalyticsUtils.onEvent(this, "three_email_ok_show")
            } else if (StringUtils2.isEmpty(email)) {
                // The phone is locked only when the email is empty and both dialing code and phone
                // are present. The SMS code row and its divider are then hidden, so no code is
                // required or checked. With both an email and a phone supplied, neither branch
                // runs and every field stays editable.
                if (StringUtils2.isNotEmpty(
                        telCode
                    ) && StringUtils2.isNotEmpty(telPhone)
                ) {
                    binding.rltSmsCode.visibility = View.GONE
                    binding.codeView.visibility = View.GONE
                    binding.vDividerPhone.visibility = View.GONE
                    binding.rlTelBg.setBackgroundColor(
                        resources.getColor(
                            com.netease.nim.uikit.R.color.transparent
                        )
                    )
                    binding.etPhone.setText(StringUtils2.fill(telPhone))
                    binding.etPhone.isFocusable = false
                    binding.etPhone.isClickable = false
                    phoneFilled = true
                }
                AnalyticsUtils.onEvent(this, "three_phone_ok_show")
            }
        }
        // Anything missing or of another type yields a default request object.
        if (intent.hasExtra("reqObj") && intent.getSerializableExtra("reqObj") is BindEmailPhoneReqObj) {
            reqObj = intent.getSerializableExtra("reqObj") as BindEmailPhoneReqObj
        } else {
            reqObj = BindEmailPhoneReqObj()
        }
    }

    /**
     * Registers five observers. Each request made in onClick or in another observer only starts a
     * call, and the matching observer here moves the flow to its next step.
     */
    private fun observeViewModels() {
        val data: LiveData<HttpResponse<VoiceMessage>> = bindViewModel.getSendRegistSms()
        data.observe(this) { result ->
            if (result.isSuccess) {
                if (result.data != null) {
                    showToast(
                        StringUtils2.fill(
                            result.data!!.getMsg()
                        )
                    )
                    // Posted to the submit button so the countdown starts after this callback
                    // returns. The code helper then learns the dialing code and whether a voice
                    // code is offered.
                    binding.btnSubmit.post { startCountDown() }
                    binding.viewSmsCodeHelp.setTelCode(telCode)
                        .setSupportVoice(result.data!!.getSupportVoice())
                }
            } else {
                // Three failure cases. An invalid session shows the server text, or a default
                // string, as a toast. Code "10034" shows the server text as a toast. Anything else
                // appears inline on the phone field with a red divider.
                if (ErrorHandler.isSessionInvalid(result.errorCode)) {
                    showToast(
                        NumberUtils.valueOrDefault(
                            result.errorInfo,
                            resources.getString(R.string.s1_31)
                        )
                    )
                } else if ("10034" == result.errorCode) {
                    showToast(result.errorInfo)
                } else {
                    binding.phoneErrorView.visibility = View.VISIBLE
                    binding.vDividerPhone.setBackgroundColor(
                        resources.getColor(
                            R.color.color_F42855
                        )
                    )
                    binding.tilPhone.error = result.errorInfo
                    setLoadingVisible(true)
                }
            }
            // Runs on success and failure alike, closing the loading opened by sendCode.
            dismissLoading2()
        }

        // Last check of the submit chain, reached from the check-email observer or from the
        // SMS-code observer.
        bindViewModel.getCheckMobile().observe(this) { result ->
            dismissLoading2()
            if (result.isSuccess) {
                // An existing phone blocks submit only when it was typed by hand. A number passed
                // as telPhone has phoneFilled set and goes on.
                if ((result.data as CheckEmailObj).exist && !phoneFilled) {
                    binding.tilPhone.error = getString(R.string.s19_79)
                    binding.vDividerPhone.setBackgroundColor(
                        resources.getColor(
                            R.color.color_F42855
                        )
                    )
                    binding.phoneErrorView.visibility = View.VISIBLE
                    setLoadingVisible(true)
                } else {
                    // In both modes the code read from edCode is empty when the row was hidden for
                    // a prefilled phone.
                    if (!pwdMode) { //MODE_NO_PWD
                        val telCodeReq = StringUtils2.fill(telCode)
                        val phoneReq: String = KeyboardUtil.getTrimmedText(binding.etPhone)
                        val vcode: String = KeyboardUtil.getTrimmedText(binding.edCode)
                        val email: String = KeyboardUtil.getTrimmedText(binding.edEmail)
                        // Started with REQUEST_CODE, so its outcome comes back to
                        // onActivityResult; the flags are copied from reqObj as booleans.
                        CreatePwdActV2.start(
                            this, telCodeReq, phoneReq, vcode, email,
                            reqObj?.sourceType.toString(), REQUEST_CODE, reqObj?.isShowTokenPwdDialog == true,
                            reqObj?.isEnableBackOperate == true, reqObj?.isHideBindSuccessView == true, false, false
                        )
                    } else { //MODE_WITH_PWD
                        // The reply arrives in the contact-way observer below.
                        bindViewModel.updateContactWay(
                            (reqObj?.sourceType.toString())+"",
                            StringUtils2.fill(telCode),
                            KeyboardUtil.getTrimmedText(binding.etPhone),
                            KeyboardUtil.getTrimmedText(binding.edCode),
                            KeyboardUtil.getTrimmedText(binding.edEmail), null)
                    }
                }
            } else {
                binding.tilPhone.error = StringUtils2.fill(result.errorInfo)
                binding.phoneErrorView.visibility = View.VISIBLE
                binding.vDividerPhone.setBackgroundColor(
                    resources.getColor(
                        R.color.color_F42855
                    )
                )
                setLoadingVisible(true)
            }
        }

        // First step of submit, started by the submit click after the loading is shown.
        bindViewModel.getCheckEmail().observe(this) { result ->
            if (result.isSuccess) {
                // An existing email blocks only when typed by hand, not when it was locked from
                // the intent. The loading is closed here because the chain stops.
                if ((result.data as CheckEmailObj).exist && !emailFilled) {
                    dismissLoading2()
                    binding.tilEmail.error = getString(R.string.s16_180)
                    usernameErrorView.visibility = View.VISIBLE
                } else {
                    // Both rows visible means the phone was entered by hand and needs a code. The
                    // code is checked first, and the phone check waits for the login view model's
                    // answer. With the rows hidden, the phone check runs at once. The loading
                    // stays open across these steps.
                    if (binding.codeView.visibility == View.VISIBLE && binding.rltSmsCode.visibility == View.VISIBLE) {
                        loginViewModel?.checkRegisterSms(telCode,
                            KeyboardUtil.getTrimmedText(binding.etPhone),
                            KeyboardUtil.getTrimmedText(binding.edCode))
                        return@observe
                    }
                    val telCodeReq = StringUtils2.fill(telCode)
                    val phoneReq: String = KeyboardUtil.getTrimmedText(binding.etPhone)
                    bindViewModel.requestCheckMobile(telCodeReq, phoneReq)
                }
            } else {
                dismissLoading2()
                binding.tilEmail.error = StringUtils2.fill(result.errorInfo)
                usernameErrorView.visibility = View.VISIBLE
            }
        }

        // End of the password-mode path. Success shows a toast, may open a scheme link and closes
        // the screen; failure only shows a toast and keeps the form.
        bindViewModel.getContactWay().observe(this) { result ->
            dismissLoading2()
            if (result.isSuccess) {
                AnalyticsUtils.onEvent(MyApplication.instance, "three_emapho_toast_show")
                showToast(getString(R.string.s16_184))
                (result.data as BindLoginPwdObj?)?.let{
                    // The link is opened only when non-empty, before the screen finishes.
                    if (StringUtils2.isNotEmpty(it.link)) {
                        SchemeRouter.openScheme(this,it.link)
                    }
                }
                // Runs any exit transition before finishing.
                androidx.core.app.ActivityCompat.finishAfterTransition(this)
            } else {
                showToast(StringUtils2.fill(result.errorInfo))
            }
        }

        // Obtained here, so it is set before any submit can reach checkRegisterSms.
        loginViewModel = ViewModelProvider(this)[LoginViewModel2::class.java]
        loginViewModel?.getCheckRegisterResult()?.observe(this) { response: HttpResponse<*> ->
            if (response.isSuccess) {
                val telCodeReq = StringUtils2.fill(telCode)
                val phoneReq: String = KeyboardUtil.getTrimmedText(binding.etPhone)
                bindViewModel.requestCheckMobile(telCodeReq, phoneReq)
            } else {
                // A rejected code stops the chain. The code field gets the error background and
                // the server text; the loading is closed below either way.
                binding.edCode.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_line_edit_error)
                binding.tvCodeError.text = response.errorInfo
                binding.tvCodeError.visibility = View.VISIBLE
            }
            dismissLoading2()
        }
    }

    private fun bindListeners() {
        // The email watcher is added only when the layout exposes an edit text, and it is given
        // that edit text.
        val editText = binding.tilEmail.editText
        if (editText != null) {
        binding.edEmail.addTextChangedListener(BindPhoneHelper.BindTextWatcher(this, editText))
        }
        binding.etPhone.addTextChangedListener(BindPhoneHelper.BindTextWatcher(this,binding.etPhone))
        binding.edCode.addTextChangedListener(BindPhoneHelper.BindTextWatcher(this,binding.edCode))

        // Phone focus toggles the selected state of the row holding the dialing code and number.
        binding.etPhone.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            setUnderlineSelected(v, hasFocus)
        }
        binding.tvTelCode.setOnClickListener(this)
    usernameErrorView.setOnClickListener(this)
        iv_username_clear.setOnClickListener(this)
        binding.phoneErrorView.setOnClickListener(this)
        binding.ivPhoneClear.setOnClickListener(this)
        binding.phoneCodeView.setOnClickListener(this)
        binding.ivCodeClear.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        binding.btnGetCode.setOnClickListener(this)
    }


    /**
     * Close handler used when isRemoveBackAndCust is set; finishes without setting a result.
     */
    private fun onBackClick(view: View) {
        finish()
    }

    private fun onServiceIconClick(view: View) {
        EchatHelper.getInstance().openEchatFromCurrent(this)
        AnalyticsUtils.onEvent(this, "three_emapho_service_icon_click")
    }

    private fun startCountDown() {
        countDownTimerUtilsV2.start()
    }

    /**
     * With the success view hidden, a password screen left without binding closes this screen as
     * well; the country picker's result and the password screen's OK are handled below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Example: the password screen returns RESULT_CANCELED while isHideBindSuccessView is
        // true, so this screen finishes and the branches below are skipped.
        if (requestCode == REQUEST_CODE && resultCode != RESULT_OK && reqObj != null && reqObj!!.isHideBindSuccessView) {
            finish()
            return
        }
        // 101 is the request code onClick passes to SelectCountryAct. The picked code replaces
        // telCode and is shown with a plus, so "44" becomes "+44".
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null && data.getSerializableExtra("object") is CountryInfo) {
                val countryInfo =
                    data.getSerializableExtra("object") as CountryInfo
                telCode = countryInfo.getTelCode()
                binding.tvTelCode.text = String.format("+%s", telCode)
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            // The password screen reported success. The email, dialing code and phone now in the
            // fields are saved through EmailBindSaver before the screen closes.
            val email: String = KeyboardUtil.getTrimmedText(binding.edEmail)
            EmailBindSaver.saveEmailBind(this,
                email,
                telCode,
                KeyboardUtil.getTrimmedText(binding.etPhone),
                1
            )
            androidx.core.app.ActivityCompat.finishAfterTransition(this)
        }
    }

    /**
     * Clear and error icons are matched by identity; the dialing code, submit and get-code views
     * are matched by id.
     */
    override fun onClick(v: View) {
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(v)
        // A field's error icon and clear icon act alike: both empty that field.
        if (v === usernameErrorView || v === iv_username_clear) {
            binding.edEmail.setText(null)
        } else if (v === binding.phoneErrorView || v === binding.ivPhoneClear) {
            binding.etPhone.setText(null)
        } else if (v === binding.phoneCodeView || v === binding.ivCodeClear) {
            binding.edCode.setText(null)
        } else if (v.id == R.id.tv_tel_code) {
            SelectCountryAct.start(this, 101)
        } else if (v.id == R.id.btn_submit) {
            // This loading stays up across the check chain and is closed by whichever observer
            // ends it.
            showLoading2(null)
            val email: String = KeyboardUtil.getTrimmedText(binding.edEmail)
            bindViewModel.requestCheckEmail(email)
            AnalyticsUtils.onEvent(this, "three_emapho_confirm_click")
        } else if (v.id == R.id.btnGetCode) {
            val phoneNum: String = KeyboardUtil.getTrimmedText(binding.etPhone)
            // An empty dialing code or phone shows an inline error with a red divider and returns
            // before the captcha.
            if (StringUtils2.isEmpty(telCode)) {
                binding.tilPhone.error = getString(R.string.s23_73)
              binding.vDividerPhone.setBackgroundColor(resources.getColor(R.color.color_F42855))
                setLoadingVisible(true)
                return
            }
            if (StringUtils2.isEmpty(phoneNum)) {
                binding.tilPhone.error = getString(R.string.s32_63)
                binding.vDividerPhone.setBackgroundColor(resources.getColor(R.color.color_F42855))
                setLoadingVisible(true)
                return
            }
            // The SMS is requested only from the captcha callback, with its challenge, token and
            // validate values passed through unchanged.
            CaptchaHelper.verifyForResult(this) { challenge: Int, token: String, validate: String ->
                sendCode(
                    phoneNum,
                    challenge,
                    token,
                    validate
                )
            }
        }
    }

    private fun sendCode(phoneNum: String, challenge: Int, token: String, validate: String) {
        showLoading2(null)
        // The reply arrives in the first observer in observeViewModels, which closes this loading
        // and starts the countdown on success.
        bindViewModel.sendRegistSms(
            this,
            telCode,
            phoneNum,
            1,
            challenge,
            token,
            validate
        )
    }

    /**
     * Needs a non-empty email and phone; the code counts only when both the code view and the SMS
     * row are visible. Example: a prefilled phone hides the row, so email plus phone alone enable
     * submit.
     */
    fun updateSubmitEnabled() {
        var canEnable = StringUtils2.isNotEmpty(KeyboardUtil.getTrimmedText(binding.edEmail))
        if (canEnable) {
            canEnable = StringUtils2.isNotEmpty(KeyboardUtil.getTrimmedText(binding.etPhone))
            if (canEnable) {
                if (binding.codeView.visibility == View.VISIBLE) {
                    if (binding.rltSmsCode.visibility == View.VISIBLE) {
                        canEnable = !StringUtils2.isEmpty(KeyboardUtil.getTrimmedText(binding.edCode))
                    }
                }
            }
        }
        binding.btnSubmit.isEnabled = canEnable
    }

    /**
     * Takes one of the three fields, clears its error state, and shows its clear icon through
     * FormViewUtils according to focus and emptiness.
     */
    fun onEditFocusChange(edit: EditText) {
        val hasFocus = edit.hasFocus()
        val isEmpty = StringUtils2.isEmpty(KeyboardUtil.getTrimmedText(edit))
        if (edit === binding.edEmail) {
            binding.tilEmail.isErrorEnabled = false
            usernameErrorView.visibility = View.GONE
            FormViewUtils.setVisibilityByFocus(iv_username_clear, hasFocus, isEmpty)
        } else if (edit == binding.etPhone) {
          binding.vDividerPhone.setBackgroundColor(
                ContextCompat.getColor(this, com.netease.nim.uikit.R.color.transparent)
            )
            binding.tilPhone.isErrorEnabled = false
            binding.phoneErrorView.visibility = View.GONE
            FormViewUtils.setVisibilityByFocus(binding.ivPhoneClear, hasFocus, isEmpty)
            setLoadingVisible(false)
        } else if (edit == binding.edCode) {
            binding.tvCodeError.text = ""
            binding.tvCodeError.visibility = View.GONE
            binding.edCode.background =
                ContextCompat.getDrawable(edit.context, R.drawable.bg_edittext_login)
            // Resetting the code field also turns off the phone layout's error and hides the code
            // error icon.
            binding.tilPhone.isErrorEnabled = false
            binding.phoneCodeView.visibility = View.GONE
            setLoadingVisible(false)
            FormViewUtils.setVisibilityByFocus(binding.ivCodeClear, hasFocus, isEmpty)
        }
    }

    private fun setUnderlineSelected(v: View, hasFocus: Boolean) {
        binding.rlTelBg.isSelected = hasFocus
    }

    /**
     * true removes the spacer from layout, false keeps its space but hides it. Error paths pass
     * true and error resets pass false.
     */
    fun setLoadingVisible(show: Boolean) {
        binding.viewMargin.visibility = if (show) View.GONE else View.INVISIBLE
    }

    companion object {
        /**
         * Shared by CreatePwdActV2.start and onActivityResult.
         */
        const val REQUEST_CODE = 383

        const val EXTRA_IS_PWD = "isPwd"

        /**
         * Writes the five values under the keys readIntentData reads. Launched with startActivity,
         * so the caller gets no result.
         */
        fun start(activity: Activity, pwdMode: Boolean, email: String, telCode: String, telPhone: String, reqObj: BindEmailPhoneReqObj) {
            val intent = Intent(activity, BindEmailPhoneAct::class.java).apply {
                putExtra(EXTRA_IS_PWD, pwdMode)
                putExtra("email", email)
                putExtra("telCode", telCode)
                putExtra("telPhone", telPhone)
                putExtra("reqObj", reqObj)
            }
            activity.startActivity(intent)
        }
    }
}
