/*
 * Screen where a signed-in user types a new email address and starts verifying it. onCreate sets
 * the layout and calls initView. initView closes the screen at once when no stored user exists;
 * otherwise it wires the field, two clear icons, the submit button, the text watcher and the view
 * model's email-check observer. Submit runs a loose check and then StringUtils2.isEmail, stores
 * the address in pendingEmail and asks the view model whether it is taken. A free address opens
 * EmailSmsCodeCheckAct for a result, and RESULT_OK from it shows a toast and closes this screen.
 */
package com.brilaria.xtrendlite.moudle.me.bind.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputLayout;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.me.bind.vm.AccountBindViewModel;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.FormViewUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.KeyboardUtil;

import app.click.SimpleTextWatcher;

/**
 * 改绑邮箱
 *
 */
public class UpdateEmailAct extends BaseActivity implements View.OnClickListener {
    Context context = this;
    TextInputLayout emailLayout;
    AutoCompleteTextView emailEdit;
    Button submitButton;
    ImageView clearRedIcon, clearGrayIcon;

    /**
     * Request code for EmailSmsCodeCheckAct; onActivityResult closes this screen only when this
     * code comes back with RESULT_OK.
     */
    public static final int REQUEST_CODE_EMAIL_CHECK = 11;
    private AccountBindViewModel viewModel;
    /**
     * Null until the first submit that passes both checks; verifyEmailFormat sets it just before
     * sending the request.
     */
    private String pendingEmail;

    /**
     * 邮箱
     */
    TextWatcher emailWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Any edit clears the error and swaps the red clear icon for the gray one;
            // setVisibilityByFocus then shows or hides the gray icon from the focus and emptiness
            // read here.
            emailLayout.setErrorEnabled(false);
            clearGrayIcon.setVisibility(View.VISIBLE);
            clearRedIcon.setVisibility(View.GONE);
            boolean hasFocus = emailEdit.hasFocus();
            boolean isEmpty = StringUtils2.isEmpty(s.toString());
            FormViewUtils.setVisibilityByFocus(clearGrayIcon, hasFocus, isEmpty);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Submit is enabled whenever the field holds any text; validation waits for the click,
            // so clearing the field disables it again.
            if (StringUtils2.isEmpty(emailEdit.getText().toString())) {
                submitButton.setEnabled(false);
            } else {
                submitButton.setEnabled(true);
            }
        }
    };

    @Override
    protected void onBackAction() {
        super.onBackAction();
        AnalyticsTracker.logEvent2(this, "click_cancel_new_email");
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, UpdateEmailAct.class);
        context.startActivity(intent);
    }

    void initView() {
        // With no stored user there is nothing to rebind, so the screen closes before any view is
        // looked up; every view field stays null, and onCreate still logs the show event
        // afterwards.
        UserInfoDao infoDao = new UserInfoDao(context);
        if (infoDao.getUser() == null) {
            finish();
            return;
        }
        emailLayout = findViewById(R.id.til_email);
        emailEdit = findViewById(R.id.ed_email);
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);
        FormViewUtils.setupEmailAutoComplete(emailEdit);
        // Both clear icons are built in code, pinned to the end and vertically centred, and passed
        // to FormViewUtils.adjustEditTextPadding with the layout; both start hidden, and the red
        // one marks an error state.
        clearGrayIcon = new ImageView(this);
        clearGrayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_gray_clear_24_24));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        clearGrayIcon.setLayoutParams(params);
        FormViewUtils.adjustEditTextPadding(emailLayout, clearGrayIcon);
        clearGrayIcon.setVisibility(View.GONE);
        clearRedIcon = new ImageView(this);
        clearRedIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_red_clear_24_24));
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        clearRedIcon.setLayoutParams(params1);
        FormViewUtils.adjustEditTextPadding(emailLayout, clearRedIcon);
        clearRedIcon.setVisibility(View.GONE);
        clearRedIcon.setOnClickListener(this);
        clearGrayIcon.setOnClickListener(this);
        // The watcher and observer are attached last, after every view they touch has been
        // assigned.
        addEmailWatcher();
        observeSendCode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the email-check request finishes here; a cancelled check leaves
        // the user on this screen to edit the address.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_EMAIL_CHECK) {
                showToast(getString(R.string.s32_498));
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        ClickTracker.trackClick(view);
        if (view.getId() == R.id.btn_submit) {
            AnalyticsTracker.logEvent2(this, "click_send_code_new_email");
            checkAndSendCode();
        } else {
            // Either icon empties the field; setText(null) fires the watcher, which hides the red
            // icon, clears the error and disables submit.
            if (view == clearRedIcon || view == clearGrayIcon) {
                emailEdit.setText(null);
            }
        }
    }

    private void observeSendCode() {
        viewModel = ViewModelProviders.of(this).get(AccountBindViewModel.class);
        // The loading state is dismissed on every response. A failed call, missing data and an
        // address that already exists all get the same red icon and error text.
        viewModel.getCheckEmail().observe(this, response -> {
            dismissLoading2();
            if (!response.isSuccess() || response.getData() == null || response.getData().getExist()) {
                clearGrayIcon.setVisibility(View.GONE);
                clearRedIcon.setVisibility(View.VISIBLE);
                emailLayout.setVisibility(View.VISIBLE);
                emailLayout.setError(getString(R.string.s16_180));
                return;
            }
            // The email that was checked when the request was sent is passed on, not the current
            // text of the field.
            String email = pendingEmail != null ? pendingEmail : KeyboardUtil.getTrimmedText(emailEdit);
            EmailSmsCodeCheckAct.Companion.start(UpdateEmailAct.this, email, 1, REQUEST_CODE_EMAIL_CHECK);

        });

    }

    /**
     * 检查输入并发送验证码
     */
    private void checkAndSendCode() {
        String email = KeyboardUtil.getTrimmedText(emailEdit);
        // Quick pre-check before the format test: an empty value or one missing "." or "@" is
        // rejected, for example "a@b" fails for lack of a dot; it shows the same error as the full
        // check.
        if (StringUtils2.isEmpty(email) || !email.contains(".") || !email.contains("@")) {
            clearRedIcon.setVisibility(View.VISIBLE);
            clearGrayIcon.setVisibility(View.GONE);
            emailLayout.setError(getString(R.string.s32_128));
            return;
        }

        verifyEmailFormat(email);
    }

    private void verifyEmailFormat(String email) {
        if (!StringUtils2.isEmail(email)) {
            clearGrayIcon.setVisibility(View.GONE);
            clearRedIcon.setVisibility(View.VISIBLE);
            emailLayout.setError(getString(R.string.s32_128));
        } else {
            AnalyticsTracker.logEvent2(this, "link_new_email_account");
            // The loading indicator goes up before the request; the observer in observeSendCode
            // takes it down when the response arrives.
            showLoadingDelayed();
            pendingEmail = email;
            viewModel.requestCheckEmail(email);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since every findViewById there reads from it.
        setContentViewWithStatusBarRes(R.layout.act_update_email, true);
        setTitleText(getString(R.string.s32_490));
        initView();
        AnalyticsTracker.logEvent2(UpdateEmailAct.this, "show_revise_new_email");

    }

    void addEmailWatcher() {
        emailEdit.addTextChangedListener(emailWatcher);
    }
}
