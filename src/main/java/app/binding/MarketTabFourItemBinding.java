/*
 * Wraps the market item layout, whose root is a FrameLayout holding one ImageView and one
 * TextView, so callers reach those children through final fields instead of repeated lookups. Both
 * inflate overloads end in bind, which resolves the children in a fixed order and either builds
 * the holder or throws naming the absent ID. getRoot returns the same root that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.Nullable;

public final class MarketTabFourItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMarketRed;

  @NonNull
  public final TextView tvMarketName;

  private MarketTabFourItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMarketRed,
      @NonNull TextView tvMarketName) {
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
  public static MarketTabFourItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params from it. Attaching is done
   * through addView afterwards, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static MarketTabFourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.market_tab_four_item_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketTabFourItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump to the shared throw with id still holding the
    // ID just tried. Reaching the return means both children were found.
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

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new MarketTabFourItemBinding((FrameLayout) rootView, ivMarketRed, tvMarketName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
