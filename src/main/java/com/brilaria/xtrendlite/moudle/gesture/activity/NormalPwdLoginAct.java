/*
 * Shows a password screen that signs the stored account back in. The static starters put a type,
 * an error code and an optional callback event into an intent, and refuse to open within one
 * second of the last open or close. onCreate reads these in initData, builds the password field
 * with two overlay clear icons in initView, then subscribes to ReLoginViewModel. Submit closes the
 * hold socket through TaskDispatcher and calls reLogin with the stored user's tel code, user name
 * and the trimmed password. The observed response returns to handleLoginResult, which stores the
 * user, token and currencies and posts events, or shows the error on the field or as a toast.
 */
package com.brilaria.xtrendlite.moudle.gesture.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.CallbackManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.TaskDispatcher;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.AppInitHelper;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.eventbus.LoginTokenCallbackEvent;
import com.brilaria.xtrendlite.event.LoginSuccessEvent;
import com.brilaria.xtrendlite.event.NoviceFlowEvent;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;
import com.brilaria.xtrendlite.moudle.gesture.GestureUtils;
import com.brilaria.xtrendlite.moudle.gesture.vm.ReLoginViewModel;
import com.brilaria.xtrendlite.moudle.login.utils.FacebookLoginUtil;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.netty.wshold.HoldSocketManager;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.service.UserService;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.FormViewUtils;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.KeyboardUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.glideutil.GlideLoader;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.KeyboardUtil;
import com.brilaria.xtrendlite.view.RoundImageView;

import de.greenrobot.event.EventBus;
import platform.device.DeviceUtils2;
import navigation.LoginNavigator;

public class NormalPwdLoginAct extends BaseActivity implements View.OnClickListener {

    TextInputEditText passwordEdit;
    TextInputLayout passwordLayout;

    Button submitButton;
    ReLoginViewModel viewModel;
    CallbackManager callbackManager;

    ImageView clearIcon;
    ImageView errorClearIcon;
    TextView titleView;
    TextView subtitleView;
    TextView messageView;
    /**
     * Launch types that are echoed back through setResult after a successful login; startForResult
     * also uses the type as the request code.
     */
    public static int REQUEST_CODE_LOGIN = 1001;
    public static int REQUEST_CODE_RESET = 1002;
    TextView moreView;
    String errorCode;
    /**
     * Launch type from the intent, 0 when absent; only 1001 and 1002 lead to a result being set.
     */
    int loginType;

    private RoundImageView avatarView;//用户头像

    /**
     * Loaded lazily from TradeHelper by the more-options click; initView and the submit handler
     * work with their own local copies instead.
     */
    private UserInfo userInfo;

    View.OnFocusChangeListener focusListener = (v, hasFocus) -> {
        onPasswordFocusChange(v, hasFocus);
    };

    Context context  = NormalPwdLoginAct.this;

    /**
     * Optional event from the intent; tags 5, 7 and 8 change the title and the exit path, and tag
     * 8 alone changes the success flag.
     */
    private LoginTokenCallbackEvent tokenCallbackEvent;

    private void handleLoginResult(HttpResponse<UserInfo> userInfoHttpResponse) {
        // The loading indicator is dismissed for every response; a success with null data only
        // dismisses it and leaves the screen open.
        dismissLoading2();
        if (userInfoHttpResponse.isSuccess()) {
            UserInfo data = userInfoHttpResponse.getData();
            if (null != data) {
                // The uuid is copied into userId before saving so later lookups by userId match
                // this account.
                data.setUserId(data.getUuid());
                new UserInfoDao(context).save(data);
                String tradeToken = data.getTradeToken();
                if (tradeToken != null) {
                    UserConfig.getInstance(context).setTradeToken(context,DeviceUtils2.getDeviceId(context), tradeToken);
                    UserConfig.getInstance(context).setTradeTokenTime(context,DeviceUtils2.getDeviceId(context), System.currentTimeMillis());
                }
                AppInitHelper.onLogin(context);
                // A callback tag of 8 posts the success event with false and "5" as its last
                // argument; every other case posts true and "6".
                if (this.tokenCallbackEvent != null && this.tokenCallbackEvent.getLoginCallBackTag() == 8) {
                    EventBus.getDefault().post(new LoginSuccessEvent(tradeToken, false, this.errorCode, "5"));

                } else {
                    EventBus.getDefault().post(new LoginSuccessEvent(tradeToken, true, this.errorCode, "6"));
                }
                if (this.tokenCallbackEvent != null) {
                    EventBus.getDefault().post(this.tokenCallbackEvent);
                }
                // The display and funds currencies from the response replace the app-wide
                // settings, and the novice-flow status and last step are posted afterwards.
                AppSettings.getInstance().setUserCurrency(data.getCurrency(), data.getCurrencySymbol());
                AppSettings.getInstance().setFundsCurrency(data.getFundsCurrency(),data.getFundsCurrencySymbol());
                EventBus.getDefault().post(new NoviceFlowEvent(data.getNoviceFlowStatus(),data.getNoviceFlowLastStep()));
                // The type itself is the result code. Example: launched by
                // startForResult(activity, 1001, code), the caller gets request code 1001 and
                // result code 1001; type 0 from startWithEvent sets no result.
                if (loginType == REQUEST_CODE_LOGIN || loginType == REQUEST_CODE_RESET){
                    setResult(loginType);
                }
                finish();
            }
        } else {
            // The session check comes first, so any code ErrorHandler treats as session-invalid
            // becomes a toast. "10103" and "10031" put the message on the password field and show
            // the red clear icon; any other code becomes a toast.
            if (ErrorHandler.isSessionInvalid(userInfoHttpResponse.getErrorCode())) {
                showToast(userInfoHttpResponse.getErrorInfo());
            }else if ("10103".equals(userInfoHttpResponse.getErrorCode())){
                errorClearIcon.setVisibility(View.VISIBLE);
                passwordLayout.setError(userInfoHttpResponse.getErrorInfo());
            }else if ("10031".equals(userInfoHttpResponse.getErrorCode())) {
                errorClearIcon.setVisibility(View.VISIBLE);
                passwordLayout.setError(userInfoHttpResponse.getErrorInfo());
            }else {
                showToast(userInfoHttpResponse.getErrorInfo());
            }
        }
    }

