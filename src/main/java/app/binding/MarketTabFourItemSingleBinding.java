/*
 * Holds typed references to a row layout whose FrameLayout root contains one ImageView and one
 * TextView. Both inflate overloads end in bind, and callers can also pass an already inflated view
 * to bind directly. bind looks up each required child in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has every field
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MarketTabFourItemSingleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMarketRed;

  @NonNull
  public final TextView tvMarketName;

  private MarketTabFourItemSingleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivMarketRed, @NonNull TextView tvMarketName) {
    this.rootView = rootView;
    this.ivMarketRed = ivMarketRed;
    this.tvMarketName = tvMarketName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketTabFourItemSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketTabFourItemSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters and never attaches here; attaching
    // happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.market_tab_four_item_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketTabFourItemSingleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_market_red;
      ImageView ivMarketRed = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketRed == null) {
        break missingId;
      }

      id = R.id.tv_market_name;
      TextView tvMarketName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new MarketTabFourItemSingleBinding((FrameLayout) rootView, ivMarketRed, tvMarketName);
    }
    // Example: if iv_market_red is found but tv_market_name is not, id still holds
    // R.id.tv_market_name, and getResourceName turns it into the full resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
