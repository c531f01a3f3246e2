/*
 * Asks the signed-in user to re-enter their login password before the gesture password can be set
 * or changed. onCreate reads the "type" extra, builds the form and subscribes to
 * CheckPasswordViewModel's result. A submit click sends the stored user's tel code and user name
 * with the typed password through the view model, and the response comes back to
 * handleVerifyResult. On success the screen either returns the request code to its caller or opens
 * GesturePwdCreateAct, then calls exitToHome. A text watcher and a focus listener drive two clear
 * icons, the field's error state and whether submit is enabled.
 */
package com.brilaria.xtrendlite.moudle.gesture.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.AppInitHelper;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;
import com.brilaria.xtrendlite.moudle.gesture.vm.CheckPasswordViewModel;
import com.brilaria.xtrendlite.moudle.login.act.ResetPwdIndexAct;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.FormViewUtils;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

public class VerifyPwdBeforeUpdateAct extends BaseActivity implements View.OnClickListener {
    /**
     * The activity itself serves as the context for toasts, DAO access and starting screens;
     * onHelpClick casts it back to BaseActivity.
     */
    Context context = this;
    TextInputLayout passwordLayout;
    TextInputEditText passwordInput;
    ImageView clearIcon,clearIconError;
    Button submitButton;
    CheckPasswordViewModel viewModel;
    TextView forgetPwdText;
    /**
     * Holds the request code the caller passed in, or 0 when the screen was opened with start().
     * It decides what a verified password leads to.
     */
    int type;
    /**
     * These two values act as both the request code and the result code handed back through
     * setResult.
     */
    public static int requestCodeUpdate=1001;
    public static int requestCodeReset=1002;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_verifypwd_bupdategpwd, true);
        setBackLayoutColor(getResources().getColor(com.netease.nim.uikit.R.color.transparent));
        setGobackIcon(ImageUtils.getTintedDrawable(this, R.drawable.ic_keyboard_arrow_left, com.netease.nim.uikit.R.color.color_252C58_or_9498A3));
        // With the default of 0, neither request code matches, so a correct password opens gesture
        // creation instead of returning a result.
        type = getIntent().getIntExtra("type",0);
        initView();
        // onClick uses viewModel, so it must be assigned here in onCreate, before any click can
        // arrive.
        observeViewModel();
    }

    private void observeViewModel() {
        // The observer is bound to this activity's lifecycle, so results reach handleVerifyResult
        // only while the screen is active.
        viewModel = ViewModelProviders.of(this).get(CheckPasswordViewModel.class);
        viewModel.getCheckResult().observe(this, response ->
                handleVerifyResult(response)
        );
    }

    /**
     * The error code picks the branch. With "10103" the field is cleared and flagged. With "10031"
     * the typed text stays and only the error is shown. Session errors and any other code become a
     * toast of the server's message.
     */
    private void handleVerifyResult(HttpResponse response) {
        if (response.isSuccess()) {
            Boolean result = (Boolean) response.getData();
            // A success response with null data does nothing, and the screen stays open.
            if (result != null) {
                // 密码正确
                AppInitHelper.onPasswordVerified(context);
                // For example, after startForResult(activity, 1002), type is 1002. setResult(1002)
                // then gives the caller resultCode 1002 for requestCode 1002.
                if (type == VerifyPwdBeforeUpdateAct.requestCodeUpdate || type == VerifyPwdBeforeUpdateAct.requestCodeReset ) {
                    setResult(type);
                } else {
                    // 跳转到手势密码设置页面
                    GesturePwdCreateAct.start(context, false);
                }
                // Runs in both branches, after the result is set or gesture creation is started.
                exitToHome();
            }
        } else {
            // ErrorHandler decides which codes count as an invalid session; here those codes only
            // produce a toast.
            if (ErrorHandler.isSessionInvalid(response.getErrorCode())) {
                showToast(response.getErrorInfo());
            } else if ("10103".equals(response.getErrorCode())) {
                // Clearing the text first fires the watcher, which removes the error and hides
                // clearIconError. The next two lines must run after it, or the watcher would undo
                // them.
                passwordInput.setText(null);
                clearIconError.setVisibility(View.VISIBLE);
                passwordLayout.setError(response.getErrorInfo());
            }else if ("10031".equals(response.getErrorCode())) {
                clearIconError.setVisibility(View.VISIBLE);
                passwordLayout.setError(response.getErrorInfo());
            } else {
                showToast(response.getErrorInfo());
            }
        }

    }
    /**
     * The request code is also stored as the "type" extra. Only 1001 or 1002 make the screen
     * return a result.
     */
    public static void startForResult(Activity context, int requestCode){
        Intent intent = new Intent(context, VerifyPwdBeforeUpdateAct.class);
        intent.putExtra("type", requestCode);
        context.startActivityForResult(intent,requestCode);
    }
    /**
     * Sends no "type" extra, so a verified password leads to gesture creation.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, VerifyPwdBeforeUpdateAct.class);
        context.startActivity(intent);
    }
    /**
     * Builds two clear icons with the same placement, 50dp in from the end. One is neutrally
     * tinted and follows focus and text. The other is error-tinted and shown only after a failed
     * check. Both start hidden and both clear the field.
     */
    private void initView() {
        // === 设置帮助按钮 ===
        setRightIconDrawable(ImageUtils.getTintedDrawable(context, R.drawable.img_me2_help, com.netease.nim.uikit.R.color.color_252C58_or_9498A3), this::onHelpClick);

        passwordLayout = findViewById(R.id.til_password);
        passwordInput = findViewById(R.id.et_password);
        // The watcher keeps the EditText so it can read its focus and tell which field fired.
        passwordInput.addTextChangedListener(new PasswordTextWatcher(passwordInput));
        passwordInput.setOnFocusChangeListener(focusListener);
        // 初始化清空图标
        Drawable clearDrawable = ImageUtils.getTintedDrawable(getApplication(), R.drawable.ic_clear_login_v3, R.color.loging_v3_pwd_toggle);
        clearIcon = new ImageView(this);
        clearIcon.setImageDrawable(clearDrawable);
        // 设置清空图标位置逻辑
        FrameLayout.LayoutParams clearParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        clearParams.gravity = GravityCompat.END | Gravity.CENTER_VERTICAL;               // 对齐右侧
        clearParams.rightMargin = KDisplayUtil.dip2px(getApplicationContext(), 50f); // 右边距 50dp

        clearIcon.setLayoutParams(clearParams);
        FormViewUtils.adjustEditTextPadding(passwordLayout,clearIcon);
        clearIcon.setVisibility(View.GONE); // 初始隐藏
        clearIcon.setOnClickListener(this);

        Drawable clearDrawableError = ImageUtils.getTintedDrawable(getApplicationContext(), R.drawable.ic_clear_login_v3, R.color.color_ff4164);
        clearIconError = new ImageView(this);
        clearIconError.setImageDrawable(clearDrawableError);
        // 设置清空图标位置逻辑
        FrameLayout.LayoutParams clearParamsError = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        clearParamsError.gravity = GravityCompat.END | Gravity.CENTER_VERTICAL;               // 对齐右侧
        clearParamsError.rightMargin = KDisplayUtil.dip2px(getApplicationContext(), 50f); // 右边距 50dp

        clearIconError.setLayoutParams(clearParamsError);
        FormViewUtils.adjustEditTextPadding(passwordLayout,clearIconError);
        clearIconError.setVisibility(View.GONE); // 初始隐藏
        clearIconError.setOnClickListener(this);

        submitButton = findViewById(R.id.btn_submit);
        forgetPwdText = findViewById(R.id.text_forget_pwd);
        submitButton.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);

        if (v.getId() == R.id.btn_submit) {
            UserInfoDao userInfoDao = new UserInfoDao(context);
            if (!userInfoDao.hasUser()) {
                DialogUtils.showDefaultToast(context,context.getString(R.string.s7_30));
                return;
            }
            UserInfo user = userInfoDao.getUser();
            if (StringUtils2.isNotEmpty(user.getUserName())) {
                // Spaces at either end of the typed password are trimmed before it is sent.
                viewModel.checkPassword(
                        user.getTelCode(),
                        user.getUserName(),
                        passwordInput.getText().toString().trim()
                );
            } else {
                passwordLayout.setError(context.getString(R.string.s1_17));
            }
        }  else if (v.getId() == R.id.text_forget_pwd) {
            // Without a stored user, the tap on "forgot password" is ignored. Otherwise the stored
            // mobile number goes to the reset flow as the "phone" extra.
            if (!new UserInfoDao(context).hasUser()){return;}
            Intent intent = new Intent(context, ResetPwdIndexAct.class);
            intent.putExtra("phone", new UserInfoDao(context).getUser().getMobileNum());
            context.startActivity(intent);
        } else if (v == clearIconError || v==clearIcon) {
            passwordInput.setText(null);
        }
    }

    private void onHelpClick(View v) {
        ClickTracker.trackClick(v);
        EchatHelper.getInstance().openHelpWebPageAlt((BaseActivity) context);
    }
    /**
     * As a field initializer, it is already set when initView attaches it during onCreate.
     */
    View.OnFocusChangeListener focusListener=(v, hasFocus) ->
            onPasswordFocusChanged(v, hasFocus);
    /**
     * Shows clearIcon only according to focus and emptiness, with FormViewUtils deciding the exact
     * rule.
     */
    private void onPasswordFocusChanged(View v, boolean hasFocus) {
        EditText editText = (EditText) v;
        String text = editText.getText().toString();
        boolean isEmpty = StringUtils2.isEmpty(text);

        if (v == passwordInput) {
            FormViewUtils.setVisibilityByFocus(clearIcon, hasFocus, isEmpty);
        }
    }

    /**
     * Called on every text change, but it does nothing.
     */
    void onPasswordInputChanged() {
    }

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
            onPasswordInputChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit drops the error message and the error icon. Submit is enabled only while
            // the text is non-empty, so typing "a" enables it and deleting back to "" disables it
            // again.
            boolean hasFocus = editText.hasFocus();
            String text = s.toString();
            boolean isEmpty = StringUtils2.isEmpty(text);
            if (editText == passwordInput) {
                passwordLayout.setErrorEnabled(false);
                clearIconError.setVisibility(View.GONE);
                FormViewUtils.setVisibilityByFocus(clearIcon, hasFocus, isEmpty);
            }
            submitButton.setEnabled(!isEmpty);
        }
    }
}
