/*
 * Runs the login screen, where the user signs in with an email address or a phone number and
 * dialing code, or through Facebook, Google or Apple. A first submit with the password field
 * hidden only asks the view model for the account status, and that reply either reveals the
 * password field or opens password reset. Every login reply goes through onLoginResult, which
 * saves the user, token and the login method held in pendingLoginParams, posts events and routes
 * to the next screen. Phone login depends on the shared countryCode field, which comes from saved
 * settings, cached login info, the country list or the country picker.
 */
package com.brilaria.xtrendlite.moudle.login.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.CallbackManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.config.AppInitHelper;
import com.brilaria.xtrendlite.config.QuickModeRouter;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.event.LoginSuccessEvent;
import com.brilaria.xtrendlite.event.RefreshState;
import com.brilaria.xtrendlite.event.SyncEvent;
import com.brilaria.xtrendlite.event.TokenUpdateEvent;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.holdorder.utils.CompetitorUploadManager;
import com.brilaria.xtrendlite.moudle.login.utils.FacebookLoginUtil;
import com.brilaria.xtrendlite.moudle.login.utils.GoogleSignInHelper;
import com.brilaria.xtrendlite.moudle.login.vm.LoginViewModel;
import com.brilaria.xtrendlite.moudle.me.SelectCountryAct;
import com.brilaria.xtrendlite.moudle.notice.util.NoviceSignStepHelper;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.moudle.setting.CountryListViewModel;
import com.brilaria.xtrendlite.moudle.trade.utils.PositionTypeSync;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.FormViewUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.KeyboardUtil;

import app.click.DebouncedClickListener;
import app.model2.CacheInfo;
import app.model2.CountryInfo;
import app.prefs.LogUtil2;
import platform.device.DeviceUtils2;

import java.io.Serializable;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Handles plain view clicks through onClick, while the third-party login buttons use the debounced
 * clickListener instead, so repeated taps on them start only one flow.
 */
public class LoginFragment extends SimpleLoginFragment implements View.OnClickListener {

    public static final String TAG = LoginFragment.class.getSimpleName();

    TextInputEditText passwordInput, phoneInput;
    TextInputLayout emailLayout, phoneLayout, passwordLayout;
    AutoCompleteTextView emailInput;
    TextView passwordTitle;
    TextView telCodeText;
    AppCompatButton submitButton;

    TextView changeText;
    private LoginViewModel viewModel2;
    Context context = null;
    /**
     * True by default; it is set to false only when onActivityResult gets result 10 for request
     * 11, which silences the success toast in onLoginResult for that replayed login.
     */
    private boolean showErrorToast = true;
    /**
     * Zero means the intent named no type; parseIntent turns cached email info into 1 and cached
     * phone info into 2, and only 1 shows the email form while any other value shows the phone
     * form.
     */
    int loginType = 0;
    /**
     * Dialing code without the plus sign; phone logins refuse to start while it is blank, and the
     * label shows it as "+" plus this value.
     */
    private String countryCode;

