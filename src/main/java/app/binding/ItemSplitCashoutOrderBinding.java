/*
 * Gives typed access to the two text views, bank card and money, inside the RelativeLayout root of
 * item_split_cashout_order. inflate creates the views and passes the root to bind. bind resolves
 * tv_bank_card and then tv_money, and either returns the binding or throws an exception naming the
 * first missing ID.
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

import com.rynatsa.xtrendlite.R;

public final class ItemSplitCashoutOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBankCard;

  @NonNull
  public final TextView tvMoney;

  private ItemSplitCashoutOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvBankCard, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.tvBankCard = tvBankCard;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSplitCashoutOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without parent layout params, because no parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSplitCashoutOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the layout root; when attachToParent is
    // true the view is added here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_split_cashout_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSplitCashoutOrderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookups run in declaration order, and id is set before each one, so a break leaves the
    // failing ID in id.
    missingId: {
      id = R.id.tv_bank_card;
      TextView tvBankCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCard == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException for any other root type.
      return new ItemSplitCashoutOrderBinding((RelativeLayout) rootView, tvBankCard, tvMoney);
    }
    // The resource name rather than the raw integer goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
