/*
 * Lets the user enter a four-digit code emailed to an address passed in the Intent, then submits
 * that code to link the email to the account. onCreate builds the resend countdown, the code
 * input, the Intent data, the listeners and the LiveData observers in that order, then requests
 * the first code at once. The view model's linkEmailCode result restarts or re-enables the resend
 * control. Its linkEmailUpdate result either saves the binding and finishes with RESULT_OK, or
 * shows an inline error.
 */
package com.brilaria.xtrendlite.moudle.me.bind.act

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.binding.ActEmailSmsCodeCheckBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.UserConfig
import com.brilaria.xtrendlite.moudle.me.bind.utils.CountDownTextTimer
import com.brilaria.xtrendlite.moudle.me.bind.utils.EmailBindSaver
import com.brilaria.xtrendlite.moudle.me.bind.utils.SmsCodeHelper
import com.brilaria.xtrendlite.moudle.me.bind.vm.AccountBindViewModel
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.view.VerificationCodeView

/**
 * 邮箱验证码校验页面（输入验证码进行绑定）
 */
class EmailSmsCodeCheckAct : BaseActivity(), View.OnClickListener {

    /**
     * Scoped to this Activity through ViewModelProviders, so both LiveData streams observed here
     * come from the same instance that resendCode and onClick call.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(AccountBindViewModel::class.java)
    }

    private lateinit var binding: ActEmailSmsCodeCheckBinding
    private lateinit var smsCodeCheckActHelp: SmsCodeHelper
    private lateinit var downTimerUtilsV2: CountDownTextTimer
    private lateinit var email: String
    /**
     * Read from the Intent extra, with 0 as the default; only the value 1 selects TYPE_VERIFY.
     */
    private var handleType = 0
    /**
     * The default TYPE_VERIFY applies only until initData runs, which overwrites it whenever an
     * Intent is present.
     */
    private var requestType = TYPE_VERIFY

