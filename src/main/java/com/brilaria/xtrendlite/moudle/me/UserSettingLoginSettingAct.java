/*
 * Drives the login-settings screen. It has a fingerprint-login switch, a gesture-password switch
 * with a management row, a reset row whose title depends on the account's contact-way data, and a
 * token-expiry row whose text comes from MeViewModel. Every row tap except gesture management
 * first goes through BindStartUtil and acts only in its callback. Turning fingerprint on runs
 * BiometricAuthHelper, whose success opens gesture creation, sends the value to the view model, or
 * enables the switch directly. Switch states are kept per user in SpUtils, and the two pending
 * flags decide which path a switch change or authentication result takes.
 */
package com.brilaria.xtrendlite.moudle.me;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.LimitContactWayObj;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.gesture.GestureUtils;
import com.brilaria.xtrendlite.moudle.gesture.activity.GesturePwdControlAct;
import com.brilaria.xtrendlite.moudle.gesture.activity.GesturePwdCreateAct;
import com.brilaria.xtrendlite.moudle.gesture.activity.NormalPwdLoginAct;
import com.brilaria.xtrendlite.moudle.gesture.activity.VerifyPwdBeforeUpdateAct;
import com.brilaria.xtrendlite.moudle.login.act.ResetPwdIndexAct;
import com.brilaria.xtrendlite.moudle.me.bind.BindStartUtil;
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import app.biometric.BiometricAuthHelper;
import app.model3.BindRequest;
import app.model3.TokenExpireType;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;
import de.greenrobot.event.EventBus;
import crypto.PasswordEncryptor;

/**
 * 用户设置-登录设置
 */
public class UserSettingLoginSettingAct extends BaseActivity implements View.OnClickListener {
    private static final String LOG_TAG = "UserSettingLoginSettingAct";
    /**
     * One helper is reused for every fingerprint prompt on this screen. Its purpose is set before
     * each authenticate() call, and its callback is replaced on every onResume, so results always
     * reach the handler built there.
     */
    private BiometricAuthHelper fingerprintAuth;
    /**
     * Empty until initView or onResume reads the user. It is appended to the preference key, so
     * each user has their own fingerprint switch state; for example, userId 42 reads
     * key_is_use_finger_print_pwd42.
     */
    private String userId = "";
    /**
     * Re-read from UserInfoDao in onCreate and on every onResume. Its getGesture() == 1 and
     * whether getFingerPrint() is empty decide which switch and authentication paths run.
     */
    private UserInfo userInfo;
    private MeViewModel loginSettingViewModel;
    private LinearLayout tokenExpireSettingLayout; //令牌过期
    private TextView tokenExpireMsgText;  //令牌过期显示
    /**
     * Filled by the contact-way fetch in onResume and null until that callback runs; while null,
     * the reset flow opened from onClick keeps back disabled.
     */
    private LimitContactWayObj limitContactWay;
    private TextView resetStrPwdTitleText;
    private TextView fingerprintExplainText;

    // Layout
    View resetStrPwdView;
    View gesturePwdView;
    View fingerprintPwdView;
    View fingerprintPwdSwitchView;
    View gestureSettingView;
    View fingerprintSplitView;

    // Switch
    Switch fingerprintSwitch;
    Switch gesturePwdSwitch;


    /**
     * The activity itself, used as the Context for preferences, dialogs and started screens,
     * including from OpenSecuritySettingsListener.
     */
    Context activityContext = this;
    /**
     * Set when the gesture switch is turned on while no gesture exists but a fingerprint is stored
     * and enabled. It makes a fingerprint success open gesture creation and sends lockout errors
     * to the dialog using requestCodeReset. It is cleared only when the fingerprint switch starts
     * its own authentication.
     */
    boolean gestureSetupPending = false;
    /**
     * Set just before this class checks the fingerprint switch itself, so the re-entrant
     * onFingerprintSwitchChanged call skips starting authentication again. It is cleared whenever
     * the switch is turned off.
     */
    boolean fingerprintSetupPending = false;

