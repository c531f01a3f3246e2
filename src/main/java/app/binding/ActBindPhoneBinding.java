/*
 * Connects the views of the act_bind_phone layout to typed public fields, so callers need no
 * findViewById calls. The inflate overloads build the layout and pass its root to bind. bind looks
 * up each required child by id in a fixed order and, once all are found, hands them with the root
 * to the private constructor. If any child is missing, bind throws a NullPointerException naming
 * that id, so an instance only exists with every field non-null. The root must be a LinearLayout,
 * and it is stored both as rootView and as contentRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.SmsCodeHelpViewGroup;

public final class ActBindPhoneBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as contentRoot, because bind casts the one root
     * view for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentRoot;

    @NonNull
    public final TextView autoBeforeBindTips;

    @NonNull
    public final TextView bindTips1;

    @NonNull
    public final TextView bindTips2;

    @NonNull
    public final TextView changeEmail;

    @NonNull
    public final AppCompatImageView codeErrorIcon;

    @NonNull
    public final TextView codeError;

    @NonNull
    public final RelativeLayout codeLayout;

    @NonNull
    public final RelativeLayout codeRowLayout;

    @NonNull
    public final TextView currentPhone;

    @NonNull
    public final TextView currentPhoneHint;

    @NonNull
    public final AppCompatImageView emailClearIcon;

    /**
     * A plain EditText, unlike phoneInput, which is a Material TextInputEditText, so no
     * TextInputLayout features apply to it through this field.
     */
    @NonNull
    public final EditText codeInput;

    @NonNull
    public final TextInputEditText phoneInput;

    @NonNull
    public final TextView getCodeButton;

    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout telBackground;

    @NonNull
    public final LinearLayout updatePhoneLayout;

    @NonNull
    public final AppCompatImageView phoneClearIcon;

    @NonNull
    public final AppCompatImageView telCodeIcon;

    @NonNull
    public final TextInputLayout phoneInputLayout;

    @NonNull
    public final TextView phoneHint;

  @NonNull
  public final View phoneDivider;

    @NonNull
    public final AppCompatImageView phoneErrorIcon;

    @NonNull
    public final AppButton submitButton;

    @NonNull
    public final SmsCodeHelpViewGroup smsCodeHelp;

    @NonNull
    public final TextView telCode;

    /**
     * Private, so instances only come from bind. It stores references and checks nothing, relying
     * on bind having found every view first.
     */
    private ActBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentRoot,
        @NonNull TextView autoBeforeBindTips, @NonNull TextView bindTips1,
        @NonNull TextView bindTips2, @NonNull TextView changeEmail,
        @NonNull AppCompatImageView codeErrorIcon, @NonNull TextView codeError,
        @NonNull RelativeLayout codeLayout, @NonNull RelativeLayout codeRowLayout,
        @NonNull TextView currentPhone, @NonNull TextView currentPhoneHint,
        @NonNull AppCompatImageView emailClearIcon, @NonNull EditText codeInput,
        @NonNull TextInputEditText phoneInput, @NonNull TextView getCodeButton,
        @NonNull View divider, @NonNull RelativeLayout telBackground,
        @NonNull LinearLayout updatePhoneLayout, @NonNull AppCompatImageView phoneClearIcon,
        @NonNull AppCompatImageView telCodeIcon, @NonNull TextInputLayout phoneInputLayout,
        @NonNull TextView phoneHint, @NonNull View phoneDivider,
        @NonNull AppCompatImageView phoneErrorIcon, @NonNull AppButton submitButton,
        @NonNull SmsCodeHelpViewGroup smsCodeHelp, @NonNull TextView telCode) {
        this.rootView = rootView;
      this.contentRoot = contentRoot;
        this.autoBeforeBindTips = autoBeforeBindTips;
        this.bindTips1 = bindTips1;
        this.bindTips2 = bindTips2;
        this.changeEmail = changeEmail;
        this.codeErrorIcon = codeErrorIcon;
        this.codeError = codeError;
        this.codeLayout = codeLayout;
        this.codeRowLayout = codeRowLayout;
        this.currentPhone = currentPhone;
        this.currentPhoneHint = currentPhoneHint;
        this.emailClearIcon = emailClearIcon;
        this.codeInput = codeInput;
        this.phoneInput = phoneInput;
        this.getCodeButton = getCodeButton;
        this.divider = divider;
        this.telBackground = telBackground;
        this.updatePhoneLayout = updatePhoneLayout;
        this.phoneClearIcon = phoneClearIcon;
        this.telCodeIcon = telCodeIcon;
        this.phoneInputLayout = phoneInputLayout;
        this.phoneHint = phoneHint;
      this.phoneDivider = phoneDivider;
        this.phoneErrorIcon = phoneErrorIcon;
        this.submitButton = submitButton;
        this.smsCodeHelp = smsCodeHelp;
        this.telCode = telCode;
    }

    /**
     * Gives the view a caller attaches, for example to setContentView. It is the same LinearLayout
     * that bind received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The root gets no LayoutParams from a container and is not attached,
     * so the caller must add it somewhere itself.
     */
    @NonNull
    public static ActBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ActBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attaching, so the parent only supplies
        // LayoutParams here. The view is added on the next step, and bind then runs on the same
        // root in both cases.
        View root = inflater.inflate(R.layout.act_bind_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActBindPhoneBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup fails, the break leaves it at that
        // id, so the error path can name the missing view.
        int id;
        // Labeled block: each failed lookup breaks out past the return to the throw below, giving
        // all ids one error path. Lookups run in this fixed order, so if several views are
        // missing, only the first in this order is reported.
        missingId: {
            id = R.id.btnGetCode;
            // findChildViewById searches the views below rootView and returns null when none has
            // the id. Its generic result is cast to the declared local type, so a view of another
            // class with this id fails with ClassCastException instead of null.
            TextView getCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (getCodeButton == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            AppButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.codeErrorView;
            AppCompatImageView codeErrorIcon = ViewBindings.findChildViewById(rootView, id);
            if (codeErrorIcon == null) {
                break missingId;
            }

            id = R.id.codeView;
            RelativeLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ed_code;
            EditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            id = R.id.et_phone;
            TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.iv_email_clear;
            AppCompatImageView emailClearIcon = ViewBindings.findChildViewById(rootView, id);
            if (emailClearIcon == null) {
                break missingId;
            }

            id = R.id.iv_phone_clear;
            AppCompatImageView phoneClearIcon = ViewBindings.findChildViewById(rootView, id);
            if (phoneClearIcon == null) {
                break missingId;
            }

            id = R.id.iv_tel_code;
            AppCompatImageView telCodeIcon = ViewBindings.findChildViewById(rootView, id);
            if (telCodeIcon == null) {
                break missingId;
            }

            id = R.id.ll_update_phone;
            LinearLayout updatePhoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (updatePhoneLayout == null) {
                break missingId;
            }

            id = R.id.phoneErrorView;
            AppCompatImageView phoneErrorIcon = ViewBindings.findChildViewById(rootView, id);
            if (phoneErrorIcon == null) {
                break missingId;
            }

            id = R.id.rl_code_layout;
            RelativeLayout codeRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeRowLayout == null) {
                break missingId;
            }

            id = R.id.rl_tel_bg;
            RelativeLayout telBackground = ViewBindings.findChildViewById(rootView, id);
            if (telBackground == null) {
                break missingId;
            }

            // The root itself is taken by cast rather than looked up, because the lookup only
            // searches below rootView. A root that is not a LinearLayout fails here with
            // ClassCastException, after the earlier lookups have already succeeded.
            LinearLayout contentRoot = (LinearLayout) rootView;

            id = R.id.text_bindphone_tips_1;
            TextView bindTips1 = ViewBindings.findChildViewById(rootView, id);
            if (bindTips1 == null) {
                break missingId;
            }

            id = R.id.text_bindphone_tips_2;
            TextView bindTips2 = ViewBindings.findChildViewById(rootView, id);
            if (bindTips2 == null) {
                break missingId;
            }

            id = R.id.text_current_phone;
            TextView currentPhone = ViewBindings.findChildViewById(rootView, id);
            if (currentPhone == null) {
                break missingId;
            }

            id = R.id.text_current_phone_hint;
            TextView currentPhoneHint = ViewBindings.findChildViewById(rootView, id);
            if (currentPhoneHint == null) {
                break missingId;
            }

            id = R.id.til_phone;
            TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneInputLayout == null) {
                break missingId;
            }

            id = R.id.tv_auto_before_bind_tips;
            TextView autoBeforeBindTips = ViewBindings.findChildViewById(rootView, id);
            if (autoBeforeBindTips == null) {
                break missingId;
            }

            id = R.id.tv_change_email;
            TextView changeEmail = ViewBindings.findChildViewById(rootView, id);
            if (changeEmail == null) {
                break missingId;
            }

            id = R.id.tv_code_error;
            TextView codeError = ViewBindings.findChildViewById(rootView, id);
            if (codeError == null) {
                break missingId;
            }

            id = R.id.tv_phone_hint;
            TextView phoneHint = ViewBindings.findChildViewById(rootView, id);
            if (phoneHint == null) {
                break missingId;
            }

            id = R.id.tv_tel_code;
            TextView telCode = ViewBindings.findChildViewById(rootView, id);
            if (telCode == null) {
                break missingId;
            }

            id = R.id.v_divider_phone;
            View phoneDivider = ViewBindings.findChildViewById(rootView, id);
            if (phoneDivider == null) {
                break missingId;
            }

            // A custom view group and the last lookup, so its absence is only reported once every
            // earlier view was found.
            id = R.id.view_sms_code_help;
            SmsCodeHelpViewGroup smsCodeHelp = ViewBindings.findChildViewById(rootView, id);
            if (smsCodeHelp == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The argument order must match the
            // constructor parameters exactly. Many arguments share the types TextView or
            // AppCompatImageView, so a swap would still compile and would bind the wrong view to a
            // field.
            return new ActBindPhoneBinding((LinearLayout) rootView, contentRoot, autoBeforeBindTips,
                bindTips1, bindTips2, changeEmail, codeErrorIcon, codeError, codeLayout,
                codeRowLayout, currentPhone, currentPhoneHint, emailClearIcon, codeInput,
                phoneInput, getCodeButton, divider, telBackground, updatePhoneLayout,
                phoneClearIcon, telCodeIcon, phoneInputLayout, phoneHint, phoneDivider,
                phoneErrorIcon, submitButton, smsCodeHelp, telCode);
        }
        // Turns the numeric id into its full resource name of the form package:id/entry. For
        // example, a missing btnGetCode gives the message Missing required view with ID:
        // <package>:id/btnGetCode.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps the @NonNull contract: bind never returns a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
