/*
 * Runs a form for changing a password, recovering a forgotten one, or checking a phone number or
 * email while setting a password. The account can be a phone number with a dialing code or an
 * email address, and whichever of phoneLayout or emailLayout is visible decides which one is read.
 * The launch type chooses the network path. The two verify types go through LoginViewModel2
 * LiveData, which is observed in initData. The change and forget types run AsyncTasks against
 * UserService. Requesting a code starts a 60-second Handler countdown on the code button, and a
 * failure resets it.
 */
package com.brilaria.xtrendlite.moudle.login.act;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.app.TaskDispatcher;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.event.RefreshState;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.login.utils.LoginStateHolder;
import com.brilaria.xtrendlite.moudle.login.utils.RegisterTracker;
import com.brilaria.xtrendlite.moudle.login.vm.LoginViewModel2;
import com.brilaria.xtrendlite.moudle.me.SelectCountryAct;
import com.brilaria.xtrendlite.moudle.setting.CountryListViewModel;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;
import com.brilaria.xtrendlite.service.UserService;
import com.brilaria.xtrendlite.tools.FormViewUtils;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.KeyboardUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.TextViewUtils;
import com.brilaria.xtrendlite.tools.ThreadUtil;
import com.brilaria.xtrendlite.tools.neteasecheck.CaptchaHelper;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.trade.entity.startup.StartupConfigObj;
import com.brilaria.xtrendlite.view.widget.SmsCodeHelpViewGroup;

import app.click.DebouncedClickListener;
import app.model2.CountryInfo;
import app.model2.VoiceMessage;
import de.greenrobot.event.EventBus;
import navigation.LoginNavigator;

import java.util.List;

