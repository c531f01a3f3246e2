/*
 * Binds the views of the item_cashout_spiltexist_card layout to typed fields. inflate builds the
 * view tree and hands it to bind, which looks up each required child by id and either returns a
 * binding holding them or throws. The root must be a LinearLayout, since bind casts it, and the
 * three children are found by searching below that root. Once built, the binding only exposes the
 * fields and does not change the views.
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

import com.rynatsa.xtrendlite.R;

public final class CashoutSpiltexistCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View checkViewCard;

  @NonNull
  public final TextView tvBankaccount;

  @NonNull
  public final TextView tvBankname;

  private CashoutSpiltexistCardBinding(@NonNull LinearLayout rootView,
      @NonNull View checkViewCard, @NonNull TextView tvBankaccount, @NonNull TextView tvBankname) {
    this.rootView = rootView;
    this.checkViewCard = checkViewCard;
    this.tvBankaccount = tvBankaccount;
    this.tvBankname = tvBankname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashoutSpiltexistCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashoutSpiltexistCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params for the root.
    // Adding the root is left to the explicit addView below, so the parent receives the view only
    // once.
    View root = inflater.inflate(R.layout.item_cashout_spiltexist_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashoutSpiltexistCardBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw below, so reaching the return means
    // all three views were found.
    missingId: {
      id = R.id.checkView_card;
      View checkViewCard = ViewBindings.findChildViewById(rootView, id);
      if (checkViewCard == null) {
        break missingId;
      }

      id = R.id.tv_bankaccount;
      TextView tvBankaccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBankaccount == null) {
        break missingId;
      }

      id = R.id.tv_bankname;
      TextView tvBankname = ViewBindings.findChildViewById(rootView, id);
      if (tvBankname == null) {
        break missingId;
      }

      return new CashoutSpiltexistCardBinding((LinearLayout) rootView, checkViewCard,
          tvBankaccount, tvBankname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
