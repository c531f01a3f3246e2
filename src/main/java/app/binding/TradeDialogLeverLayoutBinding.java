/*
 * Exposes the views of the lever dialog layout, whose FrameLayout root holds a close icon, two
 * LinearLayouts, a RecyclerView list and two text views. inflate builds the tree and bind fills
 * the fields. bind takes the dialog root straight from the root view and looks up the other six
 * views by ID. It throws a NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.textview.CustomPrefixTextViewV3;

public final class TradeDialogLeverLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Same object as root, because bind passes the root view for both. Changes made through either
   * reference affect one view.
   */
  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout customerServiceLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CustomPrefixTextViewV3 magText;

  @NonNull
  public final TextView title;

  private TradeDialogLeverLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDialogRoot, @NonNull ImageView ivCloseDismiss,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llCustomerService,
      @NonNull RecyclerView rvList, @NonNull CustomPrefixTextViewV3 tvMag,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.dialogRoot = flDialogRoot;
    this.closeIcon = ivCloseDismiss;
    this.bottomLayout = llBottom;
    this.customerServiceLayout = llCustomerService;
    this.list = rvList;
    this.magText = tvMag;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TradeDialogLeverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeDialogLeverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is added by addView when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.trade_dialog_lever_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeDialogLeverLayoutBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, for the error message below.
    int id;
    // flDialogRoot is taken from the root itself because findChildViewById searches only the
    // root's children and their descendants. The cast runs before id is assigned. If the root is
    // not a FrameLayout, it throws ClassCastException, not the missing-view error.
    missingId: {
      // The root view itself is the dialog root.
      FrameLayout flDialogRoot = (FrameLayout) rootView;

      id = R.id.iv_close_dismiss;
      ImageView ivCloseDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDismiss == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_customer_service;
      LinearLayout llCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // Only the RecyclerView itself is resolved here; its adapter and layout manager are left to
      // callers.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_mag;
      CustomPrefixTextViewV3 tvMag = ViewBindings.findChildViewById(rootView, id);
      if (tvMag == null) {
        break missingId;
      }

      // The title ID comes from a UI library's R class, not the app's, so the layout's title view
      // must carry that library's ID.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every field of the new instance is
      // non-null.
      return new TradeDialogLeverLayoutBinding((FrameLayout) rootView, flDialogRoot, ivCloseDismiss,
          llBottom, llCustomerService, rvList, tvMag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
