/*
 * Binds the dialog_input_pay_password_night layout to typed fields: cancel and confirm AppButtons,
 * a TextInputEditText and a TextInputLayout, and three TextViews, all under a TintLinearLayout
 * root. Every instance is made in bind, which looks the seven children up in field order and
 * throws on the first that is absent. Holders of an instance can therefore use every field without
 * null checks.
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
import com.common.lib.tint.TintLinearLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rynatsa.xtrendlite.R;

/**
 * 提现时输入支付密码
 */
public final class PayPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnConfirm;

  @NonNull
  public final TextInputEditText edInputTradepassword;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextView titleHit;

  @NonNull
  public final TextView tvCashoutMsg;

  @NonNull
  public final TextView tvPwdTip;

  private PayPasswordDialogBinding(@NonNull TintLinearLayout rootView,
      @NonNull AppButton btnCancel, @NonNull AppButton btnConfirm,
      @NonNull TextInputEditText edInputTradepassword, @NonNull TextInputLayout tilPassword,
      @NonNull TextView titleHit, @NonNull TextView tvCashoutMsg, @NonNull TextView tvPwdTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.edInputTradepassword = edInputTradepassword;
    this.tilPassword = tilPassword;
    this.titleHit = titleHit;
    this.tvCashoutMsg = tvCashoutMsg;
    this.tvPwdTip = tvPwdTip;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed to this one; no code path in this class picks another layout.
    View root = inflater.inflate(R.layout.dialog_input_pay_password_night, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayPasswordDialogBinding bind(@NonNull View rootView) {
    // Looks up each child view; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The edit text and the TextInputLayout are each looked up by id from the root, so each must
      // carry its own id. How they nest inside each other is not checked here.
      id = R.id.ed_input_tradepassword;
      TextInputEditText edInputTradepassword = ViewBindings.findChildViewById(rootView, id);
      if (edInputTradepassword == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.titleHit;
      TextView titleHit = ViewBindings.findChildViewById(rootView, id);
      if (titleHit == null) {
        break missingId;
      }

      id = R.id.tv_cashout_msg;
      TextView tvCashoutMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCashoutMsg == null) {
        break missingId;
      }

      id = R.id.tv_pwd_tip;
      TextView tvPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTip == null) {
        break missingId;
      }

      // The root is cast to TintLinearLayout only after all seven lookups succeed. A root of
      // another class throws ClassCastException instead of the NullPointerException used for
      // absent children.
      return new PayPasswordDialogBinding((TintLinearLayout) rootView, btnCancel, btnConfirm,
          edInputTradepassword, tilPassword, titleHit, tvCashoutMsg, tvPwdTip);
    }
    // Reached only through break, so id holds the last id assigned. For example, it is
    // R.id.tv_cashout_msg when titleHit was found but the cashout message was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
