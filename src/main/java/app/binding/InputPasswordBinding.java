/*
 * Binds the trade-password input dialog layout, whose root is a TintLinearLayout, exposing cancel
 * and confirm buttons, the password field, a title and a cash-out message text. Both inflate
 * overloads load dialog_input_password_night and then call bind, which resolves the five children
 * in a fixed order and throws with the name of the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppEditText;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

public final class InputPasswordBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout root;

  @NonNull
  public final AppButton cancelButton;

  @NonNull
  public final AppButton confirmButton;

  @NonNull
  public final AppEditText tradePasswordInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView cashoutMessageText;

  private InputPasswordBinding(@NonNull TintLinearLayout rootView, @NonNull AppButton cancelButton,
      @NonNull AppButton confirmButton, @NonNull AppEditText tradePasswordInput,
      @NonNull TextView titleText, @NonNull TextView cashoutMessageText) {
    this.root = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.tradePasswordInput = tradePasswordInput;
    this.titleText = titleText;
    this.cashoutMessageText = cashoutMessageText;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InputPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      AppButton cancelButton = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
      if (cancelButton == null) {
        id = R.id.btn_cancel;
        break missingId;
      }

      AppButton confirmButton = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
      if (confirmButton == null) {
        id = R.id.btn_confirm;
        break missingId;
      }

      // The field and its id differ in form, and a missing view is reported under the resource
      // name of ed_input_tradepassword, not under the field name.
      AppEditText tradePasswordInput = ViewBindings.findChildViewById(rootView, R.id.ed_input_tradepassword);
      if (tradePasswordInput == null) {
        id = R.id.ed_input_tradepassword;
        break missingId;
      }

      // titleText is bound to the titleHit id, so layout edits must keep that id even though the
      // field is named differently.
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleHit);
      if (titleText == null) {
        id = R.id.titleHit;
        break missingId;
      }

      TextView cashoutMessageText = ViewBindings.findChildViewById(rootView, R.id.tv_cashout_msg);
      if (cashoutMessageText == null) {
        id = R.id.tv_cashout_msg;
        break missingId;
      }

      // The root cast requires the layout's top element to be a TintLinearLayout; a plain
      // LinearLayout would throw ClassCastException here.
      return new InputPasswordBinding((TintLinearLayout) rootView, cancelButton, confirmButton,
          tradePasswordInput, titleText, cashoutMessageText);
    }
    // This line is reached only through a break, so id is always assigned; Java's
    // definite-assignment rules accept this because every path into the line sets it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input_password_night, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
