/*
 * Wraps the market trade list title divider layout: a LinearLayout root holding a title TextView
 * and a separate top view. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up the two children in order and throws a NullPointerException naming the first one that
 * is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MarketTradeListTitleDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMarketTitle;

  @NonNull
  public final View tvMarketTopView;

  private MarketTradeListTitleDividerBinding(@NonNull LinearLayout rootView,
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
  public static MarketTradeListTitleDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketTradeListTitleDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. A non-null parent only supplies layout params here. If
    // attachToParent is true, the root is added by hand, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.market_trade_list_title_item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketTradeListTitleDividerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Looked up first, so if both children are missing, the error names tv_market_title.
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

      // The root must be a LinearLayout. Any other type fails with a ClassCastException, not the
      // missing-view message.
      return new MarketTradeListTitleDividerBinding((LinearLayout) rootView, tvMarketTitle,
          tvMarketTopView);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
