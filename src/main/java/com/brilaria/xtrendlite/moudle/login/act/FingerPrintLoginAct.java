/*
 * Opens a biometric prompt as soon as the screen is created and routes a success by mode. In login
 * mode, the returned value goes to MeViewModel.loginByFingerPrint, and handleLoginResult receives
 * the answer through the observed LiveData. Otherwise the screen opens gesture-password creation
 * and closes. The mode, error code and optional callback event come only from the intent extras
 * that start() writes. Back and exitToHome use the same three values to restore the token state or
 * sign the user out.
 */
package com.brilaria.xtrendlite.moudle.login.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.AppInitHelper;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.eventbus.LoginTokenCallbackEvent;
import com.brilaria.xtrendlite.event.LoginSuccessEvent;
import com.brilaria.xtrendlite.moudle.gesture.GestureUtils;
import com.brilaria.xtrendlite.moudle.gesture.activity.GesturePwdCreateAct;
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.UserService;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import app.binding.FingerPrintLoginBinding;
import app.biometric.BiometricAuthHelper;
import de.greenrobot.event.EventBus;
import platform.device.DeviceUtils2;

/**
 * Confirms the stored user with a fingerprint. In login mode (the token expired) the stored
 * fingerprint value signs the user in again, as GesturePwdLoginAct does with a gesture; otherwise
 * the fingerprint only verifies the user before the gesture password is changed.
 */
public class FingerPrintLoginAct extends BaseActivity {

    /** BiometricAuthHelper purpose that hands back the stored fingerprint value. */
    private static final int PURPOSE_FINGER_PRINT_VALUE = 2;

    private FingerPrintLoginBinding binding;
    private BiometricAuthHelper biometricAuthHelper;
    private MeViewModel viewModel;
    private UserInfo userInfo;
    /**
     * May be null. The value "00020" makes exitToHome sign the user out, and it is passed on to
     * LoginSuccessEvent and the more-login options.
     */
    private String errorCode;
    /**
     * False when the extra is missing, which gives verify-only mode.
     */
    private boolean isLogin;
    /**
     * Null unless a caller of start() passed one. Its callback tag 8 changes the posted
     * LoginSuccessEvent and prevents the sign-out in exitToHome.
     */
    private LoginTokenCallbackEvent tokenCallbackEvent;

    /** Verification before the gesture password is changed. */
    public static void start(Context context, boolean isLogin) {
        // With a null errorCode, exitToHome can never sign the user out for screens opened this
        // way.
        start(context, null, isLogin, null);
    }

    public static void start(Context context, String errorCode, boolean isLogin, LoginTokenCallbackEvent tokenCallbackEvent) {
        Intent intent = new Intent(context, FingerPrintLoginAct.class);
        intent.putExtra("errorCode", errorCode);
        intent.putExtra("isLogin", isLogin);
        // The extra is only written when present, so onCreate checks hasExtra before reading and
        // casting it.
        if (tokenCallbackEvent != null) {
            intent.putExtra("tokenCallbackEvent", tokenCallbackEvent);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FingerPrintLoginBinding.inflate(getLayoutInflater());
        setContentViewWithStatusBar(binding.getRoot(), true);
        setTitleText(getString(R.string.s1_127));

        errorCode = getIntent().getStringExtra("errorCode");
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        if (getIntent().hasExtra("tokenCallbackEvent")) {
            tokenCallbackEvent = (LoginTokenCallbackEvent) getIntent().getSerializableExtra("tokenCallbackEvent");
        }
        // The locally stored user. If it is null, no avatar is loaded and hasAccount in
        // onMoreClick is false.
        userInfo = new UserInfoDao(this).getUser();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
            Glide.with(this).load(userInfo.getAvatar()).into(binding.ivHeadImg);
        }

        viewModel = new ViewModelProvider(this).get(MeViewModel.class);
        // The observer is bound to this activity's lifecycle, so login results reach
        // handleLoginResult only while the screen is active.
        viewModel.getFingerLoginResult().observe(this, this::handleLoginResult);

        biometricAuthHelper = new BiometricAuthHelper(this);
        biometricAuthHelper.setPurpose(PURPOSE_FINGER_PRINT_VALUE);
        biometricAuthHelper.setCallback(new BiometricAuthHelper.Callback() {
            @Override
            public void onError(int code, CharSequence errString) {
                // The system's error text is shown as is, and the screen stays open for another
                // try.
                binding.tvContent.setText(errString);
            }

            @Override
            public void onSuccess(String data) {
                onFingerPrintConfirmed(data);
            }

            @Override
            public void onFailed() {
                // A finger that is not recognised only shows a retry message.
                binding.tvContent.setText(R.string.s16_88);
            }

            // Cancelling does nothing; the fingerprint icon can start the prompt again.
            @Override
            public void onCancel() {
            }
        });
        // Lets the user restart the prompt after an error or a cancel.
        binding.ivFingerPrint.setOnClickListener(v -> biometricAuthHelper.authenticate());
        // Other sign-in ways are offered only in login mode.
        binding.tvMore.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        binding.tvMore.setOnClickListener(this::onMoreClick);
        // Runs only after the purpose and callback are set, so the first result is handled.
        biometricAuthHelper.authenticate();
    }

