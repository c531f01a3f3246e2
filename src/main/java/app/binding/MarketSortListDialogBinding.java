/*
 * Exposes the views of the market_sort_list_dialog layout as typed fields: a dismiss image, a
 * RecyclerView and two title text views. inflate builds the tree and delegates to bind, which
 * requires all four children and otherwise throws with the first missing id's name. The root
 * RelativeLayout is reachable only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;

public final class MarketSortListDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to the view with id ib_dialog_dismiss; the field name differs from the id.
   */
  @NonNull
  public final TintImageView dismissButton;

  /**
   * Bound to the view with id rv_sort_list.
   */
  @NonNull
  public final RecyclerView sortList;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private MarketSortListDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TintImageView ibDialogDismiss, @NonNull RecyclerView rvSortList,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.dismissButton = ibDialogDismiss;
    this.sortList = rvSortList;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketSortListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketSortListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. The inflated root is returned and attached below if
    // asked. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.market_sort_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketSortListDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null, so with both titles absent only
    // tv_title_1 is reported.
    missingId: {
      id = R.id.ib_dialog_dismiss;
      TintImageView ibDialogDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ibDialogDismiss == null) {
        break missingId;
      }

      id = R.id.rv_sort_list;
      RecyclerView rvSortList = ViewBindings.findChildViewById(rootView, id);
      if (rvSortList == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The cast happens only after every child is found. A root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-view error.
      return new MarketSortListDialogBinding((RelativeLayout) rootView, ibDialogDismiss,
          rvSortList, tvTitle1, tvTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
