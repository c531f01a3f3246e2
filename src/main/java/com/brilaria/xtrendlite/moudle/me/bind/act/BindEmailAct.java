/*
 * Runs the bind-email screen. The user types an address, submitEmail checks its format, and then
 * it asks AccountBindViewModel whether the address is already taken. The check observer then shows
 * an error or moves on to one of three steps: a direct bind, a contact-way update, or the
 * password-creation page. Each LiveData observer set up in observeViewModel handles one server
 * reply, and every successful path ends in onBindSuccess, which saves the address, may open a
 * follow-up page and finishes the screen. onCreate must set reqObj before initView, which
 * dereferences it, and the text watcher is attached only after the clear icons it touches exist.
 */
package com.brilaria.xtrendlite.moudle.me.bind.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputLayout;
import com.rynatsa.xtrendlite.R;
import account.BindLoginPwdObj;
import account.CheckEmailObj;
import app.click.SimpleTextWatcher;
import app.model2.VoiceMessage;
import app.model3.BindRequest;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.entity.me.BindEmailPhoneReqObj;
import com.brilaria.xtrendlite.moudle.me.bind.utils.EmailBindSaver;
import com.brilaria.xtrendlite.moudle.me.bind.view.BindReceivingMailTipsView;
import com.brilaria.xtrendlite.moudle.me.bind.vm.AccountBindViewModel;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.FormViewUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.KeyboardUtil;

import de.greenrobot.event.EventBus;
import event.BindSuccessEvent;

/**
 * @Description 绑定邮箱
 */
public class BindEmailAct extends BaseActivity implements View.OnClickListener {

