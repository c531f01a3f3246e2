/*
 * Binds the frag_cashin_special layout, whose root is a TintLinearLayout, to five required
 * children. inflate builds the tree and passes the root to bind. bind resolves the children by id
 * in field order and throws with the resource name of the first one missing. Otherwise it returns
 * a binding whose fields are set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

public final class FragCashinSpecialBinding implements ViewBinding {
  /**
   * getRoot exposes this as a TintLinearLayout, so the layout root must be that type for the cast
   * in bind to succeed.
   */
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final LinearLayout llCashinCurrency;

  @NonNull
  public final RecyclerView recyclerViewNewbi;

  @NonNull
  public final TextView textCashinCurrencySelect;

  @NonNull
  public final TextView textCashinCurrencyUnselect;

  @NonNull
  public final TextView tvInCurr;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private FragCashinSpecialBinding(@NonNull TintLinearLayout rootView,
      @NonNull LinearLayout llCashinCurrency, @NonNull RecyclerView recyclerViewNewbi,
      @NonNull TextView textCashinCurrencySelect, @NonNull TextView textCashinCurrencyUnselect,
      @NonNull TextView tvInCurr) {
    this.rootView = rootView;
    this.llCashinCurrency = llCashinCurrency;
    this.recyclerViewNewbi = recyclerViewNewbi;
    this.textCashinCurrencySelect = textCashinCurrencySelect;
    this.textCashinCurrencyUnselect = textCashinCurrencyUnselect;
    this.tvInCurr = tvInCurr;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCashinSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCashinSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false is needed to get back the layout root. With attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.frag_cashin_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCashinSpecialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup lets the code after the block know which view failed. For
      // example, a missing recyclerView_newbi leaves id at R.id.recyclerView_newbi.
      id = R.id.ll_cashin_currency;
      LinearLayout llCashinCurrency = ViewBindings.findChildViewById(rootView, id);
      if (llCashinCurrency == null) {
        break missingId;
      }

      id = R.id.recyclerView_newbi;
      RecyclerView recyclerViewNewbi = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNewbi == null) {
        break missingId;
      }

      id = R.id.text_cashin_currency_select;
      TextView textCashinCurrencySelect = ViewBindings.findChildViewById(rootView, id);
      if (textCashinCurrencySelect == null) {
        break missingId;
      }

      id = R.id.text_cashin_currency_unselect;
      TextView textCashinCurrencyUnselect = ViewBindings.findChildViewById(rootView, id);
      if (textCashinCurrencyUnselect == null) {
        break missingId;
      }

      id = R.id.tv_in_curr;
      TextView tvInCurr = ViewBindings.findChildViewById(rootView, id);
      if (tvInCurr == null) {
        break missingId;
      }

      // Reached once all five lookups succeed. The cast fails with ClassCastException if the root
      // is not a TintLinearLayout.
      return new FragCashinSpecialBinding((TintLinearLayout) rootView, llCashinCurrency,
          recyclerViewNewbi, textCashinCurrencySelect, textCashinCurrencyUnselect, tvInCurr);
    }
    // getResourceName maps the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
