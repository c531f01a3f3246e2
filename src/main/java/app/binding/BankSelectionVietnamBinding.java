/*
 * Wraps the inflated dialog_bank_selection_vietnam layout and exposes its search field, clear
 * icon, swipe list, title and close image as typed fields. Callers either inflate through the
 * factory methods, which end in bind, or hand an existing root to bind directly. bind looks up
 * each required child by id and builds the instance only when every lookup succeeds. The root must
 * be a ConstraintLayout, since it is cast without a check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppEditText;
import com.common.lib.tint.TintImageView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView;

public final class BankSelectionVietnamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppEditText etProductSearch;

  @NonNull
  public final TintImageView ivSearchDel;

  /**
   * Same object as rootView: bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout lineRoot;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final TintLinearLayout tlSearch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView viewClose;

  private BankSelectionVietnamBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppEditText etProductSearch, @NonNull TintImageView ivSearchDel,
      @NonNull ConstraintLayout lineRoot, @NonNull SwipeRecyclerView recyclerView,
      @NonNull TintLinearLayout tlSearch, @NonNull TextView tvTitle, @NonNull ImageView viewClose) {
    this.rootView = rootView;
    this.etProductSearch = etProductSearch;
    this.ivSearchDel = ivSearchDel;
    this.lineRoot = lineRoot;
    this.recyclerView = recyclerView;
    this.tlSearch = tlSearch;
    this.tvTitle = tvTitle;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankSelectionVietnamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankSelectionVietnamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so a non-null parent only supplies layout params. The view
    // is then added by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bank_selection_vietnam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankSelectionVietnamBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Ids are checked in field order and the first missing one ends the block. So with the search
    // field present but the clear icon absent, id still holds R.id.iv_search_del and the exception
    // names that resource.
    missingId: {
      id = R.id.et_product_search;
      AppEditText etProductSearch = ViewBindings.findChildViewById(rootView, id);
      if (etProductSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_del;
      TintImageView ivSearchDel = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchDel == null) {
        break missingId;
      }

      ConstraintLayout lineRoot = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tl_search;
      TintLinearLayout tlSearch = ViewBindings.findChildViewById(rootView, id);
      if (tlSearch == null) {
        break missingId;
      }

      // The title id is read from the com.netease.nim.uikit R class rather than the app's own R.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_close;
      ImageView viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      return new BankSelectionVietnamBinding((ConstraintLayout) rootView, etProductSearch,
          ivSearchDel, lineRoot, recyclerView, tlSearch, tvTitle, viewClose);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
