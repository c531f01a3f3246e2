/*
 * Re-login screen for a user whose account is linked to Google, Facebook or Apple, with the
 * provider taken from the thirdType extra. onCreate runs initView, which loads the stored user and
 * returns early when there is none, then initData, the view model observers and EventBus
 * registration, in that order. Tapping the provider icon starts that provider's flow. Google and
 * Facebook results return through onActivityResult, and an Apple result arrives as a
 * TokenUpdateEvent. A successful response with user data saves the user and trade token, refreshes
 * app state, posts a LoginSuccessEvent plus any incoming callback event, and closes the screen.
 * The more link opens other login options.
 */
package com.brilaria.xtrendlite.moudle.login.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.TaskDispatcher;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.AppInitHelper;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.eventbus.LoginTokenCallbackEvent;
import com.brilaria.xtrendlite.event.LoginSuccessEvent;
import com.brilaria.xtrendlite.event.TokenUpdateEvent;
import com.brilaria.xtrendlite.moudle.gesture.GestureUtils;
import com.brilaria.xtrendlite.moudle.login.utils.FacebookLoginUtil;
import com.brilaria.xtrendlite.moudle.login.utils.GoogleSignInHelper;
import com.brilaria.xtrendlite.moudle.login.vm.LoginViewModel;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.netty.wshold.HoldSocketManager;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.service.UserService;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.RoundImageView;

import de.greenrobot.event.EventBus;

import platform.device.DeviceUtils2;

public class ThirdAppLoginAct extends BaseActivity {
    private ImageView ivThirdIcon;
    /**
     * Provider values compared against thirdType. Any other value leaves the icon, the message and
     * the click action unchanged.
     */
    public static final String GOOGLE_TYPE = "TGoogle";
    public static final String FACEBOOK_TYPE = "TFacebook";
    public static final String APPLE_TYPE = "TApple";
    private TextView tvThirdMsg;
    private RoundImageView ivHeadImg;
    private TextView tvMore;
    private TextView tvLoginTitle;

    /**
     * Set from the intent and replaced at runtime by the more-login listener, after which
     * updateThirdLoginView redraws the icon and message.
     */
    private String thirdType;
    /**
     * Passed on to LoginSuccessEvent and the more-login pages. exitToHome compares it with "00020"
     * before logging out.
     */
    private String errorCode;
    /**
     * Optional. When its tag is 8, the success events carry different source values and exitToHome
     * skips the logout.
     */
    private LoginTokenCallbackEvent callbackEvent;

    private GoogleSignInHelper googleSignInHelper;
    private CallbackManager callbackManager;

    private LoginViewModel loginViewModel;
    /**
     * Loaded from UserInfoDao in initView. initData declares a local of the same name from
     * TradeHelper, so there the email and mobile checks use the local and the linked-account
     * counts use this field.
     */
    private UserInfo userInfo;
    private String googleId;
    private String idToken;

