/*
 * Registration step where the user enters the 4-digit SMS code sent to the country code and phone
 * passed in the launch intent. A main-thread Handler counts down 60 seconds, one message per
 * second, keeping the resend link disabled meanwhile and hiding the customer-service link after a
 * configured time. Resend first passes a captcha, then restarts the countdown and asks
 * LoginViewModel2 to send a new SMS. Submit checks the entered code through the same view model:
 * success opens CreatePwdAct and failure shows the server message in errorView. Soft-keyboard
 * changes scroll the form up by 50dp or back to the top.
 */
package com.brilaria.xtrendlite.moudle.login.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;

import app.click.DebouncedClickListener;
import app.model2.VoiceMessage;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;
import com.brilaria.xtrendlite.moudle.login.vm.LoginViewModel2;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.KeyboardUtils;
import com.brilaria.xtrendlite.tools.SpanTextUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.neteasecheck.CaptchaHelper;
import com.brilaria.xtrendlite.trade.entity.startup.StartupConfigObj;
import com.brilaria.xtrendlite.view.VerificationCodeView;
import com.brilaria.xtrendlite.view.snackbar.SnackbarHelper;
import com.brilaria.xtrendlite.view.widget.SmsCodeHelpViewGroup;

public class VerifyCodeAct extends BaseActivity implements View.OnClickListener {
    NestedScrollView scrollView;
    TextView phoneView;
    VerificationCodeView codeView;
    View submitButton;
    LoginViewModel2 verifyViewModel;
    String telCode;
    String phone;
    String sendMsg;
    /**
     * Code captured at submit time and handed to CreatePwdAct when the check succeeds.
     */
    String submittedCode;
    /**
     * Seconds left before resend is allowed again; startCountdown and resetCountdown both set it
     * back to 60.
     */
    int countdown = 60;
    public static final int MSG_COUNTDOWN = 10;
    boolean supportVoice;
    TextView resendView;
    TextView errorView;
    TextView customerServiceView;
    SmsCodeHelpViewGroup smsHelpView;
    /**
     * May be null, in which case the countdown hides the customer-service link once 20 seconds
     * remain.
     */
    private StartupConfigObj startupConfig;

    /**
     * Leaves supportVoice unset, so onCreate reads it as false.
     */
    public static void launch(Context context, String telCode, String phone, String msg) {
        context.startActivity(new Intent(context, VerifyCodeAct.class)
                .putExtra("telCode", telCode)
                .putExtra("phone", phone)
                .putExtra("sendmsg", msg)
        );
    }

