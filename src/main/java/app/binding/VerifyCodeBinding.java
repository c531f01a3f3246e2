/*
 * Binds the act_verify_code layout to typed fields. These are a NestedScrollView root (also
 * exposed as nsvLayout), a submit AppButton, a clear AppCompatImageView, four TextViews for
 * customer service, error text, phone and resend, an SmsCodeHelpViewGroup and a
 * VerificationCodeView. inflate builds the tree from the resource and hands it to bind. bind
 * checks the eight children in a fixed order and either builds the binding with all of them or
 * throws naming the first absent id. The constructor is private, so bind is the only place
 * instances are made.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.VerificationCodeView;
import com.brilaria.xtrendlite.view.widget.SmsCodeHelpViewGroup;

/**
 * 验证码
 */
public final class VerifyCodeBinding implements ViewBinding {

    /**
     * Held privately and exposed through getRoot, which returns it typed as NestedScrollView
     * rather than plain View.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AppButton btnSubmit;

    @NonNull
    public final AppCompatImageView ivClear;

    /**
     * Refers to the same object as rootView.
     */
    @NonNull
    public final NestedScrollView nsvLayout;

    @NonNull
    public final TextView tvCustomerService;

    @NonNull
    public final TextView tvErrorInfo;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvResend;

    @NonNull
    public final SmsCodeHelpViewGroup viewSmsCodeHelp;

    @NonNull
    public final VerificationCodeView viewVerificationCode;

    private VerifyCodeBinding(@NonNull NestedScrollView rootView, @NonNull AppButton btnSubmit,
            @NonNull AppCompatImageView ivClear, @NonNull NestedScrollView nsvLayout,
            @NonNull TextView tvCustomerService, @NonNull TextView tvErrorInfo,
            @NonNull TextView tvPhone, @NonNull TextView tvResend,
            @NonNull SmsCodeHelpViewGroup viewSmsCodeHelp,
            @NonNull VerificationCodeView viewVerificationCode) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.ivClear = ivClear;
        this.nsvLayout = nsvLayout;
        this.tvCustomerService = tvCustomerService;
        this.tvErrorInfo = tvErrorInfo;
        this.tvPhone = tvPhone;
        this.tvResend = tvResend;
        this.viewSmsCodeHelp = viewSmsCodeHelp;
        this.viewVerificationCode = viewVerificationCode;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the NestedScrollView itself;
        // attaching, when asked, is done afterwards with addView.
        View root = inflater.inflate(R.layout.act_verify_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyCodeBinding bind(@NonNull View rootView) {
        // Looks up each child view; breaks out with the id of the first one that is missing.
        int id;
        missingId: {
            id = R.id.btn_submit;
            AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            // Taken between the iv_clear and tv_customer_service lookups. It is a cast of the
            // root, not a search, so it never breaks out, but a root of another class throws
            // ClassCastException here after two lookups have already run.
            NestedScrollView nsvLayout = (NestedScrollView) rootView;

            id = R.id.tv_customer_service;
            TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerService == null) {
                break missingId;
            }

            id = R.id.tv_error_info;
            TextView tvErrorInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorInfo == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_resend;
            TextView tvResend = ViewBindings.findChildViewById(rootView, id);
            if (tvResend == null) {
                break missingId;
            }

            // The two custom views are checked last, so a layout lacking both view_sms_code_help
            // and a TextView such as tv_resend reports tv_resend.
            id = R.id.view_sms_code_help;
            SmsCodeHelpViewGroup viewSmsCodeHelp = ViewBindings.findChildViewById(rootView, id);
            if (viewSmsCodeHelp == null) {
                break missingId;
            }

            id = R.id.view_verification_code;
            VerificationCodeView viewVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (viewVerificationCode == null) {
                break missingId;
            }

            return new VerifyCodeBinding((NestedScrollView) rootView, btnSubmit, ivClear,
                    nsvLayout, tvCustomerService, tvErrorInfo, tvPhone, tvResend,
                    viewSmsCodeHelp, viewVerificationCode);
        }
        // Only the break path reaches here. id names the failed lookup, since the nsvLayout step
        // never assigns id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