    /**
     * Finds the views and routes every row's and switch's click to onClick. It then restores
     * switch states from stored values before attaching the checked-change listeners, so restoring
     * a state does not run the change handlers.
     */
    private void initView() {
        setTitleText(getString(R.string.s16_57));
        resetStrPwdView = findViewById(R.id.ll_reset_strpwd);
        gesturePwdView = findViewById(R.id.ll_gesture_pwd);
        fingerprintPwdView = findViewById(R.id.ll_fingerprint_pwd);
        fingerprintPwdSwitchView = findViewById(R.id.ll_fingerprint_pwd_switch);
        gestureSettingView = findViewById(R.id.ll_gesture_setting);
        // Text
        fingerprintExplainText = findViewById(R.id.tv_fingerprint_explain);
        // Spilt View
        fingerprintSplitView = findViewById(R.id.view_spilt_fingerprint);
        // Switch
        fingerprintSwitch = findViewById(R.id.switch_use_fingerprint_pwd);
        gesturePwdSwitch = findViewById(R.id.switch_use_gesture_pwd);

        tokenExpireSettingLayout = findViewById(R.id.ll_token_expire_setting);
        tokenExpireMsgText = findViewById(R.id.tv_token_expire_msg);
        resetStrPwdTitleText = findViewById(R.id.tv_reset_strpwd_title);

        fingerprintAuth = new BiometricAuthHelper(this);

        //初始化listener
        resetStrPwdView.setOnClickListener(this);
        fingerprintPwdSwitchView.setOnClickListener(this);
        fingerprintSwitch.setOnClickListener(this);
        gestureSettingView.setOnClickListener(this);
        gesturePwdView.setOnClickListener(this);
        gesturePwdSwitch.setOnClickListener(this);
        tokenExpireSettingLayout.setOnClickListener(this);

        if (userInfo == null) userInfo = UserInfoDao.getInstance().getUser();
        // Without a user the method stops here: click listeners and the helper are already set,
        // but the switches keep their layout state and get no checked-change listeners.
        if (userInfo == null) return;

        userId = userInfo.getUserId();
        // The fingerprint section is hidden only for RESULT_UNAVAILABLE. Any other status,
        // including not enrolled, shows it and leaves the enrolment case to
        // onFingerprintSwitchChanged.
        if (new BiometricAuthHelper(this).getBiometricStatus() == BiometricAuthHelper.RESULT_UNAVAILABLE) {
            fingerprintPwdView.setVisibility(View.GONE);
        } else {
            fingerprintPwdView.setVisibility(View.VISIBLE);
            boolean useFingerPrint = SpUtils.getBoolean(activityContext, "key_is_use_finger_print_pwd" + userId);
            fingerprintSwitch.setChecked(useFingerPrint);
            // Attached after setChecked so the restored value does not trigger authentication.
            fingerprintSwitch.setOnCheckedChangeListener((compoundButton, b) -> onFingerprintSwitchChanged(compoundButton, b));

            // Checked shows the explanation text and hides the divider, and unchecked does the
            // reverse; the same toggle runs at the end of onFingerprintSwitchChanged.
            if (fingerprintSwitch.isChecked()) {
                fingerprintExplainText.setVisibility(View.VISIBLE);
                fingerprintSplitView.setVisibility(View.GONE);
            } else {
                fingerprintExplainText.setVisibility(View.GONE);
                fingerprintSplitView.setVisibility(View.VISIBLE);
            }
        }

        // Init gesture password setting
        boolean isGestureUsed = GestureUtils.isGestureUsedForUser(activityContext, userId);
        // The switch reads on only when the user has a gesture (getGesture() == 1) and the local
        // per-user flag is on. The management row is visible exactly when the switch is on.
        if (userInfo.getGesture() == 1) {   // Have set gesture
            if (isGestureUsed) {
                gestureSettingView.setVisibility(View.VISIBLE);
            } else {
                gestureSettingView.setVisibility(View.GONE);
            }
            gesturePwdSwitch.setChecked(isGestureUsed);
        } else {  // Have not set
            gesturePwdSwitch.setChecked(false);
            gestureSettingView.setVisibility(View.GONE);
        }

        gesturePwdSwitch.setOnCheckedChangeListener((compoundButton, b) -> onGestureSwitchChanged(compoundButton, b));

        if (userInfo != null && "1".equals(userInfo.getIsThird())) {
            AnalyticsUtils.logEvent2(this, "three_login_show");
        }
    }

