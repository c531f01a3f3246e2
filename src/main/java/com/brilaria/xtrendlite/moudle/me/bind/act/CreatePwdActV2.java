/*
 * Collects a new login password to finish binding or changing a phone number or email. The caller
 * passes the contact details, SMS code and source type through start and gets RESULT_OK only after
 * the server accepts the change. onCreate reads the extras, builds the password field with two
 * clear icons and registers the result observer. Submit checks that the trimmed password has at
 * least 6 characters and then checks StringUtils2.isValidPassword, before calling updateContactWay
 * on the view model. Its LiveData observer shows a toast, opens any returned link and finishes; on
 * failure it shows the error. The analytics event names follow one order of precedence on page
 * show, field focus, submit and success.
 */
package com.brilaria.xtrendlite.moudle.me.bind.act;

import android.app.Activity;
import android.content.Intent;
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

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputLayout;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;
import com.brilaria.xtrendlite.moudle.login.utils.LoginTracker;
import com.brilaria.xtrendlite.moudle.me.bind.vm.AccountBindViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.DrawableUtils;
import com.brilaria.xtrendlite.tools.FormViewUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.KeyboardUtil;

import account.BindLoginPwdObj;
import app.click.SimpleTextWatcher;
import app.model3.BindRequest;

/**
 * In each event chain the tip source type checks email before phone. Other sources check
 * isChangeEmail, then isChangePhone, then both contacts, then email, then phone, and log nothing
 * when none match.
 */
public class CreatePwdActV2 extends BaseActivity implements View.OnClickListener {

    private Button btnSubmit;
    private TextInputLayout tilPassword;
    private EditText etPassword;

    /**
     * Read from the extras and passed unchanged to updateContactWay; each may be null if the
     * caller passed null.
     */
    private String telCode, phone, smsCode,email;
    private String sourceType;
    private boolean showTokenDialog, enableBackOp, hideBindSucView;

    private AccountBindViewModel viewModel;
    ImageView ivClearRed;
    ImageView ivClearGray;
    TextView tvTitle;

    /**
     * Started for a result with reqCode; the caller's onActivityResult gets RESULT_OK only from
     * the success branch of the observer.
     */
    public static void start(Activity context, String telCode,
                             String phone, String smsCode,
                             String email,
                             String sourceType, int reqCode,
                             boolean showTokenDialog, boolean enableBackOp, boolean hideBindSucView, boolean isChangePhone, boolean isChangeEmail) {
        Intent intent = new Intent(context, CreatePwdActV2.class);
        intent.putExtra("telCode", telCode);
        intent.putExtra("phone", phone);
        intent.putExtra("smsCode", smsCode);
        intent.putExtra("email", email);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("showTokenDialog", showTokenDialog);
        intent.putExtra("enableBackOp", enableBackOp);
        intent.putExtra("hideBindSucView", hideBindSucView);
        intent.putExtra("isChangePhone", isChangePhone);
        intent.putExtra("isChangeEmail", isChangeEmail);
        context.startActivityForResult(intent, reqCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_create_pwd, true);
        setStatusBarColor2(getResources().getColor(com.netease.nim.uikit.R.color.transparent));
        setGobackIcon(DrawableUtils.tintDrawableResWithColorRes(this, R.drawable.ic_keyboard_arrow_left, com.netease.nim.uikit.R.color.color_252C58_or_9498A3));

        telCode = getIntent().getStringExtra("telCode");
        phone = getIntent().getStringExtra("phone");
        email = getIntent().getStringExtra("email");
        smsCode = getIntent().getStringExtra("smsCode");
        sourceType = getIntent().getStringExtra("sourceType");
        showTokenDialog = getIntent().getBooleanExtra("showTokenDialog", false);
        enableBackOp = getIntent().getBooleanExtra("enableBackOp", false);
        hideBindSucView = getIntent().getBooleanExtra("hideBindSucView", false);
        // Read before the page-show event below, because that event is chosen from the change
        // flags.
        isChangePhone = getIntent().getBooleanExtra("isChangePhone", false);
        isChangeEmail = getIntent().getBooleanExtra("isChangeEmail", false);
        initView();
        // This also assigns viewModel, which onClick needs before it can submit.
        observeBindResult();

        // sourceType arrives as a String, so the tip constant is converted to a String for the
        // comparison.
        if(String.valueOf(BindRequest.SOURCE_TYPE_TIP).equals(sourceType)){
            if(StringUtils2.isNotEmpty(email)){
                AnalyticsUtils.logEvent2(this, "tip_email_password_page_show");
            }else if(StringUtils2.isNotEmpty(phone)){
                AnalyticsUtils.logEvent2(this, "tip_phone_password_page_show");
            }
        }else{
            if(isChangeEmail){
                AnalyticsUtils.logEvent2(this, "three_ema_create_page_show");
            }else if(isChangePhone){
                AnalyticsUtils.logEvent2(this, "three_pho_create_page_show");
            }else if(StringUtils2.isNotEmpty(email) && StringUtils2.isNotEmpty(phone)){
                AnalyticsUtils.logEvent2(this, "three_emapho_create_page_show");
            }else if(StringUtils2.isNotEmpty(email)){
                AnalyticsUtils.logEvent2(this, "three_email_create_page_show");
            }else if(StringUtils2.isNotEmpty(phone)){
                AnalyticsUtils.logEvent2(this, "three_phone_create_page_show");
            }
        }
    }

