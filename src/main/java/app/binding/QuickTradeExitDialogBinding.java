/*
 * Wraps the dialog_quick_trade_exit layout. inflate builds the tree, bind finds five required
 * children by id and casts the root to LinearLayout, and the private constructor stores them in
 * public final fields. A missing view makes bind throw with that view's resource name, so no
 * instance is ever half filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class QuickTradeExitDialogBinding implements ViewBinding {
  /**
   * Kept only for getRoot, with no public field aliasing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnCommit;

  @NonNull
  public final ImageView ivCheckQuickExit;

  @NonNull
  public final LinearLayout llCheckQuickExit;

  @NonNull
  public final TextView titleHit;

  /**
   * Reached only from bind, after every child has been found.
   */
  private QuickTradeExitDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnCancel, @NonNull AppButton btnCommit,
      @NonNull ImageView ivCheckQuickExit, @NonNull LinearLayout llCheckQuickExit,
      @NonNull TextView titleHit) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCommit = btnCommit;
    this.ivCheckQuickExit = ivCheckQuickExit;
    this.llCheckQuickExit = llCheckQuickExit;
    this.titleHit = titleHit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickTradeExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML are dropped and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickTradeExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true. Attaching by hand after inflating with
    // false still lets the parent supply layout params.
    View root = inflater.inflate(R.layout.dialog_quick_trade_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickTradeExitDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // This id comes from the com.netease.nim.uikit R class, not the app's, so lookup succeeds
      // only if the layout's button carries that same id value.
      id = com.netease.nim.uikit.R.id.btn_commit;
      AppButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.iv_check_quick_exit;
      ImageView ivCheckQuickExit = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckQuickExit == null) {
        break missingId;
      }

      id = R.id.ll_check_quick_exit;
      LinearLayout llCheckQuickExit = ViewBindings.findChildViewById(rootView, id);
      if (llCheckQuickExit == null) {
        break missingId;
      }

      id = R.id.titleHit;
      TextView titleHit = ViewBindings.findChildViewById(rootView, id);
      if (titleHit == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new QuickTradeExitDialogBinding((LinearLayout) rootView, btnCancel, btnCommit,
          ivCheckQuickExit, llCheckQuickExit, titleHit);
    }
    // The message carries the full resource name, such as package:id/titleHit, and getResourceName
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
