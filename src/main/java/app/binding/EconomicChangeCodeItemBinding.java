/*
 * Binds the economic_change_code_item layout, a FrameLayout root with a single required TextView
 * child. inflate creates the tree, and bind checks that tv_product_code exists, returning a
 * binding or throwing with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class EconomicChangeCodeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Required: bind fails if the layout lacks a TextView with id tv_product_code.
   */
  @NonNull
  public final TextView tvProductCode;

  private EconomicChangeCodeItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvProductCode) {
    this.rootView = rootView;
    this.tvProductCode = tvProductCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EconomicChangeCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EconomicChangeCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false gives back the item root. Adding it to parent is done by hand only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.economic_change_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EconomicChangeCodeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.tv_product_code;
      TextView tvProductCode = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCode == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new EconomicChangeCodeItemBinding((FrameLayout) rootView, tvProductCode);
    }
    // Only tv_product_code can be missing here, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
