/*
 * Binds the product_goods_item layout, a LinearLayout root with a single UnderLineTextView.
 * inflate creates the tree and calls bind. bind returns a binding only if that view is found under
 * the root; otherwise it throws a NullPointerException that names the missing id.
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

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.UnderLineTextView;

public final class ProductGoodsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final UnderLineTextView itemName;

  private ProductGoodsItemBinding(@NonNull LinearLayout rootView,
      @NonNull UnderLineTextView itemName) {
    this.root = rootView;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProductGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the XML root are not turned into LayoutParams,
    // so the code that adds this view decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGoodsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Typed lookup: the view with id item_name must be an UnderLineTextView or a subclass,
      // otherwise the implicit cast fails.
      id = R.id.item_name;
      UnderLineTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ProductGoodsItemBinding((LinearLayout) rootView, itemName);
    }
    // Only one lookup exists, so the message can only name item_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
