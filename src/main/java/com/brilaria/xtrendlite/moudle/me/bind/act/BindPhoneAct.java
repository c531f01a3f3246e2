/*
 * Binds a phone number to the signed-in account or replaces the bound one: the user picks a
 * country code, gets an SMS code after a captcha, and submits. Submitting verifies the code
 * through LoginViewModel2, whose observer either calls requestBindMobile directly or asks
 * AccountBindViewModel whether the number is taken, then updates the contact way or hands off to
 * CreatePwdActV2. When a number is already bound, runAfterToken holds the next step in
 * pendingCallback until the dialog password passes checkPassword. reqObj carries typed input and
 * countdown state across switches to the email screen and picks the closing route.
 */
package com.brilaria.xtrendlite.moudle.me.bind.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputLayout;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.me.BindEmailPhoneReqObj;
import com.brilaria.xtrendlite.moudle.ib.vm.IbDetailViewModel;
import com.brilaria.xtrendlite.moudle.login.vm.LoginViewModel2;
import com.brilaria.xtrendlite.moudle.me.SelectCountryAct;
import com.brilaria.xtrendlite.moudle.me.bind.utils.BindPhoneHelper2;
import com.brilaria.xtrendlite.moudle.me.bind.utils.CountDownTextTimer;
import com.brilaria.xtrendlite.moudle.me.bind.utils.EmailBindSaver;
import com.brilaria.xtrendlite.moudle.me.bind.vm.AccountBindViewModel;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.net.http.StringNetCallback;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.FormViewUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.neteasecheck.CaptchaHelper;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.KeyboardUtil;
import com.brilaria.xtrendlite.view.widget.SmsCodeHelpViewGroup;

import account.BindLoginPwdObj;
import account.CheckEmailObj;
import crypto.PasswordEncryptor;
import app.prefs.LogUtil2;
import app.model2.CacheInfo;
import app.model2.CountryInfo;
import app.model3.BindRequest;
import app.click.SimpleTextWatcher;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 绑定手机页
 */

public class BindPhoneAct extends BaseActivity implements View.OnClickListener {
    /**
     * Launch type that, in requestBindMobile's success handler, skips the early close and falls
     * through to the per-type routing, where it reaches BindSucAct.
     */
    public static final int TYPE_DEFAULT_FLOW = 0x726C;
    /**
     * Type of the dedicated phone page: it sets a 6-digit code length instead of 5 and its own
     * analytics events, and in the success routing it skips BindSucAct unless otherHandleType is
     * 448.
     */
    public static final int TYPE_PHONE_PAGE = 0x61;
    /**
     * Request code for CreatePwdActV2; a RESULT_OK returned with it ends the flow through
     * onBindFinished.
     */
    public static final int REQUEST_CREATE_PWD = 0x58;
    public static final String LOG_TAG = "BindPhoneActLog";
    /**
     * 倒计时剩余时间阈值
     */
    public static final long SMS_SHORT_WAIT_MILLIS = 20_000;
    /**
     * initReqObj always assigns an instance, either the intent's extra or a fresh default one, and
     * onResume replaces it with the intent's extra again.
     */
    private BindEmailPhoneReqObj reqObj;

    /**
     * 手机号
     */
    String mobileNum = null;
    private AccountBindViewModel bindViewModel;
    private LoginViewModel2 loginViewModel;
    IbDetailViewModel ibViewModel;
    private int type;
    /**
     * Cache entry built only for a number change, and removed from UserConfig once the change
     * succeeds.
     */
    private CacheInfo mobileUpdateReq;
    /**
     * Amount extra from startWithAmount, passed on to BindSucAct when type is 4.
     */
    private String amount;
    /**
     * 是否已设置密码
     */
    private boolean isPwd;

    /**
     * Shows the password dialogs and loads country codes for this screen.
     */
    private BindPhoneHelper2 smsTimerHelper;
    /**
     * From the intent; it shows the switch-to-email link and is passed on to CreatePwdActV2 and
     * BindEmailAct.
     */
    private boolean isChangeEmail;
    /**
     * Password typed in the dialog, kept between onPasswordInput and the checkPwd result so it can
     * be handed to pendingCallback in message.obj.
     */
    private String pendingPassword = "";
    /**
     * 获取短信验证码的倒计时
     */
    CountDownTextTimer countDownTimer;
    /**
     * Step deferred by runAfterToken until the typed password passes checkPassword.
     */
    private Handler.Callback pendingCallback;

    public TextView codeErrorText;
    RelativeLayout codeLayout;
    TextView tipsText1;
    TextView tipsText2;

    /**
     * 短信重发辅助控件
     */
    SmsCodeHelpViewGroup smsCodeHelpView;
    View rootView;

    /**
     * 手机号框清除图标
     */
    ImageView phoneClearIcon;
    /**
     * Clear icon for the SMS code field; its click empties codeInput.
     */
    ImageView emailClearIcon;
    ImageView phoneErrorIcon;
    ImageView codeErrorIcon;

    TextView changeEmailText;