    public static void launchWithVoice(Context context, String telCode, String phone, String msg, boolean supportVoice) {
        context.startActivity(new Intent(context, VerifyCodeAct.class)
                .putExtra("telCode", telCode)
                .putExtra("phone", phone)
                .putExtra("sendmsg", msg)
                .putExtra("supportVoice", supportVoice)
        );
    }


    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Once the activity is gone, the message is dropped without scheduling the next one,
            // which ends the tick chain.
            if (!ActivityUtils2.isActivityAlive(VerifyCodeAct.this)) {
                return;
            }
            if (msg.what == MSG_COUNTDOWN) {
                // The decrement happens before the check, so the first visible value is 59 and the
                // reset runs on the 60th tick.
                if (--countdown <= 0) {
                    resetCountdown();
                } else {
                    resendView.setEnabled(false);
                    resendView.setText(getString(R.string.s19_37, "" + countdown));
                    resendView.setTextColor(ContextCompat.getColor(VerifyCodeAct.this, R.color.color_A7ACBA_or_84888E));

                    // With a config, codeCountdown -1 hides the link on the first tick; any other
                    // value hides it after that many ticks, e.g. 15 hides it once 45 remain.
                    if (startupConfig != null){
                        if (startupConfig.codeCountdown == -1){
                            customerServiceView.setVisibility(View.GONE);
                        }else if (countdown <= (60 - startupConfig.codeCountdown)){
                            customerServiceView.setVisibility(View.GONE);
                        }
                    }else{
                        if (countdown <= 20){
                            customerServiceView.setVisibility(View.GONE);
                        }
                    }
                    // Each tick schedules the next one a second later; startCountdown and
                    // resetCountdown remove any pending tick.
                    countdownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                }
            }
        }
    };
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_verify_code, true);
        setStatusBarColor2(getResources().getColor(com.netease.nim.uikit.R.color.transparent));

        setGobackIcon(ImageUtils.tintDrawableResWithColorRes(this, R.drawable.img_app_goback, com.netease.nim.uikit.R.color.color_252C58_or_9498A3));
        // Read before initView queues the first tick; that tick is handled only after onCreate
        // returns, so it already sees this value.
        startupConfig = StartupConfigManager.getInstance().getStartupConfig();
        // 获取注册 区号
        telCode = getIntent().getStringExtra("telCode");
        // 获取注册 手机号码
        phone = getIntent().getStringExtra("phone");
        sendMsg = getIntent().getStringExtra("sendmsg");
        supportVoice = getIntent().getBooleanExtra("supportVoice", false);
        initView();
        // The observers route the send result and the check result to the two handlers below.
        verifyViewModel = ViewModelProviders.of(this).get(LoginViewModel2.class);
        verifyViewModel.getRegisterSmsResult().observe(this, this::handleSendCodeResult);
        verifyViewModel.getCheckRegisterResult().observe(this, this::handleVerifyResult);
    }

    @Override
    public void onDestroy() {
        // Removes the soft-input listener added in initView before the activity is torn down.
        KeyboardUtils.removeSoftInputListener(getWindow());
        super.onDestroy();
    }

    private void setupKeyboardListener() {
        // 获取根视图
        final View rootView = findViewById(android.R.id.content);

        // 设置全局布局监听器
        int maxOffset = KDisplayUtil.dip2px(this, 100);
        // The listener receives 100dp converted to pixels for this display as its maximum offset.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, rootView, maxOffset));
    }

    private void handleSendCodeResult(HttpResponse<VoiceMessage> response) {
        // A failed send re-enables resend at once, because the countdown was already restarted
        // before the request went out.
        if (response.isSuccess()) {
            if (response.getData() != null) {
                showToast2(response.getData().getMsg());
            }
        } else {
            showToast2(response.getErrorInfo());
            resetCountdown();
        }
    }

    private void handleVerifyResult(HttpResponse response) {
        if (response.isSuccess()) {
            // The code passed on is the one sent when submit was pressed, not the current
            // contents of codeView.
            CreatePwdAct.start(this, telCode, phone, submittedCode);
        } else {
            // Shows the server text and switches the code cells to the error background;
            // onCodeChanged undoes both on the next edit.
            errorView.setText(response.getErrorInfo());
            errorView.setVisibility(View.VISIBLE);
            codeView.setEditBackground(R.drawable.bg_sms_code_edit_err);
        }
    }

    private void initView() {
        setGobackIcon(ImageUtils.tintDrawableResWithColorRes(this, R.drawable.ic_keyboard_arrow_left, com.netease.nim.uikit.R.color.color_252C58_or_9498A3));
        setTitleTextWithColor(getResources().getString(R.string.s1_30), ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7));
        scrollView = findViewById(R.id.nsv_layout);
        phoneView = findViewById(R.id.tv_phone);
        codeView = findViewById(R.id.view_verification_code);
        submitButton = findViewById(R.id.btn_submit);
        resendView = (TextView) findViewById(R.id.tv_resend);
        errorView = (TextView) findViewById(R.id.tv_error_info);
        customerServiceView = (TextView) findViewById(R.id.tv_customer_service);
        smsHelpView = (SmsCodeHelpViewGroup) findViewById(R.id.view_sms_code_help);
        smsHelpView.attachScrollView(scrollView)
                .setMaxCount(3);
        resendView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // E.g. telCode "44" and phone "123" show "+44 123"; a missing extra is printed as "null".
        phoneView.setText("+" + telCode + " " + phone);
        codeView.setEditWidth(getResources().getDimensionPixelOffset(R.dimen.margin_74dp));
        codeView.setCodeLength(4);
 
        codeView.setTextChangedListener(view1 -> {
            onCodeChanged(view1);
        });
        // The countdown starts as soon as the screen opens, so resend stays disabled for the first
        // 60 seconds.
        startCountdown();
        if (StringUtils2.isNotEmpty(sendMsg)) {
            SnackbarHelper.getInstance()
                    .showMessage(codeView, sendMsg)
                    .show();
        }
        errorView.setVisibility(View.GONE);
 
        // 聚焦到第一个输入框
        try {
            // Assumes the first child is an EditText; a failed cast is caught and printed instead
            // of stopping setup.
            EditText firstEditText = (EditText) codeView.getChildAt(0);
            if (firstEditText != null) {
                toggleSoftInput(true, firstEditText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
 
        // Registered here and removed in onDestroy.
        KeyboardUtils.addSoftInputListener(getWindow(), keyboardHeight -> {
            onKeyboardVisibilityChanged(keyboardHeight);
        });

        SpanTextUtils.setPlainHtmlLinks(customerServiceView,
                getString(R.string.s1_142),
                R.color.color_3D56FF_or_327FFF, "", null, "");
        customerServiceView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                SchemeRouter.openScheme(VerifyCodeAct.this, "bkfxgo://customerService");
            }
        });

        smsHelpView.setSupportVoice(supportVoice);
    }

    /**
     * 软键盘显示/隐藏时的回调
     */
    private void onKeyboardVisibilityChanged(int keyboardHeight) {
        // Visibility is queried from KeyboardUtils rather than derived from the height, and the
        // scroll is posted to scrollView's queue so it runs after the current layout work.
        boolean keyboardVisible = KeyboardUtils.isKeyboardVisible(this);
        int offset = getResources().getDimensionPixelOffset(R.dimen.margin_50dp);
        scrollView.post(() -> scrollForKeyboard(keyboardVisible, offset));
    }

    private void scrollForKeyboard(boolean show, int offset) {
        if (show) {
            // Showing scrolls relative to the current position, so repeated show events add up;
            // hiding always returns to the top.
            scrollView.smoothScrollBy(0, offset);
        } else {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    private void onCodeChanged(VerificationCodeView codeView) {
        errorView.setVisibility(View.GONE);
        // Submit stays disabled until the view reports a complete code, and any edit clears the
        // error state set by handleVerifyResult.
        submitButton.setEnabled(codeView.isCodeComplete());
        this.codeView.setEditBackground(R.drawable.bg_sms_code_edit);

        this.codeView.setEditTextColor(getResources().getColor(R.color.color_252C58_or_F2F4F7));
    }


    /**
     * 切换软键盘的显示与隐藏
     *
     * @param editText 往哪个EditText上切换
     */
    protected void toggleSoftInput(Boolean isShow, EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The show path needs a non-null editText; only the hide path tolerates null.
        if (isShow) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            // 用于显示软键盘
            imm.showSoftInput(editText, 0);
        } else {
            if (editText != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }



    void startCountdown() {
        countdown = 60;
        // Pending ticks are removed first; otherwise two chains would each decrement, counting two
        // seconds per real second.
        if (countdownHandler.hasMessages(MSG_COUNTDOWN)) {
            countdownHandler.removeMessages(MSG_COUNTDOWN);
        }
        // The first tick is queued without delay, so 59 appears as soon as the main thread handles
        // it.
        countdownHandler.sendEmptyMessage(MSG_COUNTDOWN);
    }

    @Override
    public void onClick(View v) {
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
        int id = v.getId();
        if (id == R.id.tv_resend) {
            // The countdown restarts and the SMS request is sent only after the captcha succeeds;
            // without verification nothing changes.
            CaptchaHelper.verifyForResult(this, new CaptchaHelper.VerifyCallback() {
                @Override
                public void onVerified(int machineVerifyType, String validate, String captchaId) {
                    startCountdown();
                    verifyViewModel.sendRegisterSms(telCode, phone, machineVerifyType, validate, captchaId);
                }
            });
        } else if (id == R.id.btn_submit) {
            String code = codeView.getCode();
            // Stored so that a later success forwards exactly the code that was submitted.
            submittedCode = code;
            verifyViewModel.checkRegisterSms(telCode, phone, code);
        } else if (id == R.id.iv_clear) {
            codeView.clearCode();
        }
    }

    /**
     * Re-enables resend and stops ticking by dropping pending messages; the customer-service link
     * keeps the visibility the countdown gave it.
     */
    void resetCountdown() {
        resendView.setEnabled(true);
        resendView.setText(R.string.s1_15);
        resendView.setTextColor(ContextCompat.getColor(this, R.color.color_3D56FF_or_327FFF));
        countdown = 60;
        countdownHandler.removeMessages(MSG_COUNTDOWN);
    }
    
    public void showToast2(String msg) {
        // Shows the message as a toast dialog for 3000 ms.
        DialogUtils.showToastDialog(this, msg, 3000);
    }
}