    /**
     * Handles every change of the fingerprint switch, whether made by the user or by setChecked
     * calls in this class. Turning it on never leaves it on directly: the switch is reset to off
     * until a success path sets fingerprintSetupPending and checks it again. That second call
     * re-enters here and only refreshes the explanation views.
     */
    private void onFingerprintSwitchChanged(CompoundButton compoundButton, boolean isChecked) {

        // With no fingerprint enrolled on the device, turning on is refused. A dialog then offers
        // to open the system security settings through OpenSecuritySettingsListener.
        if (fingerprintAuth.getBiometricStatus() == BiometricAuthHelper.RESULT_NOT_ENROLLED) { //系统设置中还没有注册指纹
            if (isChecked) {  //打开指纹登录按钮，显示提示弹窗
                // This setChecked(false) re-enters the method with false, which also clears
                // fingerprintSetupPending and stores false.
                fingerprintSwitch.setChecked(false);
                //保存指纹登录设置
                SpUtils.putBoolean(activityContext, "key_is_use_finger_print_pwd" + userId, false);
                DialogHelper.showMessageWithSubtextDialog(activityContext,
                        getString(R.string.s16_101),
                        "",
                        getString(R.string.s16_102),
                        getString(R.string.s6_122),
                        new OpenSecuritySettingsListener(this),
                        (dialog, view) -> dialog.dismiss());
            } else {
                //保存指纹登录设置
                fingerprintSetupPending = false;
                SpUtils.putBoolean(activityContext, "key_is_use_finger_print_pwd" + userId, false);
            }
        } else {
            if (isChecked) {
                // A true pending flag means the check came from a success path in this class, so
                // no authentication is started.
                if (!fingerprintSetupPending) {
                    // Reverting re-enters with false and stores false, so the switch stays off
                    // unless authentication succeeds.
                    fingerprintSwitch.setChecked(false);
                    // Purpose 2 is used when the user already has a stored fingerprint value and 1
                    // when none exists; the success handler in onResume branches on the same test.
                    if (!StringUtils2.isEmpty(userInfo.getFingerPrint())) {
                        fingerprintAuth.setPurpose(2);
                    } else {
                        fingerprintAuth.setPurpose(1);
                    }
                    // Clearing the gesture flag makes the coming success enable fingerprint rather
                    // than open gesture creation.
                    gestureSetupPending = false;
                    fingerprintAuth.authenticate();
                }

            } else {
                //保存指纹登录设置
                fingerprintSetupPending = false;
                fingerprintSwitch.setChecked(false);
                SpUtils.putBoolean(activityContext, "key_is_use_finger_print_pwd" + userId, false);
                AnalyticsUtils.logEvent2(UserSettingLoginSettingAct.this, "off_fingerpring_login_settings");
            }
        }
        if (fingerprintSwitch.isChecked()) {
            fingerprintExplainText.setVisibility(View.VISIBLE);
            fingerprintSplitView.setVisibility(View.GONE);
        } else {
            fingerprintExplainText.setVisibility(View.GONE);
            fingerprintSplitView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When a gesture already exists, the switch only flips the local per-user flag and the
     * management row. Otherwise turning it on is reverted and leads to gesture creation, preceded
     * by a fingerprint check if a fingerprint is stored and its switch is on. Turning it off while
     * no gesture exists does nothing.
     */
    private void onGestureSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        if (userInfo.getGesture() == 1) {   // Have set gesture password
            GestureUtils.setGestureUsedForUser(activityContext, userId, isChecked);
            if (isChecked) {
                DialogUtils.showAddOptionToast(activityContext, activityContext.getString(R.string.s19_46));
                gestureSettingView.setVisibility(View.VISIBLE);
                AnalyticsUtils.logEvent2(activityContext, "turn_on_gesture_password");
            } else {
                gestureSettingView.setVisibility(View.GONE);
                AnalyticsUtils.logEvent2(activityContext, "turn_off_gesture_password");
            }
        } else { // Have not set gesture password
            if (isChecked) {
                // Goto create gesture password activity
                gesturePwdSwitch.setChecked(false);
                if (!StringUtils2.isEmpty(userInfo.getFingerPrint()) && fingerprintSwitch.isChecked()) {
                    // The success handler in onResume sees this flag and opens GesturePwdCreateAct
                    // once the fingerprint check passes.
                    gestureSetupPending = true;
                    fingerprintAuth.setPurpose(2);
                    fingerprintAuth.authenticate();
                } else {
                    GesturePwdCreateAct.start(activityContext, false);
                }
            }
        }
    }


    /**
     * Receives the result of loginSettingViewModel.setFingerPrint, which the success handler calls
     * when no fingerprint value was stored. Only a successful response with non-null data changes
     * anything. The returned value is then set on userInfo and on the user from UserInfoDao, so
     * later getFingerPrint() checks take the existing-fingerprint paths. A null or failed response
     * leaves the switch off.
     */
    private void onFingerprintBound(HttpResponse<String> stringHttpResponse) {
        if (stringHttpResponse != null && stringHttpResponse.getData() != null) {
            if (stringHttpResponse.isSuccess()) {
                String fingerprintPwd = stringHttpResponse.getData();
                userInfo.setFingerPrint(fingerprintPwd);
                UserInfoDao.getInstance().getUser().setFingerPrint(fingerprintPwd);
                // Save finger print switch
                fingerprintSetupPending = true;
                fingerprintSwitch.setChecked(true);
                SpUtils.putBoolean(activityContext, "key_is_use_finger_print_pwd" + userId, true);
                AnalyticsUtils.logEvent2(this, "on_fingerpring_login_settings");
            }
        }
    }

    private void observeViewModel() {
        // Called once in onCreate after initView. onResume uses this view model, so it must be set
        // before the first resume.
        loginSettingViewModel = ViewModelProviders.of(this).get(MeViewModel.class);

        loginSettingViewModel.getFingerPrintSetResult().observe(this, response -> onFingerprintBound(response));
        loginSettingViewModel.getTokenExpireType().observe(this, new Observer<HttpResponse<TokenExpireType>>() {
            @Override
            public void onChanged(HttpResponse<TokenExpireType> response) {
                // The row text changes only on success with data; otherwise the previous text
                // stays.
                if (response.isSuccess() && response.getData() != null) {
                    tokenExpireMsgText.setText(response.getData().getTypeI18n());
                }
            }
        });
    }



    /**
     * Starts the screen with no extras; the screen reads the user from UserInfoDao itself.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, UserSettingLoginSettingAct.class);
        context.startActivity(intent);
    }


    /**
     * 返回结果处理
     *
     * @param requestCode 请求码，用于区分请求
     * @param resultCode  结果码，结果数据的状态
     * @param data        包含返回数据的 Intent 对象
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case needs the result code to equal the same constant as the request code. A login
        // result turns the fingerprint switch on without authenticating again, and a reset result
        // opens gesture creation.
        if (requestCode == NormalPwdLoginAct.REQUEST_CODE_LOGIN && resultCode == NormalPwdLoginAct.REQUEST_CODE_LOGIN) {
            // 确保在成功验证后更新开关状态
            fingerprintSetupPending = true;
            fingerprintSwitch.setChecked(true);
            SpUtils.putBoolean(activityContext, "key_is_use_finger_print_pwd" + userId, true);
        } else if (requestCode == NormalPwdLoginAct.REQUEST_CODE_RESET && resultCode == NormalPwdLoginAct.REQUEST_CODE_RESET) {
            GesturePwdCreateAct.start(activityContext, false);
        }
    }

    @Override
    public void onClick(View view) {
        // Every click is recorded first. Clicks on the two switches also arrive here but match no
        // branch; their checked-change listeners do the work.
        ClickTracker.trackClick(view);
        int viewId = view.getId();
        if(viewId==R.id.ll_reset_strpwd){
            if (userInfo != null && "1".equals(userInfo.getIsThird())) {
                AnalyticsUtils.logEvent2(UserSettingLoginSettingAct.this, "three_login_create_click");
            }

            // Back is allowed in the bind flow only when the contact-way data from onResume has
            // loaded with getIsThird() == 1 and isPw() true.
            boolean isShowBack = false;
            if (limitContactWay != null && 1 == limitContactWay.getIsThird()) {
                if (limitContactWay.isPw()) {
                    isShowBack = true;
                }
            }

            BindStartUtil.INSTANCE.startBindAct(new BindRequest().setSourceType(BindRequest.SOURCE_RESET_STRPWD)
                    .setIsFinishEmailOrPhone("1")
                    .setIsShowTokenPwdDialog(false)
                    .setHideBindSuccessView(true)
                    .setEnableBackOperate(isShowBack)
                    .setEventStrViewShow("three_login_create_show")
                    .setCallBack(new BindStartUtil.ContactWayCallback() {
                        @Override
                        public void onResult(@NonNull LimitContactWayObj entity) {
                            // Each bind callback checks for a stored user before acting and does
                            // nothing without one. Here it opens the reset screen with the user's
                            // mobile number.
                            if (!new UserInfoDao(activityContext).hasUser()) return;
                            Intent intent = new Intent(activityContext, ResetPwdIndexAct.class);
                            intent.putExtra("phone", new UserInfoDao(activityContext).getUser().getMobileNum());
                            startActivity(intent);
                            //重置策略密码
                            AnalyticsUtils.logEvent2(UserSettingLoginSettingAct.this, "change_password");
                        }
                    }));


        } else if (viewId == R.id.ll_gesture_setting) {
            // Gesture management opens directly, without the bind flow, as long as a user is
            // stored.
            if (!new UserInfoDao(activityContext).hasUser()) return;
            //管理手势密码
            GesturePwdControlAct.start(activityContext);
            AnalyticsUtils.logEvent2(activityContext, "gesture_password");
        } else if (viewId == R.id.ll_fingerprint_pwd_switch) {// 指纹密码登录设置
            BindStartUtil.INSTANCE.startBindAct(new BindRequest().setSourceType(BindRequest.SOURCE_FINGERPRINT)
                    .setIsShowTokenPwdDialog(false)
                    .setEnableBackOperate(false)
                    .setHideBindSuccessView(true)
                    .setIsFinishEmailOrPhone("1")
                    .setCallBack(new BindStartUtil.ContactWayCallback() {
                        @Override
                        public void onResult(@NonNull LimitContactWayObj entity) {
                            if (!new UserInfoDao(activityContext).hasUser()) return;
                            // Toggling here runs onFingerprintSwitchChanged. Turning on therefore
                            // still goes through authentication, and turning off stores false.
                            fingerprintSwitch.setChecked(!fingerprintSwitch.isChecked());
                        }
                    }));

        } else if (viewId == R.id.ll_gesture_pwd) { //手势密码登录设置
            BindStartUtil.INSTANCE.startBindAct(new BindRequest().setSourceType(BindRequest.SOURCE_GESTURE_PWD)
                    .setIsShowTokenPwdDialog(false)
                    .setEnableBackOperate(false)
                    .setHideBindSuccessView(true)
                    .setIsFinishEmailOrPhone("1")
                    .setCallBack(new BindStartUtil.ContactWayCallback() {
                        @Override
                        public void onResult(@NonNull LimitContactWayObj entity) {
                            if (!new UserInfoDao(activityContext).hasUser()) return;
                            // Toggling here runs onGestureSwitchChanged, which either flips the
                            // stored flag or starts gesture creation.
                            gesturePwdSwitch.setChecked(!gesturePwdSwitch.isChecked());
                        }
                    }));

        } else if (viewId == R.id.ll_token_expire_setting) { //令牌过期
            if (userInfo != null && "1".equals(userInfo.getIsThird())) {
                AnalyticsUtils.logEvent2(UserSettingLoginSettingAct.this, "three_expired_click");
            }
            BindStartUtil.INSTANCE.startBindAct(new BindRequest().setSourceType(BindRequest.SOURCE_TOKEN_EXPIRE)
                    .setIsShowTokenPwdDialog(false)
                    .setEnableBackOperate(false)
                    .setHideBindSuccessView(true)
                    .setIsFinishEmailOrPhone("1")
                    .setCallBack(new BindStartUtil.ContactWayCallback() {
                        @Override
                        public void onResult(@NonNull LimitContactWayObj entity) {
                            if (!new UserInfoDao(activityContext).hasUser()) return;
                            // Opened only after the bind flow reports back; the row's text is
                            // reloaded on the next onResume.
                            TokenExpireSettingAct.launch(UserSettingLoginSettingAct.this);
                        }
                    }));

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_user_setting_lpseting, true);
        // Read before initView, which reads the user again only if this is null.
        userInfo = UserInfoDao.getInstance().getUser();
        initView();
        // Runs after initView because the token-expiry observer writes to tokenExpireMsgText,
        // which initView assigns.
        observeViewModel();
        // The isRegistered check avoids a second registration; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume so changes made in screens opened from here show on return.
        // Without a user the screen finishes.
        userInfo = UserInfoDao.getInstance().getUser();
        // finish() does not return, so the block below is guarded separately.
        if (userInfo == null) finish();
        if (userInfo != null) {
            userId = userInfo.getUserId();
            //更新手势状态
            boolean isGestureUsed = GestureUtils.isGestureUsedForUser(activityContext, userId);
            // Follows the same gesture rule as initView, but the listener is attached now, so a
            // changed state runs onGestureSwitchChanged. When a gesture is set, that writes the
            // same value back to the local flag and, if on, shows the toast again.
            if (userInfo.getGesture() == 1) {   // Have set gesture
                if (isGestureUsed) {
                    gestureSettingView.setVisibility(View.VISIBLE);
                } else {
                    gestureSettingView.setVisibility(View.GONE);
                }
                gesturePwdSwitch.setChecked(isGestureUsed);
            } else {  // Have not set
                gesturePwdSwitch.setChecked(false);
                gestureSettingView.setVisibility(View.GONE);
            }

            // Set on every resume; it handles the results of all authenticate() calls made in this
            // class.
            fingerprintAuth.setCallback(new BiometricAuthHelper.Callback() {
                @Override
                public void onSuccess(String value) {
                    // There are three outcomes. With the gesture flag set, gesture creation opens.
                    // With no stored fingerprint, the value goes to the server through
                    // setFingerPrint, whose result reaches onFingerprintBound. Otherwise the
                    // switch is enabled locally.
                    if (gestureSetupPending) {
                        GesturePwdCreateAct.start(activityContext, false);
                    } else if (StringUtils2.isEmpty(userInfo.getFingerPrint())) {
                        loginSettingViewModel.setFingerPrint(value);
                    } else {
                        // The flag is set first so the switch change does not start another
                        // authentication.
                        fingerprintSetupPending = true;
                        fingerprintSwitch.setChecked(true);
                        SpUtils.putBoolean(activityContext, "key_is_use_finger_print_pwd" + userId, true);
                        AnalyticsUtils.logEvent2(UserSettingLoginSettingAct.this, "on_fingerpring_login_settings");
                    }

                    // Any exception from PasswordEncryptor is only printed, and the result
                    // handling above has already run.
                    try {
                        LogUtil2.info(LOG_TAG, "onAuthenticationSucceeded: value = " + PasswordEncryptor.encrypt(value));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailed() {
                }

                @Override
                public void onError(int errorCode, CharSequence errString) {
                    LogUtil2.info(LOG_TAG, "onAuthenticationError: errorCode = " + errorCode + "--- errString = " + errString);
                    // For this code the outcome depends on state. With the gesture flag set, a
                    // dialog leads to password verification with requestCodeReset. With no stored
                    // fingerprint, a throttled toast is shown. Otherwise a dialog leads to
                    // verification with requestCodeUpdate.
                    if (errorCode == 7) {  //错误指纹，超出最大限制
                        if (gestureSetupPending) {
                            DialogHelper.showMessageWithSubtextDialog(UserSettingLoginSettingAct.this,
                                    getString(R.string.s16_92),
                                    getString(R.string.s16_124),
                                    getString(R.string.s16_109),
                                    getString(R.string.s6_122),
                                    new DialogModule.DialogClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, View view) {
                                            VerifyPwdBeforeUpdateAct.startForResult(UserSettingLoginSettingAct.this, VerifyPwdBeforeUpdateAct.requestCodeReset);
                                            dialog.dismiss();
                                        }
                                    }, (dialog, view) -> dialog.dismiss());
                        } else if (StringUtils2.isEmpty(userInfo.getFingerPrint())) {
                            // If at least 30000 ms have passed since the stored time, or the
                            // elapsed time is zero or negative, the current time is stored and 30
                            // is shown. Otherwise the remaining seconds are shown. Integer
                            // division runs before Math.ceil, so 12500 ms elapsed gives 30 - 12 =
                            // 18. A stored 0, as written on error 9, always takes the first case.
                            long lastTime = SpUtils.getLong(UserSettingLoginSettingAct.this, "key_finger_print_too_many_errors_time_record");
                            if (System.currentTimeMillis() - lastTime >= 30 * 1000 || (System.currentTimeMillis() - lastTime <= 0)) {
                                SpUtils.putLong(UserSettingLoginSettingAct.this, "key_finger_print_too_many_errors_time_record", System.currentTimeMillis());
                                showToast(getString(R.string.s16_118, "30"));
                            } else {
                                String second = DecimalUtils.format(Math.ceil(30 - (System.currentTimeMillis() - lastTime) / 1000));
                                showToast(getString(R.string.s16_118, second));
                            }
                        } else {
                            DialogHelper.showMessageWithSubtextDialog(UserSettingLoginSettingAct.this,
                                    getString(R.string.s16_92),
                                    getString(R.string.s16_124),
                                    getString(R.string.s16_109),
                                    getString(R.string.s6_122),
                                    new DialogModule.DialogClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, View view) {
                                            VerifyPwdBeforeUpdateAct.startForResult(UserSettingLoginSettingAct.this, VerifyPwdBeforeUpdateAct.requestCodeUpdate);
                                            dialog.dismiss();
                                        }
                                    }, (dialog, view) -> dialog.dismiss());
                        }

                    } else if (errorCode == 9) {
                        // Clearing the stored time makes the next lockout toast start a fresh
                        // 30-second count.
                        SpUtils.putLong(UserSettingLoginSettingAct.this, "key_finger_print_too_many_errors_time_record", 0);
                        // Without a stored fingerprint, the helper's message is shown and the
                        // switch turned off. With one, a dialog leads to password verification,
                        // using requestCodeReset when the gesture flag is set and
                        // requestCodeUpdate otherwise; the second case also turns the switch off.
                        if (StringUtils2.isEmpty(userInfo.getFingerPrint())) {
                            showToast(errString.toString());
                            fingerprintSwitch.setChecked(false);
                        } else {
                            if (gestureSetupPending) {
                                DialogHelper.showMessageWithSubtextDialog(UserSettingLoginSettingAct.this,
                                        getString(R.string.s16_92),
                                        getString(R.string.s16_124),
                                        getString(R.string.s16_109),
                                        getString(R.string.s6_122),
                                        new DialogModule.DialogClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, View view) {
                                                VerifyPwdBeforeUpdateAct.startForResult(UserSettingLoginSettingAct.this, VerifyPwdBeforeUpdateAct.requestCodeReset);
                                                dialog.dismiss();
                                            }
                                        },
                                        (dialog, view) -> dialog.dismiss());
                            } else {
                                fingerprintSwitch.setChecked(false);
                                DialogHelper.showMessageWithSubtextDialog(UserSettingLoginSettingAct.this,
                                        getString(R.string.s16_92),
                                        getString(R.string.s16_124),
                                        getString(R.string.s16_109),
                                        getString(R.string.s6_122),
                                        new DialogModule.DialogClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, View view) {
                                                VerifyPwdBeforeUpdateAct.startForResult(UserSettingLoginSettingAct.this, VerifyPwdBeforeUpdateAct.requestCodeUpdate);
                                                dialog.dismiss();
                                            }
                                        },
                                        (dialog, view) -> dialog.dismiss());
                            }
                        }
                    }

                }

                @Override
                public void onCancel() {
                }
            });

            // Reloads the token-expiry text on each resume; the observer from observeViewModel
            // updates the row.
            loginSettingViewModel.loadTokenExpireType();
            //执行请求
            BindStartUtil.INSTANCE.startBindActOnResumeOnlyData(new BindRequest().setSourceType(BindRequest.SOURCE_RESET_STRPWD)
                    .setOnlyData(true)
                    .setHideLoading(true)
                    .setCallBack(new BindStartUtil.ContactWayCallback() {
                        @Override
                        public void onResult(@NonNull LimitContactWayObj entity) {
                            // Stored so onClick can decide whether the reset flow allows back. The
                            // reset row title is chosen from the same two fields that decision
                            // uses.
                            limitContactWay = entity;
                            if (1 == limitContactWay.getIsThird()) {
                                if (limitContactWay.isPw()) {
                                    resetStrPwdTitleText.setText(getResources().getString(R.string.s19_38));
                                } else {
                                    resetStrPwdTitleText.setText(getResources().getString(R.string.s16_175));
                                }
                            } else {
                                resetStrPwdTitleText.setText(getResources().getString(R.string.s16_6));
                            }
                        }
                    }));

        }

    }


}