    /**
     * 修改手机号LL
     */
    LinearLayout updatePhoneLayout;
    TextView currentPhoneText;
    private RelativeLayout codeView;
    private TextView autoBeforeBindTips;

    /**
     * Opens the screen with only a type; FLAG_ACTIVITY_CLEAR_TOP closes any activities above an
     * existing instance of this screen in the task.
     */
    public static void startWithType(Context context, int type) {
        Intent intent = new Intent(context, BindPhoneAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Same as startWithType plus an amount extra, used by the type 4 success route.
     */
    public static void startWithAmount(Context context, int type, String amount) {
        Intent intent = new Intent(context, BindPhoneAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    /**
     * Launches without CLEAR_TOP and with the full request object, which must be Serializable as
     * an extra; it carries typed input and countdown state that onCreate, onResume and
     * resumeCountdown read back.
     */
    public static void startWithRequest(Context context, int type, boolean hasSetPwd,boolean isChangeEmail, BindEmailPhoneReqObj reqObj) {
        Intent intent = new Intent(context, BindPhoneAct.class);
        intent.putExtra("type", type);
        intent.putExtra("isPwd", hasSetPwd == true);
        intent.putExtra("isChangeEmail",isChangeEmail == true);
        intent.putExtra("reqObj", reqObj);
        context.startActivity(intent);
    }


    /**
     * Posts the trimmed phone, SMS code and tel code to the first-bind endpoint, or to the update
     * endpoint with an encrypted password when a number is already bound. The password comes from
     * runAfterToken's message and is sent only in the update case.
     */
    private void requestBindMobile(final String password) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("username", KeyboardUtil.getTrimmedText(phoneInput));
        params.put("code", KeyboardUtil.getTrimmedText(codeInput));
        params.put("telCode", telCode);
        // Type 3 tags the request with the page, and on success it goes on with the IB application
        // instead of closing.
        if (type == 3) {
            params.put("currentPage", "ibApply");
        }
        String url;
        //如果已绑定手机，修改手机号
        if (!StringUtils2.isEmpty(mobileNum)) {
            url = "/user/info/update/bind/mobile";

            AnalyticsUtils.logEvent2(this, "link_new_phone_number_account");
            // If encryption throws, the stack trace is printed and the request is sent without a
            // password field.
            try {
                String securePwd = PasswordEncryptor.encrypt(password); // 加密用户密码
                params.put("password", securePwd);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Kept so that the matching cached entry can be removed from UserConfig after success.
            this.mobileUpdateReq = new CacheInfo(1, telCode, KeyboardUtil.getTrimmedText(phoneInput));
        } else {
            //首次绑定手机
            url = "/user/info/bind/mobile";
        }
        showLoadingDelayed();
        HttpClientHelper.postWithDialog(this, url, params, null, new StringNetCallback(this) {
            @Override
            public void onError(String errorCode, String errorInfo) {
                if (ActivityUtils2.isActive(BindPhoneAct.this)) {
                    // A session error only shows a toast; any other error marks both fields and
                    // puts the server message under the code input.
                    if(ErrorHandler.isSessionInvalid(errorCode)){
                        BindPhoneAct.this.showToast(errorInfo);
                    }else{
                        phoneErrorIcon.setVisibility(View.VISIBLE);
                        phoneBgLayout.setSelected(false);
                        codeInput.setBackground(ContextCompat.getDrawable(BindPhoneAct.this, R.drawable.bg_line_edit_error));
                        codeErrorText.setText(errorInfo);
                        codeErrorText.setVisibility(View.VISIBLE);
                        // The code row's margin shrinks only when there is a message to show.
                        setPhoneErrorState(!TextUtils.isEmpty(errorInfo));
                    }
                }
            }

            @Override
            public void onSuccess(String json) {
                if (ActivityUtils2.isActive(BindPhoneAct.this)) {
                    UserInfoDao dao = new UserInfoDao(getApplicationContext());
                    UserInfo userInfo = dao.getUser();
                    if (userInfo != null) {
                        // Stored as tel code, dash, number; for example, tel code 44 and number
                        // 12345 become 44-12345.
                        userInfo.setMobileNum(telCode + "-" + phoneInput.getText().toString());
                        if (!StringUtils2.isEmpty(mobileNum)) {
                            // Update status 1 is set only when an existing number was replaced.
                            userInfo.setMobileUpdateStatus(1);
                        }
                        dao.save(userInfo);
                        if (mobileUpdateReq != null) {
                            UserConfig.of(MyApplication.getInstance()).removeCacheInfo(mobileUpdateReq);
                        }
                    }
                    AnalyticsUtils.logEvent2(BindPhoneAct.this, "three_phone_toast_show");
                    showToast(getString(R.string.s16_184));
                    // With a non-default type, a source type other than 0 and an otherHandleType
                    // other than 448, the screen just closes; otherwise the type decides what
                    // follows. For example, type 1 with source type 0 opens the profile page and
                    // then closes.
                    if (type != TYPE_DEFAULT_FLOW && reqObj != null && reqObj.getSourceType() != 0 && reqObj.getOtherHandleType() != 448) {
                        androidx.core.app.ActivityCompat.finishAfterTransition(BindPhoneAct.this);
                    } else {
                        if (type == 1) {
                            ProfileAct3.openWithEntry(BindPhoneAct.this, 4, "bindPage");
                        } else if (type == 2) {
                            // 无需跳转
                        } else if (type == 3) {
                            // Returns before finishing, so the screen stays open while the IB
                            // application request runs.
                            ibViewModel.requestIbApply();
                            return;
                        } else if (type == 4) {
                            BindSucAct.startWithAmount(BindPhoneAct.this, 0, amount);
                            androidx.core.app.ActivityCompat.finishAfterTransition(BindPhoneAct.this);
                        } else {
                            // Other types: 448 always shows the success page; otherwise it is
                            // shown for every type except TYPE_PHONE_PAGE.
                            if (reqObj != null && reqObj.getOtherHandleType() == 448) {
                                BindSucAct.start(BindPhoneAct.this, 0);
                            } else if (type != TYPE_PHONE_PAGE) {
                                BindSucAct.start(BindPhoneAct.this, 0);
                            }
                        }
                        androidx.core.app.ActivityCompat.finishAfterTransition(BindPhoneAct.this);
                    }
                }
            }
        }, true);
    }

    /**
     * Checks the country code and number, prepares a 60 s timer without starting it, then opens
     * the captcha; VerifyCallback and SendCodeTask send the SMS and start the timer only if
     * sending succeeds.
     */
    @SuppressLint("StaticFieldLeak")
    private void requestSmsCode() {
        final String phone = KeyboardUtil.getTrimmedText(phoneInput);
        // A missing tel code only shows a toast and turns the divider red; an empty number also
        // sets the input layout error and shrinks the margin.
        if (StringUtils2.isEmpty(telCode)) {
            showToastRes(R.string.s23_73);
            phoneDivider.setBackgroundColor(getResources().getColor(R.color.color_F42855));
            phoneBgLayout.setSelected(false);
            return;
        } else if (StringUtils2.isEmpty(phone)) {
            phoneInputLayout.setError(getString(R.string.s32_63));
            setPhoneErrorState(true);
            phoneDivider.setBackgroundColor(getResources().getColor(R.color.color_F42855));
            phoneBgLayout.setSelected(false);
            return;
        }
        //获取验证码倒计时60s
        countDownTimer = BindPhoneHelper2.createCountDownTimer(getCodeButton, 60_000L);
        // The phone captured here is what SendCodeTask sends, even if the field is edited while
        // the captcha is open.
        CaptchaHelper.verifyForResult(this, new VerifyCallback(this, phone));
    }


    /**
     * Uses the intent's extra only when it is a BindEmailPhoneReqObj; otherwise it uses a fresh
     * default instance, so reqObj is never left null.
     */
    private void initReqObj() {
        if(getIntent().hasExtra("reqObj") && getIntent().getSerializableExtra("reqObj") instanceof BindEmailPhoneReqObj){
            reqObj = (BindEmailPhoneReqObj) getIntent().getSerializableExtra("reqObj");
        }else{
            reqObj = new BindEmailPhoneReqObj();
        }
    }

    /**
     * Creates the three view models scoped to this activity and wires the submit chain:
     * checkRegisterResult, then checkMobile or a direct bind, then contactWay or CreatePwdActV2,
     * with checkPwd gating the steps that wait for the password dialog.
     */
    private void  initObservers(){
        //初始化VM
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel2.class);
        bindViewModel = ViewModelProviders.of(this).get(AccountBindViewModel.class);
        ibViewModel = ViewModelProviders.of(this).get(IbDetailViewModel.class);
        bindViewModel.getCheckMobile().observe(this, new Observer<HttpResponse<CheckEmailObj>>() {
            @Override
            public void onChanged(HttpResponse<CheckEmailObj> obj) {
                {
                    if (obj.isSuccess()) {
                        // User info is refreshed on every successful check; the value it returns
                        // is not used here.
                        TradeHelper.getUserInfo(BindPhoneAct.this);
                        // A number that is already registered is shown as a field error, and the
                        // flow stops here.
                        if (obj.getData().getExist()) {
                            phoneInputLayout.setError(getString(R.string.s19_79));
                            setPhoneErrorState(true);
                            phoneClearIcon.setVisibility(View.GONE);
                            phoneErrorIcon.setVisibility(View.VISIBLE);
                            phoneDivider.setVisibility(View.VISIBLE);
                            phoneDivider.setBackgroundColor(getResources().getColor(R.color.color_F42855));
                            phoneBgLayout.setSelected(false);
                        } else {
                            // Source type bindCode14 with a password already set updates the
                            // contact way directly, passing the password runAfterToken delivered
                            // as the last argument.
                            if (reqObj.getSourceType() == BindRequest.bindCode14 && isPwd == true) {
                                //绑定新手机,传交易密码进去
                                runAfterToken(new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(@NonNull Message message) {
                                        showLoadingDelayed();
                                        bindViewModel.updateContactWay(reqObj.getSourceType() + "", telCode,
                                                KeyboardUtil.getTrimmedText(phoneInput),
                                                KeyboardUtil.getTrimmedText(codeInput),
                                                null, NumberUtils.valueOrDefault(message.obj, ""));
                                        return false;
                                    }
                                });
                            } else if (BindPhoneAct.this.reqObj != null) {
                                boolean isShowTokenDialog = BindPhoneAct.this.reqObj.isShowTokenPwdDialog();
                                BindPhoneAct.this.reqObj.setInputPhoneText(KeyboardUtil.getTrimmedText(phoneInput));
                                CreatePwdActV2.start(BindPhoneAct.this, StringUtils2.orEmpty(telCode),
                                        KeyboardUtil.getTrimmedText(phoneInput),
                                        KeyboardUtil.getTrimmedText(codeInput),
                                        null, BindPhoneAct.this.reqObj.getSourceType() + "", REQUEST_CREATE_PWD, isShowTokenDialog, BindPhoneAct.this.reqObj.isEnableBackOperate(), BindPhoneAct.this.reqObj.isHideBindSuccessView(),false,isChangeEmail);
                            } else {
                                CreatePwdActV2.start(BindPhoneAct.this, StringUtils2.orEmpty(telCode),
                                        KeyboardUtil.getTrimmedText(phoneInput),
                                        KeyboardUtil.getTrimmedText(codeInput),
                                        null, reqObj.getSourceType() + "", REQUEST_CREATE_PWD, false, false, reqObj.isHideBindSuccessView(),false,isChangeEmail);
                            }
                        }
                    } else {
                        // A failed check shows the server message on the phone field; the margin
                        // shrinks only if there is a message.
                        phoneInputLayout.setError(StringUtils2.orEmpty(obj.getErrorInfo()));
                        setPhoneErrorState(!TextUtils.isEmpty(obj.getErrorInfo()));
                        phoneDivider.setVisibility(View.VISIBLE);
                        phoneDivider.setBackgroundColor(getResources().getColor(R.color.color_F42855));
                        phoneBgLayout.setSelected(false);
                        phoneClearIcon.setVisibility(View.GONE);
                        phoneErrorIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Result of updateContactWay: on success it shows the changed or bound toast depending on
        // mobileNum, follows any returned link through SchemeRouter, then ends via onBindFinished;
        // on failure it only shows a toast.
        bindViewModel.getContactWay().observe(this, new Observer<HttpResponse<BindLoginPwdObj>>() {
            @Override
            public void onChanged(HttpResponse<BindLoginPwdObj> obj) {
                dismissLoading2();
                if(obj.isSuccess()){
                    if(!StringUtils2.isEmpty(mobileNum)){
                        showToast(getString(R.string.s29_73));
                    }else{
                        showToast(getString(R.string.s16_184));
                    }
                    if (StringUtils2.isNotEmpty(obj.getData().getLink())) {
                        SchemeRouter.openScheme(BindPhoneAct.this, obj.getData().getLink());
                    }
                    onBindFinished();
                }else{
                    showToast(StringUtils2.orEmpty(obj.getErrorInfo()));
                }
            }
        });
        // Result of checkPassword: a true result runs pendingCallback with the typed password in
        // message.obj; a false result or a failed request shows the helper's password-or-reset
        // dialog.
        bindViewModel.getCheckPwd().observe(this, new Observer<HttpResponse<Boolean>>() {
            @Override
            public void onChanged(HttpResponse<Boolean> obj) {
                //校验密码结果
                dismissLoading2();
                if(obj.isSuccess() && obj.getData()){
                    if(pendingCallback != null){
                        Message message = Message.obtain();
                        message.obj = pendingPassword;
                        pendingCallback.handleMessage(message);
                    }
                }else{
                    smsTimerHelper.showPasswordOrResetDialog();
                }
            }
        });
        // Result of checkRegisterSms from the submit button: on success the next step depends on
        // source type and type, and on failure the code field shows the error. Loading is
        // dismissed after either branch.
        loginViewModel.getCheckRegisterResult().observe(this, new Observer<HttpResponse>() {
            @Override
            public void onChanged(HttpResponse obj) {
                if(obj.isSuccess()){
                    //校验短信验证码
                    if (reqObj.getSourceType() == BindRequest.bindCode14) {
                        bindViewModel.requestCheckMobile(StringUtils2.orEmpty(telCode),
                                KeyboardUtil.getTrimmedText(phoneInput));
                    } else if(type == BindPhoneAct.TYPE_PHONE_PAGE || (type == 88)){
                        if(isPwd){
                            runAfterToken(new Handler.Callback() {
                                @Override
                                public boolean handleMessage(@NonNull Message message) {
                                    requestBindMobile(NumberUtils.valueOrDefault(message.obj, ""));
                                    return false;
                                }
                            });
                        }else{
                            bindViewModel.requestCheckMobile(StringUtils2.orEmpty(telCode),
                                    KeyboardUtil.getTrimmedText(phoneInput));
                        }
                    }else{
                        // Every other type binds directly behind the password gate.
                        runAfterToken(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(@NonNull Message message) {
                                requestBindMobile(NumberUtils.valueOrDefault(message.obj, ""));
                                return false;
                            }
                        });
                    }
                }else{
                    codeInput.setBackground(ContextCompat.getDrawable(BindPhoneAct.this, R.drawable.bg_line_edit_error));
                    codeErrorText.setText(obj.getErrorInfo());
                    codeErrorText.setVisibility(View.VISIBLE);
                    codeErrorIcon.setVisibility(View.VISIBLE);
                }
                dismissLoading2();
            }
        });
    }



    /**
     * Help icon: records the click, opens chat through EchatHelper from this screen and logs an
     * analytics event.
     */
    private void onHelpClick(View view) {
        ClickTracker.trackClick(view);
        EchatHelper.getInstance().openEchatFromCurrent(this);
        AnalyticsUtils.logEvent2(BindPhoneAct.this, "three_phone_service_icon_click");

    }

    /**
     * Highlights the phone background while focused and clears the red divider when focus arrives.
     */
    private void onPhoneFocusChange(View v, boolean hasFocus) {
        phoneBgLayout.setSelected(hasFocus);
        if (hasFocus) {
            AnalyticsUtils.logEvent2(this, "three_phone_num_edit_click");
            phoneBgLayout.setSelected(true);
            phoneDivider.setBackgroundColor(getResources().getColor(com.netease.nim.uikit.R.color.transparent));
        } else {
            phoneBgLayout.setSelected(false);
        }
    }


    /**
     * 恢复到原界面时,如果需要倒计时,还需要继续倒计时
     */
    private void restoreCountdown() {
        // A CountdownRunnable ticks only when a countdown was saved and a rebuilt timer has at
        // least 20 s left; the one-element array lets it lower a shared count each second. For
        // example, 35000 ms left gives about 15 ticks before SMS help appears. A saved countdown
        // without such a timer shows help at once.
        if (reqObj.getLastMillisUntilFinished() > 0 && countDownTimer != null && countDownTimer.getRemainingMillis() >= SMS_SHORT_WAIT_MILLIS) {
            long[] millis = {countDownTimer.getRemainingMillis()};
            getCodeButton.postDelayed(new CountdownRunnable(this, millis), 1000);
        } else if (reqObj.getLastMillisUntilFinished() > 0) {
            //剩余时间不足,直接显示短信帮助
            smsCodeHelpView.setVisibility(View.VISIBLE);
            smsCodeHelpView.setTelCode(telCode);
            getCodeButton.setClickable(false);
        }
    }

    /**
     * Final step after a contact-way update or a created password: records the bound phone through
     * EmailBindSaver, then closes. With otherHandleType 500 it opens the profile page first and
     * closes only when that page calls back; with 448 it opens BindSucAct; hideBindSuccessView
     * skips both.
     */
    private void onBindFinished() {
        EmailBindSaver.saveEmailBind(this, null, telCode, KeyboardUtil.getTrimmedText(phoneInput), 1);
        if(reqObj != null && reqObj.isHideBindSuccessView()){
            // 不显示绑定成功页
        }else if (reqObj != null && reqObj.getOtherHandleType() == 500) {
            Bundle args = new Bundle();
            args.putString("sourceOfEntry", "fv_deposit_less500");
            ProfileAct3.openWithCallback(this, "rechargePage", "fv_deposit_less500", new Handler.Callback() {
                @Override
                public boolean handleMessage(@NonNull Message message) {
                    androidx.core.app.ActivityCompat.finishAfterTransition(BindPhoneAct.this);

                    return false;
                }
            });
            return;
        } else if (reqObj != null && reqObj.getOtherHandleType() == 448) {
            BindSucAct.start(this, 0);
        }
        androidx.core.app.ActivityCompat.finishAfterTransition(BindPhoneAct.this);
    }

    /**
     * For a first bind it runs the callback at once with a fresh Message whose obj is null; when a
     * number is being replaced, it stores the callback and opens the password dialog, whose input
     * goes to onPasswordInput and then the checkPwd observer.
     */
    private void runAfterToken(Handler.Callback callback) {
        if (!StringUtils2.isEmpty(mobileNum)) {
            //修改手机号:需输入密码
            pendingCallback = callback;
            smsTimerHelper.showPasswordInputDialog();
        } else {
            //首次绑定无需输入密码
            callback.handleMessage(Message.obtain());
        }
    }

    /**
     * Rebuilds the SMS countdown saved in reqObj before a switch of screens: remaining = saved
     * remaining - (now - saved click time). For example, 45000 ms saved and 10000 ms elapsed give
     * 35000 ms, so a new 35 s timer starts; below 1000 ms no timer starts.
     */
    public void resumeCountdown() {
        //短信发送时间差
        BigDecimal decimalNow2 = new BigDecimal(System.currentTimeMillis());
        BigDecimal decimalBefore = new BigDecimal(reqObj.getLastClickSmsCodeTime());
        long lastClickDeltaMillis = (DecimalUtils.subtractStrings(decimalNow2.toString(), decimalBefore.toString())).longValue();
        LogUtil2.debug(LOG_TAG, lastClickDeltaMillis + "");
        //计算剩余计时时间,计时未完成,继续计时
        long allMillisecond = reqObj.getLastMillisUntilFinished() - lastClickDeltaMillis;
        if (allMillisecond >= 1000) {
            //上次计时未完成,继续计时
            countDownTimer = BindPhoneHelper2.createCountDownTimer(getCodeButton, allMillisecond);
            countDownTimer.start();
        }
        //延迟200ms后恢复倒计时显示
        getCodeButton.postDelayed(() -> BindPhoneAct.this.restoreCountdown(), 200);
        if (type == TYPE_PHONE_PAGE) {
            AnalyticsUtils.logEvent2(this, "three_phone_page_show");
        }
    }


    /**
     * Finishes at once when there is no local user, which onCreate checks with isFinishing before
     * it goes on. Otherwise it binds the views and sets the title-bar action, the code length, and
     * the tip texts and visibility for a first bind versus a number change.
     */
    void initView() {
        final UserInfo userInfo = TradeHelper.getUserInfo(this);
        if (userInfo == null) {
            finish();
            return;
        }
        // isRemoveBackAndCust hides the back button and puts a close icon in place of the help
        // icon.
        if(this.reqObj.isRemoveBackAndCust()){
            setGobackVisibility(View.GONE);
            setRightIconRes(R.drawable.icon_close_48_252c58_9498a3, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTracker.trackClick(view);
                    if(reqObj !=null && reqObj.getSourceType() == BindRequest.bindCode27){
                        AnalyticsUtils.logEvent2(view.getContext(), "tip_phone_close_click");
                    }
                    finish();
                }
            });
        }else {
            setRightIconDrawable(ContextCompat.getDrawable(BindPhoneAct.this,R.drawable.img_me2_help),(view)-> onHelpClick(view));
        }

        mobileNum = userInfo.getMobileNum();
        tipsText1 = (TextView) findViewById(R.id.text_bindphone_tips_1);
        tipsText2 = (TextView) findViewById(R.id.text_bindphone_tips_2);
        smsCodeHelpView = (SmsCodeHelpViewGroup) findViewById(R.id.view_sms_code_help);
        codeErrorText = (TextView) findViewById(R.id.tv_code_error);
        codeLayout = (RelativeLayout) findViewById(R.id.rl_code_layout);
        codeView = (RelativeLayout) findViewById(R.id.codeView);
        rootView = findViewById(R.id.root_view);
        emailClearIcon = (ImageView) findViewById(R.id.iv_email_clear);
        autoBeforeBindTips = (TextView) findViewById(R.id.tv_auto_before_bind_tips);
        if (type == TYPE_PHONE_PAGE) {
            //绑定手机页验证码6位
            smsCodeHelpView.bindRootView(rootView).setCodeLength(6);
        } else {
            //其他入口验证码5位
            smsCodeHelpView.bindRootView(rootView).setCodeLength(5);
        }
        if (StringUtils2.isEmpty(mobileNum)) {
            tipsText1.setText(getString(R.string.s16_36));
            tipsText2.setText(getString(R.string.s16_37));
        } else {
            tipsText1.setText(getString(R.string.s16_81));
            tipsText2.setVisibility(View.GONE);
        }
        phoneInputLayout = (TextInputLayout) findViewById(R.id.til_phone);
        telCodeText = (TextView) findViewById(R.id.tv_tel_code);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        codeInput = (EditText) findViewById(R.id.ed_code);
        getCodeButton = (TextView) findViewById(R.id.btnGetCode);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        phoneBgLayout = (RelativeLayout) findViewById(R.id.rl_tel_bg);
        changeEmailText = (TextView) findViewById(R.id.tv_change_email);
        updatePhoneLayout = (LinearLayout) findViewById(R.id.ll_update_phone);
        currentPhoneText = (TextView) findViewById(R.id.text_current_phone);

        // Submit stays disabled until PhoneCodeWatcher sees both fields non-empty.
        btnSubmit.setEnabled(false);
        telCodeText.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        emailClearIcon.setOnClickListener(this);

        telCodeText.setTextColor(getResources().getColor(R.color.color_252C58_or_F2F4F7));
        phoneInput.setTextColor(getResources().getColor(R.color.color_252C58_or_F2F4F7));
        codeInput.setTextColor(getResources().getColor(R.color.color_252C58_or_F2F4F7));
        phoneClearIcon = (ImageView) findViewById(R.id.iv_phone_clear);
        phoneErrorIcon = (ImageView) findViewById(R.id.phoneErrorView);
        codeErrorIcon = (ImageView) findViewById(R.id.codeErrorView);
        phoneDivider = findViewById(R.id.v_divider_phone);

        this.phoneInput.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChange(v,hasFocus));
        this.codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    AnalyticsUtils.logEvent2(BindPhoneAct.this, "three_phone_code_edit_click");
                }
            }
        });

