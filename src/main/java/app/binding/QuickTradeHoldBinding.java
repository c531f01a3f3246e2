/*
 * Binds the item_quick_trade_hold row: inflate builds the tree, and bind resolves eight required
 * children under a ConstraintLayout root before building the binding. The lookups run one after
 * another in the order of the id assignments. The first id that is not found ends the labeled
 * block, so the exception carries its resource name. Five of the children are declared as TextView
 * and are told apart only by argument position.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class QuickTradeHoldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView creditIcon;

  @NonNull
  public final ImageView typeBuyIcon;

  @NonNull
  public final TextView orderSpPriceText;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView investmentAmountText;

  @NonNull
  public final AppTextView optCloseText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView productText;

  private QuickTradeHoldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCredit,
      @NonNull ImageView ivTypeBuy, @NonNull TextView textOrderSpprice,
      @NonNull TextView tvCreateTime, @NonNull TextView tvInvestmentAmount,
      @NonNull AppTextView tvOptClose, @NonNull TextView tvPrice,
      @NonNull TextView tvProduct) {
    this.rootView = rootView;
    this.creditIcon = ivCredit;
    this.typeBuyIcon = ivTypeBuy;
    this.orderSpPriceText = textOrderSpprice;
    this.createTimeText = tvCreateTime;
    this.investmentAmountText = tvInvestmentAmount;
    this.optCloseText = tvOptClose;
    this.priceText = tvPrice;
    this.productText = tvProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickTradeHoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickTradeHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params, and the attach happens afterwards, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_quick_trade_hold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickTradeHoldBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_credit;
      ImageView creditIcon = ViewBindings.findChildViewById(rootView, id);
      if (creditIcon == null) {
        break missingId;
      }

      id = R.id.iv_typeBuy;
      ImageView typeBuyIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeBuyIcon == null) {
        break missingId;
      }

      id = R.id.text_order_spprice;
      TextView orderSpPriceText = ViewBindings.findChildViewById(rootView, id);
      if (orderSpPriceText == null) {
        break missingId;
      }

      // For example, if the first three views resolve but tv_create_time is absent, id holds
      // R.id.tv_create_time when the break skips past the return. The message then names that id,
      // and the later views are never looked up.
      id = R.id.tv_create_time;
      TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.tv_investment_amount;
      TextView investmentAmountText = ViewBindings.findChildViewById(rootView, id);
      if (investmentAmountText == null) {
        break missingId;
      }

      id = R.id.tv_opt_close;
      // optCloseText is typed as the library's AppTextView, so a view of another class under
      // tv_opt_close fails with ClassCastException rather than the missing-view error.
      AppTextView optCloseText = ViewBindings.findChildViewById(rootView, id);
      if (optCloseText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView productText = ViewBindings.findChildViewById(rootView, id);
      if (productText == null) {
        break missingId;
      }

      // Five arguments share the TextView type, so the compiler cannot catch a swap. They must
      // follow the constructor order textOrderSpprice, tvCreateTime, tvInvestmentAmount,
      // tvOptClose, tvPrice, tvProduct. The root cast runs only after all eight lookups succeed.
      return new QuickTradeHoldBinding((ConstraintLayout) rootView, creditIcon, typeBuyIcon,
          orderSpPriceText, createTimeText, investmentAmountText, optCloseText, priceText,
          productText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
