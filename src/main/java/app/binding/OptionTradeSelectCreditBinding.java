/*
 * Binds the credit selection panel from layout_optiontrade_selectcredit. The panel holds an arrow
 * icon, a tab row with two UnderLineTextView tabs for available and unavailable entries, a
 * RecyclerView of credits and an empty-state container. inflate hands the tree to bind, which
 * checks all six children before constructing, so a caller receives either every view or an
 * exception. The fields are public and final, and the binding holds no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.UnderLineTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OptionTradeSelectCreditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imgSelectcreditRightarrow;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final RecyclerView rvCredit;

  @NonNull
  public final UnderLineTextView tvAvailable;

  @NonNull
  public final UnderLineTextView tvUnavailable;

  private OptionTradeSelectCreditBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSelectcreditRightarrow, @NonNull LinearLayout llEmptyView,
      @NonNull LinearLayout llTab, @NonNull RecyclerView rvCredit,
      @NonNull UnderLineTextView tvAvailable, @NonNull UnderLineTextView tvUnavailable) {
    this.root = rootView;
    this.imgSelectcreditRightarrow = imgSelectcreditRightarrow;
    this.llEmptyView = llEmptyView;
    this.llTab = llTab;
    this.rvCredit = rvCredit;
    this.tvAvailable = tvAvailable;
    this.tvUnavailable = tvUnavailable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OptionTradeSelectCreditBinding bind(@NonNull View rootView) {
    // Each id is assigned before its lookup. When ViewBindings.findChildViewById returns null, the break leaves id holding
    // that view's id, so the message names the first missing view in this order.
    int id;
    missingId: {
      id = R.id.img_selectcredit_rightarrow;
      ImageView imgSelectcreditRightarrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSelectcreditRightarrow == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.rv_credit;
      // This cast, like the others, relies on the layout declaring this type under the id. A
      // different type throws ClassCastException instead of the missing-view error.
      RecyclerView rvCredit = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCredit == null) {
        break missingId;
      }

      id = R.id.tv_available;
      UnderLineTextView tvAvailable = (UnderLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_unavailable;
      UnderLineTextView tvUnavailable = (UnderLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailable == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null, which is what makes the @NonNull
      // field annotations hold.
      return new OptionTradeSelectCreditBinding((LinearLayout) rootView, imgSelectcreditRightarrow,
          llEmptyView, llTab, rvCredit, tvAvailable, tvUnavailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OptionTradeSelectCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to generate layout parameters from. The root's
    // layout_width and layout_height attributes therefore take effect only once the caller adds
    // the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionTradeSelectCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_optiontrade_selectcredit, parent, false);
    if (attachToParent) {
      // parent is @Nullable here, so attachToParent true is valid only with a parent supplied;
      // otherwise this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
