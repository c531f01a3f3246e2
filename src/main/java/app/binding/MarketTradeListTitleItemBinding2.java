/*
 * Binds the list title row from layout market_trade_list_title_item_op to typed references for its
 * title text and its top view. The inflate methods build the view tree and pass it to bind. bind
 * looks up both children and throws a NullPointerException naming the first absent id. Callers
 * that already have the view can call bind directly.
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

public final class MarketTradeListTitleItemBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView marketTitle;

  @NonNull
  public final View topView;

  private MarketTradeListTitleItemBinding2(@NonNull LinearLayout rootView,
      @NonNull TextView tvMarketTitle, @NonNull View tvMarketTopView) {
    this.root = rootView;
    this.marketTitle = tvMarketTitle;
    this.topView = tvMarketTopView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MarketTradeListTitleItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is looked up first, so when both views are absent only tv_market_title is
      // reported.
      id = R.id.tv_market_title;
      TextView tvMarketTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTitle == null) {
        break missingId;
      }

      id = R.id.tv_market_top_view;
      View tvMarketTopView = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTopView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view message.
      return new MarketTradeListTitleItemBinding2((LinearLayout) rootView, tvMarketTitle,
          tvMarketTopView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MarketTradeListTitleItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketTradeListTitleItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.market_trade_list_title_item_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
