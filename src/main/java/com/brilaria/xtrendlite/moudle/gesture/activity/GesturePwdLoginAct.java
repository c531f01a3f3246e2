/*
 * Shows a gesture-pattern screen that signs the stored user back in. startWithOptions puts the
 * error code, a fingerprint flag and an optional callback event into the intent. onCreate reads
 * them in initData, builds the pattern view in initView, then subscribes to the view model in
 * bindViewModel. A finished pattern closes the hold socket through TaskDispatcher and is passed to
 * LoginGestureViewModel.login. The observed response comes back to handleLoginResult, which either
 * stores the user and token and posts success events, or shows the error and clears the pattern.
 * exitToHome stamps a close time that startWithOptions reads to refuse reopening within one
 * second.
 */
package com.brilaria.xtrendlite.moudle.gesture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.TaskDispatcher;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.AppInitHelper;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.eventbus.LoginTokenCallbackEvent;
import com.brilaria.xtrendlite.event.LoginSuccessEvent;
import com.brilaria.xtrendlite.moudle.gesture.GestureUtils;
import com.brilaria.xtrendlite.moudle.gesture.view.GesturePassWord;
import com.brilaria.xtrendlite.moudle.gesture.vm.LoginGestureViewModel;
import com.brilaria.xtrendlite.moudle.login.utils.FacebookLoginUtil;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.netty.wshold.HoldSocketManager;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.service.UserService;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.RoundImageView;

import de.greenrobot.event.EventBus;
import platform.device.DeviceUtils2;

import java.util.List;

public class GesturePwdLoginAct extends BaseActivity {

    private static final String TAG11 = "GesturePwdLoginAct";

    GesturePassWord gesturePassWord;
    LoginGestureViewModel viewModel;
    CallbackManager callbackManager;
    TextView errorView;
    TextView moreView;
    TextView titleView;
    TextView subtitleView;

    boolean showFingerPrint;
    /**
     * Error code from the launching intent, possibly null; "00020" swaps the title texts and
     * decides whether exitToHome logs out.
     */
    String errorCode;
    /**
     * The activity itself held as a Context; it is cast back to BaseActivity when opening the
     * more-options and help screens.
     */
    Context context =GesturePwdLoginAct.this;
    /**
     * Loaded lazily by whichever of initView (from UserInfoDao) or onMoreClick (from TradeHelper)
     * first finds it null.
     */
    private UserInfo userInfo;

    /**
     * Optional event from the intent; it is re-posted after a successful login, and a
     * login-callback tag of 8 changes both the success flag and the exit path.
     */
    private LoginTokenCallbackEvent tokenCallbackEvent;

    /**
     * A success response with null data does nothing: the screen stays open and the pattern is not
     * reset.
     */
    private void handleLoginResult(HttpResponse<UserInfo> userInfoHttpResponse) {
        if (userInfoHttpResponse.isSuccess()) {
            UserInfo data = userInfoHttpResponse.getData();
            if (null != data) {
                // The uuid is copied into userId before saving, so later lookups by userId, such
                // as the move-path setting in initView, match this account.
                data.setUserId(data.getUuid());
                new UserInfoDao(context).save(data);
                String tradeToken = data.getTradeToken();
                // A null trade token skips storing it, but the success event below is still posted
                // with a null token.
                if (tradeToken != null) {
                    UserConfig.getInstance(context).setTradeToken(context, DeviceUtils2.getDeviceId(context), tradeToken);
                    UserConfig.getInstance(context).setTradeTokenTime(context,DeviceUtils2.getDeviceId(context), System.currentTimeMillis());
                }
                AppInitHelper.onLogin(context);

                // A callback tag of 8 posts the success event with false and "3" as its last
                // argument; every other case, including no event at all, posts true and "4".
                if (this.tokenCallbackEvent != null && this.tokenCallbackEvent.getLoginCallBackTag() == 8) {
                    EventBus.getDefault().post(new LoginSuccessEvent(tradeToken, false, this.errorCode, "3"));

                } else {
                    EventBus.getDefault().post(new LoginSuccessEvent(tradeToken, true,this.errorCode, "4"));
                }

                if (this.tokenCallbackEvent != null) {
                    // The original callback event is re-posted after the success event and before
                    // finish().
                    EventBus.getDefault().post(this.tokenCallbackEvent);
                }
                finish();
            }
        } else {
            // The error text from the response replaces the message, and reset clears the drawn
            // pattern so the user can try again.
            if (gesturePassWord != null) {
                errorView.setText(userInfoHttpResponse.getErrorInfo());
                gesturePassWord.reset();
            }
        }
    }

    /**
     * Runs after initView in onCreate; the gesture listener set there only touches viewModel when
     * a pattern is finished, by which time it has been assigned. Observing with this activity as
     * owner ties delivery to its lifecycle.
     */
    private void bindViewModel() {
        viewModel = ViewModelProviders.of(this).get(LoginGestureViewModel.class);
        viewModel.getLoginResult().observe(this, this::onUserInfoLoaded);
    }

    private void onMoreClick(View v) {
        // Email and mobile entries are hidden only when the user has neither an email nor a mobile
        // number; if no user is found both stay shown. The face-ID option is fixed to false here.
        if (this.userInfo == null) {
            this.userInfo = TradeHelper.getUserInfo(this);
        }
        boolean isShowEmail = true;
        boolean isShowMobile = true;
        if (this.userInfo != null) {
            if (TextUtils.isEmpty(this.userInfo.getEmail()) && TextUtils.isEmpty(this.userInfo.getMobileNum())) {
                isShowEmail = false;
                isShowMobile = false;
            }
        }
        boolean isShowFaceId = false;
        boolean isShowFingerPrint = GestureUtils.isFingerPrintLoginEnabled(this.context);
        GestureUtils.showMoreLoginWithOptions((BaseActivity) context, errorCode, isShowFaceId, isShowFingerPrint, isShowEmail, isShowMobile, true,true,true,null,tokenCallbackEvent);
    }

