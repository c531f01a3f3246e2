/*
 * Drives the sign-up screen, which registers an account either by email and password or by phone
 * number plus an SMS code, and also offers Facebook, Google and Apple sign-in. Email registration
 * and the Google and Apple logins all report back through LiveData into handleLoginResponse, which
 * stores the user and token and then routes onward or closes the host. Phone registration instead
 * passes a captcha, sends an SMS and hands off to VerifyCodeAct. The current mode is not kept as a
 * flag but read from which input layouts are visible, so every mode switch must update those views
 * together. The countryCode field is shared by cached-account restore, the country list, the
 * picker result and both phone paths.
 */
package com.brilaria.xtrendlite.moudle.login.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.CallbackManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.AppInitHelper;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.config.QuickModeRouter;
import com.brilaria.xtrendlite.config.SessionState;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.event.LoginSuccessEvent;
import com.brilaria.xtrendlite.event.RefreshState;
import com.brilaria.xtrendlite.event.SyncEvent;
import com.brilaria.xtrendlite.event.TokenUpdateEvent;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.login.utils.FacebookLoginUtil;
import com.brilaria.xtrendlite.moudle.login.utils.GoogleSignInHelper;
import com.brilaria.xtrendlite.moudle.login.utils.RegisterTracker;
import com.brilaria.xtrendlite.moudle.login.vm.LoginViewModel;
import com.brilaria.xtrendlite.moudle.login.vm.LoginViewModel2;
import com.brilaria.xtrendlite.moudle.me.SelectCountryAct;
import com.brilaria.xtrendlite.moudle.notice.util.NoviceSignStepHelper;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.moudle.risktips.RiskTipsHelper;
import com.brilaria.xtrendlite.moudle.setting.CountryListViewModel;
import com.brilaria.xtrendlite.moudle.trade.utils.PositionTypeSync;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.FormViewUtils;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.TextViewUtils;
import com.brilaria.xtrendlite.tools.neteasecheck.CaptchaHelper;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import app.model2.CacheInfo;
import app.model2.CountryInfo;
import app.model2.SmsCodeRequest;
import app.model2.VoiceMessage;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;
import platform.device.DeviceUtils2;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RegisterFragment extends LoginBaseFragment implements View.OnClickListener {
    /**
     * Server error code that handleLoginResponse answers by opening the login tab with the typed
     * account and the server message.
     */
    public static final String ERROR_CODE_EMAIL_EXISTS = "10041";
    /**
     * Checked only in handleSendSmsResponse, where it leads to the same switch to the login tab.
     */
    public static final String ERROR_CODE_PHONE_EXISTS = "10006";

    public static final String LOG_TAG = RegisterFragment.class.getSimpleName();

    TextInputEditText passwordInput;

    TextInputLayout emailErrorView;
    TextInputLayout phoneErrorView;
    ImageView phoneErrorIcon;
    TextInputLayout passwordErrorView;

    TextView telCodeText;
    AppCompatButton submitButton;
    TextView changeText;

    TextView emailTab;
    TextView phoneTab;

    AutoCompleteTextView emailEt;
    RelativeLayout phoneBgLayout;
    TextView passwordTitle;

    TextInputEditText phoneEdt;

    ImageView emailClearIcon;
    ImageView passwordClearIcon;
    ImageView phoneClearIcon;
    ImageView emailErrorIcon;
    ImageView passwordErrorIcon;

    TextView registerTip;
    CallbackManager callbackManager;
    /**
     * Handles the Google and Apple logins; its result LiveData feeds the same handleLoginResponse
     * used for email registration.
     */
    private LoginViewModel thirdPartyViewModel;

    LinearLayout fbLoginLayout;
    LinearLayout googleLoginLayout;
    LinearLayout appleAuthLayout;
    GoogleSignInHelper googleLoginHelper;
    /**
     * Dialing code without a plus sign. It starts as the last used code and may be replaced by the
     * cached account's code, the first country in the list or the picker result. It is saved back
     * as the last code after a successful login.
     */
    private String countryCode;

    /**
     * Filled by the Google sign-in callbacks just before the token is sent to thirdPartyViewModel.
     */
    String googleId;
    String idToken;

    LoginViewModel2 viewModel;
    /**
     * Cache record for the method the user picked, set by the submit and third-party clicks. It is
     * saved as the cached account only after a login that leaves a stored user, which is what
     * handleLaunchIntent restores next time.
     */
    private CacheInfo pendingLoginInfo;
    /**
     * Parses, searches and trims the stored list of recent SMS sends; it is created in
     * onViewCreated, so submit depends on that having run.
     */
    private SmsInfoHelper smsInfoCodec;
    /**
     * Last successful SMS send result, kept in memory only; its voice-support flag is reused when
     * a recent code is reused.
     */
    private VoiceMessage smsSendResult;
    TextView passwordTip;

    LinearLayout ruleLayout;
    TextView ruleText;

    TextView riskTipView;
    /**
     * Read from preferences in onCreate and stays an empty string until then.
     */
    private String registerSource2 = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_login_signup_v3, container, false);
    }

    /**
     * One focus listener is shared by the three inputs; onFocusChanged tells them apart by
     * identity.
     */
    View.OnFocusChangeListener focusListener = (view, hasFocus) -> {
        onFocusChanged(view, hasFocus);
    };

    /**
     * Shows or hides a field's clear icon from its focus and emptiness, and logs a tracking event
     * when a field gains focus. The email suggestion popup is opened only for a non-empty field
     * while the host reports it is resumed.
     */
    private void onFocusChanged(View view, boolean hasFocus) {
        boolean is_empty = StringUtils2.isEmpty(((EditText) view).getText().toString());

        if (view == emailEt) {
            FormViewUtils.setVisibilityByFocus(emailClearIcon, hasFocus, is_empty);
            if (hasFocus && !is_empty && ((BaseActivity) getActivity()).isActivityResumed()) {
                emailEt.showDropDown();
            }
            if (hasFocus) {
                AnalyticsTracker.track(getActivity(), "click_email_box_register");
            }
        } else if (view == phoneEdt) {
            FormViewUtils.setVisibilityByFocus(phoneClearIcon, hasFocus, is_empty);
            // The phone row's background follows focus through its selected state.
            phoneBgLayout.setSelected(hasFocus);
            LogUtil2.debug("Log", "手机选中背景：" + hasFocus);
            if (hasFocus) {
                AnalyticsTracker.track(getActivity(), "click_mobile_box_register");
            }
        } else if (view == passwordInput) {
            FormViewUtils.setVisibilityByFocus(passwordClearIcon, hasFocus, is_empty);
            if (hasFocus) {
                AnalyticsTracker.track(getActivity(), "click_email_word_box_register");
            }
        }
    }

    /**
     * Per-field watcher: every keystroke re-evaluates whether submit is enabled, and every
     * finished edit clears that field's error, so a validation or server message disappears as
     * soon as the user types.
     */
    class FieldTextWatcher implements TextWatcher {
        EditText watchedInput;

        public FieldTextWatcher(EditText watchedInput) {
            this.watchedInput = watchedInput;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            // Same enable rule as onCountryListLoaded: phone mode needs a number and a country
            // code, email mode needs an email and a password. For example, in phone mode with code
            // "44" loaded, typing "7" turns the button on and clearing the number turns it off.
            // Only emptiness is checked here; the password length and format are checked in
            // submit.
            if ((phoneErrorView.getVisibility() == View.VISIBLE && (!StringUtils2.isEmpty(phoneEdt.getText().toString()) && !StringUtils2.isEmpty(countryCode)))
                    || (emailErrorView.getVisibility() == View.VISIBLE && (!StringUtils2.isEmpty(emailEt.getText().toString()) && !StringUtils2.isEmpty(passwordInput.getText().toString())))
            ) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable item) {
            // Focus is read from the watched field because setText from code, such as a restored
            // account, also fires this while the field may be unfocused.
            boolean hasFocus = watchedInput.hasFocus();
            boolean isEmpty = StringUtils2.isEmpty(item.toString());
            if (watchedInput == emailEt) {
                emailErrorView.setErrorEnabled(false);
                emailErrorIcon.setVisibility(View.GONE);
                FormViewUtils.setVisibilityByFocus(emailClearIcon, hasFocus, isEmpty);
            } else if (watchedInput == phoneEdt) {
                phoneErrorView.setErrorEnabled(false);
                phoneErrorIcon.setVisibility(View.GONE);
                FormViewUtils.setVisibilityByFocus(phoneClearIcon, hasFocus, isEmpty);
            } else if (watchedInput == passwordInput) {
                passwordErrorView.setErrorEnabled(false);
                passwordErrorIcon.setVisibility(View.GONE);
                FormViewUtils.setVisibilityByFocus(passwordClearIcon, hasFocus, isEmpty);
            }

        }
    }

    /**
     * On a finger-down outside all three inputs while an EditText holds focus, hides the keyboard.
     * It always returns false, so the touch keeps its normal dispatch.
     */
    public boolean handleTouchOutside(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getActivity().getCurrentFocus();
            if (v instanceof EditText) {
                if (FormViewUtils.isTouchOutsideViews(ev, emailEt, phoneEdt, passwordInput)) {
                    hideKeyboard(v.getWindowToken());
                }
            }
        }
        return false;

    }

    /**
     * Returns quietly for a null token or a detached fragment, since the activity is needed to
     * reach the input method service.
     */
    private void hideKeyboard(IBinder token) {
        if (null == token) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (null != getActivity()) {
            InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The view model is scoped to the activity, and the observer is tied to the view lifecycle so
     * it is dropped with the view; loadCountries starts the fetch whose result lands in
     * onCountryResult.
     */
    private void observeCountryList() {
        CountryListViewModel viewModel = ViewModelProviders.of(getActivity()).get(CountryListViewModel.class);
        viewModel.getCountryList().observe(getViewLifecycleOwner(), response -> onCountryResult(response));
        viewModel.loadCountries();
    }

    private void onCountryResult(HttpResponse response) {
        // The response data is cast to a country list; a null or empty list is ignored by
        // onCountryListLoaded.
        onCountryListLoaded((List<CountryInfo>) response.getData());
    }

    /**
     * Called from initView after every field is bound; the watchers and the focus listener also
     * read submitButton, the error layouts and the icons, so they must exist first.
     */
    void bindTextWatchers() {
        emailEt.addTextChangedListener(new FieldTextWatcher(emailEt));
        phoneEdt.addTextChangedListener(new FieldTextWatcher(phoneEdt));
        passwordInput.addTextChangedListener(new FieldTextWatcher(passwordInput));
        emailEt.setOnFocusChangeListener(focusListener);
        phoneEdt.setOnFocusChangeListener(focusListener);
        passwordInput.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView runs first because everything after it, including observers whose callbacks
        // touch views, relies on the bound fields.
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        smsInfoCodec = new SmsInfoHelper(this);

        // Started after initView, so countryCode already holds the last or cached code by the time
        // the list arrives.
        observeCountryList();

        viewModel = ViewModelProviders.of(this).get(LoginViewModel2.class);
        // Email registration results and SMS send results both come from the fragment-scoped
        // LoginViewModel2.
        viewModel.getRegisterResult().observe(getViewLifecycleOwner(), (response) -> this.handleLoginResponse(response));
        viewModel.getRegisterSmsResult().observe(getViewLifecycleOwner(), response -> handleSendSmsResponse(response));
        // The Facebook callback manager must exist before onActivityResult forwards results to it.
        callbackManager = FacebookLoginUtil.registerCallback();

        googleLoginHelper = new GoogleSignInHelper();
        // The listener reads thirdPartyViewModel only when sign-in succeeds, by which time the
        // field has been assigned a few lines below.
        googleLoginHelper.setFragmentListener(requireActivity(), this, new GoogleSignInHelper.SignInListener() {
            @Override
            public void onSignInSucceeded(String idToken, String gid) {
                hideNetLoadingProgressDialog();
                googleId = gid;
                RegisterFragment.this.idToken = idToken;

                thirdPartyViewModel.loginWithGoogle(idToken);
            }

            @Override
            public void onSignInFailed() {
                hideNetLoadingProgressDialog();
            }
        });
        thirdPartyViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        thirdPartyViewModel.getGoogleRegisterResult().observe(getViewLifecycleOwner(), (response) -> this.handleLoginResponse(response));
        thirdPartyViewModel.getAppleLoginResult().observe(getViewLifecycleOwner(), (response) -> this.handleLoginResponse(response));
        // initBind uses viewModel, which is assigned above.
        initBind();
        // Undone in onDestroyView, which keeps one registration per view.
        EventBus.getDefault().register(this);

    }

    /**
     * Picks the starting tab. Type 1 opens email mode and type 2 opens phone mode, prefilled with
     * "phone" and showing "errorInfo" as a field error. Type 0, the default, restores the cached
     * account: cache type 0 gives email mode with the cached number, and cache type 1 gives phone
     * mode and also replaces countryCode with the cached code. Any other cache type gives email
     * mode with the intent's value. Any other type leaves the views as they are.
     */
    private void handleLaunchIntent(Intent intent) {

        int type = intent.getIntExtra("type", 0);
        String tel = intent.getStringExtra("phone");
        String errorInfo = intent.getStringExtra("errorInfo");
        // type 0: restore the last cached account
        if (type == 0) {
            CacheInfo cacheInfo = UserConfig.getInstance(MyApplication.getInstance()).getCacheInfo();
            if (cacheInfo.getCacheType() == 0) {
                type = 1;
                tel = cacheInfo.getCacheNum();
            } else if (1 == cacheInfo.getCacheType()) {
                type = 2;
                countryCode = cacheInfo.getTelCode();
                tel = cacheInfo.getCacheNum();
            } else {
                type = 1;
            }
        }
        if (type == 1) {
            showEmailMode(tel, errorInfo);
        } else if (type == 2) {
            showPhoneMode(tel, errorInfo);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivityV3.class);
        context.startActivity(intent);
    }

    /**
     * Sets the email layout, fills in the email and shows an optional error. Unlike switchToEmail,
     * it also hides the keyboard for the password field and, when errorInfo is given, shows the
     * error icon in place of the clear icon.
     */
    public void showEmailMode(String email, String errorInfo) {
        changeText.setText(R.string.s1_84);
        switchTab(emailTab, phoneTab);
        emailErrorView.setVisibility(View.VISIBLE);
        phoneErrorView.setVisibility(View.GONE);
        phoneBgLayout.setVisibility(View.GONE);

        passwordErrorView.setVisibility(View.VISIBLE);
        passwordTitle.setVisibility(View.VISIBLE);

        toggleKeyboard(false, passwordInput);
        passwordTip.setVisibility(View.GONE);
        if (emailEt != null && !StringUtils2.isEmpty(email))
            emailEt.setText(email);
        if (!StringUtils2.isEmpty(errorInfo)) {
            emailErrorIcon.setVisibility(View.VISIBLE);
            emailClearIcon.setVisibility(View.GONE);
            emailErrorView.setError(errorInfo);
        }
    }

    /**
     * Phone counterpart of showEmailMode. Hiding the password layouts here means submit uses no
     * password in this mode.
     */
    public void showPhoneMode(String phone, String errorInfo) {
        changeText.setText(R.string.s1_85);
        switchTab(phoneTab, emailTab);

        phoneErrorView.setVisibility(View.VISIBLE);
        phoneBgLayout.setVisibility(View.VISIBLE);
        emailErrorView.setVisibility(View.GONE);
        passwordErrorView.setVisibility(View.GONE);
        passwordTitle.setVisibility(View.GONE);

        passwordTip.setVisibility(View.GONE);
        if (phoneEdt != null && !StringUtils2.isEmpty(phone))
            phoneEdt.setText(phone);

        if (!StringUtils2.isEmpty(errorInfo)) {
            phoneErrorIcon.setVisibility(View.VISIBLE);
            phoneErrorView.setError(errorInfo);
        }
    }

    /**
     * Asks for confirmation before leaving. Only the confirm button logs the event and finishes
     * the host; cancel does nothing.
     */
    public void onGiveUp() {
        showGiveUpDialog();
    }

    private void showGiveUpDialog() {
        String title = getResources().getString(R.string.s1_22);
        String message = getResources().getString(R.string.s1_23);
        String giveUpButton = getResources().getString(R.string.s1_24);
        DialogUtils.showConfirmDialog(getActivity(), title, message, giveUpButton, true, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                AnalyticsTracker.track(getActivity().getApplicationContext(), "give_up_register");
                ((BaseActivity) getActivity()).finish();
                return false;
            }
        }, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                return false;
            }
        });
    }

    public void onTypeChanged(int type) {
        isEmailMode();
    }

    /**
     * The email layout's visibility is the only record of the mode. submit, handleLoginResponse
     * and the text watchers all depend on it, so any new mode switch must set it.
     */
    public boolean isEmailMode() {
        return emailErrorView.getVisibility() == View.VISIBLE;
    }

    /**
     * The view argument is used only as the analytics context. Neither field is cleared or filled,
     * so typed text survives switching back and forth.
     */
    public void switchToEmail(View view) {
        AnalyticsTracker.track(view.getContext(), "email_register");
        changeText.setText(R.string.s1_84);
        switchTab(emailTab, phoneTab);
        emailErrorView.setVisibility(View.VISIBLE);
        passwordErrorView.setVisibility(View.VISIBLE);
        passwordTitle.setVisibility(View.VISIBLE);
        passwordTip.setVisibility(View.GONE);
        phoneErrorView.setVisibility(View.GONE);
        phoneBgLayout.setVisibility(View.GONE);
    }

    /**
     * Mirror of switchToEmail; switchTab repeats the two setSelected calls made just before it.
     */
    public void switchToPhone(View view) {
        AnalyticsTracker.track(view.getContext(), "mobile_register");
        changeText.setText(R.string.s1_85);
        emailTab.setSelected(false);
        phoneTab.setSelected(true);
        switchTab(phoneTab, emailTab);
        emailErrorView.setVisibility(View.GONE);
        passwordErrorView.setVisibility(View.GONE);
        passwordTitle.setVisibility(View.GONE);
        passwordTip.setVisibility(View.GONE);
        phoneErrorView.setVisibility(View.VISIBLE);
        phoneBgLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the chosen tab as selected, puts the indicator drawable at its start and clears the
     * other tab's drawable.
     */
    private void switchTab(TextView tab, TextView other_tab) {
        tab.setSelected(true);
        other_tab.setSelected(false);
        tab.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.login_bg_tab_in), null, null, null);
        other_tab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
    }


    /**
     * Shows the current code if it appears in the list; a code not in the list keeps its value in
     * countryCode but leaves the label unchanged. With no code yet, the first entry is taken, so a
     * telCode of "44" becomes the label "+44". A null or empty list changes nothing, not even the
     * submit button.
     */
    public void onCountryListLoaded(List<CountryInfo> data) {
        if (null == data || data.size() == 0) {
            return;
        }
        if (!StringUtils2.isEmpty(countryCode)) {
            for (int i = 0; i < data.size(); i++) {
                CountryInfo info = data.get(i);
                if (countryCode.equals(info.getTelCode())) {
                    telCodeText.setText(String.format("+%s", countryCode));
                    break;
                }
            }
        } else {
            countryCode = data.get(0).getTelCode();
            telCodeText.setText(String.format("+%s", countryCode));
        }

        // Re-evaluated here because a newly set country code can complete the phone form.
        if ((phoneErrorView.getVisibility() == View.VISIBLE && (!StringUtils2.isEmpty(phoneEdt.getText().toString()) && !StringUtils2.isEmpty(countryCode)))
                || (emailErrorView.getVisibility() == View.VISIBLE && (!StringUtils2.isEmpty(emailEt.getText().toString()) && !StringUtils2.isEmpty(passwordInput.getText().toString())))
        ) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to Facebook first, then to the base class, then to the country, retry
        // and Google handlers below.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        //选择国家返回
        if (requestCode == 101) {
            // Code 101 matches SelectCountryAct.start in onClick, and the picked country arrives
            // as a serializable extra under "object". Only RESULT_OK updates the code, and the
            // submit state is not recomputed here; that happens on the next edit.
            if (resultCode == getActivity().RESULT_OK) {
                CountryInfo number = (CountryInfo) data.getSerializableExtra("object");
                countryCode = number.getTelCode();
                telCodeText.setText(String.format("+%s", countryCode));
            }
        }
        // For this request and result pair, a held userInfo response is replayed through
        // handleLoginResponse; without one, submit runs again with the current form.
        if (resultCode == 10 && 11 == requestCode) {
            if (userInfo != null) {
                handleLoginResponse(userInfo);
            } else {
                submit();
            }
        }

        // The helper receives every result, with a listener that does the same as the one set in
        // onViewCreated.
        if (googleLoginHelper != null) {
            googleLoginHelper.handleActivityResult(requestCode, resultCode, data, new GoogleSignInHelper.SignInListener() {
                @Override
                public void onSignInSucceeded(String idToken, String gid) {
                    hideNetLoadingProgressDialog();
                    googleId = gid;
                    RegisterFragment.this.idToken = idToken;
                    thirdPartyViewModel.loginWithGoogle(idToken);
                }

                @Override
                public void onSignInFailed() {
                    hideNetLoadingProgressDialog();
                }
            });
        }
    }

    /**
     * Posting to the field's queue defers the work until the view can take focus, and the fragment
     * may be detached by then, hence the isAdded check. True requests focus and shows the
     * keyboard; false hides it.
     */
    public void toggleKeyboard(final Boolean bool, final EditText et) {
        et.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                if (null != getActivity()) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        if (bool) {
                            et.setFocusable(true);
                            et.setFocusableInTouchMode(true);
                            et.requestFocus();

                            if (et == null) {
                                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                            } else {
                                imm.showSoftInput(et, 0);
                            }
                        } else {
                            if (et != null) {
                                imm.hideSoftInputFromWindow(et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Binds every view, builds the clear and error icons in code, sets the starting mode and fires
     * side requests. Order matters: the icons exist before bindTextWatchers runs, and countryCode
     * is read before handleLaunchIntent may replace it.
     */
    private void initView(View view) {
        emailTab = view.findViewById(R.id.tv_email);
        phoneTab = view.findViewById(R.id.tv_phone);

        emailEt = view.findViewById(R.id.et_email);
        phoneEdt = view.findViewById(R.id.et_phone);
        passwordInput = view.findViewById(R.id.et_password);
        emailErrorView = view.findViewById(R.id.til_email);
        passwordTitle = view.findViewById(R.id.tv_title_password);
        phoneErrorView = view.findViewById(R.id.til_phone);
        passwordErrorView = view.findViewById(R.id.til_password);
        passwordTip = view.findViewById(R.id.tv_pwd_tip);

        ruleLayout = view.findViewById(R.id.ll_rule);
        registerTip = view.findViewById(R.id.tv_reg_tip);
        ruleText = view.findViewById(R.id.tv_rule);

        phoneBgLayout = view.findViewById(R.id.rl_tel_bg);

        riskTipView = view.findViewById(R.id.tv_es);

        appleAuthLayout = view.findViewById(R.id.ll_apple_auth);
        view.findViewById(R.id.tv_phone_hint).setVisibility(View.GONE);

        view.findViewById(R.id.iv_tel_code).setOnClickListener(this);
        fbLoginLayout = view.findViewById(R.id.btn_facebook);
        fbLoginLayout.setOnClickListener(this);

        // INVISIBLE rather than GONE keeps each provider button's space in the layout when it is
        // switched off.
        if (ModuleSwitch.isShowFBLogin()) {
            fbLoginLayout.setVisibility(View.VISIBLE);
        } else {
            fbLoginLayout.setVisibility(View.INVISIBLE);
        }

        googleLoginLayout = view.findViewById(R.id.ll_google_login);
        if (ModuleSwitch.isShowGoogleLogin()) {
            googleLoginLayout.setVisibility(View.VISIBLE);
        } else {
            googleLoginLayout.setVisibility(View.INVISIBLE);
        }

        if (ModuleSwitch.isShowAppleLogin()) {
            appleAuthLayout.setVisibility(View.VISIBLE);
        } else {
            appleAuthLayout.setVisibility(View.INVISIBLE);
        }

        googleLoginLayout.setOnClickListener(this);

        telCodeText = view.findViewById(R.id.tv_tel_code);
        telCodeText.setOnClickListener(this);

        submitButton = view.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        changeText = view.findViewById(R.id.tv_change);
        changeText.setOnClickListener(this);
        emailTab.setOnClickListener(this);
        phoneTab.setOnClickListener(this);
        FormViewUtils.attachUnderlineFocus(phoneEdt);
        FormViewUtils.setupEmailAutoComplete(emailEt);
        // The email clear icon sits at the end of its layout, vertically centred and 15dp from the
        // edge; the password icons use 50dp instead.
        emailClearIcon = new ImageView(getActivity());
        emailClearIcon.setImageResource(R.drawable.ic_bind_clear_24);
        FrameLayout.LayoutParams emailLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emailLp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        emailLp.rightMargin = KDisplayUtil.dip2px(getActivity().getApplicationContext(), 15);
        emailClearIcon.setLayoutParams(emailLp);
        FormViewUtils.adjustEditTextPadding(emailErrorView, emailClearIcon);
        passwordClearIcon = new ImageView(getActivity());
        passwordClearIcon.setImageResource(R.drawable.ic_bind_clear_24);
        FrameLayout.LayoutParams passwordClearLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        passwordClearLp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        passwordClearLp.rightMargin = KDisplayUtil.dip2px(getActivity().getApplicationContext(), 50);
        passwordClearIcon.setLayoutParams(passwordClearLp);
        FormViewUtils.adjustEditTextPadding(passwordErrorView, passwordClearIcon);
        phoneClearIcon = view.findViewById(R.id.iv_phone_clear);
        phoneClearIcon.setImageResource(R.drawable.ic_bind_clear_24);
        emailClearIcon.setVisibility(View.GONE);
        passwordClearIcon.setVisibility(View.GONE);


        emailErrorIcon = new ImageView(getActivity());
        emailErrorIcon.setImageResource(R.drawable.icon_red_clear_24_24);
        FrameLayout.LayoutParams emailErrorIconLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emailErrorIconLp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        emailErrorIconLp.rightMargin = KDisplayUtil.dip2px(getActivity().getApplicationContext(), 15);
        emailErrorIcon.setLayoutParams(emailErrorIconLp);
        FormViewUtils.adjustEditTextPadding(emailErrorView, emailErrorIcon);

        passwordErrorIcon = new ImageView(getActivity());
        passwordErrorIcon.setImageResource(R.drawable.icon_red_clear_24_24);
        FrameLayout.LayoutParams passwordErrorIconLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        passwordErrorIconLp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        passwordErrorIconLp.rightMargin = KDisplayUtil.dip2px(getActivity().getApplicationContext(), 50);
        passwordErrorIcon.setLayoutParams(passwordErrorIconLp);
        FormViewUtils.adjustEditTextPadding(passwordErrorView, passwordErrorIcon);

        phoneErrorIcon = view.findViewById(R.id.phoneErrorView);
        phoneErrorIcon.setImageResource(R.drawable.icon_red_clear_24_24);
        emailErrorIcon.setVisibility(View.GONE);
        passwordErrorIcon.setVisibility(View.GONE);

        emailErrorIcon.setOnClickListener(this);
        passwordErrorIcon.setOnClickListener(this);
        phoneErrorIcon.setOnClickListener(this);

        emailClearIcon.setOnClickListener(this);
        passwordClearIcon.setOnClickListener(this);
        phoneClearIcon.setOnClickListener(this);

        appleAuthLayout.setOnClickListener(this);

        bindTextWatchers();
        bindEditorActions();

        // Last used dialing code; handleLaunchIntent below may replace it with the cached
        // account's code.
        countryCode = UserConfig.getInstance(getActivity().getApplicationContext()).getLastTelCode();
        handleLaunchIntent(getActivity().getIntent());

        // Default agreement links; initBind later sets them again according to the check result.
        TextViewUtils.setLinkText(ruleText, R.string.s1_33, R.color.color_3D56FF_or_327FFF,
                "pdf_pdf_pdf", ApiConfig.localizeDocumentUrl(ApiConfig.URL_PDF_CLIENT_AGREEMENT),
                ApiConfig.localizeDocumentUrl(ApiConfig.URL_PDF_PRIVACY_POLICY),
                ApiConfig.localizeDocumentUrl(ApiConfig.URL_PDF_RISK_DISCLOSURE));
        StartupConfigManager.getInstance().getStartupConfig();

        // 如果是只允许注册手机的情况下
        String registerPhone = SpUtils.getString(getActivity(), "login_register_is_phone");
        handleRegisterPhone(registerPhone);

        // Risk tip visibility is decided once, here, from the host activity.
        if (RiskTipsHelper.shouldShowRiskTips((BaseActivity) getActivity())) {
            riskTipView.setVisibility(View.VISIBLE);
        } else {
            riskTipView.setVisibility(View.GONE);
        }

        AnalyticsTracker.track(getActivity(), "show_login_page");
    }

    @Override
    public void handleRegisterPhone(String registerPhone) {
        if (StringUtils2.isNotEmpty(registerPhone) && !"null".equals(registerPhone)) {
            if (("1").equals(registerPhone)) {
                // 仅手机注册
                showPhoneRegisterFlow();
            } else {
                showOtherRegisterFlow();
            }
        } else {
            showOtherRegisterFlow();
        }
    }

    @Override
    public void showPhoneRegisterFlow() {
        // The visibility check means the switch happens only when the email tab is actually being
        // hidden, so repeated calls do not reset the mode.
        if(emailTab != null && emailTab.getVisibility()!=View.GONE) {
            emailTab.setVisibility(View.GONE);
            switchToPhone(phoneTab);
        }
    }

    @Override
    public void showOtherRegisterFlow() {
        // Switches to email mode only when the email tab becomes visible; if it was already
        // visible, the mode set earlier, for example by handleLaunchIntent, is kept.
        if(emailTab != null && emailTab.getVisibility()!=View.VISIBLE) {
            emailTab.setVisibility(View.VISIBLE);
            switchToEmail(emailTab);
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        int id = v.getId();
        if (id == R.id.btn_submit) {
            AnalyticsTracker.track(v.getContext(), "register_button");
            AnalyticsTracker.track(v.getContext(), "click_register_btn_register_page");
            if (StringUtils2.isNotBlank(registerSource2) && phoneErrorView.getVisibility() != View.VISIBLE) {
                emailErrorView.getVisibility();
            }
            submit();
        } else if (v == emailErrorIcon || v == emailClearIcon) {
            emailEt.setText(null);
        } else if (v == passwordErrorIcon || v == passwordClearIcon) {
            passwordInput.setText(null);
        } else if (v == phoneErrorIcon || v == phoneClearIcon) {
            phoneEdt.setText(null);
        } else if (id == R.id.tv_change) {
            if (isEmailMode()) {
                switchToPhone(v);
            } else {
                switchToEmail(v);
            }
        } else if (id == R.id.tv_tel_code || id == R.id.iv_tel_code) {
            AnalyticsTracker.track(v.getContext(), "country_register");
            SelectCountryAct.start(getActivity(), 101);

        } else if ((id == R.id.tv_email || id == R.id.tv_phone) && !v.isSelected()) {
            changeText.callOnClick();
        } else if (id == R.id.btn_facebook) {
            AnalyticsTracker.track(v.getContext(), "click_fb_register");
            // Each third-party path records a cache record with its own type and empty values
            // before leaving the screen. It is saved only if handleLoginResponse later finds a
            // stored user.
            pendingLoginInfo = new CacheInfo(3, "", "");
            FacebookLoginUtil.requestEmailLogin(getActivity());
        } else if (id == R.id.ll_google_login) {
            // The progress dialog is dismissed when the sign-in flow starts, when the helper is
            // missing, or by the result callbacks.
            showNetLoadingProgressDialog();
            AnalyticsTracker.track(v.getContext(), "click_google_register");
            if (googleLoginHelper != null) {
                pendingLoginInfo = new CacheInfo(2, "", "");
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
        } else if (v.getId() == R.id.ll_apple_auth) {
            AnalyticsTracker.track(v.getContext(), "click_apple_register");
            pendingLoginInfo = new CacheInfo(4, "", "");
            // Apple sign-in runs in a web page; its token comes back as a TokenUpdateEvent handled
            // in onEventMainThread.
            WebActivity.startWithUrl(v.getContext(), "", ApiConfig.URL_LOGIN_AUTH_PAGE);
        }

    }

    public void redirectToLogin(String account) {
        int cacheType = 1;
        if (!StringUtils2.isEmpty(account) && !account.contains("@")) {
            cacheType = 2;
        }
        if ((LoginActivityV3) getActivity() != null) {
            ((LoginActivityV3) getActivity()).showLoginWithError(cacheType, account, "");
        }
    }

    /**
     * Validates the form for the current mode and starts registration. Email mode checks only the
     * password here and then calls viewModel.register directly. Phone mode needs a country code
     * and a number, then either reuses a recent SMS or passes a captcha before a new code is
     * requested.
     */
    private void submit() {
        boolean isEmail = isEmailMode();
        String user = (isEmail ? emailEt.getText() : phoneEdt.getText()).toString().trim();
        // The password is read in both modes but used only on the email path.
        String password = passwordInput.getText().toString().trim();
        if (isEmail) {
            AnalyticsTracker.track(getActivity(), "click_register_email");
            // The trimmed length is checked first, so "  abc12 " (five characters after trimming)
            // gets the length message, not the format one.
            if (password.length() < 6) {
                passwordErrorIcon.setVisibility(View.VISIBLE);
                passwordClearIcon.setVisibility(View.GONE);
                passwordErrorView.setError(getString(R.string.s19_35));
                return;
            } else if (!StringUtils2.isValidPassword(password)) {
                passwordErrorIcon.setVisibility(View.VISIBLE);
                passwordClearIcon.setVisibility(View.GONE);
                passwordErrorView.setError(getString(R.string.s19_58));
                return;
            }
        } else {
            AnalyticsTracker.track(getActivity(), "click_register_mobile");
            if (StringUtils2.isEmpty(countryCode)) {
                showCusToast(R.string.s23_73);
                return;
            } else if (StringUtils2.isEmpty(user)) {
                showCusToast(R.string.s1_29);
                return;
            }
        }
        if (isEmail) {
            ((BaseActivity) getActivity()).showLoading2(null);
            // Cache type 0 with the email as the number is what handleLaunchIntent restores into
            // email mode.
            pendingLoginInfo = new CacheInfo(0, "", user);
            viewModel.register(null, user, password, null);
        } else {
            // 手机注册
            String codecRegisterSendSms = SpUtils.getString(requireActivity(), "key_register_send_sms_info_list");
            if (!TextUtils.isEmpty(codecRegisterSendSms)) {
                List<SmsCodeRequest> localList = smsInfoCodec.parseSmsInfoList(codecRegisterSendSms);
                if (!ListUtils.isEmpty(localList)) {
                    // The lookup key joins the encoded code and the encoded number; each stored
                    // record holds the raw code and the encoded number, as written by
                    // handleSendSmsResponse.
                    SmsCodeRequest request = smsInfoCodec.findSmsInfo(StringUtils2.encode(countryCode) + StringUtils2.encode(user), localList);
                    // reuse a code sent to this number within the last 30 minutes
                    if ((request != null) && (System.currentTimeMillis() - request.getSendSmsTime() < 1800000L)) {
                        if (!isDetached() && isAdded()) {
                            VerifyCodeAct.launchWithVoice(requireActivity(), request.getTelCode(), request.getPhone(), request.getDataMsg(), smsSendResult != null && smsSendResult.getSupportVoice());
                        }
                        return;
                    }
                }
            }

            // The SMS request is sent only after the captcha passes; its result arrives in
            // handleSendSmsResponse through the LiveData observed in onViewCreated.
            CaptchaHelper.verifyForResult(getActivity(), new CaptchaHelper.VerifyCallback() {
                @Override
                public void onVerified(int machineVerifyType, String validate, String captchaId) {
                    viewModel.sendRegisterSms(countryCode, user, machineVerifyType, validate, captchaId);
                }
            });
        }
    }


    /**
     * Shared result handler for email registration and the Google and Apple logins. Success with
     * data stores the user and token, and any success then routes by the server's flags. A failure
     * becomes a toast, a switch to the login tab, nothing at all, or an error on the email field,
     * depending on its code.
     */
    private void handleLoginResponse(HttpResponse<UserInfo> response) {
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).dismissLoading2();
        if (response.isSuccess() && response.getData() != null) {
            MyApplication application = MyApplication.getInstance();
            UserInfoDao dao = new UserInfoDao(application);
            UserInfo userInfo = response.getData();
            // The stored user id is taken from the uuid.
            userInfo.setUserId(userInfo.getUuid());
            dao.save(userInfo);

            String token = userInfo.getTradeToken();
            // Token, login time and expiry fetch are tied to the device id and happen only when a
            // trade token is present.
            if (token != null) {
                UserConfig.getInstance(application).setTradeToken(application,
                        DeviceUtils2.getDeviceId(application), token);
                UserConfig.getInstance(application).saveLoginTime(application,
                        DeviceUtils2.getDeviceId(application), System.currentTimeMillis());
                TradeHelper.fetchTokenExpireType();
            }
            PositionTypeSync.fetchUserPositionType();
            QuickModeRouter.applyScreenType(userInfo);
        }
        if (response.isSuccess()) {
            SessionState.initFlag = true;
            Context context = getActivity().getApplicationContext();
            UserInfo userInfo = response.getData();
            // The user name is handed to redirectToLogin if no stored user is found below.
            String phone = userInfo != null ? userInfo.getUserName() : null;

            FacebookLoginUtil.checkNoviceEffort(getActivity());
            // If no user was saved, for example because a success came back with no data, the
            // login tab is opened with the user name, if there is one; the screen stays open.
            if (new UserInfoDao(context).hasUser()) {
                //保存登录到缓存中
                if (pendingLoginInfo != null) {
                    UserConfig.getInstance(MyApplication.getInstance()).saveCacheInfo(pendingLoginInfo);
                }
                // countryCode is stored even after an email or third-party login.
                UserConfig.getInstance(context).setLastTelCode(countryCode);
                if (userInfo != null) {
                    ClickTracker.onUserLogin(MyApplication.getInstance());
                    EventBus.getDefault().post(new RefreshState(true, userInfo.getIsReg()));
                } else {
                    EventBus.getDefault().post(new RefreshState());
                }
                AnalyticsTracker.track(getActivity(), "later_register");
                if (userInfo != null) {
                    EventBus.getDefault().post(new LoginSuccessEvent(userInfo.getUserId(), userInfo.getTradeToken()));
                    AppInitHelper.init(MyApplication.getInstance());
                    // The user id passed on is read again from the DAO, with "-1" when none is
                    // stored.
                    FacebookLoginUtil.onUserIdReceived(BaseActivity.getTopActivity(), UserInfoDao.getInstance().getUserInfo() == null ? "-1" : UserInfoDao.getInstance().getUserInfo().getUserId());
                    // Closes any of the listed onboarding screens before navigating on.
                    clearRegisterStack();

                    // When getIsReg() is 1, the startup config is reloaded and the next screen is
                    // chosen by account type; the host finishes from the helper's callback, not
                    // here.
                    if (userInfo.getIsReg() == 1) {
                        StartupConfigManager.getInstance().reloadStartupConfig();

                        NoviceSignStepHelper.INSTANCE.jumpByAccountSignType(getActivity(), userInfo.getAccountSelectType(),
                                userInfo.getRegisterJumpType(), new Function1<Integer, Unit>() {
                                    @Override
                                    public Unit invoke(Integer integer) {
                                        ((BaseActivity) getActivity()).finish();
                                        return null;
                                    }
                                });
                    } else {
                        // For other accounts the currencies are applied first. Novice status "0"
                        // opens the saved step if there is one, else does the account-type jump
                        // for a non-blank type, else just finishes. Any other status opens the
                        // guide step if present, otherwise finishes.
                        AppSettings.getInstance().setUserCurrency(userInfo.getCurrency(), userInfo.getCurrencySymbol());
                        AppSettings.getInstance().setFundsCurrency(userInfo.getFundsCurrency(), userInfo.getFundsCurrencySymbol());
                        if ("0".equals(userInfo.getNoviceFlowStatus())) {
                            if (StringUtils2.isNotEmpty(userInfo.getNoviceFlowLastStep())) {
                                SchemeRouter.open(context, userInfo.getNoviceFlowLastStep());
                                ((BaseActivity) getActivity()).finish();
                            } else {
                                if (StringUtils2.isNotBlank(userInfo.getAccountSelectType()) || "A5".equals(userInfo.getAccountSelectType())) {
                                    NoviceSignStepHelper.INSTANCE.jumpByAccountSignType(getActivity(),
                                            userInfo.getAccountSelectType(), userInfo.getRegisterJumpType(),
                                            new Function1<Integer, Unit>() {
                                                @Override
                                                public Unit invoke(Integer integer) {
                                                    ((BaseActivity) getActivity()).finish();
                                                    return null;
                                                }
                                            });
                                } else {
                                    ((BaseActivity) getActivity()).finish();
                                }
                            }
                        } else if (StringUtils2.isNotEmpty(userInfo.getGuideStep())) {
                            SchemeRouter.open(context, userInfo.getGuideStep());
                            ((BaseActivity) getActivity()).finish();
                        } else {
                            ((BaseActivity) getActivity()).finish();
                        }
                    }
                }
            } else {
                redirectToLogin(phone);
            }
            // Tracked for every successful response, whether or not a user was stored.
            RegisterTracker.Companion.trackRegistration();
        } else if (ErrorHandler.isTokenErrorCode(response.getErrorCode())) {
            showCusToast(response.getErrorInfo());
        } else if (response.getErrorCode().equals(ERROR_CODE_EMAIL_EXISTS)) {
            AnalyticsTracker.track(getActivity(), "login_register");
            showAccountExistsError(isEmailMode(), response.getErrorInfo());
        } else if ("10053".equals(response.getErrorCode()) || "640028".equals(response.getErrorCode())) {
        } else {
            // Any other failure is shown on the email field, also for the Google and Apple logins.
            emailErrorIcon.setVisibility(View.VISIBLE);
            emailClearIcon.setVisibility(View.GONE);
            emailErrorView.setError(response.getErrorInfo());
        }
    }

    /**
     * The check result picks one of two link sets for the agreement text; a failure or any value
     * other than true keeps the same set that initView applied first.
     */
    private void initBind() {
        viewModel.getUkDictResult().observe(getViewLifecycleOwner(), new Observer<HttpResponse<Boolean>>() {
            @Override
            public void onChanged(HttpResponse<Boolean> booleanHttpResponse) {
                if (booleanHttpResponse.isSuccess() && Boolean.TRUE.equals(booleanHttpResponse.getData())) {
                    updateRuleText(true);
                } else {
                    updateRuleText(false);
                }
            }
        });

        viewModel.requestUkDictCheck();
    }

    private void updateRuleText(boolean checked) {
        if (checked) {
            TextViewUtils.setLinkText(ruleText, R.string.s1_33, R.color.color_3D56FF_or_327FFF,
                    "pdf_pdf_pdf", ApiConfig.localizeDocumentUrl(ApiConfig.URL_SC_CLIENT_AGREEMENT),
                    ApiConfig.localizeDocumentUrl(ApiConfig.URL_SC_PRIVACY_POLICY),
                    ApiConfig.localizeDocumentUrl(ApiConfig.URL_SC_RISK_DISCLOSURE));
        } else {
            TextViewUtils.setLinkText(ruleText, R.string.s1_33, R.color.color_3D56FF_or_327FFF,
                    "pdf_pdf_pdf", ApiConfig.localizeDocumentUrl(ApiConfig.URL_PDF_CLIENT_AGREEMENT),
                    ApiConfig.localizeDocumentUrl(ApiConfig.URL_PDF_PRIVACY_POLICY),
                    ApiConfig.localizeDocumentUrl(ApiConfig.URL_PDF_RISK_DISCLOSURE));
        }
    }

    /**
     * On success it keeps the result, opens VerifyCodeAct and appends a send record that submit
     * can reuse within 30 minutes. A detached fragment skips all of that, so no record is written.
     * Failures are handled as in handleLoginResponse, but errors show on the phone field.
     */
    private void handleSendSmsResponse(HttpResponse<VoiceMessage> response) {
        if (response.isSuccess()) {
            if (isDetached() || !isAdded()) return;
            //发送成功存储
            smsSendResult = response.getData();
            VerifyCodeAct.launchWithVoice(getActivity(), countryCode, phoneEdt.getText().toString(), response.getData().getMsg(),
                    response.getData().getSupportVoice());
            String codecSendSmsList = SpUtils.getString(requireActivity(), "key_register_send_sms_info_list");
            List<SmsCodeRequest> newList;
            if (TextUtils.isEmpty(codecSendSmsList)) {
                newList = new ArrayList<>();
            } else {
                newList = smsInfoCodec.parseSmsInfoList(codecSendSmsList);
            }
            // parseSmsInfoList may give null; a fresh list is used then.
            if (newList == null) {
                newList = new ArrayList<>();
            }
            newList.add(new SmsCodeRequest().setSendSmsTime(System.currentTimeMillis())
                    .setTelCode(countryCode)
                    .setPhone(StringUtils2.encode(phoneEdt.getText().toString().trim()))
                    .setDataMsg(getResources().getString(R.string.s1_89)));
            // The list goes through trimSmsInfoList before being saved back as JSON under the same
            // key that submit reads.
            SpUtils.putString(requireActivity(), "key_register_send_sms_info_list", JsonUtils2.toJson(smsInfoCodec.trimSmsInfoList(newList)));
        } else if (ErrorHandler.isTokenErrorCode(response.getErrorCode())) {
            showCusToast(response.getErrorInfo());
        } else if (response.getErrorCode().equals(ERROR_CODE_PHONE_EXISTS)) {
            AnalyticsTracker.track(getActivity(), "login_register");
            showAccountExistsError(isEmailMode(), response.getErrorInfo());
        } else if ("10053".equals(response.getErrorCode())) {
        } else {
            phoneErrorIcon.setVisibility(View.VISIBLE);
            phoneErrorView.setError(response.getErrorInfo());
        }
    }


    /**
     * Done on the password field submits; the email field gets only its Enter key handling.
     */
    void bindEditorActions() {
        passwordInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        emailEt.setOnEditorActionListener((v, actionId, event) -> RegisterFragment.isEnterKey(v, actionId, event));
    }

    /**
     * Returns true only for key events with the Enter key code, marking them handled; IME actions
     * that carry no key event return false and get default handling.
     */
    private static boolean isEnterKey(TextView v, int actionId, KeyEvent event) {
        if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        return true;
    }

    /**
     * Done hides the keyboard and clicks submit only when it is enabled, so this path obeys the
     * same emptiness rule as the button. The action is consumed even when the fragment is
     * detached.
     */
    private boolean onEditorAction(TextView v, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_DONE) {
            if (!isAdded()) {
                return true;
            }
            if (null != getActivity()) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
            }
            if (submitButton.isEnabled()) {
                submitButton.performClick();
            }
            return true;
        }
        return false;
    }

    /**
     * Type 1 for email or 2 for phone matches the types handleLaunchIntent uses; the typed account
     * and the server message are passed to the login tab.
     */
    public void showAccountExistsError(boolean isEmail, String errInfo) {
        int type = isEmail ? 1 : 2;
        String account = (isEmail ? emailEt.getText() : phoneEdt.getText()).toString();
        if ((LoginActivityV3) getActivity() != null) {
            ((LoginActivityV3) getActivity()).showLoginWithError(type, account, errInfo);
        }
    }

    /**
     * The extras use the keys that handleLaunchIntent reads; CLEAR_TOP removes activities above an
     * existing LoginActivityV3.
     */
    public static void startWithType(Context context, int type, String phone) {
        Intent intent = new Intent(context, LoginActivityV3.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    /**
     * Called by EventBus on the main thread. The Apple id and token go to thirdPartyViewModel,
     * whose result reaches handleLoginResponse.
     */
    public void onEventMainThread(TokenUpdateEvent eventTokenUpdate) {
        if (eventTokenUpdate != null && thirdPartyViewModel != null) {
            showNetLoadingProgressDialog();
            thirdPartyViewModel.loginWithApple(eventTokenUpdate.getAppleId(), eventTokenUpdate.getToken());
        }
    }

    /**
     * Finishes any open instances of the three listed screens by class name.
     */
    private void clearRegisterStack() {
        BaseActivity instance = (BaseActivity) getActivity();
        BaseActivity.finishActivitiesByClassNames(AccountSelectAct.class.getName(), ProfileAct3.class.getName(), CashInAct.class.getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil2.debug(LOG_TAG, "SignupFrag 切换注册 生命周期有没有走 ");
        // Pairs with the register call in onViewCreated.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is usable here because onCreate runs after the fragment is attached.
        registerSource2 = SpUtils.getString(getActivity(), "key_register_source");
    }

    /**
     * Applies the provider switches again after a sync, with the same VISIBLE or INVISIBLE rule as
     * initView.
     */
    public void onEventMainThread(SyncEvent event) {
        if (googleLoginLayout != null) {
            if (ModuleSwitch.isShowGoogleLogin()) {
                googleLoginLayout.setVisibility(View.VISIBLE);
            } else {
                googleLoginLayout.setVisibility(View.INVISIBLE);
            }
        }

        if (fbLoginLayout != null) {
            if (ModuleSwitch.isShowFBLogin()) {
                fbLoginLayout.setVisibility(View.VISIBLE);
            } else {
                fbLoginLayout.setVisibility(View.INVISIBLE);
            }
        }

        if (appleAuthLayout != null) {
            if (ModuleSwitch.isShowAppleLogin()) {
                appleAuthLayout.setVisibility(View.VISIBLE);
            } else {
                appleAuthLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public LoginViewModel2 getVerifyViewModel() {
        return this.viewModel;
    }
}