    companion object {
        const val EXTRA_EMAIL = "email"
        const val EXTRA_HANDLE_TYPE = "handleType"

        const val TYPE_VERIFY = 214
        const val TYPE_BIND = 216

        /**
         * 启动当前 Activity 的静态方法，通过调用 `start` 方法来启动 EmailSmsCodeCheckAct 页面。
         * @param activity 调用该方法的 Activity 实例。
         * @param email 邮箱地址。
         * @param handleType 处理类型。
         * @param requestCode 请求码，用于在 startActivityForResult 中区分不同的请求。
         */
        fun start(activity: Activity, email: String, handleType: Int, requestCode: Int) {
            val intent = Intent(activity, EmailSmsCodeCheckAct::class.java)
            // The caller gets the result through onActivityResult with requestCode; RESULT_OK is
            // set only after a successful bind.
            intent.putExtra(EXTRA_EMAIL, StringUtils2.fill(email))
            intent.putExtra(EXTRA_HANDLE_TYPE, handleType)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * 初始化重发验证码的倒计时功能。
     * 使用 `SmsCodeHelper` 来创建 60 秒的倒计时器，并设置其提示文字。
     */
    private fun setupResendTimer() {
        smsCodeCheckActHelp = SmsCodeHelper(this).apply {
            // The countdown lasts 60000 ms, which is 60 seconds, and runs on the resend text view;
            // it must exist before any linkEmailCode result arrives, because that observer calls
            // cancel and start on it.
            downTimerUtilsV2 = createCountdown(binding.emailResend, 60000L)
            downTimerUtilsV2.setFinishText(getString(R.string.s1_172))
        }
    }

    /**
     * 观察 ViewModel 中 LiveData 的变化，并根据不同的情况更新 UI 或处理后续操作。
     */
    private fun observeViewModel() {
        viewModel.linkEmailUpdate.observe(this) { data ->
            dismissLoading2()
            if (data.isSuccess) {
                // Only the email is stored, with empty strings and -1 for the other fields.
                EmailBindSaver.saveEmailBind(this, StringUtils2.fill(email), "", "", -1)
                UserConfig.getInstance(MyApplication.getInstance()).cacheInfo?.let { userCache ->
                    if (userCache.cacheType == 0) {
                        userCache.cacheNum = email
                        UserConfig.getInstance(MyApplication.getInstance())
                            .saveCacheInfo(userCache)
                    }
                }
                setResult(RESULT_OK)
                finish()
            } else {
                binding.apply {
                    errorInfo.text = StringUtils2.fill(data.errorInfo)
                    errorInfo.visibility = View.VISIBLE
                    // The error background stays on the input; onVerificationCodeChanged hides the
                    // message and resets only the text color.
                    verificationCode.setEditBackground(R.drawable.bg_sms_code_edit_err_v2)
                }
            }
        }

        viewModel.linkEmailCode.observe(this) { data ->
            if (data.isSuccess) {
                // Cancelling before starting restarts the 60-second count from the beginning if a
                // previous countdown is still running.
                downTimerUtilsV2.cancel()
                downTimerUtilsV2.start()
            } else {
                showToast(StringUtils2.fill(data.errorInfo))
                // On a send failure the resend control is made clickable again with its finish
                // text, so the user can retry without waiting.
                binding.emailResend.apply {
                    setTextColor(ContextCompat.getColor(this@EmailSmsCodeCheckAct, R.color.color_3D56FF_or_327FFF))
                    isClickable = true
                    text = this@EmailSmsCodeCheckAct.resources.getString(R.string.s1_172)
                }
            }
        }
    }

    /**
     * 绑定页面中各个 UI 组件的监听器。
     * 包括验证码输入框的文本变化监听和重发验证码、提交按钮的点击监听。
     */
    private fun bindListeners() {
        binding.apply {
            verificationCode.setTextChangedListener { code -> onVerificationCodeChanged(code) }
            emailResend.setOnClickListener(this@EmailSmsCodeCheckAct)
            submit.setOnClickListener(this@EmailSmsCodeCheckAct)
        }
    }

    /**
     * 当验证码输入发生变化时的处理方法。
     * 启用或禁用提交按钮，隐藏错误提示信息，并重置验证码输入框的文字颜色。
     * @param code 当前输入的验证码视图实例。
     */
    private fun onVerificationCodeChanged(code: VerificationCodeView) {
        binding.apply {
            // The submit button is enabled only once every one of the four input cells set in
            // initView is filled.
            submit.isEnabled = code.isCodeComplete()
            errorInfo.visibility = View.GONE
            verificationCode.setEditTextColor(ContextCompat.getColor(this@EmailSmsCodeCheckAct, R.color.color_252C58_or_F2F4F7))
        }
    }

    /**
     * 从 Intent 中获取邮箱和处理类型数据，并设置相关 UI 文本。
     */
    private fun initData() {
        intent?.let {
            email = StringUtils2.fill(it.getStringExtra(EXTRA_EMAIL))
            handleType = it.getIntExtra(EXTRA_HANDLE_TYPE, 0)
            binding.sendEmailText.text = String.format(getString(R.string.s32_497), StringUtils2.fill(email))
            // For example, handleType 1 sends "214" to the server and any other value sends "216",
            // because requestType is converted with toString when it is passed on.
            requestType = TYPE_BIND
            if (handleType == 1) {
                requestType = TYPE_VERIFY
            }
        }
    }

    /**
     * 初始化验证码输入框的宽度和验证码长度，并交给 smsCodeCheckActHelp 处理。
     */
    private fun initView() {
        binding.verificationCode.apply {
            setEditWidth(resources.getDimensionPixelOffset(R.dimen.margin_74dp))
            setCodeLength(4)
        }
        // This depends on setupResendTimer having already assigned smsCodeCheckActHelp, which is
        // why onCreate calls setupResendTimer first.
        smsCodeCheckActHelp.focusCodeInputDelayed(binding.verificationCode)
    }

    override fun onClick(v: View) {
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(v)
        when (v.id) {
            R.id.tv_email_resend -> {
                resendCode()
            }

            R.id.btn_submit -> {
                AnalyticsTracker.logEvent(this, "click_ok_write_email_code")
                // This is a quick structural check for an empty email or one missing "." or "@";
                // it shows a different toast from the stricter isValidEmail check that follows.
                if (StringUtils2.isEmpty(email) || !email.contains(".") || !email.contains("@")) {
                    showToast(getString(R.string.s25_49))
                    return
                }
                if (!StringUtils2.isValidEmail(email)) {
                    showToast(getString(R.string.s25_50))
                    return
                }
                showLoadingDelayed()
                // The entered code and the request type are sent together; the reply arrives
                // through linkEmailUpdate, whose observer dismisses the loading indicator.
                viewModel.updateLinkEmail(StringUtils2.fill(email), StringUtils2.fill(binding.verificationCode.getCode()), requestType.toString())
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActEmailSmsCodeCheckBinding.inflate(layoutInflater)
        setContentView2(binding.root)
        setTitleText(getString(R.string.s32_490))
        setupResendTimer()
        initView()
        // initData must run before resendCode, because resendCode reads email and requestType.
        initData()
        bindListeners()
        // The observers are registered before the first resendCode call, so the first send result
        // updates the countdown.
        observeViewModel()
        resendCode()
        AnalyticsTracker.logEvent(this, "show_write_email_code")
    }

    /**
     * 重发验证码的方法。
     * 调用 `viewModel` 的 `sendLinkEmailCode` 方法来发送验证码。
     */
    private fun resendCode() {
        // Each call goes to the view model; a successful reply restarts the countdown through the
        // linkEmailCode observer.
        viewModel.sendLinkEmailCode(StringUtils2.fill(email), requestType.toString())
    }
}