    /**
     * 类型 0：默认 1：开户默认
     */
    public static final int TYPE_DEFAULT = 0;
    /**
     * Open-account default type: after a successful bind that does not take the early exit for a
     * non-zero source type, ProfileAct3 is opened with entry 4 and source "bindPage" instead of
     * the success page.
     */
    public static final int TYPE_OPEN_ACCOUNT_DEFAULT = 1;
    /**
     * 开户
     */
    public static final int TYPE_OPEN_ACCOUNT = 2;
    /**
     * 选择绑定方式->第三步
     */
    public static final int TYPE_CHOOSE_BIND_WAY_STEP3 = 3;
    /**
     * 入金
     */
    public static final int TYPE_DEPOSIT = 4;
    /**
     * The check observer passes this value as a literal 99 to CreatePwdActV2, and onActivityResult
     * treats RESULT_OK for it as a finished bind.
     */
    public static final int REQUEST_CODE_CREATE_PWD = 99;
    /**
     * When the address is free and isPwd is false, this type sends the user to password creation
     * instead of binding directly.
     */
    public static final int TYPE_CREATE_PWD = 97;
    TextInputLayout tilEmail; // 绑定邮箱输入框
    AutoCompleteTextView edEmail; // 输入的邮箱
    Button btnSubmit;  // 提交
    BindReceivingMailTipsView tipsView; // 提示信息
    TextView changePhoneText; // 更换手机号
    View rootView; // 根布局
    ImageView clearRed; // 清除
    ImageView clearGray; // 清除
    private AccountBindViewModel viewModel;
    /**
     * Read from the "type" extra, 0 when absent. It picks the submit analytics event and the page
     * opened after a successful bind.
     */
    private int type;
    /**
     * Null unless the "amount" extra was supplied. It is only read for TYPE_DEPOSIT, where it is
     * handed to BindSucAct.
     */
    private String amount;
    private boolean isPwd;
    private boolean isChangePhone;
    /**
     * Taken from the launch intent, or a new empty object when the extra is missing or of another
     * class, so it is not null after onCreate. Its source type, other-handle type and flags drive
     * the routing after a bind.
     */
    private BindEmailPhoneReqObj reqObj;
    private TextView autoBeforeBindTips;
    private boolean defaultPhone;
    /**
     * Null until submitEmail accepts a format. The check, bind, contact-way update, password page
     * and saved record all use this value, so edits made after submitting do not change what gets
     * bound.
     */
    private String checkedEmail;
    /**
     * Any edit clears a previous error and swaps the red clear icon back to the gray one.
     */
    TextWatcher emailWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            tilEmail.setErrorEnabled(false);
            clearGray.setVisibility(View.VISIBLE);
            clearRed.setVisibility(View.GONE);
            boolean isFocused = edEmail.hasFocus();
            // True when the field is empty. FormViewUtils receives it with the focus state and
            // runs after the unconditional VISIBLE above, so any visibility it sets for the gray
            // icon wins.
            boolean isPhoneEmpty = StringUtils2.isEmpty(editable.toString());
            // 始终根据最新的焦点和输入内容来设置清除按钮的可见性
            FormViewUtils.setVisibilityByFocus(clearGray, isFocused, isPhoneEmpty);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only non-empty text enables submit: typing "a" enables it and deleting it disables
            // it again. The format check waits until submitEmail.
            if (!StringUtils2.isEmpty(edEmail.getText().toString())) {
                btnSubmit.setEnabled(true);

            } else {

                btnSubmit.setEnabled(false);

            }
        }
    };

    /**
     * This must run in onCreate before any submit, because submitEmail calls the viewModel created
     * here.
     */
    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(AccountBindViewModel.class);
        // 绑定邮箱结果
        viewModel.getBindEmail().observe(this, new Observer<HttpResponse<VoiceMessage>>() {
            @Override
            public void onChanged(HttpResponse<VoiceMessage> userinfo) {
                dismissLoading2();
                if (userinfo.isSuccess()) {
                    AnalyticsTracker.logEvent2(BindEmailAct.this, "three_email_toast_show");
                    showToast(getString(R.string.s16_184));
                    onBindSuccess();
                    // Trace: source type 0 skips this exit and goes on to the type routing. A
                    // non-zero source type with an other-handle type of 500 finishes here, after
                    // onBindSuccess has done its own handling.
                    if (reqObj != null && reqObj.getSourceType() != 0 && reqObj.getOtherHandleType() != 449) {
                        androidx.core.app.ActivityCompat.finishAfterTransition(BindEmailAct.this);
                        return;
                    }
                    // TYPE_OPEN_ACCOUNT opens no follow-up page. Deposit carries the amount to the
                    // success page, and every other type opens the plain success page unless
                    // onBindSuccess already opened it.
                    if (type == TYPE_OPEN_ACCOUNT_DEFAULT) {
                        ProfileAct3.openWithEntry(BindEmailAct.this, 4, "bindPage");
                    } else if (type != TYPE_OPEN_ACCOUNT) {
                        if (type == TYPE_DEPOSIT) {
                            BindSucAct.startWithAmount(BindEmailAct.this, 1, amount);
                            androidx.core.app.ActivityCompat.finishAfterTransition(BindEmailAct.this);
                        } else if (reqObj == null || reqObj.getOtherHandleType() != 449 || reqObj.isHideBindSuccessView()) {
                            BindSucAct.start(BindEmailAct.this, 1);
                        }
                    }
                    // TYPE_OPEN_ACCOUNT reaches here without opening anything.
                    androidx.core.app.ActivityCompat.finishAfterTransition(BindEmailAct.this);
                } else if (ErrorHandler.isSessionInvalid(userinfo.getErrorCode())) {
                    DialogUtils.showDefaultToast(getApplicationContext(), userinfo.getErrorInfo());
                } else {
                    clearRed.setVisibility(View.VISIBLE);
                    tilEmail.setError(userinfo.getErrorInfo());
                }
            }
        });
        // 校验邮箱结果
        viewModel.getCheckEmail().observe(this, new Observer<HttpResponse<CheckEmailObj>>() {
            @Override
            public void onChanged(HttpResponse<CheckEmailObj> resetInfo) {
                dismissLoading2();
                if (resetInfo.isSuccess()) {
                    TradeHelper.getUserInfo(BindEmailAct.this);
                    // An existing address stops the flow here, with the s16_180 error on the field
                    // and nothing sent.
                    if (resetInfo.getData().getExist()) {
                        tilEmail.setError(getString(R.string.s16_180));
                        clearGray.setVisibility(View.GONE);
                        clearRed.setVisibility(View.VISIBLE);
                    } else {

                        // This picks between three steps for a free address. A contact-way source
                        // with isPwd set updates the contact way, TYPE_CREATE_PWD without isPwd
                        // opens password creation, and anything else binds directly. Example: type
                        // 97, isPwd false and a non-contact-way source open CreatePwdActV2.
                        if (reqObj.getSourceType() == BindRequest.SOURCE_CONTACT_WAY && isPwd) {

                            showLoading2(null);
                            // The email is the fifth argument and the other contact fields are
                            // null. The reply arrives in the contact-way observer below.
                            viewModel.updateContactWay(reqObj.getSourceType() + "",
                                    null, null,
                                    null,
                                    checkedEmail, null);

                        } else if (type == TYPE_CREATE_PWD && !isPwd) {
                            boolean isShowTokenPwdDialog = false;
                            boolean isEnableBackOperate = false;
                            if (reqObj != null) {
                                isShowTokenPwdDialog = reqObj.isShowTokenPwdDialog();
                                isEnableBackOperate = reqObj.isEnableBackOperate();
                            }
                            // The password page gets 99, the code onActivityResult matches. No
                            // loading indicator is shown because this screen sends no request.
                            CreatePwdActV2.start(BindEmailAct.this, null, null, null, checkedEmail, reqObj.getSourceType() + "",
                                    99, isShowTokenPwdDialog, isEnableBackOperate, reqObj.isHideBindSuccessView(), isChangePhone, false);

                        } else {
                            showLoading2(null);
                            // The reply arrives in the bind observer above, which dismisses this
                            // loading indicator.
                            viewModel.requestBindEmail(
                                    checkedEmail);
                        }
                    }
                } else {
                    clearGray.setVisibility(View.GONE);
                    clearRed.setVisibility(View.VISIBLE);
                    // emptyIfNull keeps a null error text from reaching setError.
                    tilEmail.setError(StringUtils2.emptyIfNull(resetInfo.getErrorInfo()));
                }
            }
        });

        viewModel.getContactWay().observe(this,  new Observer<HttpResponse<BindLoginPwdObj>>() {
            @Override
            public void onChanged(HttpResponse<BindLoginPwdObj> loginResult) {
                dismissLoading2();
                if (loginResult.isSuccess()) {
                    UserInfo userInfo = TradeHelper.getUserInfo(BindEmailAct.this);
                    // The toast wording depends on whether the refreshed user info already has an
                    // email. A null user info counts as having none.
                    if (userInfo != null && !StringUtils2.isEmpty(userInfo.getEmail())) {
                        showToast(getString(R.string.s29_73));
                    } else {
                        showToast(getString(R.string.s16_184));
                    }

                    // A non-empty link in the reply is opened through SchemeRouter before
                    // onBindSuccess closes the screen.
                    if (StringUtils2.isNotEmpty(loginResult.getData().getLink())) {
                        SchemeRouter.openScheme(BindEmailAct.this, loginResult.getData().getLink());
                    }
                    onBindSuccess();
                } else {
                    showToast(StringUtils2.emptyIfNull(loginResult.getErrorInfo()));
                }

            }
        });
    }

    /**
     * Used as the right icon when isRemoveBackAndCust is off. It opens the customer chat from this
     * activity and logs the click.
     */
    private void onHelpClick(View v) {
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
        EchatHelper.getInstance().openEchatFromCurrent(this);
        AnalyticsTracker.logEvent2(this, "three_email_service_icon_click");
    }

    /**
     * isPwd and isChangePhone default to false, and onCreate builds an empty reqObj.
     * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an instance already in the task.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, BindEmailAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type);
        context.startActivity(intent);

    }

    /**
     * The amount reaches BindSucAct only when type is TYPE_DEPOSIT.
     */
    public static void startWithAmount(Context context, int type, String amount) {
        Intent intent = new Intent(context, BindEmailAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type);
        intent.putExtra("amount", amount);
        context.startActivity(intent);

    }

    public static void startWithPwd(Context context, int type, boolean isPwd, boolean isChangePhone) {
        Intent intent = new Intent(context, BindEmailAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type);
        intent.putExtra("isPwd", isPwd);
        intent.putExtra("isChangePhone", isChangePhone);
        context.startActivity(intent);
    }

    /**
     * onCreate reads reqObj back with getSerializableExtra, and onResume refills the field from
     * the address stored in it.
     */
    public static void startWithRequest(Context context, int type, boolean isPwd, boolean isChangePhone, BindEmailPhoneReqObj reqObj) {
        Intent intent = new Intent(context, BindEmailAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type);
        intent.putExtra("isPwd", isPwd);
        intent.putExtra("isChangePhone", isChangePhone);
        intent.putExtra("reqObj", reqObj);
        context.startActivity(intent);
    }

    /**
     * Same as startWithRequest, plus the "defaultPhone" extra that onCreate stores.
     */
    public static void startWithDefaultPhone(Context context, int type, boolean isPwd, boolean isChangePhone, BindEmailPhoneReqObj reqObj, boolean defaultPhone) {
        Intent intent = new Intent(context, BindEmailAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type);
        intent.putExtra("isPwd", isPwd);
        intent.putExtra("isChangePhone", isChangePhone);
        intent.putExtra("reqObj", reqObj);
        intent.putExtra("defaultPhone", defaultPhone);
        context.startActivity(intent);
    }


    /**
     * An invalid address only marks the field red. A valid one is remembered in checkedEmail and
     * sent for the existence check, whose reply goes to the check observer.
     */
    private void submitEmail() {
        String email = StringUtils2.getEmailText(edEmail);
        if (!StringUtils2.isValidEmail(email)) {
            clearGray.setVisibility(View.GONE);
            clearRed.setVisibility(View.VISIBLE);
            tilEmail.setError(getString(R.string.s32_128));
        } else {
            checkedEmail = email;
            viewModel.requestCheckEmail(email);
        }
    }

    /**
     * 绑定成功做的操作
     */
    public void onBindSuccess() {
        // The saved address is the one that was checked; without a check it is the trimmed field
        // text at the moment of success.
        EmailBindSaver.saveEmailBind(this, checkedEmail != null ? checkedEmail : KeyboardUtil.getTrimmedText(edEmail), null, null, -1);
        // A hidden success view skips both follow-up pages and goes straight to finishing and
        // posting the event.
        if (reqObj == null || !reqObj.isHideBindSuccessView()) {
            // For other-handle type 500 and a logged-in user, this hands off to the recharge
            // profile page. The screen closes only when that page's callback fires, and no
            // BindSuccessEvent is posted on this path.
            if (reqObj != null && reqObj.getOtherHandleType() == 500 && TradeHelper.isLoggedIn(this)) {
                Bundle bundle = new Bundle();
                bundle.putString("sourceOfEntry", "fv_deposit_less500");
                ProfileAct3.openWithCallback(this, "rechargePage", "fv_deposit_less500", new Handler.Callback() {
                    @Override
                    public boolean handleMessage(@NonNull Message msg) {
                        androidx.core.app.ActivityCompat.finishAfterTransition(BindEmailAct.this);
                        return false;
                    }
                });
                return;
            }
            // The bind observer relies on this opening so that it does not start the success page
            // a second time.
            if (reqObj != null && reqObj.getOtherHandleType() == 449) {
                BindSucAct.start(this, 1);
            }
        }
        androidx.core.app.ActivityCompat.finishAfterTransition(this);
        // finishAfterTransition does not stop this method, so the event is still posted for
        // listeners elsewhere.
        EventBus.getDefault().post(new BindSuccessEvent());
    }

    void initView() {
        // reqObj must already be set, as onCreate ensures. The right icon is either a close button
        // that just finishes or the help icon.
        if (reqObj.isRemoveBackAndCust()) {
            setGobackVisibility(View.GONE);
            setRightIconRes(R.drawable.icon_close_48_252c58_9498a3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
                    if (reqObj != null && reqObj.getSourceType() == BindRequest.SOURCE_TIP_EMAIL) {
                        AnalyticsTracker.logEvent2(BindEmailAct.this, "tip_email_close_click");
                    }
                    finish();
                }
            });
        } else {
            setRightIconDrawable(ContextCompat.getDrawable(this, R.drawable.img_me2_help), view -> {
                onHelpClick(view);
            });
        }
        tilEmail = findViewById(R.id.til_email);
        edEmail = findViewById(R.id.ed_email);
        btnSubmit = findViewById(R.id.btn_submit);
        tipsView = findViewById(R.id.tv_input_email_hint);
        changePhoneText = findViewById(R.id.tv_change_phone);
        rootView = findViewById(R.id.root_view);
        // Submit stays disabled until the text watcher sees non-empty text.
        btnSubmit.setEnabled(false);
        btnSubmit.setOnClickListener(this);
        changePhoneText.setOnClickListener(this);
        // Tapping the background hides the keyboard through onClick.
        rootView.setOnClickListener(this);
        autoBeforeBindTips = findViewById(R.id.tv_auto_before_bind_tips);

        // 输入邮箱自动填充
        FormViewUtils.setupEmailAutoComplete(edEmail);
        edEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    AnalyticsTracker.logEvent2(v.getContext(), "three_email_edit_click");
                }

            }
        });
        // 灰色清除按钮
        clearGray = new ImageView(this);
        // The clear icons are built in code, placed at the end and centred vertically, and both
        // start hidden. Only one is shown at a time: gray while editing, red after an error.
        clearGray.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_gray_clear_24_24));
        FrameLayout.LayoutParams grayClearButtonParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        grayClearButtonParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL; // 右侧居中
        clearGray.setLayoutParams(grayClearButtonParams);
        FormViewUtils.adjustEditTextPadding(tilEmail, clearGray);
        clearGray.setVisibility(View.GONE);

        // 红色清除按钮
        clearRed = new ImageView(this);
        clearRed.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_red_clear_24_24));
        FrameLayout.LayoutParams redClearButtonParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        redClearButtonParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL; // 右侧居中
        clearRed.setLayoutParams(redClearButtonParams);
        FormViewUtils.adjustEditTextPadding(tilEmail, clearRed);
        clearRed.setVisibility(View.GONE);


        // Both clear icons empty the field through onClick, and the watcher then restores the gray
        // icon.
        clearRed.setOnClickListener(this);
        clearGray.setOnClickListener(this);

        // This is attached only after both clear icons exist, because the watcher uses them on the
        // first text change, including the refill in onResume.
        addEmailWatcher();
        changePhoneText.setVisibility(isChangePhone ? View.VISIBLE : View.GONE);
        if (isChangePhone) {
            AnalyticsTracker.logEvent2(this, "three_ema_change_ph_show");
        }
        // Other-handle types -3 and 500 show the tips banner and log that it was shown.
        if (reqObj != null && (reqObj.getOtherHandleType() == -3 || reqObj.getOtherHandleType() == 500)) {
            AnalyticsTracker.logEvent2(this, "show_binding_email_banner");
            autoBeforeBindTips.setVisibility(View.VISIBLE);
        } else {
            autoBeforeBindTips.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for code 99 counts. A cancelled password page leaves this screen open for
        // another try.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CREATE_PWD) {
            // 从密码设置页面回来，说明密码设置成功
            onBindSuccess();
        }
    }

    @Override
    public void onClick(View v) {
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
        // Exactly one event is logged, chosen in this order: tip-email source, then change-phone,
        // then TYPE_CREATE_PWD, then TYPE_OPEN_ACCOUNT_DEFAULT, and otherwise the generic event.
        if (v.getId() == R.id.btn_submit) {

            if (reqObj != null && reqObj.getSourceType() == BindRequest.SOURCE_TIP_EMAIL) {
                AnalyticsTracker.logEvent2(this, "tip_email_bind_click");
            } else if (isChangePhone) {
                AnalyticsTracker.logEvent2(v.getContext(), "three_ema_em_confirm_click");
            } else if (type == TYPE_CREATE_PWD) {
                AnalyticsTracker.logEvent2(v.getContext(), "three_email_confirm_click");
            } else if (type == TYPE_OPEN_ACCOUNT_DEFAULT) {
                AnalyticsTracker.logEvent2(v.getContext(), "next_economic_trade");
            } else {
                AnalyticsTracker.logEvent2(v.getContext(), "link_information_trade");
            }
            // 点击提交
            if (reqObj != null) {
                // The trimmed text is stored before validation, so it is kept even if the check
                // fails.
                reqObj.setInputEmailText(KeyboardUtil.getTrimmedText(edEmail));
            }
            submitEmail();
        } else if (v == clearRed || v == clearGray) {
            // 清除输入
            edEmail.setText(null);
        } else if (v.getId() == R.id.tv_change_phone) {
            AnalyticsTracker.logEvent2(this, "three_ema_change_ph_click");
            if (reqObj != null) {
                reqObj.setInputEmailText(KeyboardUtil.getTrimmedText(edEmail));
            }
            // The typed address travels in reqObj to BindPhoneAct, and this screen finishes
            // instead of staying underneath it.
            BindPhoneAct.startWithRequest(this, type, isPwd, isChangePhone, reqObj);
            finish();
        } else if (v.getId() == R.id.root_view) {
            ListUtils.hideKeyboard(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_bind_email, true);
        setTitle(getString(R.string.s16_30));
        // Missing extras fall back to type 0, a null amount and false flags.
        type = getIntent().getIntExtra("type", 0);
        amount = getIntent().getStringExtra("amount");
        isPwd = getIntent().getBooleanExtra("isPwd", false);
        isChangePhone = getIntent().getBooleanExtra("isChangePhone", false);
        defaultPhone = getIntent().getBooleanExtra("defaultPhone", false);
        // The instanceof test covers both a missing extra and one of another class, so later
        // reqObj calls never see null.
        if (getIntent().hasExtra("reqObj") && getIntent().getSerializableExtra("reqObj") instanceof BindEmailPhoneReqObj) {
            reqObj = (BindEmailPhoneReqObj) getIntent().getSerializableExtra("reqObj");
        } else {
            reqObj = new BindEmailPhoneReqObj();
        }
        // This must follow the reqObj assignment, because initView dereferences it immediately.
        initView();
        // When the other-handle type is -4, the back arrow is hidden and a close icon exits to
        // home. This runs after initView, so it replaces the right icon set there.
        if (reqObj.getOtherHandleType() == -4) {
            setGobackVisibility(View.GONE);
            setRightIconRes(R.drawable.dlg_icon_close_48, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
                    exitToHome();
                }
            });
        }
        observeViewModel();
        AnalyticsTracker.logEvent2(this, "three_email_page_show");
        // Tip-email sources log an extra page-show event in addition to the generic one.
        if (reqObj != null && reqObj.getSourceType() == BindRequest.SOURCE_TIP_EMAIL) {
            AnalyticsTracker.logEvent2(this, "tip_email_page_show");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume and re-reads reqObj from the launch intent. If it holds an
        // address, setText fires the watcher and submit becomes enabled. Without the extra, the
        // object built in onCreate is kept.
        if (getIntent().getSerializableExtra("reqObj") != null && getIntent().getSerializableExtra("reqObj") instanceof BindEmailPhoneReqObj) {
            reqObj = (BindEmailPhoneReqObj) getIntent().getSerializableExtra("reqObj");
            if (StringUtils2.isNotEmpty(reqObj.getInputEmailText())) {
                edEmail.setText(StringUtils2.emptyIfNull(reqObj.getInputEmailText()));
            }
        }
    }

    @Override
    protected void onBackAction() {
        // Back only finishes, with no result set for the caller.
        finish();
    }

    void addEmailWatcher() {
        edEmail.addTextChangedListener(emailWatcher);
    }
}
