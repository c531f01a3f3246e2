/*
 * Holds typed references to the views of one list item: a product title, buying and selling rates
 * with their backgrounds, name labels, and four AI-labelled text fields. A caller either inflates
 * the layout through one of the inflate overloads or passes an existing root to bind. Both paths
 * end in bind, which looks up every required child by id and then either builds the holder or
 * throws an exception naming the first id it could not find. The fields are final, so the views
 * are looked up once and never re-queried.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

public final class MarketTradeListAiItemBinding implements ViewBinding {
  /**
   * Root of the item layout, returned by getRoot; every lookup in bind searches beneath this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buyingRateText;

  @NonNull
  public final TintLinearLayout buyBg;

  @NonNull
  public final TintLinearLayout sellBg;

  @NonNull
  public final RelativeLayout marketProductLayout;

  @NonNull
  public final TextView sellingRateText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView aiBottomText;

  @NonNull
  public final TextView aiDownDayText;

  @NonNull
  public final TextView aiTopText;

  @NonNull
  public final TextView aiUpsDayText;

  @NonNull
  public final TextView optFullNameText;

  @NonNull
  public final TextView optFullNameSpaceText;

  /**
   * Private so that instances come only from bind, which passes each view only after checking that
   * it is non-null.
   */
  private MarketTradeListAiItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buyingRateText, @NonNull TintLinearLayout buyBg,
      @NonNull TintLinearLayout sellBg, @NonNull RelativeLayout marketProductLayout,
      @NonNull TextView sellingRateText, @NonNull TextView titleText, @NonNull TextView aiBottomText,
      @NonNull TextView aiDownDayText, @NonNull TextView aiTopText, @NonNull TextView aiUpsDayText,
      @NonNull TextView optFullNameText, @NonNull TextView optFullNameSpaceText) {
    this.rootView = rootView;
    this.buyingRateText = buyingRateText;
    this.buyBg = buyBg;
    this.sellBg = sellBg;
    this.marketProductLayout = marketProductLayout;
    this.sellingRateText = sellingRateText;
    this.titleText = titleText;
    this.aiBottomText = aiBottomText;
    this.aiDownDayText = aiDownDayText;
    this.aiTopText = aiTopText;
    this.aiUpsDayText = aiUpsDayText;
    this.optFullNameText = optFullNameText;
    this.optFullNameSpaceText = optFullNameSpaceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketTradeListAiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketTradeListAiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout params, and
    // attaching happens below through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.market_trade_list_ai_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketTradeListAiItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Labelled block: any failed lookup breaks out past the return, so code after the block runs
    // only on failure, with id holding the first missing view's id.
    missingId: {
      id = R.id.buying_rate;
      // The generic return is cast to the declared type here, so a view of the wrong class under
      // this id throws ClassCastException instead of being reported as missing.
      TextView buyingRateText = ViewBindings.findChildViewById(rootView, id);
      if (buyingRateText == null) {
        break missingId;
      }

      id = R.id.ll_buy_bg;
      TintLinearLayout buyBg = ViewBindings.findChildViewById(rootView, id);
      if (buyBg == null) {
        break missingId;
      }

      id = R.id.ll_sell_bg;
      TintLinearLayout sellBg = ViewBindings.findChildViewById(rootView, id);
      if (sellBg == null) {
        break missingId;
      }

      id = R.id.rl_market_product;
      RelativeLayout marketProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketProductLayout == null) {
        break missingId;
      }

      id = R.id.selling_rate;
      TextView sellingRateText = ViewBindings.findChildViewById(rootView, id);
      if (sellingRateText == null) {
        break missingId;
      }

      // This id is resolved through another package's R class, not this module's, so the layout
      // must use that shared id for its title.
      id = com.facebook.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_ai_bottom;
      TextView aiBottomText = ViewBindings.findChildViewById(rootView, id);
      if (aiBottomText == null) {
        break missingId;
      }

      id = R.id.tv_ai_down_day;
      TextView aiDownDayText = ViewBindings.findChildViewById(rootView, id);
      if (aiDownDayText == null) {
        break missingId;
      }

      id = R.id.tv_ai_top;
      TextView aiTopText = ViewBindings.findChildViewById(rootView, id);
      if (aiTopText == null) {
        break missingId;
      }

      id = R.id.tv_ai_ups_day;
      TextView aiUpsDayText = ViewBindings.findChildViewById(rootView, id);
      if (aiUpsDayText == null) {
        break missingId;
      }

      id = R.id.tv_opt_full_name;
      TextView optFullNameText = ViewBindings.findChildViewById(rootView, id);
      if (optFullNameText == null) {
        break missingId;
      }

      id = R.id.tv_opt_full_name_space;
      TextView optFullNameSpaceText = ViewBindings.findChildViewById(rootView, id);
      if (optFullNameSpaceText == null) {
        break missingId;
      }

      // Runs only after all lookups succeed; the root is cast to RelativeLayout, so a root of any
      // other type fails here with ClassCastException.
      return new MarketTradeListAiItemBinding((RelativeLayout) rootView, buyingRateText, buyBg,
          sellBg, marketProductLayout, sellingRateText, titleText, aiBottomText, aiDownDayText,
          aiTopText, aiUpsDayText, optFullNameText, optFullNameSpaceText);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
