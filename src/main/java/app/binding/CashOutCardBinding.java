/*
 * Wraps the view tree of the cash_out_single_card_dialog_layout resource, whose root must be a
 * LinearLayout, in an object with one typed field per required child. The inflate overloads build
 * the tree and hand it to bind, and bind can also take a tree inflated elsewhere. bind resolves
 * every child by id in a fixed order before the constructor runs, so a returned object never holds
 * a null field. The included fee section gets its own nested binding.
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

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class CashOutCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the view with id incl_fee; that view's own children are resolved by
   * ViewCashoutFeeStateBinding.bind.
   */
  @NonNull
  public final ViewCashoutFeeStateBinding fee;

  @NonNull
  public final LinearLayout originalPriceLayout;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final AppButton textCancel;

  @NonNull
  public final AppButton textCashout;

  @NonNull
  public final TextView tvLeftBracket;

  @NonNull
  public final AppTextView tvOriginalPrice;

  @NonNull
  public final TextView tvRightBracket;

  @NonNull
  public final TextView tvSignCardName;

  @NonNull
  public final TextView tvSignFee;

  private CashOutCardBinding(@NonNull LinearLayout rootView,
      @NonNull ViewCashoutFeeStateBinding fee, @NonNull LinearLayout originalPriceLayout,
      @NonNull TextView textAmount, @NonNull AppButton textCancel, @NonNull AppButton textCashout,
      @NonNull TextView tvLeftBracket, @NonNull AppTextView tvOriginalPrice,
      @NonNull TextView tvRightBracket, @NonNull TextView tvSignCardName,
      @NonNull TextView tvSignFee) {
    this.rootView = rootView;
    this.fee = fee;
    this.originalPriceLayout = originalPriceLayout;
    this.textAmount = textAmount;
    this.textCancel = textCancel;
    this.textCashout = textCashout;
    this.tvLeftBracket = tvLeftBracket;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvRightBracket = tvRightBracket;
    this.tvSignCardName = tvSignCardName;
    this.tvSignFee = tvSignFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashOutCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created without container layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashOutCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater apply the parent's layout
    // parameters to the root; when attachToParent is true, parent must be non-null because addView
    // below is called on it.
    View root = inflater.inflate(R.layout.cash_out_single_card_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashOutCardBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records its id and breaks out of this labelled block, so only the first
    // missing view in this order is reported: with both text_amount and tv_sign_fee absent, the
    // message names text_amount.
    missingId: {
      View fee = ViewBindings.findChildViewById(rootView, R.id.incl_fee);
      if (fee == null) {
        id = R.id.incl_fee;
        break missingId;
      }
      // The nested binding is made as soon as incl_fee is found, so any failure inside it arises
      // before the remaining ids are checked.
      ViewCashoutFeeStateBinding binding_fee = ViewCashoutFeeStateBinding.bind(fee);
      LinearLayout originalPriceLayout = ViewBindings.findChildViewById(rootView, R.id.ll_original_price);
      if (originalPriceLayout == null) {
        id = R.id.ll_original_price;
        break missingId;
      }
      TextView textAmount = ViewBindings.findChildViewById(rootView, R.id.text_amount);
      if (textAmount == null) {
        id = R.id.text_amount;
        break missingId;
      }
      AppButton textCancel = ViewBindings.findChildViewById(rootView, R.id.text_cancel);
      if (textCancel == null) {
        id = R.id.text_cancel;
        break missingId;
      }
      AppButton textCashout = ViewBindings.findChildViewById(rootView, R.id.text_cashout);
      if (textCashout == null) {
        id = R.id.text_cashout;
        break missingId;
      }
      TextView tvLeftBracket = ViewBindings.findChildViewById(rootView, R.id.tv_left_bracket);
      if (tvLeftBracket == null) {
        id = R.id.tv_left_bracket;
        break missingId;
      }
      AppTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, R.id.tv_original_price);
      if (tvOriginalPrice == null) {
        id = R.id.tv_original_price;
        break missingId;
      }
      TextView tvRightBracket = ViewBindings.findChildViewById(rootView, R.id.tv_right_bracket);
      if (tvRightBracket == null) {
        id = R.id.tv_right_bracket;
        break missingId;
      }
      TextView tvSignCardName = ViewBindings.findChildViewById(rootView, R.id.tv_sign_card_name);
      if (tvSignCardName == null) {
        id = R.id.tv_sign_card_name;
        break missingId;
      }
      TextView tvSignFee = ViewBindings.findChildViewById(rootView, R.id.tv_sign_fee);
      if (tvSignFee == null) {
        id = R.id.tv_sign_fee;
        break missingId;
      }
      // The cast requires a LinearLayout root; another root type fails here even when every child
      // was found.
      return new CashOutCardBinding((LinearLayout) rootView, binding_fee, originalPriceLayout,
          textAmount, textCancel, textCashout, tvLeftBracket, tvOriginalPrice, tvRightBracket,
          tvSignCardName, tvSignFee);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into a readable
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
