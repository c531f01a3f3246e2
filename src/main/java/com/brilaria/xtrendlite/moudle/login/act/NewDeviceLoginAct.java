/*
 * Runs the screen where a user confirms a login from a new device with a 4-digit code sent by SMS
 * (event type 1) or email (event type 2). Creation reads the account event and captcha values from
 * the intent, asks the view model to send a code, and observers on the view model's results drive
 * per-channel countdown timers and error display. Submitting verifies the code, and on success the
 * device id is updated, after which the screen closes with RESULT_CODE_DONE. An ordinary finish
 * instead returns the remaining countdown times so the caller can resume them. The shared
 * AccountInfo holds the active channel and the countdown to resume for each channel.
 */
package com.brilaria.xtrendlite.moudle.login.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.common.lib.language.AppButton;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.moudle.login.vm.VerifyCodeViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.CustomCountDownTimer;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.neteasecheck.CaptchaHelper;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.view.VerificationCodeView;

import app.login.event.AccountInfo;
import app.model2.CountdownTimes;
import app.model2.Marker;
import app.model2.VoiceReply;
import app.model2.VoiceResult;
import app.prefs.SpUtils;

public class NewDeviceLoginAct extends BaseActivity implements View.OnClickListener {

    /**
     * Created in observeViewModel; builds the countdown timers and shows toasts, so any call to
     * startCountDown must come after observeViewModel.
     */
    private DeviceLoginHelper   view;
    private VerifyCodeViewModel viewModel;
    /**
     * Set by startCountDown; onClick and finish read their remaining time, and onDestroy cancels
     * them.
     */
    private CustomCountDownTimer mobileTimer;
    private CustomCountDownTimer emailTimer;

    public static final String DEVICE_LOGIN_KEY = "new_device_login_key";
    public static final String CAPTCHA_ID_KEY = "captchaId";
    public static final String VALIDATE_KEY = "validate";
    public static        String COUNT_DOWN_TIME_KEY = "count_down_time";
    public static final int REQUEST_CODE_DEVICE_LOGIN = 11;
    public static final int RESULT_CODE_DONE = 10;

    TextView mobileResendView;
    TextView emailResendView;
    TextView switchEmailView;
    TextView switchPhoneView;
    TextView contactServiceView;
    TextView errorInfoView;
    TextView smsSuccessHintView;
    TextView voiceSmsCodeView;

    /**
     * Read from the launching intent; the SMS verify and updateDeviceId calls always use these,
     * even when a resend used captcha values from a fresh check.
     */
    String captchaId;
    String validate;

    /**
     * Null when the intent extra is missing or not an AccountInfo, in which case
     * sendVerificationCode and submit do nothing.
     */
    AccountInfo deviceLoginEvent;

    TextView phoneNumberView;
    VerificationCodeView verificationCodeView;
    AppButton submitButton;
    View rootView;

    private int currentSwitchViewId;