    private void initData() {
        errorCode = getIntent().getStringExtra("errorCode");

        // Without this extra, callbackEvent stays null, and every later use checks for that.
        if(getIntent().hasExtra("tokenCallbackEvent")) {
            callbackEvent = (LoginTokenCallbackEvent) getIntent().getSerializableExtra("tokenCallbackEvent");
        }

        thirdType = getIntent().getStringExtra("thirdType");
        // Needs the views bound in initView, which onCreate runs first.
        updateThirdLoginView();

        googleSignInHelper = new GoogleSignInHelper();

        // On sign-in success, loading is dismissed and the Google id token is sent to
        // loginViewModel, whose result reaches handleLoginResponse.
        googleSignInHelper.setListener(this, this, new GoogleSignInHelper.SignInListener() {
            @Override
            public void onSignInSucceeded(String idToken, String googleId) {
                dismissLoading2();
                ThirdAppLoginAct.this.googleId = googleId;
                ThirdAppLoginAct.this.idToken = idToken;
                loginViewModel.loginWithGoogle(idToken);
            }

            @Override
            public void onSignInFailed() {
                dismissLoading2();
            }
        });

        // The returned CallbackManager must receive onActivityResult for Facebook results to reach
        // this listener. When login is done, the hold socket is closed through TaskDispatcher.
        callbackManager = FacebookLoginUtil.registerCallback(new FacebookLoginUtil.LoginResultListener() {
            @Override
            public void onLoginSuccess(CommonResponse<UserInfo> response) {
                handleTokenLoginResponse(response);
            }

            @Override
            public void onLoginDone() {
                TaskDispatcher.getInstance().execute2(() -> HoldSocketManager.getInstance().close());
            }
        });

        UserInfo userInfo = TradeHelper.getUserInfo(this);

        showMoreOptions = false;

        boolean hasEmail = false;
        boolean googleEnable = false;

        // hasEmail and googleEnable always end up equal, and both are false only when email and
        // mobile number are both empty. For example, an empty email with a mobile number set makes
        // both true.
        if (TextUtils.isEmpty(userInfo.getEmail())
                && TextUtils.isEmpty(userInfo.getMobileNum())) {
            hasEmail = false;
            googleEnable = false;
        } else {
            hasEmail = true;
            googleEnable = true;
        }

        boolean showGesture = GestureUtils.isGestureLoginAvailable(this);
        boolean showFingerPrint = GestureUtils.isFingerPrintLoginEnabled(this);

        // The linked accounts are counted only when there is no email or mobile, no gesture login
        // and no fingerprint login. Two or more make the link visible and send its click to the
        // end page. One or none hide it with INVISIBLE, so its space stays. For example, a Google
        // email plus an Apple id gives num 2. In every other case the link shows, but
        // showMoreOptions stays false.
        if ( (!hasEmail && !googleEnable && !showGesture && !showFingerPrint) ) {
            int num = 0;

            if (StringUtils2.isNotEmpty(this.userInfo.getGoogleEmail())) {
                num++;
            }

            if (StringUtils2.isNotEmpty(this.userInfo.getFacebookId())) {
                num++;
            }

            if(StringUtils2.isNotEmpty(this.userInfo.getAppleId())) {
                num++;
            }

            if (num > 1) {
                showMoreOptions = true;
                tvMore.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.INVISIBLE);
            }
        } else {
            tvMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses which options page the more link opens. It is reset to false in initData and set
     * only in that method's counting branch.
     */
    boolean showMoreOptions = false;

    private void initView() {
        tvThirdMsg = findViewById(R.id.tv_third_msg);
        ivThirdIcon = findViewById(R.id.iv_third_icon);
        ivHeadImg = findViewById(R.id.iv_head_img);
        tvMore = findViewById(R.id.tv_more);
        tvLoginTitle = findViewById(R.id.text_login_title);

        if (tvLoginTitle != null) {
            // Reads the extra directly because initData, which sets the errorCode field, runs
            // after initView.
            if ("9999".equals(getIntent().getStringExtra("errorCode"))) {
                tvLoginTitle.setText(R.string.s11_164);
            }
        }

        setTitleText(getResources().getString(R.string.s1_127));

        setRightIconDrawable(ImageUtils.tintDrawableResWithColorRes(this, R.drawable.img_me2_help, com.netease.nim.uikit.R.color.color_252C58_or_9498A3), this::onHelpClicked);

        // A null user finishes the screen and returns before any click listener is set. onCreate
        // then sees the null field and skips initData, the observers and EventBus.
        userInfo = UserInfoDao.getInstance().getUser();

        if (userInfo == null) {
            finish();
            return;
        }

        if (!StringUtils2.isEmpty(userInfo.getAvatar()))
            Glide.with(this).load(userInfo.getAvatar()).into(ivHeadImg);

        ivThirdIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // Facebook and Google start their SDK flows here, and their results return through
                // onActivityResult. Apple opens the login auth page in WebActivity with
                // "&viewPager=1" appended; onEventMainThread accepts only TokenUpdateEvents whose
                // view page is "1".
                if (FACEBOOK_TYPE.equals(thirdType)) {
                    FacebookLoginUtil.requestEmailLogin(ThirdAppLoginAct.this);
                } else if (GOOGLE_TYPE.equals(thirdType)) {
                    if (googleSignInHelper != null)
                        googleSignInHelper.signInWithGoogle(ThirdAppLoginAct.this, null);
                } else if (APPLE_TYPE.equals(thirdType)) {
                    WebActivity.startWithUrl(v.getContext(), "", ApiConfig.URL_LOGIN_AUTH_PAGE + "&viewPager=1");
                }
            }
        });

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                if (showMoreOptions){
                    boolean showEmail = true;
                    boolean showUsername = true;
                    boolean showMobile = true;

                    // Both branches hide one field for the current provider: Google clears
                    // showEmail, Facebook clears showUsername and Apple clears showMobile. An
                    // unknown type keeps all three.
                    if (GOOGLE_TYPE.equals(thirdType)){
                        showEmail = false;
                        showUsername = true;
                        showMobile = true;
                    } else if (FACEBOOK_TYPE.equals(thirdType)) {
                        showEmail = true;
                        showUsername = false;
                        showMobile = true;
                    } else if (APPLE_TYPE.equals(thirdType)) {
                        showEmail = true;
                        showUsername = true;
                        showMobile = false;
                    }

                    // Only the last three callbacks act. Each switches thirdType (other option to
                    // Apple, third-party to Google, Facebook to Facebook) and redraws the provider
                    // view; the others are empty.
                    GestureUtils.showMoreLoginEndPage(ThirdAppLoginAct.this, errorCode, showEmail, showUsername, showMobile, false, new GestureUtils.MoreLoginListener() {
                        @Override
                        public void onNormalPwdLogin() {

                        }

                        @Override
                        public void onFingerPrintLogin() {

                        }

                        @Override
                        public void onGestureLogin() {

                        }

                        @Override
                        public void onChangePassword() {

                        }

                        @Override
                        public void onOtherOption() {
                            ThirdAppLoginAct.this.thirdType = APPLE_TYPE;
                            updateThirdLoginView();
                        }

                        @Override
                        public void onThirdPartyLogin() {
                            ThirdAppLoginAct.this.thirdType = GOOGLE_TYPE;
                            updateThirdLoginView();
                        }

                        @Override
                        public void onFacebookLogin() {
                            ThirdAppLoginAct.this.thirdType = FACEBOOK_TYPE;
                            updateThirdLoginView();
                        }
                    }, callbackEvent);
                } else {
                    // The field is re-read from TradeHelper only when it is null. With no user at
                    // all, hasEmail and googleEnable keep their true defaults.
                    if (userInfo == null) {
                        userInfo = TradeHelper.getUserInfo(ThirdAppLoginAct.this);
                    }

                    boolean hasEmail = true;
                    boolean googleEnable = true;

                    if (userInfo != null) {
                        if (TextUtils.isEmpty(userInfo.getEmail())
                                && TextUtils.isEmpty(userInfo.getMobileNum())) {
                            hasEmail = false;
                            googleEnable = false;
                        } else {
                            hasEmail = true;
                            googleEnable = true;
                        }
                    }

                    boolean showEmail = true;
                    boolean showUsername = true;
                    boolean showMobile = true;

                    if (GOOGLE_TYPE.equals(thirdType)){
                        showEmail = false;
                        showUsername = true;
                        showMobile = true;
                    } else if (FACEBOOK_TYPE.equals(thirdType)) {
                        showEmail = true;
                        showUsername = false;
                        showMobile = true;
                    } else if (APPLE_TYPE.equals(thirdType)) {
                        showEmail = true;
                        showUsername = true;
                        showMobile = false;
                    }

                    boolean showGesture = GestureUtils.isGestureLoginAvailable(ThirdAppLoginAct.this);
                    boolean showFingerPrint = GestureUtils.isFingerPrintLoginEnabled(ThirdAppLoginAct.this);

                    // Unlike the end page, this call also receives gesture and fingerprint
                    // availability, and no listener is passed.
                    GestureUtils.showMoreLoginWithOptions(ThirdAppLoginAct.this, errorCode, showGesture, showFingerPrint, hasEmail, googleEnable, showEmail, showUsername, showMobile, null, callbackEvent);
                }
            }
        });
    }

    private void updateThirdLoginView() {
        if (GOOGLE_TYPE.equals(thirdType)) {
            ivThirdIcon.setImageResource(R.drawable.common_circle_pink_apple_google_96_96);
            tvThirdMsg.setText(getResources().getString(R.string.s1_138));
        } else if (FACEBOOK_TYPE.equals(thirdType)) {
            ivThirdIcon.setImageResource(R.drawable.common_circle_pink_facebook_login_96_96);
            tvThirdMsg.setText(getResources().getString(R.string.s1_133));
        } else if (APPLE_TYPE.equals(thirdType)) {
            ivThirdIcon.setImageResource(R.drawable.login_third_apple);
            tvThirdMsg.setText(getResources().getString(R.string.s1_134));
        }
    }

    /**
     * A context that is not a valid activity is swapped for the top valid activity from
     * BaseActivity. If that is null or invalid too, the call returns without starting anything.
     * The callback event goes in as a Serializable extra, and only when it is non-null.
     */
    public static void start(Context context, String thirdType, String errorCode, LoginTokenCallbackEvent callbackEvent) {
        Context activityContext = context;
        if (!ActivityUtils2.isActivityValid(context)) {
            activityContext = BaseActivity.getTopValidActivity();
        }

        if (activityContext == null || !ActivityUtils2.isActivityValid(activityContext)) {
            return; // 没有有效的 Activity 上下文
        }

        Intent intent = new Intent(activityContext, ThirdAppLoginAct.class);
        intent.putExtra("thirdType", thirdType);
        intent.putExtra("errorCode", errorCode);

        if (callbackEvent != null) {
            intent.putExtra("tokenCallbackEvent", callbackEvent);
        }

        activityContext.startActivity(intent);
    }

    /**
     * Facebook path. Unlike handleLoginResponse, it does not dismiss loading, its
     * LoginSuccessEvent always passes false as the second argument, and its source values are "9"
     * and "10".
     */
    private void handleTokenLoginResponse(CommonResponse<UserInfo> response) {
        if (response.isSuccess()) {
            UserInfo userInfo = response.getData();

            if (userInfo != null) {
                // The uuid is copied into userId before saving, so the saved record carries the
                // uuid as its user id.
                userInfo.setUserId(userInfo.getUuid());

                UserInfoDao userInfoDao = new UserInfoDao(this);
                userInfoDao.save(userInfo);

                String tradeToken = userInfo.getTradeToken();

                // A null trade token skips storing the token and its time for this device id, yet
                // the event below is still posted with that null token.
                if (tradeToken != null) {
                    UserConfig.getInstance(this).setTradeToken(this, DeviceUtils2.getDeviceId(this), tradeToken);
                    UserConfig.getInstance(this).setTradeTokenTime(this, DeviceUtils2.getDeviceId(this), System.currentTimeMillis());
                }

                AppInitHelper.refresh(this);

                if(callbackEvent != null && callbackEvent.getLoginCallBackTag() == 8) {
                    EventBus.getDefault().post(new LoginSuccessEvent(tradeToken, false, errorCode, "9"));
                } else {
                    EventBus.getDefault().post(new LoginSuccessEvent(tradeToken, false, errorCode, "10"));
                }

                // The incoming callback event is re-posted unchanged, after LoginSuccessEvent.
                if(callbackEvent != null) {
                    EventBus.getDefault().post(callbackEvent);
                }

                // Only reached with user data. A success response with null data leaves the screen
                // open and shows no toast.
                finish();
            }
        } else {
            showToast(response.getErrorInfo());
        }
    }


    private void handleLoginResponse(HttpResponse<UserInfo> response) {
        // Loading is dismissed before the result is checked, including the delayed loading that
        // onEventMainThread shows for Apple.
        dismissLoading2();
        if (response.isSuccess()) {
            UserInfo userInfo = response.getData();

            if (userInfo != null) {
                userInfo.setUserId(userInfo.getUuid());

                UserInfoDao userInfoDao = new UserInfoDao(this);
                userInfoDao.save(userInfo);

                String tradeToken = userInfo.getTradeToken();

                if (tradeToken != null) {
                    UserConfig.getInstance(this).setTradeToken(this, DeviceUtils2.getDeviceId(this), tradeToken);
                    UserConfig.getInstance(this).setTradeTokenTime(this, DeviceUtils2.getDeviceId(this), System.currentTimeMillis());
                }

                AppInitHelper.refresh(this);

                // Tag 8 gives source "7" with false. Otherwise the source is "8" with true, the
                // only place the second argument is true.
                if(callbackEvent != null && callbackEvent.getLoginCallBackTag() == 8) {
                    EventBus.getDefault().post(new LoginSuccessEvent(tradeToken, false, errorCode, "7"));
                } else {
                    EventBus.getDefault().post(new LoginSuccessEvent(tradeToken, true, errorCode, "8"));
                }

                if(callbackEvent != null) {
                    EventBus.getDefault().post(callbackEvent);
                }

                finish();
            }
        } else {
            showToast(response.getErrorInfo());
        }
    }

    private void observeLoginResult() {
        // Google and Apple results share handleLoginResponse. The Google listener set in initData
        // reads loginViewModel only when sign-in succeeds, so the field is set by then.
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        loginViewModel.getGoogleRegisterResult().observe(this, new Observer<HttpResponse<UserInfo>>() {
            @Override
            public void onChanged(HttpResponse<UserInfo> response) {
                handleLoginResponse(response);
            }
        });

        loginViewModel.getAppleLoginResult().observe(this, new Observer<HttpResponse<UserInfo>>() {
            @Override
            public void onChanged(HttpResponse<UserInfo> response) {
                handleLoginResponse(response);
            }
        });
    }

    @Override
    protected void onBackAction() {
        // The token flag is set valid before the normal back handling.
        ErrorHandler.setTokenValid(true);
        super.onBackAction();
    }

    @Override
    public void exitToHome() {
        // Logs out only when errorCode is "00020" and there is no callback event with tag 8, then
        // exits as usual.
        if (callbackEvent == null || callbackEvent.getLoginCallBackTag() != 8) {
            if("00020".equals(errorCode)) {
                new UserService(this).logout();
            }
        }
        super.exitToHome();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Facebook's CallbackManager gets every result first. Google's helper then gets the same
        // result with its own listener, which closes the hold socket and sends the id token;
        // failures are ignored.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (googleSignInHelper != null) {
            googleSignInHelper.handleActivityResult(requestCode, resultCode, data, new GoogleSignInHelper.SignInListener() {
                @Override
                public void onSignInSucceeded(String idToken, String googleId) {
                    TaskDispatcher.getInstance().execute2(() -> HoldSocketManager.getInstance().close());
                    ThirdAppLoginAct.this.googleId = googleId;
                    ThirdAppLoginAct.this.idToken = idToken;
                    loginViewModel.loginWithGoogle(idToken);
                }

                @Override
                public void onSignInFailed() {

                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_third_app_login);
        initView();
        if (userInfo == null) {
            return;
        }
        initData();
        observeLoginResult();
        //注册EventBus事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // The try keeps any exception from unregistering out of onDestroy, as on the
            // early-return path where register was never called.
            EventBus.getDefault().unregister(this);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus delivers onEventMainThread on the main thread. Nothing happens before
     * loginViewModel exists, and only view page "1" acts. The hold socket is closed through
     * TaskDispatcher, then the Apple id and token are sent, and the result reaches
     * handleLoginResponse.
     */
    public void onEventMainThread(TokenUpdateEvent event) {
        if(event != null && loginViewModel != null) {
            if ("1".equals(event.getViewPage())) {
                showLoadingDelayed();

                TaskDispatcher.getInstance().execute2(() -> {
                    HoldSocketManager.getInstance().close();
                });
                //发起后台登录token
                loginViewModel.loginWithApple(event.getAppleId(), event.getToken());
            }
        }
    }

    private void onHelpClicked(View v) {
        EchatHelper.getInstance().openHelpWebPageAlt(this);
    }
}
