/*
 * Binds the currency selection dialog layout: inflate creates the tree, and bind checks the close
 * icon, list, title and bottom view in order before building the instance. The top-level
 * FrameLayout doubles as flDialogRoot, and the first absent child ends the checks with a
 * NullPointerException naming its id.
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

public final class CurrencySelectDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Same object as root, kept as a named field alongside getRoot.
   */
  @NonNull
  public final FrameLayout flDialogRoot;

  @NonNull
  public final ImageView ivCloseDismiss;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottom;

  private CurrencySelectDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDialogRoot, @NonNull ImageView ivCloseDismiss,
      @NonNull RecyclerView rvList, @NonNull TextView tvTitle, @NonNull View viewBottom) {
    this.root = rootView;
    this.flDialogRoot = flDialogRoot;
    this.ivCloseDismiss = ivCloseDismiss;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CurrencySelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrencySelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind runs on the new tree; a true attachToParent needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dlg_currency_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencySelectDialogBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first view that was not found.
    int id;
    missingId: {
      // A cast rather than a lookup, so it runs before any id is set and cannot reach the
      // missing-view path; a non-FrameLayout root throws ClassCastException instead.
      FrameLayout flDialogRoot = (FrameLayout) rootView;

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

      // The title id comes from another module's R class, so the layout must use that module's
      // tv_title id for the lookup to succeed.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new CurrencySelectDialogBinding((FrameLayout) rootView, flDialogRoot, ivCloseDismiss,
          rvList, tvTitle, viewBottom);
    }
    // id holds the first id that failed, for example R.id.rv_list when the list is absent, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