    /**
     * Runs the delayed voice-code reveal on the main thread; onDestroy clears it so the Runnable
     * never touches views after the screen is gone.
     */
    private final Handler voiceCodeHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, which sets contactServiceView's visibility, and
        // observeViewModel must run before sendVerificationCode, which needs viewModel and the
        // helper.
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.activity_login_new_deivce);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setTitleText(getString(R.string.s1_173));
        initView();
        initData();
        observeViewModel();
        bindListeners();

        // Sends a code only if the active channel's countdown is exactly 60000 ms; any other value
        // resumes that countdown without a request.
        sendVerificationCode(ModuleSwitch.getNetBaseMachineVerifyType(), validate, captchaId);
        if (null != deviceLoginEvent) {
            view.updateDeviceLoginViews(deviceLoginEvent);
            view.updatePhoneText(deviceLoginEvent);
            if (deviceLoginEvent.getType() == 2) {
                currentSwitchViewId = R.id.tv_switch_email;
            } else {
                currentSwitchViewId = R.id.tv_switch_phone;
            }
        }
        if (null != this.deviceLoginEvent) {
            deviceLoginEvent.getType();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops both timers before the activity is torn down.
        if (null != mobileTimer) {
            mobileTimer.cancel();
            mobileTimer = null;
        }
        if (null != emailTimer) {
            emailTimer.cancel();
            emailTimer = null;
        }
        voiceCodeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    private void observeViewModel() {
        view = new DeviceLoginHelper(this);

        viewModel = ViewModelProviders.of(this).get(VerifyCodeViewModel.class);
        // Starts a 60 s email countdown and restarts the phone countdown from the time saved in
        // the event; on failure the new email timer is cancelled at once and the resend label is
        // shown.
        viewModel.getMailSendResult().observe(this, voiceResultHttpResponse -> {
            dismissLoading2();
            errorInfoView.setVisibility(View.GONE);
            startCountDown(deviceLoginEvent.getMobileDownTime(), 60000L, 2);
            if (!voiceResultHttpResponse.isSuccess() || null == voiceResultHttpResponse.getData()) {
                showErrorResponse(voiceResultHttpResponse);
                if (null != emailTimer) {
                    emailTimer.cancel();
                }
                emailResendView.setText(getString(com.netease.nim.uikit.R.string.s15_8));
                emailResendView.setVisibility(View.VISIBLE);
            } else {
                view.showToast(StringUtils2.emptyIfNull(voiceResultHttpResponse.getData().getMsg()));
            }
        });
        // Mirror of the email observer for SMS; on success it may also schedule the voice-code
        // option.
        viewModel.getSmsSendResult().observe(this, voiceResultHttpResponse -> {
            dismissLoading2();
            errorInfoView.setVisibility(View.GONE);
            startCountDown(60000L, deviceLoginEvent.getEmailDownTime(), 1);
            if (!voiceResultHttpResponse.isSuccess() || null == voiceResultHttpResponse.getData()) {
                showErrorResponse(voiceResultHttpResponse);
                if (null != mobileTimer) {
                    mobileTimer.cancel();
                }
                mobileResendView.setText(getString(com.netease.nim.uikit.R.string.s15_8));
                mobileResendView.setVisibility(View.VISIBLE);
            } else {
                view.showToast(StringUtils2.emptyIfNull(voiceResultHttpResponse.getData().getMsg()));
                if (voiceResultHttpResponse.getData().getSupportVoice()) {
                    // offer the voice code option 40 s after the SMS was sent
                    voiceCodeHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Set whatever the current channel is, so a later switch to phone can
                            // still show the voice option.
                            voiceCodeShown = true;
                            if (deviceLoginEvent.getType() == 1){
                                voiceSmsCodeView.setVisibility(View.VISIBLE);
                                AnalyticsTracker.logEvent2(getTopActivity(), "show_voice_code_equipment");
                            }else {
                                voiceSmsCodeView.setVisibility(View.GONE);
                            }

                        }
                    }, 40000L);
                } else {
                    voiceSmsCodeView.setVisibility(View.GONE);
                }
            }
        });
        // A verified email code is not the end of the flow: it triggers updateDeviceId, whose
        // result closes the screen; the loading indicator stays up until then.
        viewModel.getMailVerifyResult().observe(this, new Observer<HttpResponse<Marker>>() {
            @Override
            public void onChanged(HttpResponse<Marker> verifyResult) {
                if (verifyResult.isSuccess()) {
                    viewModel.updateDeviceId(deviceLoginEvent.getUuid(), null, null, deviceLoginEvent.getEmail(), validate, captchaId);
                } else {
                    dismissLoading2();
                    view.showToast(StringUtils2.emptyIfNull(verifyResult.getErrorInfo()));
                }

            }
        });
        viewModel.getSmsVerifyResult().observe(this, new Observer<HttpResponse<Marker>>() {
            @Override
            public void onChanged(HttpResponse<Marker> verifyResult) {
                if (verifyResult.isSuccess()) {
                    // Passes tel and phone number with a null email, the reverse of the email
                    // branch.
                    viewModel.updateDeviceId(deviceLoginEvent.getUuid(), deviceLoginEvent.getTel(), deviceLoginEvent.getPhoneNumber(), null, validate, captchaId);
                } else {
                    dismissLoading2();
                    view.showToast(StringUtils2.emptyIfNull(verifyResult.getErrorInfo()));
                }

            }
        });
        viewModel.getDeviceUpdateResult().observe(this, new Observer<HttpResponse<Marker>>() {
            @Override
            public void onChanged(HttpResponse<Marker> accountInfoHttpResponse) {
                // The final step of the submit chain, so loading is dismissed here on both success
                // and failure.
                dismissLoading2();
                if (accountInfoHttpResponse.isSuccess()) {
                    view.showToast(getString(R.string.s1_179));
                    Intent intent = new Intent();
                    // Closes with RESULT_CODE_DONE through finishWithResult, so no countdown times
                    // are returned on this path.
                    finishWithResult(intent, RESULT_CODE_DONE);
                } else {
                    view.showToast(StringUtils2.emptyIfNull(accountInfoHttpResponse.getErrorInfo()));
                }
            }
        });
        // Handles the voice-code request only by toasting; it neither starts a countdown nor
        // changes the views.
        viewModel.getSmsSendV2Result().observe(this, new Observer<HttpResponse<VoiceResult>>() {
            @Override
            public void onChanged(HttpResponse<VoiceResult> voiceResultHttpResponse) {
                if (voiceResultHttpResponse.isSuccess() && voiceResultHttpResponse.getData() != null) {
                    showToast(StringUtils2.emptyIfNull(voiceResultHttpResponse.getData().getMsg()));
                } else {
                    showToast(StringUtils2.emptyIfNull(voiceResultHttpResponse.getErrorInfo()));
                }
            }
        });

    }

    private void bindListeners() {
        // The lambda parameter shadows the helper field named view; it is the code input.
        verificationCodeView.setTextChangedListener(view -> NewDeviceLoginAct.this.onCodeChanged(view));
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping outside the inputs hides the keyboard.
                ClickTracker.trackClick(v);
                //隐藏键盘
                ListUtils.hideKeyboard(NewDeviceLoginAct.this);
            }
        });
        mobileResendView.setOnClickListener(this);
        emailResendView.setOnClickListener(this);
        contactServiceView.setOnClickListener(this);
        switchEmailView.setOnClickListener(this);
        switchPhoneView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        voiceSmsCodeView.setOnClickListener(this);
    }

    private void initData() {
        if (null != getIntent()) {
            // The instanceof check leaves the event null when the extra is absent or of another
            // type, instead of throwing on the cast.
            if (getIntent().getSerializableExtra(DEVICE_LOGIN_KEY) instanceof AccountInfo) {
                deviceLoginEvent = (AccountInfo) getIntent().getSerializableExtra(DEVICE_LOGIN_KEY);
            }
            captchaId = getIntent().getStringExtra(CAPTCHA_ID_KEY);
            validate = getIntent().getStringExtra(VALIDATE_KEY);
            if (null != deviceLoginEvent && deviceLoginEvent.isShowCustomerService()) {
                contactServiceView.setVisibility(View.VISIBLE);
            } else {
                contactServiceView.setVisibility(View.GONE);
            }
        }
    }

    private void initView() {
        phoneNumberView = findViewById(R.id.tv_phone_number);
        verificationCodeView = findViewById(R.id.view_verification_code);
        submitButton = findViewById(R.id.btn_submit);
        rootView = findViewById(R.id.root_view);
        emailResendView = findViewById(R.id.tv_email_resend);
        mobileResendView = findViewById(R.id.tv_mobile_resend);
        switchEmailView = findViewById(R.id.tv_switch_email);
        switchPhoneView = findViewById(R.id.tv_switch_phone);
        contactServiceView = findViewById(R.id.tv_contact_customer_service);
        errorInfoView = findViewById(R.id.tv_error_info);
        smsSuccessHintView = findViewById(R.id.tv_sms_code_success_hint);
        voiceSmsCodeView = findViewById(R.id.tv_voice_sms_code);
        // Sets the code length to 4, which isCodeComplete presumably checks in onCodeChanged
        // before the submit button is enabled.
        verificationCodeView.setEditWidth(getResources().getDimensionPixelOffset(R.dimen.margin_74dp));
        verificationCodeView.setCodeLength(4);
        errorInfoView.setVisibility(View.GONE);
        // Shows the keyboard 600 ms later via the code view's postDelayed rather than immediately
        // during onCreate.
        verificationCodeView.postDelayed(() -> NewDeviceLoginAct.this.showKeyboard(), 600L);
    }


    private void onCodeChanged(VerificationCodeView view) {
        // Submit is enabled only while the code is complete; any edit also clears the error text
        // and error styling that showErrorResponse may have set.
        submitButton.setEnabled(view.isCodeComplete());
        errorInfoView.setVisibility(View.GONE);
        verificationCodeView.setEditBackground(R.drawable.bg_sms_code_edit);
        verificationCodeView.setEditTextColor(getResources().getColor(R.color.color_252C58_or_F2F4F7));
    }


    /**
     * The countdown value works as a flag: 60000 means send a new code now, and anything else
     * means resume. For example, an email event with 60000 sends mail and records the send time,
     * while one with 42000 only calls startCountDown, resuming the email timer from 42 s.
     */
    private void sendVerificationCode(int machineVerifyType, String validate, String captchaId) {
        if (deviceLoginEvent != null) {
            if (deviceLoginEvent.getType() == 2) {
                if (deviceLoginEvent.getEmailDownTime() == 60000L) {
                    showLoadingDelayed();
                    viewModel.sendMailCode(deviceLoginEvent.getUuid(), deviceLoginEvent.getEmail(), validate, captchaId);
                    // Stores the send moment under a channel-specific key, a different key from
                    // the SMS branch.
                    SpUtils.putLong(this, "key_send_email_time_long", System.currentTimeMillis());
                } else {
                    startCountDown(deviceLoginEvent.getMobileDownTime(), deviceLoginEvent.getEmailDownTime(), 2);
                }
            } else {
                if (deviceLoginEvent.getMobileDownTime() == 60000L) {
                    showLoadingDelayed();
                    // Only the SMS path forwards machineVerifyType; mail sending does not take it.
                    viewModel.sendSmsCode(deviceLoginEvent.getUuid(), deviceLoginEvent.getTel(), deviceLoginEvent.getPhoneNumber(), machineVerifyType, validate, captchaId);
                    SpUtils.putLong(this, "key_send_mobile_time_long", System.currentTimeMillis());
                } else {
                    startCountDown(deviceLoginEvent.getMobileDownTime(), deviceLoginEvent.getEmailDownTime(), 1);
                }
            }
        }
    }

    /**
     * Error code 10036 is shown inline under the code input with an error background. Other codes
     * go to a toast, where 10061 and 10060 may replace the server text with a string chosen by
     * channel and by which bindings the account has.
     */
    private void showErrorResponse(HttpResponse<VoiceReply> voiceResultHttpResponse) {
        if (voiceResultHttpResponse == null) return;
        if ("10036".equals(voiceResultHttpResponse.getErrorCode())) {
            errorInfoView.setText(StringUtils2.emptyIfNull(voiceResultHttpResponse.getErrorInfo()));
            errorInfoView.setVisibility(View.VISIBLE);
            verificationCodeView.setEditBackground(R.drawable.bg_sms_code_edit_err);
        } else {
            String tip = StringUtils2.emptyIfNull(voiceResultHttpResponse.getErrorInfo());
            if (null != deviceLoginEvent) {
                if (deviceLoginEvent.getType() == 1 && "10061".equals(StringUtils2.emptyIfNull(voiceResultHttpResponse.getErrorCode()))) {
                    if (deviceLoginEvent.isBindingPhoneNumber() && !deviceLoginEvent.isBindingEmail()) {
                        tip = getString(R.string.s19_76);
                    } else if (deviceLoginEvent.isBindingPhoneNumber() && deviceLoginEvent.isBindingEmail()) {
                        tip = getString(R.string.s19_77);
                    }
                } else if (deviceLoginEvent.getType() == 2 && "10061".equals(StringUtils2.emptyIfNull(voiceResultHttpResponse.getErrorCode()))) {
                    // For email with 10061, both matching binding cases pick the same string;
                    // otherwise the server's message is kept.
                    if (deviceLoginEvent.isBindingEmail() && !deviceLoginEvent.isBindingPhoneNumber()) {
                        tip = getString(R.string.s19_76);
                    } else if (deviceLoginEvent.isBindingPhoneNumber() && deviceLoginEvent.isBindingEmail()) {
                        tip = getString(R.string.s19_76);
                    }
                } else if ("10060".equals(StringUtils2.emptyIfNull(voiceResultHttpResponse.getErrorCode()))) {
                    tip = getString(R.string.s19_76);
                }
            }
            view.showToast(StringUtils2.emptyIfNull(tip));
        }
    }

    /**
     * Launches with REQUEST_CODE_DEVICE_LOGIN, so the caller gets RESULT_CODE_DONE after a device
     * update or RESULT_OK carrying CountdownTimes from a normal finish.
     */
    public static void start(Activity activity, AccountInfo deviceLoginEvent, String captchaId, String validate) {
        Intent intent = new Intent(activity, NewDeviceLoginAct.class);
        intent.putExtra(DEVICE_LOGIN_KEY, deviceLoginEvent);
        intent.putExtra(CAPTCHA_ID_KEY, StringUtils2.emptyIfNull(captchaId));
        intent.putExtra(VALIDATE_KEY, StringUtils2.emptyIfNull(validate));
        activity.startActivityForResult(intent, REQUEST_CODE_DEVICE_LOGIN);
    }

    @Override
    public void finish() {
        // Records the current time with each remaining countdown so the caller can subtract the
        // time that passes before reopening; a timer that was never created leaves its field
        // unset.
        CountdownTimes times = new CountdownTimes().setCurrentTime(System.currentTimeMillis());
        if (null != mobileTimer) {
            times.setMobileCountDown(mobileTimer.getRemainingTime());
        }
        if (null != emailTimer) {
            times.setEmailCountDown(emailTimer.getRemainingTime());
        }
        Intent intent = new Intent();
        intent.putExtra(COUNT_DOWN_TIME_KEY, times);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * Calls super.finish() directly to skip the overridden finish, so this result is not replaced
     * by RESULT_OK and the countdown extra.
     */
    public void finishWithResult(Intent intent, int resultCode) {
        setResult(resultCode, intent);
        super.finish();
    }

    /**
     * Rebuilds each channel's timer only when more than 1 s remains, cancelling any old one first.
     * With mobileDownTime 800 and emailDownTime 60000, only the email timer is rebuilt and the
     * phone timer keeps running. eventType then decides which resend label is visible, overriding
     * the visibility set above.
     */
    public void startCountDown(long mobileDownTime, long emailDownTime, int eventType) {
        if (mobileDownTime > 1000L) {
            if (null != mobileTimer) {
                mobileTimer.cancel();
            }
            mobileResendView.setVisibility(View.VISIBLE);
            mobileTimer = view.createCountDownTimer(mobileResendView, mobileDownTime);
            view.restartCountDown(mobileTimer);
        }
        if (emailDownTime > 1000L) {
            if (null != emailTimer) {
                emailTimer.cancel();
            }
            emailResendView.setVisibility(View.VISIBLE);
            emailTimer = view.createCountDownTimer(emailResendView, emailDownTime);
            view.restartCountDown(emailTimer);
        }

        if (eventType == 2) {
            mobileResendView.setVisibility(View.GONE);
            emailResendView.setVisibility(View.VISIBLE);
        } else {
            emailResendView.setVisibility(View.GONE);
            mobileResendView.setVisibility(View.VISIBLE);
        }

        // The code-sent hint is shown on every call, including when a countdown is only resumed.
        if (null != smsSuccessHintView && smsSuccessHintView.getVisibility() != View.VISIBLE) {
            smsSuccessHintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        if (v.getId() == R.id.tv_email_resend || v.getId() == R.id.tv_mobile_resend) {
            if (null != deviceLoginEvent) {
                if (deviceLoginEvent.getType() == 2) {
                    // Setting 60000 forces sendVerificationCode to send instead of resume. Saving
                    // the phone timer's remaining time lets the mail observer rebuild that timer
                    // at the same point, and a value of 0 keeps it from restarting.
                    deviceLoginEvent.setEmailDownTime(60000L);
                    if (null != mobileTimer) {
                        deviceLoginEvent.setMobileDownTime(mobileTimer.getRemainingTime());
                    } else {
                        deviceLoginEvent.setMobileDownTime(0L);
                    }
                    sendVerificationCode(ModuleSwitch.getNetBaseMachineVerifyType(), validate, captchaId);
                } else {
                    // A phone resend first needs a fresh captcha check; its callback values shadow
                    // the fields and are used only for this send.
                    CaptchaHelper.verifyForResult(this, new CaptchaHelper.VerifyCallback() {
                        @Override
                        public void onVerified(int machineVerifyType, String validate, String captchaId) {
                            if (null != emailTimer) {
                                // Keeps the email countdown going across the SMS observer's timer
                                // rebuild, as in the email branch.
                                deviceLoginEvent.setEmailDownTime(emailTimer.getRemainingTime());
                            } else {
                                deviceLoginEvent.setEmailDownTime(0L);
                            }
                            deviceLoginEvent.setMobileDownTime(60000L);
                            sendVerificationCode(machineVerifyType, validate, captchaId);
                        }
                    });
                }
            }
        } else if (v.getId() == R.id.tv_contact_customer_service) {
            EchatHelper.getInstance().openEchatFromCurrent(this);
            AnalyticsTracker.logEvent2(getTopActivity(),"click_customer_new_equipment");
            if (null != deviceLoginEvent) {
                deviceLoginEvent.getType();
            }
        } else if (v.getId() == R.id.tv_switch_email) {
            currentSwitchViewId = v.getId();
            // Switching only changes the event's type and the views; it sends no code. The hint
            // shows only if that channel's timer exists.
            deviceLoginEvent.setType(2);
            view.updatePhoneText(deviceLoginEvent);
            view.updateDeviceLoginViews(deviceLoginEvent);
            emailResendView.setVisibility(View.VISIBLE);
            mobileResendView.setVisibility(View.GONE);

            if (null != emailTimer) {
                smsSuccessHintView.setVisibility(View.VISIBLE);
            } else {
                smsSuccessHintView.setVisibility(View.GONE);
            }
            voiceSmsCodeView.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_switch_phone) {
            currentSwitchViewId = v.getId();
            deviceLoginEvent.setType(1);
            view.updatePhoneText(deviceLoginEvent);
            view.updateDeviceLoginViews(deviceLoginEvent);
            emailResendView.setVisibility(View.GONE);
            mobileResendView.setVisibility(View.VISIBLE);
            if (null != mobileTimer) {
                smsSuccessHintView.setVisibility(View.VISIBLE);
            } else {
                smsSuccessHintView.setVisibility(View.GONE);
            }
            // Restores the voice option only if the 40 s reveal has already run.
            if (voiceCodeShown){
                voiceSmsCodeView.setVisibility(View.VISIBLE);
            }else {
                voiceSmsCodeView.setVisibility(View.GONE);
            }

        } else if (v.getId() == R.id.btn_submit) {
            if (deviceLoginEvent != null) {
                // Verifies against the active channel; the SMS call also sends the intent's
                // captcha values, while the mail call does not.
                showLoadingDelayed();
                if (deviceLoginEvent.getType() == 2) {
                    viewModel.verifyMailCode(deviceLoginEvent.getUuid(), deviceLoginEvent.getEmail(), StringUtils2.emptyIfNull(verificationCodeView.getCode()));
                } else {
                    viewModel.verifySmsCode(deviceLoginEvent.getUuid(), deviceLoginEvent.getTel(), deviceLoginEvent.getPhoneNumber(), captchaId, validate, StringUtils2.emptyIfNull(verificationCodeView.getCode()));
                }
            }
        } else if (v.getId() == R.id.tv_voice_sms_code) {
            // The voice request needs its own captcha check and asks sendSmsCodeWithType for type
            // 2, which is handled by the SmsSendV2 observer.
            CaptchaHelper.verifyForResult(this, new CaptchaHelper.VerifyCallback() {
                @Override
                public void onVerified(int machineVerifyType, String validate, String captchaId) {
                    AnalyticsTracker.logEvent2(getTopActivity(), "click_voice_new_equipment");
                    viewModel.sendSmsCodeWithType(deviceLoginEvent.getUuid(), deviceLoginEvent.getTel(), deviceLoginEvent.getPhoneNumber(), machineVerifyType, validate, captchaId, 2);
                }
            });

        }
    }

    private void showKeyboard() {
        view.focusCodeInput(verificationCodeView);
    }

    /**
     * Set only by the delayed Runnable and read when switching back to phone; it is never reset.
     */
    private boolean voiceCodeShown = false;
}
