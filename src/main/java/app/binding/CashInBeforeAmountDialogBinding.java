/*
 * Inflates the cash_in_before_amount_dialog layout, or wraps an existing view, and holds seven
 * children found by id together with the FrameLayout root. bind does the lookups in a fixed order
 * and feeds them to the private constructor. flDialogRoot is not looked up but is the root itself,
 * so it and getRoot return the same object. A missing child stops bind with a NullPointerException
 * naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class CashInBeforeAmountDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnCommit;

  @NonNull
  public final FrameLayout flDialogRoot;

  @NonNull
  public final LinearLayout llMoreAmount;

  @NonNull
  public final RecyclerView rvMoreAmount;

  @NonNull
  public final TextView tvBigTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final View viewBottom;

  private CashInBeforeAmountDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnCommit,
      @NonNull FrameLayout flDialogRoot, @NonNull LinearLayout llMoreAmount,
      @NonNull RecyclerView rvMoreAmount, @NonNull TextView tvBigTitle,
      @NonNull TextView tvSubTitle, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCommit = btnCommit;
    this.flDialogRoot = flDialogRoot;
    this.llMoreAmount = llMoreAmount;
    this.rvMoreAmount = rvMoreAmount;
    this.tvBigTitle = tvBigTitle;
    this.tvSubTitle = tvSubTitle;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashInBeforeAmountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashInBeforeAmountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root from its layout_
    // attributes without adding it; adding is done by hand just after, and only when asked.
    View root = inflater.inflate(R.layout.cash_in_before_amount_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashInBeforeAmountDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break from any lookup jumps past the return to the throw, with id still holding the id
    // that was not found.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // This id is read from a separate library R class rather than the one used for the other
      // lookups. It matches only if the view in this layout carries that same id value.
      id = com.netease.nim.uikit.R.id.btn_commit;
      AppCompatTextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      // The root view itself is the dialog root.
      FrameLayout flDialogRoot = (FrameLayout) rootView;

      // findChildViewById searches only below the root and never the root itself, which is why
      // flDialogRoot above is taken from rootView directly and cannot be missing.
      id = R.id.ll_more_amount;
      LinearLayout llMoreAmount = ViewBindings.findChildViewById(rootView, id);
      if (llMoreAmount == null) {
        break missingId;
      }

      id = R.id.rv_more_amount;
      RecyclerView rvMoreAmount = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreAmount == null) {
        break missingId;
      }

      id = R.id.tv_big_title;
      TextView tvBigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBigTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      // Typed as plain View, so any view class placed under view_bottom satisfies the assignment.
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a FrameLayout, and flDialogRoot is that same
      // object.
      return new CashInBeforeAmountDialogBinding((FrameLayout) rootView, btnCancel, btnCommit,
          flDialogRoot, llMoreAmount, rvMoreAmount, tvBigTitle, tvSubTitle, viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
