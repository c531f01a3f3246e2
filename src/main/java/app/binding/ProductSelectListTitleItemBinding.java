/*
 * Binds a list title row whose LinearLayout root holds a TextView title and a second view under
 * tv_market_top_view. bind finds both by id in that order and throws, naming the first one
 * missing. Both inflate overloads end in bind.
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

public final class ProductSelectListTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMarketTitle;

  /**
   * Declared as plain View, so any view class under this id passes the lookup, whatever its name
   * suggests.
   */
  @NonNull
  public final View tvMarketTopView;

  private ProductSelectListTitleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMarketTitle, @NonNull View tvMarketTopView) {
    this.rootView = rootView;
    this.tvMarketTitle = tvMarketTitle;
    this.tvMarketTopView = tvMarketTopView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSelectListTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSelectListTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflater call and done by addView below; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.product_select_list_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw, possibly after the root was already added to parent.
    return bind(root);
  }

  @NonNull
  public static ProductSelectListTitleItemBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error message.
    int id;
    // id is set before each lookup so that a break exits with the failing id; if both ids are
    // absent, tv_market_title is reported.
    missingId: {
      id = R.id.tv_market_title;
      TextView tvMarketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTitle == null) {
        break missingId;
      }

      id = R.id.tv_market_top_view;
      View tvMarketTopView = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTopView == null) {
        break missingId;
      }

      // The root cast runs only once both lookups succeed, so a non-LinearLayout root throws
      // ClassCastException there.
      return new ProductSelectListTitleItemBinding((LinearLayout) rootView, tvMarketTitle,
          tvMarketTopView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