    private void bindViewModel() {
        viewModel = ViewModelProviders.of(this).get(ReLoginViewModel.class);
        viewModel.getReLoginResult().observe(this, this::onUserInfoLoaded);
    }


    /**
     * Only passwordEdit is handled: the normal clear icon's visibility is decided from focus and
     * whether the text is empty.
     */
    private void onPasswordFocusChange(View v, boolean hasFocus) {
        EditText editText = (EditText) v;
        String s = editText.getText().toString();
        boolean status = StringUtils2.isEmpty(s);
        if (v == passwordEdit) {
            if (clearIcon != null) {
                FormViewUtils.setVisibilityByFocus(clearIcon, hasFocus, status);
            }
        }
    }

    /**
     * A request code of -1 makes the private overload use a plain startActivity.
     */
    public static void startWithType(Context context, int type, String errorCode, LoginTokenCallbackEvent eventEvent) {
        startWithType(context, type, errorCode, eventEvent, -1);
    }

    private static void startWithType(Context context, int type, String errorCode, LoginTokenCallbackEvent eventEvent, int requestCode) {
        // A null context returns silently without stamping the open time.
        if (null == context) {
            return;
        }
        long close_time = GestureUtils.getNormalPwdCloseTime(context);
        long current_time = System.currentTimeMillis();
        //防止重复弹起页面
        long time = Math.abs(current_time - close_time);
        // Example: last stamped at 5000 ms and called at 5400 ms gives 400 < 1000, so the call
        // returns; at 6100 ms the gap is 1100 and the screen opens.
        if (time < 1000) {
            return;
        }
        // Stamped on opening too: expired answers to calls sent together (the account info
        // twice at the start) then open one screen, not one each.
        GestureUtils.setNormalPwdCloseTime(context, current_time);
        Intent intent = new Intent(context, NormalPwdLoginAct.class);
        intent.putExtra("type", type);
        intent.putExtra("errorCode", errorCode);
        if(eventEvent != null) {
            intent.putExtra("tokenCallbackEvent", eventEvent);
        }
        // A result is requested only with a non-negative request code and an Activity context; any
        // other context falls back to a plain start, so it never receives a result.
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * The type doubles as the request code, so for 1001 and 1002 the result code set on success
     * equals the request code.
     */
    public static void startForResult(Activity context, int type, String errorCode) {
        startWithType(context, type, errorCode, null, type);
    }

    /**
     * Type 0 means handleLoginResult sets no result.
     */
    public static void startWithEvent(Context context, String errorCode, LoginTokenCallbackEvent eventEvent) {
        startWithType(context, 0, errorCode, eventEvent);
    }

    private void initData() {
        errorCode = getIntent().getStringExtra("errorCode");
        loginType = getIntent().getIntExtra("type",0);
        if (getIntent().hasExtra("tokenCallbackEvent")){
            this.tokenCallbackEvent = (LoginTokenCallbackEvent)getIntent().getSerializableExtra("tokenCallbackEvent");
        }
    }

    private void initView() {
        setTitle(getResources().getString(R.string.s1_127));
        setGobackIcon(ImageUtils.getTintedDrawable(context, R.drawable.ic_keyboard_arrow_left, com.netease.nim.uikit.R.color.color_252C58_or_9498A3));
        setRightIconDrawable(ImageUtils.getTintedDrawable(context, R.drawable.img_me2_help, com.netease.nim.uikit.R.color.color_252C58_or_9498A3),this::onHelpClick);
        titleView = findViewById(R.id.text_login_title);
        subtitleView = findViewById(R.id.text_login_subtitle);
        messageView = findViewById(R.id.text_login_msg);
        avatarView = (RoundImageView)this.findViewById(R.id.iv_head_img);
        titleView.setText(R.string.s16_162);
        subtitleView.setText(R.string.s1_18);
        subtitleView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        // "00020" gets its own title and message text; otherwise tags 7, 5 or 8 get a different
        // title, and all other cases keep the default title.
        if ("00020".equals(errorCode)) {
            titleView.setText(R.string.s1_93);
            messageView.setText(R.string.s1_94);
        }else if ( this.tokenCallbackEvent != null && (7 == this.tokenCallbackEvent.getLoginCallBackTag() || 5 == this.tokenCallbackEvent.getLoginCallBackTag() || 8 == this.tokenCallbackEvent.getLoginCallBackTag())){
            titleView.setText(R.string.s16_66);
        }
        passwordLayout = findViewById(R.id.til_password);
        passwordEdit = findViewById(R.id.et_password);
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(passwordEdit));
        passwordEdit.setOnFocusChangeListener(focusListener);
        // Showing the keyboard is posted to the field's queue so it runs after onCreate has
        // returned and the field is attached.
        passwordEdit.post(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(passwordEdit);
            }
        });
        // The normal clear icon is created in code with END and CENTER_VERTICAL gravity and a 50
        // dp right margin, then handed with passwordLayout to FormViewUtils.adjustEditTextPadding.
        // It starts hidden and later follows focus and emptiness.
        Drawable clearIconDrawable = ImageUtils.getTintedDrawable(getApplication(), R.drawable.ic_clear_login_v3, R.color.loging_v3_pwd_toggle);
        clearIcon = new ImageView(this);
        clearIcon.setImageDrawable(clearIconDrawable);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = KDisplayUtil.dip2px(this.getApplicationContext(), 50);
        clearIcon.setLayoutParams(layoutParams);
        FormViewUtils.adjustEditTextPadding(passwordLayout, clearIcon);
        clearIcon.setVisibility(View.GONE);
        clearIcon.setOnClickListener(this);

        // The error clear icon uses the same placement but a red tint; handleLoginResult shows it
        // on a field error and the text watcher hides it on the next edit.
        Drawable errorClearIconDrawable = ImageUtils.getTintedDrawable(this.getApplicationContext(), R.drawable.ic_clear_login_v3, R.color.color_ff4164);
        errorClearIcon = new ImageView(this);
        errorClearIcon.setImageDrawable(errorClearIconDrawable);
        FrameLayout.LayoutParams errorLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        errorLayoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        errorLayoutParams.rightMargin = KDisplayUtil.dip2px(this.getApplicationContext(), 50);
        errorClearIcon.setLayoutParams(errorLayoutParams);
        FormViewUtils.adjustEditTextPadding(passwordLayout, errorClearIcon);
        errorClearIcon.setVisibility(View.GONE);
        errorClearIcon.setOnClickListener(this);

        submitButton = (Button) findViewById(R.id.btn_submit);
        moreView = (TextView) findViewById(R.id.text_more);
        submitButton.setOnClickListener(this);
        moreView.setOnClickListener(this);

        // The avatar uses a user read from TradeHelper, with the default head image as both
        // placeholder and error image.
        UserInfo userInfo = TradeHelper.getUserInfo(this);
        if (userInfo != null && !StringUtils2.isEmpty(userInfo.getAvatar())) {
            GlideLoader.getInstance().loadWithDrawables(this, userInfo.getAvatar(), avatarView,ContextCompat.getDrawable(this,R.drawable.img_me_headimage_default),ContextCompat.getDrawable(this,R.drawable.img_me_headimage_default));
        }
    }

    @Override
    protected void onBackAction() {
        // Leaving by back marks the token valid again before the base back action runs.
        ErrorHandler.setTokenValid(true);
        super.onBackAction();
    }

    @Override
    public void exitToHome() {
        // The close time is stamped before any branch, so the starters refuse to reopen for the
        // next second. "00020" always logs out, finishes activities above the launch one and opens
        // the login screen. Other codes do the same unless the callback tag is 5, 7 or 8, which
        // runs the base exit and keeps the session; for example tag 7 with a null code takes the
        // base exit.
        GestureUtils.setNormalPwdCloseTime(context, System.currentTimeMillis());
        if ("00020".equals(errorCode)) {
            new UserService(context).logout();
            finishActivitiesAboveLaunch();
            LoginNavigator.INSTANCE.navigateToLogin(this);
        } else {
            if (this.tokenCallbackEvent == null ||  (7 != this.tokenCallbackEvent.getLoginCallBackTag() && 8 != this.tokenCallbackEvent.getLoginCallBackTag() && 5 != this.tokenCallbackEvent.getLoginCallBackTag())) {
                new UserService(context).logout();
                finishActivitiesAboveLaunch();
                LoginNavigator.INSTANCE.navigateToLogin(this);
            } else {
                super.exitToHome();
            }
        }
    }

    void updateSubmitState() {
        // Example: "abcde" has 5 characters and keeps submit disabled, "abcdef" has 6 and enables
        // it.
        String password = KeyboardUtil.getTrimmedText(passwordEdit);
        if (password.length() >= 6) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // callbackManager is assigned at the end of onCreate and receives each result before the
        // base class does.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        int id = v.getId();
        if (id == R.id.btn_submit) {
            KeyboardUtils.hideKeyboardForActivity(this);
            // When no user is stored or its uuid is blank, a toast is shown and the screen closes
            // without sending a request.
            UserInfoDao dao = new UserInfoDao(context);
            if (!dao.hasUser()) {
                DialogUtils.showDefaultToast(context,context.getString(R.string.s7_30));
                finish();
                return;
            }
            UserInfo userInfo = dao.getUser();
            if (userInfo == null || StringUtils2.isBlank(userInfo.getUuid())) {
                DialogUtils.showDefaultToast(context,context.getString(R.string.s7_30));
                finish();
                return;
            }
            // The socket close is handed to TaskDispatcher, and the loading indicator and reLogin
            // start without waiting for it.
            TaskDispatcher.getInstance().execute2(new Runnable() {
                @Override
                public void run() {
                    HoldSocketManager.getInstance().close();
                }
            });
            showLoadingDelayed();
            viewModel.reLogin(userInfo.getTelCode(), userInfo.getUserName(), passwordEdit.getText().toString().trim());
        } else if (id == R.id.text_more) {

            if (this.userInfo == null) {
                this.userInfo = TradeHelper.getUserInfo(this);
            }
            // Email is hidden only when the user has neither an email nor a mobile number. In this
            // call the face-ID slot carries gesture-login availability, the fifth flag is fixed to
            // false and isShowEmail goes in the sixth position.
            boolean isShowEmail = true;
            if (this.userInfo != null) {
                if (TextUtils.isEmpty(this.userInfo.getEmail()) && TextUtils.isEmpty(this.userInfo.getMobileNum())) {
                    isShowEmail = false;
                }
            }
            boolean isShowFaceId = GestureUtils.isGestureLoginAvailable(this);
            boolean isShowFingerPrint = GestureUtils.isFingerPrintLoginEnabled(this.context);
            GestureUtils.showMoreLoginWithOptions((BaseActivity) context, errorCode, isShowFaceId, isShowFingerPrint, false, isShowEmail, true,true,true,null,tokenCallbackEvent);
        }else if (v == errorClearIcon || v == clearIcon){
            // Clearing the field triggers the text watcher, which disables submit, removes the
            // field error and hides the red icon.
            passwordEdit.setText(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_gesturepwd_normallogin, true);
        //设置透明底色
        setBackLayoutColor(getResources().getColor(com.netease.nim.uikit.R.color.transparent));
        initData();
        initView();
        bindViewModel();
        callbackManager = FacebookLoginUtil.registerCallback();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Whenever the screen comes to the foreground and no user is logged in, it closes itself.
        if (!TradeHelper.isLoggedIn(this)) {
            finish();
        }
    }

    // 结果回调
    private void onUserInfoLoaded(HttpResponse result) {
        // The untyped response from the observer is handed to the typed handler.
        handleLoginResult(result);
    }

    private void onHelpClick(View view) {
        ClickTracker.trackClick(view);
        EchatHelper.getInstance().openEchatFromCurrent((BaseActivity) context);
    }

    /**
     * Watches passwordEdit. Every change recalculates the submit state; after each edit the field
     * error is turned off, the red clear icon is hidden, and the normal icon is shown according to
     * focus and whether the text is empty.
     */
    class PasswordTextWatcher implements TextWatcher {

        EditText editText;

        public PasswordTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean isFocus = editText.hasFocus();
            boolean status = StringUtils2.isEmpty(s.toString());
            if (editText == passwordEdit) {
                passwordLayout.setErrorEnabled(false);
                errorClearIcon.setVisibility(View.GONE);
                FormViewUtils.setVisibilityByFocus(clearIcon, isFocus, status);
            }
        }
    }
}
