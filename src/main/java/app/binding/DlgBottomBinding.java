/*
 * Binds the cancel and commit buttons of a bottom button bar. inflate adds the layout's views
 * straight into a required parent and binds against that parent. bind can also be used alone on
 * any view that already contains both buttons.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgBottomBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final AppButton cancelButton;

  @NonNull
  public final AppButton commitButton;

  private DlgBottomBinding(@NonNull View rootView, @NonNull AppButton btnCancel,
      @NonNull AppButton btnCommit) {
    this.root = rootView;
    this.cancelButton = btnCancel;
    this.commitButton = btnCommit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DlgBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout is attached into it and the parent itself becomes
    // the binding's root. A null parent fails here with a NullPointerException whose message is
    // "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.include_dlg_bottom_3, parent);
    return bind(parent);
  }

  @NonNull
  public static DlgBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.netease.nim.uikit.R.id.btn_commit;
      AppButton commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      return new DlgBottomBinding(rootView, cancelButton, commitButton);
    }
    // Reached only through a break. id still holds the first lookup that failed, and it is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
