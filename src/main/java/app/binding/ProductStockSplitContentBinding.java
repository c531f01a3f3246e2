/*
 * Binds a small LinearLayout row holding two text views, a left and a right stock label, to typed
 * fields. inflate creates the row and passes it to bind. bind finds both labels by id and then
 * builds the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ProductStockSplitContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView stockLeftText;

  @NonNull
  public final TextView stockRightText;

  private ProductStockSplitContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStockLeft, @NonNull TextView tvStockRight) {
    this.root = rootView;
    this.stockLeftText = tvStockLeft;
    this.stockRightText = tvStockRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProductStockSplitContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is returned without a parent, so it gets no LayoutParams until a container adopts
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductStockSplitContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the add below calls addView on it.
    View root = inflater.inflate(R.layout.item_product_stock_split_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductStockSplitContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // tv_stock_left is checked first; if both labels are absent, only tv_stock_left is reported.
    missingId: {
      id = R.id.tv_stock_left;
      TextView tvStockLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvStockLeft == null) {
        break missingId;
      }

      id = R.id.tv_stock_right;
      TextView tvStockRight = ViewBindings.findChildViewById(rootView, id);
      if (tvStockRight == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ProductStockSplitContentBinding((LinearLayout) rootView, tvStockLeft,
          tvStockRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