    /**
     * Opens without the fingerprint flag and without a callback event.
     */
    public static void start(Context context, String errorCode) {
        startWithOptions(context, errorCode, false, null);
    }

    public static void startWithOptions(Context context, String errorCode, boolean isShowFingerPrint, LoginTokenCallbackEvent tokenCallbackEvent) {
        long close_time = GestureUtils.getGestureCloseTime(context);
        long current_time = System.currentTimeMillis();
        //防止重复弹起页面
        long time = Math.abs(current_time - close_time);
        if (time < 1000) {
            return;
        }
        Intent intent = new Intent(context, GesturePwdLoginAct.class);
        intent.putExtra("errorCode", errorCode);
        intent.putExtra("isShowFingerPrint", isShowFingerPrint);
        // The event is added only when non-null, so initData can use hasExtra to tell whether one
        // was sent.
        if(tokenCallbackEvent != null){
            intent.putExtra("tokenCallbackEvent", tokenCallbackEvent);
        }
        context.startActivity(intent);
    }

    private void initData() {
        errorCode = getIntent().getStringExtra("errorCode");
        showFingerPrint = getIntent().getBooleanExtra("isShowFingerPrint", false);
        if (getIntent().hasExtra("tokenCallbackEvent")) {
            this.tokenCallbackEvent = (LoginTokenCallbackEvent)getIntent().getSerializableExtra("tokenCallbackEvent");
        }
    }

    private void initView() {
        setTitle(getResources().getString(R.string.s1_127));
        setGobackIcon(ImageUtils.getTintedDrawable(context, R.drawable.ic_keyboard_arrow_left, com.netease.nim.uikit.R.color.color_252C58_or_9498A3));
        setRightIconDrawable(ImageUtils.getTintedDrawable(context, R.drawable.img_me2_help, com.netease.nim.uikit.R.color.color_252C58_or_9498A3),this::onHelpClick);
        //设置透明底色
        setBackLayoutColor(getResources().getColor(com.netease.nim.uikit.R.color.transparent));
        RoundImageView imageView = findViewById(R.id.iv_head_img);
        titleView = findViewById(R.id.text_login_title);
        subtitleView = findViewById(R.id.text_login_subtitle);
        titleView.setText(R.string.s16_162);
        subtitleView.setVisibility(View.GONE);
        subtitleView.setText(R.string.s1_18);
        // Calling equals on the literal keeps a null error code safe; the subtitle stays GONE
        // either way, so only its text changes.
        if ("00020".equals(errorCode)) {
            titleView.setText(R.string.s1_93);
            subtitleView.setText(R.string.s1_94);
        }

        errorView = findViewById(R.id.text_gesturepwd_loginerror);
        moreView = findViewById(R.id.text_more);
        gesturePassWord = findViewById(R.id.gesture_pwd);
        gesturePassWord.setGapSpaceHeight(100);
        UserInfoDao dao = new UserInfoDao(context);
        // Without a stored user the track setting and the avatar keep their layout defaults.
        if (userInfo == null) {
            userInfo = dao.getUser();
        }
        if (userInfo != null) {
            gesturePassWord.setShowGestureTrack(GestureUtils.isMovePathShown(context, userInfo.getUserId()));
            if (!com.brilaria.xtrendlite.tools.StringUtils2.isEmpty(userInfo.getAvatar())) {
                Glide.with(this)
                        .load(userInfo.getAvatar())
                        .into(imageView);
            }
        }
        gesturePassWord.setListener(new GesturePassWord.GestureListener() {
            @Override
            public void onGestureFinished() {
                // The socket close is handed to TaskDispatcher, and login is requested right away
                // without waiting for it.
                TaskDispatcher.getInstance().execute2(new Runnable() {
                    @Override
                    public void run() {
                        HoldSocketManager.getInstance().close();
                    }
                });
                viewModel.login(gesturePassWord.getPassword());
            }

            @Override
            public void onCellsChanged(List<Integer> all) {
                // Any change in the selected cells clears the previous error message.
                errorView.setText("");

            }

            @Override
            public void onTooShort() {

            }
        });
        moreView.setOnClickListener(this::onMoreClick);
    }

    @Override
    protected void onBackAction() {
        // Leaving by back marks the token valid again before the base back action runs.
        ErrorHandler.setTokenValid(true);
        super.onBackAction();
    }

    @Override
    public void exitToHome() {
        // Logs out only when the error code is "00020" and the callback tag is not 8; "00020" with
        // tag 8, or any other code, keeps the session. The close time is stamped in every case, so
        // startWithOptions refuses to reopen for the next second.
        if ((this.tokenCallbackEvent != null && this.tokenCallbackEvent.getLoginCallBackTag() == 8)
                || !"00020".equals(errorCode)) {
            // 无需注销
        } else {
            new UserService(context).logout();
        }
        GestureUtils.setGestureCloseTime(context, System.currentTimeMillis());
        super.exitToHome();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // callbackManager is assigned at the end of onCreate and receives each result before the
        // base class does.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_gesturepwd_login, true);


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
    }

    // 结果回调
    private void onUserInfoLoaded(HttpResponse result) {
        // The untyped response from the observer is handed to the typed handler.
        handleLoginResult(result);
    }

    private void onHelpClick(View view) {
        EchatHelper.getInstance().openEchatFromCurrent((BaseActivity) context);
    }

}
