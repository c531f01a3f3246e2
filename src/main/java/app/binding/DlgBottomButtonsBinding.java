/*
 * Binds a two-button bar that is inflated straight into a caller's container, so the container
 * itself becomes this binding's root and bind searches it for the cancel and commit buttons.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

import java.util.Objects;

public final class DlgBottomButtonsBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnCommit;

  private DlgBottomButtonsBinding(@NonNull View rootView, @NonNull AppButton btnCancel,
      @NonNull AppButton btnCommit) {
    this.root = rootView;
    this.btnCancel = btnCancel;
    this.btnCommit = btnCommit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DlgBottomButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", since the layout has no
    // container to receive its views otherwise.
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches the layout's views to parent, so bind is given parent
    // rather than a separate root.
    inflater.inflate(R.layout.include_dlg_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static DlgBottomButtonsBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first view that was not found.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = com.netease.nim.uikit.R.id.btn_commit;
      AppButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      return new DlgBottomButtonsBinding(rootView, btnCancel, btnCommit);
    }
    // Reached only when a button is missing; id then names the cancel or commit button, whichever
    // was checked first and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
