/*
 * Binds the select-filter-space list item: a RelativeLayout root with two ImageViews, a
 * TintLinearLayout and an AppTextView. Both inflate overloads end in bind. bind resolves the four
 * children by ID in a fixed order and returns the binding, or throws a NullPointerException naming
 * the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

public final class SelectFilterSpaceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView delIcon;

  @NonNull
  public final TintLinearLayout leftLayout;

  @NonNull
  public final AppTextView selectSpaceText;

  /**
   * ivClear and ivDel are both ImageView, so their order here and in the call from bind must
   * match. Otherwise the two icon fields would be swapped with no compile error.
   */
  private SelectFilterSpaceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClear, @NonNull ImageView ivDel, @NonNull TintLinearLayout llLeft,
      @NonNull AppTextView tvSelectShipspace) {
    this.root = rootView;
    this.clearIcon = ivClear;
    this.delIcon = ivDel;
    this.leftLayout = llLeft;
    this.selectSpaceText = tvSelectShipspace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectFilterSpaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFilterSpaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view only if asked; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.select_filter_space_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFilterSpaceItemBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, for the error message below.
    int id;
    // For example, with iv_del absent, iv_clear resolves, id is set to iv_del's ID, and the break
    // skips ll_left and tv_select_shipspace.
    missingId: {
      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ll_left;
      // Typed as TintLinearLayout, so the view with ID ll_left must be that class or a subclass.
      TintLinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.tv_select_shipspace;
      AppTextView tvSelectShipspace = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectShipspace == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a RelativeLayout.
      return new SelectFilterSpaceItemBinding((RelativeLayout) rootView, ivClear, ivDel, llLeft,
          tvSelectShipspace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
