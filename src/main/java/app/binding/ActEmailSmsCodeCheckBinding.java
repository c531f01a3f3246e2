/*
 * Wraps a RelativeLayout-rooted layout with typed references to a submit button, four TextViews, a
 * plain View and a VerificationCodeView, so callers need no id lookups of their own. Either
 * inflate overload builds the view tree and hands it to bind. bind looks up each child by id in a
 * fixed order and passes them to the private constructor. Every field is final and set once, so a
 * bound instance never changes. If any child is absent, bind throws instead of returning a partly
 * filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.VerificationCodeView;

public final class ActEmailSmsCodeCheckBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; the public fields point at views below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppButton submit;

  @NonNull
  public final TextView emailResend;

  @NonNull
  public final TextView errorInfo;

  @NonNull
  public final TextView hintInputEmail;

  @NonNull
  public final TextView sendEmailText;

  @NonNull
  public final View headLine;

  @NonNull
  public final VerificationCodeView verificationCode;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives null.
   */
  private ActEmailSmsCodeCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull AppButton btnSubmit, @NonNull TextView tvEmailResend,
      @NonNull TextView tvErrorInfo, @NonNull TextView tvHintInputEmail,
      @NonNull TextView tvSendEmailText, @NonNull View viewHeadLine,
      @NonNull VerificationCodeView viewVerificationCode) {
    this.rootView = rootView;
    this.submit = btnSubmit;
    this.emailResend = tvEmailResend;
    this.errorInfo = tvErrorInfo;
    this.hintInputEmail = tvHintInputEmail;
    this.sendEmailText = tvSendEmailText;
    this.headLine = viewHeadLine;
    this.verificationCode = viewVerificationCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEmailSmsCodeCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a root that receives no layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEmailSmsCodeCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand lets a non-null parent
    // supply layout params, while the returned root stays the inflated view rather than the
    // parent. With attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.act_email_sms_code_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEmailSmsCodeCheckBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // Lookups run in this order, so the first absent id is the one reported. For example, if
      // btn_submit and tv_email_resend exist but tv_error_info does not, id holds
      // R.id.tv_error_info at the break.
      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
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

      id = R.id.tv_hint_input_email;
      TextView tvHintInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvHintInputEmail == null) {
        break missingId;
      }

      id = R.id.tv_send_email_text;
      TextView tvSendEmailText = ViewBindings.findChildViewById(rootView, id);
      if (tvSendEmailText == null) {
        break missingId;
      }

      id = R.id.view_head_line;
      View viewHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadLine == null) {
        break missingId;
      }

      id = R.id.view_verification_code;
      VerificationCodeView viewVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (viewVerificationCode == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActEmailSmsCodeCheckBinding((RelativeLayout) rootView, btnSubmit, tvEmailResend,
          tvErrorInfo, tvHintInputEmail, tvSendEmailText, viewHeadLine, viewVerificationCode);
    }
    // getResourceName returns the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