        phoneErrorIcon.setOnClickListener(this);
        codeErrorIcon.setOnClickListener(this);
        phoneClearIcon.setOnClickListener(this);
        changeEmailText.setOnClickListener(this);
        addTextWatchers();

        changeEmailText.setVisibility(isChangeEmail?View.VISIBLE:View.GONE);
        if (StringUtils2.isNotEmpty(mobileNum)) {
            updatePhoneLayout.setVisibility(View.VISIBLE);
            currentPhoneText.setText(mobileNum);
        } else {
            updatePhoneLayout.setVisibility(View.GONE);
        }
        if (isChangeEmail) {
            AnalyticsUtils.logEvent2(this, "three_ema_change_em_show");
        }
        // otherHandleType -3 or 500 shows the pre-bind banner.
        if (reqObj != null && (reqObj.getOtherHandleType() == -3 || reqObj.getOtherHandleType() == 500)) {
            AnalyticsUtils.logEvent2(this, "show_binding_mobile_banner");
            autoBeforeBindTips.setVisibility(View.VISIBLE);
        } else {
            autoBeforeBindTips.setVisibility(View.GONE);
        }
    }

    /**
     * Called with the password dialog's input: keeps it in pendingPassword and checks it on the
     * server, and the checkPwd observer goes on from there.
     */
    public void onPasswordInput(String pwd) {
        showLoadingDelayed();
        pendingPassword = pwd;
        bindViewModel.checkPassword(this, NumberUtils.valueOrDefault(pwd, ""));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 101 is SelectCountryAct from the tel-code click; data must carry a CountryInfo
        // under "object", and code 44 is shown as +44.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            CountryInfo countryInfo = (CountryInfo) data.getSerializableExtra("object");
            telCode = countryInfo.getTelCode();
            telCodeText.setText(String.format("+%s", countryInfo.getTelCode()));
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CREATE_PWD) {
            onBindFinished();
        }
    }

    @Override
    public void onClick(View view) {
        ClickTracker.trackClick(view);
        int id = view.getId();

        if (id == R.id.tv_tel_code) {
            SelectCountryAct.start(this, 101);
        } else if (id == R.id.btnGetCode) {
            if (type == TYPE_PHONE_PAGE) {
                AnalyticsUtils.logEvent2(view.getContext(), "three_phone_code_get_click");
            } else {
                AnalyticsUtils.logEvent2(view.getContext(), "verify_link_trade");
            }
            requestSmsCode();
        } else if (id == R.id.btn_submit) {
            if(reqObj !=null && reqObj.getSourceType() == BindRequest.bindCode27){
                AnalyticsUtils.logEvent2(view.getContext(), "tip_phone_bind_click");
            }else{
                if(isChangeEmail){
                    AnalyticsUtils.logEvent2(view.getContext(), "three_ema_ph_confirm_click");
                }else if(type == TYPE_PHONE_PAGE){
                    AnalyticsUtils.logEvent2(view.getContext(), "three_phone_confirm_click");
                }else if(type == 1){
                    AnalyticsUtils.logEvent2(view.getContext(),  "next_economic_trade");
                } else {
                    AnalyticsUtils.logEvent2(view.getContext(),  "link_information_trade");
                }
            }
            showLoadingDelayed();
            loginViewModel.checkRegisterSms(telCode,KeyboardUtil.getTrimmedText(phoneInput),KeyboardUtil.getTrimmedText(codeInput));
        } else if (view == phoneErrorIcon || view == phoneClearIcon) {
            phoneInput.setText(null);
            setPhoneErrorState(false);
        }  else if (view.getId() == R.id.tv_change_email) {
            AnalyticsUtils.logEvent2(BindPhoneAct.this, "three_ema_change_em_click");
            if (reqObj != null) {
                reqObj.setInputPhoneText(KeyboardUtil.getTrimmedText(phoneInput));
                reqObj.setInputSmsCode(KeyboardUtil.getTrimmedText(codeInput));
                reqObj.setInputTelCode(telCode);

                if (countDownTimer != null) {
                    reqObj.setLastMillisUntilFinished(countDownTimer.getRemainingMillis());
                    reqObj.setLastClickSmsCodeTime(System.currentTimeMillis());
                }
            }

            BindEmailAct.startWithRequest(this, type,isPwd, isChangeEmail, reqObj);
            finish();
        }  else if (view == codeErrorIcon || view.getId() == R.id.iv_email_clear) {
            codeInput.setText(null);
        }
    }


    /**
     * Order matters: reqObj and the extras are read before initView, which may finish the screen;
     * observers and the countdown are set up only for a live screen, and the tel code comes from
     * reqObj when one was saved, otherwise from smsTimerHelper.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_bind_phone,true);
        setTitleText(getString(R.string.s16_35));
        initReqObj();
        smsTimerHelper = new BindPhoneHelper2(this);

        type = getIntent().getIntExtra("type", 0);
        amount = getIntent().getStringExtra("amount");
        isPwd = getIntent().getBooleanExtra("isPwd",false);
        isChangeEmail = getIntent().getBooleanExtra("isChangeEmail",false);
        initView();
        if (isFinishing()) {
            return;
        }
        initObservers();
        resumeCountdown();
        if(StringUtils2.isEmpty(reqObj.getInputTelCode())){
            smsTimerHelper.loadCountryCodes(telCode);
        }else{
            telCode = reqObj.getInputTelCode();
            telCodeText.setText(String.format("+%s", StringUtils2.orEmpty(telCode)));
            setTelCodeHelp(telCode);
        }

        if(reqObj != null && reqObj.getSourceType() == BindRequest.bindCode27){
            AnalyticsUtils.logEvent2(BindPhoneAct.this, "tip_phone_page_click");
        }else if (type == TYPE_PHONE_PAGE) {
            AnalyticsUtils.logEvent2(this, "three_phone_page_show");
        }
    }

    /**
     * Each resume reads reqObj from the intent again and refills any saved phone and code text;
     * setText also fires PhoneCodeWatcher.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(getIntent().getSerializableExtra("reqObj") != null && getIntent().getSerializableExtra("reqObj") instanceof BindEmailPhoneReqObj){
            reqObj = (BindEmailPhoneReqObj) getIntent().getSerializableExtra("reqObj");
            if(StringUtils2.isNotEmpty(reqObj.getInputPhoneText())){
                phoneInput.setText(StringUtils2.orEmpty(reqObj.getInputPhoneText()));
            }
            if(StringUtils2.isNotEmpty(reqObj.getInputSmsCode())){
                codeInput.setText(StringUtils2.orEmpty(reqObj.getInputSmsCode()));
            }
        }
    }

    /**
     * Watches one input: an edit clears that field's error display and toggles its clear icon by
     * focus and emptiness, and every change re-evaluates the submit button.
     */
    private class PhoneCodeWatcher extends SimpleTextWatcher {
        private final EditText watchedInput;

        public PhoneCodeWatcher(EditText editText) {
            this.watchedInput = editText;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            boolean hasFocus = watchedInput.hasFocus();
            boolean emptyInput = StringUtils2.isEmpty(editable.toString());

            if (watchedInput == phoneInput) {
                phoneInputLayout.setErrorEnabled(false);
                phoneErrorIcon.setVisibility(View.GONE);
                phoneDivider.setBackgroundColor(getResources().getColor(com.netease.nim.uikit.R.color.transparent));
                FormViewUtils.setVisibilityByFocus(phoneClearIcon, hasFocus, emptyInput);
                setPhoneErrorState(false);

            } else if (watchedInput == codeInput) {
                codeErrorText.setText("");
                codeErrorText.setVisibility(View.GONE);
                codeErrorIcon.setVisibility(View.GONE);
                codeInput.setBackground(ContextCompat.getDrawable(watchedInput.getContext(), R.drawable.bg_edittext_login));
                FormViewUtils.setVisibilityByFocus(emailClearIcon, hasFocus, emptyInput);
            }

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Both fields are read whichever input changed, so submit is enabled only while
            // neither is empty.
            boolean codeEmpty = StringUtils2.isEmpty(codeInput.getText().toString());
            boolean emailEmpty = StringUtils2.isEmpty(phoneInput.getText().toString());
            if (!emailEmpty && !codeEmpty) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }
        }
    }

    EditText phoneInput;
    EditText codeInput;

    /**
     * telCode, getCodeButton and most views below are also read directly by SendCodeTask and
     * CountdownRunnable in this package.
     */
    public TextView telCodeText;
    /**
     * Dial code without the plus sign; telCodeText shows it as +code.
     */
    public String telCode;
    public TextView getCodeButton;
    View phoneDivider;
    Button btnSubmit;
    RelativeLayout phoneBgLayout;
    TextInputLayout phoneInputLayout;

    /**
     * One watcher per input, so each clears only its own field's error state.
     */
    void addTextWatchers() {
        PhoneCodeWatcher changePwdTextWatcher = new PhoneCodeWatcher(phoneInput);
        PhoneCodeWatcher confirmPwdTextWatcher = new PhoneCodeWatcher(codeInput);

        phoneInput.addTextChangedListener(changePwdTextWatcher);
        codeInput.addTextChangedListener(confirmPwdTextWatcher);
    }


    /**
     * Ignored when the help view is not bound or the code is empty.
     */
    public void setTelCodeHelp(String telCode) {
        if (smsCodeHelpView != null && StringUtils2.isNotEmpty(telCode)) {
            smsCodeHelpView.setTelCode(telCode);
        }
    }

    /**
     * Moves the code row to an 8 dp top margin while the phone field shows an error and 32 dp
     * otherwise. The cast needs codeView to sit in a LinearLayout; only a missing dimension
     * resource is caught.
     */
    public void setPhoneErrorState(boolean hasError) {
        if (codeView != null) {
            try {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) codeView.getLayoutParams();
                if (hasError) {
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.margin_8dp);
                } else {
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.margin_32dp);
                }
                codeView.setLayoutParams(params);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Back just closes the screen.
     */
    @Override
    protected void onBackAction() {
        finish();
    }

    @Override
    public void exitToHome() {
        super.exitToHome();
    }
}
