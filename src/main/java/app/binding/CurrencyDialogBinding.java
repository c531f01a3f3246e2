/*
 * Gives a currency-list dialog layout typed handles to its close icon, title text, list and bottom
 * view. inflate creates the tree and passes the root to bind, which checks the four child ids in
 * order and throws, naming the first one not found.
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

public final class CurrencyDialogBinding implements ViewBinding {
  /**
   * Same FrameLayout as flDialogRoot; both point at the inflated root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flDialogRoot;

  @NonNull
  public final ImageView ivCloseDismiss;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDigTitle;

  @NonNull
  public final View viewBottom;

  private CurrencyDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flDialogRoot,
      @NonNull ImageView ivCloseDismiss, @NonNull RecyclerView rvList,
      @NonNull TextView tvDigTitle, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.flDialogRoot = flDialogRoot;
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
  public static CurrencyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrencyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the call returns the new root. With a parent given, its layout
    // params are still computed, and attaching is done by hand below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_arrow_currencys_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencyDialogBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Cast rather than looked up because findChildViewById searches only the root's children; a
      // root that is not a FrameLayout throws ClassCastException.
      FrameLayout flDialogRoot = (FrameLayout) rootView;

      id = R.id.iv_close_dismiss;
      ImageView ivCloseDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDismiss == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // The generic lookup casts to the assigned type, so a view with this id that is not a
      // RecyclerView fails with ClassCastException rather than being reported as missing.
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

      return new CurrencyDialogBinding((FrameLayout) rootView, flDialogRoot, ivCloseDismiss, rvList,
          tvDigTitle, viewBottom);
    }
    // getResourceName turns the failing id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
