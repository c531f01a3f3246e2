/*
 * Binds the app_dialog_show_msg layout, a LinearLayout root with an AppButton and a TextView.
 * inflate builds the tree and defers to bind, which resolves both children by id. bind fails with
 * a NullPointerException naming the first absent one, so a returned binding always has both fields
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppDialogShowMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnPos;

  @NonNull
  public final TextView tvMsg;

  private AppDialogShowMsgBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnPos,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.btnPos = btnPos;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDialogShowMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDialogShowMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; the explicit addView below does the attaching, only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.app_dialog_show_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDialogShowMsgBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btnPos;
      AppButton btnPos = ViewBindings.findChildViewById(rootView, id);
      if (btnPos == null) {
        break missingId;
      }

      // Reached only once btnPos was found; a layout lacking both views reports btnPos, the first
      // lookup.
      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the root type this binding exposes through getRoot.
      return new AppDialogShowMsgBinding((LinearLayout) rootView, btnPos, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
