/*
 * Holds the views of one product-select item: a TintImageView, a nested RelativeLayout, three
 * TextViews and an AppCompatTextView under a RelativeLayout root. inflate creates the item and
 * calls bind. bind finds each child by ID and builds the binding, or throws a NullPointerException
 * naming the first missing ID. Not every ID comes from the app's own R class, so the layout must
 * use the matching IDs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;

public final class ProductSelectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TintImageView optionAddOrRemove;

  /**
   * A RelativeLayout found below the root; it is a separate view from the root returned by
   * getRoot.
   */
  @NonNull
  public final RelativeLayout marketProduct;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView optMargin;

  @NonNull
  public final TextView optMp;

  @NonNull
  public final AppCompatTextView optName;

  private ProductSelectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TintImageView ivOptionAddOrRemove, @NonNull RelativeLayout rlMarketProduct,
      @NonNull TextView title, @NonNull TextView tvOptMargin, @NonNull TextView tvOptMp,
      @NonNull AppCompatTextView tvOptName) {
    this.root = rootView;
    this.optionAddOrRemove = ivOptionAddOrRemove;
    this.marketProduct = rlMarketProduct;
    this.title = title;
    this.optMargin = tvOptMargin;
    this.optMp = tvOptMp;
    this.optName = tvOptName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProductSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false, so the inflater only borrows parent for layout params. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.product_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSelectItemBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, for the error message below.
    int id;
    // Lookups stop at the first null. For example, a layout lacking tv_opt_mp reports that ID even
    // if tv_opt_name is also missing.
    missingId: {
      id = R.id.iv_option_add_or_remove;
      TintImageView ivOptionAddOrRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionAddOrRemove == null) {
        break missingId;
      }

      id = R.id.rl_market_product;
      RelativeLayout rlMarketProduct = ViewBindings.findChildViewById(rootView, id);
      if (rlMarketProduct == null) {
        break missingId;
      }

      // This ID comes from another library's R class rather than the app's. The title view must be
      // declared with that library's ID for the lookup to match.
      id = com.facebook.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_opt_margin;
      TextView tvOptMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvOptMargin == null) {
        break missingId;
      }

      id = R.id.tv_opt_mp;
      TextView tvOptMp = ViewBindings.findChildViewById(rootView, id);
      if (tvOptMp == null) {
        break missingId;
      }

      id = R.id.tv_opt_name;
      // Declared as AppCompatTextView, so a view with this ID that is not an AppCompatTextView or
      // a subclass fails the cast at assignment.
      AppCompatTextView tvOptName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptName == null) {
        break missingId;
      }

      return new ProductSelectItemBinding((RelativeLayout) rootView, ivOptionAddOrRemove,
          rlMarketProduct, title, tvOptMargin, tvOptMp, tvOptName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
