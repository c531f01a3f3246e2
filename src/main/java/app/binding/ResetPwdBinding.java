/*
 * Binds the password-reset screen layout: titled email, code and password input fields with their
 * input wrappers, a get-code view, a submit button, change and customer-service text views, and
 * two help view groups. The inflate overloads create the tree and call bind. bind looks up each
 * required child in turn, aliases the root as rootLayout, and throws with the resource name of the
 * first id it cannot find. The instance holds only these references, so keeping it keeps the whole
 * view tree reachable.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.SmsCodeHelpViewGroup;

public final class ResetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the btnGetCode view in the layout only needs to be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final RelativeLayout codeView;

  @NonNull
  public final TextInputEditText edCode;

  /**
   * The email field is an auto-complete text view, not a TextInputEditText like the code and
   * password fields, so it is bound with that type.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView edEmail;

  @NonNull
  public final TextInputEditText etPassword;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextInputLayout tilCode;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvResetPwdTitle;

  @NonNull
  public final TextView tvTitleCode;

  @NonNull
  public final TextView tvTitleEmail;

  @NonNull
  public final TextView tvTitlePassword;

  /**
   * Both help views share one class and differ only by the id each is found under.
   */
  @NonNull
  public final SmsCodeHelpViewGroup viewEmailCodeHelp;

  @NonNull
  public final SmsCodeHelpViewGroup viewSmsCodeHelp;

  /**
   * Private, so bind is the only path to an instance, and bind passes a non-null view for each
   * parameter.
   */
  private ResetPwdBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGetCode,
      @NonNull AppButton btnSubmit, @NonNull RelativeLayout codeView,
      @NonNull TextInputEditText edCode, @NonNull AppCompatAutoCompleteTextView edEmail,
      @NonNull TextInputEditText etPassword, @NonNull LinearLayout rootLayout,
      @NonNull TextInputLayout tilCode, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilPassword, @NonNull TextView tvChange,
      @NonNull TextView tvCustomerService, @NonNull TextView tvResetPwdTitle,
      @NonNull TextView tvTitleCode, @NonNull TextView tvTitleEmail,
      @NonNull TextView tvTitlePassword, @NonNull SmsCodeHelpViewGroup viewEmailCodeHelp,
      @NonNull SmsCodeHelpViewGroup viewSmsCodeHelp) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnSubmit = btnSubmit;
    this.codeView = codeView;
    this.edCode = edCode;
    this.edEmail = edEmail;
    this.etPassword = etPassword;
    this.rootLayout = rootLayout;
    this.tilCode = tilCode;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.tvChange = tvChange;
    this.tvCustomerService = tvCustomerService;
    this.tvResetPwdTitle = tvResetPwdTitle;
    this.tvTitleCode = tvTitleCode;
    this.tvTitleEmail = tvTitleEmail;
    this.tvTitlePassword = tvTitlePassword;
    this.viewEmailCodeHelp = viewEmailCodeHelp;
    this.viewSmsCodeHelp = viewSmsCodeHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree whose root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so the return is the new root rather than the parent. Attaching, when
    // asked, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_resetpwd_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPwdBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this order, so if ed_code and til_email are both absent, the exception
      // names ed_code.
      id = R.id.btnGetCode;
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

      id = R.id.ed_code;
      TextInputEditText edCode = ViewBindings.findChildViewById(rootView, id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.ed_email;
      // The generic lookup casts to the declared type, so a view with id ed_email of another class
      // throws ClassCastException instead of the missing-view exception.
      AppCompatAutoCompleteTextView edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // Not looked up because findChildViewById searches only below the root. The cast throws
      // ClassCastException if the root is not a LinearLayout, but only after the first six lookups
      // have succeeded.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.til_code;
      TextInputLayout tilCode = ViewBindings.findChildViewById(rootView, id);
      if (tilCode == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_reset_pwd_title;
      TextView tvResetPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPwdTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_code;
      TextView tvTitleCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCode == null) {
        break missingId;
      }

      id = R.id.tv_title_email;
      TextView tvTitleEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEmail == null) {
        break missingId;
      }

      id = R.id.tv_title_password;
      TextView tvTitlePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePassword == null) {
        break missingId;
      }

      id = R.id.view_email_code_help;
      SmsCodeHelpViewGroup viewEmailCodeHelp = ViewBindings.findChildViewById(rootView, id);
      if (viewEmailCodeHelp == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every field has a non-null view.
      id = R.id.view_sms_code_help;
      SmsCodeHelpViewGroup viewSmsCodeHelp = ViewBindings.findChildViewById(rootView, id);
      if (viewSmsCodeHelp == null) {
        break missingId;
      }

      return new ResetPwdBinding((LinearLayout) rootView, btnGetCode, btnSubmit, codeView, edCode,
          edEmail, etPassword, rootLayout, tilCode, tilEmail, tilPassword, tvChange,
          tvCustomerService, tvResetPwdTitle, tvTitleCode, tvTitleEmail, tvTitlePassword,
          viewEmailCodeHelp, viewSmsCodeHelp);
    }
    // Turns the failing id into its resource name for the message, such as one ending in
    // id/til_password when that wrapper is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
