/*
 * Wraps the inflated act_stock_split_dividend layout. inflate creates the view tree and hands it
 * to bind, which finds the one RecyclerView it needs and builds an instance holding the root and
 * that list. Callers use getRoot for the whole tree and the public field for the list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActStockSplitDividendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView stockSplitDividend;

  private ActStockSplitDividendBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView stockSplitDividend) {
    this.rootView = rootView;
    this.stockSplitDividend = stockSplitDividend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActStockSplitDividendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActStockSplitDividendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater never attaches the view itself. Attaching
    // happens below only when asked, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.act_stock_split_dividend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActStockSplitDividendBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.rv_stock_split_dividend;
      RecyclerView stockSplitDividend = ViewBindings.findChildViewById(rootView, id);
      if (stockSplitDividend == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type makes it throw
      // ClassCastException.
      return new ActStockSplitDividendBinding((LinearLayout) rootView, stockSplitDividend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
