/*
 * Binds a selectable item row whose RelativeLayout root holds an ImageView under iv_space_selected
 * and an AppTextView under tv_select_shipspace. bind resolves both ids in that order, throwing
 * with the first missing one's name, and builds the binding only when both exist. Both inflate
 * overloads end in bind.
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
import com.rynatsa.xtrendlite.R;

public final class SelectShipSpaceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSpaceSelected;

  /**
   * Typed as AppTextView, so the layout entry must be that class or a subclass, or the lookup
   * throws ClassCastException.
   */
  @NonNull
  public final AppTextView tvSelectShipspace;

  private SelectShipSpaceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSpaceSelected, @NonNull AppTextView tvSelectShipspace) {
    this.rootView = rootView;
    this.ivSpaceSelected = ivSpaceSelected;
    this.tvSelectShipspace = tvSelectShipspace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectShipSpaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectShipSpaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflater call and done by addView below; attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.select_ship_space_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw after the root may already sit in parent.
    return bind(root);
  }

  @NonNull
  public static SelectShipSpaceItemBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error message.
    int id;
    // id is set before each lookup; if both views are missing, iv_space_selected is the one
    // reported.
    missingId: {
      id = R.id.iv_space_selected;
      ImageView ivSpaceSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSpaceSelected == null) {
        break missingId;
      }

      id = R.id.tv_select_shipspace;
      AppTextView tvSelectShipspace = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectShipspace == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after both lookups succeed.
      return new SelectShipSpaceItemBinding((RelativeLayout) rootView, ivSpaceSelected,
          tvSelectShipspace);
    }
    // getResourceName gives the package:id/name form used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
