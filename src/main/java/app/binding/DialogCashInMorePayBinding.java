/*
 * Binds the cash-in payment dialog layout to typed fields, so callers reach its close icon, list,
 * title and bottom view without their own lookups. Either inflate overload builds the view tree
 * and hands its root to bind, which looks up each child by ID and either returns a binding or
 * throws NullPointerException naming the first missing ID. The layout root is a FrameLayout that
 * serves as both getRoot's value and dialogRoot. The constructor is private, so every instance
 * comes from bind with all fields non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class DialogCashInMorePayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, because the root view itself is the dialog root.
   */
  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final ImageView ivCloseDismiss;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDigTitle;

  @NonNull
  public final View viewBottom;

  private DialogCashInMorePayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogRoot, @NonNull ImageView ivCloseDismiss,
      @NonNull RecyclerView rvList, @NonNull TextView tvDigTitle, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.ivCloseDismiss = ivCloseDismiss;
    this.rvList = rvList;
    this.tvDigTitle = tvDigTitle;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashInMorePayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build the root's LayoutParams from, so
    // the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashInMorePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent. Attaching is done by hand below, and passing attachToParent true with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.dialog_cash_in_more_pay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashInMorePayBinding bind(@NonNull View rootView) {
    // The ID being searched is stored before each lookup, so after a break it still names the view
    // that was not found.
    int id;
    // Any failed lookup leaves this labeled block for the shared throw below. Reaching the return
    // means all four children were found.
    missingId: {
      // If the layout root is not a FrameLayout, this cast throws ClassCastException rather than
      // the missing-view exception.
      FrameLayout dialogRoot = (FrameLayout) rootView;

      id = R.id.iv_close_dismiss;
      ImageView ivCloseDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDismiss == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_dig_title;
      TextView tvDigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDigTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new DialogCashInMorePayBinding((FrameLayout) rootView, dialogRoot, ivCloseDismiss,
          rvList, tvDigTitle, viewBottom);
    }
    // getResourceName gives the package:type/name form, so a missing rv_list yields a message
    // ending in ":id/rv_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
