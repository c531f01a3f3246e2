/*
 * Holds typed references to the views of a dialog layout: a close image, two account rows, four
 * text views, one AppTextView and two plain views. inflate inflates the layout and passes the root
 * to bind. bind finds the ten children by id in a fixed order and constructs the object only if
 * all of them exist. Otherwise it throws an exception naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.landaria.echatsdk.R;

public final class DialogOptionTradeGuideEndBinding implements ViewBinding {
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
   * This field is typed as AppTextView, so bind's lookup is assigned to that subclass. If the
   * layout has a plain TextView under this id, the assignment fails with a ClassCastException
   * instead of returning null.
   */
  @NonNull
  public final AppTextView tvDeposit;

  @NonNull
  public final TextView tvPractice;

  @NonNull
  public final TextView tvSimulateAmount;

  /**
   * Held as a bare View, so a widget of any type with this id satisfies bind.
   */
  @NonNull
  public final View viewCoinAccount;

  @NonNull
  public final View viewRealAccount;

  /**
   * The constructor is private, so objects are created only by bind, once every view has been
   * found.
   */
  private DialogOptionTradeGuideEndBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llCoinAccount,
      @NonNull LinearLayout llDemoAccount, @NonNull TextView textDetails,
      @NonNull TextView tvBuyCard, @NonNull AppTextView tvDeposit, @NonNull TextView tvPractice,
      @NonNull TextView tvSimulateAmount, @NonNull View viewCoinAccount,
      @NonNull View viewRealAccount) {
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
  public static DialogOptionTradeGuideEndBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionTradeGuideEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. If it were, it would return the parent, and bind
    // would look for children under the wrong view.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dialog_option_trade_guide_end, parent, false);
    if (attachToParent) {
      // attachToParent being true assumes a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionTradeGuideEndBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Lookups follow this order. If both the close image and the coin row are absent, the
      // message names only the close image, because the first failure ends the block.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_coin_account;
      LinearLayout llCoinAccount = ViewBindings.findChildViewById(rootView, id);
      if (llCoinAccount == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_demo_account;
      LinearLayout llDemoAccount = ViewBindings.findChildViewById(rootView, id);
      if (llDemoAccount == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.text_details;
      TextView textDetails = ViewBindings.findChildViewById(rootView, id);
      if (textDetails == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_buy_card;
      TextView tvBuyCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCard == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_deposit;
      AppTextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_practice;
      TextView tvPractice = ViewBindings.findChildViewById(rootView, id);
      if (tvPractice == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_simulate_amount;
      TextView tvSimulateAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSimulateAmount == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.view_coin_account;
      View viewCoinAccount = ViewBindings.findChildViewById(rootView, id);
      if (viewCoinAccount == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.view_real_account;
      View viewRealAccount = ViewBindings.findChildViewById(rootView, id);
      if (viewRealAccount == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A different root type fails this cast with
      // ClassCastException after all child lookups have succeeded.
      return new DialogOptionTradeGuideEndBinding((LinearLayout) rootView, ivClose, llCoinAccount,
          llDemoAccount, textDetails, tvBuyCard, tvDeposit, tvPractice, tvSimulateAmount,
          viewCoinAccount, viewRealAccount);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName
    // converts that id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
