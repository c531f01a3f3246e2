/*
 * Binds the split cash-out order detail row, a RelativeLayout root holding two TextViews, to typed
 * fields. The inflate overloads build the row and call bind. bind finds tv_bank_card and then
 * tv_money by id, and either returns the binding or throws, naming the first absent id.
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

public final class SplitCashoutOrderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBankCard;

  @NonNull
  public final TextView tvMoney;

  private SplitCashoutOrderItemBinding(@NonNull RelativeLayout rootView,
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
  public static SplitCashoutOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplitCashoutOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row itself is returned and bound; it joins parent afterwards
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_split_cashout_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplitCashoutOrderItemBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_bank_card;
      TextView tvBankCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCard == null) {
        break missingId;
      }

      // Checked second, so this id is reported only when tv_bank_card was found; if both are
      // missing, the message names tv_bank_card.
      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      return new SplitCashoutOrderItemBinding((RelativeLayout) rootView, tvBankCard, tvMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