    private void onFingerPrintConfirmed(String fingerPrint) {
        if (isLogin) {
            // The answer arrives later in handleLoginResult, not here.
            viewModel.loginByFingerPrint(fingerPrint);
        } else {
            // Verified: the gesture password may be set anew.
            GesturePwdCreateAct.start(this, false);
            // Finishing prevents back from the creation screen returning to this prompt.
            finish();
        }
    }

    /**
     * Same handling as a gesture login: the returned user is stored, the trade token kept per
     * device, and the waiting screens are told through LoginSuccessEvent and the callback event.
     */
    private void handleLoginResult(HttpResponse<UserInfo> response) {
        if (response == null) {
            return;
        }
        if (!response.isSuccess()) {
            // The server's error is shown, and the user can retry through the icon.
            binding.tvContent.setText(response.getErrorInfo());
            return;
        }
        UserInfo data = response.getData();
        if (data == null) {
            return;
        }
        // The uuid is copied into userId before saving, so the stored user carries it.
        data.setUserId(data.getUuid());
        new UserInfoDao(this).save(data);
        String tradeToken = data.getTradeToken();
        // The token and its time are kept per device id, and only when the server returned a
        // token.
        if (tradeToken != null) {
            UserConfig.getInstance(this).setTradeToken(this, DeviceUtils2.getDeviceId(this), tradeToken);
            UserConfig.getInstance(this).setTradeTokenTime(this, DeviceUtils2.getDeviceId(this), System.currentTimeMillis());
        }
        AppInitHelper.onLogin(this);
        // For example, tag 8 posts LoginSuccessEvent(token, false, errorCode, "3"). Any other tag,
        // or no event at all, posts (token, true, errorCode, "4").
        if (tokenCallbackEvent != null && tokenCallbackEvent.getLoginCallBackTag() == 8) {
            EventBus.getDefault().post(new LoginSuccessEvent(tradeToken, false, errorCode, "3"));
        } else {
            EventBus.getDefault().post(new LoginSuccessEvent(tradeToken, true, errorCode, "4"));
        }
        if (tokenCallbackEvent != null) {
            // The caller's own event is posted after the login event.
            EventBus.getDefault().post(tokenCallbackEvent);
        }
        finish();
    }

    /** Other ways to sign in: gesture (when set), password, and the third-party logins. */
    private void onMoreClick(View v) {
        // True when the stored user has an email or a mobile number.
        boolean hasAccount = userInfo != null
                && (!TextUtils.isEmpty(userInfo.getEmail()) || !TextUtils.isEmpty(userInfo.getMobileNum()));
        GestureUtils.showMoreLoginWithOptions(this, errorCode, GestureUtils.isGestureEnabled(this), false,
                hasAccount, false, true, true, true, null, tokenCallbackEvent);
    }

    @Override
    protected void onBackAction() {
        if (isLogin) {
            // Backing out of a login-mode screen marks the token valid again before the base back
            // handling runs.
            ErrorHandler.setTokenValid(true);
        }
        super.onBackAction();
    }

    /**
     * Leaving a token-expired login signs the stored user out, except for callback tag 8, as the
     * gesture login does.
     */
    @Override
    public void exitToHome() {
        // For example, errorCode "00020" with no callback event signs the user out, while the same
        // code with tag 8 keeps the user signed in.
        if (isLogin && "00020".equals(errorCode)
                && (tokenCallbackEvent == null || tokenCallbackEvent.getLoginCallBackTag() != 8)) {
            new UserService(this).logout();
        }
        super.exitToHome();
    }

    @Override
    public void onDestroy() {
        // Stops any prompt still showing. The check covers a screen destroyed before onCreate set
        // the helper.
        if (biometricAuthHelper != null) {
            biometricAuthHelper.cancel();
        }
        super.onDestroy();
    }
}
