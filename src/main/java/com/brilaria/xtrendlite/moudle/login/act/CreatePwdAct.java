/*
 * Lets the user pick a password as the last step of phone registration. start passes the dial
 * code, phone number and SMS code as extras; onCreate reads them, builds the input views and
 * observes LoginViewModel2's register result. Submitting checks the trimmed password locally and
 * only then calls register. handleLoginResponse then either logs the user in, posts a refresh
 * event and navigates onward, or shows a toast.
 */
package com.brilaria.xtrendlite.moudle.login.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;

import navigation.LoginNavigator;
import app.model2.CacheInfo;

import com.google.android.material.textfield.TextInputLayout;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.QuickModeRouter;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.event.RefreshState;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;
import com.brilaria.xtrendlite.moudle.login.utils.LoginStateHolder;
import com.brilaria.xtrendlite.moudle.login.utils.RegisterTracker;
import com.brilaria.xtrendlite.moudle.login.vm.LoginViewModel2;
import com.brilaria.xtrendlite.moudle.notice.util.NoviceSignStepHelper;
import com.brilaria.xtrendlite.moudle.trade.utils.PositionTypeSync;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.FormViewUtils;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import de.greenrobot.event.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CreatePwdAct extends BaseActivity implements View.OnClickListener {

    /**
     * Held so the callback in handleLoginResponse can cast it to BaseActivity and finish this
     * screen.
     */
    private Context activityContext = this;
    private EditText passwordInput;
    private Button submitButton;

    /**
     * Filled from the intent extras in onCreate and passed unchanged to register; null if the
     * caller left an extra out.
     */
    private String telCode;
    private String phone;
    private String smsCode;

    private LoginViewModel2 loginViewModel;
    ImageView clearButton;

    private TextInputLayout passwordLayout;
    ImageView errorIcon;

    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Checks the raw text, so spaces alone keep the button disabled, while onClick trims
            // before checking length.
            submitButton.setEnabled(!StringUtils2.isBlank(passwordInput.getText().toString()));
            // Any edit clears a shown validation error and hides the red icon, so an error only
            // reflects the last submit.
            if (passwordLayout.isErrorEnabled()) {
                passwordLayout.setErrorEnabled(false);
                errorIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean hasFocus = passwordInput.hasFocus();
            boolean isEmpty = StringUtils2.isBlank(s.toString());
            // Recomputed after each edit from the field's focus and whether its text is blank.
            FormViewUtils.setVisibilityByFocus(clearButton, hasFocus, isEmpty);
        }
    };


    /**
     * Lifts the form by 100 dp through KeyboardLayoutListener when the soft keyboard covers more
     * than 100 dp of the root view.
     */
    private void setupKeyboardListener() {
        View rootView = findViewById(android.R.id.content);
        int scrollHeight = KDisplayUtil.dip2px(this, 100);

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, rootView, scrollHeight));
    }

    /**
     * On failure it only shows the server's error text. On success it marks
     * LoginStateHolder.wasShown, applies screen and position type, then branches on whether
     * UserInfoDao holds a user.
     */
    private void handleLoginResponse(HttpResponse<UserInfo> response) {
        if (response.isSuccess()) {
            LoginStateHolder.wasShown = true;
            Context context = getApplicationContext();
            // This local shadows the field and holds the returned user name; the dial code from
            // the intent is read as this.telCode below.
            String telCode = null;
            UserInfo userInfo = null;
            if (null != response.getData()) {
                telCode = response.getData().getUserName();
                userInfo = response.getData();
                QuickModeRouter.applyScreenType(userInfo);
                PositionTypeSync.fetchUserPositionType();
            }

            UserInfoDao userInfoDao = new UserInfoDao(context);


            if (userInfoDao.hasUser()) {
                // The cache entry pairs the dial code from the intent with the user name from the
                // response.
                CacheInfo cacheInfo = new CacheInfo(1, this.telCode, telCode);
                UserConfig.getInstance(MyApplication.getInstance()).saveCacheInfo(cacheInfo);
                UserConfig.getInstance(context).setCurrentTelCode(this.telCode);
                if (response.getData() != null) {
                    // RefreshState carries the server's isReg flag when data came back, otherwise
                    // its default form is posted.
                    EventBus.getDefault().post(new RefreshState(true, response.getData().getIsReg()));
                } else {
                    EventBus.getDefault().post(new RefreshState());
                }
                StartupConfigManager.getInstance().reloadStartupConfig();
                if (userInfo != null) {
                    // This screen finishes only when NoviceSignStepHelper calls back; if the
                    // response had no user data, nothing navigates and the screen stays open.
                    NoviceSignStepHelper.INSTANCE.jumpByAccountSignType(activityContext, userInfo.getAccountSelectType(), userInfo.getRegisterJumpType(), new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer integer) {
                            ((BaseActivity) activityContext).finish();
                            return null;
                        }
                    });
                }
            } else {
                // No stored user: the activities above the launch one are closed and the login
                // page opens, given the returned user name.
                BaseActivity.finishActivitiesAboveLaunch();
                LoginNavigator.INSTANCE.navigateToLoginWithPhone(context, telCode);
            }

            // Runs on both success branches, after navigation has started.
            RegisterTracker.Companion.clearRegisterSource();

        } else {
            showToast(response.getErrorInfo());
        }
    }

    /**
     * Keys here must match the getStringExtra calls in onCreate.
     */
    public static void start(Context context, String telCode, String phone, String smsCode) {
        Intent intent = new Intent(context, CreatePwdAct.class);
        intent.putExtra("telCode", telCode);
        intent.putExtra("phone", phone);
        intent.putExtra("smsCode", smsCode);
        context.startActivity(intent);
    }

    private void initView() {
        passwordLayout = findViewById(R.id.til_password);
        passwordInput = findViewById(R.id.et_password);
        submitButton = findViewById(R.id.btn_submit);
        //这里是密码的输入框规则处理
        passwordInput.addTextChangedListener(passwordWatcher);
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        submitButton.setOnClickListener(this);
        passwordInput.setOnClickListener(this);
        ListUtils.showKeyboard(this, true, passwordInput);
        //设置清除按钮
        Drawable clearDrawable = ImageUtils.tintDrawableResWithColorRes(getApplication(), R.drawable.ic_clear_login_v3, R.color.loging_v3_pwd_toggle);
        clearButton = new ImageView(this);
        clearButton.setImageDrawable(clearDrawable);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Both icons sit at the field's end, 50 dp from the right edge, so the clear button and
        // the error icon share one spot.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;

        params.rightMargin = KDisplayUtil.dip2px(getApplicationContext(), 50);
        clearButton.setLayoutParams(params);
        FormViewUtils.adjustEditTextPadding(passwordLayout, clearButton);
        // Starts hidden; passwordWatcher decides when it shows.
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(this);
        //设置格式错误图标
        Drawable errorIconDrawable = ImageUtils.tintDrawableResWithColorRes(getApplicationContext(), R.drawable.ic_clear_login_v3, R.color.color_ff4164);
        errorIcon = new ImageView(this);
        errorIcon.setImageDrawable(errorIconDrawable);


        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.END | Gravity.CENTER_VERTICAL;

        params2.rightMargin = KDisplayUtil.dip2px(getApplicationContext(), 50);
        errorIcon.setLayoutParams(params2);
        FormViewUtils.adjustEditTextPadding(passwordLayout, errorIcon);
        errorIcon.setVisibility(View.GONE);
        errorIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        if (v.getId() == R.id.btn_submit) {
            String password = passwordInput.getText().toString().trim();

            // Length is checked before the format rule: "abc12 " trims to five characters and gets
            // s19_35, never reaching isValidPassword.
            if (password.length() < 6) {
                errorIcon.setVisibility(View.VISIBLE);
                passwordLayout.setError(getString(R.string.s19_35));

                return;
            }

            if (!StringUtils2.isValidPassword(password)) {
                errorIcon.setVisibility(View.VISIBLE);
                passwordLayout.setError(getString(R.string.s19_58));
                return;
            }
            //注册帐号
            this.loginViewModel.register(telCode, phone, password, smsCode);
        } else if (v == errorIcon || v == clearButton) {
            passwordInput.setText(null);
        } else {
            v.getId();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_create_pwd, true);
        setStatusBarColor2(getResources().getColor(com.netease.nim.uikit.R.color.transparent));
        setGobackIcon(ImageUtils.tintDrawableResWithColorRes(this, R.drawable.ic_keyboard_arrow_left, com.netease.nim.uikit.R.color.color_252C58_or_9498A3));
        telCode = getIntent().getStringExtra("telCode");
        phone = getIntent().getStringExtra("phone");
        smsCode = getIntent().getStringExtra("smsCode");

        // Views are built before the ViewModel is obtained; the observer is tied to this
        // activity's lifecycle and hands each result to handleLoginResponse.
        initView();
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel2.class);
        loginViewModel.getRegisterResult().observe(this, userInfoHttpResponse -> {
            handleLoginResponse(userInfoHttpResponse);

        });
    }


}