    ImageView emailErrorIcon,
            passwordErrorIcon,
            phoneErrorIcon,
            emailClearIcon,
            passwordClearIcon,
            phoneClearIcon;
    TextView emailTab, phoneTab;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private static final int MODE_PHONE = 1;
    private static final int MODE_EMAIL = 2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.activity_login_frag_layout,
                container, false);
    }

    /**
     * Acts only while the email tab is showing; after hiding it, the form is forced into phone
     * mode, which also hides and clears the password field.
     */
    public void hideEmailTab() {
        if (emailTab != null && emailTab.getVisibility() != View.GONE) {
            emailTab.setVisibility(View.GONE);
            switchToMobileLogin(phoneTab);
        }
    }

    private LinearLayout appleAuthLayout;

    /**
     * initView must run first because the observers and parseIntent write into the views it binds,
     * and EventBus registration comes last so events never reach unbound views.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = getActivity();
        initView(view);
        observeCountryList();

        // The view model is scoped to this fragment, while the observers use the view lifecycle so
        // their callbacks stop after onDestroyView.
        viewModel2 = ViewModelProviders.of(this).get(LoginViewModel.class);
        // Password, Google-registration and Apple login replies all share onLoginResult, so
        // success handling and routing live in one place; the status check has its own handler.
        viewModel2.getLoginResult().observe(getViewLifecycleOwner(), this::onLoginResult);
        viewModel2.getAccountStatus().observe(getViewLifecycleOwner(), this::onCheckAccountResult);
        // Created here because onActivityResult hands every result to this callback manager before
        // any other handling.
        callbackManager = FacebookLoginUtil.registerCallback();
        googleLoginHelper = new GoogleSignInHelper();
        // On success the Google id and token are stored on the fragment and the token is sent to
        // the view model, whose reply arrives through the Google register observer below.
        googleLoginHelper.setFragmentListener(getActivity(), this, new GoogleSignInHelper.SignInListener() {
            @Override
            public void onSignInSucceeded(String googleIdToken, String googleId) {
                hideNetLoadingProgressDialog();
                LoginFragment.this.googleId = googleId;
                LoginFragment.this.googleIdToken = googleIdToken;
                LogUtil2.debug(TAG, "googleId:" + LoginFragment.this.googleId);
                viewModel2.loginWithGoogle(googleIdToken);
            }

            @Override
            public void onSignInFailed() {

                hideNetLoadingProgressDialog();
            }
        });
        viewModel2.getGoogleRegisterResult().observe(getViewLifecycleOwner(), this::onLoginResult);
        viewModel2.getAppleLoginResult().observe(getViewLifecycleOwner(), this::onLoginResult);

        // Pairs with the unregister in onDestroyView; the two onEventMainThread methods receive
        // TokenUpdateEvent and SyncEvent on the main thread.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil2.debug(TAG, "LoginFrag  切换注册 生命周期有没有走 ");
        // Any exception from unregistering is only printed, so view teardown always continues.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Apple click only opens a web page; the Apple id and token that finish the login arrive
     * through this event, and the reply comes back through the Apple login observer.
     */
    public void onEventMainThread(TokenUpdateEvent event) {
        if (event != null && viewModel2 != null) {
            showNetLoadingProgressDialog();
            viewModel2.loginWithApple(event.getAppleId(), event.getToken());
        }
    }

    /**
     * Binds the views and builds the field icons; the password field starts hidden, so the first
     * submit runs the account status check rather than a password login.
     */
    private void initView(View rootView) {
        telBackground = rootView.findViewById(R.id.rl_tel_bg);
        emailLayout = rootView.findViewById(R.id.til_email);
        emailInput = rootView.findViewById(R.id.et_email);
        passwordLayout = rootView.findViewById(R.id.til_password);
        passwordTitle = rootView.findViewById(R.id.tv_title_password);
        passwordLayout.setVisibility(View.GONE);
        passwordTitle.setVisibility(View.GONE);
        passwordInput = rootView.findViewById(R.id.et_password);
        phoneLayout = rootView.findViewById(R.id.til_phone);
        phoneInput = rootView.findViewById(R.id.et_phone);
        telCodeText = rootView.findViewById(R.id.tv_tel_code);
        submitButton = rootView.findViewById(R.id.btn_submit);
        changeText = rootView.findViewById(R.id.tv_change);
        emailTab = rootView.findViewById(R.id.tv_email);
        phoneTab = rootView.findViewById(R.id.tv_phone);
        facebookButton = rootView.findViewById(R.id.btn_facebook);
        lastGoogleLayout = rootView.findViewById(R.id.ll_last_google);
        lastFacebookLayout = rootView.findViewById(R.id.ll_last_fb);
        lastAppleLayout = rootView.findViewById(R.id.ll_last_apple);
        appleAuthLayout = rootView.findViewById(R.id.ll_apple_auth);
        // INVISIBLE rather than GONE keeps a hidden button's space in the layout, so the remaining
        // buttons do not shift.
        if (ModuleSwitch.isShowFBLogin()) {
            facebookButton.setVisibility(View.VISIBLE);
        } else {
            facebookButton.setVisibility(View.INVISIBLE);
        }
        rootView.findViewById(R.id.tv_phone_hint).setVisibility(View.GONE);
        rootView.findViewById(R.id.iv_tel_code).setOnClickListener(this);
        rootView.findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
        telCodeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        changeText.setOnClickListener(this);
        emailTab.setOnClickListener(this);
        phoneTab.setOnClickListener(this);
        facebookButton.setOnClickListener(clickListener);

        googleButton = rootView.findViewById(R.id.ll_google_login);
        if (ModuleSwitch.isShowGoogleLogin()) {
            googleButton.setVisibility(View.VISIBLE);
        } else {
            googleButton.setVisibility(View.INVISIBLE);
        }
        if (ModuleSwitch.isShowFBLogin()) {
            facebookButton.setVisibility(View.VISIBLE);
        } else {
            facebookButton.setVisibility(View.INVISIBLE);
        }
        if (ModuleSwitch.isShowAppleLogin()) {
            appleAuthLayout.setVisibility(View.VISIBLE);
        } else {
            appleAuthLayout.setVisibility(View.INVISIBLE);
        }
        googleButton.setOnClickListener(clickListener);
        appleAuthLayout.setOnClickListener(clickListener);

        FormViewUtils.attachUnderlineFocus(phoneInput);
        FormViewUtils.setupEmailAutoComplete(emailInput);
        // 直接在代码中创建清除按钮
        emailClearIcon = new ImageView(getActivity());
        emailClearIcon.setImageResource(R.drawable.ic_bind_clear_24);
        FrameLayout.LayoutParams clearEmailParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        clearEmailParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        clearEmailParams.rightMargin = KDisplayUtil.dip2px(getActivity().getApplicationContext(), 15f);
        emailClearIcon.setLayoutParams(clearEmailParams);

        FormViewUtils.adjustEditTextPadding(emailLayout, emailClearIcon);

        // 创建清除密码按钮
        passwordClearIcon = new ImageView(getActivity());
        passwordClearIcon.setImageResource(R.drawable.ic_bind_clear_24);
        FrameLayout.LayoutParams clearPasswordParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        clearPasswordParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        clearPasswordParams.rightMargin = KDisplayUtil.dip2px(getActivity().getApplicationContext(), 50f);
        passwordClearIcon.setLayoutParams(clearPasswordParams);

        FormViewUtils.adjustEditTextPadding(passwordLayout, passwordClearIcon);

        // 使用已有的phoneClearIcon，无需动态创建
        phoneClearIcon = rootView.findViewById(R.id.iv_phone_clear);
        // 确保初始状态下不显示清除按钮
        phoneClearIcon.setImageResource(R.drawable.ic_bind_clear_24);
        // The icons start hidden; the text watchers and the focus listener decide later when each
        // one shows.
        emailClearIcon.setVisibility(View.GONE);
        passwordClearIcon.setVisibility(View.GONE);
        // 直接在代码中创建错误位置的按钮
        emailErrorIcon = new ImageView(getActivity());
        emailErrorIcon.setImageResource(R.drawable.icon_red_clear_24_24);
        FrameLayout.LayoutParams emailErrorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        emailErrorParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        emailErrorParams.rightMargin = KDisplayUtil.dip2px(getActivity().getApplicationContext(), 15f);
        emailErrorIcon.setLayoutParams(emailErrorParams);

        FormViewUtils.adjustEditTextPadding(emailLayout, emailErrorIcon);
        // 创建密码错误按钮
        passwordErrorIcon = new ImageView(getActivity());
        passwordErrorIcon.setImageResource(R.drawable.icon_red_clear_24_24);
        FrameLayout.LayoutParams PasswordErrorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        PasswordErrorParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        PasswordErrorParams.rightMargin = KDisplayUtil.dip2px(getActivity().getApplicationContext(), 50f);
        passwordErrorIcon.setLayoutParams(PasswordErrorParams);

        FormViewUtils.adjustEditTextPadding(passwordLayout, passwordErrorIcon);
        // 使用已有的phoneErrorIcon，无需动态创建
        phoneErrorIcon = rootView.findViewById(R.id.phoneErrorView);
        // 确保初始状态下不显示错误按钮
        phoneErrorIcon.setImageResource(R.drawable.icon_red_clear_24_24);
        emailErrorIcon.setVisibility(View.GONE);
        passwordErrorIcon.setVisibility(View.GONE);
        // An error icon and a clear icon both empty their field in onClick, so tapping the red
        // error mark also clears the input.
        phoneErrorIcon.setOnClickListener(this);
        emailErrorIcon.setOnClickListener(this);
        passwordErrorIcon.setOnClickListener(this);
        phoneClearIcon.setOnClickListener(this);
        emailClearIcon.setOnClickListener(this);
        passwordClearIcon.setOnClickListener(this);


        // Watchers are attached before parseIntent, so any account text it fills in already drives
        // the icon state and the submit button.
        addTextWatchers();
        setEditorActionListeners();
        parseIntent(getActivity().getIntent());


        // Runs after parseIntent, so the saved last dialing code replaces any code read from
        // cached login info; if it is blank, updateCountryCode later falls back to the first
        // country in the list.
        countryCode = UserConfig.getInstance(getActivity().getApplicationContext()).getLastAccount();
        // Evaluated after parseIntent because the result depends on which fields it made visible
        // and filled.
        updateSubmitButtonState();
        AnalyticsTracker.logEvent2(getActivity(), "show_register_page");
    }

    private LinearLayout lastGoogleLayout;
    private LinearLayout lastFacebookLayout;
    private LinearLayout lastAppleLayout;

    RelativeLayout telBackground;
    LinearLayout facebookButton;
    LinearLayout googleButton;


    /**
     * Returns true only for a hardware Enter key event, which consumes it so Enter does nothing in
     * the email field; the IME action id is ignored.
     */
    private static boolean isEnterKey(TextView v, int actionId, @Nullable KeyEvent event) {
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }


    /**
     * Closes the account select, profile and cash-in activities by class name so they are not left
     * behind the screen reached after login.
     */
    private void setBackStackForLogin() {
        BaseActivity activity = (BaseActivity) getActivity();
        BaseActivity.finishActivitiesByClassNames(AccountSelectAct.class.getName(), ProfileAct3.class.getName(), CashInAct.class.getName());
    }

    /**
     * Email mode has no flag of its own: it is read from the email layout's visibility, so each
     * show and switch method must toggle both layouts together.
     */
    public boolean isEmailMode() {
        return (emailLayout.getVisibility() == View.VISIBLE);
    }


    /**
     * Posted to the view's queue so it runs after pending layout work; it does nothing once the
     * fragment is detached, and b chooses between focusing and showing the keyboard or hiding it.
     */
    public void setInputFocus(Boolean b, EditText editText) {
        editText.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                try {
                    InputMethodManager imm = null;
                    if (null != getActivity()) {
                        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            if (b) {
                                editText.setFocusable(true);
                                editText.setFocusableInTouchMode(true);
                                editText.requestFocus();
                                if (editText == null) {
                                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                                } else {
                                    imm.showSoftInput(editText, 0);
                                }
                            } else {
                                if (editText != null) {

                                    imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }


    /**
     * Hands the current account to the activity's register view with an empty error message.
     */
    public void showLoginPage(final boolean emailMode) {
        showLoginError(emailMode, "");
    }


    /**
     * Built in an instance initializer, so it already exists when initView attaches it through
     * addTextWatchers.
     */
    View.OnFocusChangeListener focusListener;

    {
        focusListener = (v, focusStatus) -> onFocusChanged(v, focusStatus);
    }

    /**
     * Clear icons show according to focus and whether the text is blank; the email dropdown opens
     * only when the field is focused, not blank and the activity is attached; the phone
     * background's selected state follows focus.
     */
    private void onFocusChanged(View v, boolean hasFocus) {
        EditText view = (EditText) v;
        String text = view.getText().toString();
        boolean isTextNull = StringUtils2.isBlank(text);


        if (v == emailInput) {
            FormViewUtils.setVisibilityByFocus(emailClearIcon, hasFocus, isTextNull);
            if (hasFocus && !isTextNull) {
                if (((BaseActivity) getActivity()).isAttached()) {
                    emailInput.showDropDown();
                }
            }
        } else if (v == phoneInput) {
            FormViewUtils.setVisibilityByFocus(phoneClearIcon, hasFocus, isTextNull);

            telBackground.setSelected(hasFocus);
        } else if (v == passwordInput) {
            // Focusing the password field clears any account-field error left from an earlier
            // attempt, hiding its red icon as well.
            if (phoneLayout.getError() != null) {
                phoneErrorIcon.setVisibility(View.GONE);
                phoneLayout.setError("");
            }
            if (emailLayout.getError() != null) {
                emailErrorIcon.setVisibility(View.GONE);
                emailLayout.setError("");
            }
            FormViewUtils.setVisibilityByFocus(passwordClearIcon, hasFocus, isTextNull);
        }
    }


    /**
     * On Done, hides the keyboard and submits only if the button is enabled; Done is always
     * consumed, and other actions return false so default handling applies.
     */
    private boolean onPasswordEditorAction(TextView v, int actionId, @Nullable KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!isAdded()) {
                return true;
            }
            if (null != getActivity()) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
            }
            if (submitButton.isEnabled()) {
                submitButton.performClick();
            }
            return true;
        }
        return false;
    }


    /**
     * A null reply only dismisses the loading dialog. A status of 1 opens password reset; 2 and
     * any other value reveal the password field, focus it and recompute the button. Failure code
     * 10053 also opens reset, 10043 goes to the activity's register view with the server message,
     * and any other code is toasted.
     */
    private void onCheckAccountResult(HttpResponse<Integer> result) {
        ((BaseActivity) getActivity()).dismissLoading2();
        if (null == result) {
            return;
        }
        if (result.isSuccess()) {
            if (2 == result.getData()) {
                passwordLayout.setVisibility(View.VISIBLE);
                passwordTitle.setVisibility(View.VISIBLE);
                setInputFocus(true, passwordInput);
                updateSubmitButtonState();
            } else if (1 == result.getData()) {
                openResetPassword();
            } else {
                passwordLayout.setVisibility(View.VISIBLE);
                passwordTitle.setVisibility(View.VISIBLE);
                setInputFocus(true, passwordInput);
                updateSubmitButtonState();
            }

        } else {
            if ("10053".equals(result.getErrorCode())) {
                openResetPassword();
            } else if ("10043".equals(result.getErrorCode())) {
                showLoginError(isEmailMode(), result.getErrorInfo());
            } else {
                showCusToast(result.getErrorInfo());
            }
        }
    }


    /**
     * The mode comes from the phone layout's visibility. Phone mode with a blank countryCode shows
     * a toast before any loading starts. Example: phone mode, countryCode "44", input " 123 "
     * gives account "123" and pendingLoginParams (1, "44", "123"); email mode stores type 0 with
     * an empty code and sends a null code.
     */
    private void loginWithPassword() {

        int loginMode = phoneLayout.getVisibility() == View.VISIBLE ? MODE_PHONE : MODE_EMAIL;
        String account = (loginMode == MODE_PHONE ?
                phoneInput.getText() :
                emailInput.getText()).toString().trim();
        // The password is trimmed as well, so leading or trailing spaces never reach the server.
        String password = passwordInput.getText().toString().trim();

        if (loginMode == MODE_PHONE && StringUtils2.isBlank(countryCode)) {
            showCusToast(R.string.s23_73);
            return;
        }

        ((BaseActivity) getActivity()).showLoading2(null);

        if (loginMode == MODE_PHONE) {
            pendingLoginParams = new CacheInfo(1, countryCode, account);
        } else {
            pendingLoginParams = new CacheInfo(0, "", account);
        }

        // 发起登录请求
        viewModel2.loginWithPassword(
                loginMode == MODE_PHONE ? countryCode : null,
                account,
                password);
    }

    /**
     * Same account selection and country-code check as loginWithPassword, but it only requests the
     * account status; the reply goes to onCheckAccountResult, and pendingLoginParams is rebuilt if
     * a password login follows.
     */
    private void loginWithVerifyCode() {
        int loginMode = phoneLayout.getVisibility() == View.VISIBLE ?
                MODE_PHONE :
                MODE_EMAIL;
        String account = (loginMode == MODE_PHONE ? phoneInput.getText() : emailInput.getText()).toString().trim();
        if (loginMode == MODE_PHONE && StringUtils2.isBlank(countryCode)) {
            showCusToast(R.string.s23_73);
            return;
        }
        ((BaseActivity) getActivity()).showLoading2(null);
        if (loginMode == MODE_PHONE) {
            pendingLoginParams = new CacheInfo(1, countryCode, account);
        } else {
            pendingLoginParams = new CacheInfo(0, "", account);
        }
        viewModel2.checkAccountStatus(loginMode == MODE_PHONE ? countryCode : null, account);
    }

    /**
     * On success it stores currency settings, the user record, the trade token with its time keyed
     * by device id, and the login method. Routing: isReg 1 runs the new-account step flow; novice
     * status "0" opens the saved last step, runs the step flow for supported or "A5" account
     * types, or goes home; otherwise the guide step scheme opens and this activity finishes, or
     * the app goes home.
     */
    private void onLoginResult(HttpResponse<UserInfo> result) {
        ((BaseActivity) requireActivity()).dismissLoading2();
        if (result.isSuccess() && result.getData() != null) {
            UserInfo userInfo = result.getData();
            AppSettings.getInstance().setUserCurrency(userInfo.getCurrency(), userInfo.getCurrencySymbol());
            AppSettings.getInstance().setFundsCurrency(userInfo.getFundsCurrency(), userInfo.getFundsCurrencySymbol());
            new UserInfoDao(context).save(userInfo);
            String tradeToken = userInfo.getTradeToken();
            //设置token信息
            if (tradeToken != null) {
                UserConfig.getInstance(context).setTradeToken(context, DeviceUtils2.getDeviceId(context), tradeToken);
                UserConfig.getInstance(context).setTokenTime(context, DeviceUtils2.getDeviceId(context), System.currentTimeMillis());
                TradeHelper.fetchTokenExpireType();
            }
            // Saved so the next launch can preselect the form: type 0 is email, 1 phone, 2 Google,
            // 3 Facebook and 4 Apple, as set by the login paths.
            if (pendingLoginParams != null) {
                UserConfig.getInstance(MyApplication.getInstance()).setCacheInfo(pendingLoginParams);
            }

            QuickModeRouter.applyScreenType(userInfo);
            PositionTypeSync.fetchUserPositionType();

            // Only phone logins update the saved last account, and what is stored is the dialing
            // code, which onViewCreated reads back into countryCode.
            if (phoneLayout.getVisibility() == View.VISIBLE) {
                UserConfig.getInstance(MyApplication.getInstance()).setLastAccount(countryCode);
            }
            // Skipped for the login replayed from onActivityResult, where showErrorToast is false.
            if (showErrorToast) {
                showCusToast(NumberUtils.valueOrDefault(result.getErrorInfo(), getString(R.string.s19_48)));
            }
            FacebookLoginUtil.checkNoviceEffort(context);
            EventBus.getDefault().post(new RefreshState());
            ClickTracker.onUserLogin(MyApplication.getInstance());
            CompetitorUploadManager.getInstance().uploadCompetitors();
            EventBus.getDefault().post(new LoginSuccessEvent(userInfo.getUserId(), userInfo.getTradeToken()));
            AppInitHelper.init(MyApplication.getInstance());

            // Runs before routing, so the closed activities are gone before the next screen opens.
            setBackStackForLogin();
            if (userInfo.getIsReg() == 1) {
                StartupConfigManager.getInstance().reloadStartupConfig();
                NoviceSignStepHelper.INSTANCE.jumpByAccountSignType(getActivity(),userInfo.getAccountSelectType(),userInfo.getRegisterJumpType(),(i)->{
                    ((BaseActivity) getActivity()).exitToHome();
                    return null;
                });
            } else if ("0".equals(userInfo.getNoviceFlowStatus())) {
                if (StringUtils2.isNotBlank(userInfo.getNoviceFlowLastStep())) {
                    SchemeRouter.openScheme(context, userInfo.getNoviceFlowLastStep());
                    ((BaseActivity) getActivity()).exitToHome();
                } else {
                    if (StringUtils2.isAccountTypeSupported(userInfo.getAccountSelectType()) || "A5".equals(userInfo.getAccountSelectType())) {
                        NoviceSignStepHelper.INSTANCE.jumpByAccountSignType(getActivity(),userInfo.getAccountSelectType(),userInfo.getRegisterJumpType(),(i)->{
                            ((BaseActivity) getActivity()).exitToHome();
                            return null;
                        });
                    } else {
                        ((BaseActivity) getActivity()).exitToHome();
                    }
                }
            } else {
                if (StringUtils2.isNotBlank(userInfo.getGuideStep())) {
                    SchemeRouter.openScheme(context, userInfo.getGuideStep());
                    ((BaseActivity) getActivity()).finish();
                } else {
                    ((BaseActivity) getActivity()).exitToHome();
                }
            }
        } else {
            if (ErrorHandler.isSessionInvalid(result.getErrorCode())) {
                showCusToast(result.getErrorInfo());
            } else if ("10103".equals(result.getErrorCode())) {
                passwordErrorIcon.setVisibility(View.VISIBLE);
                passwordClearIcon.setVisibility(View.GONE);
                passwordLayout.setError(result.getErrorInfo());
            } else if ("10031".equals(result.getErrorCode())) {
                passwordErrorIcon.setVisibility(View.VISIBLE);
                passwordClearIcon.setVisibility(View.GONE);
                passwordLayout.setError(result.getErrorInfo());
            } else if ("10053".equals(result.getErrorCode())) {
                openResetPassword();
            } else if ("10043".equals(result.getErrorCode()) || "10042".equals(result.getErrorCode())) {
                showLoginError(isEmailMode(), result.getErrorInfo());
            }
            else if ("640028".equals(result.getErrorCode())) {
            } else {
                if (isEmailMode()) {
                    emailErrorIcon.setVisibility(View.VISIBLE);
                    emailClearIcon.setVisibility(View.GONE);
                    emailLayout.setError(result.getErrorInfo());
                } else {
                    phoneErrorIcon.setVisibility(View.VISIBLE);
                    phoneLayout.setError(result.getErrorInfo());
                }
            }
        }
    }


    /**
     * The country list reply goes to updateCountryCode, which fills the dialing code label.
     */
    private void observeCountryList() {
        CountryListViewModel model = ViewModelProviders.of(this).get(CountryListViewModel.class);
        model.getLoginCountryList().observe(getViewLifecycleOwner(), this::onCountryListLoaded);
        model.loadLoginCountries();
    }

    /**
     * Runs only while loginType is 0, and marks the last third-party method used only if its
     * button is visible; it never hides a hint, it only shows one.
     */
    private void showLastLoginHint() {
        if (loginType == 0) {
            CacheInfo cacheInfo = UserConfig.getInstance(MyApplication.getInstance()).getCacheInfo();
            if (2 == cacheInfo.getCacheType()) {
                if (googleButton.getVisibility() == View.VISIBLE) {
                    lastGoogleLayout.setVisibility(View.VISIBLE);
                }
            } else if (3 == cacheInfo.getCacheType()) {
                if (facebookButton.getVisibility() == View.VISIBLE) {
                    lastFacebookLayout.setVisibility(View.VISIBLE);
                }
            } else if (4 == cacheInfo.getCacheType()) {
                if (appleAuthLayout.getVisibility() == View.VISIBLE) {
                    lastAppleLayout.setVisibility(View.VISIBLE);
                }
            }
        }


    }

    private void onCountryListLoaded(HttpResponse<List<CountryInfo>> result) {
        updateCountryCode(result.getData());
    }

    CallbackManager callbackManager;
    GoogleSignInHelper googleLoginHelper;
    String googleId, googleIdToken;

    /**
     * 保存本次登录的参数
     */
    private CacheInfo pendingLoginParams;


    /**
     * Reads the "type", "phone" and "errorInfo" extras. Example: no type and cached type 1 with
     * code "44" and number "123" give loginType 2, countryCode "44" and a phone form prefilled
     * with "123". Cached types 2 to 4 leave loginType at 0, show the phone form with the intent's
     * account and mark the last-used button.
     */
    private void parseIntent(Intent intent) {
        loginType = intent.getIntExtra("type", 0);
        String account = intent.getStringExtra("phone");
        String errorInfo = intent.getStringExtra("errorInfo");

        if (loginType == 0) {
            CacheInfo cacheInfo = UserConfig.getInstance(MyApplication.getInstance()).getCacheInfo();
            if (cacheInfo.getCacheType() == 0) {
                loginType = 1;
                account = cacheInfo.getCacheNum();
            } else if (1 == cacheInfo.getCacheType()) {
                loginType = 2;
                countryCode = cacheInfo.getTelCode();
                account = cacheInfo.getCacheNum();
            } else {
                showLastLoginHint();
            }
        }
        if (loginType == 1) {
            showEmailLogin(account, errorInfo);
        } else {
            showPhoneLogin(account, errorInfo);
        }


        // An error passed in means the account was already checked, so the password step opens
        // straight away.
        if (!StringUtils2.isBlank(errorInfo)) {
            passwordLayout.setVisibility(View.VISIBLE);
            passwordTitle.setVisibility(View.VISIBLE);
            setInputFocus(true, passwordInput);
        }
    }

    /**
     * One watcher per field: each text change recomputes the submit button, and afterwards the
     * field's error and red icon are cleared and its clear icon follows focus and blankness.
     */
    class InputTextWatcher implements TextWatcher {
        EditText editText;

        public InputTextWatcher(EditText target) {
            editText = target;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                boolean hasFocus = editText.hasFocus();
                String text = s.toString();
                boolean isTextNull = StringUtils2.isBlank(text);


                if (editText == emailInput) {
                    emailLayout.setErrorEnabled(false);
                    emailErrorIcon.setVisibility(View.GONE);
                    FormViewUtils.setVisibilityByFocus(emailClearIcon, hasFocus, isTextNull);
                } else if (editText == phoneInput) {
                    phoneLayout.setErrorEnabled(false);
                    phoneErrorIcon.setVisibility(View.GONE);
                    FormViewUtils.setVisibilityByFocus(phoneClearIcon, hasFocus, isTextNull);
                } else if (editText == passwordInput) {
                    passwordLayout.setErrorEnabled(false);
                    passwordErrorIcon.setVisibility(View.GONE);
                    FormViewUtils.setVisibilityByFocus(passwordClearIcon, hasFocus, isTextNull);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    void addTextWatchers() {
        emailInput.addTextChangedListener(new InputTextWatcher(emailInput));
        phoneInput.addTextChangedListener(new InputTextWatcher(phoneInput));
        passwordInput.addTextChangedListener(new InputTextWatcher(passwordInput));
        emailInput.setOnFocusChangeListener(focusListener);
        phoneInput.setOnFocusChangeListener(focusListener);
        passwordInput.setOnFocusChangeListener(focusListener);
    }

    void setEditorActionListeners() {
        passwordInput.setOnEditorActionListener((view, actionId, event) -> onPasswordEditorAction(view, actionId, event));
        emailInput.setOnEditorActionListener((v, actionId, event) -> isEnterKey(v, actionId, event));
    }

    /**
     * Enabled when the visible account field is not blank and either the password field is hidden,
     * for the status check, or it holds text. Example: phone form with "123" and an empty visible
     * password field gives a disabled button.
     */
    void updateSubmitButtonState() {
        if ((phoneLayout.getVisibility() == View.VISIBLE && !StringUtils2.isBlank(phoneInput.getText().toString())) || (emailLayout.getVisibility() == View.VISIBLE && !StringUtils2.isBlank(emailInput.getText().toString()))) {
            if (passwordLayout.getVisibility() == View.VISIBLE && !StringUtils2.isBlank(passwordInput.getText().toString())) {
                submitButton.setEnabled(true);
            } else if (passwordLayout.getVisibility() == View.GONE) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Re-reads the login switches, then recomputes the last-login hint so it matches the buttons
     * now visible.
     */
    public void onEventMainThread(SyncEvent event) {
        if (googleButton != null) {
            if (ModuleSwitch.isShowGoogleLogin()) {
                googleButton.setVisibility(View.VISIBLE);
            } else {
                googleButton.setVisibility(View.INVISIBLE);
            }
        }
        if (facebookButton != null) {
            if (ModuleSwitch.isShowFBLogin()) {
                facebookButton.setVisibility(View.VISIBLE);
            } else {
                facebookButton.setVisibility(View.INVISIBLE);
            }
        }
        if (appleAuthLayout != null) {
            if (ModuleSwitch.isShowAppleLogin()) {
                appleAuthLayout.setVisibility(View.VISIBLE);
            } else {
                appleAuthLayout.setVisibility(View.INVISIBLE);
            }
        }
        showLastLoginHint();
    }

    /**
     * Unlike switchToEmailLogin, this leaves the password field alone and logs no analytics; it
     * only prefills a non-blank account and shows a non-blank error on the email field.
     */
    public void showEmailLogin(String account, String errorInfo) {
        changeText.setText(R.string.s1_84);
        setTabSelected(emailTab, true);
        setTabSelected(phoneTab, false);
        emailLayout.setVisibility(View.VISIBLE);
        phoneLayout.setVisibility(View.GONE);
        telBackground.setVisibility(View.GONE);
        if (emailInput != null && !StringUtils2.isBlank(account)) {
            emailInput.setText(account);
        }
        if (!StringUtils2.isBlank(errorInfo)) {
            emailErrorIcon.setVisibility(View.VISIBLE);
            emailClearIcon.setVisibility(View.GONE);
            emailLayout.setError(errorInfo);
        }
    }

    /**
     * Only the string "1" hides the email tab and forces phone mode; any other value, including
     * null, restores the email tab.
     */
    public void selectLoginTypeByPhone(String isPhoneReg) {
        if (StringUtils2.isNotBlank(isPhoneReg) && !"null".equals(isPhoneReg) && "1".equals(isPhoneReg)) {
            hideEmailTab();
        } else {
            restoreEmailLogin();
        }

    }

    /**
     * Mirror of showEmailLogin for the phone form; phone errors show only the red icon, with no
     * clear icon change.
     */
    public void showPhoneLogin(String account, String errorInfo) {
        changeText.setText(R.string.s1_85);
        setTabSelected(emailTab, false);
        setTabSelected(phoneTab, true);

        phoneLayout.setVisibility(View.VISIBLE);
        telBackground.setVisibility(View.VISIBLE);
        emailLayout.setVisibility(View.GONE);
        if (phoneInput != null && !StringUtils2.isBlank(account)) {
            phoneInput.setText(account);
        }
        if (!StringUtils2.isBlank(errorInfo)) {
            phoneErrorIcon.setVisibility(View.VISIBLE);
            phoneLayout.setError(errorInfo);
        }
    }

    /**
     * The selected tab gets a start-side indicator drawable, and the other tab loses any drawable.
     */
    private void setTabSelected(TextView tab, boolean selected) {
        tab.setSelected(selected);

        if (selected) {
            tab.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.login_bg_tab_in),
                    null,
                    null,
                    null);
        } else {
            tab.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null);
        }
    }

    /**
     * A null or empty list changes nothing. With countryCode set, the label updates only when the
     * code matches an entry, and otherwise keeps its old text. With countryCode blank, the first
     * entry wins: for codes "1" and "44", countryCode becomes "1" and the label "+1".
     */
    public void updateCountryCode(List<CountryInfo> countryList) {
        if (countryList != null && countryList.size() != 0) {
            if (!StringUtils2.isBlank(countryCode)) {
                for (int i = 0; i < countryList.size(); i++) {
                    CountryInfo countryInfo = countryList.get(i);
                    if (countryCode.equals(countryInfo.getTelCode())) {
                        telCodeText.setText(String.format("+%s", countryCode));
                        break;
                    }
                }
            } else {
                countryCode = countryList.get(0).getTelCode();
                telCodeText.setText(String.format("+%s", countryCode));
            }
        }
    }

    /**
     * Acts only while the email tab is hidden; showing it also switches the form to email mode.
     */
    public void restoreEmailLogin() {
        if (emailTab != null && emailTab.getVisibility() != View.VISIBLE) {
            emailTab.setVisibility(View.VISIBLE);
            switchToEmailLogin(emailTab);
        }
    }

    /**
     * Reset type 3 is used in email mode and 4 in phone mode, with the account text currently
     * typed.
     */
    public void openResetPassword() {
        final boolean emailMode = isEmailMode();
        ResetPwdIndexAct.launchWithType(getActivity(), emailMode ? 3 : 4, (emailMode ? emailInput.getText() : phoneInput.getText()).toString());
    }

    /**
     * Passes 1 for email and 2 for phone, with the typed account and message, to the hosting login
     * activity; with no activity it does nothing.
     */
    public void showLoginError(final boolean emailMode, String errorInfo) {
        LoginActivityV3 act = (LoginActivityV3) getActivity();
        if (act != null) {
            act.showRegisterWithError(emailMode ? 1 : 2, (emailMode ? emailInput.getText() : phoneInput.getText()).toString(), errorInfo);
        }
    }

    /**
     * Switching modes hides and clears the password field, so the next submit runs the account
     * status check again.
     */
    public void switchToEmailLogin(View view) {
        AnalyticsTracker.logEvent2(view.getContext(), "email_login");
        changeText.setText(R.string.s1_84);
        setTabSelected(emailTab, true);
        setTabSelected(phoneTab, false);
        emailLayout.setVisibility(View.VISIBLE);
        phoneLayout.setVisibility(View.GONE);
        telBackground.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.GONE);
        passwordTitle.setVisibility(View.GONE);
        passwordInput.setText("");
    }

    public void switchToMobileLogin(View view) {
        AnalyticsTracker.logEvent2(view.getContext(), "mobile_login");
        changeText.setText(R.string.s1_85);
        setTabSelected(emailTab, false);
        setTabSelected(phoneTab, true);
        emailLayout.setVisibility(View.GONE);
        phoneLayout.setVisibility(View.VISIBLE);
        telBackground.setVisibility(View.VISIBLE);
        passwordLayout.setVisibility(View.GONE);
        passwordTitle.setVisibility(View.GONE);
        passwordInput.setText("");
    }



    /**
     * Each third-party path sets pendingLoginParams before starting, so a successful login records
     * that method. For Google, the loading dialog closes once the sign-in screen starts, or at
     * once if the helper is missing.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {

            if (v.getId() == R.id.btn_facebook
            ) {
                AnalyticsTracker.logEvent2(v.getContext(), "click_fb_login");
                pendingLoginParams = new CacheInfo(3, "", "");
                FacebookLoginUtil.requestEmailLogin(getActivity());
            } else if (v.getId() == R.id.ll_apple_auth) {
                AnalyticsTracker.logEvent2(v.getContext(), "click_apple_login");

                WebActivity.startWithUrl(v.getContext(), "", ApiConfig.URL_LOGIN_AUTH_PAGE);
                pendingLoginParams = new CacheInfo(4, "", "");
            }

            //google登录
            else if (v.getId() == R.id.ll_google_login) {
                showNetLoadingProgressDialog();
                AnalyticsTracker.logEvent2(v.getContext(), "click_google_login");
                if (googleLoginHelper != null) {
                    pendingLoginParams = new CacheInfo(2, "", "");
                    googleLoginHelper.signInWithGoogle(getActivity(), new GoogleSignInHelper.SignInStartListener() {

                        @Override
                        public void onStarted() {
                            hideNetLoadingProgressDialog();
                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                } else {
                    hideNetLoadingProgressDialog();
                }
            }

        }
    };


    /**
     * The Facebook callback manager sees every result first. Request 101 with RESULT_OK takes the
     * chosen CountryInfo from the "object" extra and sets countryCode and its label together.
     * Result 10 for request 11 replays the login without the success toast, using the stored
     * userInfo if present and otherwise a password login. The Google helper then gets the result
     * with the same listener as in onViewCreated.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                Serializable ob = data.getSerializableExtra("object");
                CountryInfo c = (CountryInfo) ob;

                telCodeText.setText(String.format("+%s", (countryCode = c.getTelCode())));
            }
        }
        if (resultCode == 10 && 11 == requestCode) {
            showErrorToast = false;
            if (userInfo != null) {
                onLoginResult(userInfo);
            } else {
                loginWithPassword();
            }
        }
        if (googleLoginHelper != null) {
            googleLoginHelper.handleActivityResult(requestCode, resultCode,
                    data, new GoogleSignInHelper.SignInListener() {
                        @Override
                        public void onSignInSucceeded(String googleIdToken, String googleId) {
                            hideNetLoadingProgressDialog();
                            LoginFragment.this.googleId = googleId;
                            LoginFragment.this.googleIdToken = googleIdToken;
                            LogUtil2.debug(TAG, "googleId:" + LoginFragment.this.googleId);
                            viewModel2.loginWithGoogle(googleIdToken);
                        }

                        @Override
                        public void onSignInFailed() {

                            hideNetLoadingProgressDialog();
                        }
                    });
        }
    }


    /**
     * Submit runs a password login if the password field is visible, and otherwise the account
     * status check. Clearing a field with setText(null) also fires its text watcher, which hides
     * the error state.
     */
    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);

        int id = v.getId();
        if (id == R.id.btn_submit) {
            if (passwordLayout.getVisibility() == View.VISIBLE) {
                loginWithPassword();
            } else {
                loginWithVerifyCode();
            }
        } else if (id == R.id.tv_change) {
            // 切换登录方式
            if (isEmailMode()) {
                switchToMobileLogin(v);
            } else {
                switchToEmailLogin(v);
            }
            // Recomputed because switching modes hides the password field and changes which
            // account field counts.
            updateSubmitButtonState();
        } else if (id == R.id.tv_tel_code || id == R.id.iv_tel_code) {
            {
                AnalyticsTracker.logEvent2(v.getContext(), "country_register");
                SelectCountryAct.launchForResult(getActivity(), 101, true);
            }
        } else if (id == R.id.tv_forget_pwd) {

            AnalyticsTracker.logEvent2(v.getContext(), "forgot_login");
            ResetPwdIndexAct.launchWithPhone(getActivity(), true,
                    isEmailMode() ? emailInput.getText().toString() : null, KeyboardUtil.getTrimmedText(phoneInput));
        } else if (v == phoneErrorIcon || v == phoneClearIcon) {
            phoneInput.setText(null);

        } else if (v == emailErrorIcon || v == emailClearIcon) {
            emailInput.setText(null);

        } else if (v == passwordErrorIcon || v == passwordClearIcon) {
            passwordInput.setText(null);

        } else if (id == R.id.tv_email || id == R.id.tv_phone) {
            // 处理标签切换
            if (!v.isSelected()) {
                changeText.callOnClick();
            }
        }
    }


}
