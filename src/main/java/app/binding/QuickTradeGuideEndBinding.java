/*
 * Turns the dialog_quick_trade_guide_end layout into a holder of its root LinearLayout and ten
 * child views. Both inflate overloads create the tree and pass it to bind. bind finds each child
 * by id, stops at the first missing one, and otherwise calls the private constructor. iv_close is
 * read from the imported R class, while the layout and the remaining ids come from a fully
 * qualified R class. The iv_close lookup therefore only succeeds if the value in the imported
 * class is the id the inflated layout carries.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppTextView;
import com.landaria.echatsdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuickTradeGuideEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCoinAccount;

  @NonNull
  public final LinearLayout llDemoAccount;

  @NonNull
  public final TextView textDetails;

  @NonNull
  public final TextView tvBuyCard;

  /**
   * Cast to AppTextView rather than TextView, so the view under tv_deposit must be that class or
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppTextView tvDeposit;

  @NonNull
  public final TextView tvPractice;

  @NonNull
  public final TextView tvSimulateAmount;

  @NonNull
  public final View viewCoinAccount;

  @NonNull
  public final View viewRealAccount;

  /**
   * Only stores the references bind found; it checks nothing itself.
   */
  private QuickTradeGuideEndBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llCoinAccount, @NonNull LinearLayout llDemoAccount,
      @NonNull TextView textDetails, @NonNull TextView tvBuyCard, @NonNull AppTextView tvDeposit,
      @NonNull TextView tvPractice, @NonNull TextView tvSimulateAmount,
      @NonNull View viewCoinAccount, @NonNull View viewRealAccount) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llCoinAccount = llCoinAccount;
    this.llDemoAccount = llDemoAccount;
    this.textDetails = textDetails;
    this.tvBuyCard = tvBuyCard;
    this.tvDeposit = tvDeposit;
    this.tvPractice = tvPractice;
    this.tvSimulateAmount = tvSimulateAmount;
    this.viewCoinAccount = viewCoinAccount;
    this.viewRealAccount = viewRealAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickTradeGuideEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the returned root is the layout's own LinearLayout. If
   * attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static QuickTradeGuideEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dialog_quick_trade_guide_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, as the constructor call casts it; the root's own id is never
   * checked.
   */
  @NonNull
  public static QuickTradeGuideEndBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the missing child; this one
      // comes from the imported R class, unlike the rest.
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_coin_account;
      LinearLayout llCoinAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCoinAccount == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_demo_account;
      LinearLayout llDemoAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDemoAccount == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.text_details;
      TextView textDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDetails == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_buy_card;
      TextView tvBuyCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCard == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_deposit;
      AppTextView tvDeposit = (AppTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_practice;
      TextView tvPractice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPractice == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_simulate_amount;
      TextView tvSimulateAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSimulateAmount == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.view_coin_account;
      // Kept as a plain View with no cast, so any view class under this id is accepted.
      View viewCoinAccount = ViewBindings.findChildViewById(rootView, id);
      if (viewCoinAccount == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.view_real_account;
      View viewRealAccount = ViewBindings.findChildViewById(rootView, id);
      if (viewRealAccount == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new QuickTradeGuideEndBinding((LinearLayout) rootView, ivClose, llCoinAccount,
          llDemoAccount, textDetails, tvBuyCard, tvDeposit, tvPractice, tvSimulateAmount,
          viewCoinAccount, viewRealAccount);
    }
    // Converts the failed id to its resource name for the exception message, so the report names
    // the child rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
