/*
 * Gives callers typed access to the check view and currency-name text of the item_cashout_currency
 * layout without repeated id lookups. Either inflate overload builds the view tree and hands it to
 * bind, which resolves both children and builds the immutable holder. bind can also wrap a tree
 * that was inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CashoutCurrencyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View checkView;

  @NonNull
  public final TextView textCurrencyName;

  private CashoutCurrencyItemBinding(@NonNull LinearLayout rootView, @NonNull View checkView,
      @NonNull TextView textCurrencyName) {
    this.root = rootView;
    this.checkView = checkView;
    this.textCurrencyName = textCurrencyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CashoutCurrencyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashoutCurrencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // done separately, so bind always gets the new root; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_cashout_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashoutCurrencyItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the id of the missing child
    // for the message below.
    missingId: {
      id = R.id.checkView;
      View checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.text_currency_name;
      TextView textCurrencyName = ViewBindings.findChildViewById(rootView, id);
      if (textCurrencyName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with another top view type throws
      // ClassCastException here.
      return new CashoutCurrencyItemBinding((LinearLayout) rootView, checkView, textCurrencyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
