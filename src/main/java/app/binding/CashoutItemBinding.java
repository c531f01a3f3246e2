/*
 * Exposes a LinearLayout-rooted layout, view_cash_out_item_content, with amount, charge, hint,
 * bracket and original-price texts, plus a nested binding for an included fee-state section. bind
 * resolves the children in a fixed order. It hands the include to ViewCashoutFeeStateBinding.bind
 * and builds this instance once every lookup succeeds. itemContent is the root itself, so it and
 * getRoot refer to one view. An absent child ends binding with an exception that names its id.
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

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class CashoutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object rather than a view; the included views are reached through its own
   * fields.
   */
  @NonNull
  public final ViewCashoutFeeStateBinding feeState;

  /**
   * Same object as rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final LinearLayout originalPriceLayout;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView chargeAmount;

  @NonNull
  public final TextView chargeAmountHint;

  @NonNull
  public final TextView leftBracket;

  @NonNull
  public final TextView moneyHint;

  @NonNull
  public final AppTextView originalPrice;

  @NonNull
  public final TextView rightBracket;

  /**
   * Only bind calls this, after every lookup has succeeded; rootView and llItemContent are the
   * same view.
   */
  private CashoutItemBinding(@NonNull LinearLayout rootView, @NonNull ViewCashoutFeeStateBinding includeFeeState,
      @NonNull LinearLayout llItemContent, @NonNull LinearLayout llOriginalPrice,
      @NonNull TextView tvAmount, @NonNull TextView tvChargeAmount,
      @NonNull TextView tvChargeAmountHint, @NonNull TextView tvLeftBracket,
      @NonNull TextView tvMoneyHint, @NonNull AppTextView tvOriginalPrice,
      @NonNull TextView tvRightBracket) {
    this.rootView = rootView;
    this.feeState = includeFeeState;
    this.itemContent = llItemContent;
    this.originalPriceLayout = llOriginalPrice;
    this.amount = tvAmount;
    this.chargeAmount = tvChargeAmount;
    this.chargeAmountHint = tvChargeAmountHint;
    this.leftBracket = tvLeftBracket;
    this.moneyHint = tvMoneyHint;
    this.originalPrice = tvOriginalPrice;
    this.rightBracket = tvRightBracket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name; this is the resource the binding reads. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_cash_out_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashoutItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.include_fee_state;
      // Fetched as a plain View because the include's root is passed whole to the nested bind.
      View includeFeeState = ViewBindings.findChildViewById(rootView, id);
      if (includeFeeState == null) {
        break missingId;
      }
      // The found include is handed to ViewCashoutFeeStateBinding, which binds its inner views.
      ViewCashoutFeeStateBinding binding_includeFeeState = ViewCashoutFeeStateBinding.bind(includeFeeState);

      // findChildViewById looks only below rootView, so the root's own view is obtained by this
      // cast. A root of another type throws ClassCastException here.
      LinearLayout llItemContent = (LinearLayout) rootView;

      id = R.id.ll_original_price;
      LinearLayout llOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (llOriginalPrice == null) {
        break missingId;
      }

      // findChildViewById is generic, so the variable type fixes the cast. A view of another class
      // under this id fails with ClassCastException, not with the missing-view message.
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_charge_amount;
      TextView tvChargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeAmount == null) {
        break missingId;
      }

      id = R.id.tv_charge_amount_hint;
      TextView tvChargeAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeAmountHint == null) {
        break missingId;
      }

      id = R.id.tv_left_bracket;
      TextView tvLeftBracket = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBracket == null) {
        break missingId;
      }

      id = R.id.tv_money_hint;
      TextView tvMoneyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyHint == null) {
        break missingId;
      }

      // This is the only lookup typed as AppTextView; the other text lookups expect plain
      // TextView.
      id = R.id.tv_original_price;
      AppTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_right_bracket;
      TextView tvRightBracket = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBracket == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as itemContent.
      return new CashoutItemBinding((LinearLayout) rootView, binding_includeFeeState, llItemContent,
          llOriginalPrice, tvAmount, tvChargeAmount, tvChargeAmountHint, tvLeftBracket,
          tvMoneyHint, tvOriginalPrice, tvRightBracket);
    }
    // Any exception from the nested bind has already reached the caller before this point. The
    // message here covers only ids looked up in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
