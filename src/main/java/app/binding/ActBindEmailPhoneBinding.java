/*
 * Gives typed, non-null access to the views of the act_bind_email_phone layout, whose top view is
 * a NestedScrollView. Callers get an instance from either inflate overload, which inflates the
 * layout and hands its root to bind, or by calling bind on a view that is already inflated. bind
 * looks up each required child by ID in a fixed order and throws a NullPointerException naming the
 * first ID it cannot find, so an instance exists only when every field is set. The binding holds
 * no state beyond these final view references.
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
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.me.bind.view.BindReceivingMailTipsView;
import com.brilaria.xtrendlite.view.widget.SmsCodeHelpViewGroup;

/**
 * Every public field is final and set once in the constructor, so a binding keeps pointing at the
 * views it was built with even if the hierarchy changes later.
 */
public final class ActBindEmailPhoneBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; it is kept apart from rootView1, which is a
   * RelativeLayout found by the root_view ID inside it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final RelativeLayout codeView;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final AppCompatAutoCompleteTextView edEmail;

  @NonNull
  public final TextView errorTxt;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final AppCompatImageView ivCodeClear;

  @NonNull
  public final AppCompatImageView ivPhoneClear;

  @NonNull
  public final AppCompatImageView ivTelCode;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final AppCompatImageView phoneCodeView;

  @NonNull
  public final AppCompatImageView phoneErrorView;

  @NonNull
  public final RelativeLayout rlTelBg;

  @NonNull
  public final RelativeLayout rltSmsCode;

  /**
   * Child RelativeLayout with the root_view ID; it carries a trailing 1 because the private field
   * rootView already holds the top-level NestedScrollView.
   */
  @NonNull
  public final RelativeLayout rootView1;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextView tvAutoBeforeBindTips;

  @NonNull
  public final TextView tvCodeError;

  @NonNull
  public final BindReceivingMailTipsView tvInputEmailHint;

  @NonNull
  public final TextView tvPhoneHint;

  @NonNull
  public final TextView tvTelCode;

  @NonNull
  public final View vDividerPhone;

  @NonNull
  public final View viewHeadLine;

  @NonNull
  public final View viewMargin;

  @NonNull
  public final SmsCodeHelpViewGroup viewSmsCodeHelp;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the parameter rootView_ is the top view, while the parameter rootView becomes the rootView1
   * field.
   */
  private ActBindEmailPhoneBinding(@NonNull NestedScrollView rootView_,
      @NonNull TextView btnGetCode, @NonNull AppButton btnSubmit,
      @NonNull RelativeLayout codeView, @NonNull View divider, @NonNull EditText edCode,
      @NonNull AppCompatAutoCompleteTextView edEmail, @NonNull TextView errorTxt,
      @NonNull TextInputEditText etPhone, @NonNull AppCompatImageView ivCodeClear,
      @NonNull AppCompatImageView ivPhoneClear, @NonNull AppCompatImageView ivTelCode,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llPhone,
      @NonNull AppCompatImageView phoneCodeView, @NonNull AppCompatImageView phoneErrorView,
      @NonNull RelativeLayout rlTelBg, @NonNull RelativeLayout rltSmsCode,
      @NonNull RelativeLayout rootView, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilPhone, @NonNull TextView tvAutoBeforeBindTips,
      @NonNull TextView tvCodeError, @NonNull BindReceivingMailTipsView tvInputEmailHint,
      @NonNull TextView tvPhoneHint, @NonNull TextView tvTelCode, @NonNull View vDividerPhone,
      @NonNull View viewHeadLine, @NonNull View viewMargin,
      @NonNull SmsCodeHelpViewGroup viewSmsCodeHelp) {
    this.rootView = rootView_;
    this.btnGetCode = btnGetCode;
    this.btnSubmit = btnSubmit;
    this.codeView = codeView;
    this.divider = divider;
    this.edCode = edCode;
    this.edEmail = edEmail;
    this.errorTxt = errorTxt;
    this.etPhone = etPhone;
    this.ivCodeClear = ivCodeClear;
    this.ivPhoneClear = ivPhoneClear;
    this.ivTelCode = ivTelCode;
    this.llEmail = llEmail;
    this.llPhone = llPhone;
    this.phoneCodeView = phoneCodeView;
    this.phoneErrorView = phoneErrorView;
    this.rlTelBg = rlTelBg;
    this.rltSmsCode = rltSmsCode;
    // Assigns the RelativeLayout parameter named rootView, not rootView_, which went to the
    // private field above; their types differ, so mixing them up would not compile.
    this.rootView1 = rootView;
    this.tilEmail = tilEmail;
    this.tilPhone = tilPhone;
    this.tvAutoBeforeBindTips = tvAutoBeforeBindTips;
    this.tvCodeError = tvCodeError;
    this.tvInputEmailHint = tvInputEmailHint;
    this.tvPhoneHint = tvPhoneHint;
    this.tvTelCode = tvTelCode;
    this.vDividerPhone = vDividerPhone;
    this.viewHeadLine = viewHeadLine;
    this.viewMargin = viewMargin;
    this.viewSmsCodeHelp = viewSmsCodeHelp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBindEmailPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBindEmailPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so that inflate returns the layout root rather than
    // parent; parent still supplies layout params, and the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.act_bind_email_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActBindEmailPhoneBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that when a lookup fails the code after the block
    // can report which view was missing.
    int id;
    // Labelled block: each failed lookup breaks out to the error path below, while success returns
    // from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.btnGetCode;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches; the lookup order decides which ID is
      // reported if several are missing.
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.codeView;
      RelativeLayout codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ed_code;
      EditText edCode = ViewBindings.findChildViewById(rootView, id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.ed_email;
      AppCompatAutoCompleteTextView edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.error_txt;
      TextView errorTxt = ViewBindings.findChildViewById(rootView, id);
      if (errorTxt == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_code_clear;
      AppCompatImageView ivCodeClear = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeClear == null) {
        break missingId;
      }

      id = R.id.iv_phone_clear;
      AppCompatImageView ivPhoneClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneClear == null) {
        break missingId;
      }

      id = R.id.iv_tel_code;
      AppCompatImageView ivTelCode = ViewBindings.findChildViewById(rootView, id);
      if (ivTelCode == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.phoneCodeView;
      AppCompatImageView phoneCodeView = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeView == null) {
        break missingId;
      }

      id = R.id.phoneErrorView;
      AppCompatImageView phoneErrorView = ViewBindings.findChildViewById(rootView, id);
      if (phoneErrorView == null) {
        break missingId;
      }

      id = R.id.rl_tel_bg;
      RelativeLayout rlTelBg = ViewBindings.findChildViewById(rootView, id);
      if (rlTelBg == null) {
        break missingId;
      }

      id = R.id.rlt_sms_code;
      RelativeLayout rltSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (rltSmsCode == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Looked up as a child, so root_view must be an inner RelativeLayout; the top view is the
      // NestedScrollView cast at the end.
      RelativeLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_phone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tv_auto_before_bind_tips;
      TextView tvAutoBeforeBindTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoBeforeBindTips == null) {
        break missingId;
      }

      id = R.id.tv_code_error;
      TextView tvCodeError = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeError == null) {
        break missingId;
      }

      id = R.id.tv_input_email_hint;
      // The generic result is cast on assignment, so a view of another type under this ID throws
      // ClassCastException here instead of yielding null.
      BindReceivingMailTipsView tvInputEmailHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInputEmailHint == null) {
        break missingId;
      }

      id = R.id.tv_phone_hint;
      TextView tvPhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneHint == null) {
        break missingId;
      }

      id = R.id.tv_tel_code;
      TextView tvTelCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTelCode == null) {
        break missingId;
      }

      id = R.id.v_divider_phone;
      View vDividerPhone = ViewBindings.findChildViewById(rootView, id);
      if (vDividerPhone == null) {
        break missingId;
      }

      id = R.id.view_head_line;
      View viewHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadLine == null) {
        break missingId;
      }

      id = R.id.view_margin;
      View viewMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewMargin == null) {
        break missingId;
      }

      id = R.id.view_sms_code_help;
      SmsCodeHelpViewGroup viewSmsCodeHelp = ViewBindings.findChildViewById(rootView, id);
      if (viewSmsCodeHelp == null) {
        break missingId;
      }

      // Reached only when all lookups found their views; the cast assumes the layout's top element
      // is a NestedScrollView.
      return new ActBindEmailPhoneBinding((NestedScrollView) rootView, btnGetCode, btnSubmit,
          codeView, divider, edCode, edEmail, errorTxt, etPhone, ivCodeClear, ivPhoneClear, ivTelCode,
          llEmail, llPhone, phoneCodeView, phoneErrorView, rlTelBg, rltSmsCode, rootView1, tilEmail,
          tilPhone, tvAutoBeforeBindTips, tvCodeError, tvInputEmailHint, tvPhoneHint, tvTelCode,
          vDividerPhone, viewHeadLine, viewMargin, viewSmsCodeHelp);
    }
    // id still holds the last ID assigned, which is the one whose lookup returned null;
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is all or nothing: no partial binding is returned, and the caller sees a
    // NullPointerException carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
