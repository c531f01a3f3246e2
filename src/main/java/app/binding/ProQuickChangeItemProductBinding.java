/*
 * Wraps an item layout whose LinearLayout root holds one AppTextView for a product name. inflate
 * creates the layout and hands it to bind, which checks that this one child exists before wrapping
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class ProQuickChangeItemProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView productNameText;

  private ProQuickChangeItemProductBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView productNameText) {
    this.rootView = rootView;
    this.productNameText = productNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProQuickChangeItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProQuickChangeItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pro_qucikchange_item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProQuickChangeItemProductBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path after the block can report it.
    int id;
    missingId: {
      id = R.id.text_product_name;
      AppTextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ProQuickChangeItemProductBinding((LinearLayout) rootView, productNameText);
    }
    // Reached only when the product name lookup above returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
