/*
 * Binds the activity_login_new_deivce layout, whose root is a RelativeLayout, to sixteen typed
 * child views. The inflate overloads create the tree and pass it to bind. bind resolves the
 * children one by one and throws on the first id it cannot find. The root is stored twice: in the
 * private rootView_ that getRoot returns, and in the public rootView field, so both hold one
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.VerificationCodeView;

public final class LoginNewDeviceBinding implements ViewBinding {

  /**
   * The underscore keeps this apart from the public rootView field. Both get the same
   * RelativeLayout from bind.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llResend;

  /**
   * bind does not look this up as a child; it passes the root itself here, so this equals
   * getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvContactCustomerService;

  @NonNull
  public final TextView tvEmailResend;

  @NonNull
  public final TextView tvErrorInfo;

  @NonNull
  public final TextView tvMobileResend;

  @NonNull
  public final TextView tvNotSmsCodeHint;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvSmsCodeSuccessHint;

  @NonNull
  public final TextView tvSwitchEmail;

  @NonNull
  public final TextView tvSwitchPhone;

  @NonNull
  public final TextView tvToastHint;

  @NonNull
  public final TextView tvVoiceSmsCode;

  @NonNull
  public final VerificationCodeView viewVerificationCode;

  /**
   * Private, so an instance exists only after bind has found every view. The first and sixth
   * parameters receive the same root object.
   */
  private LoginNewDeviceBinding(@NonNull RelativeLayout rootView_, @NonNull AppButton btnSubmit,
      @NonNull AppCompatImageView ivClear, @NonNull LinearLayout llError,
      @NonNull LinearLayout llResend, @NonNull RelativeLayout rootView,
      @NonNull TextView tvContactCustomerService, @NonNull TextView tvEmailResend,
      @NonNull TextView tvErrorInfo, @NonNull TextView tvMobileResend,
      @NonNull TextView tvNotSmsCodeHint, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvSmsCodeSuccessHint, @NonNull TextView tvSwitchEmail,
      @NonNull TextView tvSwitchPhone, @NonNull TextView tvToastHint,
      @NonNull TextView tvVoiceSmsCode, @NonNull VerificationCodeView viewVerificationCode) {
    this.rootView_ = rootView_;
    this.btnSubmit = btnSubmit;
    this.ivClear = ivClear;
    this.llError = llError;
    this.llResend = llResend;
    this.rootView = rootView;
    this.tvContactCustomerService = tvContactCustomerService;
    this.tvEmailResend = tvEmailResend;
    this.tvErrorInfo = tvErrorInfo;
    this.tvMobileResend = tvMobileResend;
    this.tvNotSmsCodeHint = tvNotSmsCodeHint;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSmsCodeSuccessHint = tvSmsCodeSuccessHint;
    this.tvSwitchEmail = tvSwitchEmail;
    this.tvSwitchPhone = tvSwitchPhone;
    this.tvToastHint = tvToastHint;
    this.tvVoiceSmsCode = tvVoiceSmsCode;
    this.viewVerificationCode = viewVerificationCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view bind was given, not a separate lookup result.
    return rootView_;
  }

  @NonNull
  public static LoginNewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginNewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step and only
    // when asked; attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_login_new_deivce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginNewDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btn_submit;
      // Lookups follow field order. If btn_submit is missing, the method throws before any later
      // id is checked.
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_resend;
      LinearLayout llResend = ViewBindings.findChildViewById(rootView, id);
      if (llResend == null) {
        break missingId;
      }

      // The cast sits between lookups but does no search, so it never breaks out of the block. It
      // throws ClassCastException when the root is not a RelativeLayout.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.tv_contact_customer_service;
      TextView tvContactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvContactCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_email_resend;
      TextView tvEmailResend = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailResend == null) {
        break missingId;
      }

      id = R.id.tv_error_info;
      TextView tvErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorInfo == null) {
        break missingId;
      }

      id = R.id.tv_mobile_resend;
      TextView tvMobileResend = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileResend == null) {
        break missingId;
      }

      id = R.id.tv_not_sms_code_hint;
      TextView tvNotSmsCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSmsCodeHint == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_sms_code_success_hint;
      TextView tvSmsCodeSuccessHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCodeSuccessHint == null) {
        break missingId;
      }

      id = R.id.tv_switch_email;
      TextView tvSwitchEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchEmail == null) {
        break missingId;
      }

      id = R.id.tv_switch_phone;
      TextView tvSwitchPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchPhone == null) {
        break missingId;
      }

      id = R.id.tv_toast_hint;
      TextView tvToastHint = ViewBindings.findChildViewById(rootView, id);
      if (tvToastHint == null) {
        break missingId;
      }

      id = R.id.tv_voice_sms_code;
      TextView tvVoiceSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceSmsCode == null) {
        break missingId;
      }

      id = R.id.view_verification_code;
      // The cast to VerificationCodeView works as it does for the platform widgets. The layout
      // must declare that class, or a subclass, at this id, or the assignment throws.
      VerificationCodeView viewVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (viewVerificationCode == null) {
        break missingId;
      }

      // The freshly cast root fills the private rootView_ field behind getRoot. The local
      // rootView_ fills the public rootView field.
      return new LoginNewDeviceBinding((RelativeLayout) rootView, btnSubmit, ivClear, llError,
          llResend, rootView_, tvContactCustomerService, tvEmailResend, tvErrorInfo,
          tvMobileResend, tvNotSmsCodeHint, tvPhoneNumber, tvSmsCodeSuccessHint, tvSwitchEmail,
          tvSwitchPhone, tvToastHint, tvVoiceSmsCode, viewVerificationCode);
    }
    // If, say, tv_toast_hint was the first one missing, id is R.id.tv_toast_hint and the message
    // ends with id/tv_toast_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
