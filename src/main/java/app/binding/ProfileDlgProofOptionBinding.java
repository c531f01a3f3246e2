/*
 * Binds the profile_dlg_proof_option layout, a LinearLayout root with two required children,
 * llFold and a ListView. bind looks up ll_fold first and then lv. It returns a binding when both
 * exist and otherwise throws with the missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileDlgProofOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFold;

  @NonNull
  public final ListView lv;

  private ProfileDlgProofOptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFold,
      @NonNull ListView lv) {
    this.rootView = rootView;
    this.llFold = llFold;
    this.lv = lv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDlgProofOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDlgProofOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root without attaching it, and the root is added to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_dlg_proof_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDlgProofOptionBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.ll_fold;
      LinearLayout llFold = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFold == null) {
        break missingId;
      }

      // Checked only after ll_fold was found, so when both are missing the message names ll_fold.
      id = R.id.lv;
      ListView lv = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      // Both lookups passed; the cast requires the layout root to be a LinearLayout.
      return new ProfileDlgProofOptionBinding((LinearLayout) rootView, llFold, lv);
    }
    // Turns the integer id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