public class ResetPwdIndexAct extends BaseActivity
    implements View.OnClickListener {

  /**
   * Launch types, stored in the "isForgetPWD" extra under this name even for the change and verify
   * types; a missing extra reads as TYPE_CHANGE_PWD.
   */
  public static final int TYPE_CHANGE_PWD = 1;
  public static final int TYPE_FORGET_PWD = 2;
  public static final int TYPE_VERIFY_PHONE = 3;
  public static final int TYPE_VERIFY_EMAIL = 4;
  /**
   * The Message.what value of every countdown tick that countdownHandler sends to itself.
   */
  public static final int MSG_COUNTDOWN = 0x0A;

  TextView customerServiceText;
  /**
   * Read once in onCreate and may be null; its codeCountdown value decides when
   * customerServiceText is hidden during a countdown.
   */
  private StartupConfigObj startupConfig;
  SmsCodeHelpViewGroup smsPhoneHelpView;
  TextInputLayout phoneLayout;

  RelativeLayout phoneBackground;
  TextView telCodeText;
  TextView changeText;
  TextInputLayout emailLayout;
  TextInputLayout passwordLayout;
  TextInputLayout codeLayout;
  SmsCodeHelpViewGroup emailHelpView;
  TextView getCodeButton;
  TextView submitButton;
  AutoCompleteTextView emailInput;
  /**
   * Dialing code without the leading "+". It comes from stored user info, the country picker, the
   * server profile, or the first country in the list. Phone-mode code requests and submits stop
   * with a toast while it is blank.
   */
  String telCode;
  LoginViewModel2 viewModel;
  View codeView;
  EditText phoneInput;

  EditText codeInput;
  ImageView emailClearIcon;
  ImageView emailErrorIcon;
  ImageView passwordClearIcon;
  ImageView passwordErrorIcon;
  ImageView phoneClearIcon;
  ImageView phoneErrorIcon;
  /**
   * Request code for SelectCountryAct; onActivityResult only reacts to this value together with
   * RESULT_OK.
   */
  private static final int REQUEST_SELECT_COUNTRY = 0x65;
  ImageView codeClearIcon;
  ImageView codeErrorIcon;
  TextView titleText;
  TextView emailTitleText;
  TextView passwordTitleText;
  EditText passwordInput;
  /**
   * Alias of this, used by the anonymous callbacks, the UserService calls and LoginNavigator.
   */
  ResetPwdIndexAct activity = this;
  private int resetType = TYPE_CHANGE_PWD;

  /**
   * Passes a null email, so for the forget type initView shows the phone field.
   */
  public static void launchDefault(Context from, boolean isForget) {
    launchForEmail(from, isForget, null);
  }

  /**
   * A non-null email makes initView show the email field and prefill it; for the change type the
   * stored user wins instead.
   */
  public static void launchForEmail(Context from, boolean isForget, String email) {
    launchWithType(from, isForget ? TYPE_FORGET_PWD : TYPE_CHANGE_PWD, email);
  }

  /**
   * Stores the type unchanged, which is the only launcher here that can open a verify type. For
   * those types a non-blank email containing "@" selects email mode, and any other non-blank value
   * is put into the phone field.
   */
  public static void launchWithType(Context from, int type, String email) {
    Intent intent = new Intent(from, ResetPwdIndexAct.class);
    intent.putExtra("isForgetPWD", type);
    intent.putExtra("email", email);
    from.startActivity(intent);
  }

  /**
   * The phone extra is only used when email is null, because initView checks the email extra
   * first.
   */
  public static void launchWithPhone(Context from, boolean isForget, String email, String phone) {
    Intent intent = new Intent(from, ResetPwdIndexAct.class);
    intent.putExtra("isForgetPWD", isForget ? TYPE_FORGET_PWD : TYPE_CHANGE_PWD);
    intent.putExtra("email", email);
    intent.putExtra("phone", phone);
    from.startActivity(intent);
  }

  /**
   * One listener is shared by all four inputs; onFieldFocusChange tells them apart by reference.
   */
  View.OnFocusChangeListener focusListener = (v, hasFocus) -> onFieldFocusChange(v, hasFocus);
  /**
   * countdownSeconds is the full length of a countdown; countdownRemaining is decremented once per
   * tick and reset to countdownSeconds by both start and reset.
   */
  int countdownSeconds = 60;
  int countdownRemaining = 60;
  /**
   * Handler created without a Looper argument, so it uses the looper of the thread that builds the
   * activity. Each MSG_COUNTDOWN tick decrements countdownRemaining, then either ends the
   * countdown at zero or shows "Ns" on the disabled button and schedules the next tick one second
   * later. The first tick is sent with no delay, so the button shows "59s" at once and, after 59
   * more ticks, re-enables at zero.
   */
  private Handler countdownHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // Ticks that arrive after the activity starts finishing are dropped, and because no next
      // tick is scheduled the chain stops there.
      if (!isFinishing()) {
        if (msg.what == MSG_COUNTDOWN) {
          countdownRemaining--;
          if (countdownRemaining <= 0) {
            resetCountdown();
          } else {
            getCodeButton.setEnabled(false);
            String text = countdownRemaining + "s";
            getCodeButton.setText(text);
            getCodeButton.setTextColor(ContextCompat.getColor(ResetPwdIndexAct.this, R.color.app_text_color_v3));
            if (startupConfig != null) {
              // A codeCountdown of -1 hides the customer service text on the very first tick.
              if (startupConfig.codeCountdown == -1) {
                customerServiceText.setVisibility(View.GONE);
              } else {
                // Otherwise the text hides once codeCountdown seconds have passed, e.g.
                // codeCountdown 15 with countdownSeconds 60 hides it when remaining reaches 45.
                if (countdownRemaining <= countdownSeconds - startupConfig.codeCountdown) {
                  customerServiceText.setVisibility(View.GONE);
                }
              }
            } else {
              // With no startup config the text hides at 20 seconds remaining, i.e. after 40
              // ticks.
              if (countdownRemaining <= 20) {
                customerServiceText.setVisibility(View.GONE);
              }
            }
            sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
            // The button text width changes as the count shrinks, so the code input padding is
            // recomputed after each tick.
            refreshCodePadding();
          }
        }
      }
    }
  };

  /**
   * The order matters. resetType must be read before initView, which branches on it. initView must
   * bind the views before bindTextWatchers and the observers touch them.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentViewWithStatusBarRes(R.layout.act_resetpwd_index, true);
    setStatusBarColor2(getResources().getColor(android.R.color.transparent));
    setGobackIcon(
        ImageUtils.tintDrawableResWithColorRes(
            activity, R.drawable.ic_keyboard_arrow_left, R.color.color_252C58_or_F2F4F7));

    resetType = getIntent().getIntExtra("isForgetPWD", TYPE_CHANGE_PWD);
    // Fetched before initView so the first countdown tick can already consult it.
    startupConfig = StartupConfigManager.getInstance().getStartupConfig();
    initView();
    bindTextWatchers();
    observeSettings();
    initData();
  }

  /**
   * These three LiveData results only arrive from the verify-type branches of requestVerifyCode
   * and submitReset; the change and forget paths handle their AsyncTask results inline.
   */
  private void initData() {
    viewModel = ViewModelProviders.of(ResetPwdIndexAct.this).get(LoginViewModel2.class);
    viewModel.getSetPwdEmailResult().observe(ResetPwdIndexAct.this, response -> {
      handleSendCodeResult(response);
    });
    viewModel.getRegisterSmsResult().observe(ResetPwdIndexAct.this, response -> {
      handleSmsCodeResult(response);
    });
    viewModel.getRegisterResult().observe(ResetPwdIndexAct.this, response -> {
      handleResetResult(response);
    });


  }

  /**
   * 软键盘弹出时上移布局
   */
  private void listenKeyboardLayout() {
    View rootView = findViewById(android.R.id.content);
    int scrollHeight = KDisplayUtil.dip2px(this, 100f);
    rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        if (rootView.getRootView().getHeight() - rect.bottom > KDisplayUtil.dip2px(getApplicationContext(), 100f)) {
          rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
              rootView.scrollTo(0, scrollHeight);
              ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
              layoutParams.height = rect.bottom + scrollHeight;
              rootView.setLayoutParams(layoutParams);
            }
          }, 50);
        } else {
          rootView.scrollTo(0, 0);
          ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
          layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
          rootView.setLayoutParams(layoutParams);
        }
      }
    });
  }

  /**
   * Handles the email code result for the verify types. A null response shows a generic toast. A
   * failure routes the error to a field. In both cases the countdown is reset so the code button
   * is usable again. Unlike the AsyncTask paths, the countdown only starts here, after a success.
   */
  private void handleSendCodeResult(HttpResponse<?> response) {

    if (response != null) {
      if (response.isSuccess()) {

        String account;
        // The account shown in the dialog is read from whichever input is visible right now, not
        // from the value that was sent.
        if ((phoneLayout.getVisibility() == View.VISIBLE)) {
          account = phoneInput.getText().toString().trim();
        } else {
          account = emailInput.getText().toString().trim();
        }
        DialogHelper.showContentCallbackDialog(ResetPwdIndexAct.this,
            32, 32, 32, "",
            getResources().getString(R.string.s1_13, account),
            getResources().getString(R.string.s1_14),
            new DialogModule.DialogClickListener() {
              @Override
              public void onClick(DialogInterface dialog, View view) {
                dialog.dismiss();
              }
            }
            , new DialogModule.ViewCallback<DialogModule.WTextView>() {
              @Override
              public void configure(DialogModule.WTextView button) {
                button.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF));
              }
            });

        // Only touches the help views when the email input is visible and the response carries
        // data; voice support is switched off for the email help view.
        ThreadUtil.runOnMainThread(new Runnable() {
          @Override
          public void run() {
            if (emailInput.getVisibility() == View.VISIBLE && response.getData() != null) {
              smsPhoneHelpView.setVisibility(View.GONE);
              emailHelpView.setSupportVoice(false);
            }
          }
        });
        startCountdown();
      } else {
        showFieldError(response.getErrorCode(), response.getErrorInfo());
        resetCountdown();
      }
    } else {
      showToastRes(R.string.s19_55);
      resetCountdown();
    }

  }

  /**
   * Handles the SMS code result for the verify-phone path. On success it starts the countdown and
   * hands the voiceSupport flag from VoiceMessage, when present, to the phone help view so a voice
   * option can be offered.
   */
  private void handleSmsCodeResult(HttpResponse<VoiceMessage> response) {
    if (response.isSuccess()) {
      String account;
      if ((phoneLayout.getVisibility() == View.VISIBLE)) {
        account = phoneInput.getText().toString().trim();
      } else {
        account = emailInput.getText().toString().trim();
      }
      DialogHelper.showContentCallbackDialog(ResetPwdIndexAct.this,
          32, 32, 32, "",
          getResources().getString(R.string.s1_13, account),
          getResources().getString(R.string.s1_14),
          new DialogModule.DialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, View view) {
              dialog.dismiss();
            }
          }
          , new DialogModule.ViewCallback<DialogModule.WTextView>() {
            @Override
            public void configure(DialogModule.WTextView button) {
              button.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF));
            }
          });
      startCountdown();
      if (response.getData() != null) {
        VoiceMessage voice = response.getData();
        smsPhoneHelpView.setSupportVoice(voice.getSupportVoice());
      }
    } else {
      showFieldError(response.getErrorCode(), response.getErrorInfo());
      resetCountdown();
    }
  }


  /**
   * Handles the verify-type submit result and closes the loading shown by submitReset. On success
   * it marks LoginStateHolder.wasShown and clears the register source. It unwinds the activities
   * above the launch screen whether or not a user is stored locally.
   */
  private void handleResetResult(HttpResponse<UserInfo> response) {

    dismissLoading2();
    if (response.isSuccess()) {
      LoginStateHolder.wasShown = true;
      Context context = getApplicationContext();
      if (response.getData() != null) {
        response.getData().getUserName();
      }
      UserInfoDao userDao = new UserInfoDao(context);
      // Only when a user is stored locally is the dialing code saved to UserConfig and
      // RefreshState posted on the EventBus, so that subscribers can reload the user state.
      if (userDao.hasUser()) {
        //保存用户信息
        UserConfig instance = UserConfig.getInstanceForContext(context);
        instance.setTelCode(telCode);
        EventBus.getDefault().post(new RefreshState());
        finishActivitiesAboveLaunch();
      } else {
        finishActivitiesAboveLaunch();
      }
      RegisterTracker.Companion.clearRegisterSource();
    } else {
      showToast(response.getErrorInfo());
    }
  }

  /**
   * Focus changes update the clear icon of the focused field. The email and phone fields are
   * handled only in the forget type, the password field in every type, and the code field has no
   * branch.
   */
  private void onFieldFocusChange(View v, boolean hasFocus) {
    EditText editText = (EditText) v;
    String text = editText.getText().toString();
    // Blankness and focus together are passed to FormViewUtils to decide whether the clear icon
    // shows.
    boolean empty = StringUtils2.isBlank(text);
    if (v == emailInput && TYPE_FORGET_PWD == resetType) {
      FormViewUtils.setVisibilityByFocus(emailClearIcon, hasFocus, empty);

      if (hasFocus && !empty) {
        // The suggestion dropdown is only shown for a non-blank focused email while the activity
        // reports itself attached; AutoCompleteTextView needs a window to show its popup.
        if (isAttached()) {
          emailInput.showDropDown();
        }
      }
    } else if (v == phoneInput && TYPE_FORGET_PWD == resetType) {
      FormViewUtils.setVisibilityByFocus(phoneClearIcon, hasFocus, empty);
      // The phone row background mirrors focus through its selected state.
      phoneBackground.setSelected(hasFocus);
    } else if (v == passwordInput) {
      FormViewUtils.setVisibilityByFocus(passwordClearIcon, hasFocus, empty);
    }
  }

  /**
   * The observer is registered before loadCountries is called; each result feeds applyCountryList,
   * which may fill telCode with a default.
   */
  private void observeSettings() {
    CountryListViewModel countryViewModel =
            ViewModelProviders.of(this).get(CountryListViewModel.class);
    countryViewModel
        .getCountryList()
        .observe(
            this,
            httpResponse -> {
              handleCountryListResult(httpResponse);
            });
    countryViewModel.loadCountries();
  }

  /**
   * Picks where a server error is shown. An invalid session gets only a toast. Codes "10036" and
   * "10037" go on the code field. Anything else goes on the visible account field together with
   * its error icon.
   */
  final void showFieldError(String errorCode, String msg) {
    if (ErrorHandler.isSessionInvalid(errorCode)) {
      showToast(msg);
    } else if ("10036".equals(errorCode) || "10037".equals(errorCode)) {
      codeLayout.setError(msg);
    } else {
      if (isEmailMode()) {
        emailErrorIcon.setVisibility(View.VISIBLE);
        emailLayout.setError(msg);
      } else {
        phoneErrorIcon.setVisibility(View.VISIBLE);
        phoneLayout.setError(msg);
      }
    }
  }

  /**
   * Setting remaining back to the full length and removing any pending tick means two tick chains
   * never run at once, even if a code is requested twice.
   */
  void startCountdown() {
    countdownRemaining = countdownSeconds;
    if (countdownHandler.hasMessages(MSG_COUNTDOWN)) {
      countdownHandler.removeMessages(MSG_COUNTDOWN);
    }
    countdownHandler.sendEmptyMessage(MSG_COUNTDOWN);
  }

  /**
   * Restores the code button to its enabled idle text and color and drops any pending tick, so the
   * Handler chain stops here.
   */
  void resetCountdown() {
    getCodeButton.setEnabled(true);
    getCodeButton.setText(R.string.s1_15);
    getCodeButton.setTextColor(ContextCompat.getColor(ResetPwdIndexAct.this, R.color.loging_v3_color));
    countdownRemaining = countdownSeconds;
    countdownHandler.removeMessages(MSG_COUNTDOWN);
    refreshCodePadding();
  }

  /**
   * Checks the input and then submits. In phone mode the dialing code is checked before the
   * number, the code is checked only when codeView is visible, and the trimmed password must pass
   * a length check and then isValidPassword. Each failed check shows one message and returns, so
   * at most one error appears per tap. A blank email is not checked here; the submit button stays
   * disabled while the visible account is blank.
   */
  void submitReset() {
    String account;
    if ((phoneLayout.getVisibility() == View.VISIBLE)) {
      account = phoneInput.getText().toString().trim();
    } else {
      account = emailInput.getText().toString().trim();
    }
    String code = codeInput.getText().toString().trim();
    if ((phoneLayout.getVisibility() == View.VISIBLE)) {
      if (StringUtils2.isBlank(telCode)) {
        showToastRes(R.string.s23_73);
        return;
      } else if (StringUtils2.isBlank(account)) {
        showToastRes(R.string.s1_29);
        return;
      }
    }
    if (codeView != null && codeView.getVisibility() == View.VISIBLE) {
      if (StringUtils2.isBlank(code)) {
        showToastRes(R.string.s16_12);
        return;
      }
    }
    String pwd = passwordInput.getText().toString().trim();
    // Length is counted after trimming, so "abc12" (five characters) or "  abc12  " both fail with
    // the s19_57 message.
    if (pwd.length() < 6) {
      passwordErrorIcon.setVisibility(View.VISIBLE);
      passwordLayout.setError(getString(R.string.s19_57));
      return;
    }
    if (!StringUtils2.isValidPassword(pwd)) {
      passwordErrorIcon.setVisibility(View.VISIBLE);
      passwordLayout.setError(getString(R.string.s19_58));
      return;
    }
    // Verify types submit through the view model and get their result in handleResetResult. The
    // dialing code is sent only for a phone account and is null for an email one.
    if (TYPE_VERIFY_PHONE == resetType || TYPE_VERIFY_EMAIL == resetType) {
      showLoading2(null);
      String finalAccount = account;
      if (!isEmailMode()) {
        viewModel.registerWithInvite(telCode, finalAccount, pwd, null, 1, code);
      } else {
        //email格式
        viewModel.registerWithInvite(null, finalAccount, pwd, null, 1, code);
      }
      return;
    }
    // Change and forget types run UserService.register on the shared TaskDispatcher executor.
    // onPreExecute shows the loading indicator and doInBackground turns any exception into null.
    // onPostExecute then runs on the main thread.
    new AsyncTask<Void, Void, CommonResponse<UserInfo>>() {
      @Override
      protected void onPostExecute(CommonResponse<UserInfo> response) {
        super.onPostExecute(response);
        // Nothing is touched if the activity is already finishing when the request returns.
        if (isFinishing()) {
          return;
        }
        dismissLoading2();
        if (response != null) {
          if (response.isSuccess()) {
            // The success toast uses the server's message text, with R.string.s1_25 given to
            // NumberUtils.orDefault as the alternative.
            showToast(NumberUtils.orDefault(response.getErrorInfo(), getString(R.string.s1_25)));
            if(TYPE_FORGET_PWD == resetType) {
              // Only the forget type opens the login screen with the account prefilled; both types
              // then exit to the home screen.
              LoginNavigator.INSTANCE.navigateToLoginWithPhone(activity, account);
            }
            exitToHome();
          } else {
            final String desc = NumberUtils.orDefault(response.getErrorInfo(), getResources().getString(R.string.s19_41));
            // Failures reuse showFieldError, so the same error codes map to the same fields as for
            // code requests.
            showFieldError(response.getErrorCode(), desc);
          }
        } else {
          showToast(getResources().getString(R.string.s19_41));
        }
      }

      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        showLoading2("");
      }

      @Override
      protected CommonResponse<UserInfo> doInBackground(Void... voids) {
        //修改密码
        try {
          UserService userService = new UserService(activity);
          return userService.register(activity, telCode, account, pwd, code);

        } catch (Exception e) {
          e.printStackTrace();
          return null;
        }
      }
    }.executeOnExecutor(TaskDispatcher.getInstance().getExecutor());
  }

  /**
   * Binds every view and builds the clear and error icons for the email, password and code fields
   * in code, handing each icon to FormViewUtils.adjustEditTextPadding with its layout. It then
   * picks phone or email mode from resetType, the stored user and the intent extras. The phone
   * icons come from the layout instead.
   */
  void initView() {
    phoneBackground = findViewById(R.id.rl_tel_bg);
    emailTitleText = findViewById(R.id.tv_title_email);
    passwordTitleText = findViewById(R.id.tv_title_password);
    titleText = findViewById(R.id.tv_reset_pwd_title);
    codeView = findViewById(R.id.codeView);
    phoneInput = findViewById(R.id.et_phone);
    emailInput = findViewById(R.id.ed_email);
    passwordInput = findViewById(R.id.et_password);
    codeInput = findViewById(R.id.ed_code);
    getCodeButton = findViewById(R.id.btnGetCode);
    submitButton = findViewById(R.id.btn_submit);
    telCodeText = findViewById(R.id.tv_tel_code);
    changeText = findViewById(R.id.tv_change);
    phoneLayout = findViewById(R.id.til_phone);
    emailLayout = findViewById(R.id.til_email);
    passwordLayout = findViewById(R.id.til_password);
    codeLayout = findViewById(R.id.til_code);
    customerServiceText = findViewById(R.id.tv_customer_service);
    smsPhoneHelpView = findViewById(R.id.view_sms_code_help);
    emailHelpView = findViewById(R.id.view_email_code_help);
    View rootView = findViewById(R.id.root_view);

    customerServiceText.setOnClickListener(this);
    telCodeText.setOnClickListener(this);
    changeText.setOnClickListener(this);
    findViewById(R.id.iv_tel_code).setOnClickListener(this);
    getCodeButton.setOnClickListener(this);
    submitButton.setOnClickListener(this);
    // Submit starts disabled; only InputWatcher.onTextChanged turns it on.
    submitButton.setEnabled(false);

    smsPhoneHelpView.attachTo(rootView).setMode(2);
    emailHelpView.attachTo(rootView).setMode(2);
    FormViewUtils.attachUnderlineFocus(phoneInput);
    FormViewUtils.attachUnderlineFocus(codeInput);

    emailClearIcon = new ImageView(this);
    // One tinted drawable is shared by all three code-built clear icons; the error icons below use
    // the same drawable resource with a different color.
    Drawable clearDrawable = ImageUtils.tintDrawableResWithColorRes(getApplication(), R.drawable.ic_clear_login_v3, R.color.loging_v3_pwd_toggle);
    emailClearIcon.setImageDrawable(clearDrawable);

    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
    layoutParams.rightMargin = KDisplayUtil.dip2px(getApplicationContext(), 15f);
    emailClearIcon.setLayoutParams(layoutParams);
    FormViewUtils.adjustEditTextPadding(emailLayout, emailClearIcon);


    passwordClearIcon = new ImageView(this);
    passwordClearIcon.setImageDrawable(clearDrawable);
    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    layoutParams2.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
    layoutParams2.rightMargin = KDisplayUtil.dip2px(getApplicationContext(), 50f);
    passwordClearIcon.setLayoutParams(layoutParams2);
    FormViewUtils.adjustEditTextPadding(passwordLayout, passwordClearIcon);

    codeClearIcon = new ImageView(this);
    codeClearIcon.setImageDrawable(clearDrawable);
    FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    layoutParams3.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
    codeClearIcon.setLayoutParams(layoutParams3);
    FormViewUtils.adjustEditTextPadding(codeLayout, codeClearIcon);


    // Click handling for these icons is by reference, since the code-built icons have no ids.
    phoneClearIcon = findViewById(R.id.iv_phone_clear);

    emailClearIcon.setVisibility(View.GONE);
    passwordClearIcon.setVisibility(View.GONE);
    codeClearIcon.setVisibility(View.GONE);

    emailErrorIcon = new ImageView(this);
    Drawable errorDrawable = ImageUtils.tintDrawableResWithColorRes(getApplicationContext(),
            R.drawable.ic_clear_login_v3, R.color.color_ff4164);
    emailErrorIcon.setImageDrawable(errorDrawable);

    FrameLayout.LayoutParams layoutErrorParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    layoutErrorParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
    layoutErrorParams.rightMargin = KDisplayUtil.dip2px(getApplicationContext(), 15f);
    emailErrorIcon.setLayoutParams(layoutErrorParams);
    FormViewUtils.adjustEditTextPadding(emailLayout, emailErrorIcon);


    passwordErrorIcon = new ImageView(this);
    passwordErrorIcon.setImageDrawable(errorDrawable);
    FrameLayout.LayoutParams layoutErrorParams2 = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    layoutErrorParams2.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
    layoutErrorParams2.rightMargin = KDisplayUtil.dip2px(getApplicationContext(), 50f);
    passwordErrorIcon.setLayoutParams(layoutErrorParams2);
    FormViewUtils.adjustEditTextPadding(passwordLayout, passwordErrorIcon);

    codeErrorIcon = new ImageView(this);
    codeErrorIcon.setImageDrawable(errorDrawable);
    FrameLayout.LayoutParams layoutErrorParams3 = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    layoutErrorParams3.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
    codeErrorIcon.setLayoutParams(layoutErrorParams3);
    FormViewUtils.adjustEditTextPadding(codeLayout, codeErrorIcon);


    phoneErrorIcon = findViewById(R.id.phoneErrorView);

    emailErrorIcon.setVisibility(View.GONE);
    passwordErrorIcon.setVisibility(View.GONE);
    codeErrorIcon.setVisibility(View.GONE);
    phoneErrorIcon.setOnClickListener(this);
    emailErrorIcon.setOnClickListener(this);
    passwordErrorIcon.setOnClickListener(this);
    codeErrorIcon.setOnClickListener(this);
    phoneClearIcon.setOnClickListener(this);
    emailClearIcon.setOnClickListener(this);
    passwordClearIcon.setOnClickListener(this);
    codeClearIcon.setOnClickListener(this);


    // In change mode the stored user decides the field. A blank name or one containing "@" locks
    // the email field, and any other name locks the phone field. loadUserInfo then refines this
    // from the server. With no stored user the screen closes at once.
    if (TYPE_CHANGE_PWD == resetType) {
      UserInfoDao userInfoDao = new UserInfoDao(getApplicationContext());
      UserInfo userInfo = userInfoDao.getUser();
      if (userInfo != null) {
        telCode = userInfo.getTelCode();
        if (StringUtils2.isBlank(userInfo.getUserName())
            || userInfo.getUserName().contains("@")) {
          emailInput.setText(userInfo.getUserName());
          emailInput.setEnabled(false);
          phoneLayout.setVisibility(View.GONE);
          phoneBackground.setVisibility(View.GONE);
          emailLayout.setVisibility(View.VISIBLE);
          emailTitleText.setVisibility(View.VISIBLE);
          changeText.setText(R.string.s1_67);
        } else {
          changeText.setText(R.string.s1_66);
          phoneInput.setText(userInfo.getUserName());
          phoneInput.setEnabled(false);
          telCodeText.setEnabled(false);
          phoneLayout.setVisibility(View.VISIBLE);
          phoneBackground.setVisibility(View.VISIBLE);
          emailLayout.setVisibility(View.GONE);
          emailTitleText.setVisibility(View.GONE);
        }
        // The switch link stays hidden until loadUserInfo finds both an email and a phone number.
        changeText.setVisibility(View.GONE);
        loadUserInfo();
      } else {
        finish();
      }
    } else {
      // Forget and verify types land here. A null email extra means phone mode, with the optional
      // phone extra passed through StringUtils2.format; any other email value means email mode.
      FormViewUtils.setupEmailAutoComplete(emailInput);
      String emailStr = getIntent().getStringExtra("email");
      if (emailStr == null) {
        phoneLayout.setVisibility(View.VISIBLE);
        phoneBackground.setVisibility(View.VISIBLE);
        emailLayout.setVisibility(View.GONE);
        emailTitleText.setVisibility(View.GONE);
        changeText.setText(R.string.s1_66);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("phone"))) {
          phoneInput.setText(StringUtils2.format(getIntent().getStringExtra("phone")));
        }
      } else {
        phoneLayout.setVisibility(View.GONE);
        phoneBackground.setVisibility(View.GONE);
        emailLayout.setVisibility(View.VISIBLE);
        emailTitleText.setVisibility(View.VISIBLE);
        emailInput.setText(emailStr);
        changeText.setText(R.string.s1_67);
      }
    }
    // Runs after the block above for the verify types and overrides its layout choice only when
    // the email extra is non-blank; that value is used as an email if it contains "@" and as a
    // phone number otherwise.
    if (TYPE_VERIFY_PHONE == resetType || TYPE_VERIFY_EMAIL == resetType) {
      titleText.setText(getString(R.string.s1_111));
      FormViewUtils.setupEmailAutoComplete(emailInput);
      String emailStr = getIntent().getStringExtra("email");
      if (!StringUtils2.isBlank(emailStr)) {
        if (emailStr.contains("@")) {
          phoneLayout.setVisibility(View.GONE);
          phoneBackground.setVisibility(View.GONE);
          emailLayout.setVisibility(View.VISIBLE);
          emailTitleText.setVisibility(View.VISIBLE);
          changeText.setText(R.string.s1_67);
          emailInput.setText(emailStr);
        } else {
          changeText.setText(R.string.s1_66);
          phoneLayout.setVisibility(View.VISIBLE);
          phoneBackground.setVisibility(View.VISIBLE);
          phoneInput.setText(emailStr);
          emailLayout.setVisibility(View.GONE);
          emailTitleText.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the link's space in the layout while it cannot be
        // tapped.
        changeText.setVisibility(View.INVISIBLE);
      }
    }
    refreshCodePadding();

    TextViewUtils.setPlainHtmlLinks(customerServiceText, getString(R.string.s1_142), R.color.color_3D56FF,
        "", null, "");
    // This debounced listener replaces the activity listener set on customerServiceText earlier in
    // this method.
    customerServiceText.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        SchemeRouter.openScheme(ResetPwdIndexAct.this, "bkfxgo://customerService");
      }
    });
  }
  /**
   * 按验证码按钮宽度调整验证码输入框右侧padding
   */
  public void refreshCodePadding() {
    // The null check covers calls that come before initView has bound the button. Posting to the
    // button waits until it has been laid out, so getWidth returns its measured width.
    if (this.getCodeButton != null) {
      this.getCodeButton.post(this::adjustCodePadding);
    }
  }
  /**
   * Right padding is the button width plus 50 px, e.g. a 200 px button gives 250 px, so typed code
   * never runs under the button.
   */
  private void adjustCodePadding() {
        int right = getCodeButton.getWidth() + 10;
        codeInput.setPadding(codeInput.getPaddingLeft(), codeInput.getPaddingTop(), right + 40,
                codeInput.getPaddingBottom());
  }

  /**
   * Asks for a verification code for the visible account. Phone mode needs a dialing code, and a
   * blank account gets a toast chosen by mode. Verify types use the view model, passing through
   * the captcha first for phone but not for email. Change and forget types run
   * UserService.sendUpdatePwdCode in an AsyncTask, again with a captcha only for phone.
   */
  void requestVerifyCode() {
    String account;
    if ((phoneLayout.getVisibility() == View.VISIBLE)) {
      account = phoneInput.getText().toString().trim();
    } else {
      account = emailInput.getText().toString().trim();
    }
    if ((phoneLayout.getVisibility() == View.VISIBLE)) {
      if (StringUtils2.isBlank(telCode)) {
        showToastRes(R.string.s23_73);
        return;
      }
    }
    if (!StringUtils2.isBlank(account)) {
      // Effectively final copy so the captcha callback and AsyncTasks can capture it.
      String finalAccount = account;
      if (TYPE_VERIFY_PHONE == resetType || TYPE_VERIFY_EMAIL == resetType) {

        if (!isEmailMode()) {

          CaptchaHelper.verifyForResult(this, new CaptchaHelper.VerifyCallback() {
            @Override
            public void onVerified(int type, String captchaKey, String extraInfo) {
                viewModel.sendRegisterSmsWithInvite(telCode, finalAccount, 1, type, captchaKey, extraInfo);
            }
          });
        } else {
            viewModel.sendSetPwdEmail(finalAccount);
        }
        return;
      }
      if (!isEmailMode()) {
        CaptchaHelper.verifyForResult(this, new CaptchaHelper.VerifyCallback() {
          @Override
          public void onVerified(int type, String captchaKey, String extraInfo) {
            // onPreExecute starts the countdown before the request is sent, which disables the
            // code button while it runs; a null or failed response resets it.
            new AsyncTask<String, Void, CommonResponse<VoiceMessage>>() {
              @Override
              protected void onPostExecute(CommonResponse<VoiceMessage> response) {
                super.onPostExecute(response);
                if (response != null) {
                  if (response.isSuccess()) {
                    DialogHelper.showContentCallbackDialog(ResetPwdIndexAct.this,
                        32, 32, 32, "",
                        getResources().getString(R.string.s1_13, finalAccount),
                        getResources().getString(R.string.s1_14),
                        new DialogModule.DialogClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, View view) {
                            dialog.dismiss();
                          }
                        }
                        , new DialogModule.ViewCallback<DialogModule.WTextView>() {
                          @Override
                          public void configure(DialogModule.WTextView button) {
                            button.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF));
                          }
                        });

                    ThreadUtil.runOnMainThread(new Runnable() {
                      @Override
                      public void run() {
                        if (phoneLayout.getVisibility() == View.VISIBLE && response.getData() != null) {
                          emailHelpView.setVisibility(View.GONE);
                          smsPhoneHelpView.setSupportVoice(response.getData().getSupportVoice());
                        }
                      }
                    });
                  } else {
                    showFieldError(response.getErrorCode(), response.getErrorInfo());
                    resetCountdown();
                  }
                } else {
                  showToastRes(R.string.s19_55);
                  resetCountdown();
                }
              }

              @Override
              protected void onPreExecute() {
                super.onPreExecute();
                startCountdown();
              }

              @Override
              protected CommonResponse<VoiceMessage> doInBackground(String... params) {
                //发送重设密码验证码
                UserService userService = new UserService(activity);
                try {
                  // The dialing code is sent only when the phone layout is visible and null
                  // otherwise.
                  String telCode = null;
                  if ((phoneLayout.getVisibility() == View.VISIBLE)) {
                    telCode = ResetPwdIndexAct.this.telCode;
                  }
                  return userService.sendUpdatePwdCode(activity, telCode, finalAccount, type, captchaKey, extraInfo);
                } catch (Exception e) {
                  e.printStackTrace();
                  return null;
                }
              }
            }.executeOnExecutor(TaskDispatcher.getInstance().getExecutor());
          }
        });

      } else {
        // Email path for change and forget types, with no captcha step. It passes ModuleSwitch's
        // verify type and empty captcha key and extra info to sendUpdatePwdCode.
        new AsyncTask<String, Void, CommonResponse<VoiceMessage>>() {
          @Override
          protected void onPostExecute(CommonResponse<VoiceMessage> response) {
            super.onPostExecute(response);
            if (response != null) {
              if (response.isSuccess()) {
                DialogHelper.showContentCallbackDialog(ResetPwdIndexAct.this,
                    32, 32, 32, "",
                    getResources().getString(R.string.s1_13, finalAccount),
                    getResources().getString(R.string.s1_14),
                    new DialogModule.DialogClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, View view) {
                        dialog.dismiss();
                      }
                    }
                    , new DialogModule.ViewCallback<DialogModule.WTextView>() {
                      @Override
                      public void configure(DialogModule.WTextView button) {
                        button.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF));
                      }
                    });

                ThreadUtil.runOnMainThread(new Runnable() {
                  @Override
                  public void run() {
                    if (emailInput.getVisibility() == View.VISIBLE) {
                      smsPhoneHelpView.setVisibility(View.GONE);
                      emailHelpView.setSupportVoice(false);
                    }
                  }
                });
              } else {
                showFieldError(response.getErrorCode(), response.getErrorInfo());
                resetCountdown();
              }
            } else {
              showToastRes(R.string.s19_55);
              resetCountdown();
            }
          }

          @Override
          protected void onPreExecute() {
            super.onPreExecute();
            startCountdown();
          }

          @Override
          protected CommonResponse<VoiceMessage> doInBackground(String... params) {
            //发送重设密码验证码
            UserService userService = new UserService(activity);
            try {
              String telCode = null;
              if ((phoneLayout.getVisibility() == View.VISIBLE)) {
                telCode = ResetPwdIndexAct.this.telCode;
              }
                return userService.sendUpdatePwdCode(activity, telCode, finalAccount, ModuleSwitch.getNetBaseMachineVerifyType(), "","");
            } catch (Exception e) {
              e.printStackTrace();
              return null;
            }
          }
        }.executeOnExecutor(TaskDispatcher.getInstance().getExecutor());
      }
    } else {
      // A blank account gets a mode-specific toast and no request is sent.
      if (isEmailMode()) {
        showToastRes(R.string.s32_495);
      } else {
        showToastRes(R.string.s1_29);
      }
    }
  }
  /**
   * Each input gets its own InputWatcher so afterTextChanged knows which field changed, while all
   * four share the one focus listener. Must run after initView has bound the views.
   */
  void bindTextWatchers() {
    emailInput.addTextChangedListener(new InputWatcher(emailInput));
    phoneInput.addTextChangedListener(new InputWatcher(phoneInput));
    codeInput.addTextChangedListener(new InputWatcher(codeInput));
    passwordInput.addTextChangedListener(new InputWatcher(passwordInput));
    emailInput.setOnFocusChangeListener(focusListener);
    phoneInput.setOnFocusChangeListener(focusListener);
    codeInput.setOnFocusChangeListener(focusListener);
    passwordInput.setOnFocusChangeListener(focusListener);
  }

  /**
   * The country picker returns a CountryInfo under the "object" extra. Its dialing code replaces
   * telCode and is shown with a "+", e.g. "44" becomes "+44".
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_SELECT_COUNTRY && resultCode == RESULT_OK) {
      CountryInfo countryInfo = (CountryInfo) data.getSerializableExtra("object");
      telCode = countryInfo.getTelCode();
      telCodeText.setText(String.format("+%s", telCode));
    }
  }

  @Override
  public void onClick(View view) {
    // Every click is tracked before dispatching.
    com.belrario.mobile.datastatistics.ClickTracker.trackClick(view);
    int id = view.getId();
    // Views with ids are matched by id; the icons built in initView have no ids and are matched by
    // reference below.
    if (id == R.id.btn_submit) {
      submitReset();
    } else if (id == R.id.btnGetCode) {
      requestVerifyCode();
    } else if (id == R.id.tv_tel_code || id == R.id.iv_tel_code) {
      SelectCountryAct.launchForResult(this, REQUEST_SELECT_COUNTRY, true);
    } else if (id == R.id.tv_change) {
      // Switches between the phone and email layouts, which also switches isEmailMode and the
      // account that submit and code requests read. The help view of the target mode is shown only
      // if voice is enabled on it.
      boolean isCurrentEmail = emailLayout.getVisibility() == View.VISIBLE;
      changeText.setText(isCurrentEmail ? R.string.s1_66 : R.string.s1_67);
      phoneLayout.setVisibility(isCurrentEmail ? View.VISIBLE : View.GONE);
      phoneBackground.setVisibility(isCurrentEmail ? View.VISIBLE : View.GONE);
      emailLayout.setVisibility(isCurrentEmail ? View.GONE : View.VISIBLE);
      emailTitleText.setVisibility(isCurrentEmail ? View.GONE : View.VISIBLE);
      if (isCurrentEmail) {
        if (smsPhoneHelpView.isVoiceEnabled()) {
          emailHelpView.setVisibility(View.GONE);
          smsPhoneHelpView.setVisibility(View.VISIBLE);
        } else {
          emailHelpView.setVisibility(View.GONE);
          smsPhoneHelpView.setVisibility(View.GONE);
        }
      } else {
        if (emailHelpView.isVoiceEnabled()) {
          smsPhoneHelpView.setVisibility(View.GONE);
          emailHelpView.setVisibility(View.VISIBLE);
        } else {
          emailHelpView.setVisibility(View.GONE);
          smsPhoneHelpView.setVisibility(View.GONE);
        }
      }
    } else if (view == phoneErrorIcon
        || view == phoneClearIcon) {
      // Clearing a field triggers its InputWatcher, which clears the error and re-evaluates the
      // submit button.
      phoneInput.setText(null);
    } else if (view == emailErrorIcon
        || view == emailClearIcon) {
      emailInput.setText(null);
    } else if (view == passwordErrorIcon
        || view == passwordClearIcon) {
      passwordInput.setText(null);
    } else if (view == codeErrorIcon
        || view == codeClearIcon) {
      codeInput.setText(null);
    } else if (id == R.id.tv_customer_service) {
      SchemeRouter.openScheme(this, "customerService");
    }
  }

  /**
   * Email layout visibility is the single mode flag read by showFieldError and the request paths.
   */
  public boolean isEmailMode() {
    return emailLayout.getVisibility() == View.VISIBLE;
  }

  /**
   * A null or empty list changes nothing. If telCode is set, it is only displayed when the list
   * contains a matching dialing code. If telCode is blank, the first entry becomes the default,
   * e.g. a first entry with "1" sets telCode "1" and shows "+1".
   */
  public void applyCountryList(List<CountryInfo> data) {
    if (data == null || data.size() == 0) {
      return;
    }
    if (!StringUtils2.isBlank(telCode)) {
      for (int i = 0; i < data.size(); i++) {
        CountryInfo countryInfo = data.get(i);
        if (telCode.equals(countryInfo.getTelCode())) {
          telCodeText.setText(String.format("+%s", telCode));
          break;
        }
      }
    } else {
      telCode = data.get(0).getTelCode();
      telCodeText.setText(String.format("+%s", telCode));

    }
  }

  /**
   * TextWatcher bound to one input. Every change recomputes the submit button state from all
   * fields, then clears the changed field's error.
   */
  class InputWatcher implements TextWatcher {
    EditText watchedInput;

    public InputWatcher(EditText input) {
      watchedInput = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // The code only counts as blank while codeView is visible, so a hidden code field never
      // blocks submit.
      boolean codeBlank = false;
      if (codeView.getVisibility() == View.VISIBLE) {
        codeBlank = StringUtils2.isBlank(codeInput.getText().toString());
      }
      // Despite its name, accountBlank becomes true when the visible account field has text.
      boolean accountBlank = false;
      if (phoneLayout.getVisibility() == View.VISIBLE && !StringUtils2.isBlank(phoneInput.getText().toString())) {
        accountBlank = true;
      } else if (emailLayout.getVisibility() == View.VISIBLE && !StringUtils2.isBlank(emailInput.getText().toString())) {
        accountBlank = true;
      }
      boolean pwdBlank = StringUtils2.isBlank(passwordInput.getText().toString());
      // Submit is enabled only with a non-empty account, a non-blank visible code and a non-blank
      // password; e.g. phone "123" with an empty visible code keeps it disabled.
      if (accountBlank && !codeBlank && !pwdBlank) {
        submitButton.setEnabled(true);
      } else {
        submitButton.setEnabled(false);
      }
    }

    /**
     * Any edit clears that field's error. For the email and phone fields this happens only in the
     * forget type; the code field only has its error cleared.
     */
    @Override
    public void afterTextChanged(Editable s) {
      String text = s.toString();
      boolean hasFocus = watchedInput.hasFocus();
      boolean empty = StringUtils2.isBlank(text);
      if (watchedInput == emailInput && TYPE_FORGET_PWD == resetType) {
        emailLayout.setErrorEnabled(false);
        emailErrorIcon.setVisibility(View.GONE);
        FormViewUtils.setVisibilityByFocus(emailClearIcon, hasFocus, empty);
      } else if (watchedInput == phoneInput && TYPE_FORGET_PWD == resetType) {
        phoneLayout.setErrorEnabled(false);
        phoneErrorIcon.setVisibility(View.GONE);
        FormViewUtils.setVisibilityByFocus(phoneClearIcon, hasFocus, empty);
      } else if (watchedInput == passwordInput) {
        passwordLayout.setErrorEnabled(false);
        passwordErrorIcon.setVisibility(View.GONE);
        FormViewUtils.setVisibilityByFocus(passwordClearIcon, hasFocus, empty);
      } else if (watchedInput == codeInput) {
        codeLayout.setErrorEnabled(false);
      }
    }
  }

  /**
   * Change mode only. Fetches the server profile and prefers the email when it has one, otherwise
   * falls back to the phone number with its dialing code. The switch link is shown only when both
   * exist. Fetch errors go to ErrorHandler.handleTokenError.
   */
  private void loadUserInfo() {
    HttpClientHelper.getWithContextCallback(this, "/user/info/detail/v2", null, null,
        new ObjectNetCallback<CommonResponse<UserInfo>>(UserInfo.class) {
          @Override
          public void onError(String code, String msg) {
            ErrorHandler.handleTokenError(getActivity(), code, msg);
          }

          @Override
          public void onSuccess(final CommonResponse<UserInfo> response) {
            if (response.getData() != null) {
              if (!StringUtils2.isBlank(response.getData().getEmail())) {
                emailInput.setText(response.getData().getEmail());
                emailInput.setEnabled(false);
                if (!StringUtils2.isBlank(response.getData().getMobileNum())) {
                  changeText.setVisibility(View.VISIBLE);
                } else {
                  changeText.setVisibility(View.GONE);
                }
                phoneLayout.setVisibility(View.GONE);
                phoneBackground.setVisibility(View.GONE);
                emailLayout.setVisibility(View.VISIBLE);
                emailTitleText.setVisibility(View.VISIBLE);
                changeText.setText(R.string.s1_67);
                // The delay lets the layout settle before the keyboard is raised for the code
                // input.
                codeInput.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    KeyboardUtils.showKeyboard(codeInput);
                  }
                }, 300);

              } else if (!StringUtils2.isBlank(response.getData().getMobileNum())) {
                telCode = response.getData().getTelCode();
                phoneInput.setEnabled(false);
                telCodeText.setEnabled(false);
                if (!StringUtils2.isBlank(response.getData().getEmail())) {
                  changeText.setVisibility(View.VISIBLE);
                } else {
                  changeText.setVisibility(View.GONE);
                }
                telCodeText.setText("+" + response.getData().getTelCode());
                // The number is cut after the first "-", e.g. "86-5550100" becomes "5550100";
                // without a "-" it is used whole.
                if (response.getData().getMobileNum().contains("-")) {
                  int index = response.getData().getMobileNum().indexOf("-");
                  if (index < response.getData().getMobileNum().length()) {
                    phoneInput.setText(response.getData().getMobileNum().substring(index + 1));
                  } else {
                    phoneInput.setText(response.getData().getMobileNum());
                  }
                } else {
                  phoneInput.setText(response.getData().getMobileNum());
                }

                // The email, even if blank, is also written into the locked email field, so
                // switching modes shows the stored value.
                emailInput.setText(response.getData().getEmail());
                emailInput.setEnabled(false);
                phoneLayout.setVisibility(View.VISIBLE);
                phoneBackground.setVisibility(View.VISIBLE);
                emailLayout.setVisibility(View.GONE);
                emailTitleText.setVisibility(View.GONE);
                changeText.setText(R.string.s1_66);
                codeInput.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    KeyboardUtils.showKeyboard(codeInput);
                  }
                }, 300);
              }
            }
          }
        }, true);
  }

  /**
   * Unwraps the country response and hands its data straight to applyCountryList, which ignores a
   * null or empty list.
   */
  private void handleCountryListResult(HttpResponse<List<CountryInfo>> response) {
    applyCountryList(response.getData());
  }

}