    private void initView() {
        tilPassword = findViewById(R.id.til_password);
        etPassword = findViewById(R.id.et_password);
        btnSubmit = findViewById(R.id.btn_submit);
        tvTitle = findViewById(R.id.tv_register_title_text);
        etPassword.addTextChangedListener(passwordWatcher);
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if(isChangeEmail){
                        AnalyticsUtils.logEvent2(v.getContext(), "three_ema_create_edit_click");
                    }else if(isChangePhone){
                        AnalyticsUtils.logEvent2(v.getContext(), "three_pho_create_edit_click");
                    }else if(StringUtils2.isNotEmpty(email) && StringUtils2.isNotEmpty(phone)){
                        AnalyticsUtils.logEvent2(v.getContext(), "three_emapho_create_edit_click");
                    }else if(StringUtils2.isNotEmpty(email)){
                        AnalyticsUtils.logEvent2(v.getContext(), "three_email_create_edit_click");
                    }else if(StringUtils2.isNotEmpty(phone)){
                        AnalyticsUtils.logEvent2(v.getContext(), "three_phone_create_edit_click");
                    }

                }
            }
        });
        btnSubmit.setOnClickListener(this);
        etPassword.setOnClickListener(this);
        //右侧半透明的清除图标
        ListUtils.initPasswordInput(this, true, etPassword);
        // Two clear icons share one position, 50dp in from the end: the watcher shows the gray one
        // by focus and content, and the red one appears on a validation error.
        ivClearGray = new ImageView(this);
        ivClearGray.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_gray_clear_24_24));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = KDisplayUtil.dip2px(getApplicationContext(),50);
        ivClearGray.setLayoutParams(layoutParams);
        FormViewUtils.adjustEditTextPadding(tilPassword, ivClearGray);
        ivClearGray.setVisibility(View.GONE);
        ivClearGray.setOnClickListener(this);

        ivClearRed = new ImageView(this);
        ivClearRed.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_red_clear_24_24));
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = KDisplayUtil.dip2px(getApplicationContext(),50);
        ivClearRed.setLayoutParams(layoutParams);
        FormViewUtils.adjustEditTextPadding(tilPassword, ivClearRed);
        ivClearRed.setVisibility(View.GONE);
        ivClearRed.setOnClickListener(this);

        btnSubmit.setText(getString(R.string.s19_75));
        tvTitle.setText(getString(R.string.s16_175));
    }

    TextWatcher passwordWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every edit, so the gray icon tracks the current focus and whether the field
            // is empty.
            boolean hasFocus = etPassword.hasFocus();
            boolean isEmpty = StringUtils2.isEmpty(s.toString());
            FormViewUtils.setVisibilityByFocus(ivClearGray, hasFocus, isEmpty);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Enables submit for any non-empty text, even spaces only; for example "   " enables
            // the button, but the trimmed length is 0, so submit then fails the 6-character check.
            btnSubmit.setEnabled(!StringUtils2.isEmpty(etPassword.getText().toString()));

            // The first edit after a failed submit clears the error and hides the red icon.
            if (tilPassword.isErrorEnabled()) {
                tilPassword.setErrorEnabled(false);
                ivClearRed.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Both default to false; they are set from the extras in onCreate.
     */
    private boolean isChangePhone = false;
    private boolean isChangeEmail = false;

    @Override
    protected void onBackAction() {
        super.onBackAction();

        // Back events are logged only for the tip source type.
        if(String.valueOf(BindRequest.SOURCE_TYPE_TIP).equals(sourceType)){
            if(StringUtils2.isNotEmpty(email)){
                AnalyticsUtils.logEvent2(this, "tip_email_password_back_click");
            }else if(StringUtils2.isNotEmpty(phone)){
                AnalyticsUtils.logEvent2(this, "tip_phone_password_back_click");
            }
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        if (v.getId() == R.id.btn_submit) {
            if(String.valueOf(BindRequest.SOURCE_TYPE_TIP).equals(sourceType)){
                if(StringUtils2.isNotEmpty(email)){
                    AnalyticsUtils.logEvent2(this, "tip_email_password_confirm_click");
                }else if(StringUtils2.isNotEmpty(phone)){
                    AnalyticsUtils.logEvent2(this, "tip_phone_password_confirm_click");
                }
            }else{
                if(isChangeEmail){
                    AnalyticsUtils.logEvent2(this, "three_ema_create_ok_click");
                }else if(isChangePhone){
                    AnalyticsUtils.logEvent2(this, "three_pho_create_ok_click");
                }else if(StringUtils2.isNotEmpty(email) && StringUtils2.isNotEmpty(phone)){
                    AnalyticsUtils.logEvent2(v.getContext(), "three_emapho_create_ok_click");
                }else if(StringUtils2.isNotEmpty(email)){
                    AnalyticsUtils.logEvent2(v.getContext(), "three_email_create_ok_click");
                }else if(StringUtils2.isNotEmpty(phone)){
                    AnalyticsUtils.logEvent2(v.getContext(), "three_phone_create_ok_click");
                }
            }
            //点击确定
            String password = KeyboardUtil.getTrimmedText(etPassword);
            if (password.length() < 6) {
                ivClearRed.setVisibility(View.VISIBLE);
                tilPassword.setError(getString(R.string.s19_35));
                return;
            }

            if (!StringUtils2.isValidPassword(password)) {
                ivClearRed.setVisibility(View.VISIBLE);
                tilPassword.setError(getString(R.string.s19_58));
                return;
            }

            // The loading indicator is dismissed in the observer on either outcome.
            showLoadingDelayed();
            viewModel.updateContactWay(sourceType, telCode, phone, smsCode, email, password);
        } else if (v == ivClearGray || v == ivClearRed) {
            // Clearing the text fires the watcher, which disables submit and removes any shown
            // error with its red icon.
            etPassword.setText(null);
        } else if (v.getId() == R.id.et_password) {
            LoginTracker.trackClickEditPasswordMobile(this);
        }
    }

    private void observeBindResult() {
        viewModel = ViewModelProviders.of(this).get(AccountBindViewModel.class);
        viewModel.getContactWay().observe(this, new Observer<HttpResponse<BindLoginPwdObj>>() {
            @Override
            public void onChanged(HttpResponse<BindLoginPwdObj> response) {
                // Dismissed first so that both success and failure clear the loading state.
                dismissLoading2();
                if (response.isSuccess()) {
                    if(String.valueOf(BindRequest.SOURCE_TYPE_TIP).equals(sourceType)){
                        if(StringUtils2.isNotEmpty(email)){
                            AnalyticsUtils.logEvent2(CreatePwdActV2.this, "tip_email_password_success_show");
                        }else if(StringUtils2.isNotEmpty(phone)){
                            AnalyticsUtils.logEvent2(CreatePwdActV2.this, "tip_phone_password_success_show");
                        }
                    }else{
                        if(isChangeEmail){
                            AnalyticsUtils.logEvent2(CreatePwdActV2.this, "three_ema_create_toast_show");
                        }else if(isChangePhone){
                            AnalyticsUtils.logEvent2(CreatePwdActV2.this, "three_pho_create_toast_show");
                        }else if(StringUtils2.isNotEmpty(email) && StringUtils2.isNotEmpty(phone)){
                            AnalyticsUtils.logEvent2(CreatePwdActV2.this, "three_emapho_create_toast_show");
                        }else if(StringUtils2.isNotEmpty(email)){
                            AnalyticsUtils.logEvent2(CreatePwdActV2.this, "three_email_create_toast_show");
                        }else if(StringUtils2.isNotEmpty(phone)){
                            AnalyticsUtils.logEvent2(CreatePwdActV2.this, "three_phone_create_toast_show");
                        }
                    }
                    DialogUtils.showDefaultToast(CreatePwdActV2.this, getResources().getString(R.string.s16_184));
                    // The returned link is opened only when it is non-empty, before the result is
                    // set and the screen closes.
                    if(StringUtils2.isNotEmpty(response.getData().getLink())){
                        SchemeRouter.openScheme(CreatePwdActV2.this, response.getData().getLink());
                    }
                    // RESULT_OK lets the caller that used startActivityForResult go on with its
                    // flow.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // On failure the screen stays open and shows the server error text, or an
                    // empty string when there is none.
                    showToast(StringUtils2.nullToEmpty(response.getErrorInfo()));
                }
            }
        });
    }
}
