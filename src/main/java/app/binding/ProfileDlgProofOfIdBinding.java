/*
 * Binds the profile_dlg_proof_of_id layout. The root is a TintLinearLayout holding an AppButton
 * and a message TextView. inflate builds the tree and passes it to bind. bind resolves both
 * children by id and constructs the binding only if both exist; otherwise it throws a
 * NullPointerException with the name of the first missing id.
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
import com.rynatsa.xtrendlite.R;

public final class ProfileDlgProofOfIdBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout root;

  @NonNull
  public final AppButton gotItButton;

  @NonNull
  public final TextView aadMessage;

  private ProfileDlgProofOfIdBinding(@NonNull TintLinearLayout rootView,
      @NonNull AppButton btnGotIt, @NonNull TextView tvAadMsg) {
    this.root = rootView;
    this.gotItButton = btnGotIt;
    this.aadMessage = tvAadMsg;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileDlgProofOfIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDlgProofOfIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent provides LayoutParams without attaching, so bind receives the root view
    // itself; attachToParent then decides whether it is added.
    View root = inflater.inflate(R.layout.profile_dlg_proof_of_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDlgProofOfIdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_got_it;
      AppButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      // Reached only after btn_got_it was found, so a failure here names tv_aad_msg in the
      // exception.
      id = R.id.tv_aad_msg;
      TextView tvAadMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAadMsg == null) {
        break missingId;
      }

      // The root must be a TintLinearLayout, not just a LinearLayout, or this cast throws
      // ClassCastException.
      return new ProfileDlgProofOfIdBinding((TintLinearLayout) rootView, btnGotIt, tvAadMsg);
    }
    // For example, if the message view is missing, the name resolves to something ending in
    // id/tv_aad_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
