/*
 * Binds the act_bind_email layout, giving typed access to its submit button, its autocomplete
 * email field with that field's TextInputLayout, two tip texts and a BindReceivingMailTipsView.
 * The inflate overloads funnel into bind, which resolves each child by id in turn and throws with
 * the resource name of the first one not found. The root is cast to LinearLayout and is stored
 * twice, once as the private root and once as emailContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.google.android.material.textfield.TextInputLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.me.bind.view.BindReceivingMailTipsView;

public final class BindEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton submitButton;

  @NonNull
  public final AppCompatAutoCompleteTextView emailInput;

  /**
   * Holds the same view that getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextView autoBindTipsText;

  @NonNull
  public final TextView changePhoneText;

  @NonNull
  public final BindReceivingMailTipsView inputEmailHint;

  /**
   * The parameter named rootView_ becomes the root, while the one named rootView becomes
   * emailContainer; bind passes the same cast root for both.
   */
  private BindEmailBinding(@NonNull LinearLayout rootView_, @NonNull AppButton btnSubmit,
      @NonNull AppCompatAutoCompleteTextView edEmail, @NonNull LinearLayout rootView,
      @NonNull TextInputLayout tilEmail, @NonNull TextView tvAutoBeforeBindTips,
      @NonNull TextView tvChangePhone, @NonNull BindReceivingMailTipsView tvInputEmailHint) {
    this.rootView = rootView_;
    this.submitButton = btnSubmit;
    this.emailInput = edEmail;
    this.emailContainer = rootView;
    this.emailInputLayout = tilEmail;
    this.autoBindTipsText = tvAutoBeforeBindTips;
    this.changePhoneText = tvChangePhone;
    this.inputEmailHint = tvInputEmailHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params without attaching.
    // When attachToParent is true the view is added manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindEmailBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Each failed lookup breaks out with id set to the view just searched, so the error reports
    // only the first missing view in this order. For example, it names tv_change_phone when every
    // earlier id resolves.
    missingId: {
      id = R.id.btn_submit;
      AppButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.ed_email;
      AppCompatAutoCompleteTextView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // No lookup happens here: the container is the root itself, so this step cannot fail and
      // leaves id unchanged.
      LinearLayout emailContainer = (LinearLayout) rootView;

      id = R.id.til_email;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.tv_auto_before_bind_tips;
      TextView autoBindTipsText = ViewBindings.findChildViewById(rootView, id);
      if (autoBindTipsText == null) {
        break missingId;
      }

      id = R.id.tv_change_phone;
      TextView changePhoneText = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneText == null) {
        break missingId;
      }

      id = R.id.tv_input_email_hint;
      BindReceivingMailTipsView inputEmailHint = ViewBindings.findChildViewById(rootView, id);
      if (inputEmailHint == null) {
        break missingId;
      }

      return new BindEmailBinding((LinearLayout) rootView, submitButton, emailInput, emailContainer,
          emailInputLayout, autoBindTipsText, changePhoneText, inputEmailHint);
    }
    // Only reached after a break, where id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
