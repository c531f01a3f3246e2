/*
 * Wraps one inflated market trade row whose root is a RelativeLayout and exposes its sixteen child
 * views as typed final fields, so callers skip repeated findViewById calls. Both inflate overloads
 * inflate the layout and then call bind. bind looks up every child by id, stops at the first one
 * that is absent, and only builds the object through the private constructor once all are found.
 * Every field is final and set once, so a returned binding never has a null view.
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

public final class MarketTradeListItemDividerBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the same view handed to bind, cast to
   * RelativeLayout.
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
  public final RelativeLayout rlContent;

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
   * Private so an instance exists only after bind has resolved every view; callers obtain one
   * through inflate or bind.
   */
  private MarketTradeListItemDividerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTextView buyingRate, @NonNull ImageView ivMarketClosed,
      @NonNull TintLinearLayout llBuyBg, @NonNull LinearLayout llMarketTradeLimits,
      @NonNull TintLinearLayout llSellBg, @NonNull FrameLayout llTrade,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlMarketProduct,
      @NonNull AppTextView sellingRate, @NonNull TextView title,
      @NonNull TextView tvMarketTradeTime, @NonNull TextView tvOptMargin,
      @NonNull TextView tvOptMp, @NonNull AppCompatTextView tvOptName,
      @NonNull AppTextView tvPendingNumber, @NonNull TintTextView tvPriceDiff) {
    this.rootView = rootView;
    this.buyingRate = buyingRate;
    this.ivMarketClosed = ivMarketClosed;
    this.llBuyBg = llBuyBg;
    this.llMarketTradeLimits = llMarketTradeLimits;
    this.llSellBg = llSellBg;
    this.llTrade = llTrade;
    this.rlContent = rlContent;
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
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketTradeListItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied; use the three-argument form when the row's size depends
    // on its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketTradeListItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams; attach is always false
    // here and is done by hand below, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.market_trade_list_item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true the view is added before bind runs, so if a child is missing the
    // exception is thrown with the view already inside parent.
    return bind(root);
  }

  @NonNull
  public static MarketTradeListItemDividerBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error message.
    int id;
    // Each step sets id before its lookup, so when break leaves the labelled block, id still holds
    // the id that failed; a null result means no descendant carries that id.
    missingId: {
      id = R.id.buying_rate;
      // findChildViewById takes its target type from the assignment, so a view of another class
      // under this id fails with ClassCastException here rather than returning null.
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

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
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

      // Unlike the other ids, this one comes from another package's R class, so the layout's title
      // view must use that same id to be found.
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

      // The root cast runs only after all sixteen lookups pass, so a root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view error.
      return new MarketTradeListItemDividerBinding((RelativeLayout) rootView, buyingRate,
          ivMarketClosed, llBuyBg, llMarketTradeLimits, llSellBg, llTrade, rlContent,
          rlMarketProduct, sellingRate, title, tvMarketTradeTime, tvOptMargin, tvOptMp, tvOptName,
          tvPendingNumber, tvPriceDiff);
    }
    // getResourceName returns the full package:type/entry form, for example
    // <package>:id/tv_price_diff, which ties the message to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported even if several are absent, and bind never returns
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
