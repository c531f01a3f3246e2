/*
 * Holds typed references to two TextViews inside an inflated RelativeLayout. Both inflate methods
 * end in bind, which looks up the two children in order and calls the private constructor only
 * when both exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ItemHotProductBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProfitLoss;

  /**
   * Reached only from bind after both lookups succeed.
   */
  private ItemHotProductBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvProductName,
      @NonNull TextView tvProfitLoss) {
    this.rootView = rootView;
    this.tvProductName = tvProductName;
    this.tvProfitLoss = tvProfitLoss;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout attributes are not
    // applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attachment is the explicit addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_hot_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotProductBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // tv_product_name is checked first; if both ids are missing, only it is reported.
      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_profitLoss;
      TextView tvProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLoss == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another class throws ClassCastException.
      return new ItemHotProductBinding((RelativeLayout) rootView, tvProductName, tvProfitLoss);
    }
    // If tv_profitLoss is the missing one, id still holds it and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
