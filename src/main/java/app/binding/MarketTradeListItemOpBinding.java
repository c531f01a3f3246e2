/*
 * Binds one inflated market_trade_list_item_op row to typed fields for fifteen named descendants,
 * so callers reach them through fields instead of repeated id lookups. Both inflate overloads end
 * in bind, and callers holding a view inflated elsewhere can call bind directly. bind resolves
 * every child once, in a fixed order. It either returns a binding whose fields are all non-null or
 * throws naming the first id it could not find. The root view must be a RelativeLayout, since bind
 * casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.common.lib.tint.TintTextView;
import com.rynatsa.xtrendlite.R;

/** View binding for the market_trade_list_item_op layout. */
public final class MarketTradeListItemOpBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; every public field below is a view
   * found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTextView buyingRate;

  @NonNull
  public final ImageView ivMarketClosed;

  @NonNull
  public final TintLinearLayout llBuyBg;

  @NonNull
  public final LinearLayout llMarketTradeLimits;

  @NonNull
  public final TintLinearLayout llSellBg;

  @NonNull
  public final FrameLayout llTrade;

  @NonNull
  public final RelativeLayout rlMarketProduct;

  @NonNull
  public final AppTextView sellingRate;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMarketTradeTime;

  @NonNull
  public final TextView tvOptMargin;

  @NonNull
  public final TextView tvOptMp;

  @NonNull
  public final AppCompatTextView tvOptName;

  @NonNull
  public final AppTextView tvPendingNumber;

  @NonNull
  public final TintTextView tvPriceDiff;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null before calling this.
   */
  private MarketTradeListItemOpBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTextView buyingRate, @NonNull ImageView ivMarketClosed,
      @NonNull TintLinearLayout llBuyBg, @NonNull LinearLayout llMarketTradeLimits,
      @NonNull TintLinearLayout llSellBg, @NonNull FrameLayout llTrade,
      @NonNull RelativeLayout rlMarketProduct, @NonNull AppTextView sellingRate,
      @NonNull TextView title, @NonNull TextView tvMarketTradeTime, @NonNull TextView tvOptMargin,
      @NonNull TextView tvOptMp, @NonNull AppCompatTextView tvOptName,
      @NonNull AppTextView tvPendingNumber, @NonNull TintTextView tvPriceDiff) {
    this.rootView = rootView;
    this.buyingRate = buyingRate;
    this.ivMarketClosed = ivMarketClosed;
    this.llBuyBg = llBuyBg;
    this.llMarketTradeLimits = llMarketTradeLimits;
    this.llSellBg = llSellBg;
    this.llTrade = llTrade;
    this.rlMarketProduct = rlMarketProduct;
    this.sellingRate = sellingRate;
    this.title = title;
    this.tvMarketTradeTime = tvMarketTradeTime;
    this.tvOptMargin = tvOptMargin;
    this.tvOptMp = tvOptMp;
    this.tvOptName = tvOptName;
    this.tvPendingNumber = tvPendingNumber;
    this.tvPriceDiff = tvPriceDiff;
  }

  /**
   * Declares RelativeLayout instead of plain View, so callers get the concrete root type without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's own
   * layout_ attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static MarketTradeListItemOpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketTradeListItemOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root rather than
    // parent, while parent can still supply layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.market_trade_list_item_op, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketTradeListItemOpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first one missing, id names it.
    int id;
    // Any break out of this labeled block skips the return inside it and falls through to the
    // throw below, with id still holding the constant of the lookup that failed.
    missingId: {
      id = R.id.buying_rate;
      // findChildViewById searches the views beneath rootView, not rootView itself. Its result is
      // cast to the declared type at this assignment, so a view with the right id but another
      // class throws ClassCastException instead of reaching the missing-view message.
      AppTextView buyingRate = ViewBindings.findChildViewById(rootView, id);
      if (buyingRate == null) {
        break missingId;
      }

      id = R.id.iv_market_closed;
      ImageView ivMarketClosed = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketClosed == null) {
        break missingId;
      }

      id = R.id.ll_buy_bg;
      TintLinearLayout llBuyBg = ViewBindings.findChildViewById(rootView, id);
      if (llBuyBg == null) {
        break missingId;
      }

      id = R.id.ll_market_trade_limits;
      LinearLayout llMarketTradeLimits = ViewBindings.findChildViewById(rootView, id);
      if (llMarketTradeLimits == null) {
        break missingId;
      }

      id = R.id.ll_sell_bg;
      TintLinearLayout llSellBg = ViewBindings.findChildViewById(rootView, id);
      if (llSellBg == null) {
        break missingId;
      }

      id = R.id.ll_trade;
      FrameLayout llTrade = ViewBindings.findChildViewById(rootView, id);
      if (llTrade == null) {
        break missingId;
      }

      id = R.id.rl_market_product;
      RelativeLayout rlMarketProduct = ViewBindings.findChildViewById(rootView, id);
      if (rlMarketProduct == null) {
        break missingId;
      }

      id = R.id.selling_rate;
      AppTextView sellingRate = ViewBindings.findChildViewById(rootView, id);
      if (sellingRate == null) {
        break missingId;
      }

      // This id constant is read from a library package's R class rather than the app's R, so the
      // lookup depends on that id name existing in the merged resources.
      id = com.facebook.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_market_trade_time;
      TextView tvMarketTradeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTradeTime == null) {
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
      AppCompatTextView tvOptName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptName == null) {
        break missingId;
      }

      id = R.id.tv_pending_number;
      AppTextView tvPendingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingNumber == null) {
        break missingId;
      }

      id = R.id.tv_price_diff;
      TintTextView tvPriceDiff = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDiff == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; binding any other view type throws
      // ClassCastException here, after all fifteen lookups have passed.
      return new MarketTradeListItemOpBinding((RelativeLayout) rootView, buyingRate, ivMarketClosed,
          llBuyBg, llMarketTradeLimits, llSellBg, llTrade, rlMarketProduct, sellingRate, title,
          tvMarketTradeTime, tvOptMargin, tvOptMp, tvOptName, tvPendingNumber, tvPriceDiff);
    }
    // getResourceName returns the full package:type/entry form. For example, if selling_rate is
    // absent, id still holds that constant here, and the message ends in ":id/selling_rate".
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned and nothing is retried; the caller gets a
    // NullPointerException naming the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
