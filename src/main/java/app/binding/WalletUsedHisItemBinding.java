/*
 * Binds the wallet used history item layout, exposing four text views as typed final fields. Both
 * inflate paths end in bind, which finds each text view by ID. If one is absent, bind throws a
 * NullPointerException naming the first such ID; otherwise it builds the binding through the
 * private constructor. getRoot returns the root as a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletUsedHisItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView walletFloatplText;

  @NonNull
  public final TextView walletTradeproText;

  @NonNull
  public final TextView walletUsedcountText;

  @NonNull
  public final TextView walletUseddateText;

  /**
   * Private; only bind calls it, with four text views it has already confirmed are non-null.
   */
  private WalletUsedHisItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textWalletFloatpl, @NonNull TextView textWalletTradepro,
      @NonNull TextView textWalletUsedcount, @NonNull TextView textWalletUseddate) {
    this.rootView = rootView;
    this.walletFloatplText = textWalletFloatpl;
    this.walletTradeproText = textWalletTradepro;
    this.walletUsedcountText = textWalletUsedcount;
    this.walletUseddateText = textWalletUseddate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletUsedHisItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletUsedHisItemBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this item's root rather than the parent;
    // attaching, if asked, is done separately afterward.
    View root = inflater.inflate(R.layout.item_wallet_usedhis, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletUsedHisItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported.
    int id;
    // Breaking out leaves id on the lookup that failed; e.g. if text_wallet_floatpl and
    // text_wallet_tradepro are found but text_wallet_usedcount is not, that ID is reported.
    missingId: {
      id = R.id.text_wallet_floatpl;
      TextView textWalletFloatpl = ViewBindings.findChildViewById(rootView, id);
      if (textWalletFloatpl == null) {
        break missingId;
      }

      id = R.id.text_wallet_tradepro;
      TextView textWalletTradepro = ViewBindings.findChildViewById(rootView, id);
      if (textWalletTradepro == null) {
        break missingId;
      }

      id = R.id.text_wallet_usedcount;
      TextView textWalletUsedcount = ViewBindings.findChildViewById(rootView, id);
      if (textWalletUsedcount == null) {
        break missingId;
      }

      id = R.id.text_wallet_useddate;
      TextView textWalletUseddate = ViewBindings.findChildViewById(rootView, id);
      if (textWalletUseddate == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout; another root type throws
      // ClassCastException at this cast.
      return new WalletUsedHisItemBinding((LinearLayout) rootView, textWalletFloatpl,
          textWalletTradepro, textWalletUsedcount, textWalletUseddate);
    }
    // Runs only after a break, converting the missing ID to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
