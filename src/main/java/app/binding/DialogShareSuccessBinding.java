/*
 * Gives typed access to the dialog_share_success layout: a confirm button and a credit reward text
 * under a LinearLayout root. inflate creates the layout and passes it to bind. bind checks both
 * children in order and throws, naming the first one missing, so a returned binding has both
 * fields set.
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

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class DialogShareSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton confirmButton;

  @NonNull
  public final TextView creditRewardText;

  private DialogShareSuccessBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnConfirm,
      @NonNull TextView tvCreditReward) {
    this.rootView = rootView;
    this.confirmButton = btnConfirm;
    this.creditRewardText = tvCreditReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflated root is returned rather than the parent. Attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_share_success, parent, false);
    // When attaching, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareSuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This is checked first, so if both views were missing, btn_confirm is the id the exception
      // names.
      id = R.id.btn_confirm;
      AppButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_credit_reward;
      TextView tvCreditReward = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditReward == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException here.
      return new DialogShareSuccessBinding((LinearLayout) rootView, btnConfirm, tvCreditReward);
    }
    // The id from the failed lookup becomes its resource name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
