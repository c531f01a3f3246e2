/*
 * Binds the dialog_create_position_send_bonus layout to a holder exposing its LinearLayout root
 * and two TextViews. Both inflate overloads end in bind, which looks up each view by id in a fixed
 * order. It returns a holder only when both views are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class PositionSendBonusDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSendCredit;

  @NonNull
  public final TextView tvSendCreditDesc;

  private PositionSendBonusDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSendCredit, @NonNull TextView tvSendCreditDesc) {
    this.rootView = rootView;
    this.tvSendCredit = tvSendCredit;
    this.tvSendCreditDesc = tvSendCreditDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionSendBonusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionSendBonusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create_position_send_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionSendBonusDialogBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    // Each found view falls through to the next lookup, and a null result breaks out of this block
    // with id still naming the view that failed, so the code after the block runs only on failure.
    // For example, if tv_send_credit is found but tv_send_credit_desc is not, id ends as
    // R.id.tv_send_credit_desc.
    missingId: {
      id = R.id.tv_send_credit;
      TextView tvSendCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCredit == null) {
        break missingId;
      }

      id = R.id.tv_send_credit_desc;
      TextView tvSendCreditDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCreditDesc == null) {
        break missingId;
      }

      return new PositionSendBonusDialogBinding((LinearLayout) rootView, tvSendCredit,
          tvSendCreditDesc);
    }
    // getResourceName turns the failed id into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
